/*
 * Base binding for a map detail header that keeps a toolbar and a header text view and declares no
 * data variable.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarMapDetailBinding extends BaseDataBinding
{
    public final Toolbar includedToolbar;
    public final AppCompatTextView tvHeader;
    
    public ToolbarMapDetailBinding(final Object o, final View view, final int n, final Toolbar includedToolbar, final AppCompatTextView tvHeader) {
        super(o, view, n);
        this.includedToolbar = includedToolbar;
        this.tvHeader = tvHeader;
    }
}
