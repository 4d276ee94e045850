/*
 * Holds an included toolbar binding inside a layout for subclasses.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends BaseDataBinding {

    public final ToolbarBinding activityCommonToolbar;

    public ToolbarLayoutBinding(Object bindingComponent, View view, int n, ToolbarBinding toolbarBinding, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, n);
        this.activityCommonToolbar = toolbarBinding;
        // A null toolbar is kept as null and is not handed to setContainedBinding.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
    }
}
