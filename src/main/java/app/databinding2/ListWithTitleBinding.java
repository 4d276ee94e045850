/*
 * Holds a list screen's recycler view and a text view, stored under their parameter names after
 * the base class has taken the binding component, root and field count.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListWithTitleBinding extends BaseDataBinding {

    public ListWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView,
								   AppCompatTextView emptyText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.emptyText = emptyText;
	}

	public final RecyclerView recyclerView;
	public final AppCompatTextView emptyText;
}
