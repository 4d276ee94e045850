/*
 * Shows one OutDataModel as a row: its capture date, setPI value, report id and contact details go
 * into four text views, while the other images, lists and texts are only located for other code.
 * setData marks bit 1 and invalidateAll marks bit 2 in dirtyFlags, then each requests a rebind.
 * executeBindings takes and clears those bits under the lock and rewrites the four texts when
 * either bit is set.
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

public class InOutFormItemBinding extends FeedbackDetailBinding2 {
    public long dirtyFlags;
    public final ConstraintLayout rootLayout;

    public InOutFormItemBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty slots: 0 is the root and 1 to 4 are the tagged text views, while indexByViewId
        // places the remaining views in slots 5 to 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, indexByViewId));
    }

    private InOutFormItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the base constructor expects at that position, so any
        // change to indexByViewId must be mirrored in this argument list.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[12], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[11], (RecyclerView) bindings[16], (RecyclerView) bindings[17], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[6], (AppCompatTextView) bindings[18], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[4], (View) bindings[8], (AppCompatTextView) bindings[14]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root and the four bound text views carry binding tags, so only they are cleared
        // here.
        this.rootLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.gsTitleText.setTag((Object) null);
        this.nameText.setTag((Object) null);
        this.noteText.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        OutDataModel model;
        long dirtyFlags2;
        String captureDate = null;
        String reportID = null;
        String setPI = null;
        String contactDetails = null;
        // Taking and zeroing the bits under the lock lets a setData made during this pass leave
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model = this.data;
        long dirtyFlags3 = dirtyFlags2 & 3;
        // Mask 3 covers both bits; e.g. after invalidateAll the flags are 2, and 2 & 3 = 2, so all
        // four texts are rewritten.
        if (dirtyFlags3 != 0) {
            // With no model all four texts are set to null.
            if (model != null) {
                captureDate = model.getCaptureDate();
                reportID = model.reportID();
                setPI = model.setPI();
                contactDetails = model.getContactDetails();
            }
            // captureDate fills titleText, setPI fills gsTitleText, reportID fills nameText and
            // contactDetails fills noteText.
            TextViewBindingAdapter.setText(this.titleText, captureDate);
            TextViewBindingAdapter.setText(this.gsTitleText, setPI);
            TextViewBindingAdapter.setText(this.nameText, reportID);
            TextViewBindingAdapter.setText(this.noteText, contactDetails);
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
            // Assigning 2 replaces a pending data bit, but mask 3 still covers 2, so the data is
            // rewritten.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setData(OutDataModel model) {
        this.data = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * Maps the ids of untagged views to their slots in the 20-slot bindings array.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(R.id.rowInOutFormImgBindView, 5);
        indexByViewId.put(R.id.rowInOutFormTxtRefNos, 6);
        indexByViewId.put(R.id.rowInOutFormImgMore, 7);
        indexByViewId.put(R.id.rowInOutFormViewLine, 8);
        indexByViewId.put(R.id.rowInOutFormImgGroupIcon, 9);
        indexByViewId.put(R.id.rowInOutFormImgINOutForm, 10);
        indexByViewId.put(R.id.rowInOutFormImgPosNegIcon, 11);
        indexByViewId.put(R.id.rowInOutFormConstLayFailedItems, 12);
        indexByViewId.put(R.id.rowInOutFormTxtFailedItems, 13);
        indexByViewId.put(R.id.rowInOutTxtFailedItemsCount, 14);
        indexByViewId.put(R.id.rowInOutFormImgFlag, 15);
        indexByViewId.put(R.id.rowInOutFormRecyclerView, 16);
        indexByViewId.put(R.id.rowInOutFormRecyclerviewGroupRepetitive, 17);
        indexByViewId.put(R.id.rowInOutFormTxtTransferFrom, 18);
        indexByViewId.put(R.id.rowInOutFormTxtTransferTo, 19);
    }
}
