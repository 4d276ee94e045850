/*
 * Abstract base for a screen binding with the included toolbar, a header text and a RecyclerView.
 * A toolbar binding that is not null is registered as contained in this binding, so the data
 * binding library handles it as a child of this one.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HeaderListBaseBinding extends BaseDataBinding {

    public HeaderListBaseBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                                    int localFieldCount, ToolbarBinding commonToolbar, AppCompatTextView headerText, AppCompatTextView text, RecyclerView recyclerView) {
        super(component, currentRoot, localFieldCount);
        this.commonToolbar = commonToolbar;
        if(commonToolbar!=null)
            setContainedBinding(this.commonToolbar);
        this.headerText = headerText;
        this.recyclerView = recyclerView;
    }

    public final ToolbarBinding commonToolbar;
    public final AppCompatTextView headerText;
    public final RecyclerView recyclerView;

}
