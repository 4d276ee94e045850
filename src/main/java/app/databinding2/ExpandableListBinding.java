/*
 * Keeps an included toolbar binding, an expandable list and an action button that a subclass
 * passes in, and forwards the component, root view and field count to the base binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableListBinding extends BaseDataBinding {
    public final AppCompatButton actionButton;
    public final ExpandableListView expandableListView;
    public final ToolbarBinding toolbarInclude;

    public ExpandableListBinding(Object component, View v, int fieldCount, ToolbarBinding toolbarBinding, ConstraintLayout linearLayout1, ConstraintLayout linearLayout2, ExpandableListView expandableListView, AppCompatButton appCompatButton) {
        super(component, v, fieldCount);
        toolbarInclude = toolbarBinding;
        // Only a non-null include is registered as contained; without one, toolbarInclude stays
        // null and no registration happens.
        if (toolbarBinding != null)
            setContainedBinding(toolbarBinding);
        this.expandableListView = expandableListView;
        this.actionButton = appCompatButton;
    }
}
