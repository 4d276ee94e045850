/*
 * Binds a group-question row: setGroupQuestion() stores the model, sets bit 1 and asks for a
 * rebind, and executeBindings() writes the group name into textHeader. invalidateAll() sets bit 2,
 * which forces the same write from the stored model. The recycler view and the add and remove
 * controls are only mapped; nothing in this class sets them.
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

import com.talvatec.data.GroupQuestionModel;
import com.talvatec.hulamin.R;

public class GroupQuestionRowBinding extends GroupQuestionBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new group question and bit 2 a full refresh. The constructor's invalidateAll() replaces
     * the starting value with 2.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.section_recyclerview, 2);
        sViewsWithIds.put(R.id.row_imgAddNew, 3);
        sViewsWithIds.put(R.id.row_imgDel, 4);
        sViewsWithIds.put(R.id.row_txtAddMore, 5);
        sViewsWithIds.put(R.id.row_txtRemove, 6);
    }

    public GroupQuestionRowBinding(DataBindingComponent component, View view) {
        // 7 slots: the ids fill 2 to 6, while slots 0 and 1 come from layout tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private GroupQuestionRowBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[0], (RecyclerView) bindings[2]);

        // Both views that mapBindings() found by tag have those tags cleared once mapped.
        this.textHeader.setTag(null);
        this.layoutQuestions.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        GroupQuestionModel groupQuestionModel;
        String groupName;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            // Snapshot and clear under one lock: a setGroupQuestion() that runs after this point
            // sets a fresh bit, so its change is picked up by the next pass.
            this.mDirtyFlags = 0L;
        }
        groupQuestionModel = this.mGroupQuestion;
        groupName = null;

        // Example: after setGroupQuestion(null) the flags are 1, the name stays null and the
        // header text is cleared; with a model the header shows getGroupName().
        if ((mDirtyFlags & 3L) != 0L && groupQuestionModel != null) {
            groupName = groupQuestionModel.getGroupName();
        }

        if ((mDirtyFlags & 3L) != 0L)
            TextViewBindingAdapter.setText(this.textHeader, groupName);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = this.mDirtyFlags != 0L;
            return flag;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void setGroupQuestion(GroupQuestionModel groupQuestionModel) {
        this.mGroupQuestion = groupQuestionModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Observers hear of the new model at once; the header text changes only in the scheduled
        // pass.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
}
