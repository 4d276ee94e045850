/*
 * Binds a layout whose only kept view is a single AppCompatTextView.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends BaseDataBinding {
  @NonNull
  public final AppCompatTextView textView;

  /**
   * Stores the given text view after the super call has set up the root.
   */
  public TextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}
