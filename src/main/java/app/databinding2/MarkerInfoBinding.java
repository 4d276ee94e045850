/*
 * Binds a small marker info layout holding a title and a snippet text. The constructor maps three
 * slots, passes the snippet (slot 2) and the title (slot 1) to the parent in that order, keeps
 * slot 0 as the root field and marks itself dirty. executeBindings just clears the flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class MarkerInfoBinding extends TwoTextBinding {

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    /**
     * The constructor parameter named root shadows this field. In the constructor, this.root is
     * the slot-0 layout and plain root is the view that gets the binding tag.
     */
    public final ConstraintLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.snippet, 2);
    }

    public MarkerInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MarkerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) objects[2], (AppCompatTextView) objects[1]);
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
