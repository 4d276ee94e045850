/*
 * Binds an attachment row to its views. The static viewIds table tells ViewDataBinding.mapBindings
 * which slot each id fills. The private constructor hands slots 1 to 4 to the superclass and keeps
 * slot 0 as the root. The dirty flag is the only state: invalidateAll sets it, executeBindings
 * clears it without touching any view, and hasPendingBindings reports it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;


public class AttachmentRowBinding extends IconLabelBinding {
  /**
   * Maps layout ids to slots in the array that mapBindings fills. Slot 0 is left for the root, so
   * the array size of 5 passed below must stay above the largest slot, 4.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public final ConstraintLayout rootLayout;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.row_attach_constLay, 1);
    sparseIntArray.put(R.id.row_attach_imgView, 2);
    sparseIntArray.put(R.id.row_attach_imgDelete, 3);
    sparseIntArray.put(R.id.row_attach_txtFileName, 4);
  }

  public AttachmentRowBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
  }

  private AttachmentRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, not slot order: slot 1 is the layout,
    // then 3 (delete image), 2 (image) and 4 (file-name text). The leading 0 is the superclass's
    // local field count.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[4]);
    this.dirtyFlags = -1;
    ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    this.rootLayout = constraintLayout;
    // Resets the root's plain tag to null; the binding itself is stored under the dataBinding key
    // on the next line.
    constraintLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Replaces the -1 set above with bit 1 and schedules the first rebind.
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
