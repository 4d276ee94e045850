/*
 * Holds the multi-select screen's views for a subclass. The toolbar arrives as an included
 * binding, is registered as a child of this one, and is also stored under a second name.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the multi-select screen: toolbar, search, option list, empty text and done button.
 */
public abstract class MultiSelectBindingBase extends BaseDataBinding {

    /**
     * searchView is the androidx.appcompat SearchView, not the framework android.widget one.
     */
    public MultiSelectBindingBase(Object bindingComponent, View root, int localFieldCount, ToolbarBinding toolbarInclude, ConstraintLayout rootLayout, AppCompatButton multiSelectBtnDone, RecyclerView recyclerView, AppCompatTextView multiSelectTxtnorecordfound, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarInclude;
        // Registered once as a child binding, even though two fields refer to it.
        setContainedBinding(toolbarInclude);
        this.rootLayout = rootLayout;
        this.multiSelectBtnDone = multiSelectBtnDone;
        this.recyclerView = recyclerView;
        this.multiSelectTxtnorecordfound = multiSelectTxtnorecordfound;
        this.searchView = searchView;
        this.toolbarLayout = toolbarInclude;
    }

    public final ToolbarBinding toolbarInclude;
    public final ConstraintLayout rootLayout;
    public final AppCompatButton multiSelectBtnDone;
    public final RecyclerView recyclerView;
    public final AppCompatTextView multiSelectTxtnorecordfound;
    public final SearchView searchView;
    /** The toolbar include under the name the screen uses for it. */
    public final ToolbarBinding toolbarLayout;
}
