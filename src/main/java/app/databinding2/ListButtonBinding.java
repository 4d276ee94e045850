/*
 * Declares a layout with an included toolbar, an action button and a RecyclerView; the toolbar
 * include is attached as a child binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListButtonBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarBinding toolbarInclude;

    /**
     * By position, the fourth argument is the include, the fifth the button and the seventh the
     * RecyclerView.
     */
    public ListButtonBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding toolbarBinding, AppCompatButton actionButton2, AppCompatTextView toolbar, RecyclerView recyclerView2) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarBinding;
        // Attach the include only after storing it, so the child that is registered is the field
        // screen code will use.
        setContainedBinding(this.toolbarInclude);
        this.actionButton = actionButton2;
        this.recyclerView = recyclerView2;
    }
}
