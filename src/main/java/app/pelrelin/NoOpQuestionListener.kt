/*
 * Satisfies the question-selected callback where a listener is required but selections are
 * ignored.
 */
package app.pelrelin

import app.listeners.OnQuestionSelectedListener
import com.talvatec.data.QuestionModel

class NoOpQuestionListener : OnQuestionSelectedListener {
    override fun onSelected(queModel: QuestionModel) {
        // Intentionally no-op
    }
}
