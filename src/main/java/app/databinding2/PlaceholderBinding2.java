package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Container with no variables. The single slot is the root ConstraintLayout.
 */
public class PlaceholderBinding2 extends ConstraintContainerBinding {

    public long mDirtyFlags = -1L;

    public PlaceholderBinding2(@Nullable f.l.d bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 1, null,
                null));
    }

    private PlaceholderBinding2(f.l.d bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );
        // this.root is the field set by the superclass from slot 0, not the View parameter.
        this.root.setTag(null);
        root.setTag(f.l.i.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * There are no expressions, so a pass only clears the flags.
     */
    @Override
    public void c() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
