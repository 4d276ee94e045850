/*
 * Binds the search screen: an included common_toolbar binding, a SearchView, a RecyclerView and a
 * no-record text under a ConstraintLayout root. It binds no values, so its flag only marks a pass
 * as pending. Execution, pending checks and invalidation are passed on to the toolbar binding, so
 * the toolbar is refreshed along with this layout.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class SearchListBinding extends SearchBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The root at index 0 includes common_toolbar at slot 1.
        sIncludes.setIncludes(0
                , new String[]{"common_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
        sViewsWithIds.put(R.id.txtNoRecordFound, 4);
    }

    public SearchListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SearchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout itself goes to the base class as searchLayout, so this class
        // declares no root field.
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1],(ConstraintLayout) bindings[0],(RecyclerView) bindings[3],(SearchView) bindings[2],(AppCompatTextView) bindings[4]);
        this.searchLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

        // Runs the toolbar's pending bindings inside this pass.
        commonToolbar.executePendingBindings();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending toolbar keeps this binding pending too.
        if (this.commonToolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public
    void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated before the rebind is requested, so one pass covers both.
        this.commonToolbar.invalidateAll();
        requestRebind();
    }


}
