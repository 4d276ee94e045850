/*
 * Base binding for a settings layout whose frame layout argument is accepted but not stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class SettingsContainerBinding extends BaseDataBinding {
	public SettingsContainerBinding(final Object o, final View view, final int n, final FrameLayout frameLayout) {
		super(o, view, n);
	}
}
