/*
 * Holds the views of an edit-history layout: a toolbar, a header title, a list and a no-record
 * text, all found by id, plus the root layout. It binds no variables, so executeBindings only
 * clears the dirty flag. hasPendingBindings is therefore true just between invalidateAll and the
 * next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class EditHistoryBinding2 extends EditHistoryBinding  {

        /**
         * Ids map into slots 1 to 4 of a 5-slot array; slot 0 is the root.
         */
        public static final SparseIntArray sViewsWithIds;
        static {
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.toolbar, 1);
            sViewsWithIds.put(R.id.tvHeaderTitle, 2);
            sViewsWithIds.put(R.id.rvEditHistory, 3);
            sViewsWithIds.put(R.id.tvNoRecordFound, 4);
        }
        public long mDirtyFlags = -1L;
        // views
        public final ConstraintLayout rootLayout;

        public EditHistoryBinding2(DataBindingComponent bindingComponent, View root) {
            // No included layouts, so null is passed for them.
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
        }

        // The views are mapped once and then handed to the base constructor.
        private EditHistoryBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Arguments follow the parent's parameter order, not slot order: list (3), toolbar
            // (1), header (2), no-record text (4).
            super(bindingComponent, root, 0
                    , (RecyclerView) bindings[3]
                    , (Toolbar) bindings[1]
                    , (AppCompatTextView) bindings[2]
                    , (AppCompatTextView) bindings[4]
            );
            // The root is slot 0 and is not passed to the parent, so it is kept here and its
            // mapping tag is cleared.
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
                    // 0x1 only marks that a pass is pending; no view depends on it.
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }
