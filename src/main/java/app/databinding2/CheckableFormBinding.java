/*
 * Keeps the views of a form with an included ToolbarBinding, a label, a submit button, a checkbox
 * and an answer list. The included toolbar is stored twice, as formInner and as commonToolBar,
 * both holding the same object. It is also registered as a contained binding so its rebind
 * requests go through this binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CheckableFormBinding extends BaseDataBinding {
    @NonNull
    public final ToolbarBinding formInner;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final AppCompatCheckBox agreeCheck;

    @NonNull
    public final RecyclerView answerList;

    public CheckableFormBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ToolbarBinding formInner
            , ConstraintLayout container
            , AppCompatTextView labelText
            , AppCompatButton submitButton
            , AppCompatCheckBox agreeCheck
            , RecyclerView answerList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.formInner = formInner;
        // With a null formInner nothing is registered, and both toolbar fields end up null.
        if (formInner != null) {
            setContainedBinding(formInner);
        }
        ;
        this.container = container;
        ;
        this.labelText = labelText;
        ;
        this.submitButton = submitButton;
        ;
        this.agreeCheck = agreeCheck;
        ;
        this.answerList = answerList;
        ;
        // A final field declared below the constructor is still legal, because Java only needs it
        // assigned once in every constructor.
        this.commonToolBar = formInner;
    }

    // The selection screens' name for the included toolbar.
    public final ToolbarBinding commonToolBar;

}
