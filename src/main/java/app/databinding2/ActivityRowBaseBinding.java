/*
 * Holds the name text of a row and the activity variable, whose setter a concrete binding
 * implements.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvatec.data.ActivityModel;

/**
 * Base of a how-it-works row: the activity name.
 */
public abstract class ActivityRowBaseBinding extends BaseDataBinding {

    /**
     * A public variable that this class never assigns.
     */
    public ActivityModel activity;

    public ActivityRowBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
    }

    public final AppCompatTextView nameText;

    public abstract void setActivity(ActivityModel activity);
}
