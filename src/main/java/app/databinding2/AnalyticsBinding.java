/*
 * Binds a layout with a return-to-dashboard text, a web view and an included common_toolbar. It
 * has no variables of its own, so invalidateAll, hasPendingBindings and executeBindings only
 * manage their own flag and forward to the nested toolbar binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class AnalyticsBinding extends WebViewBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;
    static {
        // Four slots in all; the root layout at index 0 includes common_toolbar, whose binding
        // fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"common_toolbar"}
            , new int[] {1}
            , new int[] {R.layout.common_toolbar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.analytics_txtReturndashboard, 2);
        viewIdMap.put(R.id.analytics_webContent, 3);
    }

    public long dirtyFlags = -1;

    public AnalyticsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, viewIdMap));
    }
    private AnalyticsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count, where the other bindings here pass 0.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[2]
            , (WebView) bindings[3]
            , (ToolbarBinding) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the parent must also invalidate the include, or the toolbar would keep
        // stale values.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while either it or the toolbar still has dirty bits.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings as part of this pass; nothing else in this layout is
        // bound.
        executeBindingsOn(this.toolbar);
    }
}
