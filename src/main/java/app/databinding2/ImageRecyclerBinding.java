/*
 * Holds an image, a content layout and a list view for subclasses to bind.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ImageRecyclerBinding extends BaseDataBinding {
    public final AppCompatImageView iconView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView listView;

    public ImageRecyclerBinding(Object bindingComponent, View view, int n, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, AppCompatTextView appCompatTextView,
                                AppCompatTextView appCompatTextView2, RecyclerView recyclerView) {
        super(bindingComponent, view, n);

        this.iconView = appCompatImageView;
        // contentLayout is the second ConstraintLayout argument, not the first, so callers must
        // put the content layout in that position.
        this.contentLayout = constraintLayout2;
        // listView is the last argument; a caller that changes the argument order changes which
        // view each field holds.
        this.listView = recyclerView;
    }
}
