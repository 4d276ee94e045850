/*
 * Abstract binding for a feedback detail row. It holds a ConstraintLayout root, nine images, seven
 * texts and a RecyclerView, plus the OutDataModel being displayed. The constructor stores the
 * views passed by a concrete subclass, and the static inflate method builds that subclass from the
 * row_feedbackdetail_outform layout through the data-binding library's default component.
 * setOutDataModel is left to the subclass, which decides how the model reaches the views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.OutDataModel;
import com.talvatec.hulamin.R;

public abstract class RowFeedbackDetailBinding extends BaseDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatImageView imageOne ;

    public final AppCompatTextView textTwo;

    public final AppCompatTextView textThree;

    public final AppCompatTextView textFour;

    public final AppCompatTextView textFive;

    public final AppCompatTextView textSix;

    public final AppCompatTextView textSeven;

    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final AppCompatImageView imageFour;

    public final AppCompatImageView imageFive;

    public final AppCompatImageView imageSix;

    public final AppCompatImageView imageSeven;

    public final AppCompatImageView imageEight;

    public final AppCompatImageView imageNine;

    public final RecyclerView recyclerView;

    public final AppCompatTextView textOne;

    public OutDataModel outDataModel;

    /**
     * Views are taken by position, so a subclass must pass them in exactly this parameter order.
     * Images map in sequence, from imageView to imageOne through imageView8 to imageNine. textOne
     * comes from appCompatTextView, and textTwo to textSeven come from appCompatTextView2 onward.
     */
    public RowFeedbackDetailBinding(Object obj, View view, int i,
                                       ConstraintLayout rootLayout, ConstraintLayout constraintLayout,
                                       AppCompatImageView imageView, AppCompatImageView imageView1,
                                       AppCompatImageView imageView2, AppCompatImageView imageView3,
                                       AppCompatImageView imageView4, AppCompatImageView imageView5,
                                       AppCompatImageView imageView6, AppCompatImageView imageView7,
                                       AppCompatImageView imageView8, RecyclerView recyclerView,
                                       RecyclerView recyclerView2, AppCompatTextView appCompatTextView,
                                       AppCompatTextView appCompatTextView1, AppCompatTextView appCompatTextView2,
                                       AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4,
                                       AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6,
                                       View view2, AppCompatTextView appCompatTextView7) {
        // obj, view and i are passed on to BaseDataBinding unchanged.
        super(obj, view, i);

        this.rootLayout = rootLayout;
        this.imageOne = imageView;
        this.imageTwo = imageView1;
        this.imageThree = imageView2;
        this.imageFour = imageView3;
        this.imageFive = imageView4;
        this.imageSix = imageView5;
        this.imageSeven = imageView6;
        this.imageEight = imageView7;
        this.imageNine = imageView8;
        this.recyclerView = recyclerView;
        this.textOne = appCompatTextView;
        this.textTwo = appCompatTextView2;
        this.textThree = appCompatTextView3;
        this.textFour = appCompatTextView4;
        this.textFive = appCompatTextView5;
        this.textSix = appCompatTextView6;
        this.textSeven = appCompatTextView7;

    }

    /**
     * isAttachedToRoot follows LayoutInflater: when true, the inflated row is added to parent at
     * once. The cast assumes the layout is registered with a binding class that extends this one;
     * otherwise it throws ClassCastException.
     */
    public static RowFeedbackDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean isAttachedToRoot) {
        return (RowFeedbackDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_feedbackdetail_outform, parent, isAttachedToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setOutDataModel(OutDataModel outDataModel);
}
