package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * binding for a labelled group of up to five radio options; mTitle and mSubtitle are the bound
 * variables, set through setTitle and setSubtitle
 */
public abstract class RadioGroupBinding extends BaseDataBinding {
    /**
     * option5 comes after optionGroup and labelText in this list; same-typed neighbours mean a
     * swapped argument is not caught at compile time
     */
    public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatRadioButton option1, AppCompatRadioButton option2, AppCompatRadioButton option3, AppCompatRadioButton option4, RadioGroup optionGroup, AppCompatTextView labelText, AppCompatRadioButton option5, ConstraintLayout extraLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.optionGroup = optionGroup;
        this.labelText = labelText;
    }
    public String mTitle;
    public final ConstraintLayout rootLayout;
    public final AppCompatRadioButton option1;
    public final AppCompatRadioButton option2;
    public final AppCompatRadioButton option3;
    public final AppCompatRadioButton option4;
    public final RadioGroup optionGroup;
    public final AppCompatTextView labelText;
    public String mSubtitle;
    public final AppCompatRadioButton option5;


    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
}
