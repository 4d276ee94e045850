/*
 * Binds a screen with an included toolbar, a sub-header text and a frame container. The toolbar
 * binding from slot 1 goes to IncludedFrameBinding. Each pass, invalidation and pending check here
 * also covers content. The binding's own flag carries no variable data, so a pass only clears it
 * and then runs content.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class PelreLinBinding2 extends IncludedFrameBinding {
    /**
     * 4 slots: 0 the root layout, 1 the included toolbar binding, 2 the sub-header text and 3 the
     * container. Slots 2 and 3 are found through viewIds.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
    public static final SparseIntArray viewIds;

    static {
        includedLayouts.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.pelrelin_txtSubHeader, 2);
        viewIds.put(R.id.pelreLin_container, 3);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public PelreLinBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
    }

    // The layout's views and included bindings are mapped once and shared by all constructor arguments
    private PelreLinBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (FrameLayout) bindings[3], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Nothing is passed down; the included binding works from its own state.
        executeBindingsOn(this.content);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's flag is clear, and asked outside the lock.
        return this.content.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is this binding's only own flag. The included content gets its own invalidateAll() call.
            this.dirtyFlags = 2L;
        }
        // Marked before requestRebind(), so the included binding already has work when the
        // scheduled pass runs.
        this.content.invalidateAll();
        requestRebind();
    }
}
