/*
 * Concrete binding for a question row whose title sits above a flow layout of options. setQuestion
 * stores the model and marks bit 1 dirty, and invalidateAll marks bit 2. executeBindings reads and
 * clears the flags under a lock, then sets the title text, adding '*' when the question is
 * required. It also applies font style and bottom margin from the model. Bits 4 and 8 are derived
 * inside a single pass only, to choose between the plain and the starred title.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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
 * FlowLayout Question
 */
public class QuestionFlowBinding4 extends QuestionFlowBinding3 {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root frame, and slot 1 is not listed here, so mapBindings fills it from a
        // binding tag in the layout. Slots 2 to 6 come from these ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_17_constLay, 2);
        sViewsWithIds.put(R.id.ct_17_flow_layout, 3);
        sViewsWithIds.put(R.id.ct_17_constView, 4);
        sViewsWithIds.put(R.id.ct_17_txtTitle, 5);
        sViewsWithIds.put(R.id.ct_17_imgSelect, 6);
    }

    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout frameRoot;

    public QuestionFlowBinding4(@NonNull DataBindingComponent bindingComponent,
                                @NonNull View root) {
        // Seven slots: the root, the tagged slot 1 and the five listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private QuestionFlowBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4], (FlowLayout) bindings[3],
                (AppCompatButton) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[5]);
        // The title view is written by executeBindings, and its mapping tag is cleared once
        // mapping is done.
        this.titleText.setTag(null);
        this.frameRoot = (FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared in one synchronized step. A setQuestion arriving
            // after this point sets bit 1 again and triggers a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once into a local, so the whole pass works on one value even if
        // setQuestion replaces the field meanwhile.
        QuestionModel localQuestion = this.question;
        boolean localBooleanRequired = false;
        // Bit 1 comes from setQuestion and bit 2 from invalidateAll(). Either one means the title must be
        // rebuilt.
        long flag = dirtyFlags & 3L;
        if (flag != 0L) {
            // isLocalQuestionNull holds true when the question is present. A null question
            // therefore gives localBooleanRequired false without getRequired() being called.
            boolean isLocalQuestionNull = (localQuestion != null);
            localBooleanRequired = isLocalQuestionNull && localQuestion.getRequired();
            if (flag != 0L) {
                // Bit 8 marks required and bit 4 not required, so exactly one of them is added
                // whenever bit 1 or 2 was set.
                dirtyFlags |= localBooleanRequired ? 8L : 4L;
            }
        }
        // 0xc masks bits 4 and 8, so this is non-zero whenever the branch above ran.
        long requiredFlag = 0xcL & dirtyFlags;
        String localCharSequence = null;
        String localCharSequenceRequired = null;
        if (requiredFlag != 0L) {
            localCharSequence = (localQuestion != null) ? localQuestion.getQuestionTitle() : null;
            if ((dirtyFlags & 8L) != 0L) {
                // The starred string is built only when bit 8 is set. For example, a required
                // question titled Name gives Name*.
                localCharSequenceRequired = localCharSequence + '*';
            }
        }
        String questionTitle = null;
        if ((flag) != 0L) {
            // Required picks the starred string, otherwise the plain title. With no question both
            // are null, so the title view is cleared.
            questionTitle = localBooleanRequired ? localCharSequenceRequired : localCharSequence;
        }
        if ((flag) != 0L) {
            // Font style and bottom margin are reapplied with the same model on every pass that
            // rebuilds the title, even when the model is null.
            TextViewBindingAdapter.setText(this.titleText, questionTitle);
            MagnitudeModelsKt.setFontStyle(this.titleText, localQuestion);
            MagnitudeModelsKt.setBottomMargin(this.frameRoot, localQuestion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 replaces any earlier flags, including a pending bit 1. The next pass still
            // rebuilds the title because it tests bits 1 and 2 together.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable QuestionModel question) {
        this.question = question;
        synchronized (this) {
            // Bit 1 is ORed in under the same lock that executeBindings() uses, so the update is not lost while
            // a pass is clearing the flags.
            this.dirtyFlags |= 1L;
        }
        // Sends a property-change notification for id 12 to any observers before asking for a
        // rebind.
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }

}
