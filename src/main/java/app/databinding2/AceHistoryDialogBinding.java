/*
 * Holds typed references to a history dialog's views: name, date and count texts, a close icon and
 * the root layout. The constructor passes the binding component, root and local field count to
 * BaseDataBinding before storing anything. Each of the name, date, count and close views is then
 * stored under two field names that point at one object, so text or listeners set through either
 * name land on the same view.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AceHistoryDialogBinding extends BaseDataBinding {

    /**
     * The parameter order must match the order the subclass passes its mapped views in, since
     * several parameters share a type and a swap would still compile.
     */
    public AceHistoryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView acehistoryTxtAceCount,
									  AppCompatTextView acehistoryTxtAceDate, AppCompatTextView acehistoryTxtAceName,
									  View dividerView1, View dividerView2, View dividerView3, ConstraintLayout headerShortView,
									  AppCompatTextView homeTxtTitle, AppCompatImageView rowfeedbacklistClose, ConstraintLayout rootLayout, View topviewline) {
		super(_bindingComponent, _root, _localFieldCount);
		this.acehistoryTxtAceCount = acehistoryTxtAceCount;
		this.acehistoryTxtAceDate = acehistoryTxtAceDate;
		this.acehistoryTxtAceName = acehistoryTxtAceName;
		this.rowfeedbacklistClose = rowfeedbacklistClose;
		this.rootLayout = rootLayout;
		this.nameText = acehistoryTxtAceName;
		this.dateText = acehistoryTxtAceDate;
		this.countText = acehistoryTxtAceCount;
		this.closeIcon = rowfeedbacklistClose;
	}

	// The names the read-history sort sheet uses for the same views.
	public final AppCompatTextView nameText;
	public final AppCompatTextView dateText;
	public final AppCompatTextView countText;
	public final AppCompatImageView closeIcon;

	public final AppCompatImageView rowfeedbacklistClose;
	public final AppCompatTextView acehistoryTxtAceCount;
	public final AppCompatTextView acehistoryTxtAceDate;
	public final AppCompatTextView acehistoryTxtAceName;
	public final ConstraintLayout rootLayout;
}
