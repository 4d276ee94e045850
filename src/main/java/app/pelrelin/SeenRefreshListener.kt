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
        if (fragment.isReadOnly) {
            fragment.onQuestionAnswerUpdated(queModel)
            fragment.refreshAdapterItems()
        }
    }
}
