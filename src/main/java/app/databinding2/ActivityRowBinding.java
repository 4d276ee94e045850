/*
 * Binds one row's text to an ActivityModel. setActivity stores the model and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and the framework later calls executeBindings, which copies the
 * activity name into nameText when either bit is set. The bits live in mDirtyFlags and are only
 * touched inside synchronized(this). The constructor maps two views, stores the binding on the
 * root view and invalidates everything, so the first pass always binds the text.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ActivityModel;

public class ActivityRowBinding extends ActivityRowBaseBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Pending-change bits, read and written only under the object's lock; any nonzero value counts
     * as pending. The constructor overwrites this starting value through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ActivityRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's views into a two-slot array with no id table: slot 0
        // becomes rootLayout and slot 1 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ActivityRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];

        rootLayout.setTag(null);
        // Storing the binding on the root view under the library's dataBinding tag lets it be
        // found again from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is replaced; 0x2 still falls inside the
            // 0x3 mask, so the next pass rebinds the text anyway.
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
        // Snapshot and clear under the lock, then bind from the local copy; a setActivity that
        // lands during binding sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one model even if setActivity swaps it
        // meanwhile.
        ActivityModel activity = this.activity;
        java.lang.String activityActivityName = null;
        boolean activityJavaLangObjectNull = false;
        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the name is
        // read; with a null activity it stays null and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {


            activityJavaLangObjectNull = (activity) != (null);
            if (activityJavaLangObjectNull) {


                activityActivityName = activity.getActivityName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, activityActivityName);
        }
    }

    @Override
    public void setActivity(ActivityModel Activity) {
        this.activity = Activity;


        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the property with id 14 as changed, then asks for a rebind so executeBindings
        // runs later rather than inline.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
}
