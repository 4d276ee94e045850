/*
 * Keeps the dialog's two inputs, label, text, question and dialog so that each click builds a
 * fresh PiValueHelper.QuestionDialogClickListener from them and passes it the clicked view. All of
 * the click's work is done in that delegate.
 */
package app.feedback.list;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvatec.data.QuestionModel;

public final class QuestionDialogClickListener implements View.OnClickListener {

    public final AppCompatEditText input;

    public final String text;

    public final AppCompatEditText confirmInput;

    public final AppCompatTextView label;

    public final QuestionModel question;

    public final Dialog dialog;

    public QuestionDialogClickListener(AppCompatEditText input, String text, AppCompatEditText confirmInput, AppCompatTextView label, QuestionModel question, Dialog dialog) {
        this.input = input;
        this.text = text;
        this.confirmInput = confirmInput;
        this.label = label;
        this.question = question;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // A new delegate is built for each click, always from the same references given to this
        // constructor, and the argument order matches it.
        new PiValueHelper.QuestionDialogClickListener(input, text, confirmInput, label, question, dialog).onClick(v);
    }
}
