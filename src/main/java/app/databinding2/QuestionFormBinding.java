/*
 * Stores a question row's container, options layout, answer input, two radio buttons, radio group
 * and question text, and lets a QuestionModel be set through the abstract setQuestion. Each view
 * is stored under its main name and again under several alias names. Every alias therefore points
 * at the very same view object as the field it was assigned with, and a change made through one
 * name is seen through all of them.
 */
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
// ct_14 and ct_15 share this binding. Their binders read the same views under the ct14* and ct15*
// names, and the question list under answerEdit, editContainer and answerContainer.
public abstract class QuestionFormBinding extends BaseDataBinding {
    @NonNull
    public final ConstraintLayout container;
    /**
     * These alias fields carry no NonNull mark but receive the same argument as container, so they
     * are null exactly when it is.
     */
    public final ConstraintLayout editContainer;
    public final ConstraintLayout answerContainer;
    public final ConstraintLayout ct15ConstEditText;
    public final ConstraintLayout ct14ConstEditText;

    @NonNull
    public final ConstraintLayout optionsContainer;

    @NonNull
    public final AppCompatEditText answerInput;
    public final AppCompatEditText answerEdit;
    public final AppCompatEditText ct15EdtText;
    public final AppCompatEditText ct14EdtText;

    @NonNull
    public final AppCompatRadioButton optionYes;
    public final AppCompatRadioButton ct15RadioNo;
    public final AppCompatRadioButton ct14RadioNo;

    @NonNull
    public final AppCompatRadioButton optionNo;
    public final AppCompatRadioButton ct15RadioYes;
    public final AppCompatRadioButton ct14RadioYes;

    @NonNull
    public final RadioGroup optionGroup;
    public final RadioGroup ct15RadioGroup;
    public final RadioGroup ct14RadioGroup;

    @NonNull
    public final AppCompatTextView questionText;

    /**
     * Not set by the constructor, so it is null until something assigns it.
     */
    @Nullable
    public QuestionModel question;

    public QuestionFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container
            , ConstraintLayout optionsContainer
            , AppCompatEditText answerInput
            , AppCompatRadioButton optionYes
            , AppCompatRadioButton optionNo
            , RadioGroup optionGroup
            , AppCompatTextView questionText
    ) {
        // Each argument is written to every field that shares it, right after the base
        // constructor; no argument is checked for null.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.editContainer = container;
        this.answerContainer = container;
        this.ct15ConstEditText = container;
        this.ct14ConstEditText = container;
        ;
        this.optionsContainer = optionsContainer;
        ;
        this.answerInput = answerInput;
        this.answerEdit = answerInput;
        this.ct15EdtText = answerInput;
        this.ct14EdtText = answerInput;
        ;
        this.optionYes = optionYes;
        this.ct15RadioNo = optionYes;
        this.ct14RadioNo = optionYes;
        ;
        this.optionNo = optionNo;
        this.ct15RadioYes = optionNo;
        this.ct14RadioYes = optionNo;
        ;
        this.optionGroup = optionGroup;
        this.ct15RadioGroup = optionGroup;
        this.ct14RadioGroup = optionGroup;
        ;
        this.questionText = questionText;
        ;
    }

    /**
     * Subclasses decide how a new question reaches the views; the annotation allows null.
     */
    public abstract void setQuestion(@Nullable QuestionModel question);

}
