/*
 * Gives typed access to a contact-us form: the name, phone, email and query inputs, the submit
 * button, the toolbar header and the notification root. The constructor receives every view of the
 * layout in a fixed order and keeps these seven in final fields. ContactUsBindingImpl supplies the
 * views by casting slots of a mapped view array.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract  class ContactUsBinding extends BaseDataBinding {

    public final AppCompatButton contactusBtnSubmit;
    public final AppCompatEditText contactusEditEmail;
    public final AppCompatEditText contactusEditName;
    public final AppCompatEditText contactusEditPhone;
    public final AppCompatEditText contactusEditQuery;
    /**
     * The subclass casts the view in mapped slot 1 to Toolbar, so that layout element must be a
     * Toolbar or construction throws ClassCastException.
     */
    public final Toolbar contactusRltvHeader;
    public final RelativeLayout notificationRootId;

    /**
     * Arguments are positional. Swapping two of the same type, such as the four edit texts, still
     * compiles but wires the wrong view to a field.
     */
    public ContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , AppCompatButton contactusBtnSubmit
                                , AppCompatEditText contactusEditEmail
                                , AppCompatEditText contactusEditName
                                , AppCompatEditText contactusEditPhone
                                , AppCompatEditText contactusEditQuery
                                , LinearLayout contactusLnrBottom
                                , RelativeLayout contactusRelativeView
                                , Toolbar contactusRltvHeader
                                , AppCompatTextView contactusTxtEmial
                                , AppCompatTextView contactusTxtName
                                , AppCompatTextView contactusTxtPhone
                                , AppCompatTextView contactusTxtYourDetails
                                , RelativeLayout notificationRootId
                                , AppCompatTextView notificationTxtHeader
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.contactusBtnSubmit = contactusBtnSubmit;

        this.contactusEditEmail = contactusEditEmail;

        this.contactusEditName = contactusEditName;

        this.contactusEditPhone = contactusEditPhone;

        this.contactusEditQuery = contactusEditQuery;

        this.contactusRltvHeader = contactusRltvHeader;

        this.notificationRootId = notificationRootId;

    }

}
