/*
 * Holds a list header made of an included image-and-text binding and three text views. The
 * included binding is registered as a child of this one when present.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ListHeaderBinding extends BaseDataBinding {

   public final ImageTextBinding header;
   public final AppCompatTextView titleText;
   public final AppCompatTextView countText;
   public final AppCompatTextView subtitleText;

   public ListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, ImageTextBinding header, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView countText, View dividerBottom) {
      super(_bindingComponent, _root, _localFieldCount);
      this.header = header;
      // A null header is stored as null and not registered.
      if(this.header != null) {
         this.setContainedBinding(header);
      }

      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
   }
}
