/*
 * On a report callback, always clears the fragment's search focus, then forwards the answered
 * question to the fragment unless it is read-only.
 */
package app.pelrelin

import app.listeners.OnQuestionReportListener
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinFragment
import com.talvatec.data.QuestionModel

class QuestionUpdateListener(val fragment: PelreLinFragment) : OnQuestionReportListener {
    override fun onReport(queModel: QuestionModel) {
        PelreLinFragment.clearSearchFocus(fragment)
        if (!fragment.isReadOnly) {
            fragment.onQuestionAnswerUpdated(queModel)
        }
    }
}
