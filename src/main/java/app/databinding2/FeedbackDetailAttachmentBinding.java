package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class FeedbackDetailAttachmentBinding extends AttachmentImageRowBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a pass is pending. h() sets it to 1 and c() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        // Slots 1 and 2 come from this id map. Slot 0 is not listed, yet the constructor casts it
        // to ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowFeedbackDetailAttachmentImage, 1);
        sViewsWithIds.put(R.id.rowFeedbackDetailAttachmentTxtFileName, 2);
    }

    public FeedbackDetailAttachmentBinding(f.l.d component, View view) {
        // Three slots cover the highest mapped slot, 2.
        this(component, view, ViewDataBinding.k(component, view, 3, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private FeedbackDetailAttachmentBinding(f.l.d component, View view, Object[] bindings) {
        super(component, view, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0]);

        this.layoutRoot.setTag(null);
        view.setTag(f.l.i.a.dataBinding, this);
        this.h();
    }

    @Override
    public void c() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean f() {
        synchronized (this) {
            boolean flag = this.mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    public void h() {
        synchronized (this) {
            // Bit 1 marks a full refresh. Nothing in c() reads it beyond clearing it.
            this.mDirtyFlags = 1;
        }
        this.m();
    }
}
