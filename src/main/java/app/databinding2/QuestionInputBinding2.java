/*
 * Abstract data-binding base for a layout with a question title above an input field, holding its
 * views and the question bound to them. The constructor hands the binding component, root view and
 * local field count to BaseDataBinding, then keeps the two constraint layouts, the edit text and
 * the title text in final fields; a concrete subclass supplies setQuestion.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.data.QuestionModel;

/**
 * Base of question type 19: title and input field, bound to a question.
 */
public abstract class QuestionInputBinding2 extends BaseDataBinding {

    public QuestionModel mQuestion;

    public QuestionInputBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout ct19ConstEditText, ConstraintLayout ct19ConstLay, AppCompatEditText ct19EdtText, AppCompatTextView questionText) {
        super(bindingComponent, root, localFieldCount);
        this.ct19ConstEditText = ct19ConstEditText;
        this.ct19ConstLay = ct19ConstLay;
        this.ct19EdtText = ct19EdtText;
        this.questionText = questionText;
    }

    public final ConstraintLayout ct19ConstEditText;
    public final ConstraintLayout ct19ConstLay;
    public final AppCompatEditText ct19EdtText;
    public final AppCompatTextView questionText;

    public abstract void setQuestion(QuestionModel mQuestion);
}
