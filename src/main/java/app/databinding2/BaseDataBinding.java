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

    /** How many binding passes are under way (bindings run on the main thread only). */
    private static int passes;

    /**
     * An include that the binding holding it flushes from its executeBindings runs its own
     * bindings there, as generated code does (executeBindingsOn); handing the call up to the
     * holder, which is mid-pass, would only schedule the holder again, frame after frame.
     */
    @Override
    public void executePendingBindings() {
        if (passes > 0) {
            executeBindingsOn(this);
            return;
        }
        passes++;
        try {
            super.executePendingBindings();
        } finally {
            passes--;
        }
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
