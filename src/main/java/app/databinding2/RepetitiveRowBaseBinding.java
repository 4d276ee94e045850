package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Base of a repeated group row: the layout its questions go in.
 */
public abstract class RepetitiveRowBaseBinding extends BaseDataBinding {

    public RepetitiveRowBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rowRepetativeMainLayout) {
        super(bindingComponent, root, localFieldCount);
        this.rowRepetativeMainLayout = rowRepetativeMainLayout;
    }

    public final LinearLayout rowRepetativeMainLayout;
}
