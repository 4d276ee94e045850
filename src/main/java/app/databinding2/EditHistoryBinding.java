/*
 * Holds the edit history screen's views for a subclass: the subclass passes the four views in, and
 * the constructor stores each one in a final public field after the base constructor runs.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the edit history screen: toolbar, header, list and its empty text.
 */
public abstract class EditHistoryBinding extends BaseDataBinding {

    /**
     * The toolbar arrives as a plain Toolbar view rather than an included binding, so no contained
     * binding is registered here, unlike the screens whose toolbar is a ToolbarBinding.
     */
    public EditHistoryBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvEditHistory, Toolbar toolbarInclude, AppCompatTextView titleText, AppCompatTextView emptyView) {
        super(bindingComponent, root, localFieldCount);
        this.rvEditHistory = rvEditHistory;
        this.toolbarInclude = toolbarInclude;
        this.titleText = titleText;
        this.emptyView = emptyView;
    }

    public final RecyclerView rvEditHistory;
    public final Toolbar toolbarInclude;
    public final AppCompatTextView titleText;
    public final AppCompatTextView emptyView;
}
