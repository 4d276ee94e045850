/*
 * Binds a layout whose only mapped view is its root ConstraintLayout, tracking nothing but whether
 * a rebind is pending.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class SimpleConstraintBinding extends SingleLayoutBinding {

    public long dirtyFlags = -1L;

    public SimpleConstraintBinding(DataBindingComponent bindingComponent
            , View root) {
        // mapBindings is called with one slot and no id map. Its single entry, the root, is cast
        // and passed to the parent directly, so one constructor is enough.
        super(bindingComponent, root, 0
                , (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
