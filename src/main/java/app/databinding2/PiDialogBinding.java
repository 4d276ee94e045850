/*
 * Binds a dialog whose only view found by id is a RadioGroup, placed in slot 1 of a 2-slot array
 * with the ConstraintLayout root in slot 0. The dirty flag is the only state: invalidateAll sets
 * bit 1 and requests a rebind, executeBindings clears it without updating views, and
 * hasPendingBindings reports it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;


public class PiDialogBinding extends PiDialogBase {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public final ConstraintLayout rootLayout;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.dialog_pi_rGroup, 1);
  }

  public PiDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
  }

  private PiDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the radio group goes to the superclass; the root is kept here as rootLayout.
    super(bindingComponent, root, 0, (RadioGroup) bindings[1]);
    this.dirtyFlags = -1;
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.rootLayout = constraintLayout;
    constraintLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Overwrites the initial -1 with bit 1 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1;
    }
    requestRebind();
  }
}
