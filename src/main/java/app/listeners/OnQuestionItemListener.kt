/*
 * Callbacks for an action on a question item, identified either by list position or by view.
 */
package app.listeners

import android.view.View
import com.talvatec.data.QuestionModel

interface OnQuestionItemListener {
    fun onItemAction(questionId: Int, question: QuestionModel, position: Int)
    fun onItemViewAction(questionId: Int, view: View, question: QuestionModel)
}
