/*
 * Abstract base for a barcode scanner screen binding that keeps the included toolbar binding and
 * the scanner view. A toolbar binding that is not null is registered as a binding contained in
 * this one; a null toolbar is stored without registration.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public abstract class BarcodeScannerBaseBinding extends BaseDataBinding {

    public BarcodeScannerBaseBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                                        int localFieldCount, ToolbarBinding commonToolbar, CompoundBarcodeView barcodeView) {
        super(component, currentRoot, localFieldCount);
        this.commonToolbar = commonToolbar;
        if(commonToolbar!=null)
            setContainedBinding(this.commonToolbar);
        this.barcodeView = barcodeView;
    }

    public final ToolbarBinding commonToolbar;
    public final CompoundBarcodeView barcodeView;

}
