/*
 * Abstract base for the last-days screen binding. It keeps the included toolbar binding, a submit
 * button and a RecyclerView, and registers the toolbar binding as contained in this one when it is
 * not null.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LastDaysBaseBinding extends BaseDataBinding {

    public LastDaysBaseBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                                  int localFieldCount, ToolbarBinding commonToolbar, AppCompatButton submitButton, AppCompatTextView headerText, RecyclerView recyclerView) {
        super(component, currentRoot, localFieldCount);
        this.commonToolbar = commonToolbar;
        if(commonToolbar!=null)
            setContainedBinding(this.commonToolbar);
        this.submitButton = submitButton;
        this.recyclerView = recyclerView;
    }

    public final ToolbarBinding commonToolbar;
    public final AppCompatButton submitButton;
    public final RecyclerView recyclerView;

}
