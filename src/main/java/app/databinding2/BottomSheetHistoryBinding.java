/*
 * Connects the history bottom sheet layout to typed view references and tracks whether a rebind is
 * pending. The constructor maps the root and its four id'd children into one array, passes them to
 * the parent in a fixed order, registers itself on the root and marks itself dirty. Because no
 * variables are bound, executeBindings only clears that mark.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class BottomSheetHistoryBinding extends ButtonPairBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root itself,
     * so the ids take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row3, 1);
        sViewsWithIds.put(R.id.bottomsheet_readHistory, 2);
        sViewsWithIds.put(R.id.bottomsheet_history, 3);
        sViewsWithIds.put(R.id.bottomsheet_btnCancel, 4);
    }

    public BottomSheetHistoryBinding(DataBindingComponent bindingComponent
            , View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private BottomSheetHistoryBinding(DataBindingComponent bindingComponent
            , View root, Object[] objects) {
        // Argument order is not slot order. Slot 4 is the cancel button, slots 3 and 2 are the
        // text views, slot 0 is the container and slot 1 is row3.
        super(bindingComponent, root, 0
                , (AppCompatButton) objects[4], (AppCompatTextView) objects[3]
                , (AppCompatTextView) objects[2], (ConstraintLayout) objects[0]
                , (ConstraintLayout) objects[1]);
        this.container.setTag(null);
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
