/*
 * Shows or hides a row's attachment image from a Boolean hidden value. setHidden stores the value,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings turns
 * the value into a visibility and applies it when either bit is set. VIEW_IDS places the two
 * listed ids in slots 2 and 3 of the four-slot view array.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class RowDialogBinding extends RowAttachmentImgBinding {
    public static final SparseIntArray VIEW_IDS;

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public RowDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private RowDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (AppCompatImageView) bindings[1]
                , (ConstraintLayout) bindings[2]
        );
        // Slot 0 is not in VIEW_IDS; it is kept here as rootLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];

        rootLayout.setTag(null);
        attachmentImage.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setHidden during this pass schedules a new one
        // instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one value.
        Boolean hidden = this.hidden;
        int hiddenViewVISIBLEAttachmentImageVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            boolean safeUnboxHidden = false;

            // safeUnbox turns a null Boolean into false, so a never-set or null hidden shows the
            // image.
            safeUnboxHidden = safeUnbox(hidden);
            if (safeUnboxHidden) {


                dirtyFlags |= 0x8L;
            } else {


                dirtyFlags |= 0x4L;
            }


            // Example: hidden = true gives View.GONE, so the image takes no space; false or null
            // gives View.VISIBLE.
            hiddenViewVISIBLEAttachmentImageVISIBLE = ((safeUnboxHidden)) ? (View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.attachmentImage.setVisibility(hiddenViewVISIBLEAttachmentImageVISIBLE);
        }
    }

    @Override
    public void setHidden(Boolean Hidden) {
        this.hidden = Hidden;


        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the property with id 21 as changed, then schedules a rebind.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.row_dialog_relative, 2);
        VIEW_IDS.put(R.id.row_dialog_attachment, 3);
    }
}
