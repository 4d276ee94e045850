/*
 * Holds a typed-answer question's views: an included row binding stored as toolbar, the question
 * text, an edit text, a clear icon, the input layout, a button container and a submit text. The
 * included binding is registered as contained only when present. The text, edit text, icon, input
 * layout and container are each stored under a descriptive name and a ct4 name for one object.
 * question and selected hold the bound values, and a concrete subclass must supply both setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionInputBinding extends BaseDataBinding {

	public QuestionModel question;
	/**
	 * This is a boxed Boolean, so it may be null besides true or false; unboxing it without a null
	 * check can throw.
	 */
	public Boolean selected;

    public QuestionInputBinding(Object _bindingComponent, View _root, int _localFieldCount, AdvanceCtRowRemoveBinding toolbar,
								   AppCompatTextView txtQuestion, ConstraintLayout rootLayout, AppCompatEditText answerEdittext,
								   AppCompatImageView clearIcon, ConstraintLayout inputLayout, LinearLayout buttonContainer,
								   AppCompatTextView submitText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.toolbar = toolbar;
		// A null included binding is stored as null and never registered.
		if (this.toolbar != null) {
			this.setContainedBinding(toolbar);
		}
		this.titleText = txtQuestion;
		this.ct4TxtQrCode = txtQuestion;
		this.rootLayout = rootLayout;
		this.answerEditText = answerEdittext;
		this.ct4EdtText = answerEdittext;
		this.clearIcon = clearIcon;
		this.ct4BtnUtilityApi = clearIcon;
		this.inputLayout = inputLayout;
		this.ct4LnrEditText = inputLayout;
		this.buttonContainer = buttonContainer;
		this.ct4LnrQrCode = buttonContainer;
		this.submitText = submitText;
	}

	public final AdvanceCtRowRemoveBinding toolbar;
	public final AppCompatEditText answerEditText;
	public final AppCompatEditText ct4EdtText;
	public final AppCompatImageView clearIcon;
	public final AppCompatImageView ct4BtnUtilityApi;
	public final AppCompatTextView titleText;
	public final AppCompatTextView ct4TxtQrCode;
	public final AppCompatTextView submitText;
	public final ConstraintLayout rootLayout;
	public final ConstraintLayout inputLayout;
	public final ConstraintLayout ct4LnrEditText;
	public final LinearLayout buttonContainer;
	public final LinearLayout ct4LnrQrCode;

	public abstract void setSelected(Boolean Variable);
	public abstract void setQuestion(QuestionModel Variable);
}
