/*
 * Binds a ModelMobiList to a list row. setMobiList and invalidateAll set a dirtyFlags bit and
 * request a rebind. executeBindings then writes the capture date and the tPi text, and lets
 * MagnitudeModelsKt choose the smiley image and the in/out button background from the model.
 * Either dirty bit leads to the same full update, so no part of the row is refreshed on its own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.ModelMobiList;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class MobiListItemBinding2 extends MobiListItemBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        // Seven ids fill slots 5 to 11 of the twelve-slot array; slots 0 to 4 are the five tagged
        // views whose tags the constructor clears.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.mobilist_txt_ReferenceNO, 5);
        viewIdMap.put(R.id.mobilist_txt_Count, 6);
        viewIdMap.put(R.id.mobi_View, 7);
        viewIdMap.put(R.id.mobi_constrain2, 8);
        viewIdMap.put(R.id.mobilist_imgInOut, 9);
        viewIdMap.put(R.id.tv_mobi_username, 10);
        viewIdMap.put(R.id.tv_mobi_detail, 11);
    }

    /**
     * -1 until the constructor sets 0x2; bit 0x1 marks a new model.
     */
    public long dirtyFlags = -1;

    public MobiListItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
    }
    private MobiListItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[8]
            , (View) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[9]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[10]
            );
        this.descriptionText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        this.titleText.setTag(null);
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
    public void setMobiList(ModelMobiList MobiList) {
        this.mobiList = MobiList;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 12 is the property id announced for the mobiList variable.
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        // Takes a snapshot and clears the shared flags under the lock, so a setter called during
        // this pass schedules another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String mobiListCaptureDate = null;
        String mobiListTPi;
        ModelMobiList mobiList = this.mobiList;
        // Text values are read only for a non-null model; a null model leaves both texts null.
        if ((dirtyFlags & 0x3L) != 0 && mobiList != null) {
            mobiListCaptureDate = mobiList.getCaptureDate();
            mobiListTPi = mobiList.gettPi();
        }
        else {
            mobiListTPi = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The helpers receive the model itself, which may be null, and pick the image and
            // background from it.
            MagnitudeModelsKt.smileyImage(this.iconImage,mobiList);
            // titleText shows the capture date and descriptionText shows the tPi value.
            BindingAdapters.setText(this.titleText,mobiListCaptureDate);
            MagnitudeModelsKt.setInOutFormMoreButtonBackGround(this.statusIcon,mobiList);
            BindingAdapters.setText(this.descriptionText,mobiListTPi);
        }
    }
}
