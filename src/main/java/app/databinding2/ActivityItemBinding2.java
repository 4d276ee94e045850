/*
 * Shows one ActivityModel in a checkbox, with the model's name as the checkbox text and its
 * checked state as the tick. setActivity and invalidateAll only record work as bits in dirtyFlags
 * and ask for a rebind. executeBindings later takes those bits and writes the model's values onto
 * the checkbox. Bit 1 means a new model and bit 2 means a full refresh, and dirtyFlags is touched
 * only while holding the binding's own lock.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ActivityModel;

public class ActivityItemBinding2 extends ActivityItemBinding {
    public long dirtyFlags;

    public ActivityItemBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the inflated layout: slot 0 is the root layout
        // and slot 1 the checkbox, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatCheckBox) bindings[1]);
        // -1 sets every bit; invalidateAll below then sets the flags to the full-refresh bit 2 and
        // schedules the first pass.
        this.dirtyFlags = -1;
        this.root.setTag((Object) null);
        this.checkBox.setTag((Object) null);
        // Tagging the root with this binding under the library's dataBinding id lets the binding
        // be looked up again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        ActivityModel model;
        long dirtyFlags2;
        synchronized (this) {
            // Copying and zeroing under the lock means a setActivity arriving during this pass
            // sets fresh bits and triggers another pass, instead of being cleared unseen.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model = this.activity;
        String activityName = null;
        boolean activityModelIsChecked = false;
        // Mask 3 covers both bits, so a new model or a full refresh repaints; e.g. after
        // invalidateAll the flags are 2, and 2 & 3 = 2 is nonzero.
        long dirtyFlags3 = dirtyFlags2 & 3;
        // With a null model the defaults stay, so the box is unticked and its text is set to null.
        if (dirtyFlags3 != 0 && model != null) {
            activityName = model.getActivityName();
            activityModelIsChecked = model.isChecked();
        }
        if (dirtyFlags3 != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, activityModelIsChecked);
            TextViewBindingAdapter.setText(this.checkBox, activityName);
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
            // This assigns rather than ORs, so a pending model bit is replaced by 2; the mask in
            // executeBindings covers 2 as well, so the model is still rewritten.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void setActivity(ActivityModel activity) {
        this.activity = activity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
