/*
 * Holds a constraint layout and a text view bound to a QuestionModel, with the model kept in
 * mQuestion and set through the abstract setQuestion.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionBinding extends BaseDataBinding {
  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final AppCompatTextView textOne;

  @Bindable
  public QuestionModel mQuestion;

  public QuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutOne, AppCompatTextView textOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.textOne = textOne;
  }

  public abstract void setQuestion(@Nullable QuestionModel question);
}
