/*
 * Binds a free-text question: the question text view shows the question title, with a trailing
 * star for required questions, and the question also sets the text's font style and the root
 * FrameLayout's bottom margin. setQuestion stores the model, sets bit 0x1, notifies observers and
 * requests a rebind. executeBindings reads and clears the bits, derives 0x8 for required or 0x4
 * for not required, and pushes the chosen title.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class QuestionTextBinding extends QuestionInputBinding2 {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_19_constLay, 2);
        sViewsWithIds.put(R.id.ct_19_constEditText, 3);
        sViewsWithIds.put(R.id.ct_19_edtText, 4);
    }
    // views
    public final FrameLayout mboundView0;

    public QuestionTextBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, the question text at 1 found by tag, and the three IDs at 2
        // to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private QuestionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit text (slot 4) and its two containers get no bindings here; only the question
        // text and the root are bound.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[2], (AppCompatEditText) bindings[4]
            , (AppCompatTextView) bindings[1]
            );
        this.questionText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit and is covered by the 0x3 mask, so the first bind after
                // construction pushes the title, font and margin.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuestion(QuestionModel question) {
        this.mQuestion = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        boolean questionGetRequired = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null question, required stays false, so 0x4 is set and the title becomes
            // null.
            if (question != null) {
                // read question.getRequired()
                questionGetRequired = question.getRequired();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (questionGetRequired) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        java.lang.String titleValue = null;
        java.lang.String questionGetQuestionTitle;
        java.lang.String questionGetQuestionTitleStar;
        // 0xc means one of the two derived bits was set, which happens whenever the 0x3 mask
        // matched.
        if ((dirtyFlags & 0xcL) != 0) {
            if (question != null) {
                // read question.getQuestionTitle()
                questionGetQuestionTitle = question.getQuestionTitle();
            }
            else {
                questionGetQuestionTitle = null;
            }
            // required questions show a trailing '*'
            questionGetQuestionTitleStar = (dirtyFlags & 0x8L) != 0 ? questionGetQuestionTitle + '*' : null;
        }
        else {
            questionGetQuestionTitle = null;
            questionGetQuestionTitleStar = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a required question titled Age yields dirtyFlags 0x1 | 0x8 = 0x9 and shows
            // Age*; if it is not required it shows Age.
            titleValue = questionGetRequired ? questionGetQuestionTitleStar : questionGetQuestionTitle;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.questionText, titleValue);
            // The font and margin helpers receive the question as it is, including null.
            MagnitudeModelsKt.setFontStyle(this.questionText, question);
            MagnitudeModelsKt.setBottomMargin(this.mboundView0, question);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
