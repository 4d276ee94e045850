/*
 * Holds the views of a camera dialog layout that embeds a shared dialog header through an include,
 * and binds no variables of its own. Its only binding work is keeping the included header in step:
 * invalidation, the pending check and each pass are all forwarded to the header's binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class CameraDialogBinding extends ListHeaderBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout root;
    public long dirtyFlags;

    static {
        // The root at index 0 includes common_dialog_header, whose binding lands in slot 1 of the
        // seven slots.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(0, new String[]{"common_dialog_header"}, new int[]{1}, new int[]{R.layout.common_dialog_header});
        // Slots 2 to 6 hold the dialog's views that carry no binding expressions.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_camera_dialog, 2);
        viewsWithIds.put(R.id.camera_view, 3);
        viewsWithIds.put(R.id.tv_image_dialog, 4);
        viewsWithIds.put(R.id.view_image, 5);
        viewsWithIds.put(R.id.tv_attachment_dialog, 6);
    }

    public CameraDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
                includedLayouts, viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private CameraDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped array is handed over in the parent constructor's parameter order rather than
        // slot order; slot 1 is the header binding.
        super(bindingComponent, root, 1,
                (View) bindings[3],
                (ImageTextBinding) bindings[1],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[4],
                (View) bindings[5]
        );
        // All bits are set only until invalidateAll narrows them to bit 2.
        this.dirtyFlags = -1;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only local bit; with no bound variables it serves only the pending
            // check.
            this.dirtyFlags = 2;
        }
        // The header is invalidated too, so a full refresh here also refreshes the header.
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here.
        return this.header.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        // With no local values to apply, the pass only clears the bits and then flushes the
        // header, which tracks its own changes.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        this.header.executePendingBindings();
    }
}
