/*
 * Binds a QuestionModel and a Boolean required flag onto a question row's text view and root
 * frame, and refreshes an included row binding alongside. Setters record a value, mark its dirty
 * bit and request a rebind. executeBindings then takes and clears the flags under the lock and
 * derives the text from its snapshot of the variables. It applies only the updates whose inputs
 * changed. invalidateAll and hasPendingBindings also cover the included binding, so the whole row
 * reports and refreshes as one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

/**
 * binds a question row. mDirtyFlags bits: 0x2 question changed, 0x4 required changed, 0x8 full
 * rebind from invalidateAll(); bits 0x10 to 0x80 are set only on the local copy inside executeBindings()
 */
public class QuestionRowBindingImpl extends QuestionRowBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Five slots: 0 is the root FrameLayout, 1 the ConstraintLayout that includes
        // advance_ct_row_remove into slot 3, 2 the tagged question text, and 4 the FlowLayout
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"advance_ct_row_remove"}, new int[]{3}, new int[]{R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_5_flow_layout, 4);
    }
    // views
    public final FrameLayout mboundView0;
    /**
     * all bits set until invalidateAll() in the constructor replaces the value with 0x8
     */
    public long mDirtyFlags = -1L;

    public QuestionRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private QuestionRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AdvanceCtRowRemoveBinding) bindings[3], (ConstraintLayout) bindings[1], (FlowLayout) bindings[4], (AppCompatTextView) bindings[2]);
        // initialize components
        this.ct5ConstLayout.setTag(null);
        this.questionText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        removeRowInclude.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (removeRowInclude.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void setRequired(Boolean Required) {
        // the field is written before its bit is set, so a pass in executeBindings() that sees the bit also
        // reads the new value
        this.mRequired = Required;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel Question) {
        // Same order as setRequired: the value is written first, then the 0x2 bit is set.
        this.mQuestion = Question;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and zeroed in one locked step. A setter that runs during this
            // pass therefore sets its bit afresh and triggers another pass, and its change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionModel question = mQuestion;
        Boolean required = mRequired;
        boolean required1 = false;
        // 0xe covers question, required or full rebind; any of these means the text must be
        // recomputed. The required value (null counts as false) picks the branch: 0x80 for true,
        // 0x40 for false.
        long textDirty = dirtyFlags & 0xeL;
        boolean androidDataBindingViewDataBindingSafeUnboxRequired;
        if (textDirty != 0L) {
            androidDataBindingViewDataBindingSafeUnboxRequired = ViewDataBinding.safeUnbox(required);
            if (textDirty != 0L) {
                if (androidDataBindingViewDataBindingSafeUnboxRequired) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            androidDataBindingViewDataBindingSafeUnboxRequired = false;
        }
        String shortName;
        if ((dirtyFlags & 0xc0L) != 0L) {
            long titleDirty = dirtyFlags & 0x40L;
            // Only the not-required branch consults the question's own required flag. It chooses
            // 0x20 (mark with '*') or 0x10 (plain title); a null question leaves the flag false.
            if (titleDirty != 0L) {
                if (question != null) {
                    required1 = question.getRequired();
                }
                if (titleDirty != 0L) {
                    if (required1) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            }
            // When the binding's required value is true, the shown text is the question's short
            // name.
            if ((dirtyFlags & 0x80L) != 0L && question != null) {
                shortName = question.getShortName();
            } else {
                shortName = null;
            }
        } else {
            shortName = null;
        }
        String magQuestionTitle;
        String markedTitle;
        // 0x30 means the title branch ran, so the question title is read. For example, title Grade
        // with the question required gives markedTitle Grade*.
        if ((dirtyFlags & 0x30L) != 0L) {
            magQuestionTitle = ((question != null) ? question.getQuestionTitle() : null);
            // a required question's title is marked with '*'
            markedTitle = (dirtyFlags & 0x20L) != 0L ? magQuestionTitle + '*' : null;
        } else {
            magQuestionTitle = null;
            markedTitle = null;
        }
        if ((dirtyFlags & 0x40L) != 0L) {
            if (required1) {
                magQuestionTitle = markedTitle;
            }
        } else {
            magQuestionTitle = null;
        }
        long shownTextDirty = dirtyFlags & 0xeL;
        if (shownTextDirty != 0L) {
            // Final choice: a true required value keeps the short name; otherwise the title is
            // shown, starred when the question is required. A null question gives null text either
            // way.
            if (!androidDataBindingViewDataBindingSafeUnboxRequired) {
                shortName = magQuestionTitle;
            }
        } else {
            shortName = null;
        }
        if (shownTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.questionText, shortName);
        }
        // 0xa covers question or full rebind. Font style and bottom margin depend only on the
        // question, so a required-only change (0x4) skips them.
        if ((dirtyFlags & 0xaL) != 0) {
            MagnitudeModelsKt.setFontStyle(this.questionText, question);
            MagnitudeModelsKt.setBottomMargin(this.mboundView0, question);
        }
        // Runs any pending work of the included row binding after this row's own views are set.
        executeBindingsOn(this.removeRowInclude);
    }

}
