/*
 * Reacts to which of two text views it receives: with only the first present it passes the
 * captured status list to the activity's offline status sync, and with only the second present it
 * refreshes the action list. Any other combination does nothing.
 */
package app.chat.feedback

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.talvatec.data.ModelReqStatus

class ReqStatusClickListener(
    private val activity: ActionChatListActivity,
    private val statusList: ArrayList<ModelReqStatus>
) :
    OnQuestionViewsListener {
    override fun setupViews(view: View, tv1: AppCompatTextView?, tv2: AppCompatTextView?) {
        if (tv1 != null && tv2 == null) {
            ActionChatListActivity.syncOfflineStatuses(activity, statusList)
        } else if (tv2 != null && tv1 == null) {
            ActionChatListActivity.refreshActionList(activity, true, true)
        }
    }

}
