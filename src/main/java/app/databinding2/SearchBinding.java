/*
 * Keeps the root ConstraintLayout of a search layout whose views a subclass passes in, and
 * forwards the component, root view and field count to the base binding.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBinding extends BaseDataBinding {
    public final ConstraintLayout rootLayout;

    public SearchBinding(Object component, View v, int fieldCount, ConstraintLayout layout, SearchView searchView, AppCompatTextView textView1, AppCompatButton appCompatButton, AppCompatTextView textView2, RecyclerView recyclerView) {
        super(component, v, fieldCount);
        // rootLayout is the only field this class sets.
        rootLayout = layout;
    }
}
