/*
 * Concrete binding for the status settings screen. Static slot tables drive mapBindings, and the
 * mapped views go to the base constructor. The flag methods fold the included toolbar binding into
 * this one. With no bound variables, a pass just clears the flag word and then runs the toolbar's
 * pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class StatusSettingBindingImpl extends StatusSettingBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags = -1L;

    static {
        // Five slots: 0 is the root ConstraintLayout, which includes common_toolbar into slot 1;
        // slots 2 to 4 are the header text, list and submit button found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_time_txtHeader, 2);
        sViewsWithIds.put(R.id.status_setting_recylerview, 3);
        sViewsWithIds.put(R.id.statusformate_btnSubmit, 4);
    }

    public StatusSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private StatusSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (RecyclerView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[4]);
        // initialize components
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x2 marks a full rebind. Invalidating the toolbar too keeps hasPendingBindings true
            // until both have run.
            mDirtyFlags = 0x2L;
        }
        commonToolbar.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work counts as pending here, even when this binding's own flags are
        // clear.
        if (commonToolbar.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass.
        executeBindingsOn(this.commonToolbar);
    }

}
