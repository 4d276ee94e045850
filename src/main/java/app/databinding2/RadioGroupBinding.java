/*
 * Base binding for a radio-option layout: a RadioGroup with five AppCompatRadioButtons, a label
 * text, a root ConstraintLayout and an extra ConstraintLayout. The constructor stores each view
 * under its generic name and again under an actiondetail alias, so both sets of names point at the
 * same instances. The abstract setters setTitle and setSubtitle are left to the concrete class,
 * and the attachment-count and reminder accessors wrap them.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RadioGroupBinding extends BaseDataBinding {
    public RadioGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatRadioButton option1, AppCompatRadioButton option2, AppCompatRadioButton option3, AppCompatRadioButton option4, RadioGroup optionGroup, AppCompatTextView labelText, AppCompatRadioButton option5, ConstraintLayout extraLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.optionGroup = optionGroup;
        this.labelText = labelText;
        // Aliases follow argument position: option1 to option5 become actiondetailSearch,
        // Calendar, BtnSend, BtnAttach and BtnTemplate, and the group becomes
        // actiondetailOptionGroup. extraLayout is kept only as actiondetailBtnSubmit.
        this.actiondetailSearch = option1;
        this.actiondetailCalendar = option2;
        this.actiondetailBtnSend = option3;
        this.actiondetailBtnAttach = option4;
        this.actiondetailBtnTemplate = option5;
        this.actiondetailOptionGroup = optionGroup;
        this.actiondetailBtnSubmit = extraLayout;
    }

    /** The action chat's bottom bar under the names ActionChatListActivity uses. */
    public final AppCompatRadioButton actiondetailSearch;
    public final AppCompatRadioButton actiondetailCalendar;
    public final AppCompatRadioButton actiondetailBtnSend;
    public final AppCompatRadioButton actiondetailBtnAttach;
    public final AppCompatRadioButton actiondetailBtnTemplate;
    public final RadioGroup actiondetailOptionGroup;
    public final ConstraintLayout actiondetailBtnSubmit;

    /** The number of attachments picked, shown in the label (the title). */
    public void setAttachmentCount(String count) {
        setTitle(count);
    }

    public String getAttachmentCount() {
        // Returns whatever the concrete setTitle last stored in mTitle. This class never writes
        // the field, so it stays null until a subclass does.
        return mTitle;
    }

    /** The reminder chosen for the next message (the subtitle). */
    public void setReminderText(String reminder) {
        setSubtitle(reminder);
    }

    public String getReminderText() {
        // Reads mSubtitle the same way, so it depends on the concrete setSubtitle writing that
        // field.
        return mSubtitle;
    }
    public String mTitle;
    public final ConstraintLayout rootLayout;
    public final AppCompatRadioButton option1;
    public final AppCompatRadioButton option2;
    public final AppCompatRadioButton option3;
    public final AppCompatRadioButton option4;
    public final RadioGroup optionGroup;
    public final AppCompatTextView labelText;
    public String mSubtitle;
    public final AppCompatRadioButton option5;


    public abstract void setTitle(String title);
    public abstract void setSubtitle(String subtitle);
}
