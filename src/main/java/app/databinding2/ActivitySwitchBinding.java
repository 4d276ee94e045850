/*
 * Abstract binding for a toggle row: it holds a Switch and a label text view beside a public
 * activity field, and subclasses supply setActivity to bind an ActivityModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class ActivitySwitchBinding extends BaseDataBinding {

    public ActivitySwitchBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Switch switchs, AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toggle = switchs;
        this.label = labelText;
    }

    public abstract void setActivity(ActivityModel activity);

    public final Switch toggle;
    public final AppCompatTextView label;
    public ActivityModel activity;
}
