/*
 * Concrete binding for a selection screen with a search view, a title, a no-records text, a list
 * and a done button. mapBindings fills a six-slot array with the root in slot 0 and the five
 * listed ids in slots 1 to 5. The private constructor passes all six to the parent. There are no
 * data expressions, so the flags only show that a rebind was requested.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

/**
 * Select Establish
 */
public class SelectEstablishBinding extends SearchBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll() sets it to 1. executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 1);
        sViewsWithIds.put(R.id.selectEstablish_activityname, 2);
        sViewsWithIds.put(R.id.selectEstablish_txtnorecordfound, 3);
        sViewsWithIds.put(R.id.selectEstablishuser_recyclerview, 4);
        sViewsWithIds.put(R.id.selectEstablish_btnDone, 5);
    }

    public SelectEstablishBinding(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // Six slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private SelectEstablishBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes first, and slots 5, 3 and 4 are read out of numeric order. Per
        // sViewsWithIds, the done button is slot 5, the no-records text slot 3 and the list slot
        // 4.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (SearchView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatButton) bindings[5], (AppCompatTextView) bindings[3], (RecyclerView) bindings[4]);
        // rootLayout is inherited, so it must already be set by the parent constructor, or this
        // line throws NullPointerException.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's flags are checked, since the layout has no includes.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 1 before requestRebind() runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
