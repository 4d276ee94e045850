/*
 * Binds the dashboard layout's views to this object. The public constructor collects the six
 * tagged views with mapBindings. The private constructor passes them to ExpandableNavBinding in
 * slot order, clears their tags and registers itself on the root. A single dirty bit in
 * mDirtyFlags, guarded by the instance lock, marks a pending rebind: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Binds the capture main screen: the content frame, the expandable bottom navigation and its arrow.
 */
public class DashboardBinding extends ExpandableNavBinding {

    /**
     * Starts with every bit set; the constructor's call to invalidateAll narrows it to the single
     * bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public DashboardBinding(DataBindingComponent bindingComponent, View root) {
        // Every view of this layout is found by its binding_N tag, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }

    private DashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the super parameters: 0 is the root ConstraintLayout, 1 the
        // FrameLayout, 2 and 3 the two ExpandableLayouts, 4 the navigation view and 5 the arrow
        // image. A view of the wrong class in a slot makes its cast throw ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FrameLayout) bindings[1], (ExpandableLayout) bindings[2], (ExpandableLayout) bindings[3], (BottomNavigationView) bindings[4], (AppCompatImageView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        // Stored under the data binding id so this binding can be looked up again from its root
        // view.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under one lock makes the swap atomic with respect to
            // invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }
}
