/*
 * Handles the remove-image confirmation: deletes the media entry at index from the question's
 * group list, then refreshes the question's answer.
 */
package app.pelrelin

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.pelrelin.TransparentAddGroupActivity
import com.talvatec.data.QuestionModel

class RemoveImageListener(val activity: TransparentAddGroupActivity, val questionModel: QuestionModel,
                          val index: Int) : OnQuestionViewsListener {
    override fun setupViews(view: View, leftTextView: AppCompatTextView?, rightTextView: AppCompatTextView?) {
        // Acts only when the left text view was pressed and no right one exists; otherwise nothing
        // changes.
        if (view == leftTextView && rightTextView == null) {
            // Without a media list the removal is skipped, but the answer still refreshes.
            if (AppUtils.mediaByGroup.containsKey(AppUtils.getQuestionKey(questionModel))) {
                AppUtils.mediaByGroup.getValue(AppUtils.getQuestionKey(questionModel)).removeAt(index)
            }
            activity.updateQuestionAnswer(questionModel)
        }
    }
}
