/*
 * Keeps three buttons passed in by a subclass and gives each a second name: buttonTwo is
 * syncButton, buttonThree is websiteButton and buttonOne is closeButton.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeButtonBinding extends BaseDataBinding {
    public final AppCompatButton buttonOne;
    public final AppCompatButton buttonThree;
    public final AppCompatButton buttonTwo;
    /** The heavy-form sheet reaches the same buttons as continue (sync), web site and close. */
    public final AppCompatButton syncButton;
    public final AppCompatButton websiteButton;
    public final AppCompatButton closeButton;

    public ThreeButtonBinding(Object component, View v, int fieldCount, AppCompatButton appCompatButton1, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, AppCompatTextView textView) {
        super(component, v, fieldCount);
        buttonOne = appCompatButton1;
        buttonTwo = appCompatButton2;
        buttonThree = appCompatButton3;
        // The aliases read the fields just assigned, and Java rejects reading a final field before
        // it is assigned, so these lines must stay below the first three.
        syncButton = buttonTwo;
        websiteButton = buttonThree;
        closeButton = buttonOne;
    }
}
