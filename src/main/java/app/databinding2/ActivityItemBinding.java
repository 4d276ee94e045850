/*
 * Abstract row binding for a layout with a checkbox: the constructor stores the row's layout and
 * checkbox, and subclasses must implement setActivity to bind an ActivityModel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class ActivityItemBinding extends BaseDataBinding {

    public ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout constraintLayout, AppCompatCheckBox appCompatCheckBox) {
        super(_bindingComponent, _root, _localFieldCount);
        // root takes the constraintLayout argument, not _root, so the two can differ if callers
        // pass different views.
        this.root = constraintLayout;
        this.checkBox = appCompatCheckBox;
    }

    public abstract void setActivity(ActivityModel activity);

    public final ConstraintLayout root;
    public final AppCompatCheckBox checkBox;
    public ActivityModel activity;
}
