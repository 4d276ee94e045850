/*
 * Base binding for an email history row that keeps five of the text views it is given (subject,
 * date, status, sender and body), plus the EmailHistoryModel that a subclass binds.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.EmailHistoryModel;
import com.talvatec.hulamin.R;

public abstract class RowEmailHistoryBinding extends BaseDataBinding {

	public final AppCompatTextView tvSubject;
	public final AppCompatTextView tvDate;
	public final AppCompatTextView tvStatus;
	public final AppCompatTextView tvSender;
	public final AppCompatTextView tvBody;
	public EmailHistoryModel emailHistory;

	public RowEmailHistoryBinding(final Object bindingComponent, final View view, final int n, final View view2, final View view3, final AppCompatTextView tvSubject, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2, final AppCompatTextView tvDate, final AppCompatTextView appCompatTextView3, final AppCompatTextView tvStatus, final AppCompatTextView tvSender, final AppCompatTextView tvBody) {
		// The two plain views and the three extra text views among the arguments are not stored.
		super(bindingComponent, view, n);
		this.tvSubject = tvSubject;
		this.tvDate = tvDate;
		this.tvStatus = tvStatus;
		this.tvSender = tvSender;
		this.tvBody = tvBody;
	}

	/**
	 * Inflates row_email_history with the default binding component and casts the result to this
	 * type. When the boolean is true the row is also attached to the given parent.
	 */
	public static RowEmailHistoryBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
		return (RowEmailHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.row_email_history, viewGroup, b, DataBindingUtil.getDefaultComponent());
	}

	public abstract void setEmailHistory(final EmailHistoryModel p0);
}
