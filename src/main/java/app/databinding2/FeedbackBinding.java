/*
 * Binds the feedback list screen. A 24-slot array filled by mapBindings holds the toolbar texts
 * and checkbox, an offline notice, the swipe-to-refresh list, a map container, bottom navigation
 * views and five included bindings. The IncludedLayouts table places a toolbar include under slot
 * 0 and a bottom-view include under slot 1. It places three includes under slot 2: the advance
 * filter, the more-options bottom sheet and the menu dialog layouts. Every lifecycle method first
 * handles this binding's flag, then repeats the same call on all five included bindings in one
 * fixed order, so the whole tree is invalidated, checked and refreshed together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;


public class FeedbackBinding extends ActivityScreenBinding {
  /**
   * Sized 24, like the bindings array. Each setIncludes entry names the host slot, the include's
   * layout name, the slot its binding fills (3 to 7) and its layout resource.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  /**
   * Slots 8 to 23 go to views found by id. Slots 0 to 7 are taken by the root, the two include
   * hosts and the five include bindings.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(24);
    includedLayouts = includes;
    includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{3}, new int[]{R.layout.common_toolbar});
    includes.setIncludes(1, new String[]{"row_feedback_bottom_view"}, new int[]{4}, new int[]{R.layout.row_feedback_bottom_view});
    includes.setIncludes(2, new String[]{"activity_new_advance_filter", "bottom_sheet_feedbacklist_more", "dialog_activity_menu_feedback_list"}, new int[]{5, 6, 7}, new int[]{R.layout.activity_new_advance_filter, R.layout.bottom_sheet_feedbacklist_more, R.layout.dialog_activity_menu_feedback_list});
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.feedbackTitleTv, 8);
    sparseIntArray.put(R.id.feedbackSubtitleTv, 9);
    sparseIntArray.put(R.id.feedbackToolbarCb, 10);
    sparseIntArray.put(R.id.dividerView6, 11);
    sparseIntArray.put(R.id.feedbackOfflineView, 12);
    sparseIntArray.put(R.id.feedbackOfflineTv, 13);
    sparseIntArray.put(R.id.feedbackMainView, 14);
    sparseIntArray.put(R.id.feedbackNoRecordsTv, 15);
    sparseIntArray.put(R.id.swipeFeedbackContainer, 16);
    sparseIntArray.put(R.id.feedbackRecycleView, 17);
    sparseIntArray.put(R.id.backTopBtn, 18);
    sparseIntArray.put(R.id.feedbackMapView, 19);
    sparseIntArray.put(R.id.feedbackBottomView, 20);
    sparseIntArray.put(R.id.feedbackLeftArrow, 21);
    sparseIntArray.put(R.id.feedbackRecordsCountTv, 22);
    sparseIntArray.put(R.id.feedbackRightArrow, 23);
  }

  public FeedbackBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, includedLayouts, viewIds));
  }

  private FeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the superclass's local field count, one per included binding. Arguments follow the
    // superclass's parameter order, not slot order, so each cast must match the view or binding
    // type registered at that slot.
    super(bindingComponent, root, 5, (AppCompatImageButton) bindings[18], (ConstraintLayout) bindings[0], (View) bindings[11], (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[21], (ContactPanelBinding) bindings[4], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[19], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[13], (ConstraintLayout) bindings[12], (AppCompatTextView) bindings[22], (RecyclerView) bindings[17], (AppCompatImageView) bindings[23], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8], (ToolbarBinding) bindings[3], (AppCompatCheckBox) bindings[10], (AdvanceFilterBinding) bindings[5], (CoordinatorLayout) bindings[2], (BottomSheetBindingBase) bindings[6], (InfoBinding) bindings[7], (SwipeRefreshLayout) bindings[16]);
    this.dirtyFlags = -1;
    // These three resets leave the plain tags of the mapped layouts null; the binding itself goes
    // under the dataBinding key below.
    this.headerLayout.setTag(null);
    this.emptyBottomButtonLayout.setTag(null);
    this.coordinatorLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Included bindings are executed only after this binding's flag is cleared, in the same order
    // they are invalidated.
    this.toolbarInclude.executePendingBindings();
    this.emptyInclude.executePendingBindings();
    this.footerInclude.executePendingBindings();
    this.progressInclude.executePendingBindings();
    this.dialogInclude.executePendingBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // Checking stops at the first included binding with pending work. Only when all five report
    // none, and the own flags are 0, does this return false.
    if (this.toolbarInclude.hasPendingBindings()) {
      return true;
    }
    if (this.emptyInclude.hasPendingBindings()) {
      return true;
    }
    if (this.footerInclude.hasPendingBindings()) {
      return true;
    }
    if (this.progressInclude.hasPendingBindings()) {
      return true;
    }
    if (this.dialogInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only bit 32 for this binding, then invalidates each include so the next
      // executeBindings refreshes all five.
      this.dirtyFlags = 32;
    }
    this.toolbarInclude.invalidateAll();
    this.emptyInclude.invalidateAll();
    this.footerInclude.invalidateAll();
    this.progressInclude.invalidateAll();
    this.dialogInclude.invalidateAll();
    // Scheduled last, so the rebind sees every include already marked dirty.
    requestRebind();
  }
}
