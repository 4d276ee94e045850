/*
 * Base binding for a question text row made of a container, a label and an edit text, plus the
 * question that a subclass binds.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionTextBinding3 extends BaseDataBinding {

	public final ConstraintLayout container;
	public final AppCompatEditText editText;
	public final AppCompatEditText ct22TxtDate;
	public final AppCompatTextView tvLabel;
	public QuestionModel question;

	public QuestionTextBinding3(final Object o, final View view, final int n, final ConstraintLayout container, final AppCompatEditText editText, final AppCompatTextView tvLabel) {
		super(o, view, n);
		this.container = container;
		this.editText = editText;
		// ct22TxtDate is the same view as editText, so changes made through either name affect one
		// widget.
		this.ct22TxtDate = editText;
		this.tvLabel = tvLabel;
	}

	public abstract void setQuestion(final QuestionModel p0);
}
