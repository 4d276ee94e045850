/*
 * Abstract binding base that exposes no views; its constructor only forwards the component, root
 * view and local field count to BaseDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EditedByBase extends BaseDataBinding {
    public EditedByBase(Object bindingComponent, View root, int localFieldCount, AppCompatTextView txtModifiedby, AppCompatTextView txtModifiedAt, View view) {
        super(bindingComponent, root, localFieldCount);
    }
}
