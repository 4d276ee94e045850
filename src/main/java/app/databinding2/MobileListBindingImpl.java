/*
 * Builds MobileListBinding from an inflated layout. mapBindings walks the root once into a 5-slot
 * array: the common_toolbar include in slot 1 under the root ConstraintLayout in slot 0, and the
 * header text, list and no-record text found by id in slots 2 to 4. No variables are bound, so
 * executeBindings only clears dirtyFlags and runs the toolbar's pending work. invalidateAll sets
 * 2, invalidates the toolbar and schedules a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class MobileListBindingImpl extends MobileListBinding {

   public static final ViewDataBinding.IncludedLayouts INCLUDES;
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;
   public final ConstraintLayout rootLayout;

   static {
      int[] includeIndexes = new int[]{1};
      int[] includeLayoutIds = new int[]{R.layout.common_toolbar};
      // 5 must equal the slot count passed to mapBindings below.
      INCLUDES = new ViewDataBinding.IncludedLayouts(5);
      INCLUDES.setIncludes(0, new String[]{"common_toolbar"}, includeIndexes, includeLayoutIds);
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.mobie_view_txtHeader, 2);
      VIEW_IDS.put(R.id.recylerviewmobielist, 3);
      VIEW_IDS.put(R.id.txtNoRecordFound, 4);
   }

   public MobileListBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
   }

   // Takes the views mapped once from the layout
   private MobileListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (AppCompatTextView) bindings[2], (RecyclerView) bindings[3], (AppCompatTextView) bindings[4]);
      dirtyFlags = -1L;
      // Slot 0 has no VIEW_IDS entry. It is kept here as the root layout and its tag is cleared.
      rootLayout = (ConstraintLayout) bindings[0];
      rootLayout.setTag(null);
      // Lets DataBindingUtil.getBinding(root) return this instance.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         dirtyFlags = 0L;
      }
      ViewDataBinding.executeBindingsOn(this.toolbar);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if(dirtyFlags != 0L) {
            return true;
         }
      }
      // The toolbar is asked only when this binding's own flags are zero.
      if(toolbar.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         dirtyFlags = 2L;
      }
      toolbar.invalidateAll();
      this.requestRebind();
   }

}
