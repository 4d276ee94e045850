/*
 * Concrete binding for the scan screen with no includes and no bound variables. The id table tells
 * mapBindings where each view goes. The constructor passes the toolbar, header text and scanner
 * view to the base and keeps the root ConstraintLayout itself. The flag methods only track whether
 * a pass is pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.talvatec.hulamin.R;

/**
 * binds the scanner screen; with no bound variables its only dirty bit is 0x1, which invalidateAll() sets for
 * the first pass
 */
public class ScannerViewBindingImpl extends ScannerViewBinding  {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Four slots: 0 is the root, which mapBindings fills without an entry here, and 1 to 3 are
        // located by these ids.
        sViewsWithIds.put(R.id.searchLayout, 1);
        sViewsWithIds.put(R.id.statushistory_txtHeader, 2);
        sViewsWithIds.put(R.id.scanner_view, 3);
    }
    // views
    public final ConstraintLayout rootLayout;
    public long mDirtyFlags = -1L;

    public ScannerViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ScannerViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, so only invalidateAll marks work.
        super(bindingComponent, root, 0, (CompoundBarcodeView) bindings[3], (Toolbar) bindings[1], (AppCompatTextView) bindings[2]);
        // initialize components
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // leaves the flags nonzero so hasPendingBindings() reports pending work right after construction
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
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views have bound expressions, so a pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

}
