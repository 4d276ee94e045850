/*
 * Binds the main screen's view pager and tab layout, which mapBindings places by id in slots 1 and
 * 2 of a 3-slot array. The LinearLayout root is kept in rootLayout. Only a dirty flag is kept:
 * invalidateAll sets bit 1 and asks for a rebind, executeBindings clears it without updating any
 * view, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.talvatec.hulamin.R;


public class MainActivityBinding extends TabPagerBinding2 {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  public final LinearLayout rootLayout;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIds = sparseIntArray;
    sparseIntArray.put(R.id.mainactivity_viewpager, 1);
    sparseIntArray.put(R.id.mainactivity_tablayout, 2);
  }

  public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
  }

  private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the tab layout (slot 2) before the view pager (slot 1); the 0 means no
    // observed local fields.
    super(bindingComponent, root, 0, (TabLayout) bindings[2], (ViewPager) bindings[1]);
    this.dirtyFlags = -1;
    LinearLayout linearLayout = (LinearLayout) bindings[0];
    this.rootLayout = linearLayout;
    linearLayout.setTag(null);
    // Stores this binding on its root view under androidx.databinding.library.R.id.dataBinding so it can be looked up
    // from that view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Replaces the -1 with bit 1 and schedules the first rebind.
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
