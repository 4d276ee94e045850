/*
 * Binds a time question row. setQuestion stores the model and sets bit 1, invalidateAll() sets bit
 * 2, and each schedules a rebind. On a pass where either bit is set, executeBindings() adds bit 8
 * for a required question or bit 4 otherwise. It reads the title, appends '*' when the question is
 * required, then writes the label and applies the question's font style and bottom margin.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

public class QuestionTimeBinding2 extends QuestionTimeBinding {
    /**
     * Slot 0, the outer frame, and slot 1, the label, are not listed here. The ids map to slots 2,
     * 4 and 3 in the order written.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ct_9_constLay, 2);
        viewIds.put(R.id.ct_9_timePicker, 4);
        viewIds.put(R.id.ct_9_txtTime, 3);
    }

    public final FrameLayout rootLayout6;
    public long dirtyFlags;

    public QuestionTimeBinding2(DataBindingComponent bindingComponent, View root) {
        // 5 slots, numbered 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    // The layout's views are mapped once and shared by all constructor arguments
    private QuestionTimeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in superclass order: slots 2, 4, 1 and 3.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (TimePicker) bindings[4], (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[3]);
        this.dirtyFlags = -1L;
        this.labelText.setTag(null);
        this.rootLayout6 = (FrameLayout) bindings[0];
        this.rootLayout6.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String labelText_value;
        synchronized (this) {
            // Bits added below go only to this local copy, never back to the field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionModel question = this.question;
        boolean questionRequired = false;
        // Bit 1 is set by setQuestion and bit 2 by invalidateAll(). Mask 3 matches either.
        long dirtyFlags2 = dirtyFlags & 3;
        String questionModel_concatCharQuestionTitleCQuestionModelGetRequiredStar = null;
        if (dirtyFlags2 != 0) {
            // A null question is treated as not required.
            questionRequired = question != null ? question.getRequired() : false;
            if (dirtyFlags2 != 0) {
                if (questionRequired) {
                    // 8 selects the title with '*' and 4 the bare title.
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
        }
        String questionModel_questionTitle = null;
        // 12 is 4 | 8, so the title is read on both branches.
        if ((dirtyFlags & 12) != 0) {
            questionModel_questionTitle = question != null ? question.getQuestionTitle() : null;
            if ((dirtyFlags & 8) != 0) {
                questionModel_concatCharQuestionTitleCQuestionModelGetRequiredStar = questionModel_questionTitle + '*';
            }
        }
        // Required questions get a '*' after the title
        if ((dirtyFlags & 3) != 0) {
            // Example: for a required question titled Start, the flags go 1, then 1 | 8, the title
            // is Start and the label becomes Start*. For a question that is not required, bit 4 is
            // set and the label is Start.
            if (questionRequired) {
                labelText_value = questionModel_concatCharQuestionTitleCQuestionModelGetRequiredStar;
            } else {
                labelText_value = questionModel_questionTitle;
            }
        } else {
            labelText_value = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.labelText, labelText_value);
            // The font style and margin are reapplied together with the label on every pass that
            // has an input bit set. The question is passed as it is, even when null.
            MagnitudeModelsKt.setFontStyle(this.labelText, question);
            MagnitudeModelsKt.setBottomMargin(this.rootLayout6, question);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 falls within mask 3, so the next pass redoes the label, style and margin.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel Question) {
        this.question = Question;
        synchronized (this) {
            // Marks the label, style and margin for the next pass.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
