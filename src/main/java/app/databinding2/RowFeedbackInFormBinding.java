/*
 * Holds references to every view of an in-form feedback row, found once through a 29-slot map. The
 * root ConstraintLayout is in slot 0 and 28 id-matched views are in slots 1–28. Those 28 views go
 * to the InFormFeedbackRowBinding superclass constructor, while the root stays in mboundView0. No
 * variables are bound, so the dirty flags only record that a rebind was requested, and
 * executeBindings just clears them.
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

public class RowFeedbackInFormBinding extends InFormFeedbackRowBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slots must be unique and below the
        // 29 passed to mapBindings; otherwise a view lands in the wrong slot or the array write
        // fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_cardview, 1);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_cardParent, 2);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_linHeader, 3);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtReferenceNO, 4);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_imgMore, 5);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_line, 6);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_informheader, 7);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_InRefNum, 8);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.kcsImageView_inTypeMore, 9);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_relParent2, 10);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_imgInOut, 11);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_imgPosNeg, 12);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtPI, 13);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_constLayFailedItems, 14);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtFailedItems, 15);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtFailedItemsCount, 16);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtCaptureDate, 17);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_flag, 18);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_relParent, 19);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtUserName, 20);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtDetail, 21);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_expand, 22);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.cvInFormSection, 23);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rvInFormSection, 24);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_relChat, 25);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_imgAction, 26);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtUnreadActionCount, 27);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.rowfeedback_txtLastAction, 28);
    }
    public long mDirtyFlags = -1L;
    /**
     * The root layout is kept here because the superclass constructor does not receive slot 0.
     */
    public final ConstraintLayout mboundView0;

    public RowFeedbackInFormBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the root slot plus the 28 ids above. Adding a view id means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private RowFeedbackInFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional. Each slot 1–28 is passed exactly once, in the superclass's
        // parameter order rather than slot order. Moving an index either fails the cast at runtime
        // or puts a view in the wrong field.
        super(bindingComponent, root, 0, (CardView) bindings[23], (AppCompatImageView) bindings[9],
                (ConstraintLayout) bindings[2], (CardView) bindings[1], (ConstraintLayout) bindings[14],
                (AppCompatTextView) bindings[22], (AppCompatImageView) bindings[18], (AppCompatImageView) bindings[26],
                (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[12],
                (AppCompatTextView) bindings[8], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[3],
                (View) bindings[6], (ConstraintLayout) bindings[25], (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[10], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16], (AppCompatTextView) bindings[28],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[27],
                (AppCompatTextView) bindings[20], (RecyclerView) bindings[24]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root carries a binding tag to clear; the other views were found by id.
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag used. The initial -1 is replaced here during construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // True only between a rebind request and the next executeBindings, since nothing
                // else sets the flags.
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views. Clearing the flags is what makes
            // hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
}
