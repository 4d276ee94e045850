/*
 * Concrete binding for a dialog with a message text and three buttons. The layout has no includes,
 * so mapBindings gets null for them and returns a five-slot array: slot 0 is the root, and slots 1
 * to 4 come from sViewsWithIds. Nothing is bound from data. The flags only show that a rebind was
 * requested, and executeBindings just clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class MessageDialogBinding extends ThreeButtonBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Holds -1 until the constructor's invalidateAll() sets it to 1.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvMessage, 1);
        sViewsWithIds.put(R.id.btnContinue, 2);
        sViewsWithIds.put(R.id.btnWeb, 3);
        sViewsWithIds.put(R.id.btnCancel, 4);
    }

    public MessageDialogBinding(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Five slots cover the root plus the four ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of numeric order: 4 is btnCancel, 2 btnContinue, 3 btnWeb and 1
        // tvMessage.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[4], (AppCompatButton) bindings[2], (AppCompatButton) bindings[3],
                (AppCompatTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this class's own flags matter, since there is no include to ask.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to 1 before requestRebind() runs; there is no include to reset.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
}
