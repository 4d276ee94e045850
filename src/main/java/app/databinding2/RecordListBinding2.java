/*
 * Holds the views of a record list screen, a list plus an empty-state text and image, for its
 * parent class and binds no variables. Invalidation sets one bit that the pass simply clears, so
 * the binding lifecycle here does no view updates.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class RecordListBinding2 extends RecyclerListBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Slots 1 to 3 hold the list and the empty-state text and image.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recyclerview, 1);
        viewsWithIds.put(R.id.txtNoRecord, 2);
        viewsWithIds.put(R.id.imgNoRecord, 3);
    }

    public RecordListBinding2(DataBindingComponent bindingComponent, View root) {
        // There are four slots: root at 0 and the three id views at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private RecordListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is also passed to the parent as its first layout, which the later
        // setTag reaches through the parent field.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatImageView) bindings[3]
        );
        // All bits are set only until invalidateAll narrows them to bit 1.
        this.dirtyFlags = -1;
        this.root.setTag(null);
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
