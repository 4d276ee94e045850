/*
 * Stores the views of a bottom sheet of actions: one cancel button, fifteen option texts, three
 * rows, two dividers and the root layout, with no binding variables. The constructor keeps every
 * view under its layout name and then stores fifteen of them again under txt names, so the same
 * widget can be reached either way. No abstract method is declared here, so a concrete subclass
 * needs only the members ViewDataBinding still leaves abstract.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of the feedback "more" sheet: one text per action in three rows, and a cancel button.
 */
public abstract class BottomSheetBindingBase extends BaseDataBinding {

    /**
     * Takes twenty-two views in a fixed order; fifteen of them share the AppCompatTextView type,
     * so swapping two arguments still compiles but puts the wrong option under a name.
     */
    public BottomSheetBindingBase(Object bindingComponent, View root, int localFieldCount, AppCompatButton bottomsheetBtnCancel, AppCompatTextView bottomsheetCopy, AppCompatTextView bottomsheetDelete, AppCompatTextView bottomsheetEdit, AppCompatTextView bottomsheetEditHistory, AppCompatTextView bottomsheetEmailHistory, AppCompatTextView bottomsheetFlag, AppCompatTextView bottomsheetHistory, AppCompatTextView bottomsheetMap, AppCompatTextView bottomsheetMobilink, AppCompatTextView bottomsheetReadHistory, AppCompatTextView bottomsheetRecursion, AppCompatTextView bottomsheetRemoveStatistics, AppCompatTextView bottomsheetResend, AppCompatTextView bottomsheetSnapshot, AppCompatTextView bottomsheetTransfer, ConstraintLayout rootLayout, View dividerView1, View dividerView2, ConstraintLayout firstRow, ConstraintLayout row2, ConstraintLayout row3) {
        super(bindingComponent, root, localFieldCount);
        this.bottomsheetBtnCancel = bottomsheetBtnCancel;
        this.bottomsheetCopy = bottomsheetCopy;
        this.bottomsheetDelete = bottomsheetDelete;
        this.bottomsheetEdit = bottomsheetEdit;
        this.bottomsheetEditHistory = bottomsheetEditHistory;
        this.bottomsheetEmailHistory = bottomsheetEmailHistory;
        this.bottomsheetFlag = bottomsheetFlag;
        this.bottomsheetHistory = bottomsheetHistory;
        this.bottomsheetMap = bottomsheetMap;
        this.bottomsheetMobilink = bottomsheetMobilink;
        this.bottomsheetReadHistory = bottomsheetReadHistory;
        this.bottomsheetRecursion = bottomsheetRecursion;
        this.bottomsheetRemoveStatistics = bottomsheetRemoveStatistics;
        this.bottomsheetResend = bottomsheetResend;
        this.bottomsheetSnapshot = bottomsheetSnapshot;
        this.bottomsheetTransfer = bottomsheetTransfer;
        this.rootLayout = rootLayout;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
        this.firstRow = firstRow;
        this.row2 = row2;
        this.row3 = row3;
        // From here on, each txt field is the same object as a bottomsheet field;
        // bottomsheetMobilink is the only option without a second name.
        this.txtCancel = bottomsheetBtnCancel;
        this.txtCopy = bottomsheetCopy;
        this.txtDelete = bottomsheetDelete;
        this.txtEdit = bottomsheetEdit;
        this.txtEditHistory = bottomsheetEditHistory;
        this.txtEmailHistory = bottomsheetEmailHistory;
        this.txtFlag = bottomsheetFlag;
        // The names differ here: txtStatusHistory is bottomsheetHistory.
        this.txtStatusHistory = bottomsheetHistory;
        this.txtMap = bottomsheetMap;
        this.txtReadHistory = bottomsheetReadHistory;
        // txtRemoveRecursion is bottomsheetRecursion, while txtRemoveStatistics below keeps the
        // same suffix as bottomsheetRemoveStatistics.
        this.txtRemoveRecursion = bottomsheetRecursion;
        this.txtRemoveStatistics = bottomsheetRemoveStatistics;
        this.txtResend = bottomsheetResend;
        // txtAnalytics is bottomsheetSnapshot; code looking for either name must use this pairing.
        this.txtAnalytics = bottomsheetSnapshot;
        this.txtTransfer = bottomsheetTransfer;
    }

    /** The options under the names the feedback detail screen gives them. */
    public final AppCompatButton txtCancel;
    public final AppCompatTextView txtCopy;
    public final AppCompatTextView txtDelete;
    public final AppCompatTextView txtEdit;
    public final AppCompatTextView txtEditHistory;
    public final AppCompatTextView txtEmailHistory;
    public final AppCompatTextView txtFlag;
    public final AppCompatTextView txtStatusHistory;
    public final AppCompatTextView txtMap;
    public final AppCompatTextView txtReadHistory;
    public final AppCompatTextView txtRemoveRecursion;
    public final AppCompatTextView txtRemoveStatistics;
    public final AppCompatTextView txtResend;
    public final AppCompatTextView txtAnalytics;
    public final AppCompatTextView txtTransfer;

    /**
     * The views under their layout names, as they are assigned first in the constructor.
     */
    public final AppCompatButton bottomsheetBtnCancel;
    public final AppCompatTextView bottomsheetCopy;
    public final AppCompatTextView bottomsheetDelete;
    public final AppCompatTextView bottomsheetEdit;
    public final AppCompatTextView bottomsheetEditHistory;
    public final AppCompatTextView bottomsheetEmailHistory;
    public final AppCompatTextView bottomsheetFlag;
    public final AppCompatTextView bottomsheetHistory;
    public final AppCompatTextView bottomsheetMap;
    /**
     * Reached only under this name, since it has no txt counterpart.
     */
    public final AppCompatTextView bottomsheetMobilink;
    public final AppCompatTextView bottomsheetReadHistory;
    public final AppCompatTextView bottomsheetRecursion;
    public final AppCompatTextView bottomsheetRemoveStatistics;
    public final AppCompatTextView bottomsheetResend;
    public final AppCompatTextView bottomsheetSnapshot;
    public final AppCompatTextView bottomsheetTransfer;
    /**
     * The root layout, the two dividers and the three rows carry no option of their own and have
     * no second name either.
     */
    public final ConstraintLayout rootLayout;
    public final View dividerView1;
    public final View dividerView2;
    public final ConstraintLayout firstRow;
    public final ConstraintLayout row2;
    public final ConstraintLayout row3;
}
