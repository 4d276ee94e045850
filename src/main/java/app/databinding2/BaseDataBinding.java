package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The parent of the bindings here: it fills the two members the runtime declares abstract and
 * these bindings leave out. Their variables are set through their own setters, and they observe
 * no fields.
 */
public abstract class BaseDataBinding extends ViewDataBinding {

    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
