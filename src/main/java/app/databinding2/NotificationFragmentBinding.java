/*
 * Binds the notification screen: an included common_toolbar binding, a header text, a RecyclerView
 * and a no-record text under a ConstraintLayout root. No values are bound here. The class keeps
 * only its own flag and forwards execution, pending checks and invalidation to the toolbar
 * binding, so the toolbar updates whenever this layout is bound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class NotificationFragmentBinding extends HeaderListBaseBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootConstraintLayout;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Root index 0 includes common_toolbar at slot 1; the other slots come from the ids below.
        sIncludes.setIncludes(0
                , new String[]{"common_toolbar"}
                , new int[]{1}
                , new int[]{R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_txtHeader, 2);
        sViewsWithIds.put(R.id.template_recylerview, 3);
        sViewsWithIds.put(R.id.no_record, 4);
    }

    public NotificationFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NotificationFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor, not slot order: toolbar binding, no-record
        // text (slot 4), header (slot 2), list (slot 3).
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1],(AppCompatTextView) bindings[4],(AppCompatTextView) bindings[2],(RecyclerView) bindings[3]);
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

        // The toolbar binding runs within this pass rather than waiting for its own scheduled
        // rebind.
        commonToolbar.executePendingBindings();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding stays pending while the toolbar has work, even when its own flags are 0.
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
        // The toolbar is invalidated first, so the pass requested next finds it pending.
        this.commonToolbar.invalidateAll();
        requestRebind();
    }


}
