/*
 * Abstract binding that holds a Toolbar and its title text, built on the base binding's component,
 * root and local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarFrameBinding extends BaseDataBinding {

    public ToolbarFrameBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                                  int localFieldCount, FrameLayout frameLayout, Toolbar toolbar, AppCompatTextView titleText) {
        super(component, currentRoot, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public final Toolbar toolbar;
    public final AppCompatTextView titleText;

}
