/*
 * Shows a date question's title on tvLabel, adding a trailing '*' when the question is required.
 * It also applies the question's font style to the label and its bottom margin to the root frame.
 * setQuestion is the only setter: it stores the model and requests a rebind. The date field and
 * its container are only mapped and passed to QuestionTextBinding3; nothing here writes to them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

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

/**
 * Binds a date question's label, font and bottom margin. Dirty bits: 0x1 question, 0x2 full
 * rebind. 0x4 and 0x8 are derived in executeBindings() from question.required.
 */
public class QuestionDateBinding2 extends QuestionTextBinding3 {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Four slots: 0 is the root frame, 1 the label found by binding tag, and 2 and 3 the views
        // found by these ids.
        sViewsWithIds.put(R.id.ct_22_constLay, 2);
        sViewsWithIds.put(R.id.ct_22_txtDate, 3);
    }

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final FrameLayout mRootFrame;

    public QuestionDateBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null,
                sViewsWithIds));
    }

    private QuestionDateBinding2(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (AppCompatEditText) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.tvLabel.setTag(null);
        // The root frame is kept here so executeBindings can apply the bottom margin to it.
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x2, which both 0x3 guards in executeBindings() include, so the next pass rebinds
     * all.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public void setQuestion(@Nullable com.talvatec.data.QuestionModel _arg) {
        this.question = _arg;
        synchronized (this) {
            // 0x1 lies inside the 0x3 guards, so a new question rewrites the label, font and
            // margin together.
            mDirtyFlags |= 0x1L;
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

        // Stays false for a null question, so a missing model gives an unmarked, empty title.
        boolean requiredJavaLangBooleanFalseJavaLangBooleanTrue = false;
        java.lang.String questionQuestionTitle = null;
        java.lang.String concatCharQuestionQuestionTitleChildJavaLangCharacterStar = null;
        java.lang.String torequiredJavaLangBooleanConcatCharQuestionQuestionTitleChildJavaLangCharacterStarQuestionQuestionTitle = null;

        // The required flag picks one of two derived bits on the local copy only: 0x8 when
        // required, 0x4 when not. mDirtyFlags never holds them.
        if ((dirtyFlags & 0x3L) != 0) {
            if (question != null) {
                // read question.required
                requiredJavaLangBooleanFalseJavaLangBooleanTrue = question.getRequired();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (requiredJavaLangBooleanFalseJavaLangBooleanTrue) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        // Example: a required question titled Date sets 0x8, so the title is read and becomes
        // Date*. If it is not required, only 0x4 is set and the plain title is kept. With a null
        // question both values stay null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (question != null) {
                // read question.question_title
                questionQuestionTitle = question.getQuestionTitle();
            }
            if ((dirtyFlags & 0x8L) != 0) {
                concatCharQuestionQuestionTitleChildJavaLangCharacterStar = questionQuestionTitle + '*';
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Chooses the starred or plain title using the same required flag that chose the
            // derived bit.
            if (requiredJavaLangBooleanFalseJavaLangBooleanTrue) {
                torequiredJavaLangBooleanConcatCharQuestionQuestionTitleChildJavaLangCharacterStarQuestionQuestionTitle = concatCharQuestionQuestionTitleChildJavaLangCharacterStar;
            } else {
                torequiredJavaLangBooleanConcatCharQuestionQuestionTitleChildJavaLangCharacterStarQuestionQuestionTitle = questionQuestionTitle;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, torequiredJavaLangBooleanConcatCharQuestionQuestionTitleChildJavaLangCharacterStarQuestionQuestionTitle);
            // setFontStyle and setBottomMargin both receive the model itself, which may be null.
            com.talvatec.data.QuestionModel question_1 = question;
            MagnitudeModelsKt.setFontStyle(this.tvLabel, question_1);
            MagnitudeModelsKt.setBottomMargin(this.mRootFrame, question_1);
        }
    }
}
