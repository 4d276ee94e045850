/*
 * Callback that asks the implementer to delete the given question.
 */
package app.listeners

import com.talvatec.data.QuestionModel

interface OnQuestionDeleteListener {
    fun onDelete(question: QuestionModel)
}
