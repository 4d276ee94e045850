/*
 * Exposes the controls of an advanced-filter screen together with the Model_AdvanceFilter they are
 * bound to. The fields are three radio groups, nine radio options, six check boxes, a spinner,
 * four edit texts, a switch, two buttons, three images, six text views and ten layouts. The
 * constructor receives many more views than it keeps, stores a subset as public final fields, and
 * also publishes the spinner and the second edit text under the aliases compareSpinner and
 * valueLayout. Subclasses implement setAdvanceFilter, and getSelectedFilter reads back the same
 * mAdvanceFilter field.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.Model_AdvanceFilter;

public abstract class AdvanceFilterBinding extends BaseDataBinding {
  @NonNull
  public final RadioGroup radioGroupOne;

  @NonNull
  public final AppCompatRadioButton radioOptionOne;

  @NonNull
  public final AppCompatRadioButton radioOptionTwo;

  @NonNull
  public final AppCompatRadioButton radioOptionThree;

  @NonNull
  public final RadioGroup radioGroupTwo;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatRadioButton radioOptionFour;

  @NonNull
  public final AppCompatRadioButton radioOptionFive;

  @NonNull
  public final AppCompatRadioButton radioOptionSix;

  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final AppCompatCheckBox checkBoxOne;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final AppCompatButton buttonTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final ConstraintLayout layoutFive;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  @NonNull
  public final AppCompatSpinner spinnerOne;

  @NonNull
  public final AppCompatEditText editOne;

  @NonNull
  public final AppCompatEditText editTwo;

  @NonNull
  public final ConstraintLayout layoutSix;

  @NonNull
  public final AppCompatTextView textFive;

  @NonNull
  public final ConstraintLayout layoutSeven;

  @NonNull
  public final AppCompatTextView textSix;

  @NonNull
  public final ConstraintLayout layoutEight;

  @NonNull
  public final RadioGroup radioGroupThree;

  @NonNull
  public final ConstraintLayout layoutNine;

  @NonNull
  public final ConstraintLayout layoutTen;

  @NonNull
  public final AppCompatCheckBox checkBoxTwo;

  @NonNull
  public final AppCompatCheckBox checkBoxThree;

  @NonNull
  public final AppCompatCheckBox checkBoxFour;

  @NonNull
  public final AppCompatCheckBox checkBoxFive;

  @NonNull
  public final AppCompatCheckBox checkBoxSix;

  @NonNull
  public final AppCompatRadioButton radioOptionSeven;

  @NonNull
  public final AppCompatRadioButton radioOptionEight;

  @NonNull
  public final AppCompatRadioButton radioOptionNine;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final AppCompatEditText editThree;

  @NonNull
  public final AppCompatEditText editFour;

  /**
   * Public and non-final, so it can be assigned directly without calling setAdvanceFilter;
   * getSelectedFilter returns whatever is stored here.
   */
  @Bindable
  public Model_AdvanceFilter mAdvanceFilter;

  /**
   * Card views, dividers, the scroll view and many text views and layouts are accepted only to
   * match the argument list and are not kept. Only the views assigned below can be reached through
   * this binding afterwards.
   */
  public AdvanceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroupOne, AppCompatRadioButton radioOptionOne,
      AppCompatRadioButton radioOptionTwo, AppCompatRadioButton radioOptionThree,
      RadioGroup radioGroupTwo, ConstraintLayout layoutOne, AppCompatImageView imageOne,
      ConstraintLayout constraintLayout2, AppCompatTextView textOne,
      AppCompatRadioButton radioOptionFour, AppCompatRadioButton radioOptionFive,
      AppCompatRadioButton radioOptionSix, AppCompatButton buttonOne, AppCompatImageView imageTwo,
      ConstraintLayout layoutTwo, AppCompatCheckBox checkBoxOne,
      ConstraintLayout constraintLayout4, AppCompatImageView imageThree, AppCompatButton buttonTwo,
      AppCompatTextView textTwo, ConstraintLayout constraintLayout6,
      ConstraintLayout constraintLayout7, AppCompatTextView textThree, CardView cardView1,
      View divider1, View divider2, View divider3, View divider4, View divider5, View divider6,
      View divider7, View divider8, View divider9, CardView cardView2, ConstraintLayout layoutThree,
      AppCompatTextView textFour, AppCompatTextView textFive, CardView cardView3,
      ConstraintLayout layoutFour, ConstraintLayout layoutFive, AppCompatTextView textFour0,
      AppCompatTextView textFive0, CardView cardView4, AppCompatTextView textSix,
      AppCompatTextView textSix0, CardView cardView5, ConstraintLayout layoutSix,
      AppCompatSpinner spinnerOne, AppCompatEditText editOne, AppCompatEditText editTwo,
      NestedScrollView scrollView1, ConstraintLayout layoutSeven, AppCompatTextView textFive1,
      CardView cardView6, ConstraintLayout layoutEight, AppCompatTextView textSix1,
      ConstraintLayout constraintLayout17, ConstraintLayout constraintLayout18,
      ConstraintLayout constraintLayout19,
      RadioGroup radioGroupThree, CardView cardView7, AppCompatTextView textSix2,
      ConstraintLayout layoutNine, AppCompatTextView textFive2, ConstraintLayout layoutTen,
      AppCompatTextView textThree2, View divider10, AppCompatCheckBox checkBoxTwo,
      AppCompatCheckBox checkBoxThree, AppCompatCheckBox checkBoxFour, AppCompatCheckBox checkBoxFive,
      AppCompatCheckBox checkBoxSix, AppCompatTextView textFour2, CardView cardView8,
      AppCompatRadioButton radioOptionSeven, AppCompatRadioButton radioOptionEight,
      AppCompatTextView textSix3, AppCompatRadioButton radioOptionNine, AppCompatTextView textFive3,
      SwitchCompat switchOne, ConstraintLayout constraintLayout27, AppCompatTextView textFive4,
      AppCompatEditText editThree, AppCompatTextView textSix4, AppCompatEditText editFour) {
    // The super call must run before any field is assigned. It receives the binding component, the
    // root view and the count of locally observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroupOne = radioGroupOne;
    this.radioOptionOne = radioOptionOne;
    this.radioOptionTwo = radioOptionTwo;
    this.radioOptionThree = radioOptionThree;
    this.radioGroupTwo = radioGroupTwo;
    this.layoutOne = layoutOne;
    this.imageOne = imageOne;
    this.radioOptionFour = radioOptionFour;
    this.radioOptionFive = radioOptionFive;
    this.radioOptionSix = radioOptionSix;
    this.buttonOne = buttonOne;
    this.imageTwo = imageTwo;
    this.layoutTwo = layoutTwo;
    this.checkBoxOne = checkBoxOne;
    this.imageThree = imageThree;
    this.buttonTwo = buttonTwo;
    this.layoutThree = layoutThree;
    // From here on, field names follow their own numbering while the arguments follow a different
    // one. For example, textOne is set from textFour, textFour from textSix, layoutSix from
    // layoutSeven and layoutEight from constraintLayout18. Check the argument list rather than the
    // field name before reordering or renaming.
    this.textOne = textFour;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.textTwo = textFour0;
    this.textThree = textFive0;
    this.textFour = textSix;
    this.spinnerOne = spinnerOne;
    this.editOne = editOne;
    this.editTwo = editTwo;
    this.layoutSix = layoutSeven;
    this.textFive = textFive1;
    this.layoutSeven = layoutEight;
    this.textSix = textSix1;
    this.layoutEight = constraintLayout18;
    this.radioGroupThree = radioGroupThree;
    this.layoutNine = layoutNine;
    this.layoutTen = layoutTen;
    this.checkBoxTwo = checkBoxTwo;
    this.checkBoxThree = checkBoxThree;
    this.checkBoxFour = checkBoxFour;
    this.checkBoxFive = checkBoxFive;
    this.checkBoxSix = checkBoxSix;
    this.radioOptionSeven = radioOptionSeven;
    this.radioOptionEight = radioOptionEight;
    this.radioOptionNine = radioOptionNine;
    this.switchOne = switchOne;
    this.editThree = editThree;
    this.editFour = editFour;
    // compareSpinner and spinnerOne refer to the same widget, and valueLayout and editTwo refer to
    // the same edit text. A change made through either name affects the same view.
    this.compareSpinner = spinnerOne;
    this.valueLayout = editTwo;
  }

  /** The PI compare spinner and the second value's box, as FilterSpinnerListener names them. */
  public final AppCompatSpinner compareSpinner;
  /**
   * Typed as View rather than AppCompatEditText, so callers using this name see only View methods
   * such as visibility unless they cast.
   */
  public final View valueLayout;

  /**
   * Returns the current mAdvanceFilter reference without copying it. It is null until a model has
   * been assigned.
   */
  public Model_AdvanceFilter getSelectedFilter() {
    return mAdvanceFilter;
  }

  public abstract void setAdvanceFilter(@Nullable Model_AdvanceFilter advanceFilter);
}
