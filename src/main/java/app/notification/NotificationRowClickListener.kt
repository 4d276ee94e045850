package app.notification

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity

/**
 * Refreshes the notification list through the activity's static `refreshList`.
 */
class NotificationRowClickListener(private val activity: NotificationListActivity) :
    OnQuestionViewsListener {
    override fun setupViews(view: View, videoCount: AppCompatTextView?, picCount: AppCompatTextView?) {
        // The refresh happens only when a video counter is given and no picture counter is.
        if (videoCount != null && picCount == null) {
            NotificationListActivity.refreshList(activity)
        }
    }
}
