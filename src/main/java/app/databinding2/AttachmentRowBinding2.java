/*
 * Binds one title string to a text view in an attachment row; the other mapped views carry no
 * bindings. setTitle stores the value and a dirty bit, and executeBindings later writes the text
 * when that bit or the full-refresh bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.hulamin.R;

public class AttachmentRowBinding2 extends ImageTitleBinding {

    /**
     * Slots 2 and 3 hold the two views without binding expressions; slot 0 is the root and slot 1
     * the bound text view.
     */
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout root;
    /**
     * Pending-change bits under this object's lock: 1 for title, 2 for full refresh.
     */
    public long dirtyFlags;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.attachment_dotted_constraint, 2);
        viewsWithIds.put(R.id.rowAttachmentImageview, 3);
    }

    public AttachmentRowBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private AttachmentRowBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[2],
                (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[1]
        );
        // All bits are set only until invalidateAll narrows them to bit 2.
        this.dirtyFlags = -1;
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.subtitle.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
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
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a concurrent setTitle from being lost; it
            // just marks the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = this.title;
        // Mask 3 covers both bits, so a new title or a full refresh rewrites the view; a null
        // title is passed on as is.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, str);
        }
    }

    @Override
    public void setTitle(String str) {
        this.title = str;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers hear of the change through the library's property id before a rebind is
        // scheduled.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
}
