/*
 * Wires the map detail header, a ConstraintLayout root holding a toolbar and a header text view,
 * and binds no data to them. Its dirty flag only records that a pass is due, and executeBindings
 * does nothing but clear it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class ToolbarMapDetailBindingImpl extends ToolbarMapDetailBinding
{

    public static final SparseIntArray viewIndexes;
    
    public final ConstraintLayout root;
    
    static {
        viewIndexes = new SparseIntArray();
        // The toolbar and header text take slots 1 and 2 of the three-slot array; slot 0 is the
        // root.
        viewIndexes.put(R.id.activity_common_toolbar, 1);
        viewIndexes.put(R.id.mapdetail_txtHeader, 2);
    }
    
    public long dirtyFlags = -1L;
    
    public ToolbarMapDetailBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, ToolbarMapDetailBindingImpl.viewIndexes));
    }
    
    // Takes the views that mapBindings found in the layout
    private ToolbarMapDetailBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (Toolbar)bindings[1], (AppCompatTextView)bindings[2]);
        (this.root = (ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings returns true until the
        // first executeBindings clears the flag.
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
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
