/*
 * Holds a question heading row: a root container, an icon and one label, with the question model
 * bound by subclasses through setQuestion. label and ct23TxtTitle are the same text view, and
 * ct23ImgGraphicImage is the icon argument, so the ct23 names are only aliases.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionTextBinding4 extends BaseDataBinding {

   public final AppCompatImageView ct23ImgGraphicImage;
   public final AppCompatTextView label;
   public final AppCompatTextView ct23TxtTitle;
   public final ConstraintLayout root;
   public QuestionModel question;

   public QuestionTextBinding4(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, ConstraintLayout contentView, AppCompatImageView icon, AppCompatTextView label) {
      super(_bindingComponent, _root, _localFieldCount);
      this.root = root;
      this.ct23ImgGraphicImage = icon;
      this.label = label;
      this.ct23TxtTitle = label;
   }

   public abstract void setQuestion(QuestionModel question);
}
