/*
 * Concrete binding for one status-history row that shows a GetStatusHistoryList entry in three
 * text views. setStatusHistory stores the entry, raises bit 0x1 and requests a rebind, while
 * invalidateAll raises the full-rebind bit 0x2. executeBindings snapshots and clears the flags
 * under a lock. When either bit is set, it writes the entry's date-time, status name and name into
 * the date, status and time text views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.GetStatusHistoryList;
import com.talvatec.hulamin.R;

public class StatusHistoryRowBinding extends StatusHistoryDetailBinding  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // The status icon is the only view found by id, at slot 4. Slots 0 to 3 have no entry here
        // and are filled by the mapping step itself.
        viewIndexMap.put(R.id.rowStatusHistoryImgStatusIcon, 4);
    }

    // 0x1: status history changed, 0x2: full rebind requested
    public long dirtyFlags = -1L;

    /**
     * Kept by this class rather than passed to the parent constructor; it is the view in slot 0.
     */
    public final ConstraintLayout rootLayout;

    public StatusHistoryRowBinding(DataBindingComponent bindings, View root) {
        // Five slots, 0 to 4; the count must exceed the highest index used.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, null, viewIndexMap));
    }

    private StatusHistoryRowBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0
                , (AppCompatImageView) views[4]
                , (AppCompatTextView) views[3]
                , (AppCompatTextView) views[1]
                , (AppCompatTextView) views[2]
                );
        this.rootLayout = (ConstraintLayout) views[0];
        // Clears the tags of the root and of the three bound text views once mapping no longer
        // needs them.
        this.rootLayout.setTag(null);

        this.dateText.setTag(null);

        this.statusText.setTag(null);

        this.timeText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and reset happen in one locked step, so a setStatusHistory call during binding
            // leaves a new bit and causes a further pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GetStatusHistoryList statusHistory = this.statusHistory;

        String javaLangStringStatusHistoryStatusDateTime = null;

        String javaLangStringStatusHistoryName = null;

        String javaLangStringStatusHistoryStatusName = null;

        // With flags of 0x1 after the setter or 0x2 after invalidateAll, the mask 0x3 is nonzero
        // and all three texts are written; with 0, nothing changes.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null entry writes null into all three texts instead of keeping the previous
            // entry's values.
            if(statusHistory != null) {
                javaLangStringStatusHistoryStatusDateTime = statusHistory.getStatusDateTime();
                javaLangStringStatusHistoryName = statusHistory.getName();
                javaLangStringStatusHistoryStatusName = statusHistory.getStatusName();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.dateText, javaLangStringStatusHistoryStatusDateTime);

                TextViewBindingAdapter.setText(this.statusText, javaLangStringStatusHistoryStatusName);

                TextViewBindingAdapter.setText(this.timeText, javaLangStringStatusHistoryName);

            }
        }
    }

    @Override
    public void setStatusHistory(GetStatusHistoryList statusHistory) {
        // The entry is stored before the flag is raised, so the requested rebind reads it.
        this.statusHistory = statusHistory;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

}
