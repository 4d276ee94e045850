/*
 * Base binding for a layout that embeds one included row binding next to a container
 * ConstraintLayout. The constructor hands the root view and local field count to BaseDataBinding
 * and stores both references as public final fields. It registers the include as contained only
 * when it is non-null.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AdvanceCtBinding extends BaseDataBinding {
    public AdvanceCtBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               AdvanceCtRowRemoveBinding removeRowInclude,
                               ConstraintLayout containerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.removeRowInclude = removeRowInclude;
        // the included row binding is contained in this one
        if (removeRowInclude != null) {
            setContainedBinding(removeRowInclude);
        }
        this.ct18ConstLayout = containerLayout;
    }
    public final AdvanceCtRowRemoveBinding removeRowInclude;
    public final ConstraintLayout ct18ConstLayout;
}
