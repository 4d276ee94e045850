/*
 * Binds an edited-by block, made of two text views and a divider under a ConstraintLayout root,
 * mapped into four slots by viewIds. After the constructor wires the views, invalidateAll sets bit
 * 1 and requests a rebind. executeBindings clears the flag without updating any view, and
 * hasPendingBindings reports whether the flag is nonzero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;


public class EditedByBinding extends EditedByBase {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public final ConstraintLayout rootLayout;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.txtEditedBy, 1);
    sparseIntArray.put(R.id.txtCreatedOn, 2);
    sparseIntArray.put(R.id.viewDivider, 3);
  }

  public EditedByBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
  }

  private EditedByBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes slot 2 (created-on text) before slot 1 (edited-by text). Swapping them
    // would put each text view in the other's field.
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (View) bindings[3]);
    this.dirtyFlags = -1;
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.rootLayout = constraintLayout;
    // Resets the root's plain tag once mapping is done.
    constraintLayout.setTag(null);
    // Stores this binding on its root view under androidx.databinding.library.R.id.dataBinding so it can be looked up
    // from that view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Overwrites the -1 from above with bit 1 and schedules the first binding pass.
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
