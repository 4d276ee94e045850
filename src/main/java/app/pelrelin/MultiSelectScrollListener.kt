/*
 * Drives paged loading of MultiSelectionActivity's option list. When the user scrolls to the last
 * row while online, and the activity is neither on its last page nor already loading, the listener
 * appends a blank placeholder option, notifies the adapter on a later frame, raises isLoadingMore
 * and asks the activity to fetch the next page. All paging state lives on the activity, and
 * isLoadingMore keeps further scroll events inert until the activity clears it.
 */
package app.pelrelin

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.MultiSelectBindingBase
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.pelrelin.MultiSelectionActivity
import com.talvatec.data.QuestionOptionsModel

class MultiSelectScrollListener(private val activity: MultiSelectionActivity) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val linearLayoutManager =
            recyclerView.layoutManager as LinearLayoutManager?
        if (AppUtils.isNetworkAvailable(activity)) {
            if (!activity.isLastPage && !activity.isLoadingMore) {
                // last row visible: append a loading row and request the next page
                if (linearLayoutManager != null && linearLayoutManager.findLastVisibleItemPosition() == activity.questionOptions.size - 1) {
                    // Example: 20 options with row 19 last visible adds the placeholder at index
                    // 20, so the list size becomes 21.
                    val loadingItem = QuestionOptionsModel()
                    activity.questionOptions.add(loadingItem)
                    val binding = activity.binding as MultiSelectBindingBase
                    // Posted because the adapter should not be notified from inside a scroll
                    // callback; the item is already in the list, so size - 1 is its index.
                    binding.recyclerView.post {
                        notifyLastItemInserted(activity)
                    }
                    // Raised before the fetch, so scroll events that arrive before the page
                    // returns add no second placeholder.
                    activity.isLoadingMore = true
                    activity.fetchOptions()
                }
            }
        }
    }

    private companion object {
        /**
         * Reports only the final row as inserted, which matches the single placeholder appended in
         * onScrolled.
         */
        private fun notifyLastItemInserted(activity: MultiSelectionActivity) {
            activity.adapterMultiSelect.notifyItemInserted(activity.questionOptions.size - 1)
        }
    }
}
