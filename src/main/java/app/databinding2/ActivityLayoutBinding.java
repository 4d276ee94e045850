/*
 * Binds a screen layout whose root ConstraintLayout includes the common toolbar layout and holds a
 * second ConstraintLayout found by id. The public constructor maps the root's views once into a
 * three-slot array (root at 0, toolbar binding at 1, inner layout at 2), passes slots 1 and 2 to
 * the superclass, then marks the binding dirty. No data is bound here, so the dirty flag only
 * records that a rebind is due. executeBindings, hasPendingBindings and invalidateAll each also
 * act on the included toolbar binding, so the toolbar refreshes together with the screen.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class ActivityLayoutBinding extends ToolbarLayoutBinding {

    // includes
    @Nullable
    public static final ViewDataBinding.IncludedLayouts getLocalFieldCount0 = new ViewDataBinding.IncludedLayouts(3);

    // resources
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    // init
    static {
        // Slot 0, the root, contains the "common_toolbar" include, and that include's binding is
        // stored in slot 1.
        getLocalFieldCount0.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        VIEW_IDS = new SparseIntArray();
        // The view with this id is stored in slot 2.
        VIEW_IDS.put(R.id.common_act_constraintLayout, 2);
    }

    // views
    public final ConstraintLayout mboundView0;

    // data
    public long dirtyFlags = -1;

    public ActivityLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                getLocalFieldCount0, VIEW_IDS));
    }

    // the bindings are mapped once and shared by all views
    private ActivityLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1],
                (ConstraintLayout) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that the mapping used to find the root view; the binding itself is
        // attached to the root under the data binding id on the next line.
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(this.activityCommonToolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (activityCommonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        activityCommonToolbar.invalidateAll();
        requestRebind();
    }
}
