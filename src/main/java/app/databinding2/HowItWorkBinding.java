/*
 * Binds a screen made of an included common toolbar, a header text and a RecyclerView. The
 * includes table says the root (slot 0) holds common_toolbar, whose own binding lands in slot 1,
 * while ids fill slots 2 and 3. The class has no bound variables of its own, so its binding work
 * is forwarding to the toolbar binding: invalidation, execution and the pending check all reach
 * into it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class HowItWorkBinding extends ToolbarListBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    static {
        // Sized 4 to match the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.how_it_work_web_view_txtHeader, 2);
        sViewsWithIds.put(R.id.recyerview_how_it_work, 3);

    }

    public HowItWorkBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private HowItWorkBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (ToolbarBinding) objArr[1], (AppCompatTextView) objArr[2], (RecyclerView) objArr[3]);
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
        // The included toolbar keeps its own dirty state, so it is run here as part of this
        // binding's pass.
        toolbar.executePendingBindings();

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0){
                return true;
            }
        }
        // Pending while this binding's mask is set or while the toolbar still has work to do.
        return toolbar.hasPendingBindings();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;

        }

        // The toolbar is invalidated before requestRebind, so the scheduled pass finds both
        // bindings dirty.
        toolbar.invalidateAll();
        requestRebind();

    }
}
