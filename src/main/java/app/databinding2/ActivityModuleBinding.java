/*
 * Binds a module screen whose six child views are found by ID and handed to LabelGridBinding,
 * while the root ConstraintLayout is kept here. It declares no bound variables, so the dirty-flag
 * cycle is minimal: invalidateAll marks one flag and requests a rebind, hasPendingBindings reports
 * that flag, and executeBindings only clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class ActivityModuleBinding extends LabelGridBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that mapBindings fills with the view of
        // that ID; slot 0 is the root.
        sViewsWithIds.put(R.id.activitymoduleCapture, 1);
        sViewsWithIds.put(R.id.activitymoduleFeedback, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.activitymoduleAnalysis, 4);
        sViewsWithIds.put(R.id.activitymoduleDraft, 5);
        sViewsWithIds.put(R.id.activitymoduleDraftCount, 6);
    }
    // views
    public final ConstraintLayout mboundView0;

    public ActivityModuleBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at index 0 plus the six IDs above; there are no included layouts,
        // so null is passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ActivityModuleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (Guideline) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag, and any nonzero value makes hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no variables there is nothing to push to views, so a bind just resets the
            // flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
