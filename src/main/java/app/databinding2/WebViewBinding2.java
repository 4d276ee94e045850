/*
 * Base binding whose constructor receives a layout's views, among them a CardView, a WebView, an
 * image and text views, and passes the root view and local field count to BaseDataBinding. It
 * exposes one of them, the root ConstraintLayout, as a public final field.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends BaseDataBinding {
    public WebViewBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView blankLine, CardView cardView, ConstraintLayout textLayout, ConstraintLayout rootWrapper, ConstraintLayout rootLayout, AppCompatImageView imageView, AppCompatTextView titleView, WebView webView, AppCompatTextView captionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    public final ConstraintLayout rootLayout;
}
