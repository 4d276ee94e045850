package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the common_toolbar include. It holds the toolbar with its title and subtitle views
 * and declares no variables.
 */
public abstract class ToolbarBinding extends BaseDataBinding {

    public ToolbarBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                             int localFieldCount, Toolbar toolbar, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(component, currentRoot, localFieldCount);
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbarTitle = titleText;
        this.toolbarLinkRightAction = subtitleText;
        this.titleView = titleText;
    }

    /** The title, and the second text as the right-hand link (e.g. Clear), as the screens call them. */
    public final AppCompatTextView toolbarTitle;
    public final AppCompatTextView toolbarLinkRightAction;

    public final Toolbar toolbar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /** The title view as the multi-selection screen calls it. */
    public final AppCompatTextView titleView;

}
