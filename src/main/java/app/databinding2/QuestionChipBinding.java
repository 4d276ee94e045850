/*
 * Holds a question shown with a chip group of options: the root layout, an icon, the question text
 * and the chip group. The icon, text and chip group are each stored twice, under a descriptive
 * name and a ct18Adv name that point at one view. The root is kept only as ct18AdvDropdown, and
 * the top layout parameter is not stored. question holds the model, which a concrete subclass's
 * setQuestion receives.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.talvatec.data.QuestionModel;

public abstract class QuestionChipBinding extends BaseDataBinding {

	public QuestionModel question;

    public QuestionChipBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout topviewLayout,
                                  AppCompatImageView icon, AppCompatTextView txtQuestion, ChipGroup actionChipGroup) {
		super(_bindingComponent, _root, _localFieldCount);
		this.ct18AdvDropdown = rootLayout;
		this.iconImage = icon;
		this.ct18AdvImgDropdown = icon;
		this.questionText = txtQuestion;
		this.ct18AdvTxtLbl = txtQuestion;
		this.optionsChipGroup = actionChipGroup;
		this.ct18AdvChipGroup = actionChipGroup;
	}

	public final ConstraintLayout ct18AdvDropdown;
	public final AppCompatImageView iconImage;
	public final AppCompatImageView ct18AdvImgDropdown;
	public final AppCompatTextView questionText;
	public final AppCompatTextView ct18AdvTxtLbl;
	public final ChipGroup optionsChipGroup;
	public final ChipGroup ct18AdvChipGroup;

	public abstract void setQuestion(QuestionModel Variable);
}
