/*
 * Binds the capture screen: a root ConstraintLayout, a FrameLayout found by ID, and an included
 * top-view layout whose own binding is passed to ProgressContainerBinding as includedProgress.
 * Every invalidate, pending check and bind is forwarded to that nested binding, so the screen
 * counts as dirty while either it or the included layout has work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class CaptureBinding extends  ProgressContainerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the include at 1 and the frame at 2; setIncludes(0, ...)
        // places the include directly under the root view in slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"row_topview_capturescreen"},
            new int[] {1},
            new int[] {R.layout.row_topview_capturescreen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.maincapture_frame, 2);
    }

    public CaptureBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CaptureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, matching flag 0 (0x1L), which tracks the included
        // binding.
        super(bindingComponent, root, 1
            , (TextGridBinding) bindings[1], (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[2]
            );
        this.containerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag, and the nested binding is invalidated too so that
                // both rebind together.
                mDirtyFlags = 0x2L;
        }
        includedProgress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedProgress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedProgress);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedProgress
        flag 1 (0x2L): null
    flag mapping end*/
}
