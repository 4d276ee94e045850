/*
 * Requests the next page of establishments when the last row of the filtered list is visible, the
 * network is available and currentPage is below totalPages. It appends a new ActivityEstablishment
 * as a footer row and notifies the insert. It then calls loadEstablishments(false, false). All of
 * this runs only when the new model has a non-null activityZalviTro or establishmentName.
 */
package app.establishments

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.talvatec.data.ActivityEstablishment

class EstablishmentScrollListener (val fragment: EstablishmentSelectFragment):RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if(AppUtils.isNetworkAvailable(fragment.activity))
            if(fragment.currentPage<fragment.totalPages)
        if(layoutManager!=null)
            // Compared against the filtered list, so while a name filter is active the trigger
            // follows the filtered size.
            if (layoutManager.findLastVisibleItemPosition() == fragment.adapter!!.filteredEstablishments.size-1) {
                val tempPagerModel= ActivityEstablishment()
                if(tempPagerModel.activityZalviTro!=null || tempPagerModel.establishmentName!=null){
                    fragment.adapter!!.filteredEstablishments.add(tempPagerModel)
                    fragment.adapter!!.notifyItemInserted(fragment.adapter!!.filteredEstablishments.size-1)
                    fragment.loadEstablishments(false,false)
                }
            }
    }
}
