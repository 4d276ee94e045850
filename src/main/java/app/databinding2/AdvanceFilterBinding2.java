/*
 * Binds an advanced-filter form layout to a Model_AdvanceFilter. The constructor maps 85 views
 * under the root into an array and hands them to AdvanceFilterBinding. setAdvanceFilter stores the
 * model and marks it dirty, and executeBindings later copies the model's two compare values into
 * editOne and editTwo and five boolean flags into checkBoxTwo to checkBoxSix. Text typed into
 * editOne and editTwo flows back into the model through the two InverseBindingListener fields,
 * which are attached only on a full rebind. mDirtyFlags is the state shared by the setters and
 * executeBindings, guarded by synchronizing on this: bit value 1 means a new model and 2 means
 * everything must be rebound.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;

import com.talvatec.data.Model_AdvanceFilter;
import com.talvatec.hulamin.R;

public class AdvanceFilterBinding2 extends AdvanceFilterBinding {

    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 to 7 have no
     * entry here, and the constructor casts slot 0 as a ConstraintLayout, slots 1 and 2 as edit
     * texts and slots 3 to 7 as checkboxes.
     */
    public static final SparseIntArray viewIndexMap;

    // Two-way binding: pushes the edited text back into the filter model.
    public InverseBindingListener compareValue1Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(AdvanceFilterBinding2.this.editOne);
            Model_AdvanceFilter advanceFilter = AdvanceFilterBinding2.this.mAdvanceFilter;
            // The model may not be set yet, either because setAdvanceFilter was never called or
            // because it was called with null; the edited text is then dropped rather than stored.
            if (advanceFilter != null) {
                advanceFilter.setCompareValue1(text);
            }
        }
    };
    /**
     * Works like compareValue1Listener but for editTwo and compareValue2. Both are fields, so the
     * same listener instance is passed to bindTextValue on every full rebind.
     */
    public InverseBindingListener compareValue2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = BindingAdapters.getTextString(AdvanceFilterBinding2.this.editTwo);
            Model_AdvanceFilter advanceFilter = AdvanceFilterBinding2.this.mAdvanceFilter;
            if (advanceFilter != null) {
                advanceFilter.setCompareValue2(text);
            }
        }
    };
    /**
     * Pending-change bits: 1 after setAdvanceFilter, 2 after invalidateAll. They are read and
     * cleared together by executeBindings under the same lock the setters use.
     */
    public long mDirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.filterHeaderView, 8);
        viewIndexMap.put(R.id.commonHeaderResetBtn, 9);
        viewIndexMap.put(R.id.commonHeaderTitle, 10);
        viewIndexMap.put(R.id.commonHeaderCancelIv, 11);
        viewIndexMap.put(R.id.headerDividerView1, 12);
        viewIndexMap.put(R.id.filterScrollView, 13);
        viewIndexMap.put(R.id.filterHeaderCard, 14);
        viewIndexMap.put(R.id.advanceFilterRadioGroupStatus, 15);
        viewIndexMap.put(R.id.advanceFilteRadioPositive, 16);
        viewIndexMap.put(R.id.advanceFilteRadioNeutral, 17);
        viewIndexMap.put(R.id.advanceFilteRadioNegative, 18);
        viewIndexMap.put(R.id.filterEstablishment, 19);
        viewIndexMap.put(R.id.filterEstablishmentConstraintLayout, 20);
        viewIndexMap.put(R.id.filterEstablishmentTitle, 21);
        viewIndexMap.put(R.id.filterEstablishmentSelectedvalue, 22);
        viewIndexMap.put(R.id.filterZalviTro, 23);
        viewIndexMap.put(R.id.filterZalviTroConstraintLayout, 24);
        viewIndexMap.put(R.id.filterZalviTroTitle, 25);
        viewIndexMap.put(R.id.filterZalviTroSelectValue, 26);
        viewIndexMap.put(R.id.filterZalviTroStatus, 27);
        viewIndexMap.put(R.id.filterZalviTroConstraintLayoutStatus, 28);
        viewIndexMap.put(R.id.filterZalviTroTitleStatus, 29);
        viewIndexMap.put(R.id.filterZalviTroSelectValueStatus, 30);
        viewIndexMap.put(R.id.piLayout, 31);
        viewIndexMap.put(R.id.piLabel, 32);
        viewIndexMap.put(R.id.switch_notification, 33);
        viewIndexMap.put(R.id.constraintLayout5, 34);
        viewIndexMap.put(R.id.filterPiCompareSpin, 35);
        viewIndexMap.put(R.id.dateTimeView, 36);
        viewIndexMap.put(R.id.dateTimeLabel, 37);
        viewIndexMap.put(R.id.dateLayout, 38);
        viewIndexMap.put(R.id.tvFromDate, 39);
        viewIndexMap.put(R.id.tvFromDateValue, 40);
        viewIndexMap.put(R.id.timeLayout, 41);
        viewIndexMap.put(R.id.tvEndDate, 42);
        viewIndexMap.put(R.id.tvEndDateValue, 43);
        viewIndexMap.put(R.id.formStatusView, 44);
        viewIndexMap.put(R.id.formStatusConsLay, 45);
        viewIndexMap.put(R.id.formStatusHeaderView, 46);
        viewIndexMap.put(R.id.advanceSearchHeaderForm, 47);
        viewIndexMap.put(R.id.advanceFormExpanding, 48);
        viewIndexMap.put(R.id.formDisplayLayout, 49);
        viewIndexMap.put(R.id.formStatusLayout, 50);
        viewIndexMap.put(R.id.statusTitle, 51);
        viewIndexMap.put(R.id.formStatusSelection, 52);
        viewIndexMap.put(R.id.advanceSearchStatusAllBtn, 53);
        viewIndexMap.put(R.id.advanceSearchStatusResolvedBtn, 54);
        viewIndexMap.put(R.id.advanceStatusUnresolvedBtn, 55);
        viewIndexMap.put(R.id.dividerView1, 56);
        viewIndexMap.put(R.id.advanceFormReadUnread, 57);
        viewIndexMap.put(R.id.readUnreadTitle, 58);
        viewIndexMap.put(R.id.advanceFilteRadioGroupReadUnread, 59);
        viewIndexMap.put(R.id.readUnreadAllBtn, 60);
        viewIndexMap.put(R.id.readUnreadReadBtn, 61);
        viewIndexMap.put(R.id.readUnreadUnreadBtn, 62);
        viewIndexMap.put(R.id.dividerView2, 63);
        viewIndexMap.put(R.id.fromQuestionView, 64);
        viewIndexMap.put(R.id.fromQuestionTitle, 65);
        viewIndexMap.put(R.id.formQuestion, 66);
        viewIndexMap.put(R.id.dividerView3, 67);
        viewIndexMap.put(R.id.dividerView4, 68);
        viewIndexMap.put(R.id.dividerView5, 69);
        viewIndexMap.put(R.id.dividerView6, 70);
        viewIndexMap.put(R.id.dividerView7, 71);
        viewIndexMap.put(R.id.formChatView, 72);
        viewIndexMap.put(R.id.advancesearch_lnrChat, 73);
        viewIndexMap.put(R.id.formChatHeaderView, 74);
        viewIndexMap.put(R.id.headerChatTv, 75);
        viewIndexMap.put(R.id.advancesearch_chatexpandimg, 76);
        viewIndexMap.put(R.id.advancesearch_chatlnr, 77);
        viewIndexMap.put(R.id.fromChatView, 78);
        viewIndexMap.put(R.id.fromChatTitle, 79);
        viewIndexMap.put(R.id.formChatSelection, 80);
        viewIndexMap.put(R.id.dividerView8, 81);
        viewIndexMap.put(R.id.advancesearch_chkBtnIsUnreadChat, 82);
        viewIndexMap.put(R.id.dividerView9, 83);
        viewIndexMap.put(R.id.advancesearch_btnApply, 84);
    }

    /**
     * Receives the array from mapBindings and casts each slot to the widget type the base class
     * expects at that argument position. A view whose type in the layout differs from its cast
     * fails here with a ClassCastException.
     */
    private AdvanceFilterBinding2(DataBindingComponent bindingComponent, View $root, Object[] bindings) {
        super(bindingComponent, $root, 0, (RadioGroup) bindings[59], (AppCompatRadioButton) bindings[18], (AppCompatRadioButton) bindings[17], (AppCompatRadioButton) bindings[16], (RadioGroup) bindings[15], (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[48], (ConstraintLayout) bindings[57], (AppCompatTextView) bindings[47], (AppCompatRadioButton) bindings[53], (AppCompatRadioButton) bindings[54], (AppCompatRadioButton) bindings[55], (AppCompatButton) bindings[84], (AppCompatImageView) bindings[76], (ConstraintLayout) bindings[77], (AppCompatCheckBox) bindings[82], (ConstraintLayout) bindings[73], (AppCompatImageView) bindings[11], (AppCompatButton) bindings[9], (AppCompatTextView) bindings[10], (ConstraintLayout) bindings[34], (ConstraintLayout) bindings[38], (AppCompatTextView) bindings[37], (CardView) bindings[36], (View) bindings[56], (View) bindings[63], (View) bindings[67], (View) bindings[68], (View) bindings[69], (View) bindings[70], (View) bindings[71], (View) bindings[81], (View) bindings[83], (CardView) bindings[19], (ConstraintLayout) bindings[20], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[21], (CardView) bindings[23], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[28], (AppCompatTextView) bindings[26], (AppCompatTextView) bindings[30], (CardView) bindings[27], (AppCompatTextView) bindings[25], (AppCompatTextView) bindings[29], (CardView) bindings[14], (ConstraintLayout) bindings[8], (AppCompatSpinner) bindings[35], (AppCompatEditText) bindings[1], (AppCompatEditText) bindings[2], (NestedScrollView) bindings[13], (ConstraintLayout) bindings[74], (AppCompatTextView) bindings[80], (CardView) bindings[72], (ConstraintLayout) bindings[49], (AppCompatTextView) bindings[66], (ConstraintLayout) bindings[45], (ConstraintLayout) bindings[46], (ConstraintLayout) bindings[50], (RadioGroup) bindings[52], (CardView) bindings[44], (AppCompatTextView) bindings[79], (ConstraintLayout) bindings[78], (AppCompatTextView) bindings[65], (ConstraintLayout) bindings[64], (AppCompatTextView) bindings[75], (View) bindings[12], (AppCompatCheckBox) bindings[7], (AppCompatCheckBox) bindings[3], (AppCompatCheckBox) bindings[4], (AppCompatCheckBox) bindings[5], (AppCompatCheckBox) bindings[6], (AppCompatTextView) bindings[32], (CardView) bindings[31], (AppCompatRadioButton) bindings[60], (AppCompatRadioButton) bindings[61], (AppCompatTextView) bindings[58], (AppCompatRadioButton) bindings[62], (AppCompatTextView) bindings[51], (SwitchCompat) bindings[33], (ConstraintLayout) bindings[41], (AppCompatTextView) bindings[42], (AppCompatEditText) bindings[43], (AppCompatTextView) bindings[39], (AppCompatEditText) bindings[40]);
        // All bits are set while the base fields are assigned; invalidateAll at the end of the
        // constructor replaces this with bit 2 alone.
        this.mDirtyFlags = -1;
        // Mapping is finished here, so the tags on these eight views are reset to null; code that
        // later reads a tag from them gets null.
        layoutOne.setTag((Object) null);
        this.editOne.setTag((Object) null);
        this.editTwo.setTag((Object) null);
        this.checkBoxTwo.setTag((Object) null);
        this.checkBoxThree.setTag((Object) null);
        this.checkBoxFour.setTag((Object) null);
        this.checkBoxFive.setTag((Object) null);
        this.checkBoxSix.setTag((Object) null);
        // Stores this binding on the root under the data-binding tag id, which is where the data
        // binding library looks it up for an already bound view.
        $root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 2 and schedules executeBindings. The first pass therefore attaches the text
        // listeners and writes defaults (null text, unchecked boxes) even before any model is set.
        invalidateAll();
    }

    public AdvanceFilterBinding2(DataBindingComponent bindingComponent, View $root) {
        // 85 is the array size, one slot for each index from 0 to the highest mapped index, 84.
        // Adding an id above 84 to viewIndexMap needs this count raised too.
        this(bindingComponent, $root, ViewDataBinding.mapBindings(bindingComponent, $root, 85, null, viewIndexMap));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking the bits and zeroing them in one locked step means a setAdvanceFilter call that
        // races with this pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model, even if setAdvanceFilter swaps
        // it meanwhile.
        Model_AdvanceFilter advanceFilter = this.mAdvanceFilter;
        String compareValue1 = null;
        boolean transfer = false;
        boolean resend = false;
        boolean isflag = false;
        String compareValue2 = null;
        boolean isRecursion = false;
        boolean isResponse = false;
        // Bit 1: filter model changed, bit 2: full rebind requested.
        if ((dirtyFlags & 3) != 0 && advanceFilter != null) {
            transfer = advanceFilter.isTransfer();
            resend = advanceFilter.isResend();
            isflag = advanceFilter.isFlag();
            compareValue1 = advanceFilter.getCompareValue1();
            compareValue2 = advanceFilter.getCompareValue2();
            isRecursion = advanceFilter.isRecursion();
            isResponse = advanceFilter.getIsresponse();
        }
        // Runs for either bit; with a null model, the defaults above clear both edit texts and
        // uncheck all five boxes. Example: after only setAdvanceFilter the bits are 1, so this
        // block runs and the listener block below is skipped.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setTextIfChanged(this.editOne, compareValue1);
            BindingAdapters.setTextIfChanged(this.editTwo, compareValue2);
            // The boxes are one-way: no inverse listener is attached to them, so toggling a box in
            // the UI does not change the model through this class.
            BindingAdapters.setCheckedIfChanged(this.checkBoxTwo, isflag);
            BindingAdapters.setCheckedIfChanged(this.checkBoxThree, isResponse);
            BindingAdapters.setCheckedIfChanged(this.checkBoxFour, isRecursion);
            BindingAdapters.setCheckedIfChanged(this.checkBoxFive, resend);
            BindingAdapters.setCheckedIfChanged(this.checkBoxSix, transfer);
        }
        // Listeners are attached only on a full rebind (bit 2), which first happens from the
        // constructor. A later setAdvanceFilter does not reattach them, but they read
        // mAdvanceFilter at call time, so they follow the new model anyway.
        if ((dirtyFlags & 2) != 0) {
            BindingAdapters.bindTextValue(this.editOne, null, null, null, this.compareValue1Listener);
            BindingAdapters.bindTextValue(this.editTwo, null, null, null, this.compareValue2Listener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after any setter or invalidateAll call, until executeBindings clears the bits.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 already implies the model work that bit 1
            // triggers; executeBindings tests both with the mask 3.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setAdvanceFilter(Model_AdvanceFilter advanceFilter) {
        // The field is written before the lock is taken; executeBindings reads it into a local
        // outside the lock.
        this.mAdvanceFilter = advanceFilter;
        synchronized (this) {
            // ORed so that a pending bit 2 from invalidateAll is kept and the listeners are still
            // attached on the next pass.
            this.mDirtyFlags |= 1;
        }
        // Observers of property id 12 are told first, then requestRebind schedules executeBindings
        // rather than running it right away.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
