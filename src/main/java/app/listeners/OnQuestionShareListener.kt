/*
 * Callback that asks the implementer to share the given question.
 */
package app.listeners

import com.talvatec.data.QuestionModel

interface OnQuestionShareListener {
    fun onShare(question: QuestionModel)
}
