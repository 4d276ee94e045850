/*
 * Holds an out-data row's views for a subclass, together with the row's sync progress container.
 * It also declares setters for a label and an OutDataModel. The constructor only stores the twelve
 * views; how the label and model reach the views is left to each subclass's setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.data.OutDataModel;

/**
 * Base of an out-data row with its sync progress: the report texts and actions, bound to a label
 * and an out-data model.
 */
public abstract class OutDataBindingBase extends BaseDataBinding {

    /**
     * These are plain public fields, so writing to them directly skips whatever the subclass
     * setters do.
     */
    public String label;
    public OutDataModel outData;

    /**
     * Takes twelve views in a fixed order. Nine of them are AppCompatTextView, so argument order
     * alone keeps apart, for example, the delete and edit texts.
     */
    public OutDataBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout constLayout, RelativeLayout rowRltvSyncProgress, AppCompatTextView rowTxtActivityName, AppCompatTextView rowTxtCaptureDate, AppCompatTextView rowTxtDelete, AppCompatTextView rowTxtDisplay, AppCompatTextView rowTxtEdit, AppCompatTextView establishmentNameText, AppCompatTextView userNameText, AppCompatTextView rowTxtReferenceNO, AppCompatTextView contactGroupText, View rowView) {
        super(bindingComponent, root, localFieldCount);
        this.constLayout = constLayout;
        this.rowRltvSyncProgress = rowRltvSyncProgress;
        this.rowTxtActivityName = rowTxtActivityName;
        this.rowTxtCaptureDate = rowTxtCaptureDate;
        this.rowTxtDelete = rowTxtDelete;
        this.rowTxtDisplay = rowTxtDisplay;
        this.rowTxtEdit = rowTxtEdit;
        this.establishmentNameText = establishmentNameText;
        this.userNameText = userNameText;
        this.rowTxtReferenceNO = rowTxtReferenceNO;
        this.contactGroupText = contactGroupText;
        this.rowView = rowView;
    }

    public final ConstraintLayout constLayout;
    public final RelativeLayout rowRltvSyncProgress;
    public final AppCompatTextView rowTxtActivityName;
    public final AppCompatTextView rowTxtCaptureDate;
    public final AppCompatTextView rowTxtDelete;
    public final AppCompatTextView rowTxtDisplay;
    public final AppCompatTextView rowTxtEdit;
    public final AppCompatTextView establishmentNameText;
    public final AppCompatTextView userNameText;
    public final AppCompatTextView rowTxtReferenceNO;
    public final AppCompatTextView contactGroupText;
    /**
     * Typed as a plain View, so a view of any class fits here.
     */
    public final View rowView;

    /**
     * Each concrete row decides how the label reaches its views.
     */
    public abstract void setLabel(String label);

    public abstract void setOutData(OutDataModel outData);
}
