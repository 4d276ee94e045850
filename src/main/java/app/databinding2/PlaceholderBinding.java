/*
 * Keeps only the root relative layout of a placeholder after the base class has taken the binding
 * component, root and field count. The icon, texts and icon layout passed to the constructor are
 * stored in no field.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends BaseDataBinding {

    public PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, AppCompatImageView iconImage,
                                 AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText, RelativeLayout iconLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
	}

	public final RelativeLayout rootLayout;
}
