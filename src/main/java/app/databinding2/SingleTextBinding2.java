/*
 * Holds a single text view, stored as titleText, after the base class takes the binding component,
 * root and field count.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends BaseDataBinding {

    public SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView txtTitle) {
		super(_bindingComponent, _root, _localFieldCount);
		this.titleText = txtTitle;
	}

	public final AppCompatTextView titleText;
}
