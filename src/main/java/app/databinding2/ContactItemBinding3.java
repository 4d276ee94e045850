/*
 * Holds three panels and a badge image from a layout, kept as panelOne, panelTwo, panelThree and
 * badge. sortButton, filterButton and filterBadge are second references to panelThree, panelOne
 * and badge, so either name reaches the same view.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContactItemBinding3 extends BaseDataBinding {

   public final AppCompatImageView badge;
   public final ConstraintLayout panelOne;
   public final ConstraintLayout panelThree;
   public final ConstraintLayout panelTwo;
   // The read-history screen's names: the sort panel, the filter panel and the filter badge.
   public final ConstraintLayout sortButton;
   public final ConstraintLayout filterButton;
   public final AppCompatImageView filterBadge;

   public ContactItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView title, ConstraintLayout panelHeader, AppCompatTextView subtitle, AppCompatImageView badge, ConstraintLayout panelFooter, ConstraintLayout panelOne, AppCompatImageView footerImage, ConstraintLayout panelTwo, ConstraintLayout panelThree) {
      super(_bindingComponent, _root, _localFieldCount);
      this.badge = badge;
      this.panelOne = panelOne;
      this.panelTwo = panelTwo;
      this.panelThree = panelThree;
      // The aliases cross the numbering: the sort panel is the third panel and the filter panel is
      // the first.
      this.sortButton = panelThree;
      this.filterButton = panelOne;
      this.filterBadge = badge;
   }
}
