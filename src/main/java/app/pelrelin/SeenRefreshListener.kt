package app.pelrelin

import android.widget.EditText
import app.listeners.OnAnswerEditListener
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.talvatec.data.QuestionModel

/**
 * Edit listener that only saves; it starts no recalculation.
 */
class SeenRefreshListener(
    private val fragment: PelreLinFragment
) : OnAnswerEditListener {

    override fun onEdit(queModel: QuestionModel, view: EditText) {
        // Read-only screens ignore edits entirely.
        // No refreshAdapterItems: it rebuilds every row, the one being typed in too, on each key.
        // onQuestionAnswerUpdated redraws the rows whose display changed.
        if (!fragment.isReadOnly) {
            fragment.onQuestionAnswerUpdated(queModel)
        }
    }
}
