/*
 * Pages the default-contact list as the user scrolls. A fetch starts only when the network is up,
 * the activity is neither loading nor at the end, and the final row is visible. A -99 footer row
 * is then appended and announced. isLoading is set, and loadContacts runs without showing or
 * dismissing a loader.
 */
package app.contact.select

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.talvatec.data.ContactModel

class DefaultContactScrollListener(private val activity: DefaultContactSelectActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager: LinearLayoutManager?
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?

        if (!AppUtils.isNetworkAvailable(activity))
            return

        // The last visible index must equal the final index, so with 30 rows the fetch starts once
        // row 29 shows.
        if (!activity.reachedEnd && !activity.isLoading && layoutManager != null && layoutManager.findLastVisibleItemPosition() == activity.adapterContactList.contactListModel.size - 1
        ) {
            // -99 marks the loading footer row
            val footItem = ContactModel()
            footItem.contactMasterId = -99
            activity.adapterContactList.contactListModel.add(footItem)
            activity.adapterContactList.notifyItemInserted(activity.adapterContactList.contactListModel.size - 1)
            // While isLoading stays true, later scroll events skip this block, so only one footer
            // is added per load.
            activity.isLoading = true

            activity.loadContacts(
                showLoader = false,
                dismissLoader = false
            )
        }
    }
}
