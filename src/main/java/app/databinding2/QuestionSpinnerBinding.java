/*
 * Binding for a question answered with a spinner. It declares the QuestionModel and a checked
 * flag, exposes the root layout, the spinner, the label and an included header binding, and leaves
 * binding the model to a subclass.
 */
package app.databinding2;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionSpinnerBinding extends BaseDataBinding{

    public QuestionModel question;
    /**
     * A nullable Boolean for setChecked; nothing in this class reads it.
     */
    public Boolean checked;

    public final ConstraintLayout rootLayout;
    public final Spinner answerSpinner;

    public final AdvanceCtRowRemoveBinding questionHeader;

    public final AppCompatTextView labelText;

    /**
     * Arguments are positional. The two ConstraintLayout parameters are easy to swap, and
     * rootLayout takes the first of them.
     */
    public QuestionSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount

                                             , AdvanceCtRowRemoveBinding questionHeader

                                             , ConstraintLayout rootLayout
                                             ,  ConstraintLayout spinnerLayout
                                             ,  Spinner answerSpinner

                                             ,  AppCompatTextView labelText

                                    ) {

        super(_bindingComponent, _root, _localFieldCount);


        this.questionHeader = questionHeader;
        // Links the header binding as a child so it rebinds with this row; a null header is not
        // linked.
        if (questionHeader != null) {
            setContainedBinding(questionHeader);
        }

        this.rootLayout = rootLayout;

        this.answerSpinner = answerSpinner;

        this.labelText = labelText;

    }

    public abstract void setQuestion(QuestionModel model);

    public abstract void setChecked(Boolean checked);

}
