/*
 * Carries out a confirmed media removal. It drops the item at position from the question's list in
 * AppUtils.mediaByGroup, removes the key once that list is empty, and then has the fragment update
 * the question's answer.
 */
package app.pelrelin

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.talvatec.data.QuestionModel

class QuestionImageRemoveListener(private val fragment: PelreLinFragment, private val model: QuestionModel, private val position: Int) : OnQuestionViewsListener {

    override fun setupViews(view: View, tvOne: AppCompatTextView?, tvTwo: AppCompatTextView?) {
        // Acts only when the clicked view is tvOne and tvTwo is null; any other combination leaves
        // media and answer untouched.
        if (view === tvOne && tvTwo == null) {
            if (AppUtils.mediaByGroup.containsKey(AppUtils.getQuestionKey(model))) {
                // position must be a valid index. Example: a list of 3 with position 1 leaves 2
                // items.
                AppUtils.mediaByGroup.getValue(AppUtils.getQuestionKey(model)).removeAt(position)
                val mediaLists = AppUtils.mediaByGroup[AppUtils.getQuestionKey(model)]
                if (mediaLists == null || mediaLists.isEmpty()) {
                    // Example: a single item removed at position 0 empties the list, so the whole
                    // entry leaves the map and containsKey is false afterwards.
                    AppUtils.mediaByGroup.keys.remove(AppUtils.getQuestionKey(model))
                }
            }

            // Runs even when the question had no media entry.
            fragment.updateQuestionAnswer(model)
        }
    }
}
