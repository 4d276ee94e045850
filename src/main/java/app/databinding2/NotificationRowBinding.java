/*
 * Binding for one notification list row. It exposes avatar, icon and arrow images, a selection
 * checkbox, title, date and message texts and a layout, and declares the NotificationResponseModel
 * shown. The constructor stores each view under one name and three of the text views again under
 * the notification adapter's names, so two fields can point at the same view. Rows are created
 * through inflate and filled by a subclass's setNotification.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.NotificationResponseModel;
import com.talvatec.hulamin.R;

public abstract class NotificationRowBinding extends BaseDataBinding {

    public NotificationResponseModel notification;

    public final AppCompatImageView avatarImage;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView arrowImage;

    public final AppCompatCheckBox selectCheckBox;

    public final AppCompatTextView titleText;
    public final AppCompatTextView dateText;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView messageText;

    public NotificationRowBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , AppCompatImageView avatarImage
                                , AppCompatImageView iconImage
                                , AppCompatImageView arrowImage
                                , AppCompatCheckBox checkBox
                                , AppCompatTextView titleText
                                , AppCompatTextView dateText
                                , ConstraintLayout contentLayout
                                , AppCompatTextView messageText
                                , ConstraintLayout statusLayout
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.arrowImage = arrowImage;

        // The checkbox argument is exposed under the name selectCheckBox.
        this.selectCheckBox = checkBox;

        this.titleText = titleText;
        this.dateText = dateText;
        // rootLayout holds the view passed as contentLayout, which need not be the _root view
        // given to the base class.
        this.rootLayout = contentLayout;
        this.messageText = messageText;
        // After these assignments, notificationTitleTv is the same object as messageText,
        // notificationDetailTv the same as dateText, and notificationDateTv the same as titleText.
        // Text set through either name lands in the same view.
        this.notificationTitleTv = messageText;
        this.notificationDetailTv = dateText;
        this.notificationDateTv = titleText;
    }

    // The notification adapter's names: the header, the text and the date lines.
    public final AppCompatTextView notificationTitleTv;
    public final AppCompatTextView notificationDetailTv;
    public final AppCompatTextView notificationDateTv;

    /**
     * Inflates row_notification_list with the default component and casts the result to this type;
     * the cast fails if that layout's binding is not a subclass.
     */
    public static NotificationRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (NotificationRowBinding) inflateInternal(inflater, R.layout.row_notification_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setNotification(NotificationResponseModel notification);
}
