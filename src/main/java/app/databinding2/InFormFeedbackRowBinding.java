/*
 * Gives the in-form feedback row typed references to its header, four star images, three rows,
 * nine text views and an option list. The constructor receives every mapped view of the row in
 * layout order, keeps only those as fields and forwards the component, root and local field count
 * to the parent. Rows are built through inflate, which inflates row_in_form_feedback via the data
 * binding library with its default component and casts the result.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.talvatec.hulamin.R;

public abstract class InFormFeedbackRowBinding extends BaseDataBinding {

    public final AppCompatTextView answerLabel;

    public final AppCompatTextView footerLabel;

    public final ConstraintLayout headerLayout;

    public final AppCompatTextView questionLabel;

    public final AppCompatTextView hintLabel;

    public final AppCompatTextView errorLabel;

    public final AppCompatTextView summaryLabel;

    public final AppCompatTextView noteLabel;

    public final AppCompatTextView detailLabel;

    public final RecyclerView optionList;

    public final ConstraintLayout rowOne;

    public final ConstraintLayout rowTwo;

    public final ConstraintLayout rowThree;

    public final AppCompatImageView starFour;

    public final AppCompatImageView starOne;

    public final AppCompatImageView starThree;

    public final AppCompatImageView starTwo;

    public final AppCompatTextView titleText;

    /**
     * In the argument list, ratingImage sits between starOne and starTwo. Subclasses must pass
     * starOne, ratingImage, starTwo, starThree and starFour in that order for each star field to
     * get the right image.
     */
    public InFormFeedbackRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    , CardView outerCard, AppCompatImageView iconImage, ConstraintLayout contentLayout
    , CardView innerCard, ConstraintLayout headerLayout, AppCompatTextView titleText
    , AppCompatImageView starOne, AppCompatImageView ratingImage, AppCompatImageView starTwo
    , AppCompatImageView starThree, AppCompatImageView starFour, AppCompatTextView ratingText
    , ConstraintLayout ratingLayout, ConstraintLayout rowOne, View divider
    , ConstraintLayout rowTwo, ConstraintLayout rowThree, ConstraintLayout detailsLayout
    , AppCompatTextView questionLabel, AppCompatTextView answerLabel, AppCompatTextView statusLabel
    , AppCompatTextView hintLabel, AppCompatTextView errorLabel, AppCompatTextView summaryLabel
    , AppCompatTextView noteLabel, AppCompatTextView detailLabel, AppCompatTextView footerLabel
    , RecyclerView optionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.starOne = starOne;
        this.starTwo = starTwo;
        this.starThree = starThree;
        this.starFour = starFour;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.questionLabel = questionLabel;
        this.answerLabel = answerLabel;
        this.hintLabel = hintLabel;
        this.errorLabel = errorLabel;
        this.summaryLabel = summaryLabel;
        this.noteLabel = noteLabel;
        this.detailLabel = detailLabel;
        this.footerLabel = footerLabel;
        this.optionList = optionList;
    }

    /**
     * attachToRoot is passed through unchanged. When it is true, the returned binding's root has
     * already been added to the given parent.
     */
    public static InFormFeedbackRowBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return (InFormFeedbackRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_in_form_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
