/*
 * Base binding for a question-type layout whose constructor receives a button, three constraint
 * layouts, a radio group with six radio buttons, six text views and an included image-text layout.
 * Of these, it keeps only the included layout's binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class QuestionTypeBinding extends BaseDataBinding {

	public final ImageTextBinding includedLayout;

	public QuestionTypeBinding(final Object bindingComponent, final View view, final int n, final AppCompatButton appCompatButton, final ConstraintLayout constraintLayout, final ConstraintLayout constraintLayout2, final ConstraintLayout constraintLayout3, final RadioGroup radioGroup, final AppCompatRadioButton appCompatRadioButton, final AppCompatRadioButton appCompatRadioButton2, final AppCompatRadioButton appCompatRadioButton3, final AppCompatRadioButton appCompatRadioButton4, final AppCompatRadioButton appCompatRadioButton5, final AppCompatRadioButton appCompatRadioButton6, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2, final AppCompatTextView appCompatTextView3, final AppCompatTextView appCompatTextView4, final AppCompatTextView appCompatTextView5, final AppCompatTextView appCompatTextView6, final ImageTextBinding includedLayout) {
		super(bindingComponent, view, n);
		this.includedLayout = includedLayout;
		// When present, the included binding is linked to this one as its container; none of the
		// other arguments is stored.
		if (includedLayout != null) {
			setContainedBinding(includedLayout);
		}
	}
}
