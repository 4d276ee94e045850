/*
 * Binds one status row: the status model's name goes into tvStatus, while the main view, an icon
 * and its container are only mapped and handed to RowFeedbackStatusListBinding. setStatusList
 * stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings writes the name whenever either bit is set and empties the text for a null
 * model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.hulamin.R;

public class StatusListBinding2 extends RowFeedbackStatusListBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Five slots: 0 is the root, 1 the status text found by binding tag, and 2 to 4 the views
        // found by these ids.
        sViewsWithIds.put(R.id.mainView, 2);
        sViewsWithIds.put(R.id.status_iconimg_view, 3);
        sViewsWithIds.put(R.id.status_iconimg, 4);
    }

    public long mDirtyFlags = -1L;

    public StatusListBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                sViewsWithIds));
    }

    private StatusListBinding2(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.root.setTag(null);
        this.tvStatus.setTag(null);
        // Registers this binding on the root so library lookups on that view return it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules a first pass, so tvStatus is emptied even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 guards, so a full rebind rewrites the status text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setStatusList(@Nullable com.talvatec.data.StatusListModel _arg) {
        this.statusList = _arg;
        synchronized (this) {
            // Bit 0x1 marks the model; setting the same model again still rewrites the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.StatusListModel statusList = this.statusList;

        java.lang.String statusListStatusName = null;

        // The getter is only called on a non-null model; otherwise the name stays null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (statusList != null) {
                // read statusList.status_name
                statusListStatusName = statusList.getStatusName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null name empties tvStatus, so a reused row does not keep an older status.
            TextViewBindingAdapter.setText(this.tvStatus, statusListStatusName);
        }
    }
}
