/*
 * Binding for one edit-history row that exposes the date, editor and change text views and
 * declares the EditHistoryModel shown in them. Rows are created through inflate, and a subclass's
 * setEditHistory decides how the model's values reach the three views.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.EditHistoryModel;
import com.talvatec.hulamin.R;

abstract public class EditHistoryRowBinding extends BaseDataBinding {

    /**
     * Only declared here; whether setEditHistory stores the model is up to the subclass.
     */
    public EditHistoryModel editHistory;

    public final AppCompatTextView dateText;
    public final AppCompatTextView editorText;
    public final AppCompatTextView changeText;

    public EditHistoryRowBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , AppCompatTextView dateText
                                , AppCompatTextView dateTitleText
                                , AppCompatTextView editorText
                                , AppCompatTextView editorTitleText
                                , AppCompatTextView changeText
                                , AppCompatTextView changeTitleText
                                , View view2
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.dateText = dateText;
        this.editorText = editorText;
        this.changeText = changeText;
    }

    /**
     * Inflates row_edit_history with the default binding component and casts the result. The cast
     * only succeeds if that layout's binding extends this type; otherwise it throws
     * ClassCastException.
     */
    public static EditHistoryRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (EditHistoryRowBinding) inflateInternal(inflater, R.layout.row_edit_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setEditHistory(EditHistoryModel editHistory);
}
