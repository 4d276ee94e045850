/*
 * Builds the activity dashboard binding from an inflated layout. mapBindings walks the root once
 * into a 28-slot array, using VIEW_IDS for views found by id and INCLUDES for the two included
 * layouts. The private constructor then casts each slot to the type its parent expects. This
 * layout binds no variables of its own, so executeBindings only clears dirtyFlags and forwards the
 * pass to both includes. hasPendingBindings and invalidateAll consult or reset this binding's
 * flags first and the includes after.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.talvatec.hulamin.R;

public class ActivityInOutBindingImpl extends ActivityInOutBinding {

   public static final ViewDataBinding.IncludedLayouts INCLUDES;
   public static final SparseIntArray VIEW_IDS;
   public long dirtyFlags;
   public final NestedScrollView scrollView;

   static {
      // Slots 2 and 3 are includes placed inside slot 1 (outFormLayout). Slot 2 inflates
      // row_activity_bottomview and becomes secondBottomView; slot 3 inflates
      // row_activity_customer_bottomview and becomes firstBottomView. Both arrays must stay in
      // step with the name list.
      int[] includeIndexes = new int[]{2, 3};
      int[] includeLayoutIds = new int[]{R.layout.row_activity_bottomview, R.layout.row_activity_customer_bottomview};
      // 28 is the total slot count. It must equal the value passed to mapBindings in the public
      // constructor and cover the highest index used, 27.
      INCLUDES = new ViewDataBinding.IncludedLayouts(28);
      INCLUDES.setIncludes(1, new String[]{"row_activity_bottomview", "row_activity_customer_bottomview"}, includeIndexes, includeLayoutIds);
      VIEW_IDS = new SparseIntArray();
      // Each number is a position in the bindings array the private constructor reads, so changing
      // one means changing the matching cast there.
      VIEW_IDS.put(R.id.mainlay, 4);
      VIEW_IDS.put(R.id.closedialogsheet, 5);
      VIEW_IDS.put(R.id.rowactivity_rltvactivityimage, 6);
      VIEW_IDS.put(R.id.rowActivityImage, 7);
      VIEW_IDS.put(R.id.activityname, 8);
      VIEW_IDS.put(R.id.secondconsview, 9);
      VIEW_IDS.put(R.id.view7, 10);
      VIEW_IDS.put(R.id.PendingRespondCount, 11);
      VIEW_IDS.put(R.id.pendingrespondtext, 12);
      VIEW_IDS.put(R.id.view4, 13);
      VIEW_IDS.put(R.id.activitychatcount, 14);
      VIEW_IDS.put(R.id.chattext, 15);
      VIEW_IDS.put(R.id.view5, 16);
      VIEW_IDS.put(R.id.activityrespondcount, 17);
      VIEW_IDS.put(R.id.unrespondtext, 18);
      VIEW_IDS.put(R.id.view6, 19);
      VIEW_IDS.put(R.id.inoutformlay, 20);
      VIEW_IDS.put(R.id.ActivityOutForm, 21);
      VIEW_IDS.put(R.id.ActivityOutFormCount, 22);
      VIEW_IDS.put(R.id.ActivityInForm, 23);
      VIEW_IDS.put(R.id.ActivityInFormCount, 24);
      VIEW_IDS.put(R.id.activityinoutchart, 25);
      VIEW_IDS.put(R.id.linechart, 26);
      VIEW_IDS.put(R.id.progressbar, 27);
   }

   public ActivityInOutBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 28, INCLUDES, VIEW_IDS));
   }

   // Takes the views mapped once from the layout
   private ActivityInOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slots go to parent parameters by position. For example, bindings[21] (id ActivityOutForm)
      // becomes secondCheck and bindings[23] (id ActivityInForm) becomes firstCheck. The 2 is the
      // local field count.
      super(bindingComponent, root, 2, (AppCompatCheckBox) bindings[23], (AppCompatTextView) bindings[24], (AppCompatCheckBox) bindings[21], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[11], (QuadTextBinding) bindings[3], (LabelGridBinding) bindings[2], (AppCompatTextView) bindings[14], (LinearLayout) bindings[25], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[17], (LinearLayout) bindings[1], (AppCompatTextView) bindings[15], (ImageView) bindings[5], (LinearLayout) bindings[20], (LineChart) bindings[26], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[12], (ProgressBar) bindings[27], (ImageView) bindings[7], (RelativeLayout) bindings[6], (ConstraintLayout) bindings[9], (AppCompatTextView) bindings[18], (View) bindings[13], (View) bindings[16], (View) bindings[19], (View) bindings[10]);
      // All bits stay set until invalidateAll below replaces them with 4.
      dirtyFlags = -1L;
      // Slots 1 and 0 have no VIEW_IDS entry, and their tags are cleared once mapping is done.
      this.outFormLayout.setTag(null);
      scrollView = (NestedScrollView) bindings[0];
      scrollView.setTag(null);
      // Lets DataBindingUtil.getBinding(root) return this instance.
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // Flags are cleared under the lock, so an invalidation that arrives during the pass sets
         // them again and requests another pass.
         dirtyFlags = 0L;
      }
      // There are no local expressions, so the pass only runs pending work in the two includes,
      // second first.
      ViewDataBinding.executeBindingsOn(this.secondBottomView);
      ViewDataBinding.executeBindingsOn(this.firstBottomView);
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Own flags are checked first; the includes are asked only when this binding has nothing
         // pending.
         if(dirtyFlags != 0L) {
            return true;
         }
      }
      if(secondBottomView.hasPendingBindings()) {
         return true;
      }
      if(firstBottomView.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Any nonzero value makes hasPendingBindings report pending work.
         dirtyFlags = 4L;
      }
      // The includes are invalidated before requestRebind so the scheduled pass finds them dirty
      // too.
      secondBottomView.invalidateAll();
      firstBottomView.invalidateAll();
      this.requestRebind();
   }

}
