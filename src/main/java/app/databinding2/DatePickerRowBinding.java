/*
 * Binds a QuestionModel to a date-picker row. The question's title goes into a text view, and when
 * the question is required the title is first passed through AppUtils.concatChar. The question
 * also drives font style and bottom margin through MagnitudeModelsKt helpers. setQuestion() and
 * invalidateAll() set dirty bits and request a rebind. executeBindings() takes the bits under the
 * lock, derives a required bit, builds the title in three guarded steps and then writes all
 * outputs together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;

/**
 * Flag bits: 0x1 question, 0x2 set by invalidateAll(). executeBindings() adds 0x8 when required and 0x4 when not. Every
 * output depends on the question alone, so all three are applied together.
 */
public class DatePickerRowBinding extends QuestionDateBinding  {


    /**
     * Slots for the views with ids: the constraint layout, the date picker and the date field.
     * Slot 1 is the title view and slot 0 the root.
     */
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final FrameLayout rootFrameLayout;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_8_constLay, 2);
        sViewsWithIds.put(R.id.ct_8_datePicker, 4);
        sViewsWithIds.put(R.id.ct_8_txtDate, 3);
    }

    public DatePickerRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DatePickerRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed as an AppCompatEditText and slot 1 as an AppCompatTextView; the order
        // must match the base constructor.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2],(DatePicker) bindings[4],(AppCompatEditText) bindings[3],(AppCompatTextView) bindings[1]);
        // Tags are cleared only on the title view and the root, the two views executeBindings()
        // writes to.
        this.dateText.setTag(null);
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bindTitle = null;
        // This false is the default when the question is null, so a null question counts as not
        // required.
        boolean isRequiredBind = false;
        QuestionModel questionBind = this.question;
        java.lang.String questionTitleBindQuestionBindQuestionTitleTempType;
        java.lang.String requiredTitleBind;

        if ((dirtyFlags & 0x3L) != 0) {



            if (questionBind != null) {
                // read question.required
                isRequiredBind = questionBind.getRequired();
            }
            // Example: required true adds 0x8 and required false adds 0x4. Either way, the 0xc
            // test below passes whenever the 0x3 test did.
            dirtyFlags = (dirtyFlags | (isRequiredBind ? 0x8L : 0x4L));
        }
        if ((dirtyFlags & 0xcL) != 0) {



            if (questionBind != null) {
                // read question.questionTitle
                questionTitleBindQuestionBindQuestionTitleTempType = questionBind.getQuestionTitle();
            } else {
                // A null question is never required, so it ends with a null title and no
                // concatChar call.
                questionTitleBindQuestionBindQuestionTitleTempType = null;
            }
            // required questions get a trailing asterisk
            requiredTitleBind = (dirtyFlags & 0x8L) != 0 ? AppUtils.concatChar(questionTitleBindQuestionBindQuestionTitleTempType, '*') : null;
        } else {
            questionTitleBindQuestionBindQuestionTitleTempType = null;
            requiredTitleBind = null;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a title "Date" that is not required is shown unchanged; if required, the
            // value returned by AppUtils.concatChar("Date", '*') is shown.
            bindTitle = isRequiredBind ? requiredTitleBind : questionTitleBindQuestionBindQuestionTitleTempType;
        }
        // This shares the 0x3 guard with the title step, so text, font style and margin are
        // applied together. The helpers receive the question even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, bindTitle);
            MagnitudeModelsKt.setFontStyle(this.dateText, questionBind);
            MagnitudeModelsKt.setBottomMargin(this.rootFrameLayout, questionBind);
        }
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
    public
    void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 alone passes every 0x3 test, so a full bind follows.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setQuestion(@Nullable QuestionModel question) {
        // The model is stored before 0x1 is raised, so the scheduled pass reads it;
        // notifyPropertyChanged(12) informs listeners.
        this.question = question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


}
