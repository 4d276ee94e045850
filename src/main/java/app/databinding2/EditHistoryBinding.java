package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the edit history screen: toolbar, header, list and its empty text.
 */
public abstract class EditHistoryBinding extends BaseDataBinding {

    public EditHistoryBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView rvEditHistory, Toolbar toolbar, AppCompatTextView tvHeaderTitle, AppCompatTextView tvNoRecordFound) {
        super(bindingComponent, root, localFieldCount);
        this.rvEditHistory = rvEditHistory;
        this.toolbar = toolbar;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvNoRecordFound = tvNoRecordFound;
    }

    public final RecyclerView rvEditHistory;
    public final Toolbar toolbar;
    public final AppCompatTextView tvHeaderTitle;
    public final AppCompatTextView tvNoRecordFound;
}
