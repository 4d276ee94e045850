/*
 * Holds three pairs of text views, a button text and a label for each of three tabs. They are
 * taken from six label arguments in reverse tab order.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextGridBinding extends BaseDataBinding {

   public final AppCompatTextView thirdTabButton;
   public final AppCompatTextView secondTabButton;
   public final AppCompatTextView secondTabLabel;
   public final AppCompatTextView firstTabLabel;
   public final AppCompatTextView firstTabButton;
   public final AppCompatTextView thirdTabLabel;

   public TextGridBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView labelOne, AppCompatTextView labelTwo, AppCompatTextView labelThree, AppCompatTextView labelFour, AppCompatTextView labelFive, AppCompatTextView labelSix, View divider3, View divider2, View divider1) {
      super(_bindingComponent, _root, _localFieldCount);
      // Arguments run third tab first. labelOne and labelTwo are the third tab's button and label,
      // labelThree and labelFour the second tab's, and labelFive and labelSix the first tab's.
      this.thirdTabButton = labelOne;
      this.thirdTabLabel = labelTwo;
      this.secondTabButton = labelThree;
      this.secondTabLabel = labelFour;
      this.firstTabButton = labelFive;
      this.firstTabLabel = labelSix;
   }
}
