package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

/**
 * Search list binding with no variables, so only invalidateAll() sets a flag and executeBindings() has nothing to write.
 */
public class SelectEstablishBinding2 extends SearchListBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.searchView, 1);
        viewIds.put(R.id.selectEstablish_activityname, 2);
        viewIds.put(R.id.selectEstablish_txtnorecordfound, 3);
        viewIds.put(R.id.selectEstablish_recyclerview, 4);
        viewIds.put(R.id.selectEstablish_btnDone, 5);
    }

    public long dirtyFlags;

    public SelectEstablishBinding2(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0 plus five ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    // The layout's views are mapped once and shared by all constructor arguments
    private SelectEstablishBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order. For example, the done button (slot 5)
        // comes before the list (slot 4).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (SearchView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[5], (RecyclerView) bindings[4], (AppCompatTextView) bindings[3]);
        // All bits are set until invalidateAll() below replaces them with 1L.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true after invalidateAll() until executeBindings() clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
