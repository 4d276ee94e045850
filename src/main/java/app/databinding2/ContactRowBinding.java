/*
 * Abstract binding for a contact list row that keeps the row's checkbox, avatar, name text,
 * divider and root layout. A concrete subclass implements setContact to push a ContactModel into
 * those views. mContact is a public field that no method here writes.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ContactModel;

public abstract class ContactRowBinding extends BaseDataBinding {

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final AppCompatImageView avatar;

    @NonNull
    public final AppCompatTextView nameText;

    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout root;

    public ContactModel mContact;

    /**
     * The root field is filled from the rowRoot argument, not from _root, which goes only to the
     * base class.
     */
    public ContactRowBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rowRoot, AppCompatCheckBox checkBox, AppCompatImageView avatar, AppCompatTextView nameText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = rowRoot;
        this.checkBox = checkBox;
        this.avatar = avatar;
        this.nameText = nameText;
        this.divider = divider;
    }

    public abstract void setContact(ContactModel contact);

}
