/*
 * Holds a list screen's container, RecyclerView, empty-state text and empty-state logo, each
 * assigned once from the constructor argument of the same name.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends BaseDataBinding {

   /**
    * The class keeps no state about whether the list or the empty views are visible; the fields
    * only expose the views.
    */
   public final AppCompatTextView emptyText;
   public final RecyclerView list;
   public final ConstraintLayout root;

   public final AppCompatImageView emptyLogo;

   public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, RecyclerView list, AppCompatTextView emptyText, AppCompatImageView emptyLogo) {
      super(_bindingComponent, _root, _localFieldCount);
      this.root = root;
      this.list = list;
      this.emptyText = emptyText;
      this.emptyLogo = emptyLogo;
   }
}
