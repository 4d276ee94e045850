/*
 * Binds the feedback contact info layout, which has five views. The private constructor casts the
 * five mapped slots into FeedbackContactBinding's parameters, clears each binding tag and attaches
 * itself to the root. invalidateAll, hasPendingBindings and executeBindings share one dirty bit
 * under the instance lock.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the contact info row of a feedback detail: the name, the info list and the footer list.
 */
public class FeedbackContactInfoBinding extends FeedbackContactBinding {

    public long mDirtyFlags = -1L;

    public FeedbackContactInfoBinding(DataBindingComponent bindingComponent, View root) {
        // Every view of this layout is found by its binding_N tag, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FeedbackContactInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, 1 a second ConstraintLayout, 2 and 3 the two
        // LinearLayouts and 4 the name text. The two LinearLayouts share a type, so only their
        // slot order keeps them apart.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (AppCompatTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        // Registers this binding on the root under the data binding id.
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
            // Returns true from construction until executeBindings runs, because the constructor's
            // invalidateAll sets the flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
