/*
 * Holds a web page screen's web view, root layout and included toolbar binding. The toolbar is
 * registered as a contained binding of this one when it is not null. The title text passed in is
 * kept in no field.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends BaseDataBinding {

    public WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView txtToolbarTitle, WebView webview, ToolbarBinding toolbar, ConstraintLayout rootLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.webView = webview;
		this.toolbar = toolbar;
		if (this.toolbar != null) {
			this.setContainedBinding(toolbar);
		}
		this.rootLayout = rootLayout;
	}

	public final WebView webView;
	public final ToolbarBinding toolbar;
	public final ConstraintLayout rootLayout;
}
