/*
 * Abstract binding for an attachment row built from row_feedbackdetail_attachment_image, holding
 * its image, caption and root layout. The constructor stores the image and the caption a second
 * time under another pair of field names, so both names always point to the same two views.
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
import androidx.databinding.DataBindingUtil;

import com.talvatec.hulamin.R;

public abstract class AttachmentImageRowBinding extends BaseDataBinding {

    @NonNull
    public final AppCompatImageView imageAttachment;

    @NonNull
    public final AppCompatTextView textCaption;

    @NonNull
    public final ConstraintLayout layoutRoot;

    /** The image and the file name under the names the detail adapters use. */
    public final AppCompatImageView rowFeedbackDetailAttachmentImage;
    public final AppCompatTextView rowFeedbackDetailAttachmentTxtFileName;

    /**
     * The alias fields are assigned from the same arguments as imageAttachment and textCaption. A
     * change made to the view through either name therefore shows through the other.
     */
    public AttachmentImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView imageAttachment, AppCompatTextView textCaption, ConstraintLayout layoutRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAttachment = imageAttachment;
        this.textCaption = textCaption;
        this.layoutRoot = layoutRoot;
        this.rowFeedbackDetailAttachmentImage = imageAttachment;
        this.rowFeedbackDetailAttachmentTxtFileName = textCaption;
    }

    /**
     * Same inflate pattern as the other rows: the cast holds only when the binding the library
     * creates for this layout extends this class.
     */
    @NonNull
    public static AttachmentImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (AttachmentImageRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_feedbackdetail_attachment_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
