/*
 * Passes the binding component, root view and local field count to the base class and keeps no
 * views of its own.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends BaseDataBinding {
    public TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView nameText
            , AppCompatTextView ageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
