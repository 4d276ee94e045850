/*
 * Holds the views of a searchable list screen: the search field, the list, the empty-state text,
 * the retry button, the title and the root layout. It binds no data itself. Every field is final
 * and set once in the constructor from its matching parameter.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

abstract public class SearchListBinding2 extends BaseDataBinding {

    public final ConstraintLayout rootLayout;
    public final SearchView searchView;
    public final AppCompatTextView emptyText;
    public final AppCompatButton retryButton;
    public final RecyclerView listView;
    public final AppCompatTextView titleText;

    /**
     * Parameters are positional. emptyText and titleText share a type, so swapping them still
     * compiles but puts the empty-state view in the title field.
     */
    public SearchListBinding2(Object _bindingComponent, View _root, int _localFieldCount
                                , ConstraintLayout rootLayout
                                , SearchView searchView
                                , AppCompatTextView emptyText
                                , AppCompatButton retryButton
                                , RecyclerView listView
                                , AppCompatTextView titleText
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.searchView = searchView;
        this.emptyText = emptyText;
        this.retryButton = retryButton;
        this.listView = listView;
        this.titleText = titleText;
    }

}
