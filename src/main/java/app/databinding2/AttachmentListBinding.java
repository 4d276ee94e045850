/*
 * Binds an attachment list panel: mapBindings finds the container, close image and RecyclerView by
 * ID and passes them with the root to ImageListBinding. There are no bound variables, so the
 * single dirty flag only tracks whether a rebind is pending, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class AttachmentListBinding extends ImageListBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.files_constraint, 1);
        sViewsWithIds.put(R.id.closeimg, 2);
        sViewsWithIds.put(R.id.action_attachmentlist_recyclerview, 3);
    }

    public AttachmentListBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, then the three IDs listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private AttachmentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: slot 3 (the
        // RecyclerView) goes first and the root, slot 0, goes last.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[3], (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0]
            );
        this.containerLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x1 outright, rather than OR-ing it in, is enough because it is the only
                // flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
