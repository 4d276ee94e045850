/*
 * Holds a layout's action button, title and subtitle texts and container as final fields, set once
 * by the subclass that maps the layout.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonPairBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final ConstraintLayout container;

    public ButtonPairBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatButton actionButton
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , ConstraintLayout container
            , ConstraintLayout contentLayout
    ) {
        // Fields come only from the positional arguments; the two texts share a type, so swapping
        // them at the call compiles and stores each in the wrong field, which means argument order
        // must match the layout mapping.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        ;
        this.titleText = titleText;
        ;
        this.subtitleText = subtitleText;
        ;
        this.container = container;
        ;
    }

}
