/*
 * Holds a layout with an image and a title text for subclasses, and exposes the image under two
 * field names.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends BaseDataBinding {

    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final ConstraintLayout rootLayout;

    public ImageTextBinding(Object bindingComponent, View view, int n,
                            ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView,
                            AppCompatTextView appCompatTextView) {
        super(bindingComponent, view, n);
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.titleText = appCompatTextView;
        // actionButton and iconView refer to one view object, so a listener or a visibility change
        // set through either name acts on the same image.
        this.actionButton = appCompatImageView;
    }

    /** The header's close icon, as the attachment chooser names it. */
    public final AppCompatImageView actionButton;
}
