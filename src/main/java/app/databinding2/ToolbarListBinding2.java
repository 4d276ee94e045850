/*
 * Abstract binding base for a screen with a toolbar, an included header, a title and subtitle, a
 * divider and a RecyclerView list. The constructor hands component, root and field count to
 * BaseDataBinding and keeps every view as a final field; the header is itself a binding,
 * ContactItemBinding3, tied to this one.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the read history screen: toolbar, header, list, empty text and the bottom bar.
 */
public abstract class ToolbarListBinding2 extends BaseDataBinding {

    public ToolbarListBinding2(Object bindingComponent, View root, int localFieldCount, View dividerView6, ConstraintLayout rootLayout, ContactItemBinding3 includedHeader, AppCompatTextView titleText, RecyclerView itemList, Toolbar toolbar, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.dividerView6 = dividerView6;
        this.rootLayout = rootLayout;
        this.includedHeader = includedHeader;
        // Registered as a contained binding right after it is stored, so the included layout's
        // binding is linked to this parent one.
        setContainedBinding(includedHeader);
        this.titleText = titleText;
        this.itemList = itemList;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
    }

    public final View dividerView6;
    public final ConstraintLayout rootLayout;
    public final ContactItemBinding3 includedHeader;
    public final AppCompatTextView titleText;
    public final RecyclerView itemList;
    public final Toolbar toolbar;
    public final AppCompatTextView subtitleText;
}
