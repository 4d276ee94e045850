/*
 * Binds three text views, a constraint layout and a nested RecyclerView to a SectionGroupQuestion
 * model. Subclasses store the model through setSectionGroupQuestion.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionGroupQuestion;

public abstract class SectionGroupQuestionBinding extends BaseDataBinding {
  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Public and non-final, so it can be set directly without the abstract setter; nothing in this
   * class reads it.
   */
  @Bindable
  public SectionGroupQuestion mSectionGroupQuestion;

  /**
   * The two image views, imageViewExpand and imageOne, are accepted but not kept. Any code that
   * needs them must find them another way, because this binding exposes only the five views
   * assigned below.
   */
  public SectionGroupQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView imageViewExpand, AppCompatImageView imageOne, AppCompatTextView textOne,
      AppCompatTextView textTwo, AppCompatTextView textThree, ConstraintLayout layoutOne,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.layoutOne = layoutOne;
    this.recyclerView = recyclerView;
  }

  public abstract void setSectionGroupQuestion(@Nullable SectionGroupQuestion sectionGroupQuestion);
}
