/*
 * Binds a layout whose only view is a ConstraintLayout root, which is handed to
 * ConstraintContainerBinding. There are no variables or expressions, so the flag only records that
 * the first pass is owed, and executeBindings clears it and does nothing else.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class PlaceholderBinding2 extends ConstraintContainerBinding {

    public long mDirtyFlags = -1L;

    public PlaceholderBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null,
                null));
    }

    private PlaceholderBinding2(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );
        // this.root is the superclass field holding slot 0, the same view as the constructor's
        // root parameter, whose binding tag is cleared here.
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the single pass that clears the initial flags.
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

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
