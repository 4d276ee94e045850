/*
 * Holds the views of an edit-text question and two variables, question and isMandatory, whose
 * setters a concrete binding implements; the remove row is an included binding linked to this one.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.data.QuestionModel;

/**
 * Base of question type 24: label, edit field and the remove row, bound to a question and its
 * mandatory flag.
 */
public abstract class CtEditTextBindingBase extends BaseDataBinding {

    public QuestionModel question;
    /**
     * A boxed Boolean, so it may be null as well as true or false; code reading it must not unbox
     * a null.
     */
    public Boolean isMandatory;

    public CtEditTextBindingBase(Object bindingComponent, View root, int localFieldCount, AdvanceCtRowRemoveBinding removeRowInclude, ConstraintLayout ct24ConstEditText, ConstraintLayout constEditText, AppCompatEditText ct24EdtText, AppCompatTextView editText) {
        super(bindingComponent, root, localFieldCount);
        this.removeRowInclude = removeRowInclude;
        // Links the include so that its rebind requests go through this binding's pass.
        setContainedBinding(removeRowInclude);
        this.ct24ConstEditText = ct24ConstEditText;
        this.constEditText = constEditText;
        this.ct24EdtText = ct24EdtText;
        this.editText = editText;
    }

    public final AdvanceCtRowRemoveBinding removeRowInclude;
    public final ConstraintLayout ct24ConstEditText;
    public final ConstraintLayout constEditText;
    public final AppCompatEditText ct24EdtText;
    public final AppCompatTextView editText;

    public abstract void setQuestion(QuestionModel question);

    public abstract void setIsMandatory(Boolean isMandatory);
}
