/*
 * When confirmed, removes the media item at position from the question's list in
 * AppUtils.mediaByGroup, then refreshes the question's answer.
 */
package app.addcontact.listener

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.talvatec.data.QuestionModel

class RemoveImageClickListener(val activity: AddContactActivity,
                               val model: QuestionModel,
                               val position: Int) : OnQuestionViewsListener {

    override fun setupViews(view: View, tvPositive: AppCompatTextView?, tvNegative: AppCompatTextView?) {
        // Acts only for the positive view with no negative button; any other call does nothing.
        if (view == tvPositive && tvNegative == null) {
            // If the question has no media entry, the answer is still refreshed.
            if (AppUtils.mediaByGroup.containsKey(AppUtils.getQuestionKey(model))) {
                AppUtils.mediaByGroup.getValue(AppUtils.getQuestionKey(model)).removeAt(position)
            }
            activity.updateQuestionAnswer(model)
        }
    }
}
