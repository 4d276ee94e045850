/*
 * Gives the feedback list row typed references to its views without binding any data itself. The
 * constructor receives one argument per view of the row, in the layout's order, but keeps only a
 * subset as fields, three of them under names unrelated to their parameters. Rows are created
 * through inflate, which asks the data binding library to inflate row_feedback_list with the
 * default component and casts the result, so the library decides which concrete subclass is
 * returned.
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

public abstract class FeedbackListRowBinding extends BaseDataBinding {

    public final AppCompatImageView attachImage;

    public final AppCompatImageView cameraImage;

    public final AppCompatImageView galleryImage;

    public final AppCompatTextView codeText;

    public final AppCompatTextView commentText;

    public final AppCompatTextView dateText;

    public final AppCompatTextView emailText;

    public final RecyclerView feedbackList;

    public final ConstraintLayout footerLayout;

    public final ConstraintLayout headerLayout;

    public final AppCompatImageView iconImage;

    public final RecyclerView optionList;

    public final AppCompatTextView nameText;

    public final AppCompatTextView phoneText;

    public final AppCompatImageView smileyImage;

    public final AppCompatImageView starImage;

    public final AppCompatTextView statusText;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView thumbsDownImage;

    public final AppCompatImageView thumbsUpImage;

    public final ConstraintLayout thumbsLayout;

    public final AppCompatTextView timeText;

    public final AppCompatTextView titleText;

    public final ConstraintLayout bodyLayout;

    public final ConstraintLayout ratingLayout;

    /** The names FeedbackListAdapter gives the chat button row, the options image and the reference number. */
    public final ConstraintLayout buttonLayout;
    public final AppCompatImageView rowInOutFormImgMore;
    public final AppCompatTextView rowInOutFormTxtRefNo;

    /**
     * Subclasses must pass this long argument list in exactly this order. Many adjacent parameters
     * share a type, so a swapped pair would still compile and silently store the wrong view in a
     * field.
     */
    public FeedbackListRowBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatImageView iconImage, ConstraintLayout headerLayout, CardView headerCard
    , ConstraintLayout bodyLayout, RecyclerView feedbackList, AppCompatImageView leadingImage
    , AppCompatImageView starImage, AppCompatImageView smileyImage, AppCompatImageView thumbsUpImage
    , AppCompatImageView thumbsDownImage, AppCompatTextView titleText, AppCompatTextView subtitleText
    , ConstraintLayout contentLayout, CardView ratingCard, ConstraintLayout ratingLayout
    , AppCompatTextView statusText, AppCompatImageView attachImage, AppCompatImageView statusImage
    , AppCompatImageView previewImage, AppCompatImageView cameraImage, AppCompatImageView galleryImage
    , AppCompatTextView attachmentText, ConstraintLayout attachmentLayout, ConstraintLayout imagesLayout
    , View divider, ConstraintLayout thumbsLayout, ConstraintLayout footerLayout
    , ConstraintLayout detailsLayout, AppCompatTextView nameText, AppCompatTextView emailText
    , AppCompatTextView mobileText, AppCompatTextView phoneText, AppCompatTextView dateText
    , AppCompatTextView timeText, AppCompatTextView codeText, AppCompatTextView commentText
    , RecyclerView optionList) {
        // The local field count is forwarded untouched; this class declares no bound variables of
        // its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.feedbackList = feedbackList;
        this.starImage = starImage;
        this.smileyImage = smileyImage;
        this.thumbsUpImage = thumbsUpImage;
        this.thumbsDownImage = thumbsDownImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.ratingLayout = ratingLayout;
        this.statusText = statusText;
        this.attachImage = attachImage;
        this.cameraImage = cameraImage;
        this.galleryImage = galleryImage;
        this.thumbsLayout = thumbsLayout;
        this.footerLayout = footerLayout;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.codeText = codeText;
        this.commentText = commentText;
        this.optionList = optionList;
        // Three fields take arguments under other names: buttonLayout gets attachmentLayout,
        // rowInOutFormImgMore gets previewImage and rowInOutFormTxtRefNo gets mobileText. Renaming
        // either side must keep this pairing.
        this.buttonLayout = attachmentLayout;
        this.rowInOutFormImgMore = previewImage;
        this.rowInOutFormTxtRefNo = mobileText;
    }

    /**
     * The cast holds only if the library returns a FeedbackListRowBinding subclass for
     * row_feedback_list. root may be null when attachToRoot is false, in which case the row gets
     * no layout parameters from a parent.
     */
    public static FeedbackListRowBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return (FeedbackListRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_feedback_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
