/*
 * Binds a dialog layout whose root holds one included header layout, a RecyclerView, two buttons
 * and a ConstraintLayout area, and hands them to the ListFooterBinding superclass. The dialog
 * binds no variables of its own. Refreshing it only clears its flags and forwards the work to the
 * included header binding, which is also asked whether it has pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class GroupDialogBinding extends ListFooterBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Six slots: the root in 0, the header include's binding in 1, and id-matched views in
        // 2–5. mapBindings gets the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits inside the slot-0 view and its binding is stored in slot 1, so
        // bindings[1] holds a binding object rather than a View.
        sIncludes.setIncludes(0, new String[]{"common_dialog_header"}, new int[]{1}, new int[]{com.talvatec.hulamin.R.layout.common_dialog_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.talvatec.hulamin.R.id.dialogdelaytime_linear, 2);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.group_recyclerview, 3);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.dialoggroupfields_btnAttach, 4);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.dialogGroup_btnSubmit, 5);
    }


    public GroupDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GroupDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageTextBinding) bindings[1], (ConstraintLayout) bindings[0],
                (AppCompatButton) bindings[5], (ConstraintLayout) bindings[2], (AppCompatButton) bindings[4],
                (RecyclerView) bindings[3]);
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh bit. The header is invalidated too, so one rebind redraws
            // both layouts.
            mDirtyFlags = 0x2L;
        }
        footerInner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header alone makes this return true, even when this dialog's own
        // flags are zero.
        if (footerInner.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // runs the included header's bindings
        footerInner.executePendingBindings();
    }
}
