package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of an attachment thumbnail: the image, its remove icon and container, bound to a hidden flag.
 */
public abstract class RowAttachmentImgBinding extends BaseDataBinding {

    public Boolean hidden;

    public RowAttachmentImgBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView rowDialogAttachment, AppCompatImageView attachmentImage, ConstraintLayout rowDialogRelative) {
        super(bindingComponent, root, localFieldCount);
        this.rowDialogAttachment = rowDialogAttachment;
        this.attachmentImage = attachmentImage;
        this.rowDialogRelative = rowDialogRelative;
        this.rowDialogAttachmentRemove = attachmentImage;
        this.rowDialogAttachmentLayout = rowDialogRelative;
    }

    public final AppCompatImageView rowDialogAttachment;
    public final AppCompatImageView attachmentImage;
    public final ConstraintLayout rowDialogRelative;

    public abstract void setHidden(Boolean hidden);

    /** The remove icon and the tile under the names AttachmentAdapter uses. */
    public final AppCompatImageView rowDialogAttachmentRemove;
    public final ConstraintLayout rowDialogAttachmentLayout;

    /** The add tile ("plus") hides its remove icon. */
    public void setIsPlus(Boolean isPlus) {
        setHidden(isPlus);
    }
}
