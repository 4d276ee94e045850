package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextGridBinding extends BaseDataBinding {

   public final AppCompatTextView labelOne;
   public final AppCompatTextView labelThree;
   public final AppCompatTextView labelFour;
   public final AppCompatTextView labelSix;
   public final AppCompatTextView labelFive;
   public final AppCompatTextView labelTwo;

   /**
    * Labels are passed one to six in order, then the dividers in reverse numbering (3, 2, 1), and
    * the dividers are not kept. Field declaration order does not matter.
    */
   public TextGridBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix, View divider3, View divider2, View divider1) {
      super(_bindingComponent, _root, _localFieldCount);
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.labelFive = labelFive;
      this.labelSix = labelSix;
   }
}
