/*
 * Binds the group name of one SectionGroupQuestion to a text view in a row that also holds a list
 * and the images and texts listed in viewsWithIds. setSectionGroupQuestion raises bit 1 and
 * invalidateAll sets bit 2. executeBindings takes and clears both under the lock and, when either
 * was set, writes the group name. The constructor maps seven slots, clears the mapping tags of the
 * bound text and the root, and schedules the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.SectionGroupQuestion;
import com.talvatec.hulamin.R;

public class SectionGroupBinding extends SectionGroupQuestionBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock keeps a question that is set during this pass for
        // the next pass.
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        com.talvatec.data.SectionGroupQuestion question = null;
        question = mSectionGroupQuestion;
        java.lang.String groupName = null;
        long questionDirty = 0L;
        // Bit 1 comes from setSectionGroupQuestion and bit 2 from invalidateAll(). For example, flags of 2
        // after construction give 2 & 3 = 2, so textOne is written even with no question.
        questionDirty = (flags) & (3L);
        if (questionDirty != 0) {
            // With no question, groupName stays null and textOne is set to null.
            if (question != null) {
                groupName = question.getGroupName();
            }
        }

        if (questionDirty != 0) {
            TextViewBindingAdapter.setText(this.textOne, groupName);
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

    public SectionGroupBinding(DataBindingComponent component, View v) {
        // Seven slots: 0 is the root layout, 1 the bound text found by its binding tag, and 2 to 6
        // the list, two images and two texts from viewsWithIds.
        this(component, v, ViewDataBinding.mapBindings(component, v, 7, null, viewsWithIds));
    }

    // views from the layout, indexed as in viewsWithIds; index 0 is the root
    private SectionGroupBinding(DataBindingComponent component, View v, Object[] views) {
        super(component, v, 0
                , (AppCompatImageView) views[3]
                , (AppCompatImageView) views[4]
                , (AppCompatTextView) views[1]
                , (AppCompatTextView) views[5]
                , (AppCompatTextView) views[6]
                , (ConstraintLayout) views[0]
                , (RecyclerView) views[2]
        );
        dirtyFlags = -1;
        textOne.setTag(null);
        layoutOne.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Passing null is allowed; the next pass then writes null to textOne. requestRebind schedules
     * that pass rather than running it here.
     */
    @Override
    public void setSectionGroupQuestion(SectionGroupQuestion question) {
        this.mSectionGroupQuestion = question;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.section_recyclerview, 2);
        viewsWithIds.put(R.id.row_imgAddNew, 3);
        viewsWithIds.put(R.id.row_imgDel, 4);
        viewsWithIds.put(R.id.row_txtAddMore, 5);
        viewsWithIds.put(R.id.row_txtRemove, 6);
    }
}
