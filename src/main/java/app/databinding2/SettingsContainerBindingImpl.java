/*
 * Wires the settings layout, a ConstraintLayout root with one mapped frame layout, and binds no
 * data. The dirty flag only records whether a pass is due. invalidateAll sets it and requests a
 * rebind, hasPendingBindings reports it, and executeBindings clears it with nothing else to do.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class SettingsContainerBindingImpl extends SettingsContainerBinding
{

    public static final SparseIntArray viewIndexes;
    
    public final ConstraintLayout root;
    
    static {
        viewIndexes = new SparseIntArray();
        // This id takes slot 1 of the two-slot mapBindings array; slot 0 is the root.
        viewIndexes.put(R.id.settings_container, 1);
    }
    
    public long dirtyFlags = -1L;
    
    public SettingsContainerBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, SettingsContainerBindingImpl.viewIndexes));
    }
    
    // Takes the views that mapBindings found in the layout
    private SettingsContainerBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (FrameLayout)bindings[1]);
        (this.root = (ConstraintLayout)bindings[0]).setTag(null);
        // Registers this binding on the root view under the library's dataBinding tag, so the
        // binding can be found from the view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no bound variables, a single bit is enough to mark a pass as due.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
