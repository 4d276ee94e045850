/*
 * Holds the views of an item layout for concrete bindings that extend it: a toolbar include, a
 * button, a recycler, a title, a text and two constraint layouts. The constructor passes the
 * component, root and field count on to BaseDataBinding and stores each view in a final field. A
 * non-null toolbar include is also registered as a contained binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemBaseBinding extends BaseDataBinding {

    @NonNull
    public final ToolbarBinding mQuestionInclude;
    @NonNull
    public final AppCompatButton mButton;
    @NonNull
    public final ConstraintLayout mLayout;
    @NonNull
    public final RecyclerView mRecycler;
    @NonNull
    public final AppCompatTextView mTitle;
    @NonNull
    public final TextView mText;
    @NonNull
    public final ConstraintLayout mContainer;

    public ItemBaseBinding(Object bindingComponent, View root,
                           int localFieldCount, ToolbarBinding questionInclude, AppCompatButton button,
                           ConstraintLayout layout, RecyclerView recycler, AppCompatTextView title,
                           TextView text, ConstraintLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.mQuestionInclude = questionInclude;
        // Registering the include as contained links it to this binding as its parent. A null
        // include is skipped and the field stays null.
        if (mQuestionInclude != null) {
            setContainedBinding(mQuestionInclude);
        }
        this.mButton = button;
        this.mLayout = layout;
        this.mRecycler = recycler;
        this.mTitle = title;
        this.mText = text;
        this.mContainer = container;
    }

}
