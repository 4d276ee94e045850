/*
 * Concrete binding for a repeated question-group row that writes the group's name into its title
 * text. Setting a group raises bit 0x1 and requests a rebind, while invalidateAll raises the
 * full-rebind bit 0x2. executeBindings takes and clears the flags under a lock. If either bit was
 * set, it copies the name into the title. The recycler view is exposed but never filled here.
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

import com.talvatec.data.GroupQuestionModel;
import com.talvatec.hulamin.R;

public class FeedbackRepetitiveBinding extends FeedbackDetailBinding3  {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        // Only the recycler view is found by id, at slot 2. Slot 0 (root layout) and slot 1
        // (title) have no entry here and are located by the mapping step itself.
        viewIndexMap.put(R.id.row_feedbackdetail_repetative_recyclerview, 2);
    }

    // 0x1: group question changed, 0x2: full rebind requested
    public long dirtyFlags = -1L;

    public FeedbackRepetitiveBinding(DataBindingComponent bindings, View root) {
        // Three slots: root layout, title text and recycler view. The count must exceed the
        // highest index used, which is 2.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, viewIndexMap));
    }

    private FeedbackRepetitiveBinding(DataBindingComponent bindings, View root, Object[] views) {
        super(bindings, root, 0
                , (ConstraintLayout) views[0]
                , (RecyclerView) views[2]
                , (AppCompatTextView) views[1]
                );

        this.rootLayout.setTag(null);

        this.groupTitle.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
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
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags in one locked step. A setter that runs during binding
            // then raises a fresh bit and causes another pass, instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        GroupQuestionModel groupQuestion = this.groupQuestion;

        String javaLangStringGroupQuestionQuestionGroupName = null;

        // The mask 0x3 covers both the model bit and the full-rebind bit. For example, flags of
        // 0x2 after invalidateAll or 0x1 after setGroupQuestion both pass, while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null group leaves the name null, so the title is set to null text rather than
            // keeping the previous group's name.
            if(groupQuestion != null) {
                javaLangStringGroupQuestionQuestionGroupName = groupQuestion.getQuestionGroupName();
            }

            if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.groupTitle, javaLangStringGroupQuestionQuestionGroupName);

            }
        }
    }

    @Override
    public void setGroupQuestion(GroupQuestionModel groupQuestion) {
        // The model is stored before the flag is raised, so the rebind it triggers reads the new
        // group.
        this.groupQuestion = groupQuestion;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

}
