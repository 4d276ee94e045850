/*
 * Abstract data-binding base for one rating option row: a radio button with its text, a separator
 * and the option they show. The constructor passes the component, root and field count to
 * BaseDataBinding and stores the views; setOption is left to a concrete subclass.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.data.QuestionOptionsModel;

/**
 * Base of a rating option: its radio button and text, bound to an option.
 */
public abstract class RatingOptionBindingBase extends BaseDataBinding {

    public QuestionOptionsModel option;

    public RatingOptionBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout ctRatingConstLay, AppCompatTextView optionText, AppCompatRadioButton optionRadio, View viewSeprator) {
        super(bindingComponent, root, localFieldCount);
        this.ctRatingConstLay = ctRatingConstLay;
        this.optionText = optionText;
        this.optionRadio = optionRadio;
        // The same radio button is stored under two names, so optionRadio and ctRowRatingRadioBtn
        // always refer to one view and share its checked state.
        this.ctRowRatingRadioBtn = optionRadio;
        this.viewSeprator = viewSeprator;
    }

    public final ConstraintLayout ctRatingConstLay;
    public final AppCompatTextView optionText;
    public final AppCompatRadioButton optionRadio;
    public final AppCompatRadioButton ctRowRatingRadioBtn;
    public final View viewSeprator;

    public abstract void setOption(QuestionOptionsModel option);
}
