/*
 * Uses a RecyclerView's scroll events to page notifications and to move a bottom sheet. Paging
 * needs three things: the network is up, no load is running and the last row is visible. Then it
 * appends a placeholder footer, sets the activity's loading flags and starts the next load. On its
 * own, each scroll step past a threshold collapses or expands the sheet.
 */
package app.notification

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talvatec.data.NotificationResponseModel
import app.util2.AppUtils

class NotificationScrollListener(
    private val activity: NotificationListActivity,
    private val behavior: BottomSheetBehavior<ConstraintLayout>
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (AppUtils.isNetworkAvailable(activity) && activity.isLoadingMore.not() && layoutManager != null) {
            val position = layoutManager.findLastVisibleItemPosition()
            val adapter = activity.adapterNotification
            val total = adapter.models.size
            if (position == total - 1 && activity.isLastPage.not()) {
                // Placeholder row appended while the next page is loading
                val footer = NotificationResponseModel().apply { tempPagerId = -99 }
                adapter.models.add(footer)
                adapter.notifyItemInserted(adapter.models.size - 1)
                // Setting this before the load starts makes later scroll events skip paging, so no
                // second footer is added.
                activity.isLoadingMore = true
                activity.isFooterVisible = true
                activity.loadNotifications()
            }
        }
        // The division is done in integers first, so a 1000-pixel list gives 1000 / 100 = 10,
        // times 0.5 = 5.0 pixels, and any list under 100 pixels gives 0.
        val threshold = (recyclerView.height / 100 * 0.5).toFloat()
        if (dy.toFloat() > threshold) {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else if (dy.toFloat() < -threshold) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
