/*
 * Binds one contact row: it keeps the row's root layout and name text, and leaves it to a
 * subclass's setContact to decide how a ContactModel reaches those views.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ContactModel;

abstract public class ContactItemBinding2 extends BaseDataBinding {

    /**
     * Holds a contact for the row; this class never reads it, so its value depends on what the
     * subclass's setContact stores.
     */
    public ContactModel contact;

    public final ConstraintLayout rootLayout;
    public final AppCompatTextView nameText;

    public ContactItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
                                    , ConstraintLayout rootLayout
                                    , AppCompatCheckBox checkBox
                                    , AppCompatTextView nameText
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.nameText = nameText;
    }

    /**
     * Abstract, so each concrete binding decides when and how the name text is refreshed from the
     * model.
     */
    public abstract void setContact(ContactModel contact);
}
