/*
 * Holds the views of an establishment row layout for its parent class and binds no variables.
 * Invalidation sets a single bit that the pass simply clears, so the binding lifecycle here does
 * no view updates.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class EstablishmentRowBinding2 extends TextGridBinding {

    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout root;
    public long dirtyFlags;

    static {
        // Slots 1 to 9 hold the row's image and text views and three separator views; slot 0 is
        // the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.row_topview_establishmentimg, 1);
        viewsWithIds.put(R.id.row_topview_establishmenttext, 2);
        viewsWithIds.put(R.id.row_topview_contactimg, 3);
        viewsWithIds.put(R.id.row_topview_contacttext, 4);
        viewsWithIds.put(R.id.row_topview_captureformimg, 5);
        viewsWithIds.put(R.id.row_topview_captureformtext, 6);
        viewsWithIds.put(R.id.rowfeedback_line, 7);
        viewsWithIds.put(R.id.rowfeedback_line2, 8);
        viewsWithIds.put(R.id.rowfeedback_line3, 9);
    }

    public EstablishmentRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null,
                viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private EstablishmentRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order, not slot order: slots 5, 6, 3, 4, 1, 2,
        // then 7 to 9.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2],
                (View) bindings[7],
                (View) bindings[8],
                (View) bindings[9]
        );
        // All bits are set only until invalidateAll narrows them to bit 1.
        this.dirtyFlags = -1;
        this.root = (ConstraintLayout) bindings[0];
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
        // Nothing is bound, so the pass only clears the bit, under the same lock the other methods
        // use.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
