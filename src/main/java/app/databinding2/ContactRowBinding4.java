/*
 * Holds the views of a contact row and the contact variable, and creates an instance by inflating
 * its layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.talvatec.data.ContactModel;
import com.talvatec.hulamin.R;

/**
 * Base of a default-contact row: check box, type icon, divider and detail text, bound to a contact.
 */
public abstract class ContactRowBinding4 extends BaseDataBinding {

    /**
     * A public variable that this class never assigns.
     */
    public ContactModel contact;

    public ContactRowBinding4(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox selectCheckBox, ConstraintLayout rootLayout, AppCompatImageView contactTypeIv, View dividerView, AppCompatTextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.selectCheckBox = selectCheckBox;
        this.rootLayout = rootLayout;
        this.contactTypeIv = contactTypeIv;
        this.dividerView = dividerView;
        this.detailText = detailText;
    }

    public final AppCompatCheckBox selectCheckBox;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView contactTypeIv;
    public final View dividerView;
    public final AppCompatTextView detailText;

    public abstract void setContact(ContactModel contact);

    public static ContactRowBinding4 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate picks the binding class registered for row_default_contact_list,
        // and its generic result is cast to ContactRowBinding4 here, so a layout bound to another
        // class fails with ClassCastException. When attachToRoot is false, root only supplies
        // layout parameters and may be null.
        return DataBindingUtil.inflate(inflater, R.layout.row_default_contact_list, root, attachToRoot);
    }
}
