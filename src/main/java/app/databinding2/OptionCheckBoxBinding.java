/*
 * Base binding for an option row made of one check box, holding the QuestionOptionsModel that
 * subclasses bind through setOption.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionOptionsModel;

public abstract class OptionCheckBoxBinding extends BaseDataBinding {

	public final AppCompatCheckBox checkBox;
	public QuestionOptionsModel option;

	public OptionCheckBoxBinding(final Object bindingComponent, final View view, final int n, final AppCompatCheckBox checkBox) {
		super(bindingComponent, view, n);
		this.checkBox = checkBox;
	}

	public abstract void setOption(final QuestionOptionsModel p0);
}
