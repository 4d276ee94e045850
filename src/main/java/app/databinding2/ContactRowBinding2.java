/*
 * Binds a contact row: setContact() stores the model, sets bit 1 and asks for a rebind, and
 * executeBindings() then writes the contact's name into nameText. invalidateAll() sets bit 2
 * instead, which forces the same text write from whatever model is held. The dirty word is read
 * and cleared under one lock, so a setter that runs during a pass leaves its bit for the next pass
 * instead of losing it.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ContactModel;
import com.talvatec.hulamin.R;

public class ContactRowBinding2 extends ContactRowBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new contact and bit 2 a full refresh. The constructor's invalidateAll() replaces the
     * starting value with 2.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_contactlist_imgDelete, 2);
        sViewsWithIds.put(R.id.row_contactlist_chkValue, 3);
        sViewsWithIds.put(R.id.rowContactlistViewline, 4);
    }

    public ContactRowBinding2(DataBindingComponent component, View view) {
        // 5 slots: the ids fill 2 to 4, while slots 0 and 1, which no id maps, come from tags the
        // library reads in the layout.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ContactRowBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (ConstraintLayout) bindings[0], (AppCompatCheckBox) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1], (View) bindings[4]);

        this.root.setTag(null);
        // Slot 1 was found by its tag, so that tag is cleared here like the root's.
        this.nameText.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        ContactModel contactModel;
        String name;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        contactModel = this.mContact;
        name = null;

        // Mask 3 covers both bits. With a null contact the name stays null and the text is
        // cleared, so the view never keeps the previous contact's name.
        if ((mDirtyFlags & 3L) != 0L && contactModel != null)
            name = contactModel.getName();

        if ((mDirtyFlags & 3L) != 0L)
            TextViewBindingAdapter.setText(this.nameText, name);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = this.mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void setContact(ContactModel contactModel) {
        this.mContact = contactModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers learn of the new model at once; the text itself changes only when the
        // scheduled executeBindings() runs.
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }
}
