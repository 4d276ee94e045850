/*
 * Reacts to a question's check change unless the form is read-only. It clears the fragment's
 * answers and then passes the question to onQuestionAnswerUpdated. The isChecked value is never
 * read.
 */
package app.pelrelin

import app.listeners.OnQuestionCheckedListener
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.talvatec.data.QuestionModel

class QuestionSelectionListener(
    private val fragment: PelreLinFragment
) : OnQuestionCheckedListener {

    override fun onChecked(queModel: QuestionModel, isChecked: Boolean) {
        // A read-only form is left as it is.
        if (fragment.isReadOnly) return
        fragment.cleanAllAnswers()
        fragment.onQuestionAnswerUpdated(queModel)
    }
}
