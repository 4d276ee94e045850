/*
 * Holds the views of a question row, a layout, a flow layout and a title text, plus the
 * QuestionModel that subclasses bind through setQuestion.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class QuestionBinding2 extends BaseDataBinding {

    public final ConstraintLayout ct1ConstLayout;
    public final FlowLayout flowLayout;
    public final FlowLayout ct1FlowLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView ct1TxtLbl;

    /**
     * Public and mutable; subclasses decide how a value stored here reaches the views.
     */
    public QuestionModel question;

    public QuestionBinding2(Object bindingComponent, View view, int n, ConstraintLayout constraintLayout, FlowLayout flowLayout, AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, n);
        this.ct1ConstLayout = constraintLayout;
        this.flowLayout = flowLayout;
        // flowLayout and ct1FlowLayout are one object, as are titleText and ct1TxtLbl, so either
        // name reaches the same view.
        this.ct1FlowLayout = flowLayout;
        this.titleText = appCompatTextView;
        this.ct1TxtLbl = appCompatTextView;
    }

    public abstract void setQuestion(QuestionModel questionModel);
}
