/*
 * Binds a dialog header with a text and a close image under a ConstraintLayout root. mapBindings
 * fills three slots: the root plus the two ids in the table. The constructor passes them to
 * ImageTextBinding in the order root, image, text. Nothing is bound from data, so a rebind only
 * clears the dirty mask.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class DialogHeaderBinding extends ImageTextBinding {

    public static final SparseIntArray sViewsWithIds;



    public long mDirtyFlags = -1;



    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_header_txtHeader, 1);
        sViewsWithIds.put(R.id.dialog_header_imgclose, 2);

    }

    public DialogHeaderBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private DialogHeaderBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[0], (AppCompatImageView) objArr[2], (AppCompatTextView) objArr[1]);
        // rootLayout is the slot-0 root handed to the superclass; clearing its tag drops the
        // marker that mapBindings used to find it.
        this.rootLayout.setTag(null);

        // Tagging the root with this binding lets the data-binding library return this same object
        // when asked for the view's binding.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0){
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;

        }

        requestRebind();

    }
}
