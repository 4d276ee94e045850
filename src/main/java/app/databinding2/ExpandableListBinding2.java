/*
 * Concrete binding for a screen with a toolbar include, an expandable list and a done button. The
 * static tables tell mapBindings where each view lands in a six-slot array, and the private
 * constructor hands those slots to the parent. The dirty flags only record that a rebind is due.
 * executeBindings clears them and runs the toolbar include's own bindings, and hasPendingBindings
 * reports pending work in either this binding or the include.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class ExpandableListBinding2 extends ExpandableListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty. The constructor body then replaces it with 2
     * through invalidateAll().
     */
    public long dirtyFlags = -1L;

    static {
        // Six slots, matching the count passed to mapBindings. Slot 0 is the root, slot 1 receives
        // the include's binding, and slots 2 to 5 hold the views listed in sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_act_constraintLayout, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.expandableListview, 4);
        sViewsWithIds.put(R.id.selectEstablishuser_btnDone, 5);
    }

    public ExpandableListBinding2(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // mapBindings walks the view tree once and returns the array this class indexes into. The
        // include in slot 1 comes back as its binding object rather than as a view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ExpandableListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a ToolbarBinding, because sIncludes stores the include there.
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3],
                (ExpandableListView) bindings[4], (AppCompatButton) bindings[5]);
        // Slot 0 is the root view itself. Its mapping tag is cleared once the lookup is done.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers this object on the root view, so the library's binding lookups for that view
        // return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Applies the include's pending bindings as part of this pass. This class binds no views
        // of its own.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The screen still reports pending work while the include has unbound changes, even if its
        // own flags are zero.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets own flags to 2, and the include's through its invalidateAll(), before requestRebind() runs.
            this.dirtyFlags = 2L;
        }
        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

}
