/*
 * Binds a layout that has no variables. The constructor looks up ten views, hands nine of them to
 * the parent and keeps the root itself, clears their lookup tags and marks the binding dirty. A
 * binding pass only clears that mark and writes no view, so all text and clicks are set elsewhere.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

/**
 * Binds the analytics tab: five report buttons, the search bar, its header and the footer.
 */
public class AnalyticsBinding2 extends ButtonBarBinding {

    /**
     * The root layout in slot 0; the ButtonBarBinding constructor takes no argument for it, so it
     * is kept here.
     */
    public final ConstraintLayout mboundView0;

    public long mDirtyFlags = -1L;

    public AnalyticsBinding2(DataBindingComponent bindingComponent, View root) {
        // Every view of this layout is found by its binding_N tag, the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, null));
    }

    private AnalyticsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (AppCompatButton) bindings[2], (AppCompatButton) bindings[3], (AppCompatButton) bindings[4], (AppCompatButton) bindings[5], (Toolbar) bindings[6], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[8], (AppCompatTextView) bindings[9]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[9]).setTag(null);
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single dirty bit; with no variables it only means a pass is due, and
            // hasPendingBindings reports true until that pass runs.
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
            // Clearing the bits is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
