/*
 * Concrete binding for the last-days layout. Mapping runs once over the root and fills five slots:
 * the root ConstraintLayout at 0, the included common_toolbar binding at 1, and then the header
 * text, the RecyclerView and the submit button, found by id, at 2, 3 and 4. The constructor passes
 * these to the base class in its parameter order (toolbar, button, header, list) rather than in
 * slot order, then marks itself dirty. With no data of its own, each binding method also acts on
 * the toolbar binding, so the included toolbar rebinds along with the screen.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class LastDaysBinding extends LastDaysBaseBinding {

    // includes
    @Nullable
    public static final ViewDataBinding.IncludedLayouts getLocalFieldCount0 = new ViewDataBinding.IncludedLayouts(5);

    // resources
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    // init
    static {
        getLocalFieldCount0.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.last_days_txtHeader, 2);
        VIEW_IDS.put(R.id.recyerview_lastdays, 3);
        VIEW_IDS.put(R.id.last_days_btnSubmit, 4);
    }

    // views
    public final ConstraintLayout mboundView0;

    // data
    public long dirtyFlags = -1;

    public LastDaysBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5,
                getLocalFieldCount0, VIEW_IDS));
    }

    // the bindings are mapped once and shared by all views
    private LastDaysBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the submit button and slot 2 is the header text. The casts follow the base
        // constructor's argument order, so reordering either side breaks the casts at run time.
        super(bindingComponent, root, 1, (ToolbarBinding) bindings[1],
                (AppCompatButton) bindings[4],
                (AppCompatTextView) bindings[2],
                (RecyclerView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(this.commonToolbar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (commonToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        commonToolbar.invalidateAll();
        requestRebind();
    }
}
