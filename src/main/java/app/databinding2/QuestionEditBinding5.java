/*
 * Fills a question edit row. The edit field shows the question's answer and hint, the root frame
 * gets the question's bottom margin, and tvLabel gets either the short name or the title. Which
 * one the label shows depends on two inputs: the required Boolean passed to setRequired and the
 * question's own required flag. executeBindings derives extra bits locally to decide which getters
 * to call. It writes the edit field when the question changes and the label when the question or
 * the required value changes, and it flushes the advance_ct_row_remove include on every pass.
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
 * Binds a question's answer, hint and label into an edit row that embeds an advance_ct_row_remove
 * include. Dirty bits: 0x2 question, 0x4 required, 0x8 full rebind. Bits 0x10 to 0x80 are derived
 * only inside executeBindings().
 */
public class QuestionEditBinding5 extends QuestionEditBinding4 {

    @NonNull
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include is nested under slot 1, not the root. The six slots cover the root, the
        // views found by binding tag, the include and the view found by id.
        sIncludes.setIncludes(1, new String[]{"advance_ct_row_remove"}, new int[]{4}, new int[]{R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_12_constEditText, 5);
    }

    /**
     * Replaced by 0x8 when the constructor calls invalidateAll().
     */
    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final FrameLayout mRootFrame;

    public QuestionEditBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private QuestionEditBinding5(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 1
                , (AdvanceCtRowRemoveBinding) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (AppCompatEditText) bindings[3]
                , (AppCompatTextView) bindings[2]
        );
        this.inputContainer.setTag(null);
        this.editText.setTag(null);
        this.tvLabel.setTag(null);
        this.mRootFrame = (FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        // The include keeps its own flags, so it is invalidated here as well.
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
    public void setRequired(@Nullable java.lang.Boolean _arg) {
        this.required = _arg;
        synchronized (this) {
            // 0x4 lies inside the 0xe guards only, so changing the required value alone rewrites
            // the label but not the edit field.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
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
        java.lang.Boolean required = this.required;

        String questionHint = null;
        String questionAnswer = null;
        boolean requiredJavaLangBooleanFalseJavaLangBooleanTrue = false;
        boolean questionRequired = false;
        java.lang.String concatCharQuestionQuestionTitleChildJavaLangCharacterStar = null;
        java.lang.String questionQuestionTitle = null;
        java.lang.String questionShortName = null;

        // 0xa covers a new question (0x2) and a full rebind (0x8). A null question leaves the
        // answer and hint null.
        if ((dirtyFlags & 0xaL) != 0) {
            if (question != null) {
                // read question.hint
                questionHint = question.getHint();
                // read question.answer
                questionAnswer = question.getAnswer();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // unbox required, null counts as false
            requiredJavaLangBooleanFalseJavaLangBooleanTrue = ViewDataBinding.safeUnbox(required);
            // Branch bits: 0x80 when the required Boolean is true, 0x40 when it is false or null.
            // They exist only in the local copy.
            if ((dirtyFlags & 0xeL) != 0) {
                if (requiredJavaLangBooleanFalseJavaLangBooleanTrue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        }

        // Under 0x40 the question's own required flag adds 0x20 when true or 0x10 when false.
        // Under 0x80 only the short name is needed.
        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                if (question != null) {
                    // read question.required
                    questionRequired = question.getRequired();
                }
                if (questionRequired) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0) {
                if (question != null) {
                    // read question.short_name
                    questionShortName = question.getShortName();
                }
            }
        }
        // Example: setRequired(false) with a required question titled Name gives 0x40 and then
        // 0x20, so the title is read and Name* is built.
        if ((dirtyFlags & 0x30L) != 0) {
            if (question != null) {
                // read question.question_title
                questionQuestionTitle = question.getQuestionTitle();
            }
            if ((dirtyFlags & 0x20L) != 0) {
                concatCharQuestionQuestionTitleChildJavaLangCharacterStar = questionQuestionTitle + '*';
            }
        }
        // Under 0x40 a required question swaps in the starred title, and otherwise the plain title
        // read above stays. Outside 0x40 the label uses the short name, so the title is cleared.
        if ((dirtyFlags & 0x40L) != 0) {
            if (questionRequired) {
                questionQuestionTitle = concatCharQuestionQuestionTitleChildJavaLangCharacterStar;
            }
        } else {
            questionQuestionTitle = null;
        }
        // With the required Boolean true the label keeps the short name read above. Otherwise it
        // takes the title chosen just before, with or without the '*'.
        if ((dirtyFlags & 0xeL) != 0) {
            if (!requiredJavaLangBooleanFalseJavaLangBooleanTrue) {
                questionShortName = questionQuestionTitle;
            }
        } else {
            questionShortName = null;
        }
        // Only a question change or full rebind rewrites the edit field, so setRequired alone
        // leaves the typed answer in place.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.editText, questionAnswer);
            com.talvatec.data.QuestionModel question_1 = question;
            this.editText.setHint(questionHint);
            MagnitudeModelsKt.setFontStyle(this.tvLabel, question_1);
            MagnitudeModelsKt.setBottomMargin(this.mRootFrame, question_1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Example: required Boolean true and a question whose short name is N puts N on the
            // label, whatever the question's own required flag is.
            TextViewBindingAdapter.setText(this.tvLabel, questionShortName);
        }
        // Runs the include's own pass on every call, even when no bits of this binding were set.
        includedLayout.executePendingBindings();
    }
}
