/*
 * Wires the camera screen's views into a data binding that has no bound variables. The constructor
 * maps the layout once into a slot array, passes the typed views up to CameraBinding, tags the
 * root with this binding and schedules a first pass. The dirty flag only records that a pass is
 * due. executeBindings() clears it without writing to any view, and hasPendingBindings() reports
 * whether it is still set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;
import com.otaliastudios.cameraview.CameraView;

/**
 * Binding for the camera layout. It has no variables to bind, so only invalidateAll() ever sets a flag.
 */
public class CameraBinding2 extends CameraBinding {
    /**
     * Maps each layout view id to its slot in the array that mapBindings builds. Slot 0 is not
     * listed here, so the numbers must stay in step with the indexes cast in the private
     * constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.camera, 1);
        viewIds.put(R.id.flash_torch, 2);
        viewIds.put(R.id.status, 3);
        viewIds.put(R.id.actions_layout, 4);
        viewIds.put(R.id.videoSwitch, 5);
        viewIds.put(R.id.cameraCapture, 6);
        viewIds.put(R.id.cameraSwitch, 7);
    }

    public long dirtyFlags;

    public CameraBinding2(DataBindingComponent bindingComponent, View root) {
        // 8 is the slot count: slots 1 to 7 come from viewIds above, plus slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    // The layout's views are mapped once and shared by all constructor arguments
    private CameraBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[0], (CameraView) bindings[1], (AppCompatImageButton) bindings[6], (AppCompatImageButton) bindings[7], (AppCompatImageButton) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5]);
        // invalidateAll() below replaces this with 1L.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stored under the library's dataBinding key, which is separate from the plain tag cleared
        // just above, so the binding can be found from its root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass. hasPendingBindings() then
            // returns false until invalidateAll() runs again.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
