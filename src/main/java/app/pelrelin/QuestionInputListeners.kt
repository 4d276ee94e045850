/*
 * Listeners for the text answers on the capture form. AnswerFocusListener reports a field to
 * QuestionViewBinder.activityListener when the field loses focus. AnswerEditorActionListener turns
 * the keyboard's done key into that focus loss. OptionCommentWatcher rebuilds the "option,comment"
 * answer on each edit from a shared option reference. The CtN classes only choose which EditText
 * of their binding the base listener works on. Ct15TextWatcher reads the chosen option from its
 * radio group instead of from a shared reference.
 */
package app.pelrelin

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.databinding2.CtEditTextBindingBase
import app.databinding2.QuestionCheckBinding
import app.databinding2.QuestionCheckBinding2
import app.databinding2.QuestionEditBinding
import app.databinding2.QuestionEditBinding2
import app.databinding2.QuestionEditBinding4
import app.databinding2.QuestionEditBinding6
import app.databinding2.QuestionFormBinding
import app.databinding2.QuestionInputBinding
import app.databinding2.QuestionInputBinding2
import app.databinding2.RadioQuestionBinding2
import com.talvatec.data.QuestionModel
import kotlin.jvm.internal.Ref

/**
 * Leaving a typed answer hands it to the capture screen's activity listener, which recalculates
 * the dependent questions and saves the answer.
 */
open class AnswerFocusListener(private val question: QuestionModel, private val editText: EditText) : View.OnFocusChangeListener {
    /**
     * Runs on both gaining and losing focus; only losing focus reports.
     */
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            // The activity listener is static and nullable; while it is null, leaving the field
            // reports nothing. The text itself is passed along as the EditText, not as a string.
            QuestionViewBinder.activityListener?.onTextChanged(question, editText)
        }
    }
}

/**
 * The keyboard's done key closes the keyboard and ends the edit, which the focus listener then
 * reports like leaving the field.
 */
open class AnswerEditorActionListener(private val editText: EditText) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false for other actions leaves them to the default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden before focus is cleared, so the report that follows runs with the
        // keyboard already closed.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
        editText.clearFocus()
        // True consumes the action, so the system does not also run its own done behaviour.
        return true
    }
}

/**
 * Keeps an "option,comment" answer in step with its comment box, e.g. "No,broken".
 */
open class OptionCommentWatcher(private val question: QuestionModel, private val option: Ref.ObjectRef<String>) : TextWatcher {
    /**
     * option is a Ref, so the watcher reads whatever option is current at edit time. Changing only
     * the option does not rewrite the answer until the comment text changes.
     */
    override fun afterTextChanged(editable: Editable) {
        // Example: option "No" with the text "broken" gives "No,broken"; the comment is not
        // trimmed.
        question.answer = option.element + "," + editable.toString()
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}

/**
 * Each subclass only fixes the field, for example ct3EdtText for Ct3; the Context argument is not
 * passed to the base class.
 */
class Ct3FocusChangeListener(q: QuestionModel, b: QuestionEditBinding, c: Context) : AnswerFocusListener(q, b.ct3EdtText)
class Ct3EditorActionListener(q: QuestionModel, b: QuestionEditBinding) : AnswerEditorActionListener(b.ct3EdtText)
class Ct4FocusChangeListener(q: QuestionModel, b: QuestionInputBinding, c: Context) : AnswerFocusListener(q, b.ct4EdtText)
class Ct4EditorActionListener(q: QuestionModel, b: QuestionInputBinding) : AnswerEditorActionListener(b.ct4EdtText)
/**
 * The arguments come in the order option then question here, but question then option in
 * Ct14TextWatcher.
 */
class Ct7TextWatcher(option: Ref.ObjectRef<String>, q: QuestionModel, b: RadioQuestionBinding2) : OptionCommentWatcher(q, option)
class Ct7FocusChangeListener(q: QuestionModel, b: RadioQuestionBinding2) : AnswerFocusListener(q, b.ct7EdtText)
class Ct7EditorActionListener(q: QuestionModel, b: RadioQuestionBinding2) : AnswerEditorActionListener(b.ct7EdtText)
class Ct10FocusChangeListener(q: QuestionModel, b: QuestionCheckBinding, c: Context) : AnswerFocusListener(q, b.ct10EdtText)
class Ct10EditorActionListener(q: QuestionModel, b: QuestionCheckBinding) : AnswerEditorActionListener(b.ct10EdtText)
class Ct11FocusChangeListener(q: QuestionModel, b: QuestionCheckBinding2, c: Context) : AnswerFocusListener(q, b.ct11EdtText)
class Ct11EditorActionListener(q: QuestionModel, b: QuestionCheckBinding2) : AnswerEditorActionListener(b.ct11EdtText)
class Ct12FocusChangeListener(q: QuestionModel, b: QuestionEditBinding4, c: Context) : AnswerFocusListener(q, b.ct12EdtText)
class Ct13FocusChangeListener(q: QuestionModel, b: QuestionEditBinding6, c: Context) : AnswerFocusListener(q, b.ct13EdtText)
class Ct14TextWatcher(q: QuestionModel, option: Ref.ObjectRef<String>, b: QuestionFormBinding) : OptionCommentWatcher(q, option)
class Ct14FocusChangeListener(q: QuestionModel, b: QuestionFormBinding) : AnswerFocusListener(q, b.ct14EdtText)
class Ct14EditorActionListener(q: QuestionModel, b: QuestionFormBinding) : AnswerEditorActionListener(b.ct14EdtText)
class Ct19FocusChangeListener(q: QuestionModel, b: QuestionInputBinding2, c: Context) : AnswerFocusListener(q, b.ct19EdtText)
class Ct19EditorActionListener(q: QuestionModel, b: QuestionInputBinding2) : AnswerEditorActionListener(b.ct19EdtText)
class Ct20FocusChangeListener(q: QuestionModel, b: QuestionEditBinding2, c: Context) : AnswerFocusListener(q, b.ct20EdtText)
class Ct24FocusChangeListener(q: QuestionModel, b: CtEditTextBindingBase, c: Context) : AnswerFocusListener(q, b.ct24EdtText)

/** A comment typed after Yes or No is picked goes into the "option,comment" answer, e.g. "Yes,broken pane". */
class Ct15TextWatcher(private val question: QuestionModel, private val binding: QuestionFormBinding) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        // With no radio button checked, the id is -1 and the lookup gives null. The answer is then
        // left unchanged, and a comment typed before choosing is recorded only on the next edit.
        val checked = binding.ct15RadioGroup.findViewById<RadioButton>(binding.ct15RadioGroup.checkedRadioButtonId) ?: return
        // The radio label is trimmed but the comment is kept exactly as typed.
        question.answer = "${checked.text.toString().trim()},$editable"
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
}
