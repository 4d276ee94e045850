/*
 * Binds a question row inside a FlowLayout: the title text shows either the question's short name
 * or its title, with a trailing star when the question is required, and the question also drives
 * the title's font style and the root's bottom margin. setQuestion and setSelected store a value,
 * set a dirty bit, notify observers and request a rebind. executeBindings then reads and clears
 * the bits and derives four more bits (0x10 to 0x80) to choose which getters to call. An included
 * footer binding is invalidated, checked and executed along with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class QuestionFlowBinding5 extends FlowQuestionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root FrameLayout at 0, the ConstraintLayout at 1 that holds the footer
        // include at 3, the title text at 2 (found by tag), and the flow layout at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"advance_ct_row_remove"},
            new int[] {3},
            new int[] {R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_6_flow_layout, 4);
    }
    // views
    public final FrameLayout mboundView0;

    public QuestionFlowBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private QuestionFlowBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AdvanceCtRowRemoveBinding2) bindings[3], (ConstraintLayout) bindings[1]
            , (FlowLayout) bindings[4], (AppCompatTextView) bindings[2]
            );
        this.ct6ConstLayout.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all bit; the masks 0xe and 0xa both include it, so the next
                // bind recomputes the text, font and margin.
                mDirtyFlags = 0x8L;
        }
        includedFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSelected(Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // OR-ing keeps any bits already set by setQuestion until the next bind clears them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionModel question = mQuestion;
        java.lang.Boolean selected = mSelected;
        boolean questionGetRequired = false;
        boolean selectedValue;
        // 0xe covers question, selected and the catch-all bit; safeUnbox turns a null selected
        // into false.
        if ((dirtyFlags & 0xeL) != 0) {
            // read ViewDataBinding.safeUnbox(selected)
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0xeL) != 0) {
                if (selectedValue) {
                        // 0x80 marks the selected branch (short name) and 0x40 the unselected
                        // branch (title).
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        else {
            selectedValue = false;
        }
        java.lang.String questionShortName;
        if ((dirtyFlags & 0xc0L) != 0) {
            if ((dirtyFlags & 0x40L) != 0) {
                if (question != null) {
                    // read question.getRequired()
                    questionGetRequired = question.getRequired();
                }
                // 0x20 means required and 0x10 not required; either one makes the title get read
                // below.
                if ((dirtyFlags & 0x40L) != 0) {
                    if (questionGetRequired) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            }
            // The short name is read only on the selected branch; on the other branch it is
            // replaced later.
            if ((dirtyFlags & 0x80L) != 0 && question != null) {
                // read question.shortName
                questionShortName = question.getShortName();
            }
            else {
                questionShortName = null;
            }
        }
        else {
            questionShortName = null;
        }
        java.lang.String questionGetQuestionTitle;
        java.lang.String questionGetQuestionTitleStar;
        if ((dirtyFlags & 0x30L) != 0) {
            if (question != null) {
                // read question.getQuestionTitle()
                questionGetQuestionTitle = question.getQuestionTitle();
            }
            else {
                questionGetQuestionTitle = null;
            }
            // required questions show a trailing '*'
            questionGetQuestionTitleStar = (dirtyFlags & 0x20L) != 0 ? questionGetQuestionTitle + '*' : null;
        }
        else {
            questionGetQuestionTitle = null;
            questionGetQuestionTitleStar = null;
        }
        // On the unselected branch a required question takes the starred title; when 0x40 is clear
        // the title is not needed and is nulled.
        if ((dirtyFlags & 0x40L) != 0) {
            if (questionGetRequired) {
                questionGetQuestionTitle = questionGetQuestionTitleStar;
            }
        }
        else {
            questionGetQuestionTitle = null;
        }
        // selected ? question.shortName : question title
        if ((dirtyFlags & 0xeL) != 0) {
            // Worked case: with selected null, setQuestion gives dirtyFlags 0x2, which becomes
            // 0x42; a required question adds 0x20 to make 0x62, so a title of Size is shown as
            // Size*.
            if (!selectedValue) {
                questionShortName = questionGetQuestionTitle;
            }
        }
        else {
            questionShortName = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setText(this.titleText, questionShortName);
        }
        // 0xa means question or catch-all, so a change to selected alone does not redo the font
        // and margin.
        if ((dirtyFlags & 0xaL) != 0) {
            MagnitudeModelsKt.setFontStyle(this.titleText, question);
            MagnitudeModelsKt.setBottomMargin(this.mboundView0, question);
        }
        // The footer binding runs on every bind, even when none of this binding's bits were set.
        executeBindingsOn(includedFooter);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedFooter
        flag 1 (0x2L): question
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
    flag mapping end*/
}
