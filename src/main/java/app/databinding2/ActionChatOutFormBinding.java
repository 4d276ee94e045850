/*
 * Abstract binding for a chat row's outgoing form that holds references to the row's icons,
 * content list and text views, plus the OutDataModel last handed to it. A concrete subclass
 * supplies setOutModel. The static inflate builds an instance from the row_actionchat_outform
 * layout through the data binding library. Callers inflate first and then set the model.
 * getOutModel returns whatever mOutModel holds, which is null until something assigns it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.talvatec.data.OutDataModel;
import com.talvatec.hulamin.R;

/**
 * OutForm item binding
 */
public abstract class ActionChatOutFormBinding extends BaseDataBinding {

    @NonNull
    public final AppCompatImageView iconSend;

    @NonNull
    public final AppCompatImageView iconAttach;

    @NonNull
    public final AppCompatImageView iconCamera;

    @NonNull
    public final AppCompatImageView iconVoice;

    @NonNull
    public final AppCompatImageView iconGallery;

    @NonNull
    public final AppCompatImageView iconDelete;

    @NonNull
    public final AppCompatImageView iconClose;

    @NonNull
    public final RecyclerView recyclerContent;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final AppCompatTextView textName;

    @NonNull
    public final AppCompatTextView textDate;

    @NonNull
    public final AppCompatTextView textStatus;

    @NonNull
    public final AppCompatTextView textMessage;

    @NonNull
    public final AppCompatTextView textTime;

    /**
     * Backing field for getOutModel. It is public and nothing in this class writes it, so it stays
     * null until outside code, such as a setOutModel implementation, fills it.
     */
    public OutDataModel mOutModel;

    /**
     * Views arrive already found, in this fixed parameter order, so a caller must pass each view
     * in its matching position. Two views of the same type swapped here compile fine but wire the
     * wrong field. The final fields are set only in this constructor.
     */
    public ActionChatOutFormBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout headerLayout, ConstraintLayout sendLayout, AppCompatImageView iconSend, AppCompatImageView iconAttach, AppCompatImageView iconCameraBorder, AppCompatImageView iconVoiceBorder, AppCompatImageView iconCamera, AppCompatImageView iconVoice, AppCompatImageView iconGallery, AppCompatImageView iconDelete, AppCompatImageView iconClose, RecyclerView recyclerContent, RecyclerView recyclerAttachment, AppCompatTextView textTitle, AppCompatTextView textName, AppCompatTextView textDate, AppCompatTextView textStatus, AppCompatTextView textMessage, AppCompatTextView textTime, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconSend = iconSend;
        this.iconAttach = iconAttach;
        this.iconCamera = iconCamera;
        this.iconVoice = iconVoice;
        this.iconGallery = iconGallery;
        this.iconDelete = iconDelete;
        this.iconClose = iconClose;
        this.recyclerContent = recyclerContent;
        this.textTitle = textTitle;
        this.textName = textName;
        this.textDate = textDate;
        this.textStatus = textStatus;
        this.textMessage = textMessage;
        this.textTime = textTime;
    }

    /**
     * Each concrete subclass must implement this; this class does not define how the model reaches
     * the views.
     */
    public abstract void setOutModel(OutDataModel outModel);

    public OutDataModel getOutModel() {
        return mOutModel;
    }

    /**
     * Inflates row_actionchat_outform with the library's default binding component. The cast
     * succeeds only if the binding the library creates for that layout extends this class;
     * otherwise it throws ClassCastException. When attachToRoot is false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static ActionChatOutFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ActionChatOutFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_actionchat_outform, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
