/*
 * Concrete binding for a user selection row whose single checkbox shows both the user's name and
 * their checked state. setUser stores the UserModel, raises bit 0x1 and requests a rebind, while
 * invalidateAll raises 0x2. executeBindings takes and clears the flags under a lock. When either
 * bit was set, it writes the checked state and the name into that same checkbox.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.UserModel;

public class UserCheckBinding2 extends UserCheckBinding  {

    // 0x1: user changed, 0x2: full rebind requested
    public long dirtyFlags = -1L;

    public UserCheckBinding2(DataBindingComponent bindings, View root) {
        // With null as the id map, the two views (root in slot 0, checkbox in slot 1) are found
        // without any id lookup.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 2, null, null));
    }

    private UserCheckBinding2(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0
                , (ConstraintLayout) views[0]
                , (AppCompatCheckBox) views[1]
                );

        this.rootLayout.setTag(null);

        // Clears the checkbox's tag after mapping, then registers this binding on the root under
        // the library's dataBinding key.
        this.selectCheckBox.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserModel user = this.user;

        String userName = null;

        // These defaults apply when the user is null: the box is unchecked and its text set to
        // null, so a reused row does not keep the previous user's state.
        boolean booleanUserIsChecked = false;

        // For example, flags of 0x1 after setUser or 0x2 after invalidateAll pass the 0x3 mask; a
        // zero snapshot skips both writes.
        if ((dirtyFlags & 0x3L) != 0) {

            if(user != null) {
                userName = user.getName();
                booleanUserIsChecked = user.isChecked();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                // Both writes target the same view, because a checkbox is a text view that carries
                // its own label.
                CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, booleanUserIsChecked);

                TextViewBindingAdapter.setText(this.selectCheckBox, userName);

            }
        }
    }

    @Override
    public void setUser(UserModel user) {
        // Stored before the flag is raised, so the rebind that follows reads this user.
        this.user = user;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

}
