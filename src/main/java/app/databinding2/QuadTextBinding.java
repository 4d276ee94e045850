/*
 * Holds four text views for subclasses and exposes each one under a second field name as well.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends BaseDataBinding {
    public final AppCompatTextView labelOne;

    public final AppCompatTextView labelTwo;
    public final AppCompatTextView labelThree;
    public final AppCompatTextView labelFour;
    /** The module buttons and draft count, under the names the activity dashboard uses. */
    public final AppCompatTextView btnCapture;
    public final AppCompatTextView btnInTell;
    public final AppCompatTextView btnOutTell;
    public final AppCompatTextView countText;

    public QuadTextBinding(Object bindingComponent, View view, int n, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
                           AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4) {
        super(bindingComponent, view, n);
        this.labelOne = appCompatTextView;
        this.labelTwo = appCompatTextView2;
        this.labelThree = appCompatTextView3;
        this.labelFour = appCompatTextView4;
        // The second names do not follow the label order: btnCapture is labelTwo's view, btnInTell
        // is labelOne's, btnOutTell is labelThree's and countText is labelFour's. Each pair shares
        // one view object, so a change made through either name shows on the same widget.
        this.btnCapture = appCompatTextView2;
        this.btnInTell = appCompatTextView;
        this.btnOutTell = appCompatTextView3;
        this.countText = appCompatTextView4;
    }
}
