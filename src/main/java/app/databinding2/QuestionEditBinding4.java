/*
 * Base binding for an editable question row. It holds an included row-removal layout, a label, and
 * an edit text inside two constraint containers, plus the question and required values that
 * subclasses bind.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionEditBinding4 extends BaseDataBinding {

	public final AdvanceCtRowRemoveBinding includedLayout;
	public final ConstraintLayout ct12ConstEditText;
	public final ConstraintLayout inputContainer;
	public final AppCompatEditText editText;
	public final AppCompatEditText ct12EdtText;
	public final AppCompatTextView tvLabel;
	public QuestionModel question;
	public Boolean required;

	public QuestionEditBinding4(final Object bindingComponent, final View view, final int n, final AdvanceCtRowRemoveBinding includedLayout, final ConstraintLayout container, final ConstraintLayout inputContainer, final AppCompatEditText editText, final AppCompatTextView tvLabel) {
		super(bindingComponent, view, n);
		this.includedLayout = includedLayout;
		// A null included layout is not linked as a contained binding.
		if (includedLayout != null) {
			setContainedBinding(includedLayout);
		}
		this.ct12ConstEditText = container;
		this.inputContainer = inputContainer;
		this.editText = editText;
		// editText and ct12EdtText are the same view, so code using either name works on one
		// widget.
		this.ct12EdtText = editText;
		this.tvLabel = tvLabel;
	}

	public abstract void setRequired(final Boolean p0);

	public abstract void setQuestion(final QuestionModel p0);
}
