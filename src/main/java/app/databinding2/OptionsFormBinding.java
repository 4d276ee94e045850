/*
 * Abstract binding for a form of options: checkboxes, yes/no and lettered radio buttons, cards,
 * labels, and save and cancel buttons. The long constructor takes the layout's views in a fixed
 * order and keeps a subset as final fields, some under names that differ from their parameters.
 * Two further fields expose the textHint and textLabel views again under date-field names, so code
 * using either name reaches the same view. No data is bound here; code outside works with the
 * views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsFormBinding extends BaseDataBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatButton buttonSave;

    @NonNull
    public final AppCompatImageView imageLogo;

    @NonNull
    public final AppCompatButton buttonCancel;

    @NonNull
    public final AppCompatCheckBox checkFirst;

    @NonNull
    public final AppCompatCheckBox checkSecond;

    @NonNull
    public final AppCompatCheckBox checkThird;

    @NonNull
    public final AppCompatCheckBox checkFourth;

    @NonNull
    public final AppCompatCheckBox checkFifth;

    @NonNull
    public final AppCompatRadioButton radioYes;

    @NonNull
    public final AppCompatRadioButton radioNo;

    @NonNull
    public final AppCompatRadioButton radioOther;

    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textSubtitle;

    @NonNull
    public final AppCompatRadioButton radioA;

    @NonNull
    public final AppCompatRadioButton radioB;

    @NonNull
    public final AppCompatRadioButton radioC;

    @NonNull
    public final AppCompatTextView textLabel;

    @NonNull
    public final AppCompatTextView textHint;

    @NonNull
    public final CardView cardExtra;

    /**
     * Argument position decides which view each field gets, so a caller must supply views in
     * exactly this order. Swapping two arguments of the same type compiles but wires the wrong
     * view to a field.
     */
    public OptionsFormBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView cardCommentLabel, ConstraintLayout checkRoot, AppCompatButton buttonSave, ConstraintLayout buttonRoot, AppCompatImageView imageLogo, AppCompatButton buttonCancel, AppCompatTextView textMessage, ConstraintLayout checkRoot2, AppCompatTextView textExtra, CardView cardCommentValue, ConstraintLayout extraRoot, NestedScrollView scrollRoot, AppCompatCheckBox checkFirst, AppCompatCheckBox checkSecond, AppCompatCheckBox checkThird, AppCompatCheckBox checkFourth, CardView cardExtra, AppCompatCheckBox checkFifth, ConstraintLayout yesnoRoot, AppCompatTextView textQuestion, View dividerExtra, AppCompatRadioButton radioYes, AppCompatRadioButton radioNo, RadioGroup optionsGroup, AppCompatTextView cardTitle, CardView cardFirst, AppCompatRadioButton radioOther, CardView cardContent, AppCompatTextView textTitle, AppCompatTextView textSubtitle, AppCompatRadioButton radioA, CardView cardContainer, AppCompatRadioButton radioB, RadioGroup radioRoot, AppCompatTextView textMessageFirst, AppCompatRadioButton radioC, ConstraintLayout imageRoot, AppCompatTextView textMessageSecond, AppCompatTextView textLabel, AppCompatTextView textMessageThird, AppCompatTextView textHint, CardView cardLabel, AppCompatTextView textSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        // root takes the checkRoot argument, not _root, which goes only to the base class.
        this.root = checkRoot;
        this.buttonSave = buttonSave;
        this.imageLogo = imageLogo;
        this.buttonCancel = buttonCancel;
        this.checkFirst = checkFirst;
        this.checkSecond = checkSecond;
        this.checkThird = checkThird;
        this.checkFourth = checkFourth;
        this.checkFifth = checkFifth;
        this.radioYes = radioYes;
        this.radioNo = radioNo;
        this.radioOther = radioOther;
        // cardFirst is filled from the cardContent argument, not from the parameter named
        // cardFirst.
        this.cardFirst = cardContent;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.radioA = radioA;
        this.radioB = radioB;
        this.radioC = radioC;
        this.textLabel = textLabel;
        this.textHint = textHint;
        // cardExtra is filled from the cardLabel argument, not from the parameter named cardExtra.
        this.cardExtra = cardLabel;
        // These aliases are assigned from the same arguments as textHint and textLabel.
        // tvFromDateValue is the hint view and tvEndDateValue the label view, so text set through
        // either name shows through the other.
        this.tvFromDateValue = textHint;
        this.tvEndDateValue = textLabel;
    }

    // The notification filter's names for the start and end date fields.
    public final AppCompatTextView tvFromDateValue;
    public final AppCompatTextView tvEndDateValue;
}
