/*
 * Concrete binding for the same layout. A static table of slot indexes drives mapBindings, and the
 * resulting view array feeds the base constructor. The dirty-flag methods fold the included row
 * binding into this one. Its own state is one flag word with no bound variables, so a rebind only
 * clears that word and then runs the included binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class AdvanceCtBindingImpl extends AdvanceCtBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout containerLayout2;
    public final FrameLayout mboundView0;
    public long dirtyFlags = -1;

    static {
        // Four slots: 0 is the root FrameLayout, 1 the ConstraintLayout holding the include, 2 the
        // included row's binding, and 3 the ct_18_constLay ConstraintLayout found by id.
        ViewDataBinding.IncludedLayouts cVar = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = cVar;
        cVar.setIncludes(1, new String[]{"advance_ct_row_remove"}, new int[]{2}, new int[]{R.layout.advance_ct_row_remove});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ct_18_constLay, 3);
    }

    public AdvanceCtBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private AdvanceCtBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The slot casts must agree with the static tables; a view of another type in a slot
        // throws ClassCastException here.
        super(bindingComponent, view, 1, (AdvanceCtRowRemoveBinding) bindings[2], (ConstraintLayout) bindings[3]);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        frameLayout.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.containerLayout2 = constraintLayout;
        constraintLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 marks a full rebind, and the included binding is invalidated too, so both
            // refresh.
            this.dirtyFlags = 8L;
        }
        this.removeRowInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.removeRowInclude.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        executeBindingsOn(this.removeRowInclude);
    }
}
