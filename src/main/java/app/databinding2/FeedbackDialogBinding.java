/*
 * Binds a feedback dialog's views, a header with title and close image plus four text options
 * split by divider views, to the fields of InfoBinding. No variables are bound: construction maps
 * the views, invalidateAll() marks one pending pass and executeBindings() just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class FeedbackDialogBinding extends InfoBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a pass is pending. invalidateAll() sets it to 1 and executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerShortView, 1);
        sViewsWithIds.put(R.id.home_txtTitle, 2);
        sViewsWithIds.put(R.id.rowfeedbacklist_close, 3);
        sViewsWithIds.put(R.id.topviewline, 4);
        sViewsWithIds.put(R.id.dialog_activity_menu_feedback_txtForm, 5);
        sViewsWithIds.put(R.id.dividerView1, 6);
        sViewsWithIds.put(R.id.dialog_activity_menu_feedback_txtResponse, 7);
        sViewsWithIds.put(R.id.dividerView2, 8);
        sViewsWithIds.put(R.id.dialog_activity_menu_feedback_txtAction, 9);
        sViewsWithIds.put(R.id.dividerView3, 10);
        sViewsWithIds.put(R.id.dialog_activity_menu_feedback_txtActionEveryOne, 11);
    }

    public FeedbackDialogBinding(DataBindingComponent component, View view) {
        // 12 slots: the ids fill 1 to 11, and slot 0 comes from the layout's tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 12, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private FeedbackDialogBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the superclass constructor, not slot order: the four option texts
        // first, then the three dividers, the header views, the root at slot 0 and the top line.
        super(component, view, 0, (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (View) bindings[6], (View) bindings[8], (View) bindings[10], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[0], (View) bindings[4]);

        this.rootLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = this.mDirtyFlags != 0L;
            // Read under the lock that invalidateAll() and executeBindings() use for their writes,
            // so the result matches the last completed write.
            return flag;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh. Nothing in executeBindings() reads it beyond clearing it.
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }
}
