/*
 * Holds the views of a feedback sort and filter panel for its parent class and binds no variables.
 * The root is passed to the parent as one of its layouts instead of being kept in a field here.
 * Invalidation sets one bit that the pass simply clears.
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

public class FeedbackFilterBinding extends ContactPanelBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Slots 1 to 10 hold the sort and filter views, icons, badge and their texts; slot 0 is
        // the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sortListView, 1);
        viewsWithIds.put(R.id.feedbackSortTv, 2);
        viewsWithIds.put(R.id.feedbackSortSubTv, 3);
        viewsWithIds.put(R.id.filterView, 4);
        viewsWithIds.put(R.id.feedbackFilterView, 5);
        viewsWithIds.put(R.id.filterIcon, 6);
        viewsWithIds.put(R.id.iconIv, 7);
        viewsWithIds.put(R.id.filterBadgeIv, 8);
        viewsWithIds.put(R.id.feedbackFilterTv, 9);
        viewsWithIds.put(R.id.feedbackFilterSubTv, 10);
    }

    public FeedbackFilterBinding(DataBindingComponent bindingComponent,
                                 View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null,
                viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private FeedbackFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order; slot 0, the root, is passed next to last
        // as a layout.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9],
                (ConstraintLayout) bindings[5],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[8],
                (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[4],
                (AppCompatImageView) bindings[7],
                (ConstraintLayout) bindings[0],
                (ConstraintLayout) bindings[1]
        );
        // All bits are set only until invalidateAll narrows them to bit 1.
        this.dirtyFlags = -1;
        // Clears the tag the layout uses for binding lookup, leaving that view's tag free.
        this.secondPanel.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only bit; it exists so hasPendingBindings reports work after
            // invalidation.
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
