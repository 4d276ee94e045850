/*
 * Base binding for a scan screen with a barcode scanner view, a Toolbar and a header text. After
 * BaseDataBinding takes the root view and local field count, each view is stored as a public final
 * field. The Toolbar is exposed twice, as searchLayout and as toolbar, both naming the same
 * instance.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CompoundBarcodeView;

public abstract class ScannerViewBinding extends BaseDataBinding {
    public ScannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, CompoundBarcodeView scannerView, Toolbar searchLayout, AppCompatTextView headerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scannerView = scannerView;
        this.searchLayout = searchLayout;
        this.headerText = headerText;
        this.toolbar = searchLayout;
    }
    /** The scan screen's toolbar. */
    public final Toolbar toolbar;
    public final CompoundBarcodeView scannerView;
    public final Toolbar searchLayout;
    public final AppCompatTextView headerText;
}
