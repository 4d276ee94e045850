/*
 * Abstract holder for a searchable list screen. Its public final fields hold a toolbar include
 * binding, a SearchView, header and footer text views, a submit button and a RecyclerView, all set
 * once in the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchableListBinding extends BaseDataBinding  {

    /**
     * Binding of the included toolbar layout; this may be null.
     */
    public final ToolbarBinding includedBinding;

    public final SearchView searchView;
    public final AppCompatTextView headerText;
    public final AppCompatButton submitButton;
    public final RecyclerView recyclerView;
    public final AppCompatTextView footerText;

    public SearchableListBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding includedBinding
        , ConstraintLayout container, ConstraintLayout headerLayout, SearchView searchView
        , AppCompatTextView headerText, AppCompatButton submitButton, RecyclerView recyclerView
        , AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
        // Only a non-null include is set as a contained binding, so a layout without the toolbar
        // can pass null here.
        if (this. includedBinding != null) {
            this.setContainedBinding(includedBinding);
        }
        this.searchView = searchView;
        this.headerText = headerText;
        this.submitButton = submitButton;
        this.recyclerView = recyclerView;
        this.footerText = footerText;
    }
}
