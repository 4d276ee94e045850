/*
 * Binds the two views of an attachment row, an image and a file-name text, to the fields of
 * AttachmentImageRowBinding. There are no variables, so the dirty flag only records whether the
 * pass after construction or after invalidateAll() is still pending.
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

public class FeedbackDetailAttachmentBinding extends AttachmentImageRowBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a pass is pending. invalidateAll() sets it to 1 and executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowFeedbackDetailAttachmentImage, 1);
        sViewsWithIds.put(R.id.rowFeedbackDetailAttachmentTxtFileName, 2);
    }

    public FeedbackDetailAttachmentBinding(DataBindingComponent component, View view) {
        // 3 slots: the two ids fill 1 and 2, and slot 0 is filled from the layout's tag.
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private FeedbackDetailAttachmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0]);

        this.layoutRoot.setTag(null);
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
        // Comes after the flag is set, so the scheduled pass sees pending work.
        this.requestRebind();
    }
}
