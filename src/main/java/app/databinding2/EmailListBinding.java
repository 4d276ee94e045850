/*
 * Binds the email list screen to typed references for its five id'd views. The constructor maps
 * six slots, passes slots 1 to 5 to the parent in the parent's own order, keeps slot 0 as the root
 * layout field and marks the binding dirty. Because no variables are bound, executeBindings only
 * clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class EmailListBinding extends ToolbarListBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces it with 0x1.
     */
    public long dirtyFlags = -1L;

    /**
     * In the constructor the parameter also named root shadows this field. There, this.root is the
     * cast slot-0 layout, while plain root is the view passed in, which receives the binding tag.
     */
    public final ConstraintLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchLayout, 1);
        sViewsWithIds.put(R.id.statushistory_txtHeader, 2);
        sViewsWithIds.put(R.id.email_recylerview, 3);
        sViewsWithIds.put(R.id.mainbg, 4);
        sViewsWithIds.put(R.id.feedbackNoRecordsTv, 5);
    }

    public EmailListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private EmailListBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 3 is the list, slots 5 and 4 are text views, slot 1 is the toolbar and slot 2 is
        // the header text, matching the parent's parameter order.
        super(bindingComponent, root, 0
                , (RecyclerView) objects[3], (AppCompatTextView) objects[5], (AppCompatTextView) objects[4]
                , (Toolbar) objects[1], (AppCompatTextView) objects[2]);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
}
