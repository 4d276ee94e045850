/*
 * Binds a question card: a label whose text depends on the question model and a Boolean flag, plus
 * an included row layout whose binding is driven together with this one. setQuestion() and
 * setFlag() set bits 2 and 4 and request a rebind; invalidateAll() sets bit 8 and invalidates the
 * included row as well. executeBindings() turns those input bits into derived bits 0x10 to 0x80
 * that record which branch of the label choice applies, then sets the label, applies font style
 * and bottom margin from the model, and finally runs the included row's bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;

public class CtQuestionBinding extends QuestionEditBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public final FrameLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll() then replaces it with the
     * full-refresh bit 8.
     */
    public long mDirtyFlags = -1;

    static {
        // Sized to the 8 binding slots; setIncludes() records that the view at slot 1 contains an
        // included layout whose binding lands in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1,
                new String[]{"advance_ct_row_remove"},
                new int[]{3},
                new int[]{R.layout.advance_ct_row_remove});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ct_3_lnrEditText, 4);
        sViewsWithIds.put(R.id.ct_3_edtText, 5);
        sViewsWithIds.put(R.id.ct_3_lnrQrCode, 6);
        sViewsWithIds.put(R.id.ct_3_btnQrCode, 7);
    }

    public CtQuestionBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private CtQuestionBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (AdvanceCtRowRemoveBinding) bindings[3], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[1], (AppCompatEditText) bindings[5], (ConstraintLayout) bindings[4], (LinearLayout) bindings[6], (AppCompatTextView) bindings[2]);

        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        boolean flag;
        boolean required;
        long mDirtyFlags;
        QuestionModel questionModel;
        String shortName;
        String questionTitle;
        String requiredTitle;
        Boolean flagValue;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        questionModel = this.question;
        flagValue = this.flag;
        required = false;
        if ((mDirtyFlags & 0xeL) != 0L) {
            // safeUnbox() turns a null flag into false, so an unset flag behaves like false. Bit
            // 0x80 then records a true flag and 0x40 a false one.
            flag = safeUnbox(flagValue);
            if ((mDirtyFlags & 0xeL) != 0L) {
                if (flag)
                    mDirtyFlags |= (long) 0x80L;
                else
                    mDirtyFlags |= (long) 0x40L;
            }
        } else
            flag = false;

        // Only a false flag needs the required state, where 0x20 marks a required question and
        // 0x10 one that is not; only a true flag reads the short name.
        if ((mDirtyFlags & 0xc0L) != 0L) {
            if ((mDirtyFlags & 0x40L) != 0L) {
                if (questionModel != null)
                    required = questionModel.getRequired();

                if ((mDirtyFlags & 0x40L) != 0L) {
                    if (required)
                        mDirtyFlags |= (long) 0x20L;
                    else
                        mDirtyFlags |= (long) 0x10L;
                }

            }
            if ((mDirtyFlags & 0x80L) != 0L && questionModel != null)
                shortName = questionModel.getShortName();
            else
                shortName = null;

        } else
            shortName = null;

        // The title is read for either required state, but the marked title is built only for a
        // required question.
        if ((mDirtyFlags & 0x30L) != 0L) {
            if (questionModel != null)
                questionTitle = questionModel.getQuestionTitle();
            else
                questionTitle = null;

            if ((mDirtyFlags & 0x20L) != 0L)
                requiredTitle = AppUtils.concatChar(questionTitle, (char) 0x002a);
            else
                requiredTitle = null;

        } else {
            questionTitle = null;
            requiredTitle = null;
        }

        // Required questions show the title with a trailing mark.
        if ((mDirtyFlags & 0x40L) != 0L) {
            if (required)
                questionTitle = requiredTitle;
        } else
            questionTitle = null;

        // A set flag shows the short name instead of the title.
        if ((mDirtyFlags & 0xeL) != 0L) {
            // Example: a required question titled T with flag false yields bits 2, 0x40 and 0x20,
            // so the label becomes T with the mark appended; the same question with flag true
            // yields 0x80, and the label shows getShortName() instead.
            if (!flag)
                shortName = questionTitle;
        } else
            shortName = null;

        if ((mDirtyFlags & 0xeL) != 0L)
            TextViewBindingAdapter.setText(this.labelText, shortName);

        // Mask 0xa is a new question or a full refresh; a flag-only change (bit 4) leaves font
        // style and bottom margin as they were.
        if ((mDirtyFlags & 0xaL) != 0L) {
            MagnitudeModelsKt.setFontStyle(this.labelText, questionModel);
            MagnitudeModelsKt.setBottomMargin(this.mboundView0, questionModel);
        }
        // Runs on every pass, even when no own bit was set, so pending work in the included row is
        // flushed together with this binding.
        executeBindingsOn(this.includedRow);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean flag = this.mDirtyFlags != 0L;
            if (flag)
                return true;
        }
        // Pending work in the included row counts too, so a caller waiting on this binding also
        // waits for the row.
        return this.includedRow.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        // The included row is invalidated before this binding requests its own rebind, so the next
        // pass finds work in both.
        this.includedRow.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized (this) {
            this.mDirtyFlags |= (long) 4;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel questionModel) {
        this.question = questionModel;
        synchronized (this) {
            this.mDirtyFlags |= (long) 2;
        }
        this.notifyPropertyChanged(12);
        super.requestRebind();
    }
}
