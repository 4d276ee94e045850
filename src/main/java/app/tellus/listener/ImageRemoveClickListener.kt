/*
 * Reacts to a press in the remove-image dialog. Only when the pressed view is the first button and
 * no second button exists does it remove the item at position from that question's media list,
 * then asks the activity to refresh the answer.
 */
package app.tellus.listener

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.tellus.TellUsQuestionActivity
import com.talvatec.data.QuestionModel

class ImageRemoveClickListener(val activity: TellUsQuestionActivity?, val model: QuestionModel, val position: Int): OnQuestionViewsListener
{
    override fun setupViews(view: View, viewOne: AppCompatTextView?, viewTwo: AppCompatTextView?)
    {
        if(view == viewOne && viewTwo == null)
        {
            if(AppUtils.mediaByGroup!!.containsKey(AppUtils.getQuestionKey(model)))
                // removeAt throws if position is outside this list's range.
                AppUtils.mediaByGroup!!.getValue(AppUtils.getQuestionKey(model)).removeAt(position)

            activity!!.updateAnswer(model)
        }
    }
}
