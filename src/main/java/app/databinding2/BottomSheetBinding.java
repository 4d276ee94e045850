/*
 * Holds the 22 views of a bottom-sheet layout for BottomSheetBindingBase, with no model and no
 * bound values. The constructor maps the views into an array by id through viewIndexMap. The
 * dirty-flag methods only track whether a rebind was requested.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class BottomSheetBinding extends BottomSheetBindingBase {

    /**
     * Slots 1 to 21 come from this map; slot 0 is the root, which the constructor casts to
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIndexMap;
    /**
     * Set to 1 by invalidateAll until executeBindings clears it; no other bit is used.
     */
    public long mDirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.firstRow, 1);
        viewIndexMap.put(R.id.bottomsheet_snapshot, 2);
        viewIndexMap.put(R.id.bottomsheet_map, 3);
        viewIndexMap.put(R.id.bottomsheet_transfer, 4);
        viewIndexMap.put(R.id.bottomsheet_copy, 5);
        viewIndexMap.put(R.id.bottomsheet_delete, 6);
        viewIndexMap.put(R.id.dividerView1, 7);
        viewIndexMap.put(R.id.row2, 8);
        viewIndexMap.put(R.id.bottomsheet_mobilink, 9);
        viewIndexMap.put(R.id.bottomsheet_edit, 10);
        viewIndexMap.put(R.id.bottomsheet_resend, 11);
        viewIndexMap.put(R.id.bottomsheet_flag, 12);
        viewIndexMap.put(R.id.bottomsheet_recursion, 13);
        viewIndexMap.put(R.id.bottomsheet_remove_statistics, 14);
        viewIndexMap.put(R.id.dividerView2, 15);
        viewIndexMap.put(R.id.row3, 16);
        viewIndexMap.put(R.id.bottomsheet_edit_history, 17);
        viewIndexMap.put(R.id.bottomsheet_history, 18);
        viewIndexMap.put(R.id.bottomsheet_readHistory, 19);
        viewIndexMap.put(R.id.bottomsheet_email_history, 20);
        viewIndexMap.put(R.id.bottomsheet_btnCancel, 21);
    }

    private BottomSheetBinding(DataBindingComponent bindingComponent, View $root, Object[] bindings) {
        // Each slot is cast to the type BottomSheetBindingBase expects at that argument position,
        // so this order must match its constructor. A mismatched type fails with a
        // ClassCastException.
        super(bindingComponent, $root, 0, (AppCompatButton) bindings[21], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[17], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (View) bindings[7], (View) bindings[15], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[8], (ConstraintLayout) bindings[16]);
        // invalidateAll at the end of the constructor replaces this with 1.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        $root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public BottomSheetBinding(DataBindingComponent bindingComponent, View $root) {
        // 22 gives one slot for each index from 0 to 21.
        this(bindingComponent, $root, ViewDataBinding.mapBindings(bindingComponent, $root, 22, null, viewIndexMap));
    }

    @Override
    public void executeBindings() {
        // There is nothing to write to the views, so a pass only clears the pending bit, which
        // makes hasPendingBindings false again.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
