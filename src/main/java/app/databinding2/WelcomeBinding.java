/*
 * Binds the welcome screen. Background, logo, header and description texts, an image, an
 * expectations text, a guideline and two buttons fill a 13-slot array that mapBindings builds from
 * the viewIds table, under a ScrollView root kept as rootLayout. No data is bound, so the dirty
 * flag is the only state. invalidateAll sets bit 1 and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports whether it is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;


public class WelcomeBinding extends GuidelineBinding {
  /**
   * Slots 1 to 12 are filled by id lookup. Slot 0 is the root, so the array size passed below is
   * 13.
   */
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public final ScrollView rootLayout;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.mainbg, 1);
    sparseIntArray.put(R.id.logologin, 2);
    sparseIntArray.put(R.id.welcomeTxtTopheader, 3);
    sparseIntArray.put(R.id.guidelineSixty, 4);
    sparseIntArray.put(R.id.welcome_centrelay, 5);
    sparseIntArray.put(R.id.welcome_txtdesc1, 6);
    sparseIntArray.put(R.id.welcome_txtheader, 7);
    sparseIntArray.put(R.id.welcome_dialimage, 8);
    sparseIntArray.put(R.id.welcome_txtExpectations, 9);
    sparseIntArray.put(R.id.welcome_buttonlay, 10);
    sparseIntArray.put(R.id.welcome_btnNext, 11);
    sparseIntArray.put(R.id.welcome_btnMicrosoftLogin, 12);
  }

  public WelcomeBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIds));
  }

  private WelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order, starting with the guideline in slot 4,
    // not slot order. Each cast must match the view registered at that slot.
    super(bindingComponent, root, 0, (Guideline) bindings[4], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[1], (AppCompatButton) bindings[12], (AppCompatButton) bindings[11], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);
    this.dirtyFlags = -1;
    ScrollView scrollView = (ScrollView) bindings[0];
    this.rootLayout = scrollView;
    // Resets the root's plain tag before the binding is stored under the dataBinding key.
    scrollView.setTag(null);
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
      // Bit 1 is the only flag this binding sets; executeBindings resets it to 0.
      this.dirtyFlags = 1;
    }
    requestRebind();
  }
}
