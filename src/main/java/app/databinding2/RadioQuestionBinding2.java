/*
 * Holds the views of a two-option radio question: an included header binding, two layouts, a text
 * input, a radio group with two buttons and a caption. It also carries the question and the
 * selected flag that subclasses bind through the abstract setters. Most views are exposed under
 * two field names that point at the same object.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class RadioQuestionBinding2 extends BaseDataBinding {

    public final AdvanceCtRowRemoveBinding header;

    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout ct7ConstLayAnswerView;
    public final AppCompatEditText inputEdit;
    public final AppCompatEditText ct7EdtText;
    public final RadioGroup optionGroup;
    public final RadioGroup ct7RadioGroup;
    public final AppCompatRadioButton yesRadio;
    public final AppCompatRadioButton ct7RadioNo;
    public final AppCompatRadioButton noRadio;
    public final AppCompatRadioButton ct7RadioYes;
    public final AppCompatTextView captionText;
    public final AppCompatTextView ct7TxtLbl;
    public final ConstraintLayout topLayout;

    /**
     * A Boolean rather than a boolean, so it can also be null; setSelectedFlag is the subclass
     * hook that sets it.
     */
    public Boolean selectedFlag;
    public QuestionModel question;

    public RadioQuestionBinding2(Object bindingComponent, View view, int n,
                                 AdvanceCtRowRemoveBinding advanceCtRowRemoveBinding, ConstraintLayout constraintLayout,
                                 ConstraintLayout constraintLayout2, AppCompatEditText appCompatEditText,
                                 AppCompatRadioButton appCompatRadioButton, AppCompatRadioButton appCompatRadioButton2, RadioGroup radioGroup, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, n);
        this.header = advanceCtRowRemoveBinding;
        // A null header is stored as null and is not passed to setContainedBinding.
        if (advanceCtRowRemoveBinding != null) {
            setContainedBinding(advanceCtRowRemoveBinding);
        }

        // topLayout is the first ConstraintLayout argument; bottomLayout and ct7ConstLayAnswerView
        // are both the second.
        this.topLayout = constraintLayout;
        this.bottomLayout = constraintLayout2;
        this.ct7ConstLayAnswerView = constraintLayout2;
        this.inputEdit = appCompatEditText;
        this.ct7EdtText = appCompatEditText;
        // yesRadio and ct7RadioNo both hold the first radio button argument, and noRadio and
        // ct7RadioYes both hold the second.
        this.yesRadio = appCompatRadioButton;
        this.ct7RadioNo = appCompatRadioButton;
        this.noRadio = appCompatRadioButton2;
        this.ct7RadioYes = appCompatRadioButton2;
        // optionGroup and ct7RadioGroup are one group, so a checked-change listener set through
        // either name sees both buttons.
        this.optionGroup = radioGroup;
        this.ct7RadioGroup = radioGroup;
        this.captionText = appCompatTextView;
        this.ct7TxtLbl = appCompatTextView;

    }

    public abstract void setSelectedFlag(Boolean bool);

    public abstract void setQuestion(QuestionModel questionModel);
}
