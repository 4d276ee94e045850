/*
 * Binds one ModelActionDetailList to a list row. The constructor maps the inflated views into
 * slots. invalidateAll and setActionDetail only set bits in dirtyFlags and request a rebind.
 * executeBindings later reads the model and writes the capture date, user name and reminder text
 * into the text views, and sets the visibility of the icon, status text and arrow. dirtyFlags is
 * shared state guarded by synchronizing on the binding, so setters may run at any time while views
 * change only in the later pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ModelActionDetailList;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class ActionDetailItemBinding extends ActionDetailBinding2  {

    /**
     * Maps three view ids to slots 6 to 8 of the nine-slot array that mapBindings fills; slots 0
     * to 5 hold views found through binding tags instead.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.actiondetail_constraint, 6);
        viewIdMap.put(R.id.row_actiondetail_list_txtMsg, 7);
        viewIdMap.put(R.id.attachment_dynamic_view, 8);
    }

    public final ConstraintLayout rootLayout2;

    /**
     * Starts as -1 (all bits set) until the constructor's invalidateAll overwrites it with 0x20;
     * bit 0x10 marks a new model and 0x20 a full refresh.
     */
    public long dirtyFlags = -1;

    public ActionDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }
    private ActionDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[8]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the views are
        // not matched again.
        this.arrowIcon.setTag(null);
        this.dateText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.statusText.setTag(null);
        this.titleText.setTag(null);
        // Registers this binding on the root view so data binding lookups from that view return
        // it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, so any pending bits are replaced by the single
                // full-refresh bit.
                dirtyFlags = 0x20L;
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
    public void setActionDetail(ModelActionDetailList ActionDetail) {
        // No view is touched here; the new value is read in the next executeBindings pass.
        this.actionDetail = ActionDetail;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        // 13 is the property id reported to observers for this variable.
        notifyPropertyChanged(13);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        // Copies and clears the shared flags under the lock, so a setter called during this pass
        // marks a fresh pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ModelActionDetailList actionDetail = this.actionDetail;
        int iconImageVISIBLEstatusTextGONE = 8;
        int actionDetailIsOfflineSafeUnboxactionDetailIsOffline = 0;
        int arrowIconVISIBLEstatusTextGONE;
        // Of the bits this class sets, only 0x20 matches this mask, so after invalidateAll the
        // arrow is set to 8 (GONE); a model change alone leaves the arrow untouched because the
        // final block skips it.
        if ((dirtyFlags & 0x21L) != 0) {
            dirtyFlags |= 0x100L;
            arrowIconVISIBLEstatusTextGONE = 8;
        }
        else {
            arrowIconVISIBLEstatusTextGONE = 0;
        }
        Boolean actionDetailIsOffline = null;
        String actionDetailCaptureDate = null;
        String actionDetailUserName;
        String actionDetailReminderSet;
        // Runs on a model change or a full refresh; a null model leaves every value null, and
        // safeUnbox turns a null offline flag into false.
        if ((dirtyFlags & 0x30L) != 0) {
            if (actionDetail != null) {
                actionDetailIsOffline = actionDetail.isOffline();
                actionDetailCaptureDate = actionDetail.getCaptureDate();
                actionDetailUserName = actionDetail.getUserName();
                actionDetailReminderSet = actionDetail.getReminderSet();
            }
            else {
                actionDetailReminderSet = null;
                actionDetailCaptureDate = null;
                actionDetailUserName = null;
            }
            boolean offline = ViewDataBinding.safeUnbox(actionDetailIsOffline);
            if(offline) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            // A null reminder counts as not empty, so the status text stays visible with null
            // text; only an empty string hides it. Example: "" gives 8 (GONE), "Tomorrow" gives 0
            // (VISIBLE).
            boolean reminderSetEmpty = actionDetailReminderSet != null ? actionDetailReminderSet.isEmpty() : false;
            if(reminderSetEmpty) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
            // 0 is VISIBLE and 4 is INVISIBLE: an offline item shows the icon, and any other item
            // keeps the icon's space but hides it.
            actionDetailIsOfflineSafeUnboxactionDetailIsOffline = offline ? 0 : 4;
            if(!reminderSetEmpty) {
                iconImageVISIBLEstatusTextGONE = 0;
            }
        }
        else {
            actionDetailReminderSet = null;
            actionDetailUserName = null;
            iconImageVISIBLEstatusTextGONE = 0;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.iconImage.setVisibility(actionDetailIsOfflineSafeUnboxactionDetailIsOffline);
            // Values go to views by position, not by name: titleText gets the capture date,
            // dateText the user name and statusText the reminder text.
            BindingAdapters.setText(this.titleText,actionDetailCaptureDate);
            BindingAdapters.setText(this.dateText,actionDetailUserName);
            BindingAdapters.setText(this.statusText,actionDetailReminderSet);
            this.statusText.setVisibility(iconImageVISIBLEstatusTextGONE);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.arrowIcon.setVisibility(arrowIconVISIBLEstatusTextGONE);
        }
    }
}
