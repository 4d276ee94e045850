/*
 * Binds a question title row: a FrameLayout root holding a FlowLayout and a title text.
 * setQuestion and invalidateAll each set a dirty bit and request a rebind. executeBindings then
 * derives the title from the QuestionModel, adding '*' for required questions, and applies the
 * width, font and margin adapters from MagnitudeModelsKt. Dirty bits 1 (question) and 2 (all) are
 * inputs; bits 4 and 8 are set inside executeBindings to record which title branch was chosen.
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
import app.util.AppUtils;
import app.binding.BindingAdapters;

public class QuestionBinding3 extends QuestionBinding2 {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit 1 is set by setQuestion and bit 2 by invalidateAll; any nonzero value makes
     * hasPendingBindings true.
     */
    public long mDirtyFlags = -1;

    public final FrameLayout frameLayout;

    static {

        sViewsWithIds = new SparseIntArray();
        // Only slot 3 is looked up by id. Slots 1 and 2, the title and the flow layout, are found
        // through the binding tags that mapBindings reads, which is why their tags are cleared in
        // the constructor.
        sViewsWithIds.put(R.id.ct_1_constLay, 3);

    }

    public QuestionBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private QuestionBinding3(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (ConstraintLayout) objArr[3], (FlowLayout) objArr[2], (AppCompatTextView) objArr[1]);
        this.flowLayout.setTag(null);
        this.titleText.setTag(null);
        this.frameLayout = (FrameLayout) objArr[0];
        this.frameLayout.setTag(null);


        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void executeBindings() {
        long j2;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a setQuestion arriving mid-pass
            // marks a fresh rebind instead of being lost.
            j2 = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean z = false;
        boolean z3 = false;
        QuestionModel questionModel = this.question;
        // Masks bits 1 and 2, so work is done only if the question changed or everything was
        // invalidated.
        long requiredBinding = j2 & 3;

        String concatBinding = null;
        if ( requiredBinding != 0 ) {
            if ( questionModel != null ) {
                z = questionModel.getRequired();
            }
            if ( requiredBinding != 0 ) {
                if ( z ) {
                    z3 = true;
                }
                // bit 8: required question (title gets '*'), bit 4: optional question
                j2 |= z3 ? 0x8 : 0x4;
            }
        }


        // Example: after invalidateAll with an optional question, j2 is 2 and becomes 2|4 = 6.
        // Then 6 & 12 is 4, so the title is read, and 6 & 8 is 0, so no '*' is added and
        // strReqBinding carries the plain title.
        if (( j2 & 12) != 0) {
            String questionTitle = ((questionModel != null) ? questionModel.getQuestionTitle() : null);
            if (( j2 & 8) != 0) {
                concatBinding = AppUtils.concatChar(questionTitle, '*');
            }
        }

        String strReqBinding = (((j2 & 4) == 0) ? null :
                ((questionModel != null) ? questionModel.getQuestionTitle() : null));
        // z still holds the required flag, so required questions take the starred title and others
        // the plain one; with a null question, z stays false and the title is null.
        String strCombine = z ? concatBinding : strReqBinding;
        String titleBinding = (j2 & 3) != 0 ? strCombine : null;






        // The adapters run on the same condition as the title, so a pass with no question change
        // leaves all four views untouched.
        if ((j2 & 3) != 0){
            MagnitudeModelsKt.setLayoutWidth(this.flowLayout,questionModel);
            BindingAdapters.setText(this.titleText, titleBinding);
            MagnitudeModelsKt.setFontStyle(this.titleText,questionModel);
            MagnitudeModelsKt.setBottomMargin(this.frameLayout,questionModel);
        }


    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0){
                return true;
            }
        }
        // This binding has no included layouts, so only its own mask matters.
        return false;
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;

        }

        requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel questionModel) {
        this.question = questionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;

        }
        notifyPropertyChanged(12);
        // The dirty bit is set before the rebind request, so the scheduled pass sees it.
        super.requestRebind();

    }
}
