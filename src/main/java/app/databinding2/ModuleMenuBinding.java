/*
 * Binds a menu of four text views under a ConstraintLayout root, which this class keeps in its own
 * rootLayout field. mapBindings fills five slots, the root plus four ids. The constructor reorders
 * them into QuadTextBinding's parameters: slot 2 first, then slots 1, 3 and 4. No data is bound;
 * executeBindings only clears the dirty mask that invalidateAll sets to 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class ModuleMenuBinding extends QuadTextBinding {

    public static final SparseIntArray sViewsWithIds;


    /**
     * Set to -1 at construction, then replaced by 1 from invalidateAll in the constructor; zero
     * means nothing is pending.
     */
    public long mDirtyFlags = -1;

    public final ConstraintLayout rootLayout;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.activityCusModuleFeedback, 1);
        sViewsWithIds.put(R.id.activityCusModuleAnalysis, 2);
        sViewsWithIds.put(R.id.activitymoduleDraft, 3);
        sViewsWithIds.put(R.id.activitymoduleDraftCount, 4);

    }

    public ModuleMenuBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ModuleMenuBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[2], (AppCompatTextView) objArr[1], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[4]);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);


        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Ends construction with a rebind requested, so hasPendingBindings is true until the first
        // executeBindings.
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0){
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;

        }

        requestRebind();

    }
}
