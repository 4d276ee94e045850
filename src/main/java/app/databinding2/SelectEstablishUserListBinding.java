/*
 * Holds a button, two constraint layouts, two recycler views, a search view, a text view and two
 * included sub-bindings, a ToolbarBinding and an ImageTextBinding. Each sub-binding is registered
 * with setContainedBinding right after its field is assigned.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectEstablishUserListBinding extends BaseDataBinding {
  @NonNull
  public final AppCompatButton buttonOne;

  @NonNull
  public final ToolbarBinding includedToolbar;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final RecyclerView recyclerOne;

  @NonNull
  public final RecyclerView recyclerTwo;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final ImageTextBinding includedList;

  @NonNull
  public final AppCompatTextView textOne;

  /**
   * Arguments are stored one-to-one in fields of the same name, with no view dropped. The super
   * call runs first, as Java requires.
   */
  public SelectEstablishUserListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonOne, ToolbarBinding includedToolbar,
      ConstraintLayout layoutOne, ConstraintLayout layoutTwo, RecyclerView recyclerOne,
      RecyclerView recyclerTwo, SearchView searchView, ImageTextBinding includedList,
      AppCompatTextView textOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOne = buttonOne;
    this.includedToolbar = includedToolbar;
    // Registering makes this binding the container of the toolbar binding, so rebind requests from
    // the toolbar go through this binding. It reads the field, so it must follow the assignment.
    setContainedBinding(this.includedToolbar);
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.recyclerOne = recyclerOne;
    this.recyclerTwo = recyclerTwo;
    this.searchView = searchView;
    this.includedList = includedList;
    // Same registration for the included list binding, done right after its field is set.
    setContainedBinding(this.includedList);
    this.textOne = textOne;
  }
}
