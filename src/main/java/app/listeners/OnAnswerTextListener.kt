/*
 * Callback that receives a question and its EditText whenever the answer text changes.
 */
package app.listeners

import android.widget.EditText
import com.talvatec.data.QuestionModel

interface OnAnswerTextListener {
    fun onTextChanged(question: QuestionModel, editText: EditText)
}
