package app.pelrelin

import app.listeners.OnQuestionCheckedListener
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.talvatec.data.QuestionModel

class QuestionSelectionListener(
    private val fragment: PelreLinFragment
) : OnQuestionCheckedListener {

    override fun onChecked(queModel: QuestionModel, isChecked: Boolean) {
        // Runs before the enabled check, so options are cleared even when answering is disabled.
        fragment.cleanAllAnswers()
        if (fragment.isReadOnly) return
        fragment.onQuestionAnswerUpdated(queModel)
    }
}
