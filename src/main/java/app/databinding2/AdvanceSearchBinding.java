/*
 * Binds the advanced-search filter sheet's views to the fields of OptionsFormBinding, from the
 * header's reset and cancel controls through the read, form-type, activity, user, date and status
 * filters to the apply button. The binding has no variables: the constructor maps the tree once,
 * tags the root with this binding and calls invalidateAll(), and executeBindings() only clears the
 * pending flag. This class attaches no behaviour to the controls; it only supplies them to the
 * superclass fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class AdvanceSearchBinding extends OptionsFormBinding {

    /**
     * Slot numbers 1 to 42 run in order through this block, and the private constructor reads each
     * view back by the same number, so a change to an entry here must be matched by the index used
     * in that constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a pass is pending. invalidateAll() sets it to 1 and executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filterHeaderView, 1);
        sViewsWithIds.put(R.id.commonHeaderResetBtn, 2);
        sViewsWithIds.put(R.id.commonHeaderTitle, 3);
        sViewsWithIds.put(R.id.commonHeaderCancelIv, 4);
        sViewsWithIds.put(R.id.headerDividerView1, 5);
        sViewsWithIds.put(R.id.filterScrollView, 6);
        sViewsWithIds.put(R.id.redUnreadTitleLayout, 7);
        sViewsWithIds.put(R.id.redUnreadTitle, 8);
        sViewsWithIds.put(R.id.redUnreadRg, 9);
        sViewsWithIds.put(R.id.redUnreadAll, 10);
        sViewsWithIds.put(R.id.redUnreadRead, 11);
        sViewsWithIds.put(R.id.redUnreadUnread, 12);
        sViewsWithIds.put(R.id.formTypeLayout, 13);
        sViewsWithIds.put(R.id.formTypeTitle, 14);
        sViewsWithIds.put(R.id.formTypeRg1, 15);
        sViewsWithIds.put(R.id.formType_All, 16);
        sViewsWithIds.put(R.id.formType_In, 17);
        sViewsWithIds.put(R.id.formType_Out, 18);
        sViewsWithIds.put(R.id.formType_chat, 19);
        sViewsWithIds.put(R.id.selActivityLayout, 20);
        sViewsWithIds.put(R.id.activityTitle, 21);
        sViewsWithIds.put(R.id.selectedActivity, 22);
        sViewsWithIds.put(R.id.userLayout, 23);
        sViewsWithIds.put(R.id.userTitle, 24);
        sViewsWithIds.put(R.id.selectedUsers, 25);
        sViewsWithIds.put(R.id.dateTimeView, 26);
        sViewsWithIds.put(R.id.dateTimeLabel, 27);
        sViewsWithIds.put(R.id.dateLayout, 28);
        sViewsWithIds.put(R.id.tvFromDate, 29);
        sViewsWithIds.put(R.id.tvFromDateValue, 30);
        sViewsWithIds.put(R.id.timeLayout, 31);
        sViewsWithIds.put(R.id.tvEndDate, 32);
        sViewsWithIds.put(R.id.tvEndDateValue, 33);
        sViewsWithIds.put(R.id.statusLayout, 34);
        sViewsWithIds.put(R.id.statusTitle, 35);
        sViewsWithIds.put(R.id.statusRg, 36);
        sViewsWithIds.put(R.id.status_All, 37);
        sViewsWithIds.put(R.id.status_Resolved, 38);
        sViewsWithIds.put(R.id.status_Unresolved, 39);
        sViewsWithIds.put(R.id.flagCheckBox, 40);
        sViewsWithIds.put(R.id.bottomApplyView, 41);
        sViewsWithIds.put(R.id.advancesearch_btnApply, 42);
    }

    public AdvanceSearchBinding(DataBindingComponent component, View view) {
        // 43 slots: the ids fill 1 to 42, and slot 0, which no id maps, comes from the root's
        // layout tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 43, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private AdvanceSearchBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order. The form-type
        // options at slots 16 to 19 are cast to checkboxes and their container at slot 15 to a
        // ConstraintLayout, so unlike the read and status choices no RadioGroup holds them. A cast
        // that does not match the layout's view type throws while the binding is built.
        super(component, view, 0, (AppCompatTextView) bindings[21], (ConstraintLayout) bindings[0], (AppCompatButton) bindings[42], (ConstraintLayout) bindings[41], (AppCompatImageView) bindings[4], (AppCompatButton) bindings[2], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[28], (AppCompatTextView) bindings[27], (CardView) bindings[26], (ConstraintLayout) bindings[1], (NestedScrollView) bindings[6], (AppCompatCheckBox) bindings[40], (AppCompatCheckBox) bindings[16], (AppCompatCheckBox) bindings[19], (AppCompatCheckBox) bindings[17], (CardView) bindings[13], (AppCompatCheckBox) bindings[18], (ConstraintLayout) bindings[15], (AppCompatTextView) bindings[14], (View) bindings[5], (AppCompatRadioButton) bindings[10], (AppCompatRadioButton) bindings[11], (RadioGroup) bindings[9], (AppCompatTextView) bindings[8], (CardView) bindings[7], (AppCompatRadioButton) bindings[12], (CardView) bindings[20], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[25], (AppCompatRadioButton) bindings[37], (CardView) bindings[34], (AppCompatRadioButton) bindings[38], (RadioGroup) bindings[36], (AppCompatTextView) bindings[35], (AppCompatRadioButton) bindings[39], (ConstraintLayout) bindings[31], (AppCompatTextView) bindings[32], (AppCompatTextView) bindings[33], (AppCompatTextView) bindings[29], (AppCompatTextView) bindings[30], (CardView) bindings[23], (AppCompatTextView) bindings[24]);

        // Clears the tag that mapBindings() read on the root, so the view no longer carries it
        // once mapped.
        this.root.setTag(null);
        // Stores this binding on the root under the library's binding key, so it can be found from
        // the view later.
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
            // Read under the same lock that invalidateAll() and executeBindings() use for their
            // writes, so it never sees a half-written flag word.
            boolean flag = this.mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh. Nothing in executeBindings() reads it beyond clearing it.
            this.mDirtyFlags = 1;
        }
        // Comes after the flag is set, so the scheduled pass finds work to clear.
        this.requestRebind();
    }
}
