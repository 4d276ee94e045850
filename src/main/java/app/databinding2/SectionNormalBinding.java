/*
 * Binds a section block: a title text view and a RecyclerView inside a ConstraintLayout, with the
 * title taken from the section name of the bound MobiSectionQuestion. setQuestion stores the
 * question in the sectionQuestion field, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock and writes
 * the title when either bit is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MobiSectionQuestion;

public class SectionNormalBinding extends SectionQuestionBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by id, in slot 2. The title (slot 1) and the root (slot
        // 0) are found through binding tags.
        sViewsWithIds.put(com.talvatec.hulamin.R.id.sectionNormalRecyclerview, 2);
    }
    public long mDirtyFlags = -1L;

    public SectionNormalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SectionNormalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2]);
        // Both tag-located views have their tags cleared after lookup.
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setQuestion(MobiSectionQuestion Question) {
        this.sectionQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the binding hear of the new question right away. The title itself waits for
        // the scheduled rebind.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String sectionQuestionSectionName = null;
        com.talvatec.data.MobiSectionQuestion sectionQuestion = this.sectionQuestion;

        // Example: calling setQuestion before the first rebind leaves the flags at 0x3, and 0x3 &
        // 0x3 is non-zero, so the name is read and written. A later setQuestion alone leaves 0x1,
        // which still passes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no question the name stays null, and the title is blanked.
                if (sectionQuestion != null) {
                    // read sectionQuestion.sectionName
                    sectionQuestionSectionName = sectionQuestion.getSectionName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, sectionQuestionSectionName);
        }
    }
}
