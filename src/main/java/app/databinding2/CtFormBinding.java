/*
 * executeBindings consumes dirtyFlags bits set by invalidateAll, setSelected and setQuestion to
 * compute one text value. It then restyles the text and margin from the question and last runs the
 * advance_ct_row_remove binding held in the toolbar field. The selected flag picks the short name
 * when true; otherwise the required flag chooses between the starred title and the bare title.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;
import app.binding.BindingAdapters;

/**
 * Binds a question to submitText, picking the short name or the title by selected, and drives the
 * included toolbar binding.
 */
public class CtFormBinding extends QuestionInputBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray viewIdMap;
    static {
        // Nine slots; the layout in slot 1 (rootLayout) includes advance_ct_row_remove, whose
        // binding fills slot 3, while slot 0 is the root frame and slot 2 submitText.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1
            , new String[] {"advance_ct_row_remove"}
            , new int[] {3}
            , new int[] {R.layout.advance_ct_row_remove});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ct_4_lnrEditText, 4);
        viewIdMap.put(R.id.ct_4_edtText, 5);
        viewIdMap.put(R.id.ct_4_ivReload, 6);
        viewIdMap.put(R.id.ct_4_lnrQrCode, 7);
        viewIdMap.put(R.id.ct_4_btnQrCode, 8);
    }

    public final FrameLayout rootFrame;

    /**
     * -1 until the constructor sets 0x8; afterwards 0x4 marks a new selected value and 0x2 a new
     * question.
     */
    public long dirtyFlags = -1;

    public CtFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, viewIdMap));
    }
    private CtFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AdvanceCtRowRemoveBinding) bindings[3]
            , (AppCompatTextView) bindings[8]
            , (ConstraintLayout) bindings[1]
            , (AppCompatEditText) bindings[5]
            , (AppCompatImageView) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (LinearLayout) bindings[7]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.submitText.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        // Keeps the included row binding in step with a full refresh of this one.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setSelected(Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Property ids differ per variable: 11 for selected, 12 for question.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setQuestion(QuestionModel Question) {
        this.question = Question;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        // Takes a snapshot and clears the shared flags under the lock, so a setter called mid-pass
        // is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel question = this.question;
        Boolean selected = this.selected;
        boolean questionRequired = false;
        boolean safeboolean;
        String questionShortName;
        String questionTitle;
        String concatCharquestionTitle;
        // 0xe matches any of the three inputs; a null selected unboxes to false. True records 0x80
        // (short-name path) and false records 0x40 (title path).
        if ((dirtyFlags & 0xeL) != 0) {
            safeboolean = ViewDataBinding.safeUnbox(selected);
            if(safeboolean) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        else {
            safeboolean = false;
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // The required flag is read only on the title path; a null question counts as
            // optional.
            if ((dirtyFlags & 0x40L) != 0) {
                if (question != null) {
                    questionRequired = question.getRequired();
                }
                if(questionRequired) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x80L) != 0 && question != null) {
                questionShortName = question.getShortName();
            }
            else {
                questionShortName = null;
            }
        }
        else {
            questionShortName = null;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if(question != null) {
                questionTitle = question.getQuestionTitle();
            }
            else {
                questionTitle = null;
            }
            // The starred form through concatChar with '*' is built only for a required question
            // (0x20).
            if((dirtyFlags & 0x20L) != 0) {
                concatCharquestionTitle = AppUtils.concatChar(questionTitle,'*');
            }
            else {
                concatCharquestionTitle = null;
            }
        }
        else {
            questionTitle = null;
            concatCharquestionTitle = null;
        }
        // On the title path an optional question keeps the bare title; on the short-name path the
        // title is cleared because it will not be shown.
        if((dirtyFlags & 0x40L) != 0) {
            if(questionRequired) {
                    questionTitle = concatCharquestionTitle;
            }
        }
        else {
            questionTitle = null;
        }
        // Example: selected true shows getShortName(); selected null or false with required true
        // and title "Qty" shows concatChar("Qty", '*'); with required false it shows "Qty".
        if ((dirtyFlags & 0xeL) != 0) {
            if(!safeboolean) {
                    questionShortName = questionTitle;
            }
        }
        else {
            questionShortName = null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            BindingAdapters.setText(this.submitText,questionShortName);
        }
        // 0xa means a new question (0x2) or a full refresh (0x8); changing selected alone does not
        // restyle the text or the margin.
        if ((dirtyFlags & 0xaL) != 0) {
            MagnitudeModelsKt.setFontStyle(this.submitText, question);
            MagnitudeModelsKt.setBottomMargin(this.rootFrame, question);
        }
        // Runs the included binding's pending work on every pass, even when this binding had no
        // dirty bits.
        executeBindingsOn(this.toolbar);
    }
}
