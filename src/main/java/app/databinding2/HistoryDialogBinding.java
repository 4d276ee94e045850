/*
 * Base binding for a history dialog layout: two ConstraintLayouts, a close image, a RecyclerView
 * for entries, and text views for a count, an empty-state message and a user name. The constructor
 * passes the root view and local field count to BaseDataBinding, then stores those views as public
 * final fields. It adds no state or binding logic of its own.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HistoryDialogBinding extends BaseDataBinding {
    public HistoryDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ConstraintLayout historyLayout, View divider, AppCompatImageView closeImage, RecyclerView historyList, AppCompatTextView historyCount, AppCompatTextView noRecordText, AppCompatTextView userNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.historyLayout = historyLayout;
        this.closeImage = closeImage;
        this.historyList = historyList;
        this.historyCount = historyCount;
        this.noRecordText = noRecordText;
        this.userNameText = userNameText;
    }
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout historyLayout;
    public final AppCompatImageView closeImage;
    public final RecyclerView historyList;
    public final AppCompatTextView historyCount;
    public final AppCompatTextView noRecordText;
    public final AppCompatTextView userNameText;
}
