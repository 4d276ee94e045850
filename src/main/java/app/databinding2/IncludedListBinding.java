/*
 * Holds the sync screen's views for a subclass. The toolbar comes in as an included binding and is
 * registered as a child of this one.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the sync screen: toolbar, list and its empty text.
 */
public abstract class IncludedListBinding extends BaseDataBinding {

    public IncludedListBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding includedLayout, ConstraintLayout contentLayout, RecyclerView recyclerList, AppCompatTextView emptyText) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = includedLayout;
        // Registers the toolbar binding as a child of this one; it is the only included binding
        // here.
        setContainedBinding(includedLayout);
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.emptyText = emptyText;
    }

    public final ToolbarBinding includedLayout;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerList;
    public final AppCompatTextView emptyText;
}
