package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talvatec.data.OutDataModel;

/**
 * Base of the action chat screen: the in and out form lists, the message field, the chat list with its
 * refresh, the toolbar, the attachment sheet and the bottom bar, bound to a report model, a subtitle
 * and a first and last name.
 */
public abstract class ActivityActionChatListBinding extends BaseDataBinding {

    public OutDataModel model;
    public String subtitle;
    public String firstName;
    public String lastName;

    public ActivityActionChatListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView inFormList, RecyclerView outFormList, CardView actiondetailCardViewaction, AppCompatMultiAutoCompleteTextView actiondetailEditMulti, AppCompatImageView actiondetailImg, AppCompatImageView actiondetailImgRefresh, RecyclerView actionList, ConstraintLayout actiondetailRlvtSendView, ConstraintLayout actiondetailReclayout, AppCompatTextView actiondetailTxtHeader, AppCompatTextView actiondetailSubtitleName, AppCompatTextView actiondetailTxtlblaction, CardView cardviewFormdetail, CoordinatorLayout actiondetailTitlename, ToolbarBinding toolbarBinding, ConstraintLayout conLoadMorePrevious, ConstraintLayout constraintLayout3, CoordinatorLayout formDetailList, AppCompatImageView statusIcon, SwipeRefreshLayout swipeRefresh, CardView nameListCard, NestedScrollView nestedScrollView, ImageListBinding imageListBinding, RadioGroupBinding radioGroupBinding, AppCompatTextView rowCaptureFormDetailTxtformType, View viewSeperaterline) {
        super(bindingComponent, root, localFieldCount);
        this.inFormList = inFormList;
        this.outFormList = outFormList;
        this.actiondetailCardViewaction = actiondetailCardViewaction;
        this.actiondetailEditMulti = actiondetailEditMulti;
        this.actiondetailImg = actiondetailImg;
        this.actiondetailImgRefresh = actiondetailImgRefresh;
        this.actionList = actionList;
        this.actiondetailRlvtSendView = actiondetailRlvtSendView;
        this.actiondetailReclayout = actiondetailReclayout;
        this.actiondetailTxtHeader = actiondetailTxtHeader;
        this.actiondetailSubtitleName = actiondetailSubtitleName;
        this.actiondetailTxtlblaction = actiondetailTxtlblaction;
        this.cardviewFormdetail = cardviewFormdetail;
        this.actiondetailTitlename = actiondetailTitlename;
        this.toolbarBinding = toolbarBinding;
        setContainedBinding(toolbarBinding);
        this.conLoadMorePrevious = conLoadMorePrevious;
        this.constraintLayout3 = constraintLayout3;
        this.formDetailList = formDetailList;
        this.statusIcon = statusIcon;
        this.swipeRefresh = swipeRefresh;
        this.nameListCard = nameListCard;
        this.nestedScrollView = nestedScrollView;
        this.imageListBinding = imageListBinding;
        setContainedBinding(imageListBinding);
        this.radioGroupBinding = radioGroupBinding;
        setContainedBinding(radioGroupBinding);
        this.rowCaptureFormDetailTxtformType = rowCaptureFormDetailTxtformType;
        this.viewSeperaterline = viewSeperaterline;
    }

    public final RecyclerView inFormList;
    public final RecyclerView outFormList;
    public final CardView actiondetailCardViewaction;
    public final AppCompatMultiAutoCompleteTextView actiondetailEditMulti;
    public final AppCompatImageView actiondetailImg;
    public final AppCompatImageView actiondetailImgRefresh;
    public final RecyclerView actionList;
    public final ConstraintLayout actiondetailRlvtSendView;
    public final ConstraintLayout actiondetailReclayout;
    public final AppCompatTextView actiondetailTxtHeader;
    public final AppCompatTextView actiondetailSubtitleName;
    public final AppCompatTextView actiondetailTxtlblaction;
    public final CardView cardviewFormdetail;
    public final CoordinatorLayout actiondetailTitlename;
    public final ToolbarBinding toolbarBinding;
    public final ConstraintLayout conLoadMorePrevious;
    public final ConstraintLayout constraintLayout3;
    public final CoordinatorLayout formDetailList;
    public final AppCompatImageView statusIcon;
    public final SwipeRefreshLayout swipeRefresh;
    public final CardView nameListCard;
    public final NestedScrollView nestedScrollView;
    public final ImageListBinding imageListBinding;
    public final RadioGroupBinding radioGroupBinding;
    public final AppCompatTextView rowCaptureFormDetailTxtformType;
    public final View viewSeperaterline;

    public abstract void setModel(OutDataModel model);

    public abstract void setSubtitle(String subtitle);

    public abstract void setFirstName(String firstName);

    public abstract void setLastName(String lastName);
}
