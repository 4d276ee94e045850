/*
 * Base binding for layouts that expose a ConstraintLayout root; it keeps that view and passes the
 * other arguments to BaseDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintContainerBinding extends BaseDataBinding {

	public final ConstraintLayout root;

	public ConstraintContainerBinding(final Object bindingComponent, final View view, final int n, final ConstraintLayout root) {
		super(bindingComponent, view, n);
		this.root = root;
	}
}
