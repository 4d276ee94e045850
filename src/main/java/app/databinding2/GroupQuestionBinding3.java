/*
 * Shows the name of a group question model as a title above a repeating list with add and remove
 * controls. setGroupQuestion stores the model and a dirty bit and asks for a rebind;
 * executeBindings then reads the group name and writes it to the title view. The list and the add
 * and remove views are only mapped, not bound.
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

public class GroupQuestionBinding3 extends GroupQuestionBinding2 {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    static {
        // Slots 2 to 6 hold the list and the add and remove views; slot 0 is the root and slot 1
        // the title text.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.repetative_recyclerview, 2);
        viewsWithIds.put(R.id.row_imgAddNew, 3);
        viewsWithIds.put(R.id.row_imgDel, 4);
        viewsWithIds.put(R.id.row_txtAddMore, 5);
        viewsWithIds.put(R.id.row_txtRemove, 6);
    }

    public GroupQuestionBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null,
                viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private GroupQuestionBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 is also passed to the parent as its first layout.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[2],
                (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6]
        );
        // All bits are set only until invalidateAll narrows them to bit 2.
        this.dirtyFlags = -1;
        // Clearing the tags the layout uses for binding lookup leaves these views' tags free.
        this.root.setTag(null);
        this.titleText.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; bit 1 marks a new group question.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a concurrent setter from being lost; it
            // just marks the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupQuestionModel groupQuestionModel = this.groupQuestion;
        String str = null;
        // Mask 3 covers both bits; a null model leaves the name null, and that null is written to
        // the title.
        if ((dirtyFlags & 3) != 0 && groupQuestionModel != null) {
            str = groupQuestionModel.getGroupName();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str);
        }
    }

    @Override
    public void setGroupQuestion(GroupQuestionModel groupQuestionModel) {
        this.groupQuestion = groupQuestionModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // Observers hear of the change through the library's property id before a rebind is
        // scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
