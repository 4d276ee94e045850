/*
 * Implements OnQuestionViewsListener so that a setupViews call can trigger the activity's removal
 * of the selected notifications.
 */
package app.notification

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity

/**
 * Deletes the selected notifications once the delete confirmation is accepted.
 */
class NotificationRowClickListener(private val activity: NotificationListActivity) :
    OnQuestionViewsListener {
    override fun setupViews(view: View, videoCount: AppCompatTextView?, picCount: AppCompatTextView?) {
        // Deletion runs only when videoCount is non-null and picCount is null; any other pairing
        // does nothing.
        if (videoCount != null && picCount == null) {
            activity.deleteSelectedNotifications()
        }
    }
}
