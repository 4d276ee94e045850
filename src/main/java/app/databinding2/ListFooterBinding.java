/*
 * Holds a screen's container, two buttons, footer row, list and an included ImageTextBinding,
 * copied from the constructor arguments. The included binding is registered as contained so its
 * rebind requests go through this binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListFooterBinding extends BaseDataBinding {
    @NonNull
    public final ImageTextBinding footerInner;

    @NonNull
    public final ConstraintLayout container;
    /** The other views of the layout: its main and second button, the row above the list, the list. */
    public final AppCompatButton actionButton;
    public final ConstraintLayout footer;
    public final AppCompatButton secondaryButton;
    public final RecyclerView listView;

    public ListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageTextBinding footerInner
            , ConstraintLayout container
            , AppCompatButton actionButton
            , ConstraintLayout footer
            , AppCompatButton secondaryButton
            , RecyclerView listView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerInner = footerInner;
        // With a null footerInner nothing is registered, and the field holds null even though it
        // is marked NonNull.
        if (footerInner != null) {
            setContainedBinding(footerInner);
        }
        ;
        this.container = container;
        ;
        // These four fields carry no NonNull mark; like the rest they are assigned once, as given,
        // with no null check.
        this.actionButton = actionButton;
        this.footer = footer;
        this.secondaryButton = secondaryButton;
        this.listView = listView;
    }

}
