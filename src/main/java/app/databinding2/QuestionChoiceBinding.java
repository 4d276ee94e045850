/*
 * Binds a yes/no question: a FrameLayout root, a top layout holding an included row-remove header,
 * a caption, a radio group with two buttons and an answer text field. Three inputs drive it
 * through dirty bits: 2 for setQuestion, 4 for setSelectedFlag and 8 for invalidateAll.
 * executeBindings turns these into derived bits, 64/128 for the caption source and 16/32 for the
 * starred title. It sets the caption to the short name when selectedFlag is true and to the title
 * otherwise, and reapplies the width, orientation, font and margin adapters only when the question
 * or everything changed. The header binding is invalidated, executed and checked alongside.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;
import app.util.AppUtils;
import app.binding.BindingAdapters;

public class QuestionChoiceBinding extends RadioQuestionBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits 2, 4 and 8 come from the setters and invalidateAll; bits 16 to 128 are set only on the
     * local copy inside executeBindings.
     */
    public long mDirtyFlags = -1;

    public final FrameLayout frameLayout;

    static {
        // Sized 9 like the slot count; the entry says the view in slot 1 (topLayout) includes
        // advance_ct_row_remove, whose binding goes to slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[]{"advance_ct_row_remove"}, new int[]{6}, new int[]{R.layout.advance_ct_row_remove});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_7_constLayAnswerView, 7);
        sViewsWithIds.put(R.id.ct_7_edtText, 8);

    }

    public QuestionChoiceBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private QuestionChoiceBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 1, (AdvanceCtRowRemoveBinding) objArr[6], (ConstraintLayout) objArr[1], (ConstraintLayout) objArr[7], (AppCompatEditText) objArr[8], (AppCompatRadioButton) objArr[5], (AppCompatRadioButton) objArr[4], (RadioGroup) objArr[3], (AppCompatTextView) objArr[2]);
        topLayout.setTag(null);
        yesRadio.setTag(null);
        noRadio.setTag(null);
        optionGroup.setTag(null);
        captionText.setTag(null);
        this.frameLayout = (FrameLayout) objArr[0];
        this.frameLayout.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        QuestionModel questionModel = this.question;
        String optionsDisplayType = null;
        Boolean selectedFlag = this.selectedFlag;

        boolean z = false;
        boolean z2 = false;

        // Mask 10 covers bits 2 and 8; the display type is only needed by the layout adapters,
        // which depend on the question alone.
        if (( dirtyFlags & 10) != 0) {
            optionsDisplayType =
                    (questionModel != null) ? questionModel.getOptionsDisplayType() : null;
        }


        // Mask 14 adds bit 4, since the caption also depends on selectedFlag; safeUnbox turns a
        // null flag into false.
        if (( dirtyFlags & 14) != 0) {
            z = safeUnbox(selectedFlag);
            // bit 128: caption shows the short name, bit 64: caption shows the title
            dirtyFlags |= z ? 128 : 64;
        }

        String shortName = null;
        // Example: after invalidateAll with a null flag and a required question, the mask goes
        // from 8 to 8|64 = 72, then to 72|32 = 104. Since 104 & 48 is 32, the title is starred and
        // becomes the caption.
        if ((dirtyFlags & 192) != 0) {
            if ((dirtyFlags & 64) != 0) {
                z2 = (questionModel != null) && questionModel.getRequired();
                // bit 32: required question (title gets '*'), bit 16: optional question
                dirtyFlags |= z2 ? 32 : 16;
            }
            // The short name is read only on the selected branch; with a null question it stays
            // null and the caption is cleared.
            if (((dirtyFlags & 128) != 0) && questionModel != null) {
                shortName = questionModel.getShortName();

            }
        }
        String textBinding = null;
        if ((dirtyFlags & 48) != 0){
            String questionTitle = questionModel != null ? questionModel.getQuestionTitle() : null;
            if ((dirtyFlags & 32) != 0) {
                questionTitle = AppUtils.concatChar(questionTitle, '*');
            }
            textBinding = questionTitle;
        }
        // A setSelectedFlag(true) on its own gives mask 4|128 = 132, so no title work runs,
        // requiredTextBinding is null and the caption is the short name.
        String requiredTextBinding = (dirtyFlags & 64) != 0 ? textBinding : null;
        String constBinding = (dirtyFlags & 14) != 0 ? (z ? shortName : requiredTextBinding) : null;


        // Layout adapters skip passes triggered only by setSelectedFlag, since none of them reads
        // the flag.
        if ((dirtyFlags & 10) != 0) {
            MagnitudeModelsKt.setLayoutWidth(yesRadio, questionModel);
            MagnitudeModelsKt.setLayoutWidth(noRadio, questionModel);
            MagnitudeModelsKt.setRadioOrientation(optionGroup, optionsDisplayType);

            MagnitudeModelsKt.setFontStyle(captionText, questionModel);

            MagnitudeModelsKt.setBottomMargin(frameLayout, questionModel);
        }

        if ((dirtyFlags & 14) != 0){
            BindingAdapters.setText(captionText, constBinding);

        }
        // Runs on every pass, whatever the dirty bits, so the included header is brought up to
        // date with this binding.
        header.executePendingBindings();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0){
                return true;
            }
        }
        // Pending if this mask is nonzero or the header still has work.
        return header.hasPendingBindings();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;

        }

        // The header is invalidated first, so both are dirty when the rebind runs.
        header.invalidateAll();
        requestRebind();

    }

    @Override
    public void setSelectedFlag(Boolean aBoolean) {
        this.selectedFlag = aBoolean;
        synchronized (this) {
            mDirtyFlags |= 0x4L;

        }
        notifyPropertyChanged(11);
        super.requestRebind();

    }

    @Override
    public void setQuestion(QuestionModel questionModel) {
        this.question = questionModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;

        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
