/*
 * Concrete binding for the contact-us layout, with no bound expressions. The public constructor
 * maps the inflated hierarchy into a 14-slot view array. The private one casts the slots into the
 * parent's fields and registers itself on the root view. The dirty-flag methods only track whether
 * a rebind is pending, and executeBindings clears that state without touching any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class ContactUsBindingImpl extends ContactUsBinding  {

    /**
     * Maps view ids to slots in the array that mapBindings fills. Slot 0 is not listed here; it
     * holds the root view, which is passed on as notificationRootId.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.contactus_rltvHeader, 1);
        viewIndexMap.put(R.id.notification_txtHeader, 2);
        viewIndexMap.put(R.id.contactus_txtYourDetails, 3);
        viewIndexMap.put(R.id.contactus_relativeView, 4);
        viewIndexMap.put(R.id.contactus_txtName, 5);
        viewIndexMap.put(R.id.contactus_editName, 6);
        viewIndexMap.put(R.id.contactus_txtPhone, 7);
        viewIndexMap.put(R.id.contactus_editPhone, 8);
        viewIndexMap.put(R.id.contactus_txtEmial, 9);
        viewIndexMap.put(R.id.contactus_editEmail, 10);
        viewIndexMap.put(R.id.contactus_editQuery, 11);
        viewIndexMap.put(R.id.contactus_lnrBottom, 12);
        viewIndexMap.put(R.id.contactus_btnSubmit, 13);
    }

    /**
     * Set to all ones by its initializer, then overwritten with 0x1 by invalidateAll at the end of
     * the constructor. Any nonzero value means a rebind is pending.
     */
    public long dirtyFlags = -1L;

    public ContactUsBindingImpl(DataBindingComponent bindings, View root) {
        // The count 14 must be one more than the highest slot in viewIndexMap (13); otherwise the
        // cast of views[13] would fall outside the array.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 14, null, viewIndexMap));
    }

    private ContactUsBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0
                , (AppCompatButton) views[13]
                , (AppCompatEditText) views[10]
                , (AppCompatEditText) views[6]
                , (AppCompatEditText) views[8]
                , (AppCompatEditText) views[11]
                , (LinearLayout) views[12]
                , (RelativeLayout) views[4]
                , (Toolbar) views[1]
                , (AppCompatTextView) views[9]
                , (AppCompatTextView) views[5]
                , (AppCompatTextView) views[7]
                , (AppCompatTextView) views[3]
                , (RelativeLayout) views[0]
                , (AppCompatTextView) views[2]
                );
        // Removes the root view's tag once mapping has used it.
        this.notificationRootId.setTag(null);
        // Stores this binding on the root under the library's dataBinding key, where the library
        // looks it up to find the binding that already belongs to a view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must run last, after every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them, so a check never sees a half-written long.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        // nothing is bound in this layout; only the pending state is cleared
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
