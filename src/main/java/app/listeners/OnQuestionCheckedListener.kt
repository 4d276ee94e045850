/*
 * Callback that reports a question together with whether it is now checked.
 */
package app.listeners

import com.talvatec.data.QuestionModel

interface OnQuestionCheckedListener {
    fun onChecked(question: QuestionModel, isChecked: Boolean)
}
