/*
 * Binds an establishment selection row, which has three views. mapBindings fills three slots, and
 * the private constructor hands them to EstablishmentRowBinding, clears their tags and registers
 * the binding on the root. A single dirty bit under the instance lock tracks whether a rebind is
 * pending.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binds an establishment row: its check box and name.
 */
public class EstablishSelectionRowBinding extends EstablishmentRowBinding {

    public long mDirtyFlags = -1L;

    public EstablishSelectionRowBinding(DataBindingComponent bindingComponent, View root) {
        // Every view of this layout is found by its binding_N tag, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private EstablishSelectionRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the row's ConstraintLayout root, 1 the check box and 2 the name text, matching
        // the count of 3 given to mapBindings.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatCheckBox) bindings[1], (AppCompatTextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Lets the binding be found later from the row's root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and any nonzero value makes
            // hasPendingBindings report true.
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
            mDirtyFlags = 0;
        }
    }
}
