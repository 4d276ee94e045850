/*
 * Concrete binding for a searchable-list screen. Static tables map one included toolbar layout and
 * seven view ids to slots of a nine-element array; the public constructor fills that array with
 * mapBindings, and the private constructor casts the slots into the superclass constructor. Rebind
 * state lives in mDirtyFlags under synchronized(this): invalidateAll marks it dirty and requests a
 * rebind, executeBindings clears it and forwards to the included binding, and hasPendingBindings
 * reports pending work in either.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class SelectEstablishUserBindingImpl extends SearchableListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: slot 0 is the root layout, slot 1 the included common_toolbar, and slots 2
        // to 8 the views with ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"common_toolbar"}, new int[] {1}, new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_act_constraintLayout, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.selectEstablishuser_activityname, 5);
        sViewsWithIds.put(R.id.selectEstablishuser_txtnorecordfound, 6);
        sViewsWithIds.put(R.id.selectEstablishuser_recyclerview, 7);
        sViewsWithIds.put(R.id.selectEstablishuser_btnDone, 8);
    }
    public final ConstraintLayout rootLayout;

    public SelectEstablishUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root and returns the nine-slot array described by sIncludes and
        // sViewsWithIds, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SelectEstablishUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order, not numeric order, so 8 comes before 7 and
        // 6 goes last. Each slot number must stay matched to its id in sViewsWithIds.
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (SearchView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatButton) bindings[8]
            , (RecyclerView) bindings[7]
            , (AppCompatTextView) bindings[6]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tagging root with the dataBinding id lets DataBindingUtil.getBinding(root) find this
        // object later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, so the first rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Flags are cleared under the lock before the included binding runs, so an invalidation
        // arriving during execution sets them again instead of being lost.
        executeBindingsOn(includedBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value set by the field initializer;
                // hasPendingBindings treats any non-zero value as pending.
                mDirtyFlags = 0x2L;
        }
        includedBinding.invalidateAll();
            requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
