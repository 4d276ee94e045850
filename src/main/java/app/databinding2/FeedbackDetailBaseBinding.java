/*
 * Holds a feedback detail row's four views for a subclass, each kept in a final public field set
 * once in the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of a feedback detail attachment row: label, image and its container.
 */
public abstract class FeedbackDetailBaseBinding extends BaseDataBinding {

    /**
     * Both ConstraintLayout arguments share a type, so a subclass must pass the row root first and
     * the inner container second; swapping them still compiles.
     */
    public FeedbackDetailBaseBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ConstraintLayout rowFeedbackdetailConstView, AppCompatImageView rowFeedbackdetailImgGraphicImage, AppCompatTextView rowFeedbackdetailTxtLbl) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.rowFeedbackdetailConstView = rowFeedbackdetailConstView;
        this.rowFeedbackdetailImgGraphicImage = rowFeedbackdetailImgGraphicImage;
        this.rowFeedbackdetailTxtLbl = rowFeedbackdetailTxtLbl;
    }

    public final ConstraintLayout rootLayout;
    public final ConstraintLayout rowFeedbackdetailConstView;
    public final AppCompatImageView rowFeedbackdetailImgGraphicImage;
    public final AppCompatTextView rowFeedbackdetailTxtLbl;
}
