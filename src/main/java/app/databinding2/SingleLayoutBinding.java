/*
 * Holds a layout's single root ConstraintLayout under two names, container and splashscreen, both
 * set from the same argument.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SingleLayoutBinding extends BaseDataBinding {
    @NonNull
    public final ConstraintLayout container;
    /** The splash screen's root, under the name the splash screen uses. */
    @NonNull
    public final ConstraintLayout splashscreen;

    public SingleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        // The same object as container; a null argument makes both null.
        this.splashscreen = container;
        ;
    }

}
