/*
 * Binds a contact-info form row, holding a header layout and a title text, into a 3-slot array
 * through the viewIds table. Only a dirty flag is tracked: invalidateAll sets bit 2 and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;


public class ContactInfoRowBinding extends AdvanceSearchFormBinding {
  /**
   * Slots 1 and 2 go to the inner constraint layout and the title; slot 0 holds the root, which
   * the constructor passes on as headerLayout.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.row_advance_search_form_question_contactinfo_constraint, 1);
    sparseIntArray.put(R.id.row_advance_search_form_question_contactinfo_txttitle, 2);
  }

  public ContactInfoRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private ContactInfoRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0]);
    this.dirtyFlags = -1;
    // Clears the root's plain tag before the binding is stored under the dataBinding key.
    this.headerLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
      this.dirtyFlags = 2;
    }
    // Scheduled after the flag is set, so the pass that follows sees bit 2 and hasPendingBindings
    // reports true until it runs.
    requestRebind();
  }
}
