/*
 * Abstract base for a search screen binding. It holds the included toolbar binding, a search
 * layout, a results RecyclerView, a SearchView and a text view named emptyText. The toolbar
 * binding is registered as contained in this one only when it is not null, so a subclass may pass
 * null and the field then stays null.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding2 extends BaseDataBinding {

    public SearchBinding2(Object component, @androidx.annotation.NonNull View currentRoot,
                                    int localFieldCount, ToolbarBinding commonToolbar, ConstraintLayout searchLayout, RecyclerView resultsList, SearchView searchView, AppCompatTextView emptyText) {
        super(component, currentRoot, localFieldCount);
        this.commonToolbar = commonToolbar;
        if(commonToolbar!=null)
            setContainedBinding(this.commonToolbar);
        this.searchLayout = searchLayout;
        this.resultsList = resultsList;
        this.searchView = searchView;
        this.emptyText = emptyText;
    }

    public final ToolbarBinding commonToolbar;
    public final ConstraintLayout searchLayout;
    public final RecyclerView resultsList;
    public final SearchView searchView;
    public final AppCompatTextView emptyText;

}
