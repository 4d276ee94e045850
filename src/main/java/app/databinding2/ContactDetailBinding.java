/*
 * Binds a contact-detail screen that embeds the shared toolbar layout. The static tables tell
 * mapBindings where the include and each view found by id land in an 8-slot array, and the
 * constructor passes them to the superclass. executeBindings, hasPendingBindings and invalidateAll
 * each handle this binding's own flag and then forward the same call to toolbarInclude. The
 * toolbar is therefore refreshed, checked and invalidated together with the screen.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;


public class ContactDetailBinding extends BaseToolbarBinding {
  /**
   * Records that the view in slot 0 hosts the common_toolbar include, whose binding is placed in
   * slot 1; the views found by id take slots 2 to 7.
   */
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    includedLayouts = includes;
    includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.mainView, 2);
    sparseIntArray.put(R.id.tvContactName, 3);
    sparseIntArray.put(R.id.selectedRemove, 4);
    sparseIntArray.put(R.id.tvContactDetail, 5);
    sparseIntArray.put(R.id.viewDivider, 6);
    sparseIntArray.put(R.id.defaultContactApplyBtn, 7);
  }

  public ContactDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIds));
  }

  private ContactDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 after root is the superclass's local field count, matching the one included toolbar
    // binding. Slot 0 becomes contentLayout.
    super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (AppCompatButton) bindings[7], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (View) bindings[6]);
    this.dirtyFlags = -1;
    this.contentLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Runs the toolbar's pending bindings after clearing this flag, so the included layout is
    // brought up to date in the same pass.
    this.toolbarInclude.executePendingBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // A pending change inside the toolbar counts as pending here too, even when this binding's own
    // flags are 0.
    if (this.toolbarInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2;
    }
    // Invalidates the toolbar before scheduling the rebind, so executeBindings finds it dirty as
    // well.
    this.toolbarInclude.invalidateAll();
    requestRebind();
  }
}
