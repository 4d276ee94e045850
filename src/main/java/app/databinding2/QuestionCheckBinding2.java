/*
 * Declares a question row with an included header, a checkbox, a question text and an answer
 * field, plus question and selected variables that a concrete subclass applies through the
 * abstract setters. Two views have a second field name: ct11ConstDetailView is questionLayout and
 * ct11EdtText is answerEditText. The header include is attached as a child binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionCheckBinding2 extends BaseDataBinding {
    @NonNull
    public final AdvanceCtRowRemoveBinding headerInclude;
    /**
     * Boxed Boolean with no initializer, so it is null until something assigns it; unboxing it
     * while null throws NullPointerException.
     */
    public Boolean mSelected;
    @NonNull
    public final AppCompatCheckBox checkBox;
    @NonNull
    public final ConstraintLayout questionLayout;
    public final ConstraintLayout ct11ConstDetailView;
    @NonNull
    public final ConstraintLayout answerLayout;
    @NonNull
    public final AppCompatEditText answerEditText;
    public final AppCompatEditText ct11EdtText;
    public QuestionModel mQuestion;
    @NonNull
    public final AppCompatTextView questionText;

    /**
     * By position: the fourth argument is the include, the fifth the checkbox, the sixth
     * questionLayout, the seventh answerLayout, the eighth the edit text and the ninth
     * questionText.
     */
    public QuestionCheckBinding2(Object bindingComponent, View root, int localFieldCount, AdvanceCtRowRemoveBinding advanceCtRowRemoveBinding, AppCompatCheckBox cbxBootHotList, ConstraintLayout filterTextLayout, ConstraintLayout overlayClView, AppCompatEditText edtFilterTxt, AppCompatTextView clearTxt) {
        super(bindingComponent, root, localFieldCount);
        this.headerInclude = advanceCtRowRemoveBinding;
        // Attached right after assignment, so the registered child is the stored header binding.
        setContainedBinding(this.headerInclude);
        this.checkBox = cbxBootHotList;
        this.questionLayout = filterTextLayout;
        // Same object as questionLayout, and ct11EdtText below is the same as answerEditText;
        // either name reaches the same view.
        this.ct11ConstDetailView = filterTextLayout;
        this.answerLayout = overlayClView;
        this.answerEditText = edtFilterTxt;
        this.ct11EdtText = edtFilterTxt;
        this.questionText = clearTxt;
    }

    /**
     * Left to the concrete subclass, which decides how the value reaches the checkbox.
     */
    public abstract void setSelected(Boolean selected);

    public abstract void setQuestion(QuestionModel question);
}
