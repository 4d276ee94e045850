/*
 * Holds the views of a feedback sort panel with a filter button for its parent class and binds no
 * variables. The root goes to the parent as one of its layouts, and invalidation sets one bit that
 * the pass simply clears.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class FeedbackSortBinding extends ContactItemBinding3 {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Slots 1 to 8 hold the sort and filter views, icons, badge and filter text; slot 0 is the
        // root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sortListView, 1);
        viewsWithIds.put(R.id.feedbackSortTv, 2);
        viewsWithIds.put(R.id.filterView, 3);
        viewsWithIds.put(R.id.feedbackFilterView, 4);
        viewsWithIds.put(R.id.filterIcon, 5);
        viewsWithIds.put(R.id.iconIv, 6);
        viewsWithIds.put(R.id.filterBadgeIv, 7);
        viewsWithIds.put(R.id.feedbackFilterTv, 8);
    }

    public FeedbackSortBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null,
                viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private FeedbackSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order; slot 0, the root, is passed next to last.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[8],
                (ConstraintLayout) bindings[4],
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[7],
                (ConstraintLayout) bindings[5],
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[6],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1]
        );
        // All bits are set only until invalidateAll narrows them to bit 1.
        this.dirtyFlags = -1;
        // Clears the tag the layout uses for binding lookup, leaving that view's tag free.
        this.panelTwo.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 is the only bit; it exists so hasPendingBindings reports work after invalidation.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the bit under the shared lock.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
