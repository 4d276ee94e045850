/*
 * Callbacks for adding or removing a grouped entry of a question, given the group type, the
 * question id and the answer image.
 */
package app.listeners

import app.util2.AppConstants
import com.talvatec.data.QuestionModel

interface OnQuestionActionListener {
    fun onAddMore(type: AppConstants.GroupType, questionId: Int, question: QuestionModel, answerImage: Int)
    fun onRemove(type: AppConstants.GroupType, questionId: Int, question: QuestionModel, answerImage: Int)
}
