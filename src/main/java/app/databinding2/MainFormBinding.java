/*
 * Abstract binding for a main form with name, email and phone inputs, a title, a button and an
 * included toolbar; subclasses implement setModel for a MainModel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvatec.data.MainModel;

public abstract class MainFormBinding extends BaseDataBinding {

    public MainFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayout, AppCompatButton button, ToolbarBinding toolbar,
            AppCompatTextView titleText, AppCompatTextView attachmentText,
            TextInputEditText nameInput, TextInputEditText emailInput,
            TextInputEditText phoneInput, TextInputLayout textInputLayout,
            TextInputLayout textInputLayout2, TextInputLayout textInputLayout3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.toolbar = toolbar;
        // setContainedBinding makes this binding the toolbar binding's container, so rebind
        // requests from the toolbar are routed through this binding; it must come after the field
        // is assigned because it passes that field.
        setContainedBinding(this.toolbar);
        this.titleText = titleText;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
    }

    public abstract void setModel(MainModel model);

    public final AppCompatButton button;
    public final ToolbarBinding toolbar;
    public final AppCompatTextView titleText;
    public MainModel model;
    public final TextInputEditText nameInput;
    public final TextInputEditText emailInput;
    public final TextInputEditText phoneInput;
}
