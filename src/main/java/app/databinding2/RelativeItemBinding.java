/*
 * Base binding for a list item built on RelativeLayouts with an image and four text views. The
 * constructor passes the root view and local field count to BaseDataBinding, then keeps the root
 * layout and the four text views as public final fields. Callers fill these directly; the class
 * holds no bound variables or other state.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RelativeItemBinding extends BaseDataBinding {
    public RelativeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, AppCompatImageView imageView, AppCompatTextView titleView, AppCompatTextView subtitleView, AppCompatTextView valueView, AppCompatTextView captionView, RelativeLayout innerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.captionView = captionView;
    }
    public final RelativeLayout rootLayout;
    // The text lines the sync list fills.
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView valueView;
    public final AppCompatTextView captionView;
}
