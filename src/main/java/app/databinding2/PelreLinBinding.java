/*
 * Binds the form header layout, which has nine mapped slots. The private constructor passes them
 * to WebViewBinding2, clears each binding tag and registers the binding on the root. One dirty bit
 * under the instance lock marks a pending rebind.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the form header row: image, title, caption and the intro message in a web view.
 */
public class PelreLinBinding extends WebViewBinding2 {

    public long mDirtyFlags = -1L;

    public PelreLinBinding(DataBindingComponent bindingComponent, View root) {
        // Every view of this layout is found by its binding_N tag, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private PelreLinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not passed in order: slot 0, the root ConstraintLayout, is the fourth view
        // argument, after the text in slot 1, the card in slot 2 and the layout in slot 3. Slots 4
        // to 8 then follow in order.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (CardView) bindings[2], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[6], (WebView) bindings[7], (AppCompatTextView) bindings[8]);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        // Lets the binding be looked up from the header's root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single flag that hasPendingBindings checks and executeBindings clears.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
