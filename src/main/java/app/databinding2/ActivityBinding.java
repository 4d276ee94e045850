/*
 * Holds the edit text and text view of one layout together with the ActivityModel they are bound
 * to, which subclasses store through setActivity.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class ActivityBinding extends BaseDataBinding {
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatTextView textView;

  @Bindable
  public ActivityModel mActivity;

  public ActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText editText, AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.textView = textView;
  }

  public abstract void setActivity(@Nullable ActivityModel activity);
}
