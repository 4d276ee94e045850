/*
 * Gives typed access to a single RecyclerView inside a LinearLayout root, with no data bound. The
 * constructor maps two slots, clears the root's mapping tag and schedules a pass with
 * invalidateAll. executeBindings only clears the dirty flags, so hasPendingBindings turns false
 * after that pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class GroupRepetitiveBinding extends FeedbackDetailListBinding {

    public static final SparseIntArray viewsWithIds;
    public final LinearLayout rootLayout;
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public GroupRepetitiveBinding(DataBindingComponent component, View v) {
        // Two slots: 0 is the LinearLayout root and 1 the RecyclerView with id
        // rowInOutFormRecyclerviewGroupRepetitive.
        this(component, v, ViewDataBinding.mapBindings(component, v, 2, null, viewsWithIds));
    }

    // views from the layout, indexed as in viewsWithIds; index 0 is the root
    private GroupRepetitiveBinding(DataBindingComponent component, View v, Object[] views) {
        super(component, v, 0
                , (RecyclerView) views[1]
        );
        // invalidateAll() overwrites this before the constructor returns, so the first check after
        // construction sees 1, not -1.
        dirtyFlags = -1;
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    static {
        // Only the list needs an id entry; mapBindings always places the root in slot 0.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rowInOutFormRecyclerviewGroupRepetitive, 1);
    }
}
