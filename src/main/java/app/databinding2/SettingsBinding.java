/*
 * Holds references to every view of a settings screen, found once through a 60-slot map. Slot 0 is
 * the root ConstraintLayout and slots 1–59 are matched by view id. Slots 1–59 go to the
 * LargeFormBinding superclass constructor, while the root is kept in mboundView0. Nothing is bound
 * from data, so the dirty flags only track whether a rebind was requested, and executeBindings
 * just clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SettingsBinding extends LargeFormBinding  {

    /**
     * Filled once in the static block and reused by every instance as the id-to-slot table for
     * mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots are numbered 1–59 in layout order with no gaps or repeats. Slot 0 is absent
        // because the root is found through its layout tag.
        sViewsWithIds.put(com.talvatec.hulamin.R.id.conLaySetting, 1);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.setting_back_icon, 2);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.common_header_txtHeader, 3);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.scrollList, 4);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.linLay, 5);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.conLayImageAndText, 6);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_UserImage, 7);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtUser, 8);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtUserEmail, 9);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.conLayOptions, 10);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtSync, 11);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgSync, 12);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtSync, 13);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menuSyncCount, 14);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgSyncArrow, 15);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txt_sync_chat, 16);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.img_sync_chat, 17);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtsynchatmsg, 18);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_clDownloadContact, 19);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgDownloadContact, 20);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtDownloadContact, 21);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.ivDownloadContactStatus, 22);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.tvDownloadContactCount, 23);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.ivDownloadContactArrow, 24);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtNotification, 25);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgNotification, 26);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtNotification, 27);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtDefaultContact, 28);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgDefaultContact, 29);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtDefaultContact, 30);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtAutoSave, 31);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgAutoSave, 32);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtAutoSave, 33);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtClearChat, 34);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgClearChat, 35);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtClearChat, 36);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_linDays, 37);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgLinDays, 38);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtLinDays, 39);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_statusFormate, 40);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgStatusFormate, 41);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtStatusFormate, 42);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_switchAutoSave, 43);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.conLayOptionsTwo, 44);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txthowitswork, 45);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgHowitswork, 46);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtHowitswork, 47);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtChangepwd, 48);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgChangepwd, 49);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtChangepwd, 50);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_linLanguage, 51);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgAlinLanguage, 52);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtlinLanguage, 53);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_switchLanguage, 54);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtLogout, 55);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.imgLogout, 56);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.txtLogout, 57);
        sViewsWithIds.put(com.talvatec.hulamin.R.id.menu_txtReminder, 58);
        // Any new id needs a slot below the count passed to mapBindings, so adding one means
        // raising 60 as well.
        sViewsWithIds.put(com.talvatec.hulamin.R.id.settings_txtVersion, 59);
    }
    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it with 0x1 before
     * the object is returned.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView0;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 60 is the root slot plus the 59 id-matched slots, and mapBindings sizes the returned
        // array from it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 60, null, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot 1–59 is passed exactly once and slot 0 not at all, in superclass parameter
        // order rather than slot order. Casts are checked only at runtime. An index pointing at
        // another widget type throws ClassCastException when the binding is built; one pointing at
        // the same type silently swaps two fields. Most views are cast to AppCompat types, but
        // slot 2 is a plain ImageView, slot 59 a TextView, slots 43 and 54 ToggleButtons and slot
        // 4 a NestedScrollView. Each cast must fit the view's runtime class.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (ConstraintLayout) bindings[6],
                (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[44], (ConstraintLayout) bindings[1],
                (AppCompatImageView) bindings[52], (AppCompatImageView) bindings[32], (AppCompatImageView) bindings[49],
                (AppCompatImageView) bindings[35], (AppCompatImageView) bindings[29], (AppCompatImageView) bindings[20],
                (AppCompatImageView) bindings[46], (AppCompatImageView) bindings[38], (AppCompatImageView) bindings[56],
                (AppCompatImageView) bindings[26], (AppCompatImageView) bindings[41], (AppCompatImageView) bindings[12],
                (AppCompatImageView) bindings[15], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[24],
                (AppCompatImageView) bindings[22], (LinearLayout) bindings[5], (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[37], (ConstraintLayout) bindings[51], (ConstraintLayout) bindings[40],
                (ToggleButton) bindings[43], (ToggleButton) bindings[54], (AppCompatTextView) bindings[14],
                (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[48], (ConstraintLayout) bindings[34],
                (ConstraintLayout) bindings[28], (ConstraintLayout) bindings[55], (ConstraintLayout) bindings[25],
                (AppCompatTextView) bindings[58], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[16],
                (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (ConstraintLayout) bindings[45],
                (AppCompatImageView) bindings[7], (NestedScrollView) bindings[4], (ImageView) bindings[2],
                (TextView) bindings[59], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[33],
                (AppCompatTextView) bindings[50], (AppCompatTextView) bindings[36], (AppCompatTextView) bindings[30],
                (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[47], (AppCompatTextView) bindings[39],
                (AppCompatTextView) bindings[57], (AppCompatTextView) bindings[27], (AppCompatTextView) bindings[42],
                (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[53], (AppCompatTextView) bindings[18]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root has a binding tag to clear; views matched by id carry none.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view returns this
        // object.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flags to 0x1 and schedules the first rebind, replacing the -1 from the field
        // initialiser.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A single bit is enough because executeBindings never inspects which bits are set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports work only between a rebind request and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void executeBindings() {
        synchronized(this) {
            // This is the only effect of a rebind here; no view content is set from data.
            mDirtyFlags = 0;
        }
    }
}
