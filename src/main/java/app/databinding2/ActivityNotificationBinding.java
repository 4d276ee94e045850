/*
 * Shows one ActivityModel as a row: a text label holds its name and a switch reflects
 * notificationSwitchOnOff(). The base class supplies the switch and the label, while this class
 * keeps the root layout itself. setActivity and invalidateAll record pending work in dirtyFlags
 * and request a rebind. executeBindings snapshots and clears those bits under the lock, then
 * writes the model's values to both views. Bit 1 marks a new model and bit 2 a full refresh.
 */
package app.databinding2;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ActivityModel;

public class ActivityNotificationBinding extends ActivitySwitchBinding {
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public ActivityNotificationBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the label and 2 the switch, as the casts in the
        // private constructor read them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ActivityNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Switch) bindings[2], (AppCompatTextView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.toggle.setTag((Object) null);
        this.label.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        ActivityModel model;
        long dirtyFlags2;
        boolean LNotificationSwitchOnOff = false;
        String activityName = null;
        // Taking and zeroing the bits under the lock lets a setActivity made during this pass
        // leave its bit for the next pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model = this.activity;
        long dirtyFlags3 = dirtyFlags2 & 3;
        if (dirtyFlags3 != 0) {
            // A null model leaves the switch off and the label text null.
            if (model != null) {
                LNotificationSwitchOnOff = model.notificationSwitchOnOff();
                activityName = model.getActivityName();
            }
            if (dirtyFlags3 != 0) {
                dirtyFlags2 |= LNotificationSwitchOnOff ? 8 : 4;
            }
        }
        // Either the model bit or the full-refresh bit repaints both views; e.g. a setActivity on
        // an idle binding gives 1 & 3 = 1.
        if ((dirtyFlags2 & 3) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, LNotificationSwitchOnOff);
            TextViewBindingAdapter.setText(this.label, activityName);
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
            // Assigning 2 replaces any pending model bit, which is harmless because mask 3 in
            // executeBindings covers 2 as well.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setActivity(ActivityModel model) {
        this.activity = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers of this binding are told of the change under property id 2 before the rebind
        // is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
