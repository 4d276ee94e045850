/*
 * Binds a QuestionOptionsModel to a single check box: the option name becomes the text, the option
 * id the hint and the default flag the checked state. The layout has one mapped view, the check
 * box itself in slot 0. setOption and invalidateAll mark bits and request a rebind, and
 * executeBindings later applies it.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.QuestionOptionsModel;

import app.binding.BindingAdapters;

public class OptionCheckBoxBindingImpl extends OptionCheckBoxBinding {

	// 0x1: option changed, 0x2: all bindings invalidated
	public long dirtyFlags = -1L;

	public OptionCheckBoxBindingImpl(final DataBindingComponent bindingComponent, final View view) {
		super(bindingComponent, view, 0, (AppCompatCheckBox) mapBindings(bindingComponent, view, 1, null, null)[0]);
		super.checkBox.setTag(null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		boolean b = false;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final QuestionOptionsModel option = super.option;
		String s = null;
		String optionName = null;
		int optionId = 0;
		final long changed = dirtyFlags & 0x3L;
		if (changed != 0L) {
			if (option != null) {
				optionName = option.getOptionName();
				optionId = option.getOptionId();
				b = option.getIsDefaultvalue();
			}
			// The id becomes the hint as text, so 42 gives "42". With no option the id stays 0, so
			// the hint is "0", the text is null and the box is unchecked.
			s = Integer.toString(optionId);
		}
		if (changed != 0L) {
			BindingAdapters.setText(super.checkBox, optionName);
			super.checkBox.setHint(s);
			BindingAdapters.setChecked(super.checkBox, b);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public void setOption(final QuestionOptionsModel option) {
		// Bit 0x1 alone passes the 0x3 mask in executeBindings, so the new option is applied on
		// the next pass.
		super.option = option;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(5);
		super.requestRebind();
	}
}
