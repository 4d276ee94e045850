/*
 * Shows the question's short name and font style on tvLabel in a row that embeds an
 * advance_ct_row_remove include. The constructor maps the inflated views into an array and hands
 * them to the QuestionInputBinding3 superclass. setQuestion stores the model, sets dirty bit 0x2
 * and asks for a rebind, while invalidateAll sets 0x4 and also invalidates the include.
 * executeBindings takes and clears the flags under the lock, writes the label when either bit is
 * set, and on every pass ends by flushing the include's pending bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.hulamin.R;

public class AdvanceCompareBinding extends QuestionInputBinding3 {

    @NonNull
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 is the root, 1 the label (found by its binding tag, not by id), 2 the
        // include, and 3 to 6 the views listed by id below. The include is registered on slot 0
        // because it sits directly in the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"advance_ct_row_remove"}, new int[]{2}, new int[]{R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_advance_const_view, 3);
        sViewsWithIds.put(R.id.row_txtSelection, 4);
        sViewsWithIds.put(R.id.row_edtCompareValue1, 5);
        sViewsWithIds.put(R.id.row_edtCompareValue2, 6);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it. Each read and
     * write of it in this class happens while holding this object's lock.
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public AdvanceCompareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes,
                sViewsWithIds));
    }

    private AdvanceCompareBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 1
                , (AdvanceCtRowRemoveBinding) bindings[2]
                , (AppCompatTextView) bindings[1]
                , (ConstraintLayout) bindings[3]
                , (AppCompatEditText) bindings[5]
                , (AppCompatEditText) bindings[6]
                , (AppCompatTextView) bindings[4]
        );
        // mapBindings found these views by their binding tags, so the tags are cleared once the
        // views are held in fields.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvLabel.setTag(null);
        // Storing this binding on the root under the dataBinding id lets the library's lookups on
        // that view return this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Schedules the first full pass, so the label is set even if setQuestion is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it has to be invalidated too or its views would keep
        // stale values.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending work for this binding.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setQuestion(@Nullable com.talvatec.data.QuestionModel _arg) {
        this.question = _arg;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.QuestionModel question = this.question;

        java.lang.String questionShortName = null;

        // 0x6 covers both a new question (0x2) and a full rebind (0x4). With a null question the
        // short name stays null and the label is emptied.
        if ((dirtyFlags & 0x6L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                if (question != null) {
                    // read question.short_name
                    questionShortName = question.getShortName();
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, questionShortName);
            // setFontStyle receives the question itself, which may be null.
            MagnitudeModelsKt.setFontStyle(this.tvLabel, question);
        }
        // Runs on every pass, even when none of this binding's own bits were set.
        includedLayout.executePendingBindings();
    }
}
