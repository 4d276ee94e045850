/*
 * Builds the contact-selection screen's binding from an inflated layout. mapBindings walks the
 * root once into a 7-slot array: one included common_toolbar layout in slot 1 under the root in
 * slot 0, and five views found by id in slots 2 to 6. The private constructor hands these to the
 * parent in its parameter order. No variables are bound, so executeBindings only clears dirtyFlags
 * and runs the included binding held in mQuestionInclude.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class ContactSelectBindingImpl extends ItemBaseBinding {

   public static final ViewDataBinding.IncludedLayouts INCLUDES;
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;

   static {
      // Index 1 must match the slot the constructor casts to ToolbarBinding, and the 7 below must
      // equal the slot count passed to mapBindings.
      int[] includeIndexes = new int[]{1};
      int[] includeLayoutIds = new int[]{R.layout.common_toolbar};
      INCLUDES = new ViewDataBinding.IncludedLayouts(7);
      INCLUDES.setIncludes(0, new String[]{"common_toolbar"}, includeIndexes, includeLayoutIds);
      VIEW_IDS = new SparseIntArray();
      VIEW_IDS.put(R.id.selectedActivityView, 2);
      VIEW_IDS.put(R.id.selectedActivity, 3);
      VIEW_IDS.put(R.id.defaultContactSelectList, 4);
      VIEW_IDS.put(R.id.noDataFound, 5);
      VIEW_IDS.put(R.id.defaultContactApplyBtn, 6);
   }

   public ContactSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
   }

   // Takes the views mapped once from the layout
   private ContactSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the local field count. The apply button from slot 6 is passed second and the root
      // ConstraintLayout from slot 0 third.
      super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (AppCompatButton) bindings[6], (ConstraintLayout) bindings[0], (RecyclerView) bindings[4], (AppCompatTextView) bindings[5], (TextView) bindings[3], (ConstraintLayout) bindings[2]);
      // Replaced by 2 when invalidateAll runs at the end of the constructor.
      dirtyFlags = -1L;
      this.mLayout.setTag(null);
      // Lets DataBindingUtil.getBinding(root) find this binding.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // Cleared under the lock before the include runs, so an invalidation during the pass
         // marks the binding dirty again.
         dirtyFlags = 0L;
      }
      ViewDataBinding.executeBindingsOn(this.mQuestionInclude);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if(dirtyFlags != 0L) {
            return true;
         }
      }
      // Reached only when this binding's own flags are zero.
      if(mQuestionInclude.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Any nonzero value makes hasPendingBindings return true.
         dirtyFlags = 2L;
      }
      mQuestionInclude.invalidateAll();
      this.requestRebind();
   }

}
