/*
 * Callback that hands over a question's edit field once it is ready for use.
 */
package app.listeners

import androidx.appcompat.widget.AppCompatEditText
import com.talvatec.data.QuestionModel

interface OnQuestionEditTextListener {
    fun onEditTextReady(question: QuestionModel, editText: AppCompatEditText)
}
