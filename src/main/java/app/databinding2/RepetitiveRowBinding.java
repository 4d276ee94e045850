/*
 * Maps a row of two views, a FrameLayout and a LinearLayout, and binds no variables. VIEW_IDS puts
 * the view with id rowRepetativeMainLayout in slot 1, and slot 0, which is not listed, becomes
 * frameLayout. executeBindings only clears the bits that invalidateAll sets.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class RepetitiveRowBinding extends RepetitiveRowBaseBinding {
    public static final SparseIntArray VIEW_IDS;

    /**
     * Set once from slot 0, after the base constructor.
     */
    public final FrameLayout frameLayout;

    public long mDirtyFlags = -1L;

    public RepetitiveRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the frame and 1 placed through VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private RepetitiveRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
        );
        this.frameLayout = (FrameLayout) bindings[0];

        frameLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(mDirtyFlags == 0);
        }
    }

    @Override
    public void executeBindings() {
        // Clearing is the whole binding step; without it hasPendingBindings would stay true.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rowRepetativeMainLayout, 1);
    }
}
