/*
 * Holds a question card's root, title text and value text, and the QuestionModel the card shows.
 * The constructor hands the binding component, root and field count to the base and stores those
 * three views; the card view and content layout it receives are kept in no field. A concrete
 * subclass must supply setQuestion.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;

public abstract class QuestionCardBinding extends BaseDataBinding {

	public QuestionModel question;

    public QuestionCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, CardView cardviewRoot, AppCompatTextView titleText, AppCompatTextView valueText, ConstraintLayout contentLayout) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.valueText = valueText;
	}

	public final AppCompatTextView titleText;
	public final AppCompatTextView valueText;
	public final ConstraintLayout rootLayout;

	public abstract void setQuestion(QuestionModel Variable);
}
