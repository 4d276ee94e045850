/*
 * Binds a web page screen: an included common toolbar, a title text found by tag and a WebView
 * found by ID, all passed to ActivityBinding2. setActivity stores an ActivityModel, sets bit 0x2,
 * notifies observers and requests a rebind. executeBindings then shows the activity's name in the
 * title and runs the toolbar's bindings. The WebView itself is not touched by these bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class WebViewBinding3 extends ActivityBinding2 {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: the root at 0, the title text at 1, the toolbar include at 2 directly under
        // the root, and the WebView at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"common_toolbar"},
            new int[] {2},
            new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webview, 3);
    }
    // views
    public final ConstraintLayout mboundView0;

    public WebViewBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ToolbarBinding) bindings[2], (AppCompatTextView) bindings[1], (WebView) bindings[3]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit; together with 0x2 it forms the 0x6 mask that refreshes
                // the title.
                mDirtyFlags = 0x4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public void setActivity(ActivityModel activity) {
        this.mActivity = activity;
        synchronized(this) {
            // OR-ing keeps any earlier catch-all bit, so a full refresh queued before setActivity
            // still happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityActivityName = null;
        com.talvatec.data.ActivityModel activity = mActivity;

        // 0x6 means activity or catch-all; a null activity leaves the name null, and null is then
        // passed to the title.
        if ((dirtyFlags & 0x6L) != 0) {



                if (activity != null) {
                    // read activity.activityName
                    activityActivityName = activity.getActivityName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.titleText, activityActivityName);
        }
        // Runs on every bind, so toolbar changes are applied even when the title is unchanged.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedLayout
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
