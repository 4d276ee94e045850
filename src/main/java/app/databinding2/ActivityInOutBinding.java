/*
 * Holds the activity dashboard's views for one inflated layout, each under two names: a generic
 * field and a dashboard alias that points at the same view object. The constructor receives views
 * that a subclass has already located (ActivityInOutBindingImpl maps them by layout id). It
 * registers the two included bottom-view bindings as children when they are present, and looks up
 * the no-internet text directly in the root. Because both names share one view, changing a view
 * through an alias changes what the generic field shows, and the reverse.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.talvatec.hulamin.R;

public abstract class ActivityInOutBinding extends BaseDataBinding {

   /**
    * Generic names, each assigned once in the constructor from the argument of the same name.
    */
   public final AppCompatCheckBox firstCheck;
   public final AppCompatTextView firstTitle;
   /**
    * Included bottom view. It may be null, and a null one is not registered as a child binding.
    */
   public final QuadTextBinding firstBottomView;
   public final LineChart activityChart;
   public final AppCompatTextView outFormCount;
   public final AppCompatTextView chatCountText;
   public final ImageView activityImage;
   public final ImageView rowImage;
   public final AppCompatTextView respondCountText;
   public final AppCompatTextView unrespondText;
   public final AppCompatCheckBox secondCheck;
   public final AppCompatTextView secondTitle;
   public final LinearLayout outFormLayout;
   public final View divider;
   public final LabelGridBinding secondBottomView;
   public final ConstraintLayout secondaryLayout;
   public final AppCompatTextView thirdTitle;
   public final AppCompatTextView unrespondCaption;
   public final AppCompatTextView pendingRespondText;
   public final ProgressBar progressBar;
   /** The dashboard's views, under the names the activity dashboard uses. */
   public final AppCompatCheckBox ActivityOutForm;
   public final AppCompatCheckBox ActivityInForm;
   public final AppCompatTextView txtOutCount;
   public final AppCompatTextView txtInCount;
   public final LineChart lineChart;
   public final LinearLayout layoutInOut;
   public final LabelGridBinding layoutModules;
   public final QuadTextBinding layoutMobiModules;
   public final AppCompatTextView txtActivityName;
   public final AppCompatTextView txtResponseCount;
   public final AppCompatTextView txtUnresolved;
   public final AppCompatTextView txtBadgeCount;
   public final ImageView imgBack;
   public final ImageView rowActivityImage;
   public final View layoutBadge;
   public final View layoutResponse;
   public final View layoutUnresolved;
   public final View viewOutDivider;
   public final AppCompatTextView txtNoInternet;

   /**
    * Argument order is fixed by ActivityInOutBindingImpl, which passes slots of its mapped-view
    * array. For example, firstCheck is slot 23, the view with id ActivityInForm, so the
    * ActivityInForm alias below names the same checkbox.
    */
   public ActivityInOutBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckBox firstCheck, AppCompatTextView firstTitle, AppCompatCheckBox secondCheck, AppCompatTextView secondTitle, AppCompatTextView thirdTitle, QuadTextBinding firstBottomView, LabelGridBinding secondBottomView, AppCompatTextView chatCountText, LinearLayout activityOutForm, AppCompatTextView respondCountText, AppCompatTextView unrespondText, LinearLayout outFormLayout, AppCompatTextView outFormCount, ImageView activityImage, LinearLayout activityInForm, LineChart activityChart, ConstraintLayout inFormLayout, AppCompatTextView pendingRespondText, ProgressBar progressBar, ImageView rowImage, RelativeLayout rowLayout, ConstraintLayout secondaryLayout, AppCompatTextView unrespondCaption, View divider, View dividerOne, View dividerTwo, View dividerThree) {
      super(_bindingComponent, _root, _localFieldCount);
      this.firstCheck = firstCheck;
      this.firstTitle = firstTitle;
      this.secondCheck = secondCheck;
      this.secondTitle = secondTitle;
      this.thirdTitle = thirdTitle;
      this.firstBottomView = firstBottomView;
      // Registers the included binding as a child of this one. The null check skips registration
      // when no such include was passed.
      if(this.firstBottomView != null) {
         this.setContainedBinding(firstBottomView);
      }

      this.secondBottomView = secondBottomView;
      if(this.secondBottomView != null) {
         this.setContainedBinding(secondBottomView);
      }

      this.chatCountText = chatCountText;
      this.respondCountText = respondCountText;
      this.unrespondText = unrespondText;
      this.outFormLayout = outFormLayout;
      this.outFormCount = outFormCount;
      this.activityImage = activityImage;
      this.activityChart = activityChart;
      this.pendingRespondText = pendingRespondText;
      this.progressBar = progressBar;
      this.rowImage = rowImage;
      this.secondaryLayout = secondaryLayout;
      this.unrespondCaption = unrespondCaption;
      this.divider = divider;
      // Aliases reuse the views already taken above, so each alias is the same object as a generic
      // field. For example, txtOutCount is secondTitle, the view the Impl maps from id
      // ActivityOutFormCount.
      this.ActivityOutForm = secondCheck;
      this.ActivityInForm = firstCheck;
      this.txtOutCount = secondTitle;
      this.txtInCount = firstTitle;
      this.lineChart = activityChart;
      this.layoutInOut = activityInForm;
      this.layoutModules = secondBottomView;
      this.layoutMobiModules = firstBottomView;
      // Text aliases do not follow the generic names. txtActivityName holds respondCountText,
      // filled from id activityname. txtResponseCount holds unrespondText, filled from id
      // activityrespondcount.
      this.txtActivityName = respondCountText;
      this.txtResponseCount = unrespondText;
      this.txtUnresolved = thirdTitle;
      this.txtBadgeCount = chatCountText;
      this.imgBack = activityImage;
      this.rowActivityImage = rowImage;
      // The four plain views come from ids view4, view5, view6 and view7, in that order, through
      // divider, dividerOne, dividerTwo and dividerThree.
      this.layoutBadge = divider;
      this.layoutResponse = dividerOne;
      this.viewOutDivider = dividerTwo;
      this.layoutUnresolved = dividerThree;
      // This view is found by id in the root rather than passed in, so it is null when the root
      // holds no view with that id.
      this.txtNoInternet = _root.findViewById(R.id.txtNoInternet);
   }
}
