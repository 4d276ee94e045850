/*
 * Concrete binding for the history dialog with no includes and no bound variables. The static id
 * table tells mapBindings which views to collect, and the constructor passes them to the base by
 * slot. The flag word's only reader is hasPendingBindings, which reports a pending pass after each
 * invalidateAll until executeBindings clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class HistoryDialogBindingImpl extends HistoryDialogBinding {
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 7 are views located by id; slot 0 is the layout root, which mapBindings fills
        // without an entry here.
        sparseIntArray.put(R.id.clayout, 1);
        sparseIntArray.put(R.id.txtUserName, 2);
        sparseIntArray.put(R.id.ivClose, 3);
        sparseIntArray.put(R.id.txtHistoryCount, 4);
        sparseIntArray.put(R.id.divider, 5);
        sparseIntArray.put(R.id.rvUserHistory, 6);
        sparseIntArray.put(R.id.txtNoRecordFound, 7);
    }

    public HistoryDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private HistoryDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the layout root, is stored as historyLayout, and the clayout view in slot 1 as
        // rootLayout. Local field count 0 means nothing is observed.
        super(bindingComponent, view, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[5], (AppCompatImageView) bindings[3], (RecyclerView) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[2]);
        // Clears the root's tag, the only mapped view not located by id.
        this.historyLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // set at construction so hasPendingBindings() reports pending work until the first executeBindings()
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

}
