/*
 * Abstract base whose only stored view reference is the included image-text binding. That binding
 * is registered as contained in this one when it is not null, and the field stays null otherwise.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IncludedButtonsBinding extends BaseDataBinding {

    public IncludedButtonsBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                                     int localFieldCount, AppCompatButton btnAccept, AppCompatButton btnReject, AppCompatEditText edtNewSurvived,
                                     AppCompatEditText edtOldSurvived, ImageTextBinding layoutImageText, AppCompatTextView txtTitle) {
        super(component, currentRoot, localFieldCount);
        this.includedLayout = layoutImageText;
        if(layoutImageText!=null)
            setContainedBinding(layoutImageText);
    }

    public final ImageTextBinding includedLayout;
}
