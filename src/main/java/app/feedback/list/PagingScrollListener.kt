/*
 * Drives paging and the back-to-top button from scroll events, reading the fragment's flags,
 * adapter and mainModel. When the last row comes into view while no request runs, it appends a
 * blank loading row, raises the fragment's flags and asks for the next page.
 */
package app.feedback.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import com.talvatec.data.OutDataModel

class PagingScrollListener(listFeedbackFragment: FeedbackListFragment) :
    RecyclerView.OnScrollListener() {
    val listFeedbackFragment: FeedbackListFragment

    init {
        this.listFeedbackFragment = listFeedbackFragment
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        var linearLayoutManager: LinearLayoutManager? =
            recyclerView.getLayoutManager() as LinearLayoutManager?
        if (!listFeedbackFragment.isFilterChanged && AppUtils.isNetworkAvailable(
                listFeedbackFragment.getActivity()
            )
        ) {
            var mTotalItems: Int = listFeedbackFragment.adapter!!.feedList.size
            // The end counts as reached when the last row is the last visible item, or the first
            // visible one.
            if (if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == mTotalItems - 1) true else if (linearLayoutManager!!.findFirstVisibleItemPosition() == mTotalItems - 1) true else false
            ) {
                // There is no paging during a local search, and only when dy is not negative,
                // meaning the list scrolls down or doesn't move vertically.
                if (!listFeedbackFragment.isFilterChecked && !dy.toString().contains("-")) {
                    // The next page is fetched only while fewer rows are held than the server
                    // total; for example, 20 of 45 fetches, 45 of 45 stops.
                    if (listFeedbackFragment.adapter!!.feedList.size < listFeedbackFragment.mainModel.totalRecords) {
                        // Empty item shown as the loading row while the next page is fetched
                        listFeedbackFragment.adapter!!.feedList.add(OutDataModel())
                        listFeedbackFragment.adapter!!.notifyItemInserted(
                            listFeedbackFragment.adapter!!.feedList.size - 1
                        )
                        // The flags are raised here as well, so scroll events arriving before
                        // loadFeedbackList runs don't add a second footer.
                        listFeedbackFragment.isFilterChanged = true
                        listFeedbackFragment.isDateFilterPending = true
                        listFeedbackFragment.loadFeedbackList()
                    }
                }
            }
        }
        // The back button shows once a row past index 2 is visible.
        if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() > 2) {
            listFeedbackFragment.binding.backButton.setVisibility(View.VISIBLE)
        } else {
            listFeedbackFragment.binding.backButton.setVisibility(View.GONE)
        }
    }
}
