package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ActivityModel;

public class ActivityEditBinding extends ActivityBinding {

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;
    // writes the edited number of days back into the bound activity
    public InverseBindingListener lastDaysListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(ActivityEditBinding.this.editText);
            ActivityModel model = ActivityEditBinding.this.mActivity;
            // With no bound activity, the entered text is dropped.
            if (model != null) {
                int lastDays = model.getLastDays();
                // Integer.parseInt also rejects empty text and values outside int range, and those
                // keep the previous value. For example, "12" stores 12, while "" or "99999999999"
                // leaves the value as it was.
                try {
                    lastDays = Integer.parseInt(text);
                } catch (NumberFormatException ignored) {
                    // not a number: keep the previous value
                }
                model.setLastDays(lastDays);
            }
        }
    };

    @Override
    public void executeBindings() {
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        com.talvatec.data.ActivityModel model = null;
        model = mActivity;
        int lastDays = 0;
        java.lang.String lastDaysText = null;
        java.lang.String activityName = null;
        long modelDirty = 0L;
        // Bit 1 comes from setActivity and bit 2 from invalidateAll(). Either bit refreshes both texts.
        modelDirty = (flags) & (3L);
        if (modelDirty != 0) {
            if (model != null) {
                lastDays = model.getLastDays();
                activityName = model.getActivityName();
            }
            // A null activity leaves lastDays at 0, so the edit text shows "0" and the name is
            // null.
            lastDaysText = "" + lastDays;
        }

        if (modelDirty != 0) {
            TextViewBindingAdapter.setText(this.editText, lastDaysText);
            TextViewBindingAdapter.setText(this.textView, activityName);
        }
        // Only invalidateAll() sets bit 2, so the listener is attached on the initial pass and not again on
        // each setActivity.
        if ((flags & 2) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, lastDaysListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public ActivityEditBinding(DataBindingComponent component, View v) {
        // The 3 covers the root at index 0, the text view at 1 and the edit text at 2. No id map
        // is passed.
        this(component, v, ViewDataBinding.mapBindings(component, v, 3, null, null));
    }

    // views from the layout by index; index 0 is the root
    private ActivityEditBinding(DataBindingComponent component, View v, Object[] views) {
        super(component, v, 0
                , (AppCompatEditText) views[2]
                , (AppCompatTextView) views[1]
        );
        dirtyFlags = -1;
        editText.setTag(null);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        textView.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * The field is assigned before bit 1 is raised, so the next executeBindings() reads this activity.
     */
    @Override
    public void setActivity(ActivityModel activity) {
        this.mActivity = activity;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
