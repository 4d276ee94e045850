/*
 * Base binding for a header made of an included toolbar and three text views for group, activity
 * and establishment.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class EstablishmentToolbarBinding extends BaseDataBinding {

	public final ToolbarBinding includedToolbar;
	public final AppCompatTextView tvActivity;
	public final AppCompatTextView tvEstablishment;
	public final AppCompatTextView tvGroup;

	public EstablishmentToolbarBinding(final Object bindingComponent, final View view, final int n, final ToolbarBinding includedToolbar, final AppCompatTextView tvActivity, final AppCompatTextView tvEstablishment, final AppCompatTextView tvGroup, final View view2, final View view3, final View view4) {
		super(bindingComponent, view, n);
		this.includedToolbar = includedToolbar;
		// Links the included toolbar's binding to this one as its container, skipping a null
		// toolbar. The three trailing View arguments are accepted but not stored.
		if (includedToolbar != null) {
			setContainedBinding(includedToolbar);
		}
		this.tvActivity = tvActivity;
		this.tvEstablishment = tvEstablishment;
		this.tvGroup = tvGroup;
	}
}
