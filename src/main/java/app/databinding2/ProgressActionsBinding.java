/*
 * Keeps a button, a progress bar and four text views of one layout as public final fields. Each
 * field is set unchanged from the constructor argument of the same name.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressActionsBinding extends BaseDataBinding {
  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textOne;

  @NonNull
  public final AppCompatTextView textTwo;

  @NonNull
  public final AppCompatTextView textThree;

  @NonNull
  public final AppCompatTextView textFour;

  public ProgressActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonOne, ProgressBar progressBar, AppCompatTextView textOne,
      AppCompatTextView textTwo, AppCompatTextView textThree, AppCompatTextView textFour) {
    // The super call must come first. It receives the binding component, the root view and the
    // count of locally observed fields, and only then are the six view references stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.progressBar = progressBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }
}
