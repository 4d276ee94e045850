/*
 * Base binding for a selectable row made of a root ConstraintLayout, a checkbox and a label. Each
 * view is stored as a public final field after the root view and local field count go to
 * BaseDataBinding. Rows are created through inflate, which loads row_select_establishment with the
 * default binding component and casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talvatec.hulamin.R;

public abstract class EstablishmentRowBinding extends BaseDataBinding {
    public EstablishmentRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatCheckBox checkBox, AppCompatTextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }
    public final ConstraintLayout rootLayout;
    public final AppCompatCheckBox checkBox;
    public final AppCompatTextView labelText;

    public static EstablishmentRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        return (EstablishmentRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_select_establishment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
