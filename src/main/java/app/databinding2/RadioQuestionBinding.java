/*
 * Shows a radio question whose title text, font style and bottom margin follow the QuestionModel
 * set through setQuestion. setQuestion and invalidateAll each set a low bit. executeBindings then
 * copies and clears the flags under the lock and derives extra bits from question.getRequired() to
 * decide whether the title gets an asterisk. The radio buttons, edit text and layouts are only
 * mapped and passed to the parent; no value is bound to them here.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;

public class RadioQuestionBinding extends QuestionFormBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits 0x1 and 0x2 are set from outside. Bits 0x4 and 0x8 are only set on the local copy
     * inside executeBindings, as the not-required and required markers.
     */
    public long dirtyFlags = -1L;

    public final FrameLayout root;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_15_constLay, 2);
        sViewsWithIds.put(R.id.ct_15_constEditText, 3);
        sViewsWithIds.put(R.id.ct_15_radioGroup, 4);
        sViewsWithIds.put(R.id.ct_15_radioBtn_Yes, 5);
        sViewsWithIds.put(R.id.ct_15_radioBtn_No, 6);
        sViewsWithIds.put(R.id.ct_15_edtText, 7);
    }

    public RadioQuestionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private RadioQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 1, the question title, is passed last. Slots 3 and 2 are the two constraint
        // layouts, and slots 7, 6, 5 and 4 are the edit text, the No and Yes buttons and the radio
        // group.
        super(bindingComponent, root, 0
                , (ConstraintLayout) objects[3], (ConstraintLayout) objects[2]
                , (AppCompatEditText) objects[7], (AppCompatRadioButton) objects[6]
                , (AppCompatRadioButton) objects[5], (RadioGroup) objects[4]
                , (AppCompatTextView) objects[1]);
        this.questionText.setTag(null);
        this.root = (FrameLayout) objects[0];
        this.root.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets 0x2. The 0x3 masks in executeBindings() treat this like a question change, so the first pass
            // binds the title, font and margin.
            dirtyFlags = 0x2L;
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
    public void executeBindings() {
        // The flags are read and zeroed together under the lock. A setQuestion that lands during
        // this pass therefore sets its bit again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once, so the whole pass uses the same question even if setQuestion runs
        // concurrently.
        final QuestionModel question = this.question;
        boolean questionRequired = false;
        String displayedTitle = null;
        String questionTitle;
        String titleWithAsterisk;

        // Example: after setQuestion with a required question, the flags are 0x1. This block adds
        // 0x8, the next block reads the title and builds titleWithAsterisk, and the title view
        // shows it. With a null question, required stays false, 0x4 is set and the text becomes
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (question != null) {
                // read question.required
                questionRequired = question.getRequired();
            }
            if (questionRequired) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }
        if ((dirtyFlags & 0xCL) != 0) {
            if (question != null) {
                questionTitle = question.getQuestionTitle();
            }
            else {
                questionTitle = null;
            }
            // required questions get an asterisk after the title
            titleWithAsterisk = (dirtyFlags & 0x8L) != 0 ? AppUtils.concatChar(questionTitle, '*') : null;
        }
        else {
            questionTitle = null;
            titleWithAsterisk = null;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            displayedTitle = (questionRequired) ? (titleWithAsterisk) : (questionTitle);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.questionText, displayedTitle);
            MagnitudeModelsKt.setFontStyle(this.questionText, question);
            // A null question is passed straight to these helpers as well.
            MagnitudeModelsKt.setBottomMargin(this.root, question);
        }
    }

    @Override
    public void setQuestion(QuestionModel question) {
        // The field is written before the flag is set. notifyPropertyChanged(12) and requestRebind() run outside the lock.
        this.question = question;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
