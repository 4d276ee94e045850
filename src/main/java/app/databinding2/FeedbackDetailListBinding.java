/*
 * Wraps a layout whose only kept view is a RecyclerView, and offers a static inflate that creates
 * the binding directly from its layout resource.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public abstract class FeedbackDetailListBinding extends BaseDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FeedbackDetailListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FeedbackDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflateInternal inflates the named layout and returns the binding attached to it. With
    // attachToParent false, the root is not added to parent. getDefaultComponent supplies whatever
    // default binding component DataBindingUtil has been given.
    return ViewDataBinding.<FeedbackDetailListBinding>inflateInternal(inflater, R.layout.feedback_detaiil_repetativelist_layout, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }
}
