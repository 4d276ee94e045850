/*
 * Shows one ContactModel as a row: its name goes into a text view and its checked state into a
 * checkbox, while an image and a divider are only located for other code. setContact records bit 1
 * and invalidateAll bit 2 in dirtyFlags before requesting a rebind. executeBindings takes and
 * clears those bits under the lock and then writes both values.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ContactModel;
import com.talvatec.hulamin.R;

public class ContactItemBinding extends ContactRowBinding4 {
    public long dirtyFlags;

    public ContactItemBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the tagged views fill 0 to 2, and indexByViewId puts the image in 3 and the
        // divider in 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, indexByViewId));
    }

    private ContactItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the checkbox, slot 0 the root layout and slot 1 the detail text; the base
        // constructor's argument order must stay in step with these indexes.
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[2], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[3], (View) bindings[4], (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1;
        this.selectCheckBox.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.detailText.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        ContactModel model;
        long dirtyFlags2;
        String contactModelGetName = null;
        boolean itemChecked = false;
        // Zeroing the bits inside the lock means a setContact made during this pass sets its bit
        // again and causes another pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model = this.contact;
        // Mask 3 covers both bits; e.g. a setContact on an idle binding gives 1 & 3 = 1, so the
        // box and the text are rewritten.
        long modelDirty = dirtyFlags2 & 3;
        // When no contact is set the box is unticked and the text set to null.
        if (modelDirty != 0 && model != null) {
            contactModelGetName = model.getName();
            itemChecked = model.isChecked();
        }
        if (modelDirty != 0) {
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, itemChecked);
            TextViewBindingAdapter.setText(this.detailText, contactModelGetName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces a pending contact bit; mask 3 still covers 2, so the contact is
            // rewritten anyway.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setContact(ContactModel model) {
        this.contact = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Maps the ids of the untagged image and divider views to slots 3 and 4.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(R.id.contactTypeIv, 3);
        indexByViewId.put(R.id.dividerView, 4);
    }
}
