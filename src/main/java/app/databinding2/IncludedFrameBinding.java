/*
 * Binding for a framed screen that embeds a toolbar layout; it exposes the toolbar's own binding
 * alongside a content container and a title text.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

abstract public class IncludedFrameBinding extends BaseDataBinding {

    public final ToolbarBinding content;
    public final FrameLayout container;
    public final AppCompatTextView titleText;

    public IncludedFrameBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , ToolbarBinding content
                                , FrameLayout container
                                , AppCompatTextView titleText
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.content = content;
        // Registers the included toolbar binding as a child of this one, so its pending bindings
        // run with the parent's. The null check lets a layout without the include still construct.
        if (content != null) {
            setContainedBinding(content);
        }
        this.container = container;
        this.titleText = titleText;
    }

}
