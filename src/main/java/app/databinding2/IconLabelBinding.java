/*
 * Exposes a row of a left icon, a label and a right icon, with each view also reachable under a
 * second field name. Both names hold the same object, so code using either set of names drives one
 * view.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class IconLabelBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatTextView labelView;
    public final AppCompatTextView rowAttachTxtFileName;
    @NonNull
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rowAttachImgDelete;
    @NonNull
    public final AppCompatImageView rightIcon;
    public final AppCompatImageView rowAttachImgView;

    /**
     * By position, the 5th argument fills leftIcon and rowAttachImgDelete, the 6th fills rightIcon
     * and rowAttachImgView, and the 7th fills labelView and rowAttachTxtFileName.
     */
    public IconLabelBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout drawerRowLayout, AppCompatImageView drawerRowImgMisc, AppCompatImageView homeRowImgLookupRefresh, AppCompatTextView homeRowTxtName) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = drawerRowImgMisc;
        this.rowAttachImgDelete = drawerRowImgMisc;
        this.rightIcon = homeRowImgLookupRefresh;
        this.rowAttachImgView = homeRowImgLookupRefresh;
        this.labelView = homeRowTxtName;
        this.rowAttachTxtFileName = homeRowTxtName;
    }
}
