/*
 * Binds an OutDataModel and a display name to a row of texts: an establishment name, a user name
 * and a group text built from the display name and the contact group name. setDisplayName(),
 * setOutData() and invalidateAll() each set their own dirty bit and request a rebind.
 * executeBindings() takes the bits under the lock and reads the model only for the parts whose
 * inputs changed. It hides each of the three texts when its string is empty. A change to
 * displayName alone rewrites only the group text.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.OutDataModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;

/**
 * Row for one OutDataModel. Flag bits: 0x1 displayName, 0x2 outData, 0x4 set by invalidateAll(). Bits from 0x8
 * up are derived in executeBindings().
 */
public class OutDataRowBinding extends OutDataRowBindingBase {


    public static final SparseIntArray sViewsWithIds;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rowOffline, 5);
        sViewsWithIds.put(R.id.rowTxtCaptureDate, 10);
        sViewsWithIds.put(R.id.rowTxtDelete, 6);
        sViewsWithIds.put(R.id.rowTxtDisplay, 9);
        sViewsWithIds.put(R.id.rowTxtEdit, 4);
        sViewsWithIds.put(R.id.rowTxtReferenceNO, 8);
        sViewsWithIds.put(R.id.rowView, 7);
    }

    public OutDataRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0, three bound texts, then the seven ids at indexes 4 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private OutDataRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root ConstraintLayout goes to the base class as rootLayout, and slot 7 is passed as
        // a plain View.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],(AppCompatTextView) bindings[5],(AppCompatTextView) bindings[10],(AppCompatTextView) bindings[6],(AppCompatTextView) bindings[9],(AppCompatTextView) bindings[4],(AppCompatTextView) bindings[2],(AppCompatTextView) bindings[1],(AppCompatTextView) bindings[8],(AppCompatTextView) bindings[3],(View) bindings[7]);
        // Tags are cleared on the root and on the three texts that executeBindings() writes to.
        this.rootLayout.setTag(null);
        this.establishmentText.setTag(null);
        this.groupText.setTag(null);
        this.userNameText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String concat;
        OutDataModel outData = this.outData;
        java.lang.String displayName = this.displayName;
        java.lang.String outDataEstablishmentName = null;
        java.lang.String outDataUserName;
        java.lang.String outDataContactGropName = null;
        // 0 equals View.VISIBLE, the value that stays when outData is null.
        int establishmentVisibility = 0;
        int userNameVisibility;
        int groupVisibility;

        // Any of the three bits triggers work; the inner 0x6 test narrows it to an outData change
        // or a full invalidation.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (outData != null) {
                    // read outData.establishmentName
                    outDataEstablishmentName = outData.getEstablishmentName();
                    // read outData.userName
                    outDataUserName = outData.getUserName();
                } else {
                    outDataUserName = null;
                }


                // read outData.establishmentName.isEmpty()
                boolean outDataEstablishmentNameIsEmpty = outDataEstablishmentName != null ? outDataEstablishmentName.isEmpty() : false;
                if(outDataEstablishmentNameIsEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
                // read outData.userName.isEmpty()
                boolean outDataUserNameIsEmpty = outDataUserName != null ? outDataUserName.isEmpty() : false;
                if(outDataUserNameIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                establishmentVisibility = outDataEstablishmentNameIsEmpty ? View.GONE : View.VISIBLE;
                userNameVisibility = outDataUserNameIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                userNameVisibility = 0;
                outDataUserName = null;
            }

            // The group name is read under 0x7, not 0x6, because the combined text needs it even
            // when only displayName changed.
            if (outData != null) {
                // read outData.contactGropName
                outDataContactGropName = outData.getContactGropName();
            }
            // Example: displayName "Team" and group "North" give whatever
            // AppUtils.concatStrings("Team", "North") returns; a null outData passes null as the
            // second argument.
            concat = AppUtils.concatStrings(displayName, outDataContactGropName);

            // The group view's visibility depends only on contactGropName, so it is recomputed
            // only under 0x6, and a displayName change leaves it as it was.
            if ((dirtyFlags & 0x6L) != 0) {
                // read outData.contactGropName.isEmpty()
                boolean outDataContactGropNameIsEmpty = outDataContactGropName != null ? outDataContactGropName.isEmpty() : false;
                if(outDataContactGropNameIsEmpty) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
                groupVisibility = outDataContactGropNameIsEmpty ? View.GONE : View.VISIBLE;
            } else {
                groupVisibility = 0;
            }
        } else {
            // Nothing changed, so no view is written and these values go unused.
            userNameVisibility = 0;
            concat = null;
            outDataUserName = null;
            groupVisibility = 0;
        }

        // Example: setDisplayName() alone leaves only 0x1, so this block is skipped and only the
        // group text below is updated.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.establishmentText, outDataEstablishmentName);
            this.establishmentText.setVisibility(establishmentVisibility);
            this.groupText.setVisibility(groupVisibility);
            TextViewBindingAdapter.setText(this.userNameText, outDataUserName);
            this.userNameText.setVisibility(userNameVisibility);
        }
        // Runs under 0x7, so the combined group text refreshes when displayName, outData or invalidateAll()
        // changes.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.groupText, concat);
        }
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
    public
    void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    public void setDisplayName(@Nullable java.lang.String displayName) {
        this.displayName = displayName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setOutData(@Nullable OutDataModel outData) {
        this.outData = outData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }


}
