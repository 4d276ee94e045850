/*
 * Holds an action detail row's views: a root, an actions container, an icon, title, subtitle, date
 * and status texts, and an arrow icon. The constructor passes the binding component, root and
 * field count to the base, then stores each view once under the name of its parameter. The
 * actionDetail field holds the row's model, and a concrete subclass must supply setActionDetail.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ModelActionDetailList;

public abstract class ActionDetailBinding2 extends BaseDataBinding {

	/**
	 * Public and not final, so code can read it directly or replace it without going through the
	 * setter.
	 */
	public ModelActionDetailList actionDetail;

    public ActionDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                                   LinearLayout actionsLayout, AppCompatImageView iconImage, AppCompatTextView titleText,
                                   AppCompatTextView subtitleText, AppCompatTextView dateText,
                                   AppCompatTextView statusText, AppCompatImageView arrowIcon) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.actionsLayout = actionsLayout;
		this.iconImage = iconImage;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.dateText = dateText;
		this.statusText = statusText;
		this.arrowIcon = arrowIcon;
	}

	public final AppCompatImageView arrowIcon;
	public final AppCompatImageView iconImage;
	public final AppCompatTextView dateText;
	public final AppCompatTextView titleText;
	public final AppCompatTextView statusText;
	public final AppCompatTextView subtitleText;
	public final ConstraintLayout rootLayout;
	public final LinearLayout actionsLayout;

	/**
	 * Abstract, so the effect of setting a model on the row's views depends entirely on the
	 * concrete subclass.
	 */
	public abstract void setActionDetail(ModelActionDetailList Variable);
}
