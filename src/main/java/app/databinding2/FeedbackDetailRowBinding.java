/*
 * Maps a feedback detail row's four views into its base binding. No variables are bound, so
 * executeBindings only clears the pending bits. VIEW_IDS tells mapBindings which view ids land in
 * slots 1 to 3, and slot 0, the one slot not listed, is cast to ConstraintLayout. The constructor
 * ends with invalidateAll, so one empty pass is scheduled before the binding settles.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class FeedbackDetailRowBinding extends FeedbackDetailBaseBinding {
    /**
     * Id-to-slot table filled once in the static block, shared by every instance and passed to
     * mapBindings.
     */
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    public FeedbackDetailRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 4 covers the highest slot in VIEW_IDS, 3, plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private FeedbackDetailRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow VIEW_IDS: bindings[1] is the txt_lbl text, [2] the constView layout and [3]
        // the graphic image; each cast must match the view type at that id.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (ConstraintLayout) bindings[2]
                , (AppCompatImageView) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(mDirtyFlags == 0);
        }
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, yet the bits still have to be cleared, or hasPendingBindings would
        // keep reporting true.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.row_feedbackdetail_txt_lbl, 1);
        VIEW_IDS.put(R.id.row_feedbackdetail_constView, 2);
        VIEW_IDS.put(R.id.row_feedbackdetail_imgGraphicImage, 3);
    }
}
