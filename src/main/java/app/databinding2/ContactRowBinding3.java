/*
 * Base binding for a contact row: a root ConstraintLayout with an icon and two text lines. After
 * BaseDataBinding receives the root view and local field count, the constructor keeps those views
 * as public final fields. The static inflate method creates the row from a layout inflater.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talvatec.hulamin.R;

public abstract class ContactRowBinding3 extends BaseDataBinding {

    public ContactRowBinding3(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView subtitleText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;

    public static ContactRowBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
                                                           boolean attachToRoot) {
        // Inflates row_default_contact_activity through ViewDataBinding.inflateInternal with the
        // default binding component. When attachToRoot is true, the new view is added to root. The
        // cast holds only if that layout's generated binding is this type.
        return (ContactRowBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.row_default_contact_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
