/*
 * Abstract binding for a status-history detail row. It holds a status icon, the status, date and
 * time texts, and a GetStatusHistoryList item that subclasses set through setStatusHistory.
 * inflate builds row_status_history_detail with the default binding component and returns the
 * binding the library creates for that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.GetStatusHistoryList;
import com.talvatec.hulamin.R;

public abstract class StatusHistoryDetailBinding extends BaseDataBinding {

    public StatusHistoryDetailBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                                   int localFieldCount,
                                         AppCompatImageView statusIcon, AppCompatTextView statusText, AppCompatTextView dateText, AppCompatTextView timeText) {
        super(component, currentRoot, localFieldCount);
        this.statusIcon = statusIcon;
        // The parameters take the status text before the date text, while the assignments run in
        // another order. Callers must pass arguments in parameter order, because both are
        // AppCompatTextView and the compiler would not catch a swap.
        this.dateText = dateText;
        this.statusText = statusText;
        this.timeText = timeText;
    }

    public final AppCompatImageView statusIcon;
    public final AppCompatTextView dateText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView timeText;
    public abstract void setStatusHistory(GetStatusHistoryList statusHistory);
    public GetStatusHistoryList statusHistory;

    public static StatusHistoryDetailBinding inflate(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
                                                boolean attachToRoot)
    {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_status_history_detail, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

}
