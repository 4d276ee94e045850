package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

/**
 * Holds a question row's views and the question it shows.
 */
public abstract class QuestionFormBinding extends BaseDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout optionsContainer;

    @NonNull
    public final AppCompatEditText answerInput;

    @NonNull
    public final AppCompatRadioButton optionYes;

    @NonNull
    public final AppCompatRadioButton optionNo;

    /**
     * The yes and no buttons sit in this group, which is what lets only one be checked.
     */
    @NonNull
    public final RadioGroup optionGroup;

    @NonNull
    public final AppCompatTextView questionText;

    /**
     * The last value passed to setQuestion; may be null.
     */
    @Nullable
    public QuestionModel question;

    /**
     * Arguments are positional and must match the subclass's slot order.
     */
    public QuestionFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container
            , ConstraintLayout optionsContainer
            , AppCompatEditText answerInput
            , AppCompatRadioButton optionYes
            , AppCompatRadioButton optionNo
            , RadioGroup optionGroup
            , AppCompatTextView questionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        ;
        this.optionsContainer = optionsContainer;
        ;
        this.answerInput = answerInput;
        ;
        this.optionYes = optionYes;
        ;
        this.optionNo = optionNo;
        ;
        this.optionGroup = optionGroup;
        ;
        this.questionText = questionText;
        ;
    }

    /**
     * Implemented by the concrete binding; null is accepted.
     */
    public abstract void setQuestion(@Nullable QuestionModel question);

}
