/*
 * Declares the views of the action chat screen and the variables a concrete subclass binds. The
 * constructor stores each view, links three included layouts to this binding, and then gives
 * several of the same views a second name. The message field is written from two parts, status and
 * searchText; setting either one rebuilds the text from both and puts the cursor at the end. The
 * report model and the activity name are read from public fields and set through abstract setters
 * that the subclass implements.
 */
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

    /**
     * Public binding variables, read back by getReportModel and getActivityName; this class never
     * assigns them itself.
     */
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
        // Registering an include makes it pass its rebind requests up to this binding, so its
        // pending changes run as part of this binding's pass; the same holds for imageListBinding
        // and radioGroupBinding below.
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
        // From here on the fields are second names for views already stored above, not new views:
        // actiondetailEdtMessage and autoCompleteView are both actiondetailEditMulti, and
        // actiondetailBtnSend is statusIcon, so a listener or text set through either name reaches
        // the same widget.
        this.actiondetailEdtMessage = actiondetailEditMulti;
        this.autoCompleteView = actiondetailEditMulti;
        this.actiondetailBottomBar = radioGroupBinding;
        this.rowActionlistAttachment = imageListBinding;
        this.cordinatelayoutAttachmentSheet = formDetailList;
        this.toolbarLayout = toolbarBinding;
        this.actiondetailBtnBack = actiondetailImgRefresh;
        this.actiondetailBtnFlag = actiondetailImg;
        this.actiondetailBtnSend = statusIcon;
        this.actiondetailBtnExpand = actiondetailTxtlblaction;
        this.actiondetailSearchLayout = cardviewFormdetail;
        this.actiondetailContentLayout = constraintLayout3;
        this.actiondetailFormLayout = nestedScrollView;
        this.actiondetailRootLayout = actiondetailTitlename;
    }

    /** The screen's views under the names ActionChatListActivity and its adapters use. */
    public final AppCompatMultiAutoCompleteTextView actiondetailEdtMessage;
    public final AppCompatMultiAutoCompleteTextView autoCompleteView;
    public final RadioGroupBinding actiondetailBottomBar;
    public final ImageListBinding rowActionlistAttachment;
    public final CoordinatorLayout cordinatelayoutAttachmentSheet;
    public final ToolbarBinding toolbarLayout;
    /**
     * actiondetailBtnBack is actiondetailImgRefresh and actiondetailBtnFlag is actiondetailImg,
     * even though the names differ.
     */
    public final AppCompatImageView actiondetailBtnBack;
    public final AppCompatImageView actiondetailBtnFlag;
    public final AppCompatImageView actiondetailBtnSend;
    /**
     * actiondetailBtnExpand holds a text view (actiondetailTxtlblaction), not an image, so only
     * TextView and View methods apply to it.
     */
    public final AppCompatTextView actiondetailBtnExpand;
    public final CardView actiondetailSearchLayout;
    public final ConstraintLayout actiondetailContentLayout;
    public final NestedScrollView actiondetailFormLayout;
    public final CoordinatorLayout actiondetailRootLayout;

    /**
     * The message being written is status followed by searchText (a template or a map link is
     * added through them); searchQuery is the mention being typed.
     */
    private String status;
    private String searchText;
    private String searchQuery;

    public String getStatus() {
        return status;
    }

    /**
     * Setting status rewrites the whole field at once, so any text typed since the last setStatus
     * or setSearchText is replaced by status followed by searchText.
     */
    public void setStatus(String status) {
        this.status = status;
        showMessage();
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
        showMessage();
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Unlike the other two setters, this one only stores the value and leaves the message field as
     * it is.
     */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    private void showMessage() {
        // A null part counts as empty: status "Hi " with a null searchText gives "Hi ", and two
        // nulls give "".
        String message = (status == null ? "" : status) + (searchText == null ? "" : searchText);
        actiondetailEditMulti.setText(message);
        // Moves the cursor to the end of the new text, for example to position 3 for "Hi ", so
        // further typing appends.
        actiondetailEditMulti.setSelection(message.length());
    }

    /** The report the chat belongs to (the model) and the activity's name (the subtitle). */
    public OutDataModel getReportModel() {
        return model;
    }

    /**
     * Delegates to the subclass's setModel; getReportModel reads the model field directly, so it
     * returns the new value only if setModel stores it in that field.
     */
    public void setReportModel(OutDataModel reportModel) {
        setModel(reportModel);
    }

    public String getActivityName() {
        return subtitle;
    }

    /**
     * Follows the same pattern as setReportModel: the activity name is the subtitle variable, read
     * back from the subtitle field.
     */
    public void setActivityName(String activityName) {
        setSubtitle(activityName);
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

    /**
     * Left to the concrete binding subclass, as are the three setters below.
     */
    public abstract void setModel(OutDataModel model);

    public abstract void setSubtitle(String subtitle);

    public abstract void setFirstName(String firstName);

    public abstract void setLastName(String lastName);
}
