/*
 * Shows a QuestionModel's title in textOne inside a layout whose root FrameLayout this class keeps
 * as contentFrame. setQuestion stores the model and sets bit 1, and invalidateAll sets bit 2.
 * executeBindings picks the plain title or, for a required question, the title passed through
 * AppUtils.concatChar with '*'. It then applies the model's font style to textOne and its bottom
 * margin to contentFrame.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BindingAdapters;
import app.util.AppUtils;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

public class QuestionFlowBinding2 extends QuestionFlowBinding {

    public static final SparseIntArray viewIndexMap;
    /**
     * Slot 0 of the bindings array. QuestionFlowBinding's constructor does not take it, so it is
     * assigned here after super.
     */
    public final FrameLayout contentFrame;
    public long mDirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ct_2_constLay, 2);
        viewIndexMap.put(R.id.ct_2_flow_layout, 3);
    }

    private QuestionFlowBinding2(DataBindingComponent bindingComponent, View $root, Object[] bindings) {
        super(bindingComponent, $root, 0, (ConstraintLayout) bindings[2], (FlowLayout) bindings[3], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.textOne.setTag((Object) null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag((Object) null);
        $root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public QuestionFlowBinding2(DataBindingComponent bindingComponent, View $root) {
        // 4 slots: the root at 0, a text view at 1, and the two mapped ids at 2 and 3.
        this(bindingComponent, $root, ViewDataBinding.mapBindings(bindingComponent, $root, 4, null, viewIndexMap));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        QuestionModel questionModel = this.mQuestion;
        String tvQuestionSetQuestionText = null;
        String questionTitle = null;
        String concatChar = null;
        boolean isRet = false;
        // Bits 1 (new question) and 2 (full rebind) lead to the same work. Bits 4 and 8 below are
        // only ever added to the local copy, never to mDirtyFlags.
        if ((dirtyFlags & 3) != 0) {
            if (questionModel != null) {
                isRet = questionModel.getRequired();
            }
            long j2 = dirtyFlags & 3;
            if (j2 != 0) {
                // Bit 8: title with required marker, bit 4: plain title.
                if (isRet) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }
        // Example: for a required question the bits go from 1 to 9, so the title is read and
        // concatChar is called. For one that is not required they go from 1 to 5, so the title is
        // read and concatChar is skipped. With a null model isRet stays false, so the text becomes
        // null.
        if ((dirtyFlags & 12) != 0) {
            if (questionModel != null) {
                questionTitle = questionModel.getQuestionTitle();
            }
            if ((dirtyFlags & 8) != 0) {
                concatChar = AppUtils.concatChar(questionTitle, '*');
            }
        }
        long j4 = dirtyFlags & 3;
        if (j4 != 0) {
            if (isRet) {
                tvQuestionSetQuestionText = concatChar;
            } else {
                tvQuestionSetQuestionText = questionTitle;
            }
        }
        if (j4 != 0) {
            BindingAdapters.setTextIfChanged(this.textOne, tvQuestionSetQuestionText);
            // These two helpers receive the model even when it is null, as on the first pass from
            // the constructor.
            MagnitudeModelsKt.setFontStyle(this.textOne, questionModel);
            MagnitudeModelsKt.setBottomMargin(this.contentFrame, questionModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel question) {
        this.mQuestion = question;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
