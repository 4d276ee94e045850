/*
 * Holds one list item's views: an icon and a status icon, title, date, amount, name, description
 * and message texts, and the root layout. The constructor passes the binding component, root and
 * field count to the base, then stores nine of these views, each under one name. mobiList holds
 * the item's model, and a concrete subclass must supply setMobiList.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ModelMobiList;

public abstract class MobiListItemBinding extends BaseDataBinding {

	public ModelMobiList mobiList;

    public MobiListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconImage, AppCompatTextView titleText,
								  ConstraintLayout lineView, View view, ConstraintLayout rootLayout, AppCompatImageView arrowIcon, AppCompatImageView statusIcon,
								  AppCompatTextView dateText, AppCompatTextView amountText, AppCompatTextView nameText,
								  AppCompatTextView descriptionText, AppCompatTextView messageText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.rootLayout = rootLayout;
		this.statusIcon = statusIcon;
		this.dateText = dateText;
		this.amountText = amountText;
		this.nameText = nameText;
		this.descriptionText = descriptionText;
		// The messageText parameter is stored as detailText, and callers reach that view only
		// under this name.
		this.detailText = messageText;
	}

	public final AppCompatImageView iconImage;
	public final AppCompatImageView statusIcon;
	public final AppCompatTextView dateText;
	public final AppCompatTextView titleText;
	public final AppCompatTextView detailText;
	public final AppCompatTextView nameText;
	public final AppCompatTextView amountText;
	public final AppCompatTextView descriptionText;
	public final ConstraintLayout rootLayout;

	public abstract void setMobiList(ModelMobiList Variable);
}
