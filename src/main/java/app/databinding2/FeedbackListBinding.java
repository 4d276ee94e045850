/*
 * Keeps only the RecyclerView of a list layout, even though the constructor is handed several
 * other views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FeedbackListBinding extends BaseDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * layoutOne and the four text views are accepted but dropped, so callers cannot reach them
   * through this binding.
   */
  public FeedbackListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutOne, RecyclerView recyclerView, AppCompatTextView textOne,
      AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
