/*
 * Binds one feedback section header from a SectionQuestion. The constructor gathers the views into
 * a slot array, hands them to FeedbackSectionBinding, clears their tags and schedules a first
 * pass. setSection stores the model and requests a rebind, and executeBindings writes the fail
 * count, the section name and the string from setSectionPI() into three texts.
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

import app.binding.BindingAdapters;

import com.talvatec.data.SectionQuestion;
import com.talvatec.hulamin.R;

public class SectionQuestionBinding4 extends FeedbackSectionBinding {
    /**
     * Slots 4 to 6 are found by view id; slots 0 to 3 come from binding tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 means section set and bit 2 means invalidateAll. The constructor sets -1 until
     * invalidateAll replaces it with 2.
     */
    public long mDirtyFlags;

    static {
        viewIdMap.put(R.id.row_feedbackdetail_header_constLay, 4);
        viewIdMap.put(R.id.row_section_Expand_collapse, 5);
        viewIdMap.put(R.id.row_feedbackdetail_section_recyclerview, 6);
    }

    public SectionQuestionBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, with no include bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private SectionQuestionBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, is cast to ConstraintLayout, so the row's root must be one; any
        // mismatched slot throws ClassCastException.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[4], (AppCompatTextView) bindings[1], (RecyclerView) bindings[6], (AppCompatImageView) bindings[5], (AppCompatTextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.descText.setTag((Object) null);
        this.titleLayout.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.countText.setTag((Object) null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        String colcString;
        String currentDisplayNumRawString;
        long dirtyFlags;
        // Take and clear the flags under the setters' lock so a concurrent setSection is kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SectionQuestion sectionQuestion = this.section;
        int concatString = 0;
        String str = null;
        String str2 = null;
        // A null section leaves the int at 0, so descText shows "0" while the other two texts get
        // null.
        if ((dirtyFlags & 3) != 0) {
            if (sectionQuestion != null) {
                // For example, a section with 3 failed questions gives "3" for descText.
                concatString = sectionQuestion.getNoofQuestionFail();
                str2 = sectionQuestion.getSectionName();
                str = sectionQuestion.setSectionPI();
            }
            colcString = Integer.toString(concatString);
            currentDisplayNumRawString = str2;
        } else {
            // No relevant bit is set: the strings stay null and the block below is skipped, so the
            // views keep their current text.
            String str3 = str;
            colcString = null;
            currentDisplayNumRawString = str3;
        }
        if ((dirtyFlags & 3) != 0) {
            // descText gets the fail count, titleText gets the section name and countText gets the
            // string from setSectionPI().
            BindingAdapters.setTextValue(this.descText, colcString);
            BindingAdapters.setTextValue(this.titleText, currentDisplayNumRawString);
            BindingAdapters.setTextValue(this.countText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True between any setter or invalidateAll call and the next executeBindings.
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
            // Bit 2 alone passes the check against 3, so the next pass rewrites all three texts.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setSection(@Nullable SectionQuestion Section) {
        this.section = Section;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
}
