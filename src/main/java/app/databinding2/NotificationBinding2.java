/*
 * Binds a notification list screen: a header text, a RecyclerView and a submit button found by id,
 * plus the shared toolbar included under the root. mapBindings fills five slots from the
 * includedLayouts and viewIds tables, and the constructor passes them to the superclass.
 * executeBindings, hasPendingBindings and invalidateAll each act on this binding's flag and then
 * repeat the call on toolbarInclude.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;


public class NotificationBinding2 extends ListButtonBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;

  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public final ConstraintLayout rootLayout;

  static {
    ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    includedLayouts = includes;
    // The root in slot 0 hosts the common_toolbar include, whose binding is placed in slot 1; the
    // views found by id take slots 2 to 4.
    includes.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.notification_txtHeader, 2);
    sparseIntArray.put(R.id.recyerview_notification, 3);
    sparseIntArray.put(R.id.notification_btnSubmit, 4);
  }

  public NotificationBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
  }

  private NotificationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the superclass's local field count, one for the included toolbar binding. Button
    // (slot 4) precedes header (slot 2) and list (slot 3) in parameter order.
    super(bindingComponent, root, 1, (ToolbarBinding) bindings[1], (AppCompatButton) bindings[4], (AppCompatTextView) bindings[2], (RecyclerView) bindings[3]);
    this.dirtyFlags = -1;
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.rootLayout = constraintLayout;
    constraintLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
    // Refreshes the toolbar after this binding's flag is cleared, within the same pass.
    this.toolbarInclude.executePendingBindings();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
    }
    // Returns true if the toolbar still has work, even though this binding's flags are 0.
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
    // Marks the toolbar dirty before requesting the rebind, so both refresh in one pass.
    this.toolbarInclude.invalidateAll();
    requestRebind();
  }
}
