/*
 * Holds the activity module's views for a subclass. The constructor stores the five text views and
 * the guideline, then gives each text view a second name that points to the same object.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

/**
 * Base of the activity module buttons: capture, feedback, analysis, drafts and the draft count.
 */
public abstract class LabelGridBinding extends BaseDataBinding {

    /**
     * All five module views are AppCompatTextView, so the argument order alone decides which is
     * which; a swap compiles and shows up only at runtime.
     */
    public LabelGridBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView activitymoduleAnalysis, AppCompatTextView activitymoduleCapture, AppCompatTextView activitymoduleDraft, AppCompatTextView activitymoduleDraftCount, AppCompatTextView activitymoduleFeedback, Guideline guideline) {
        super(bindingComponent, root, localFieldCount);
        this.activitymoduleAnalysis = activitymoduleAnalysis;
        this.activitymoduleCapture = activitymoduleCapture;
        this.activitymoduleDraft = activitymoduleDraft;
        this.activitymoduleDraftCount = activitymoduleDraftCount;
        this.activitymoduleFeedback = activitymoduleFeedback;
        this.guideline = guideline;
        // Each alias is the same view as its source: capture to btnCapture, feedback to
        // btnCaptureTypeA, analysis to btnInTell, draft to btnOutTell and the draft count to
        // countText.
        this.btnCapture = activitymoduleCapture;
        this.btnCaptureTypeA = activitymoduleFeedback;
        this.btnInTell = activitymoduleAnalysis;
        this.btnOutTell = activitymoduleDraft;
        this.countText = activitymoduleDraftCount;
    }

    public final AppCompatTextView activitymoduleAnalysis;
    public final AppCompatTextView activitymoduleCapture;
    public final AppCompatTextView activitymoduleDraft;
    public final AppCompatTextView activitymoduleDraftCount;
    public final AppCompatTextView activitymoduleFeedback;
    /**
     * A ConstraintLayout guideline only places the other views; it has no alias.
     */
    public final Guideline guideline;
    /** The module buttons and draft count, under the names the activity dashboard uses. */
    public final AppCompatTextView btnCapture;
    public final AppCompatTextView btnCaptureTypeA;
    public final AppCompatTextView btnInTell;
    public final AppCompatTextView btnOutTell;
    public final AppCompatTextView countText;
}
