/*
 * Binds a progress dialog layout. The root ConstraintLayout is kept in mRoot, and the progress
 * bar, found by id in slot 1, goes to the RowRecyclerviewFooterBinding superclass. There are no
 * variables, so invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty bit.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class ProgressDialogBinding extends RowRecyclerviewFooterBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, so mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.dialogProgressBar, 1);
    }

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public ProgressDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null,
                sViewsWithIds));
    }

    private ProgressDialogBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the binding tag on the root once it is held in mRoot.
        this.mRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * There are no expressions, so a pass only clears the flags. invalidateAll() still schedules one pass
     * after construction.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
