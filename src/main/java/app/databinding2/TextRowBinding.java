/*
 * Concrete binding for a layout whose only mapped view is a text view that serves as the root. The
 * constructor maps one slot, clears the text view's tag, attaches itself to the root under the
 * data binding id and marks itself dirty with 1. Nothing is bound, so executeBindings only clears
 * the flag, and hasPendingBindings turns false once it has run.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public class TextRowBinding extends TextItemBinding {

    public long dirtyFlags = -1 ;


    public TextRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        super(bindingComponent, root, 0, (AppCompatTextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.textView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
