/*
 * Base binding for a feedback status row with a status icon and a status text, holding the
 * StatusListModel that a subclass binds.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.StatusListModel;
import com.talvatec.hulamin.R;

public abstract class RowFeedbackStatusListBinding extends BaseDataBinding {

	public final ConstraintLayout root;
	public final AppCompatImageView ivStatus;
	public final AppCompatTextView tvStatus;
	public StatusListModel statusList;
	/** The tappable row, under the names the status adapters use. */
	public final ConstraintLayout layoutStatus;
	public final ConstraintLayout statusLayout;

	public RowFeedbackStatusListBinding(final Object bindingComponent, final View view, final int n, final ConstraintLayout constraintLayout, final ConstraintLayout root, final AppCompatImageView ivStatus, final ConstraintLayout constraintLayout2, final AppCompatTextView tvStatus) {
		super(bindingComponent, view, n);
		// root, layoutStatus and statusLayout all refer to one layout, the second constructor
		// argument; the first and fourth ConstraintLayout arguments are dropped.
		this.root = root;
		this.ivStatus = ivStatus;
		this.tvStatus = tvStatus;
		this.layoutStatus = root;
		this.statusLayout = root;
	}

	/**
	 * Inflates row_feedbackstatus_list with the default binding component, attaching it to the
	 * parent only when the boolean is true, and casts the result to this type.
	 */
	public static RowFeedbackStatusListBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
		return (RowFeedbackStatusListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.row_feedbackstatus_list, viewGroup, b, DataBindingUtil.getDefaultComponent());
	}

	public abstract void setStatusList(final StatusListModel p0);
}
