/*
 * Holds a list screen's toolbar include, header text, list and empty-state text. The header text
 * is also exposed as mobieViewTxtHeader, the same object as titleText. The toolbar binding is
 * registered as a child when non-null.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MobileListBinding extends BaseDataBinding {

   public final ToolbarBinding toolbar;
   public final AppCompatTextView emptyText;
   public final RecyclerView recyclerView;
   public final AppCompatTextView titleText;
   // The mobi list screen's name for the header text.
   public final AppCompatTextView mobieViewTxtHeader;

   /**
    * MobileListBindingImpl passes slots 1 to 4 in this order: toolbar, header text, list, empty
    * text.
    */
   public MobileListBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding toolbar, AppCompatTextView titleText, RecyclerView recyclerView, AppCompatTextView emptyText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.toolbar = toolbar;
      if(this.toolbar != null) {
         this.setContainedBinding(toolbar);
      }

      this.titleText = titleText;
      this.mobieViewTxtHeader = titleText;
      this.recyclerView = recyclerView;
      this.emptyText = emptyText;
   }
}
