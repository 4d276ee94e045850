/*
 * Keeps a question's answer in step with the text typed into its view and enforces a length limit
 * for free-text question types. After each edit, afterTextChanged copies the text into the
 * QuestionModel and reports it to QuestionViewBinder.selectListener. If the answer is then longer
 * than the limit, it builds and shows a modal message dialog whose buttons cut the model's answer
 * down to that limit. The watcher keeps the view and model it was created with and changes the
 * model in place.
 */
package app.question.input

import android.app.Dialog
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.widget.EditText
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnDialogButtonClickListener
import app.pelrelin.QuestionViewBinder
import app.util2.AppConstants
import app.util2.AppUtils
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R

class AnswerTextWatcher : TextWatcher{

    /**
     * The model this watcher writes answers into; it is shared with whoever created the watcher,
     * so changes show up there too.
     */
    val question : QuestionModel
    val view : View

    constructor(view : View, queModel : QuestionModel) {
        this.view = view
        this.question = queModel
    }

    /**
     * All work happens here, so the answer and the checks reflect the text only after the edit has
     * been applied.
     */
    override fun afterTextChanged(editable: Editable) {
        val answer = editable.toString()
        // Updates and reports only when the text differs from the stored answer, so setting the
        // same text again causes no onEdit call. A null stored answer always counts as different.
        if (!answer.equals(question.answer)) {
            question.answer = answer
            // onEdit is called only for EditText views, and only when selectListener is set.
            if (view is EditText) QuestionViewBinder.selectListener?.onEdit(question, (view as EditText))
        }
        // When a non-blank detail no longer matches the answer, calls setSearchBackground with
        // false on the view.
        if (question.detail!= null && question.detail.isNotBlank() && !question.detail.equals(answer)) AppUtils.setSearchBackground(false, view)

        if (question.questionTypeId == AppConstants.TYPE_TEXT_AREA ||
            question.questionTypeId == AppConstants.TYPE_TEXT ||
            question.questionTypeId == AppConstants.TYPE_NUMBER ||
            question.questionTypeId == AppConstants.TYPE_EMAIL ||
            question.questionTypeId == AppConstants.TYPE_PHONE ||
            question.questionTypeId == AppConstants.TYPE_NUMBER) {
            // A MaxLength of 0 means no limit was set, so a default is used: 250 for text areas,
            // 50 for the other listed types.
            var maxLength = question.MaxLength
            if (maxLength == 0) {
                maxLength = if (question.questionTypeId == AppConstants.TYPE_TEXT_AREA) 250 else  50
            }
            // QR questions get the character-count message and other questions the
            // length-validation one, both filled with the limit as text.
            val message = if(question.isQRType) view.context.getString(R.string.msg_character_should_be_lessthan_count, maxLength.toString())
            else view.context.getString(R.string.msg_text_length_validation , maxLength.toString())
            // The check is strict, so an answer of exactly maxLength characters passes. Example: a
            // TYPE_TEXT question with MaxLength 0 gets a limit of 50; typing the 51st character
            // opens the dialog. This runs on every edit, so each change that leaves the answer
            // over the limit builds and shows a new dialog.
            if (!question.answer.isNullOrEmpty() && question.answer.length>maxLength) {
                val context = view.context
                val title = view.context.resources.getString(R.string.app_name)
                val isQRType = question.isQRType
                val listener = object : OnDialogButtonClickListener {
                    // Cuts the answer down to the allowed length
                    override fun onButtonClick(button: View) {
                        // Uses the maxLength captured when the dialog was built; for a
                        // 51-character answer with limit 50, this keeps characters 0 to 49. Only
                        // the model changes, not the EditText's text.
                        question.answer = question.answer.substring(0, maxLength)
                    }
                }

                // Message dialog: Yes/No for QR questions, OK only otherwise
                var dialog = Dialog(context, R.style.Theme_Dialog)
                // Not cancelable by back press or outside touch, so the dialog closes only through
                // its buttons.
                dialog.setCancelable(false)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setContentView(R.layout.dialog_commonmsg)
                dialog.setCanceledOnTouchOutside(false)
                val messageView = dialog.findViewById<View>(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
                messageView.text = message
                messageView.textSize = 15f
                messageView.setTypeface(Typeface.createFromAsset(context.assets, "SEGOEUI_1.TTF"), Typeface.NORMAL)
                val titleView = dialog.findViewById<View>(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
                titleView.visibility = View.GONE
                // The title view is shown only for a non-empty title that differs from app_name.
                if (title.isNotEmpty()) {
                    if (title != context.resources.getString(R.string.app_name)) {
                        titleView.text = title
                        titleView.visibility = View.VISIBLE
                    }
                } else {
                    titleView.visibility = View.GONE
                }
                val okButton = dialog.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
                val cancelButton = dialog.findViewById<View>(R.id.dialog_commonmsg_txtCancelBtn) as AppCompatTextView
                // QR questions get Yes and No buttons; other questions get a single OK button.
                if (isQRType) {
                    okButton.text = context.resources.getString(R.string.common_yes)
                    cancelButton.text = context.resources.getString(R.string.common_no)
                    cancelButton.visibility = View.VISIBLE
                } else {
                    okButton.text = context.resources.getString(R.string.common_ok)
                    cancelButton.visibility = View.GONE
                }
                val typeface = Typeface.createFromAsset(context.assets, "segoeuisl.ttf")
                cancelButton.setTypeface(typeface, Typeface.NORMAL)
                okButton.setTypeface(typeface, Typeface.NORMAL)
                // Both buttons dismiss first and then run the same listener, so either choice cuts
                // the answer.
                okButton.setOnClickListener {
                    dialog.dismiss()
                    listener.onButtonClick(okButton)
                }
                cancelButton.setOnClickListener {
                    dialog.dismiss()
                    listener.onButtonClick(cancelButton)
                }
                dialog.show()
            }
        }
    }

    /**
     * Left empty; the answer is read only after the text has changed.
     */
    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }

    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

    }
}

// The watcher reads and writes the model through its accessors.
private fun QuestionModel.getQuestionTypeId(): Int = questionTypeId

/**
 * Private to this file, so code elsewhere can't call it.
 */
private fun QuestionModel.setAnswer(answer: String) {
    this.answer = answer
}
