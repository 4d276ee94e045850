/*
 * Holds a constraint layout, a FlowLayout and a text view bound to a QuestionModel. Subclasses
 * assign the model through setQuestion.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class QuestionFlowBinding extends BaseDataBinding {
  @NonNull
  public final ConstraintLayout ct2ConstLayout;

  @NonNull
  public final FlowLayout ct2FlowLayout;

  @NonNull
  public final AppCompatTextView textOne;

  @Bindable
  public QuestionModel mQuestion;

  /**
   * The layoutOne and flowLayout arguments are stored under the field names ct2ConstLayout and
   * ct2FlowLayout. Code using this binding must use the field names, not the parameter names.
   */
  public QuestionFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutOne, FlowLayout flowLayout, AppCompatTextView textOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ct2ConstLayout = layoutOne;
    this.ct2FlowLayout = flowLayout;
    this.textOne = textOne;
  }

  /**
   * Abstract so each layout variant applies the question in its own way; null is allowed by the
   * annotation.
   */
  public abstract void setQuestion(@Nullable QuestionModel question);
}
