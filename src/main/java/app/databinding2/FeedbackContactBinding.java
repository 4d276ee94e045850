/*
 * Base binding for a contact-info row: a root ConstraintLayout, a LinearLayout list and a name
 * text. These are stored as public final fields after BaseDataBinding takes the root view and
 * local field count. Instances come from inflate, which loads row_feedbackdetail_contactinfo with
 * the default binding component and casts the result. Callers fill the list and the name through
 * these fields.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.talvatec.hulamin.R;

public abstract class FeedbackContactBinding extends BaseDataBinding {
    public FeedbackContactBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout contentLayout, LinearLayout infoList, LinearLayout footerLayout, AppCompatTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.infoList = infoList;
        this.nameText = nameText;
    }
    public final ConstraintLayout rootLayout;
    public final LinearLayout infoList;
    public final AppCompatTextView nameText;

    public static FeedbackContactBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        return (FeedbackContactBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_feedbackdetail_contactinfo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
