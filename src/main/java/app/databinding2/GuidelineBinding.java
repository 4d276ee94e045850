/*
 * Declares the views of a layout with an image, two buttons and two text areas. Two of those views
 * are also exposed under a second pair of names: mainbg is the same object as containerLayout, and
 * logologin is the same object as imageView.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineBinding extends BaseDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final AppCompatButton primaryButton;
    @NonNull
    public final AppCompatButton secondaryButton;
    @NonNull
    public final AppCompatTextView upperTextView;
    /** The views the welcome screen uses, under the names it uses. */
    @NonNull
    public final ConstraintLayout mainbg;
    @NonNull
    public final AppCompatImageView logologin;
    @NonNull
    public final AppCompatTextView messageView;

    /**
     * Arguments map by position. The 5th goes to imageView and logologin, the 6th to
     * containerLayout and mainbg, the 7th and 8th to the two buttons, the 13th to upperTextView
     * and the 15th to messageView.
     */
    public GuidelineBinding(Object bindingComponent, View root, int localFieldCount, Guideline guideline, AppCompatImageView icon, ConstraintLayout next, AppCompatButton clear, AppCompatButton startTest, ConstraintLayout q2, ConstraintLayout testStatus, AppCompatImageView questionName, AppCompatTextView questionDns, AppCompatTextView topDesTv, AppCompatTextView testSource, AppCompatTextView testExecution) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = icon;
        this.containerLayout = next;
        this.primaryButton = clear;
        this.secondaryButton = startTest;
        this.upperTextView = topDesTv;
        // Both names point to one view, so changing layout parameters or listeners through either
        // name affects the same view.
        this.mainbg = next;
        this.logologin = icon;
        // messageView takes the 15th argument, skipping the 14th.
        this.messageView = testSource;
    }
}
