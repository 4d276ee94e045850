/*
 * Abstract binding base whose constructor only forwards the component, root view and local field
 * count to BaseDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

public abstract class PiDialogBase extends BaseDataBinding {
    public PiDialogBase(Object bindingComponent, View root, int localFieldCount, RadioGroup viewHolderPiDialog) {
        super(bindingComponent, root, localFieldCount);
    }
}
