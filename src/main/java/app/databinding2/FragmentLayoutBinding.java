/*
 * Gives typed access to a fragment layout's container, list and four text views without binding
 * any data. The constructor maps seven slots, six of them by id through viewsWithIds, and passes
 * them to the superclass. The dirty flags only record that a first pass is pending, and
 * executeBindings just clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class FragmentLayoutBinding extends FeedbackListBinding {

    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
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

    public FragmentLayoutBinding(DataBindingComponent component, View v) {
        this(component, v, ViewDataBinding.mapBindings(component, v, 7, null, viewsWithIds));
    }

    // views from the layout, indexed as in viewsWithIds; index 0 is the root
    private FragmentLayoutBinding(DataBindingComponent component, View v, Object[] views) {
        // The RecyclerView in slot 6 is the second argument, so the superclass's argument order
        // differs from the slot order.
        super(component, v, 0
                , (ConstraintLayout) views[1]
                , (RecyclerView) views[6]
                , (AppCompatTextView) views[2]
                , (AppCompatTextView) views[3]
                , (AppCompatTextView) views[4]
                , (AppCompatTextView) views[5]
        );
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) views[0];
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
        // This runs once when the class loads, so the map exists before the first constructor
        // passes it to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.fragLayout, 1);
        viewsWithIds.put(R.id.tv1, 2);
        viewsWithIds.put(R.id.tv2, 3);
        viewsWithIds.put(R.id.tv3, 4);
        viewsWithIds.put(R.id.tv4, 5);
        viewsWithIds.put(R.id.fragRecycleiview, 6);
    }
}
