/*
 * Holds a question-editing row's views together with its flag and question values, and leaves
 * setFlag and setQuestion to a subclass. The edit text, its layout and the header layout each get
 * two names, a descriptive one and a ct3-prefixed one. The QR code text, the root and the label
 * get one name each. The included row binding is registered as contained only when it is not null.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionEditBinding extends BaseDataBinding {

    public final AdvanceCtRowRemoveBinding includedRow;
    public final AppCompatEditText answerEdit;
    public final AppCompatEditText ct3EdtText;
    public final ConstraintLayout answerLayout;
    public final ConstraintLayout ct3LnrEditText;
    public final ConstraintLayout rootLayout;
    public final LinearLayout questionHeader;
    public final LinearLayout ct3LnrQrCode;
    public final AppCompatTextView labelText;
    public final AppCompatTextView ct3TxtQrCode;
    /**
     * Nothing in this class reads or writes these two fields; the subclass setters decide how they
     * are filled and used.
     */
    public Boolean flag;
    public QuestionModel question;


    public QuestionEditBinding(Object component, View v, int fieldCount, AdvanceCtRowRemoveBinding advanceCtRowRemoveBinding, AppCompatTextView textView1, ConstraintLayout layout1, AppCompatEditText editText, ConstraintLayout layout2, LinearLayout linearLayout, AppCompatTextView textView3) {
        super(component, v, fieldCount);
        includedRow = advanceCtRowRemoveBinding;
        if (advanceCtRowRemoveBinding != null)
            setContainedBinding(advanceCtRowRemoveBinding);
        // ct3TxtQrCode and labelText are different views: the first and the last text arguments.
        ct3TxtQrCode = textView1;
        rootLayout = layout1;
        answerEdit = editText;
        this.ct3EdtText = editText;
        answerLayout = layout2;
        this.ct3LnrEditText = layout2;
        questionHeader = linearLayout;
        this.ct3LnrQrCode = linearLayout;
        labelText = textView3;
    }

    public abstract void setFlag(Boolean flag);

    public abstract void setQuestion(QuestionModel question);
}
