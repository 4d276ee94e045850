/*
 * Holds a panel's views under generic names and, through aliases, under the names the notification
 * list uses. Each alias is the same object as a generic field or a constructor argument. The
 * constructor assigns the alias fields even though they are declared after it, which Java allows
 * for final fields. Only optionButton and sortText come from arguments with no generic field:
 * iconArea and valueLabel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContactPanelBinding extends BaseDataBinding {

   public final AppCompatImageView icon;
   public final ConstraintLayout firstPanel;
   public final ConstraintLayout secondPanel;
   public final ConstraintLayout thirdPanel;
   public final AppCompatTextView nameText;
   public final AppCompatTextView valueText;

   public ContactPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView nameText, AppCompatTextView nameLabel, ConstraintLayout valueArea, AppCompatTextView valueText, AppCompatTextView valueLabel, AppCompatImageView icon, ConstraintLayout iconArea, ConstraintLayout firstPanel, AppCompatImageView iconView, ConstraintLayout secondPanel, ConstraintLayout thirdPanel) {
      super(_bindingComponent, _root, _localFieldCount);
      this.nameText = nameText;
      this.valueText = valueText;
      this.icon = icon;
      this.firstPanel = firstPanel;
      this.secondPanel = secondPanel;
      this.thirdPanel = thirdPanel;
      // bottomSheet is the secondPanel view itself, not a separate container.
      this.bottomSheet = secondPanel;
      this.sortButton = thirdPanel;
      this.sortText = valueLabel;
      // countText and valueText are one view, so writing the count line also changes valueText.
      this.countText = valueText;
      this.filterButton = firstPanel;
      this.badgeView = icon;
      this.optionButton = iconArea;
   }

   // The notification list's names: the sheet (the panel's root), sort and filter buttons, the
   // sort label, the count line, the filter badge and the option button it hides.
   public final ConstraintLayout bottomSheet;
   public final ConstraintLayout sortButton;
   public final AppCompatTextView sortText;
   public final AppCompatTextView countText;
   public final ConstraintLayout filterButton;
   public final AppCompatImageView badgeView;
   public final ConstraintLayout optionButton;
}
