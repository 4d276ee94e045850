/*
 * Binds one notification row. The constructor gathers the row's views into a slot array, passes
 * them to NotificationRowBinding, clears their tags and schedules a first bind. setNotification
 * stores the model, sets a dirty bit and requests a rebind. executeBindings then takes and clears
 * the dirty bits under the lock, reads every model field once, and pushes the values into the
 * views through the binding adapter helpers. The model's read flag controls the arrow icon and the
 * typeface of all three texts.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.NotificationResponseModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class NotificationItemBinding extends NotificationRowBinding {
    /**
     * Maps view ids that carry no binding tag to their slots in the bindings array: slots 8 and 9
     * are found by id, while slots 0 to 7 come from binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Pending-change bits: 1 means the notification was set and 2 means invalidateAll. The
     * constructor first sets -1, and invalidateAll then replaces that with 2.
     */
    public long mDirtyFlags;
    @NonNull
    public final ConstraintLayout mboundView0;

    static {
        viewIdMap.put(R.id.notificationMainView, 8);
        viewIdMap.put(R.id.notificationTitleView, 9);
    }

    public NotificationItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indices 0 to 9; the null argument means the layout has no include bindings to
        // create.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewIdMap));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the view type the superclass expects at that argument position. If
        // the layout's view at that index has another type, construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatCheckBox) bindings[1], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[8], (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[9]);
        this.mDirtyFlags = -1;
        // Clears the binding tags used for lookup, and stores this binding under the dataBinding
        // tag on root so DataBindingUtil.getBinding can find it from the view.
        this.avatarImage.setTag((Object) null);
        this.iconImage.setTag((Object) null);
        this.arrowImage.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.selectCheckBox.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.messageText.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first pass. With no notification yet, that pass binds null texts and false
        // flags, and hides the checkbox.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the same lock the setters use. A setter that runs
        // during this pass re-marks its bit for the next pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so that the whole pass uses one model, even if setNotification replaces it
        // meanwhile.
        NotificationResponseModel notificationResponseModel = this.notification;
        String notiHeader = null;
        String notiType = null;
        String notificationText = null;
        String notificationDate = null;
        boolean checkBoxVisible = false;
        boolean selected = false;
        boolean flag = false;
        boolean isFlag = false;
        int checkBoxVisibility = 0;
        // Bit 1 or bit 2 means the model or everything changed. If the model is null, the null and
        // false defaults above are what get bound.
        if ((dirtyFlags & 3) != 0) {
            if (notificationResponseModel != null) {
                notiHeader = notificationResponseModel.getNotificationHeader();
                notiType = notificationResponseModel.getNotificationType();
                checkBoxVisible = notificationResponseModel.isCheckBoxVisible();
                notificationText = notificationResponseModel.getNotificationText();
                selected = notificationResponseModel.isSelected();
                flag = notificationResponseModel.isRead();
                notificationDate = notificationResponseModel.getNotificationDate();
                isFlag = notificationResponseModel.isFlag();
            }
            // Bits 8 and 4 are set only on the local copy to record which checkbox branch was
            // taken; mDirtyFlags itself is not touched.
            if ((dirtyFlags & 3) != 0) {
                if (checkBoxVisible) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // View.VISIBLE is 0 and View.GONE is 8. For example, a model with isCheckBoxVisible
            // false gives 8, and the checkbox takes no space.
            checkBoxVisibility = checkBoxVisible ? 0 : 8;
        }
        if ((dirtyFlags & 3) != 0) {
            MagnitudeModelsKt.setNotiImageResource(this.avatarImage, notiType);
            MagnitudeModelsKt.setNotificationFlag(this.iconImage, isFlag);
            // flag holds isRead(), which selects the arrow icon here and the typeface of all three
            // texts below.
            MagnitudeModelsKt.setReadUnReadIcon(this.arrowImage, flag);
            BindingAdapters.setCheckedValue(this.selectCheckBox, selected);
            this.selectCheckBox.setVisibility(checkBoxVisibility);
            // Texts go out as follows: titleText gets the date, dateText gets the notification
            // text and messageText gets the header. Keep this mapping in mind when changing the
            // layout.
            BindingAdapters.setTextValue(this.titleText, notificationDate);
            MagnitudeModelsKt.setTextReadTypeFace(this.titleText, flag);
            BindingAdapters.setTextValue(this.dateText, notificationText);
            MagnitudeModelsKt.setTextReadTypeFace(this.dateText, flag);
            BindingAdapters.setTextValue(this.messageText, notiHeader);
            MagnitudeModelsKt.setTextReadTypeFace(this.messageText, flag);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, and bit 2 alone passes every check against 3 in
            // executeBindings, so all views rebind.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setNotification(@Nullable NotificationResponseModel Notification) {
        this.notification = Notification;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
