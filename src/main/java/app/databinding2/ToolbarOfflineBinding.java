/*
 * Binds a toolbar layout whose root Toolbar holds a header text and an offline text. There are no
 * bound values: the constructor hands the three views to the base binding, and executeBindings()
 * only clears the dirty flag that invalidateAll() sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class ToolbarOfflineBinding extends ToolbarBinding {

    /**
     * Ids for the header (slot 1) and the offline text (slot 2); the Toolbar root is slot 0.
     */
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtHeader, 1);
        sViewsWithIds.put(R.id.txtOffline, 2);
    }

    public ToolbarOfflineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ToolbarOfflineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root view is passed to the base class as toolbar, which is why its tag is cleared
        // through that field.
        super(bindingComponent, root, 0, (Toolbar) bindings[0],(AppCompatTextView) bindings[1],(AppCompatTextView) bindings[2]);
        this.toolbar.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no outputs to write; clearing the flag ends the pending state that
            // hasPendingBindings() reports.
            mDirtyFlags = 0;
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public
    void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag bit this class uses, and executeBindings() clears it without binding
            // anything.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }


}
