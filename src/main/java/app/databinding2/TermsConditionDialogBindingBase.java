/*
 * Abstract binding base for the terms and conditions dialog: the constructor hands component, root
 * and field count to BaseDataBinding and keeps the title text view and the WebView that shows the
 * terms as final fields.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Base of the terms and conditions dialog: title and web view.
 */
public abstract class TermsConditionDialogBindingBase extends BaseDataBinding {

    public TermsConditionDialogBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView dialogTermscondtiontitle, WebView termscondtiondialogWebview) {
        super(bindingComponent, root, localFieldCount);
        this.dialogTermscondtiontitle = dialogTermscondtiontitle;
        this.termscondtiondialogWebview = termscondtiondialogWebview;
    }

    public final AppCompatTextView dialogTermscondtiontitle;
    public final WebView termscondtiondialogWebview;
}
