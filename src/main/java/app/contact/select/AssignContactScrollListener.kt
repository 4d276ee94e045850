/*
 * Pages the assign-to-contact list as the user scrolls. Each scroll event can start a fetch only
 * when the network is up, the activity is neither loading nor at the end, and the last visible row
 * is the final row. When that holds, a footer row with contactMasterId -99 is appended and its
 * insertion is announced from a posted runnable. The activity's loading flag is then set, and the
 * next page is fetched without clearing earlier rows.
 */
package app.contact.select

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemBaseBinding
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.defaultcontact.AssignToContactSelectActivity
import com.talvatec.data.ContactModel

class AssignContactScrollListener(private val activity: AssignToContactSelectActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager: LinearLayoutManager?
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?

        if (!AppUtils.isNetworkAvailable(activity))
            return

        // The last visible position must equal the final index. With 20 rows that index is 19, so
        // a fetch starts only once row 19 is on screen. mEndReached and mIsLoading are both owned
        // by the activity.
        if (!activity.mEndReached && !activity.mIsLoading && layoutManager != null && layoutManager.findLastVisibleItemPosition() == activity.mContactAdapter!!.filteredList.size - 1
        ) {
            // -99 marks the loading footer row
            val footerView = ContactModel()
            footerView.contactMasterId = -99
            activity.mContactAdapter!!.filteredList.add(footerView)

            (activity.binding as ItemBaseBinding).mRecycler.post {
                scrollToBottom(
                    activity
                )
            }

            // Setting the flag before the fetch keeps later scroll events from appending a second
            // footer while this page loads.
            activity.mIsLoading = true
            activity.fetchContacts(
                showLoading = false,
                clearPrevious = false
            )
        }
    }

    private fun scrollToBottom(assignActivity: AssignToContactSelectActivity) {
        assignActivity.mContactAdapter!!.notifyItemInserted(assignActivity.mContactAdapter!!.filteredList.size - 1)

    }
}
