/*
 * Holds references to every view of an in/out feedback row, found once through a 37-slot map. Slot
 * 0 is the root layout and slots 1–36 come from view ids. All 37 entries, root included, go to the
 * FeedbackListRowBinding superclass constructor, so this class keeps no view fields of its own.
 * Nothing is bound from data: invalidateAll only raises dirty bit 0x1 and schedules a rebind, and
 * executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RowFeedbackInOutBinding extends FeedbackListRowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1–36 in layout order. Slot 0 is left for the root, which is found by
        // its layout tag rather than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_cardview, 1);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_cardParent, 2);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_linHeader, 3);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowInOutFormTxtRefNo, 4);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowInOutFormImgStatusIcon, 5);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowInOutFormTxtStatusDateTime, 6);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowInOutFormImgMobiLink, 7);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowInOutFormImgResolveUnResolve, 8);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowInOutFormImgMore, 9);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_line, 10);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_informheader, 11);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_InRefNum, 12);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.kcsImageView_inTypeMore, 13);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_relParent2, 14);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_imgInOut, 15);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_imgPosNeg, 16);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtPI, 17);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_constLayFailedItems, 18);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtFailedItems, 19);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtFailedItemsCount, 20);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtCaptureDate, 21);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_flag, 22);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_relParent, 23);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.arrowLeft, 24);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtUserName, 25);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtDetail, 26);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_expand, 27);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.cvOutFormSection, 28);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rvOutFormSection, 29);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_relChat, 30);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_imgAction, 31);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtUnreadActionCount, 32);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtLastAction, 33);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.inFormBindView, 34);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_imgBind, 35);
        // The last slot is 36, which fits the 37-slot array created by the public constructor.
        sViewsWithIds.put(com.talvatec.hulamin.R.id.inOutFormRcycler, 36);
    }
    public long mDirtyFlags = -1L;

    public RowFeedbackInOutBinding(DataBindingComponent bindingComponent, View root) {
        // The count is one more than the highest slot in sViewsWithIds. Both must change together
        // when a view id is added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }

    private RowFeedbackInOutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot 0–36 appears exactly once, in superclass parameter order rather than slot
        // order; slot 0 is passed second. A reordered index pointing at another widget type only
        // shows up as a ClassCastException when the binding is constructed. One pointing at the
        // same type silently swaps two fields.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[24], (ConstraintLayout) bindings[0],
                (CardView) bindings[28], (ConstraintLayout) bindings[34], (RecyclerView) bindings[36],
                (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[9],
                (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[2], (CardView) bindings[1],
                (ConstraintLayout) bindings[18], (AppCompatTextView) bindings[27], (AppCompatImageView) bindings[22],
                (AppCompatImageView) bindings[31], (AppCompatImageView) bindings[35], (AppCompatImageView) bindings[15],
                (AppCompatImageView) bindings[16], (AppCompatTextView) bindings[12], (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[3], (View) bindings[10], (ConstraintLayout) bindings[30],
                (ConstraintLayout) bindings[23], (ConstraintLayout) bindings[14], (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20],
                (AppCompatTextView) bindings[33], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[32],
                (AppCompatTextView) bindings[25], (RecyclerView) bindings[29]);
        // Only one view has its tag cleared. The root is the sole view located by tag, and every
        // other slot is matched by id.
        this.headerLayout.setTag(null);
        // Registers this binding on the root view so the data binding library can return it for
        // that view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 marks a full refresh. It also replaces the -1 set at field initialisation before
            // the constructor returns.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind has been requested but executeBindings has not yet run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // This only clears the flag; no view is written from data here.
            mDirtyFlags = 0;
        }
    }
}
