/*
 * Callback that asks the implementer to report the given question.
 */
package app.listeners

import com.talvatec.data.QuestionModel

interface OnQuestionReportListener {
    fun onReport(question: QuestionModel)
}
