/*
 * Callback that reports the question that has been selected.
 */
package app.listeners

import com.talvatec.data.QuestionModel

interface OnQuestionSelectedListener {
    fun onSelected(question: QuestionModel)
}
