/*
 * Binds a new-task filter panel under a ConstraintLayout root. It has a user section with a search
 * field, a select-all checkbox, a user list and a chip group, a due-date section with start and
 * end fields, and an apply button. The id table assigns twenty views to slots 1–20, and
 * mapBindings adds the root as slot 0, giving 21 slots. The constructor casts every slot and
 * passes them to SearchFilterBinding in that class's parameter order, not slot order. No variables
 * are bound, so the dirty mask only tracks whether invalidateAll has run since the last
 * executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;
import com.talvatec.hulamin.R;

import android.widget.ImageView;

public class NewTaskUserListBinding extends SearchFilterBinding {

    /**
     * Slot numbers here are what the constructor's casts index into. Adding a view needs a new id,
     * a new slot, raising the count of 21 passed to mapBindings, and a matching cast.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;


    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conLaySetting, 1);
        sViewsWithIds.put(R.id.newtask_close, 2);
        sViewsWithIds.put(R.id.common_header_txtHeader, 3);
        sViewsWithIds.put(R.id.common_header_txtReset, 4);
        sViewsWithIds.put(R.id.newtask_ly_user, 5);
        sViewsWithIds.put(R.id.newtask_txt_user, 6);
        sViewsWithIds.put(R.id.userlistlayout, 7);
        sViewsWithIds.put(R.id.searchView, 8);
        sViewsWithIds.put(R.id.edtSearch, 9);
        sViewsWithIds.put(R.id.selectAllCheckBox, 10);
        sViewsWithIds.put(R.id.txtDone, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.rvuserlist, 13);
        sViewsWithIds.put(R.id.chip_user, 14);
        sViewsWithIds.put(R.id.newtask_ly_duedate, 15);
        sViewsWithIds.put(R.id.newtask_txt_duedate, 16);
        sViewsWithIds.put(R.id.taskFilterStartdate, 17);
        sViewsWithIds.put(R.id.taskFilterEnddate, 18);
        sViewsWithIds.put(R.id.newtask_txt_duedate_value, 19);
        sViewsWithIds.put(R.id.taskFilter_btn_apply, 20);
    }



    public NewTaskUserListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 21, null, sViewsWithIds));
    }

    private NewTaskUserListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The root (slot 0) is passed seventh, and the divider (slot 12) is typed as a plain View;
        // a cast that disagrees with the inflated widget throws ClassCastException during
        // construction.
        super(bindingComponent, view, 0, (ChipGroup) objArr[14], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[4], (ConstraintLayout) objArr[1], (View) objArr[12], (AppCompatEditText) objArr[9], (ConstraintLayout) objArr[0], (ImageView) objArr[2], (ConstraintLayout) objArr[15], (ConstraintLayout) objArr[5], (AppCompatTextView) objArr[16], (AppCompatTextView) objArr[19], (AppCompatTextView) objArr[6], (RecyclerView) objArr[13], (SearchView) objArr[8], (AppCompatCheckBox) objArr[10], (AppCompatButton) objArr[20], (AppCompatEditText) objArr[18], (AppCompatEditText) objArr[17], (AppCompatTextView) objArr[11], (ConstraintLayout) objArr[7]);
        this.filterLayout.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }

    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;

        }

        requestRebind();
    }
}
