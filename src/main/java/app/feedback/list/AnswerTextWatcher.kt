/*
 * Mirrors a question's free-text input into its model: after every edit, answer and detail both
 * become the shared selected value, a tilde and the current input text.
 */
package app.feedback.list

import android.text.Editable
import android.text.TextWatcher
import com.talvatec.data.QuestionModel
import app.databinding2.RadioQuestionBinding2
import kotlin.jvm.internal.Ref

class AnswerTextWatcher(
    val model: QuestionModel,
    val answerRef: Ref.ObjectRef<String>,
    val answerBinding: RadioQuestionBinding2
) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // The element is read again on each edit, so a selected value "A" plus typed "late" gives
        // "A~late".
        model.answer = answerRef.element + "~" + answerBinding.inputEdit.text
        model.detail = answerRef.element + "~" + answerBinding.inputEdit.text

    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }
}
