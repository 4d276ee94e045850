/*
 * Binds a contact row. setContact stores the model and sets dirty bit 1, invalidateAll() sets bit
 * 2, and each schedules a rebind. executeBindings() takes and clears the flags under the lock. If
 * either bit was set, it writes the contact's name into nameText, or null when no contact is set.
 * The checkbox is only handed to the superclass and is never written here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ContactModel;
import com.talvatec.hulamin.R;

public class ContactRowBinding5 extends ContactItemBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Only the checkbox is found by id. Slots 0 and 1 are not listed here.
        viewIds.put(R.id.row_multi_chkbox, 2);
    }

    public long dirtyFlags;

    public ContactRowBinding5(DataBindingComponent bindingComponent, View root) {
        // 3 slots, cast below as 0 the root layout, 1 the name text and 2 the checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // The layout's views are mapped once and shared by all constructor arguments
    private ContactRowBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The checkbox in slot 2 is passed before the text in slot 1 because the arguments follow
        // the superclass parameter order, not slot order.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatCheckBox) bindings[2], (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String nameText_value;
        synchronized (this) {
            // The flags are copied and reset in one locked step. A setContact call that lands
            // during this pass sets bit 1 again and triggers a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String contactModel_name = null;
        ContactModel contact = this.contact;
        // Bit 1 is set by setContact and bit 2 by invalidateAll(). Mask 3 matches either.
        long dirtyFlags2 = dirtyFlags & 3;
        if (dirtyFlags2 != 0) {
            if (contact != null) {
                contactModel_name = contact.getName();
            }
            // With a contact set, dirty is 1, the mask gives 1 and the text becomes whatever
            // getName() returns. With no contact, the text is set to null.
            nameText_value = contactModel_name;
        } else {
            nameText_value = null;
        }
        if (dirtyFlags2 != 0) {
            // The text is written only when a flag is set, so repeated executeBindings() calls without changes
            // leave it alone.
            TextViewBindingAdapter.setText(this.nameText, nameText_value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setContact(ContactModel Contact) {
        this.contact = Contact;
        synchronized (this) {
            // Marks the name for rewriting on the next executeBindings().
            this.dirtyFlags |= 1L;
        }
        // Informs registered property-change callbacks before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
}
