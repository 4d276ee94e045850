/*
 * Holds a list screen's RecyclerView, toolbar and two texts as final fields, copied from the
 * constructor after the base constructor runs.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarListBinding extends BaseDataBinding {
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView footerText;

    public ToolbarListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView itemList
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , Toolbar toolbar
            , AppCompatTextView footerText
    ) {
        // Arguments are positional and several share a type, so the call must list them in this
        // order, or views land in the wrong fields without any error.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        ;
        this.subtitleText = subtitleText;
        ;
        this.toolbar = toolbar;
        ;
        this.footerText = footerText;
        ;
    }

}
