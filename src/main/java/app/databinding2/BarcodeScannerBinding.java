/*
 * Concrete binding for the barcode scanner layout. Its root ConstraintLayout includes
 * common_toolbar, and the constructor maps three slots once: the root at 0, the toolbar binding at
 * 1 and the scanner view found by id at 2. It hands slots 1 and 2 to the base class and marks the
 * binding dirty. No data is bound here, so executeBindings only clears the flag and runs the
 * toolbar's pending bindings, and hasPendingBindings reports true while either this binding or the
 * toolbar still has work left.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.talvatec.hulamin.R;

public class BarcodeScannerBinding extends BarcodeScannerBaseBinding {

    // includes
    @Nullable
    public static final ViewDataBinding.IncludedLayouts getLocalFieldCount0 = new ViewDataBinding.IncludedLayouts(3);

    // resources
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    // init
    static {
        getLocalFieldCount0.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.zxing_barcode_scanner, 2);
    }

    // views
    public final ConstraintLayout mboundView0;

    // data
    public long dirtyFlags = -1;

    public BarcodeScannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                getLocalFieldCount0, VIEW_IDS));
    }

    // the bindings are mapped once and shared by all views
    private BarcodeScannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1],
                (CompoundBarcodeView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 2 and requests a rebind, so that after construction executeBindings
        // runs and the toolbar binds too.
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0;
        }
        executeBindingsOn(this.commonToolbar);
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        if (commonToolbar.hasPendingBindings())
        {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Any non-zero value marks the binding as pending; 2 is the value used here.
            dirtyFlags = 2;
        }
        commonToolbar.invalidateAll();
        requestRebind();
    }
}
