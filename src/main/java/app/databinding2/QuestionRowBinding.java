/*
 * Base binding for a question row: an included row binding, a container ConstraintLayout, a
 * FlowLayout and a question text. It also holds two bound variables, mRequired and mQuestion,
 * whose abstract setters the concrete class implements. The constructor stores each view, exposing
 * the FlowLayout and the text view under two names each.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class QuestionRowBinding extends BaseDataBinding {
    public QuestionRowBinding(Object _bindingComponent, View _root, int _localFieldCount, AdvanceCtRowRemoveBinding removeRowInclude, ConstraintLayout containerLayout, FlowLayout flowLayout, AppCompatTextView questionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.removeRowInclude = removeRowInclude;
        // the included row binding is contained in this one
        if (removeRowInclude != null) {
            setContainedBinding(removeRowInclude);
        }
        this.ct5ConstLayout = containerLayout;
        this.flowLayout = flowLayout;
        this.ct5FlowLayout = flowLayout;
        this.questionText = questionText;
        this.ct5TxtLbl = questionText;
    }
    public final AdvanceCtRowRemoveBinding removeRowInclude;
    public final ConstraintLayout ct5ConstLayout;
    public final FlowLayout flowLayout;
    public final FlowLayout ct5FlowLayout;
    public final AppCompatTextView questionText;
    public final AppCompatTextView ct5TxtLbl;
    /**
     * Read by the concrete executeBindings, where a null value counts as false.
     */
    public Boolean mRequired;
    public QuestionModel mQuestion;

    public abstract void setRequired(Boolean required);
    public abstract void setQuestion(QuestionModel question);
}
