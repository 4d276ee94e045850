/*
 * Holds the views of a two-field text input form with a title, hint, icon and submit button, and
 * binds no data itself. The constructor keeps the edit texts, labels, title, hint, icon, button
 * and root layout. It also stores the two edit texts and the icon a second time under the login
 * screen's names, so those fields alias views already held.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

abstract public class TextInputFormBinding extends BaseDataBinding {

    public final AppCompatButton submitButton;
    public final TextInputEditText firstInputEdit;
    public final TextInputEditText secondInputEdit;
    public final AppCompatTextView firstLabelText;
    public final AppCompatTextView secondLabelText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView hintText;
    public final AppCompatImageView iconImage;
    public final ConstraintLayout rootLayout;
    /** The login screen's fields and logo, under the names the login screen uses. */
    public final TextInputEditText loginEditUsername;
    public final TextInputEditText loginEditPassword;
    public final AppCompatImageView logologin;

    /**
     * Parameters are positional and many share a type: two TextInputLayouts, two
     * TextInputEditTexts and six AppCompatTextViews. A misordered call therefore still compiles
     * but wires the wrong view.
     */
    public TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , TextInputLayout firstInput
                                , TextInputLayout secondInput
                                , ConstraintLayout inputLayout
                                , AppCompatButton submitButton
                                , TextInputEditText firstInputEdit
                                , TextInputEditText secondInputEdit
                                , AppCompatTextView firstHintText
                                , AppCompatTextView secondHintText
                                , AppCompatTextView firstLabelText
                                , AppCompatTextView secondLabelText
                                , AppCompatTextView titleText
                                , AppCompatTextView hintText
                                , AppCompatImageView iconImage
                                , ConstraintLayout rootLayout
                                , View bottomView
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.submitButton = submitButton;
        this.firstInputEdit = firstInputEdit;
        this.secondInputEdit = secondInputEdit;
        this.firstLabelText = firstLabelText;
        this.secondLabelText = secondLabelText;
        this.titleText = titleText;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        // The pairing is crossed: loginEditUsername is secondInputEdit and loginEditPassword is
        // firstInputEdit. Code using the login names reads the username from the second edit text
        // and the password from the first.
        this.loginEditUsername = secondInputEdit;
        this.loginEditPassword = firstInputEdit;
        // logologin and iconImage are one view; changing the image or visibility through either
        // name affects both.
        this.logologin = iconImage;
    }

}
