/*
 * Binds a QuestionModel to a question-title layout, following the same flow as
 * QuestionFlowBinding2 but with only a text view at slot 1 and one mapped ConstraintLayout at slot
 * 2. setQuestion stores the model and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * turns either bit into new textOne text plus a font style and a bottom margin taken from the
 * model.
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

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

public class QuestionTitleBinding extends QuestionBinding {

    public static final SparseIntArray viewIndexMap;
    /**
     * The root FrameLayout from slot 0, kept here because QuestionBinding's constructor receives
     * only slots 1 and 2.
     */
    public final FrameLayout contentFrame;
    public long mDirtyFlags;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.ct_16_constLay, 2);
    }

    private QuestionTitleBinding(DataBindingComponent bindingComponent, View $root, Object[] bindings) {
        super(bindingComponent, $root, 0, (ConstraintLayout) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.textOne.setTag((Object) null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag((Object) null);
        $root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    public QuestionTitleBinding(DataBindingComponent bindingComponent, View $root) {
        // 3 slots cover indices 0 to 2.
        this(bindingComponent, $root, ViewDataBinding.mapBindings(bindingComponent, $root, 3, null, viewIndexMap));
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
        // Whether the question is required decides which title form is built; a null model counts
        // as not required.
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
        // Reached only on passes that also set bit 4 or 8 above, so the title is read exactly when
        // the text will be rewritten.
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
            // Example: a required question gets concatChar(title, '*'), while one that is not
            // required gets the title as is. A question that is not required and has no title, or
            // a null model, gives null text.
            if (isRet) {
                tvQuestionSetQuestionText = concatChar;
            } else {
                tvQuestionSetQuestionText = questionTitle;
            }
        }
        if (j4 != 0) {
            BindingAdapters.setTextIfChanged(this.textOne, tvQuestionSetQuestionText);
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
        // Written outside the lock; ORing bit 1 keeps a pending full rebind from invalidateAll.
        this.mQuestion = question;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses property id 12, the same id the other setters in this package pass.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
