/*
 * Keeps the views of a tabbed screen as public final fields: a TabLayout and a ViewPager, a
 * button, two image buttons, a constraint layout and a text view, each set once from the
 * constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends BaseDataBinding {
  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatImageButton imageButtonOne;

  @NonNull
  public final AppCompatImageButton imageButtonTwo;

  @NonNull
  public final ConstraintLayout mainbg;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonOne, TabLayout tabLayout, AppCompatImageButton imageButtonOne,
      AppCompatImageButton imageButtonTwo, ConstraintLayout layoutOne, AppCompatTextView textOne,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.tabLayout = tabLayout;
    this.imageButtonOne = imageButtonOne;
    this.imageButtonTwo = imageButtonTwo;
    // The layoutOne argument is stored under the field name mainbg, so callers reach that layout
    // only by this name.
    this.mainbg = layoutOne;
    this.textOne = textOne;
    this.viewPager = viewPager;
  }
}
