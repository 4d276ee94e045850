/*
 * Concrete binding for an edit history row that shows an EditHistoryModel's created-on date,
 * editor and change detail in three text views. The constructor maps the layout's tagged views,
 * hands slots 1 to 7 to EditHistoryRowBinding and keeps slot 0 as the root layout. setEditHistory
 * and invalidateAll set bits in mDirtyFlags and ask for a rebind, and executeBindings takes and
 * clears those bits under this object's lock before writing the texts.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.EditHistoryModel;

/**
 * Binds an edit history row: when, by whom and what was changed, each under its title.
 */
public class RowEditHistoryBinding extends EditHistoryRowBinding {

    public final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public RowEditHistoryBinding(DataBindingComponent bindingComponent, View root) {
        // Every view of this layout is found by its binding_N tag, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private RowEditHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (View) bindings[7]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setEditHistory(EditHistoryModel editHistory) {
        this.editHistory = editHistory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and zeroed in one locked step, so a setEditHistory arriving during
            // the pass sets a fresh bit and asks for another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both bits: flags 0x1 after a new model or 0x2 after invalidateAll both
        // rewrite the three texts; with no model each text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            EditHistoryModel history = this.editHistory;
            TextViewBindingAdapter.setText(this.dateText, history != null ? history.getCreatedOn() : null);
            TextViewBindingAdapter.setText(this.editorText, history != null ? history.getEditedBy() : null);
            TextViewBindingAdapter.setText(this.changeText, history != null ? history.getEditedDetail() : null);
        }
    }
}
