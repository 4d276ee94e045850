/*
 * Callback that receives a question and its EditText when that answer is edited.
 */
package app.listeners

import android.widget.EditText
import com.talvatec.data.QuestionModel

interface OnAnswerEditListener {
    fun onEdit(question: QuestionModel, editText: EditText)
}
