/*
 * Base binding for a settings screen with an included toolbar binding, a RecyclerView and a submit
 * button. The constructor passes the root view and local field count up and stores the toolbar
 * binding, list and button as public final fields. It registers the toolbar as contained only when
 * it is non-null.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StatusSettingBinding extends BaseDataBinding {
    public StatusSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBinding commonToolbar, RecyclerView settingsList, AppCompatTextView headerText, AppCompatButton submitButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commonToolbar = commonToolbar;
        // the included toolbar binding is contained in this one
        if (commonToolbar != null) {
            setContainedBinding(commonToolbar);
        }
        this.settingsList = settingsList;
        this.submitButton = submitButton;
    }
    public final ToolbarBinding commonToolbar;
    public final RecyclerView settingsList;
    public final AppCompatButton submitButton;
}
