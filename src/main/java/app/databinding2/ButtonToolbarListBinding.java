/*
 * Holds the views of a screen made of an included toolbar binding, a list and an action button,
 * for subclasses to bind.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonToolbarListBinding extends BaseDataBinding {
    public final AppCompatButton actionButton;
    public final ToolbarBinding toolbar;
    public final RecyclerView listView;

    public ButtonToolbarListBinding(Object bindingComponent, View view, int n, AppCompatButton appCompatButton, ToolbarBinding toolbarBinding, RecyclerView recyclerView) {
        super(bindingComponent, view, n);
        this.actionButton = appCompatButton;
        this.toolbar = toolbarBinding;
        // A null toolbar is stored as null and is not passed to setContainedBinding, which links
        // it to this binding.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.listView = recyclerView;
    }
}
