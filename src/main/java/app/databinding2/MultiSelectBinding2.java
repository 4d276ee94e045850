/*
 * Binds the multi-select screen, which nests the shared toolbar layout as its own binding in slot
 * 1. The constructor maps seven slots, passes the toolbar, the mainbg layout, the empty text, the
 * button, the check box and the list to the parent, keeps slot 0 as the root field and marks
 * everything dirty. Each of invalidateAll, hasPendingBindings and executeBindings handles this
 * screen's flag and then forwards to the nested binding in formInner.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

// Multi-select list screen with a select-all check box and an apply button
public class MultiSelectBinding2 extends CheckableFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    public final ConstraintLayout root;

    static {
        // Seven slots in all: the root, the toolbar include at slot 1 declared on slot 0, and five
        // id'd views at slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
            , new String[] {"common_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectAllCheckBox, 2);
        sViewsWithIds.put(R.id.selectAllRecyclerView, 3);
        sViewsWithIds.put(R.id.multiSelectNoDataFound, 4);
        sViewsWithIds.put(R.id.mainbg, 5);
        sViewsWithIds.put(R.id.selectAllApplyBtn, 6);
    }

    public MultiSelectBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MultiSelectBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 1
            , (ToolbarBinding) objects[1], (ConstraintLayout) objects[5], (AppCompatTextView) objects[4]
            , (AppCompatButton) objects[6], (AppCompatCheckBox) objects[2], (RecyclerView) objects[3]);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        formInner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while the nested binding has work, even after its own flag
        // is cleared.
        if (formInner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // The nested binding's pending work runs after this screen's flag is cleared. The screen
        // itself sets no view values.
        formInner.executePendingBindings();
    }
}
