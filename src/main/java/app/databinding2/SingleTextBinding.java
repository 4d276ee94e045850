/*
 * Wraps a layout whose root is a single text view, binding no data; the flags only mark that the
 * first pass scheduled by invalidateAll is pending.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class SingleTextBinding extends TextBinding {

    public long dirtyFlags;

    @Override
    public void executeBindings() {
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

    public SingleTextBinding(DataBindingComponent component, View v) {
        // With one slot, mapBindings returns the root itself at index 0, so v and textView are the
        // same view; its mapping tag is cleared below.
        super(component, v, 0
                , (AppCompatTextView) ViewDataBinding.mapBindings(component, v, 1, null, null)[0]
        );
        dirtyFlags = -1;
        textView.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
