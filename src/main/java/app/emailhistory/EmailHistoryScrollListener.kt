/*
 * Starts loading the next page of email history when the last row is visible, the network is up
 * and no load is running. It appends a placeholder with tempPagerId -99, which the adapter renders
 * as the loading footer. It then sets the activity's isLoading and silentLoad flags before calling
 * loadHistory.
 */
package app.emailhistory

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.talvatec.data.EmailHistoryModel

class EmailHistoryScrollListener(val activity: EmailHistoryActivity):RecyclerView.OnScrollListener(){

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if(AppUtils.isNetworkAvailable(activity))
            if(!activity.isLoading && layoutManager!=null){
                // Example: with 20 items, loading starts when position 19 is the last visible one.
                if (layoutManager.findLastVisibleItemPosition() == activity.adapter.items.size -1) {
                    val tempPagerModel= EmailHistoryModel()
                    tempPagerModel.tempPagerId=-99
                    activity.adapter.items.add(tempPagerModel)
                    activity.adapter.notifyItemInserted(activity.adapter.items.size-1)
                    // Set before loadHistory so later scroll events do not add a second footer; no
                    // further page loads until the activity clears it.
                    activity.isLoading=true
                    activity.silentLoad=true
                    activity.loadHistory()
                }
            }
    }
}
