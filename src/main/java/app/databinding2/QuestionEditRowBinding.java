/*
 * Binds a QuestionModel and a nullable enabled flag to a question row that also includes an
 * advance_ct_row_remove layout. The setters and invalidateAll() set bits 0x2, 0x4 and 0x8 and
 * request a rebind. executeBindings() works through derived bits: the enabled value chooses
 * between the short name and a title. Only in the disabled case is required read, to choose
 * between the plain title and a starred title. Font style and bottom margin follow the question,
 * and the included binding runs on every pass.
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
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;

/**
 * Flag bits: 0x2 question, 0x4 enabled, 0x8 set by invalidateAll(). executeBindings() adds derived bits: 0x80 or 0x40 for
 * enabled true or false, and 0x20 or 0x10 for required true or false.
 */
public class QuestionEditRowBinding extends QuestionEditBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final FrameLayout rootFrameLayout;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The view at slot 1, a ConstraintLayout, includes advance_ct_row_remove at slot 3, which
        // becomes a binding object.
        sIncludes.setIncludes(1
                , new String[]{"advance_ct_row_remove"}
                , new int[]{3}
                , new int[]{R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_20_constEditText, 4);
        sViewsWithIds.put(R.id.ct_20_edtText, 5);
    }

    public QuestionEditRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the including layout, the question text, the include and the two
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private QuestionEditRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AdvanceCtRowRemoveBinding) bindings[3],(ConstraintLayout) bindings[4],(ConstraintLayout) bindings[1],(AppCompatEditText) bindings[5],(AppCompatTextView) bindings[2]);
        this.ct20ConstEditText.setTag(null);
        this.questionText.setTag(null);
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isRequiredBind = false;
        java.lang.String bindTitle;
        boolean enabledUnboxed;
        QuestionModel questionBind = this.question;
        java.lang.String questionTitleBind;
        java.lang.String questionTitleBindQuestionBindQuestionTitleTempType;
        java.lang.Boolean enabledBind = this.enabled;

        if ((dirtyFlags & 0xeL) != 0) {
            // safeUnbox() turns a null Boolean into false, so an unset enabled value behaves as
            // disabled.
            enabledUnboxed = safeUnbox(enabledBind);
            dirtyFlags = (dirtyFlags | (enabledUnboxed ? 0x80L : 0x40L));
        } else {
            enabledUnboxed = false;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                // required is read only on the disabled path; with enabled true it is never
                // consulted.
                if (questionBind != null) {
                    // read question.required
                    isRequiredBind = questionBind.getRequired();
                }
                dirtyFlags = (dirtyFlags | (isRequiredBind ? 0x20L : 0x10L));
            }
            // On the enabled path the short name is the candidate text, or null when there is no
            // question.
            if ((dirtyFlags & 0x80L) != 0 && questionBind != null) {
                // read question.shortName
                questionTitleBind = questionBind.getShortName();
            } else {
                questionTitleBind = null;
            }
        } else {
            questionTitleBind = null;
        }
        // This is reached only on the disabled path, since 0x20 and 0x10 are added only there.
        if ((dirtyFlags & 0x30L) != 0) {
            if (questionBind != null) {
                // read question.questionTitle
                questionTitleBindQuestionBindQuestionTitleTempType = questionBind.getQuestionTitle();
            } else {
                questionTitleBindQuestionBindQuestionTitleTempType = null;
            }
            // required questions get a trailing asterisk
            bindTitle = (dirtyFlags & 0x20L) != 0 ? AppUtils.concatChar(questionTitleBindQuestionBindQuestionTitleTempType, '*') : null;
        } else {
            questionTitleBindQuestionBindQuestionTitleTempType = null;
            bindTitle = null;
        }
        // Example: disabled, required, title "Depth" gives bindTitle =
        // AppUtils.concatChar("Depth", '*'), which replaces the plain title; disabled and not
        // required keeps "Depth".
        if ((dirtyFlags & 0x40L) != 0) {
            if (isRequiredBind) {
                questionTitleBindQuestionBindQuestionTitleTempType = bindTitle;
            }
        } else {
            // On the enabled path the title candidate is cleared, because the short name is used
            // instead.
            questionTitleBindQuestionBindQuestionTitleTempType = null;
        }

        if ((dirtyFlags & 0xeL) != 0) {
            // the short name is shown when enabled, otherwise the title
            if (!enabledUnboxed) {
                questionTitleBind = questionTitleBindQuestionBindQuestionTitleTempType;
            }
            // Example: enabled true with shortName "D" writes "D"; enabled null or false writes
            // the title chosen above.
            TextViewBindingAdapter.setText(this.questionText, questionTitleBind);
        }
        // Only a question change or invalidateAll() reapplies font style and bottom margin. Toggling enabled
        // alone leaves them as they were.
        if ((dirtyFlags & 0xaL) != 0) {
            MagnitudeModelsKt.setFontStyle(this.questionText, questionBind);
            MagnitudeModelsKt.setBottomMargin(this.rootFrameLayout, questionBind);
        }



        // Called on every pass whatever the flags, so the included row's bindings always run.
        executeBindingsOn(includedLayout);

    }


    @Override
    public boolean hasPendingBindings() {
        // Pending when either this binding or the included one has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public
    void invalidateAll() {
        synchronized(this) {
            // 0x8 passes both the 0xe and the 0xa tests, so text, font style and margin are all
            // rebuilt. The included binding is invalidated as well.
            mDirtyFlags = 0x8L;
        }
        this.includedLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        // Raises 0x4 only, so the next pass rewrites the text but, by the 0xa test, not the style
        // or margin.
        this.enabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable QuestionModel question) {
        // Raises 0x2, which passes both the 0xe and the 0xa tests.
        this.question = question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


}
