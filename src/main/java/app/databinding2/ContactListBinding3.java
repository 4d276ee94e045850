/*
 * Binds the contact list layout, which has a toolbar, a header text and a frame but no bound
 * variables. The constructor maps four slots, passes slots 1 to 3 to the base binding, keeps the
 * root and requests a first pass. executeBindings() only clears the dirty flag, so that pass
 * writes nothing to the views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

/**
 * Contact list layout: a LinearLayout root in slot 0, with toolbar, header text and frame in slots
 * 1 to 3. It binds no variables, so 0x1 from invalidateAll() is its only flag.
 */
public class ContactListBinding3 extends ToolbarFrameBinding {


    /**
     * Ids for the three child views; the root takes slot 0 without an entry.
     */
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final LinearLayout rootLinearLayout;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contact_frame, 3);
        sViewsWithIds.put(R.id.contactlistnew_toolbar, 1);
        sViewsWithIds.put(R.id.contactlistnew_txtHeader, 2);
    }

    public ContactListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ContactListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[3],(Toolbar) bindings[1],(AppCompatTextView) bindings[2]);
        this.rootLinearLayout = (LinearLayout) bindings[0];
        this.rootLinearLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write, so a pass only marks the binding clean, after which
            // hasPendingBindings() returns false.
            mDirtyFlags = 0;
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public
    void invalidateAll() {
        synchronized(this) {
            // Replaces the all-ones start value but keeps one bit set, so a pass stays pending
            // until executeBindings() runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


}
