/*
 * Base binding for a bar of five AppCompat buttons with a title text and a footer area. The
 * constructor passes the root view and local field count to BaseDataBinding, then stores the views
 * under neutral names by argument order: starButton becomes firstButton, dfaultButton
 * secondButton, custStatus thirdButton, advanceButton fourthButton and docListButton fifthButton,
 * while headerText becomes titleText. Each field is final and set once here.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends BaseDataBinding {

    public ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton starButton, AppCompatButton dfaultButton, AppCompatButton custStatus, AppCompatButton advanceButton, AppCompatButton docListButton, Toolbar searchLayout, AppCompatTextView headerText, ConstraintLayout footerLayout, AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = starButton;
        this.secondButton = dfaultButton;
        this.thirdButton = custStatus;
        this.fourthButton = advanceButton;
        this.fifthButton = docListButton;
        this.titleText = headerText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    public final AppCompatButton fourthButton;
    public final AppCompatButton fifthButton;
    public final AppCompatTextView titleText;
    public final ConstraintLayout footerLayout;
    public final AppCompatTextView footerText;
}
