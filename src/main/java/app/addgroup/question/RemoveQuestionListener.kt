/*
 * Handles the answer to the remove-image confirmation shown by AttachmentOptionsHandler. It drops
 * the question's media entry at the stored position, then removes the question from the activity.
 */
package app.addgroup.question

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.talvatec.data.QuestionModel

class RemoveQuestionListener(
    val activity: AddGroupActivity,
    val questionModel: QuestionModel,
    val position: Int
) : OnQuestionViewsListener {

    override fun setupViews(view: View, btnYes: AppCompatTextView?, btnNo: AppCompatTextView?) {
        // Only the confirm button, with no second button given, removes the media entry
        if (view === btnYes && btnNo == null) {
            val groupActivity = activity
            val question = questionModel
            val index = position
            
            // Without media for this question, only removeQuestion runs; with it, a position
            // outside the list makes removeAt throw.
            if (AppUtils.mediaByGroup.containsKey(AppUtils.getQuestionKey(question))) {
                 AppUtils.mediaByGroup.getValue(AppUtils.getQuestionKey(question)).removeAt(index)
            }
            groupActivity.removeQuestion(question)
        }
    }
}
