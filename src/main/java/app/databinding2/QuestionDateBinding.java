/*
 * Abstract binding for a date question. It holds a root layout, a date EditText and a date label,
 * plus a QuestionModel that a subclass sets through setQuestion.
 */
package app.databinding2;

import android.view.View;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionDateBinding extends BaseDataBinding {

    public QuestionDateBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                                  int localFieldCount, ConstraintLayout rootLayout, DatePicker datePicker, AppCompatEditText dateInput, AppCompatTextView dateText) {
        super(component, currentRoot, localFieldCount);
        this.rootLayout = rootLayout;
        this.dateInput = dateInput;
        // ct8TxtDate refers to the same EditText as dateInput, so either name reaches that one
        // view.
        this.ct8TxtDate = dateInput;
        this.dateText = dateText;
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatEditText dateInput;
    public final AppCompatEditText ct8TxtDate;
    public final AppCompatTextView dateText;
    public abstract void setQuestion(QuestionModel question);
    public QuestionModel question;

}
