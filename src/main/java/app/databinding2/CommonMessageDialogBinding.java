/*
 * Locates the views of a message dialog (title, header, OK text, done image) but exposes no
 * variables. It only tracks the one invalidation bit, and no text or listener is set in this
 * class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class CommonMessageDialogBinding extends PlaceholderBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is the root layout, and the five listed ids fill slots 1 to 5 of the six-slot
        // array.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.relativeLayout2, 1);
        viewIdMap.put(R.id.dialog_commonmsg_txtTitle, 2);
        viewIdMap.put(R.id.dialog_commonmsg_txtHeader, 3);
        viewIdMap.put(R.id.dialog_commonmsg_txtOkBtn, 4);
        viewIdMap.put(R.id.dialog_commonmsg_imgDone, 5);
    }

    public long dirtyFlags = -1;

    public CommonMessageDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private CommonMessageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        // Only the root carries a binding tag to clear; the other views are found by id.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit only records that the first binding pass has not yet run.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to bind, so clearing the flag is all a pass does.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
