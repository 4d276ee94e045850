/*
 * Binding for a checkbox question row. It declares a QuestionModel and a checked flag, and exposes
 * the checkbox, an answer edit text and its layout, a label and an included header binding. How
 * the model and flag reach the views is left to a subclass's setters. Two views are also stored
 * under a second name that points at the same object.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionCheckBinding extends BaseDataBinding{

    public QuestionModel question;
    /**
     * A boxed Boolean, so it can be null as well as true or false; this class does not read it.
     */
    public Boolean checked;

    public final ConstraintLayout ct10ConstDetailView;
    public final ConstraintLayout rootLayout;
    public final AppCompatCheckBox checkBox;

    public final AppCompatEditText answerEdit;
    public final AppCompatEditText ct10EdtText;

    public final AdvanceCtRowRemoveBinding questionHeader;

    public final AppCompatTextView labelText;

    public QuestionCheckBinding(Object _bindingComponent, View _root, int _localFieldCount

                                             , AdvanceCtRowRemoveBinding questionHeader
                                             ,  AppCompatCheckBox checkBox
                                             , ConstraintLayout answerLayout

                                             , ConstraintLayout rootLayout

                                             ,  AppCompatEditText answerEdit

                                             ,  AppCompatTextView labelText

                                    ) {

        super(_bindingComponent, _root, _localFieldCount);


        this.questionHeader = questionHeader;
        // Attaches the header binding as a child so its pending bindings run with this row's;
        // skipped when the layout has no header.
        if (questionHeader != null) {
            setContainedBinding(questionHeader);
        }

        this.checkBox = checkBox;

        // ct10ConstDetailView holds the answerLayout argument; no field is named answerLayout.
        this.ct10ConstDetailView = answerLayout;

        this.rootLayout = rootLayout;

        this.answerEdit = answerEdit;
        // ct10EdtText is the same object as answerEdit, so text or listeners set through either
        // name reach one view.
        this.ct10EdtText = answerEdit;

        this.labelText = labelText;

    }

    public abstract void setQuestion(QuestionModel model);

    public abstract void setChecked(Boolean checked);

}
