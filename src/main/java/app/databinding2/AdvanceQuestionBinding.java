/*
 * Binds a QuestionModel to a question row. setQuestion and invalidateAll set dirtyFlags bits and
 * request a rebind. executeBindings then sets the question text, and passes the model to
 * MagnitudeModelsKt to style that text and set the root frame's bottom margin. A short-name branch
 * is still computed, but its selector is fixed to false, so the text always comes from the title
 * route.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;
import app.binding.BindingAdapters;

public class AdvanceQuestionBinding extends QuestionChipBinding  {

    /**
     * Maps four layout ids to slots 2 to 5; slot 0 is the root frame and slot 1 the question text,
     * both found by tag.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ct_18_adv_constLay, 2);
        viewIdMap.put(R.id.ct_18_adv_constEditText, 3);
        viewIdMap.put(R.id.multiOption, 4);
        viewIdMap.put(R.id.ct_18_adv_dropdown, 5);
    }

    public final FrameLayout rootFrame;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x4; bit 0x1 marks a new question.
     */
    public long dirtyFlags = -1;

    public AdvanceQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }
    private AdvanceQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (ChipGroup) bindings[4]
            );
        this.questionText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with the full-refresh bit rather than adding to them.
                dirtyFlags = 0x4L;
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
    public void setQuestion(QuestionModel Question) {
        this.question = Question;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 12 is the property id announced for the question variable.
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        // Takes a snapshot and clears the shared flags under the lock, so a setter called during
        // this pass schedules another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel question = this.question;
        boolean questionRequired = false;
        String questionTitle = null;
        boolean safeboolean;
        String questionShortName;
        String concatCharquestionTitle;
        if ((dirtyFlags & 0x7L) != 0) {
            // no Boolean is bound in this layout, so this is always false
            safeboolean = ViewDataBinding.safeUnbox((Boolean) null);
            if(safeboolean) {
                dirtyFlags |= 0x40L;
            }
            else {
                dirtyFlags |= 0x20L;
            }
        }
        else {
            safeboolean = false;
        }
        // Because the selector is false, 0x20 is set whenever 0x7 was dirty, so the required flag
        // is read here and recorded as 0x10 (required) or 0x8 (optional); a null question counts
        // as optional.
        if ((dirtyFlags & 0x60L) != 0) {
            if ((dirtyFlags & 0x20L) != 0) {
                if (question != null) {
                    questionRequired = question.getRequired();
                }
                if(questionRequired) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x40L) != 0 && question != null) {
                questionShortName = question.getShortName();
            }
            else {
                questionShortName = null;
            }
        }
        else {
            questionShortName = null;
        }
        // The title is fetched in either required state, but the starred form through
        // AppUtils.concatChar with '*' is built only when 0x10 marks the question as required.
        if ((dirtyFlags & 0x18L) != 0) {
            if(question != null) {
                questionTitle = question.getQuestionTitle();
            }
            if((dirtyFlags & 0x10L) != 0) {
                concatCharquestionTitle = AppUtils.concatChar(questionTitle,'*');
            }
            else {
                concatCharquestionTitle = null;
            }
        }
        else {
            questionTitle = null;
            concatCharquestionTitle = null;
        }
        // Optional questions fall back to the bare title. Example: title "Batch" with required
        // true gives concatChar("Batch", '*'); with required false it gives "Batch"; a null
        // question gives null text.
        if((dirtyFlags & 0x20L) != 0) {
            if(!questionRequired) {
                    concatCharquestionTitle = questionTitle;
            }
        }
        else {
            concatCharquestionTitle = null;
        }
        // With safeboolean false, the short name is always replaced by the title result chosen
        // above.
        if ((dirtyFlags & 0x7L) != 0) {
            if(!safeboolean) {
                    questionShortName = concatCharquestionTitle;
            }
        }
        else {
            questionShortName = null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingAdapters.setText(this.questionText,questionShortName);
        }
        // 0x5 covers a new question (0x1) and a full refresh (0x4); the model is passed on even
        // when it is null.
        if ((dirtyFlags & 0x5L) != 0) {
            MagnitudeModelsKt.setFontStyle(this.questionText, question);
            MagnitudeModelsKt.setBottomMargin(this.rootFrame, question);
        }
    }
}
