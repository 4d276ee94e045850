/*
 * Holds the views of a multi-select screen: an included common toolbar, a search view, a list, a
 * no-record text and a done button. No variables are bound, so executeBindings just clears the
 * dirty flag and then flushes the toolbar binding. hasPendingBindings and invalidateAll likewise
 * cover both this binding and the toolbar.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class MultiSelectBinding extends MultiSelectBindingBase  {

        public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
        public static final SparseIntArray sViewsWithIds;
        static {
            // The toolbar layout's binding is put in slot 1 inside the root (slot 0), and ids fill
            // slots 2 to 5.
            sIncludes.setIncludes(0, new String[]{"common_toolbar"},
                    new int[]{1}, new int[]{R.layout.common_toolbar});
            sViewsWithIds = new SparseIntArray();
            sViewsWithIds.put(R.id.searchView, 2);
            sViewsWithIds.put(R.id.multiSelect_recyclerview, 3);
            sViewsWithIds.put(R.id.multiSelect_txtnorecordfound, 4);
            sViewsWithIds.put(R.id.multiSelect_btnDone, 5);
        }
        public long mDirtyFlags = -1L;

        public MultiSelectBinding(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
        }

        // The views are mapped once and then handed to the base constructor.
        private MultiSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // Slot 0, the root, is passed to the parent as the root layout, which is why its tag
            // is cleared through rootLayout below.
            super(bindingComponent, root, 1
                    , (ToolbarBinding) bindings[1]
                    , (ConstraintLayout) bindings[0]
                    , (AppCompatButton) bindings[5]
                    , (RecyclerView) bindings[3]
                    , (AppCompatTextView) bindings[4]
                    , (SearchView) bindings[2]
            );
            this.rootLayout.setTag(null);
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
            invalidateAll();
        }

        @Override
        public void executeBindings() {
            synchronized(this) {
                mDirtyFlags = 0;
            }
            // Runs even though nothing local changed, so toolbar changes still reach the screen.
            toolbarInclude.executePendingBindings();
        }

        @Override
        public boolean hasPendingBindings() {
            synchronized(this) {
                    if (mDirtyFlags != 0) {
                        return true;
                    }
            }
            // Checked after the local flag, so a pending toolbar also counts as pending work.
            if (toolbarInclude.hasPendingBindings()) {
                return true;
            }
            return false;
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // Bit 0x2 marks a full refresh, and the toolbar is invalidated as well.
                    mDirtyFlags = 0x2L;
            }
            toolbarInclude.invalidateAll();
            requestRebind();
        }
    }
