/*
 * Abstract binding for a text-answer question. It holds an included row binding, the content and
 * answer layouts, the answer EditText and the question text, plus a QuestionModel and an enabled
 * flag that subclasses set through setQuestion and setEnabled. The included binding is registered
 * as contained in this one when it is not null.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionEditBinding2 extends BaseDataBinding {

    public QuestionEditBinding2(Object component, @androidx.annotation.NonNull View currentRoot,
                                  int localFieldCount, AdvanceCtRowRemoveBinding includedLayout, ConstraintLayout contentLayout, ConstraintLayout answerLayout,
                                   AppCompatEditText answerInput, AppCompatTextView questionText) {
        super(component, currentRoot, localFieldCount);
        this.includedLayout = includedLayout;
        if(includedLayout!=null)
            setContainedBinding(this.includedLayout);
        this.contentLayout = contentLayout;
        // The answer layout and the answer input are stored under the ct20ConstEditText and
        // ct20EdtText names, not under the names of their parameters.
        this.ct20ConstEditText = answerLayout;
        this.ct20EdtText = answerInput;
        this.questionText = questionText;
    }

    public final AdvanceCtRowRemoveBinding includedLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout ct20ConstEditText;
    public final AppCompatEditText ct20EdtText;
    public final AppCompatTextView questionText;
    public abstract void setQuestion(QuestionModel question);
    public abstract void setEnabled(Boolean enabled);
    public QuestionModel question;
    public Boolean enabled;

}
