/*
 * Binding for a mobile-number popup dialog. It exposes the included image-and-text header as its
 * own binding, plus the bottom and mobile text views, and offers an inflate helper for the dialog
 * layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

abstract public class MobilePopupDialogBinding extends BaseDataBinding {

    public final ImageTextBinding header;
    public final AppCompatTextView bottomText;
    public final AppCompatTextView mobileText;

    public MobilePopupDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , ImageTextBinding header
                                , AppCompatTextView bottomText
                                , AppCompatTextView mobileText
                                , View dividerView
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.header = header;
        // Linking the header binding to this one lets the header's bindings run when this binding
        // runs. A missing header is simply not linked.
        if (header != null) {
            setContainedBinding(header);
        }
        this.bottomText = bottomText;
        this.mobileText = mobileText;
    }

    /**
     * The root argument is accepted but not passed on, so the returned view has no parent. With a
     * null parent, the inflater builds no layout parameters from one.
     */
    public static MobilePopupDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // the dialog layout is always inflated without a parent
        return (MobilePopupDialogBinding) inflateInternal(inflater, R.layout.dialog_mobilepopup, null, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
