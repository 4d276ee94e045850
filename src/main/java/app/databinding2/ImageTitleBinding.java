/*
 * Holds an icon and a subtitle text, with the icon also reachable as rowAttachmentImageview. It
 * also holds a title string that subclasses bind through setTitle.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTitleBinding extends BaseDataBinding {

   public final AppCompatImageView icon;
   /**
    * Null until setTitle runs; putting it into a view is up to the subclass.
    */
   public String title;
   public final AppCompatTextView subtitle;

   public ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, AppCompatImageView icon, AppCompatTextView subtitle) {
      super(_bindingComponent, _root, _localFieldCount);
      this.icon = icon;
      this.subtitle = subtitle;
      this.rowAttachmentImageview = icon;
   }

   /** The attachment preview, as ActionChatAdapter names it. */
   public final AppCompatImageView rowAttachmentImageview;

   public abstract void setTitle(String title);

}
