/*
 * Binds a list screen with an included common toolbar, a RecyclerView and a submit button under a
 * ConstraintLayout root. The includes table places common_toolbar inside the root with its binding
 * in slot 1, and the ids fill slots 2 and 3 of the four that mapBindings produces. With no
 * variables of its own, the binding's work is to keep the toolbar in step: invalidateAll,
 * executeBindings and hasPendingBindings each also act on the toolbar binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class SubmitListBinding extends ButtonToolbarListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Apart from the initial -1, this class stores only 2 (from invalidateAll) or 0 (after a pass)
     * here; any nonzero value means a pass is pending.
     */
    public long mDirtyFlags = -1;

    public final ConstraintLayout rootLayout;


    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 2);
        sViewsWithIds.put(R.id.btnSubmit, 3);

    }
    public SubmitListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SubmitListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The button (slot 3) is passed first and the toolbar binding (slot 1) second, matching
        // ButtonToolbarListBinding's parameters rather than slot order.
        super(bindingComponent, view, 1, (AppCompatButton) objArr[3], (ToolbarBinding) objArr[1], (RecyclerView) objArr[2]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run in the same pass, so the included layout is updated
        // whenever this binding executes.
        toolbar.executePendingBindings();

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0){
                return true;
            }
        }
        return toolbar.hasPendingBindings();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;

        }

        toolbar.invalidateAll();
        requestRebind();

    }
}
