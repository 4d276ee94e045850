/*
 * Base binding for a question option row built on one check box, holding the option, question and
 * text values that subclasses bind.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public abstract class QuestionOptionBinding2 extends BaseDataBinding {

	public final AppCompatCheckBox checkBox;
	public final AppCompatCheckBox ctRowChkboxview;
	public QuestionOptionsModel option;
	public QuestionModel question;
	public String text;

	public QuestionOptionBinding2(final Object bindingComponent, final View view, final int n, final AppCompatCheckBox checkBox) {
		super(bindingComponent, view, n);
		this.checkBox = checkBox;
		// checkBox and ctRowChkboxview are the same view.
		this.ctRowChkboxview = checkBox;
	}

	public abstract void setOption(final QuestionOptionsModel p0);

	public abstract void setText(final String p0);

	/**
	 * Forwards the search type to setText, so both methods set the same text value.
	 */
	public void setSearchType(final String searchType) {
		setText(searchType);
	}

	public abstract void setQuestion(final QuestionModel p0);
}
