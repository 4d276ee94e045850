package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts with an included toolbar and a RecyclerView. Subclasses pass both in from their
 * mapped slots.
 */
public abstract class ToolbarRecyclerBinding extends BaseDataBinding {

    public final ToolbarBinding toolbar;

    public final RecyclerView recyclerView;
    /** The toolbar of the filter's question list. */
    public final ToolbarBinding mifeedbackQuestionToolbar;

    public ToolbarRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , ToolbarBinding toolbar
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        // links the included toolbar back to this binding when it is present
        setContainedBinding(this.toolbar);
        this.recyclerView = recyclerView;
        this.mifeedbackQuestionToolbar = toolbar;
    }

}
