/*
 * Binds the action bar row by tracking changes in a bit set: setTitle and setSubtitle store a
 * value, set a bit and ask for a rebind, and executeBindings later takes and clears the bits under
 * the same lock and writes the title into the label. The constructor looks up all nine views,
 * clears their lookup tags and marks everything dirty, so the first pass always writes the label.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the action chat bottom bar: five option buttons in a group, a label that shows the title,
 * and an extra row.
 */
public class ActionListBottomBarBinding extends RadioGroupBinding {

    /**
     * Dirty bits are 0x1 for the title, 0x2 for the subtitle and 0x4 for everything; the
     * constructor's invalidateAll replaces the starting -1 with 0x4.
     */
    public long mDirtyFlags = -1L;

    public ActionListBottomBarBinding(DataBindingComponent bindingComponent, View root) {
        // Every view of this layout is found by its binding_N tag, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private ActionListBottomBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the order the RadioGroupBinding constructor takes its views, so slot 5
        // is passed after slots 6 and 7.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatRadioButton) bindings[1], (AppCompatRadioButton) bindings[2], (AppCompatRadioButton) bindings[3], (AppCompatRadioButton) bindings[4], (RadioGroup) bindings[6], (AppCompatTextView) bindings[7], (AppCompatRadioButton) bindings[5], (ConstraintLayout) bindings[8]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[8]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setSubtitle(String mSubtitle) {
        this.mSubtitle = mSubtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x5 is 0x1 | 0x4, so the label is written after a title change or a full invalidation;
        // for example, flags of 0x4 after construction give 0x4 & 0x5 = 4, and the title is set
        // even when it is null.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelText, mTitle);
        }
    }
}
