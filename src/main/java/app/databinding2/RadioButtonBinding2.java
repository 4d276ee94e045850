/*
 * Concrete binding for a layout made of a single radio button. The constructor maps one slot (the
 * radio button itself, as root), clears its tag, attaches itself to the root and marks itself
 * dirty with flag 1. executeBindings only clears the flag, since there is no data to push, so
 * hasPendingBindings is true only between invalidateAll and the next execution.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RadioButtonBinding2 extends RadioButtonBinding {

    public long dirtyFlags = -1L ;

    public RadioButtonBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0 , (AppCompatRadioButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.radioButton.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            dirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
