/*
 * Concrete binding for a sync row made of an image, four text views and two relative layouts, with
 * no data of its own to bind. The constructor maps seven tagged views into RelativeItemBinding and
 * schedules a rebind; executeBindings only takes and clears the dirty flag, so the views keep
 * whatever the layout or calling code puts in them.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

/**
 * Binds a sync row: image, title, subtitle, value and caption.
 */
public class RowSyncBinding extends RelativeItemBinding {

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x1, so
     * hasPendingBindings is true from the start.
     */
    public long mDirtyFlags = -1L;

    public RowSyncBinding(DataBindingComponent bindingComponent, View root) {
        // Every view of this layout is found by its binding_N tag, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private RowSyncBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (RelativeLayout) bindings[6]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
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
        // Clearing the flag ends the pending state; nothing reads dirtyFlags afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
