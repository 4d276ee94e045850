/*
 * Stores a layout's four text views, its image and its root layout as a subclass passes them in.
 * The text views and the image are exposed a second time under dialog-prefixed names, each name
 * pointing at the same object as its generic twin.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class InfoBinding extends BaseDataBinding {
    public final AppCompatTextView labelText;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    /**
     * Arguments are positional: rootLayout comes from layout2, the second ConstraintLayout
     * argument, not from layout1.
     */
    public InfoBinding(Object component, View v, int fieldCount, AppCompatTextView textView1, AppCompatTextView textView2, AppCompatTextView textView3, AppCompatTextView textView4, View view1, View view2,
                          View view3, ConstraintLayout layout1, AppCompatTextView textView5, AppCompatImageView image1, ConstraintLayout layout2, View view) {
        super(component, v, fieldCount);
        titleText = textView1;
        subtitleText = textView2;
        valueText = textView3;
        labelText = textView4;
        iconView = image1;
        rootLayout = layout2;
        // The pairs are TxtForm with valueText, TxtResponse with labelText, OptionOne with
        // titleText, OptionTwo with subtitleText, and Close with iconView.
        dialogActivityMenuFeedbackTxtForm = textView3;
        dialogActivityMenuFeedbackTxtResponse = textView4;
        dialogActivityMenuFeedbackOptionOne = textView1;
        dialogActivityMenuFeedbackOptionTwo = textView2;
        dialogActivityMenuFeedbackClose = image1;
    }

    // The sort sheet's names (dialog_activity_menu_feedback_list ids) for the same views.
    public final AppCompatTextView dialogActivityMenuFeedbackTxtForm;
    public final AppCompatTextView dialogActivityMenuFeedbackTxtResponse;
    public final AppCompatTextView dialogActivityMenuFeedbackOptionOne;
    public final AppCompatTextView dialogActivityMenuFeedbackOptionTwo;
    public final AppCompatImageView dialogActivityMenuFeedbackClose;
}
