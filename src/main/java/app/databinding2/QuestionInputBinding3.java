/*
 * Base binding for a question input row with an included row-removal layout, a label, two edit
 * texts and a hint text, plus the question that a subclass binds. Each of the edit texts and the
 * hint text is stored under two names, so one view is reached through either field.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionInputBinding3 extends BaseDataBinding {

	public final AdvanceCtRowRemoveBinding includedLayout;
	public final AppCompatTextView tvLabel;
	public final AppCompatEditText editText;
	public final AppCompatEditText editTextSecond;
	public final AppCompatTextView tvHint;
	public QuestionModel question;
	/** The compare-value fields and the selection text under the names PiValueHelper uses. */
	public final AppCompatEditText rowEdtCompareValue1;
	public final AppCompatEditText rowEdtCompareValue2;
	public final AppCompatTextView rowTxtSelection;

	public QuestionInputBinding3(final Object bindingComponent, final View view, final int n, final AdvanceCtRowRemoveBinding includedLayout, final AppCompatTextView tvLabel, final ConstraintLayout constraintLayout, final AppCompatEditText editText, final AppCompatEditText editTextSecond, final AppCompatTextView tvHint) {
		super(bindingComponent, view, n);
		this.includedLayout = includedLayout;
		// The included layout is linked as a contained binding only when it is present.
		if (includedLayout != null) {
			setContainedBinding(includedLayout);
		}
		this.tvLabel = tvLabel;
		this.editText = editText;
		this.editTextSecond = editTextSecond;
		this.tvHint = tvHint;
		// rowEdtCompareValue1 is the same view as editText, rowEdtCompareValue2 as editTextSecond,
		// and rowTxtSelection as tvHint; the ConstraintLayout argument is not kept.
		this.rowEdtCompareValue1 = editText;
		this.rowEdtCompareValue2 = editTextSecond;
		this.rowTxtSelection = tvHint;
	}

	public abstract void setQuestion(final QuestionModel p0);
}
