/*
 * Holds the views of a signature screen: a toolbar, a SignaturePad drawing view and a color
 * chooser list, all found by id, plus the root layout. No variables are bound, so binding passes
 * only clear the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.talvatec.hulamin.R;

public class SignaturePadBinding extends SignatureBinding  {

        public static final SparseIntArray sViewsWithIds;
        static {
            // Ids map into slots 1 to 3 of a 4-slot array; slot 0 is the root.
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.signature_toolbar, 1);
            sViewsWithIds.put(R.id.signature_pad, 2);
            sViewsWithIds.put(R.id.signature_color_chooser, 3);
        }
        public long mDirtyFlags = -1L;
        // views
        public final ConstraintLayout rootLayout;

        public SignaturePadBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
        }

        // The views are mapped once and then handed to the base constructor.
        private SignaturePadBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The parent's order is chooser list (3), pad (2), toolbar (1), the reverse of slot
            // order, and each cast expects that type in its slot.
            super(bindingComponent, root, 0
                    , (RecyclerView) bindings[3]
                    , (SignaturePad) bindings[2]
                    , (Toolbar) bindings[1]
            );
            // The root is slot 0 and is not passed to the parent, so it is kept here with its
            // mapping tag cleared.
            this.rootLayout = (ConstraintLayout) bindings[0];
            this.rootLayout.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public void executeBindings() {
            synchronized(this) {
                mDirtyFlags = 0;
            }
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x1 keeps a pass pending until executeBindings zeroes it.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }
