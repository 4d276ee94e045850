/*
 * Abstract binding for a feedback detail row, inflated from the row_feedbackdetail_inform layout.
 * The constructor stores each passed view and then stores many of the same views again under a
 * second set of rowInOutForm names, so one view can be reached through two fields; for example
 * appCompatImageView lands in both iconAttach and rowInOutFormImgMore. Subclasses implement
 * setData for an OutDataModel, and setModel forwards to it.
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

public abstract class FeedbackDetailBinding2 extends BaseDataBinding {

    public FeedbackDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayout, AppCompatImageView imageView,
            AppCompatImageView imageView2, AppCompatImageView imageView3,
            AppCompatImageView imageView4, AppCompatImageView appCompatImageView,
            AppCompatImageView appCompatImageView2, RecyclerView recyclerView,
            RecyclerView recyclerView2, AppCompatTextView titleText, AppCompatTextView dateText,
            AppCompatTextView nameText, AppCompatTextView gsTitleText,
            ConstraintLayout constraintLayout2, AppCompatTextView amountText,
            AppCompatTextView statusText, AppCompatTextView noteText, View divider,
            AppCompatTextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        // root is the row's own root (a RecyclerView holder takes it). The six image views map in order:
        // imageView to iconBack, and appCompatImageView (the fifth) to iconAttach.
        this.root = (ConstraintLayout) _root;
        this.iconBack = imageView;
        this.iconShare = imageView2;
        this.iconEdit = imageView3;
        this.iconDelete = imageView4;
        this.iconAttach = appCompatImageView;
        this.iconStatus = appCompatImageView2;
        this.commentList = recyclerView;
        this.attachmentList = recyclerView2;
        this.titleText = titleText;
        this.nameText = nameText;
        this.gsTitleText = gsTitleText;
        this.amountText = amountText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.valueText = valueText;
        // Every field from here on points at a view already stored above: gsTitleText doubles as
        // PI, titleText as capture date and noteText as user name.
        this.rowInOutFormTxtPI = gsTitleText;
        this.rowInOutFormTxtCaptureDate = titleText;
        this.rowInOutFormTxtUserName = noteText;
        // failedCountLayout is constraintLayout2, which has no other field.
        this.failedCountLayout = constraintLayout2;
        // amountText and statusText double as transferred-from and transferred-to.
        this.rowInOutFormTxtTransferredFrom = amountText;
        this.rowInOutFormTxtTransferredTo = statusText;
        // The image aliases cross over: the fifth and sixth images are More and Smile, the third
        // is Contact, the second Flag and the fourth Info, and the first (iconBack) becomes the
        // actions view.
        this.rowInOutFormImgMore = appCompatImageView;
        this.rowInOutFormImgSmile = appCompatImageView2;
        this.rowInOutFormImgContact = imageView3;
        this.rowInOutFormImgFlag = imageView2;
        this.rowInOutFormImgInfo = imageView4;
        this.rowInOutFormLayoutActions = imageView;
        // commentList and attachmentList also serve as the form-details and repetitive lists.
        this.rowInOutFormRvFormDetails = recyclerView;
        this.rowInOutFormRvRepetitive = recyclerView2;
    }

    public abstract void setData(OutDataModel data);

    /** The PI, capture date, name and failed-sync badge under the names OutDataAdapter uses. */
    public final AppCompatTextView rowInOutFormTxtPI;
    public final AppCompatTextView rowInOutFormTxtCaptureDate;
    public final AppCompatTextView rowInOutFormTxtUserName;
    public final ConstraintLayout failedCountLayout;

    /** The row's views under the names the action chat's OutDataAdapter uses. */
    public final AppCompatTextView rowInOutFormTxtTransferredFrom;
    public final AppCompatTextView rowInOutFormTxtTransferredTo;
    public final AppCompatImageView rowInOutFormImgMore;
    public final AppCompatImageView rowInOutFormImgSmile;
    public final AppCompatImageView rowInOutFormImgContact;
    public final AppCompatImageView rowInOutFormImgFlag;
    public final AppCompatImageView rowInOutFormImgInfo;
    /**
     * Typed as View although it holds the first image view (iconBack).
     */
    public final View rowInOutFormLayoutActions;
    public final RecyclerView rowInOutFormRvFormDetails;
    public final RecyclerView rowInOutFormRvRepetitive;

    /**
     * Delegates to the subclass's setData, so both method names bind the same model.
     */
    public void setModel(OutDataModel model) {
        setData(model);
    }
  public static FeedbackDetailBinding2 inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
    // Inflates row_feedbackdetail_inform with the default binding component and casts the result;
    // the cast fails if that layout's binding is not of this type.
    return (FeedbackDetailBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.row_feedbackdetail_inform, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

    public final ConstraintLayout root;
    public final AppCompatImageView iconBack;
    public final AppCompatImageView iconShare;
    public final AppCompatImageView iconEdit;
    public final AppCompatImageView iconDelete;
    public final AppCompatImageView iconAttach;
    public final AppCompatImageView iconStatus;
    public final RecyclerView commentList;
    public final RecyclerView attachmentList;
    public final AppCompatTextView titleText;
    public final AppCompatTextView nameText;
    public final AppCompatTextView gsTitleText;
    public final AppCompatTextView amountText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView noteText;
    public final AppCompatTextView valueText;
    /**
     * Public model field next to the abstract setData; nothing in this class assigns it.
     */
    public OutDataModel data;
}
