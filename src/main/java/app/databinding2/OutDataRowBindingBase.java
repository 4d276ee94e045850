/*
 * Holds a draft row's views for a subclass and declares setters for a display name and an
 * OutDataModel. It has an offline text where OutDataBindingBase has a sync progress container and
 * an activity name. The constructor only stores the eleven views.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvatec.data.OutDataModel;

/**
 * Base of a draft row: the report texts and its actions, bound to a display name and an out-data
 * model.
 */
public abstract class OutDataRowBindingBase extends BaseDataBinding {

    /**
     * These are public fields beside the abstract setters, so assigning them directly bypasses the
     * subclass setters.
     */
    public String displayName;
    public OutDataModel outData;

    /**
     * Takes eleven views. Nine are AppCompatTextView, so only the argument order tells apart the
     * date, delete, display, edit, establishment, group, reference, user and offline texts.
     */
    public OutDataRowBindingBase(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, AppCompatTextView rowOffline, AppCompatTextView rowTxtCaptureDate, AppCompatTextView rowTxtDelete, AppCompatTextView rowTxtDisplay, AppCompatTextView rowTxtEdit, AppCompatTextView establishmentText, AppCompatTextView groupText, AppCompatTextView rowTxtReferenceNO, AppCompatTextView userNameText, View rowView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.rowOffline = rowOffline;
        this.rowTxtCaptureDate = rowTxtCaptureDate;
        this.rowTxtDelete = rowTxtDelete;
        this.rowTxtDisplay = rowTxtDisplay;
        this.rowTxtEdit = rowTxtEdit;
        this.establishmentText = establishmentText;
        this.groupText = groupText;
        this.rowTxtReferenceNO = rowTxtReferenceNO;
        this.userNameText = userNameText;
        this.rowView = rowView;
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView rowOffline;
    public final AppCompatTextView rowTxtCaptureDate;
    public final AppCompatTextView rowTxtDelete;
    public final AppCompatTextView rowTxtDisplay;
    public final AppCompatTextView rowTxtEdit;
    public final AppCompatTextView establishmentText;
    public final AppCompatTextView groupText;
    public final AppCompatTextView rowTxtReferenceNO;
    public final AppCompatTextView userNameText;
    public final View rowView;

    /**
     * The subclass decides which views the display name updates.
     */
    public abstract void setDisplayName(String displayName);

    public abstract void setOutData(OutDataModel outData);
}
