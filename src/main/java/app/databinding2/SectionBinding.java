/*
 * Binds three text views and a constraint layout to a Section model. It offers a static inflate
 * for the row layout, an abstract setSection for subclasses, and getSection to read back the model
 * held in mSection.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.Section;
import com.talvatec.hulamin.R;

public abstract class SectionBinding extends BaseDataBinding {
  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @Bindable
  public Section mSection;

  /**
   * viewOne0 is accepted to match the argument list but is not stored, so that view is not
   * reachable from the binding.
   */
  public SectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textOne, ConstraintLayout layoutOne, AppCompatTextView textTwo,
      AppCompatTextView textThree, View viewOne0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textOne = textOne;
    this.layoutOne = layoutOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  public abstract void setSection(@Nullable Section section);

  /**
   * Returns the field directly, so it is null until a Section has been assigned, whether through
   * setSection or by direct assignment.
   */
  public Section getSection() {
    return mSection;
  }

  @NonNull
  public static SectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates R.layout.row_feedback_section through inflateInternal with the default binding
    // component. Passing attachToParent false leaves the new root detached, so a list adapter can
    // add it itself.
    return ViewDataBinding.<SectionBinding>inflateInternal(inflater, R.layout.row_feedback_section, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
