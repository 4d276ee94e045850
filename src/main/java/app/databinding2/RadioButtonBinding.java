/*
 * Holds a single radio button for subclasses to bind.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

public abstract class RadioButtonBinding extends BaseDataBinding {
    public final AppCompatRadioButton radioButton;

    public RadioButtonBinding(Object bindingComponent, View view, int n, AppCompatRadioButton appCompatRadioButton) {
        super(bindingComponent, view, n);
        // The one view is stored as given, so a null argument leaves the field null.
        this.radioButton = appCompatRadioButton;
    }
}
