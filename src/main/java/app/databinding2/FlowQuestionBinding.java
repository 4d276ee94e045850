/*
 * Holds the views of a flow-layout question for a subclass and declares setters for the question
 * and its selected flag. The footer is an included binding that is registered as a child of this
 * one. The title view is stored under two names.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

/**
 * Base of question type 6: title, the options laid out in a flow and the remove row, bound to a
 * question and its selected flag.
 */
public abstract class FlowQuestionBinding extends BaseDataBinding {

    /**
     * Kept as a boxed Boolean, so it can be null as well as true or false.
     */
    public Boolean mSelected;
    public QuestionModel mQuestion;

    public FlowQuestionBinding(Object bindingComponent, View root, int localFieldCount, AdvanceCtRowRemoveBinding2 includedFooter, ConstraintLayout rootLayout, FlowLayout ct6FlowLayout, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.includedFooter = includedFooter;
        // Registers the footer binding as a child of this binding.
        setContainedBinding(includedFooter);
        // The rootLayout argument is stored only as ct6ConstLayout; this class has no rootLayout
        // field.
        this.ct6ConstLayout = rootLayout;
        this.ct6FlowLayout = ct6FlowLayout;
        this.titleText = titleText;
        // titleText and ct6TxtLbl hold the same view object.
        this.ct6TxtLbl = titleText;
    }

    public final AdvanceCtRowRemoveBinding2 includedFooter;
    public final ConstraintLayout ct6ConstLayout;
    public final FlowLayout ct6FlowLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView ct6TxtLbl;

    public abstract void setSelected(Boolean mSelected);

    public abstract void setQuestion(QuestionModel mQuestion);
}
