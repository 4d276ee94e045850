/*
 * Holds an included toolbar binding and a list view for subclasses to bind.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBaseBinding extends BaseDataBinding {
    public final ToolbarBinding toolbar;
    public final RecyclerView listView;

    public ToolbarListBaseBinding(Object bindingComponent, View view, int n, ToolbarBinding toolbarBinding, AppCompatTextView appCompatTextView, RecyclerView recyclerView) {
        super(bindingComponent, view, n);
        this.toolbar = toolbarBinding;
        // Only a non-null toolbar is passed to setContainedBinding, which ties it to this binding;
        // the list view is stored either way.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.listView = recyclerView;
    }
}
