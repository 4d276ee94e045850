/*
 * Base binding for a list footer row that keeps no views or data of its own; the progress bar
 * argument is not stored.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public abstract class RowRecyclerviewFooterBinding extends BaseDataBinding {

	public RowRecyclerviewFooterBinding(final Object o, final View view, final int n, final ProgressBar progressBar) {
		super(o, view, n);
	}

	/**
	 * Inflates row_recyclerview_footer with the default binding component, attaching it when the
	 * boolean is true, and casts the result to this type.
	 */
	public static RowRecyclerviewFooterBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean b) {
		return (RowRecyclerviewFooterBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.row_recyclerview_footer, viewGroup, b, DataBindingUtil.getDefaultComponent());
	}
}
