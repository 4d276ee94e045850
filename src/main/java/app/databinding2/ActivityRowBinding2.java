/*
 * Binds one ActivityModel to a list row. The constructor maps the inflated views into an 11-slot
 * array through sViewsWithIds, hands them to the base binding and calls invalidateAll() to request
 * a first full bind. setActivity() stores the model, raises flag 0x1 and requests a rebind.
 * executeBindings() later takes and clears the flags under the object lock. When 0x1 or 0x2 is
 * set, it writes the activity name, the badge count and the unresolved count as text, and picks a
 * badge background by whether the count is zero. mDirtyFlags is the state that the setter,
 * invalidateAll(), hasPendingBindings() and executeBindings() share.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ActivityModel;
import com.talvatec.hulamin.R;

/**
 * Row for one ActivityModel. Flag bits: 0x1 activity, 0x2 set by invalidateAll(). Slots 1 to 3 have no id
 * entry; they are the bound text views whose tags the constructor clears.
 */
public class ActivityRowBinding2 extends ActivityListRowBinding  {


    /**
     * Maps each layout id to its slot in the bindings array, so mapBindings() can place every view
     * that carries one of these ids.
     */
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootConstraintLayout;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activityDragicon, 10);
        sViewsWithIds.put(R.id.chat_image, 8);
        sViewsWithIds.put(R.id.maincontainer, 5);
        sViewsWithIds.put(R.id.rowActivitiesLinearMain, 4);
        sViewsWithIds.put(R.id.rowActivityImage, 7);
        sViewsWithIds.put(R.id.rowactivity_rltvactivityimage, 6);
        sViewsWithIds.put(R.id.row_activities_txtUnresolved, 9);
    }

    public ActivityRowBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the root at 0, the three bound text views and the seven id entries at
        // indexes 4 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the base constructor's parameter order; a slot holding a different
        // view type fails here with ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[10],(AppCompatTextView) bindings[8],(ConstraintLayout) bindings[5],(LinearLayout) bindings[4],(AppCompatTextView) bindings[1],(AppCompatTextView) bindings[9],(ImageView) bindings[7],(AppCompatTextView) bindings[2],(AppCompatTextView) bindings[3],(RelativeLayout) bindings[6]);
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        // The three text views cleared here are the ones executeBindings() writes to.
        this.dateText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        // Stores this binding on the root view under the library's dataBinding key, so the binding
        // can later be looked up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Must come last, because it relies on the fields set above and schedules the first full
        // bind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step. A setter that runs during the bind
        // then sets fresh bits and causes another pass, instead of its change being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityBadgeCount;
        java.lang.String activityUnresolved;
        java.lang.String activityActivityName = null;
        ActivityModel activity = this.activity;
        Drawable badgeBackground;

        // 0x3 covers an activity change or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            int badgeCount;
            int unresolved;
            if (activity != null) {
                // read activity.unresolved
                unresolved = activity.getUnresolved();
                // read activity.activityName
                activityActivityName = activity.getActivityName();
                // read activity.badgeCount
                badgeCount = activity.getBadgeCount();
            } else {
                // A null activity binds as a null name and counts of 0.
                badgeCount = 0;
                unresolved = 0;
            }
            // read String.valueOf(activity.unresolved)
            activityUnresolved = java.lang.String.valueOf(unresolved);
            // read String.valueOf(activity.badgeCount)
            activityBadgeCount = java.lang.String.valueOf(badgeCount);
            // Example: badgeCount 5 gives the text "5" and the unread indicator background;
            // badgeCount 0 gives "0" and the plain number background. Negative counts also count
            // as non-zero.
            boolean activityBadgeCountNotZero = badgeCount != 0;
            if(activityBadgeCountNotZero) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            // unread indicator when there is a badge count, plain number background otherwise
            badgeBackground = AppCompatResources.getDrawable(this.subtitleText.getContext(), activityBadgeCountNotZero ? R.drawable.drawable_unreadaction_indicator : R.drawable.drawable_number_indication);
        } else {
            // These nulls are never applied, because the writing block below tests the same 0x3
            // mask.
            badgeBackground = null;
            activityUnresolved = null;
            activityBadgeCount = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, activityActivityName);
            this.subtitleText.setBackground(badgeBackground);
            TextViewBindingAdapter.setText(this.subtitleText, activityBadgeCount);
            TextViewBindingAdapter.setText(this.detailText, activityUnresolved);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the all-ones start value, counts as pending.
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
            // Assigns rather than ORs, because 0x2 alone already passes every 0x3 test and brings
            // a full rebind.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setActivity(@Nullable ActivityModel activity) {
        // The field is written before the flag is raised, so the scheduled pass reads the new
        // model. notifyPropertyChanged(12) then informs property listeners, and requestRebind()
        // schedules the pass.
        this.activity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


}
