/*
 * Concrete binding for an in/out form row, driven by an OutDataModel. The constructor maps the
 * root into 23 slots: the root at 0, three text views at 1 to 3, and slots 4 to 22 found by id
 * through VIEW_IDS. It then passes them to the base class in that class's parameter order.
 * setOutDataModel stores the model, sets dirty bit 1 and requests a rebind. executeBindings later
 * reads the capture date, the report ID and a third value from the model and writes them to the
 * three text views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.OutDataModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class RowInOutFormBinding extends RowFeedbackDetailBinding {

    // resources
    @Nullable
    public static final SparseIntArray VIEW_IDS;

    // init
    static {
        // The ids fill slots 4 to 22 with no gaps. Slots 0 to 3 are not listed here, so the
        // mapping fills them from the layout rather than by id.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rowInOutFormConstraintLayoutTopView, 4);
        VIEW_IDS.put(R.id.rowInOutFormImgStatusIcon, 5);
        VIEW_IDS.put(R.id.rowInOutFormTxtStatusDateTime, 6);
        VIEW_IDS.put(R.id.rowInOutFormImgMobiLink, 7);
        VIEW_IDS.put(R.id.rowInOutFormImgResolveUnResolve, 8);
        VIEW_IDS.put(R.id.rowInOutFormImgMore, 9);
        VIEW_IDS.put(R.id.rowInOutFormViewLine, 10);
        VIEW_IDS.put(R.id.rowInOutFormImgGroupIcon, 11);
        VIEW_IDS.put(R.id.rowInOutFormImgINOutForm, 12);
        VIEW_IDS.put(R.id.rowInOutFormImgPosNegIcon, 13);
        VIEW_IDS.put(R.id.rowInOutFormConstLayFailedItems, 14);
        VIEW_IDS.put(R.id.rowInOutFormTxtFailedItems, 15);
        VIEW_IDS.put(R.id.rowInOutTxtFailedItemsCount, 16);
        VIEW_IDS.put(R.id.rowInOutFormImgFlag, 17);
        VIEW_IDS.put(R.id.rowInOutFormImgArrowDownUp, 18);
        VIEW_IDS.put(R.id.rowInOutFormRecyclerView, 19);
        VIEW_IDS.put(R.id.rowInOutFormRecyclerviewGroupRepetitive, 20);
        VIEW_IDS.put(R.id.rowInOutFormTxtTransferFrom, 21);
        VIEW_IDS.put(R.id.rowInOutFormTxtTransferTo, 22);
    }

    // views
    public final ConstraintLayout mboundView0;

    // data
    public long dirtyFlags = -1;

    public RowInOutFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the highest slot (22) plus one; a smaller count would leave the array too short
        // for the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23,
                null, VIEW_IDS));
    }

    // the bindings are mapped once and shared by all views
    private RowInOutFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. The
        // uncommented text view arguments are slots 3, 2 and 1, and reordering either side breaks
        // a cast at run time or wires the wrong view.
        super(bindingComponent, root,
                0,
                (ConstraintLayout) bindings[14],  //rowInOutFormConstLayFailedItems
                (ConstraintLayout) bindings[4], //rowInOutFormConstraintLayoutTopView
                (AppCompatImageView) bindings[18], //rowInOutFormImgArrowDownUp
                (AppCompatImageView) bindings[17], //rowInOutFormImgFlag
                (AppCompatImageView) bindings[11], //rowInOutFormImgGroupIcon
                (AppCompatImageView) bindings[12], //rowInOutFormImgINOutForm
                (AppCompatImageView) bindings[7], //rowInOutFormImgMobiLink
                (AppCompatImageView) bindings[9], //rowInOutFormImgMore
                (AppCompatImageView) bindings[13], //rowInOutFormImgPosNegIcon
                (AppCompatImageView) bindings[8], //rowInOutFormImgResolveUnResolve
                (AppCompatImageView) bindings[5], //rowInOutFormImgStatusIcon
                (RecyclerView) bindings[19], //rowInOutFormRecyclerView
                (RecyclerView) bindings[20], //rowInOutFormRecyclerviewGroupRepetitive
                (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[15], //rowInOutFormTxtFailedItems
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[6], //rowInOutFormTxtStatusDateTime
                (AppCompatTextView) bindings[21], //rowInOutFormTxtTransferFrom
                (AppCompatTextView) bindings[22], //rowInOutFormTxtTransferTo
                (View) bindings[10],  //rowInOutFormViewLine
                (AppCompatTextView) bindings[16] //rowInOutTxtFailedItemsCount
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the three text views that executeBindings writes to, as is done for
        // the root.
        this.textThree.setTag(null);
        this.textTwo.setTag(null);
        this.textOne.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        // The field is read once into a local, so all three values come from the same model even
        // if the setter replaces it meanwhile.
        OutDataModel outDataModel = this.outDataModel;
        String captureDateStr = null, reportIDStr = null, PINStr = null;

        // Mask 3 covers bit 1 from setOutDataModel and bit 2 from invalidateAll. For example, a
        // setter call on a clean binding leaves flags at 1, and 1 & 3 = 1 passes.
        if ((dirtyFlagsLocal & 3) != 0) {
            // With a null model, the three strings stay null and null is still passed to each view
            // through BindingAdapters.setText.
            if (outDataModel != null) {
                captureDateStr = outDataModel.getCaptureDate();
                reportIDStr = outDataModel.reportID();
                PINStr = outDataModel.setPI();
            }
        }

        if ((dirtyFlagsLocal & 3) != 0) {
            BindingAdapters.setText(this.textThree, captureDateStr);
            BindingAdapters.setText(this.textTwo, PINStr);
            BindingAdapters.setText(this.textOne, reportIDStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; executeBindings treats it the same as bit 1.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setOutDataModel(@Nullable OutDataModel outDataModel) {
        this.outDataModel = outDataModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        // Notifies property listeners with id 12 before the rebind is scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
