/*
 * Exposes a summary card's views under two sets of names for the same objects. The claim number
 * label is both titleText and txtNoAction, the claim number is valueText and txtActionDate, the
 * net amount is labelText and txtActionMessage, and the net amount label is footerText and
 * txtActionUser. The card is both cardView and layoutActionDetail, and the root is both rootLayout
 * and layoutAction.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardSummaryBinding extends BaseDataBinding {

    /**
     * The base constructor runs first, and every field is assigned before the constructor returns.
     */
    public CardSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView container, ConstraintLayout rootLayout,
                                 AppCompatTextView txtDate, AppCompatTextView txtClaimNumber, AppCompatTextView txtNetAmount,
                                 AppCompatTextView txtClaimNoLabel, AppCompatTextView txtNetAmountLabel) {
		super(_bindingComponent, _root, _localFieldCount);
		this.cardView = container;
		this.rootLayout = rootLayout;
		this.titleText = txtClaimNoLabel;
		this.valueText = txtClaimNumber;
		this.labelText = txtNetAmount;
		this.footerText = txtNetAmountLabel;
		this.txtNoAction = txtClaimNoLabel;
		this.txtActionDate = txtClaimNumber;
		this.txtActionMessage = txtNetAmount;
		this.txtActionUser = txtNetAmountLabel;
		this.layoutActionDetail = container;
		this.layoutAction = rootLayout;
	}

	/** The last action of a report, under the names the feedback detail screen uses. */
	public final AppCompatTextView txtNoAction;
	public final AppCompatTextView txtActionDate;
	public final AppCompatTextView txtActionMessage;
	public final AppCompatTextView txtActionUser;
	public final CardView layoutActionDetail;
	public final ConstraintLayout layoutAction;

	/**
	 * These hold the same objects as the action-named fields above, so hiding or retexting through
	 * either set changes the same view.
	 */
	public final CardView cardView;
	public final ConstraintLayout rootLayout;
	public final AppCompatTextView titleText;
	public final AppCompatTextView labelText;
	public final AppCompatTextView valueText;
	public final AppCompatTextView footerText;
}
