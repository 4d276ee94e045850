/*
 * Binds the history screen: a search layout, header, divider, list and empty-state text found by
 * ID, plus an included bottom-view layout whose binding becomes includedHeader in
 * ToolbarListBinding2. Here the include hangs under the view in slot 1 rather than under the root.
 * With no bound variables, binding work is just clearing the flag and running the included
 * binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class HistoryBinding extends ToolbarListBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root at 0, the ConstraintLayout at 1 that holds the include, the
        // include at 2, and the five IDs at 3 through 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"row_history_bottom_view"},
            new int[] {2},
            new int[] {R.layout.row_history_bottom_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchLayout, 3);
        sViewsWithIds.put(R.id.statushistory_txtHeader, 4);
        sViewsWithIds.put(R.id.dividerView6, 5);
        sViewsWithIds.put(R.id.rvReadHistory, 6);
        sViewsWithIds.put(R.id.feedbackNoRecordsTv, 7);
    }
    // views
    public final ConstraintLayout mboundView0;

    public HistoryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is cast to Toolbar, so the view with the searchLayout ID must be a Toolbar in the
        // layout or the cast throws.
        super(bindingComponent, root, 1
            , (View) bindings[5], (ConstraintLayout) bindings[1], (ContactItemBinding3) bindings[2]
            , (AppCompatTextView) bindings[7], (RecyclerView) bindings[6], (Toolbar) bindings[3]
            , (AppCompatTextView) bindings[4]);
        this.rootLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 requests a full refresh, while 0x1 stays reserved for the included binding.
                mDirtyFlags = 0x2L;
        }
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included layout keeps this binding pending too.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedHeader);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedHeader
        flag 1 (0x2L): null
    flag mapping end*/
}
