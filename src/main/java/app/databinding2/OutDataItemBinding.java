/*
 * Binds one outgoing data row from a label string and an OutDataModel. Each setter stores its
 * value, sets its own dirty bit and requests a rebind. executeBindings then updates only what that
 * bit affects: an outData change or invalidateAll refreshes the three texts and their
 * visibilities, while a label-only change refreshes just the contact group text. A text view is
 * hidden only when its value is an empty string.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.util.AppUtils;

import com.talvatec.data.OutDataModel;
import com.talvatec.hulamin.R;

public class OutDataItemBinding extends OutDataBindingBase {
    /**
     * Bits: 1 means label set, 2 means outData set and 4 means invalidateAll. Bits 8 to 256 only
     * mark branches on the local copy inside executeBindings.
     */
    public long mDirtyFlags;
    @NonNull
    public final RelativeLayout mboundView0;
    /**
     * Slots 4 to 12 are found by view id; slots 0 to 3 (the root and the three bound texts) come
     * from binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.constLayout, 4);
        viewIdMap.put(R.id.rowTxtEdit, 5);
        viewIdMap.put(R.id.rowTxtDelete, 6);
        viewIdMap.put(R.id.rowView, 7);
        viewIdMap.put(R.id.rowTxtActivityName, 8);
        viewIdMap.put(R.id.rowTxtReferenceNO, 9);
        viewIdMap.put(R.id.rowTxtDisplay, 10);
        viewIdMap.put(R.id.rowTxtCaptureDate, 11);
        viewIdMap.put(R.id.rowRltvSyncProgress, 12);
    }

    public OutDataItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots, indices 0 to 12, with no include bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, viewIdMap));
    }

    private OutDataItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type expected at that superclass argument position. If the
        // layout's view type differs, construction throws ClassCastException.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4], (RelativeLayout) bindings[12], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[2], (View) bindings[7]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        // Only the root and the three texts this class binds were found by tag, so only their tags
        // are cleared.
        this.establishmentNameText.setTag((Object) null);
        this.contactGroupText.setTag((Object) null);
        this.userNameText.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The first pass binds with null label and model: texts are null and all three views stay
        // visible.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset share the setters' lock, so a change made during the pass is kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Both variables are read once, so the pass is consistent even if a setter runs
        // concurrently.
        String label = this.label;
        OutDataModel outDataModel = this.outData;
        String establishmentName = null;
        String userName = null;
        String contactGroupName = null;
        String concatStr = null;
        int establishmentNameVisibility = 0;
        int userNameVisibility = 0;
        int groupNameVisibility = 0;
        // Mask 7 covers label, outData and invalidateAll, so any change enters this block.
        if ((dirtyFlags & 7) != 0) {
            // Names and their visibilities depend only on outData. A label-only change (flags 1)
            // skips this block and leaves those views untouched.
            if ((dirtyFlags & 6) != 0) {
                if (outDataModel != null) {
                    establishmentName = outDataModel.getEstablishmentName();
                    userName = outDataModel.getUserName();
                }
                // Only an empty string hides the view. A null name gives false, so the view stays
                // VISIBLE (0) with null text, while "" gives 8 (GONE).
                boolean isEstablishmentNameEmpty = establishmentName != null ? establishmentName.isEmpty() : false;
                if ((dirtyFlags & 6) != 0) {
                    if (isEstablishmentNameEmpty) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                boolean isUserNameEmpty = userName != null ? userName.isEmpty() : false;
                if ((dirtyFlags & 6) != 0) {
                    if (isUserNameEmpty) {
                        dirtyFlags |= 16;
                    } else {
                        dirtyFlags |= 8;
                    }
                }
                establishmentNameVisibility = isEstablishmentNameEmpty ? 8 : 0;
                userNameVisibility = isUserNameEmpty ? 8 : 0;
            }
            // Read outside the mask-6 block because the label-only path also needs the group name
            // to build the combined text.
            if (outDataModel != null) {
                contactGroupName = outDataModel.getContactGropName();
            }
            // What contactGroupText displays; the format comes from AppUtils.concatStrings applied
            // to the label and the group name.
            concatStr = AppUtils.concatStrings(label, contactGroupName);
            if ((dirtyFlags & 6) != 0) {
                // Visibility follows the raw group name, not concatStr. For example, an empty
                // group name hides the view even when a label is set.
                boolean isGroupNameEmpty = contactGroupName != null ? contactGroupName.isEmpty() : false;
                if ((dirtyFlags & 6) != 0) {
                    if (isGroupNameEmpty) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                groupNameVisibility = isGroupNameEmpty ? 8 : 0;
            }
        }
        // Only outData changes or invalidateAll reach these setters, matching the block that
        // computed their values.
        if ((6 & dirtyFlags) != 0) {
            BindingAdapters.setTextValue(this.establishmentNameText, establishmentName);
            this.establishmentNameText.setVisibility(establishmentNameVisibility);
            this.contactGroupText.setVisibility(groupNameVisibility);
            BindingAdapters.setTextValue(this.userNameText, userName);
            this.userNameText.setVisibility(userNameVisibility);
        }
        // Runs on label-only changes too. For example, setLabel alone gives flags 1, which skips
        // the block above but refreshes this text.
        if ((dirtyFlags & 7) != 0) {
            BindingAdapters.setTextValue(this.contactGroupText, concatStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both the mask-6 and mask-7 checks, so every view rebinds.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setOutData(@Nullable OutDataModel OutData) {
        this.outData = OutData;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
}
