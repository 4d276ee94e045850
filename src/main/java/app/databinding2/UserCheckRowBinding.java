/*
 * Binds a UserResult to one checkbox row: the checked state comes from isChecked and the label
 * from getName. setUser stores the user and sets dirty bit 0x1, invalidateAll sets 0x2, and
 * executeBindings applies both values whenever either bit is set. The flags are only touched
 * inside synchronized(this). executeBindings works on a cleared snapshot, so a change made during
 * a pass schedules another one.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.UserResult;

public class UserCheckRowBinding extends UserCheckBaseBinding {
    public final LinearLayout rootLayout;

    public long mDirtyFlags = -1L;

    public UserCheckRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, found without an id table: slot 0 is the root LinearLayout and slot 1 the
        // checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private UserCheckRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];

        rootLayout.setTag(null);
        this.checkBox.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending 0x1; 0x2 is inside the 0x3 mask, so the next pass still binds
            // the current user.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(mDirtyFlags == 0);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserResult user = this.user;
        java.lang.String userUserName = null;
        boolean userIsChecked = false;
        // Example: with no user set, dirtyFlags is 0x2 after construction, the null check skips
        // both reads, and the checkbox ends up unchecked with null text.
        if ((dirtyFlags & 0x3L) != 0) {


            if (user != null) {
                // read user.isChecked
                userIsChecked = user.isChecked();
                // read user.name
                userUserName = user.getName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.checkBox, userIsChecked);
            // The name goes onto the checkbox itself, which is a TextView, so the row's label is
            // the checkbox text.
            TextViewBindingAdapter.setText(this.checkBox, userUserName);
        }
    }

    @Override
    public void setUser(UserResult User) {
        this.user = User;


        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 29 is reported as changed before the rebind is requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }
}
