/*
 * Holds the seven views of a paged layout with a tab indicator for TabPagerBinding, without any
 * model. The only state is the pending-rebind bit that invalidateAll sets and executeBindings
 * clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talvatec.hulamin.R;

public class ViewPagerIndicatorBinding extends TabPagerBinding {

    /**
     * Ids for slots 1 to 6; slot 0 is the root, passed to the base class as a ConstraintLayout.
     */
    public static final SparseIntArray viewIndexMap;
    public long mDirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.tvNoRecordFound, 1);
        viewIndexMap.put(R.id.viewpager, 2);
        viewIndexMap.put(R.id.ivNext, 3);
        viewIndexMap.put(R.id.ivPre, 4);
        viewIndexMap.put(R.id.indicatorTblayout, 5);
        viewIndexMap.put(R.id.btnNext, 6);
    }

    private ViewPagerIndicatorBinding(DataBindingComponent bindingComponent, View $root, Object[] bindings) {
        // The argument order follows TabPagerBinding's constructor, not the slot order: slot 6
        // comes first and the root slot 0 comes fifth.
        super(bindingComponent, $root, 0, (AppCompatButton) bindings[6], (TabLayout) bindings[5], (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (ViewPager) bindings[2]);
        this.mDirtyFlags = -1;
        mainbg.setTag((Object) null);
        $root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public ViewPagerIndicatorBinding(DataBindingComponent bindingComponent, View $root) {
        // 7 gives one slot for each index from 0 to 6.
        this(bindingComponent, $root, ViewDataBinding.mapBindings(bindingComponent, $root, 7, null, viewIndexMap));
    }

    @Override
    public void executeBindings() {
        // No views take values from a model, so a pass only clears the bit, and hasPendingBindings
        // turns false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }
}
