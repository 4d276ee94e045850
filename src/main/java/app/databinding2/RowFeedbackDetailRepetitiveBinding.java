/*
 * Binds a row made of a root ConstraintLayout, a title text view and a RecyclerView, and shows the
 * group name of the bound RepetitiveDetailModel in the title. setModel stores the model, sets
 * dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x2. executeBindings swaps
 * the flags to zero under the lock and writes the title when either bit is set. The RecyclerView
 * is located but not filled in this class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.RepetitiveDetailModel;

public class RowFeedbackDetailRepetitiveBinding extends RepetitiveDetailBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is matched by id, into slot 2. Slots 0 and 1 are found through
        // binding tags instead.
        sViewsWithIds.put(com.talvatec.hulamin.R.id.row_feedbackdetail_repetative_recyclerview, 2);
    }
    public long mDirtyFlags = -1L;

    public RowFeedbackDetailRepetitiveBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RowFeedbackDetailRepetitiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (RecyclerView) bindings[2],
                (AppCompatTextView) bindings[1]);
        // container and titleText are cleared of the tags that were used to find them.
        this.container.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Replaces the initial -1 flags with 0x2 and schedules the first bind, so the title is
        // written even if setModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(RepetitiveDetailModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.RepetitiveDetailModel model = this.model;
        java.lang.String modelGroupName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model the name stays null, and the title is blanked.
                if (model != null) {
                    // read model.groupName
                    modelGroupName = model.getGroupName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, modelGroupName);
        }
    }
}
