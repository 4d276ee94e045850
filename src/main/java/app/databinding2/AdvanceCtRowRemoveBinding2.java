/*
 * Binds a layout whose only mapped view is the remove image and which has no variables, so a
 * binding pass just clears the dirty flag.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AdvanceCtRowRemoveBinding2 extends AdvanceCtRowRemoveBinding  {

        public long mDirtyFlags = -1L;

        public AdvanceCtRowRemoveBinding2(DataBindingComponent bindingComponent, View root) {
            // Maps one slot with no includes and no id map. Slot 0 is the root, which is the image
            // itself.
            super(bindingComponent, root, 0
                    , (AppCompatImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
            );
            this.removeImage.setTag(null);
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
                    // Bit 0x1 keeps hasPendingBindings true until the next executeBindings zeroes
                    // it.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }
