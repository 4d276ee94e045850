/*
 * Holds the download dialog's views for a subclass. An included button bar binding is registered
 * as a child, and every other view is stored once in a final public field.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Base of the file download dialog: header, progress bar, progress texts and the OK button.
 */
public abstract class ProgressButtonBinding extends BaseDataBinding {

    /**
     * Takes nine views in a fixed order. The two ConstraintLayouts and the four texts share types,
     * so only their position tells them apart.
     */
    public ProgressButtonBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView appCompatTextView, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ImageTextBinding includedButtonBar, AppCompatButton downloadBtnOk, ContentLoadingProgressBar downloadProgressBar, AppCompatTextView downloadTxtProgressOutValue, AppCompatTextView downloadTxtProgressValue, AppCompatTextView tvDownloadingFile) {
        super(bindingComponent, root, localFieldCount);
        this.appCompatTextView = appCompatTextView;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.includedButtonBar = includedButtonBar;
        // Registers the button bar binding as a child of this one; the OK button is passed
        // separately as its own view.
        setContainedBinding(includedButtonBar);
        this.downloadBtnOk = downloadBtnOk;
        this.downloadProgressBar = downloadProgressBar;
        this.downloadTxtProgressOutValue = downloadTxtProgressOutValue;
        this.downloadTxtProgressValue = downloadTxtProgressValue;
        this.tvDownloadingFile = tvDownloadingFile;
    }

    public final AppCompatTextView appCompatTextView;
    public final ConstraintLayout constraintLayout7;
    public final ConstraintLayout constraintLayout8;
    public final ImageTextBinding includedButtonBar;
    public final AppCompatButton downloadBtnOk;
    public final ContentLoadingProgressBar downloadProgressBar;
    /**
     * Holds the value text beside the progress bar.
     */
    public final AppCompatTextView downloadTxtProgressOutValue;
    public final AppCompatTextView downloadTxtProgressValue;
    public final AppCompatTextView tvDownloadingFile;
}
