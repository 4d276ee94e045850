/*
 * Holds direct references to a screen's action button, header text, list, root container and an
 * included ToolbarBinding, all handed in by a subclass constructor. The included binding is
 * registered through setContainedBinding so its rebind requests are routed through this binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final ToolbarBinding includedForm;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView headerText;

    public ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton actionButton
            , ToolbarBinding includedForm
            , ConstraintLayout container
            , RecyclerView itemList
            , AppCompatTextView headerText
    ) {
        // The base constructor must run first; the view fields are final, so each is assigned
        // exactly once after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        ;
        this.includedForm = includedForm;
        // With a null includedForm nothing is registered and the field stays null; the NonNull
        // mark is not checked at runtime.
        if (includedForm != null) {
            setContainedBinding(includedForm);
        }
        ;
        this.container = container;
        ;
        this.itemList = itemList;
        ;
        this.headerText = headerText;
        ;
    }

}
