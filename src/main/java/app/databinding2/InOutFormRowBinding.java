/*
 * Binds a form row that shows a capture date, a report identifier and a value from OutDataModel,
 * plus status icons, two recycler views and transfer texts that are only mapped. setOutModel()
 * stores the model, sets bit 1 and schedules a rebind; invalidateAll() sets bit 2.
 * executeBindings() reads all three strings from the model in one step and writes them to their
 * text views together, so the three always come from the same model.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.OutDataModel;
import com.talvatec.hulamin.R;

public class InOutFormRowBinding extends ActionChatOutFormBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Slot 0 is not passed to the superclass, so this class holds the row's root itself in order
     * to clear its layout tag.
     */
    public final ConstraintLayout mboundView0;
    /**
     * Bit 1 marks a new out model and bit 2 a full refresh. The constructor's invalidateAll() replaces the
     * starting value with 2.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowInOutFormConstraintLayoutTopView, 4);
        sViewsWithIds.put(R.id.rowInOutFormImgStatusIcon, 5);
        sViewsWithIds.put(R.id.rowInOutFormTxtStatusDateTime, 6);
        sViewsWithIds.put(R.id.rowInOutFormImgMobiLink, 7);
        sViewsWithIds.put(R.id.rowInOutFormImgResolveUnResolve, 8);
        sViewsWithIds.put(R.id.rowInOutFormImgMore, 9);
        sViewsWithIds.put(R.id.rowInOutFormConstraintLayoutTopViewSecond, 10);
        sViewsWithIds.put(R.id.rowInOutFormViewLine, 11);
        sViewsWithIds.put(R.id.rowInOutFormImgGroupIcon, 12);
        sViewsWithIds.put(R.id.rowInOutFormImgINOutForm, 13);
        sViewsWithIds.put(R.id.rowInOutFormImgPosNegIcon, 14);
        sViewsWithIds.put(R.id.rowInOutFormImgFlag, 15);
        sViewsWithIds.put(R.id.rowInOutFormImgArrowDownUp, 16);
        sViewsWithIds.put(R.id.rowInOutFormRecyclerView, 17);
        sViewsWithIds.put(R.id.rowInOutFormRecyclerviewGroupRepetitive, 18);
        sViewsWithIds.put(R.id.rowInOutFormTxtTransferFrom, 19);
        sViewsWithIds.put(R.id.rowInOutFormTxtTransferTo, 20);
    }

    public InOutFormRowBinding(DataBindingComponent component, View view) {
        // 21 slots: the ids fill 4 to 20, and slots 0 to 3 come from layout tags; those four are
        // exactly the views whose tags the constructor clears.
        this(component, view, ViewDataBinding.mapBindings(component, view, 21, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private InOutFormRowBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments follow the superclass constructor's order; a cast that does not match the
        // layout's view type throws while the binding is built.
        super(component, view, 0, (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[10], (AppCompatImageView) bindings[16], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[5], (RecyclerView) bindings[17], (RecyclerView) bindings[18], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20], (View) bindings[11]);

        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textDate.setTag(null);
        this.textName.setTag(null);
        this.textTitle.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        OutDataModel outDataModel;
        String captureDate;
        String reportId;
        String piValue;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under one lock: a setOutModel() that runs after this point sets a
            // fresh bit, so its change is picked up by the next pass rather than lost.
            this.mDirtyFlags = 0L;
        }
        outDataModel = this.mOutModel;
        captureDate = null;

        // Mask 3 is a new model or a full refresh. With a null model all three strings stay null,
        // so the texts are cleared.
        if ((mDirtyFlags & 3L) != 0L && outDataModel != null) {
            captureDate = outDataModel.getCaptureDate();
            reportId = outDataModel.reportID();
            piValue = outDataModel.setPI();
        } else {
            reportId = null;
            piValue = null;
        }

        if ((mDirtyFlags & 3L) != 0L) {
            // textName receives the setPI() result and textTitle the reportID() result; the
            // pairing is set by these calls, not by the view names.
            TextViewBindingAdapter.setText(this.textDate, captureDate);
            TextViewBindingAdapter.setText(this.textName, piValue);
            TextViewBindingAdapter.setText(this.textTitle, reportId);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = this.mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void setOutModel(OutDataModel outDataModel) {
        this.mOutModel = outDataModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers are notified before the rebind request; the texts change only when the
        // scheduled pass runs.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
}
