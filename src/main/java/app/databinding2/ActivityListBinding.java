/*
 * Binds the list activity's views to the fields of DrawerBinding and keeps one dirty-flag word
 * that records whether a binding pass is pending. The public constructor maps the view tree once,
 * passes the found views to the superclass, tags the root with this binding and calls
 * invalidateAll(), which marks work and asks for a rebind. No variables are bound, so
 * executeBindings() only clears the flag, and hasPendingBindings() turns false after the first
 * pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvatec.hulamin.R;

public class ActivityListBinding extends DrawerBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings() fills; the private
     * constructor reads the views back by these same slot numbers.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a pass is pending. invalidateAll() sets it to 1 and executeBindings() clears it.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawer_layout, 1);
        sViewsWithIds.put(R.id.toolbar_applay, 2);
        sViewsWithIds.put(R.id.collapsingToolbar, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.logologin, 5);
        sViewsWithIds.put(R.id.activitylistTxtSubHeader, 6);
        sViewsWithIds.put(R.id.activity_toolbar, 7);
        sViewsWithIds.put(R.id.activitytoolbarImgdrag, 8);
        sViewsWithIds.put(R.id.activitytoolbarSettings, 9);
        sViewsWithIds.put(R.id.activitytoolbarNotification, 10);
        sViewsWithIds.put(R.id.mainbg2, 11);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }

    public ActivityListBinding(DataBindingComponent component, View view) {
        // 14 is the slot count: the 13 ids above fill slots 1 to 13, and slot 0, which no id maps,
        // is filled from the layout's tag by the library.
        this(component, view, ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ActivityListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or building the binding
        // throws ClassCastException.
        super(component, view, 0, (Toolbar) bindings[7], (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[9], (CollapsingToolbarLayout) bindings[3], (DrawerLayout) bindings[1], (RelativeLayout) bindings[4], (AppCompatImageView) bindings[5], (RelativeLayout) bindings[0], (RelativeLayout) bindings[11], (RecyclerView) bindings[13], (SwipeRefreshLayout) bindings[12], (AppBarLayout) bindings[2]);

        this.contentLayout.setTag(null);
        // Stores this binding on the root under the library's binding key, so it can be looked up
        // from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = this.mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a full refresh. Nothing in executeBindings() reads it beyond clearing it.
            this.mDirtyFlags = 1;
        }
        // Comes after the flag is set, so the pass it schedules finds pending work.
        this.requestRebind();
    }
}
