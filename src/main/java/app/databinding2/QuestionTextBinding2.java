/*
 * Binds a question row that has an included removal header, a label, a checkbox and an edit field.
 * setQuestion and setChecked store their value, set a dirty bit and schedule a rebind.
 * executeBindings() takes the flags, chooses bit 64 or 128 from the checked state and bit 16 or 32
 * from the required flag, and reads only the strings the chosen label needs. It then writes the
 * label and, when the question changed, reapplies the label's font style and the frame's bottom
 * margin. Finally it runs the header's bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

public class QuestionTextBinding2 extends QuestionCheckBinding {
    /**
     * 7 slots: 0 the outer frame, 1 the row layout holding the include, 2 the label, 3 the header
     * binding, and 4 to 6 from viewIds.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray viewIds;

    static {
        includedLayouts.setIncludes(1, new String[]{"advance_ct_row_remove"}, new int[]{3}, new int[]{R.layout.advance_ct_row_remove});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ct_10_constDetailView, 4);
        viewIds.put(R.id.ct_10_ChkAnonymous, 5);
        viewIds.put(R.id.ct_10_editText, 6);
    }

    public final FrameLayout rootLayout4;
    public long dirtyFlags;

    public QuestionTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    // The layout's views and included bindings are mapped once and shared by all constructor arguments
    private QuestionTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the
        // checkbox from slot 5 comes right after the header binding from slot 3.
        super(bindingComponent, root, 1, (AdvanceCtRowRemoveBinding) bindings[3], (AppCompatCheckBox) bindings[5], (ConstraintLayout) bindings[4], (ConstraintLayout) bindings[1], (AppCompatEditText) bindings[6], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout4 = (FrameLayout) bindings[0];
        this.rootLayout4.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String labelText_value;
        synchronized (this) {
            // Later bits are added only to this local copy, so the field starts the next pass with
            // just the input bits set since now.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionModel question = this.question;
        Boolean checked = this.checked;
        boolean questionRequired = false;
        // Bit 2 is set by setQuestion, bit 4 by setChecked and bit 8 by invalidateAll(). Mask 14 matches any
        // of them.
        long dirtyFlags2 = dirtyFlags & 14;
        boolean checked_boolean_unboxed = false;
        if (dirtyFlags2 != 0) {
            // A null checked value unboxes to false and leads to the title path.
            checked_boolean_unboxed = ViewDataBinding.safeUnbox(checked);
            if (dirtyFlags2 != 0) {
                if (checked_boolean_unboxed) {
                    // 128 selects the short name and 64 the title. One of them is set whenever any
                    // input bit is.
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        }
        String questionModel_shortName = null;
        String labelText_value2 = null;
        String questionModel_concatCharQuestionTitleCQuestionModelGetRequiredStar = null;
        String questionModel_questionTitle = null;
        // 192 is 64 | 128, so this block runs whenever a source was chosen.
        if ((dirtyFlags & 192) != 0) {
            if ((dirtyFlags & 64) != 0) {
                if (question != null) {
                    // Stays false for a null question, which gives the bare title path.
                    questionRequired = question.getRequired();
                }
                if (questionRequired) {
                    dirtyFlags |= 32;
                } else {
                    // 16 means the title is shown as it is, and 32 means it gets a '*'.
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 128) != 0) {
                if (question != null) {
                    questionModel_shortName = question.getShortName();
                }
            }
        }
        // 48 is 16 | 32, so the title is fetched on both title branches.
        if ((dirtyFlags & 48) != 0) {
            if (question != null) {
                questionModel_questionTitle = question.getQuestionTitle();
            }
            if ((dirtyFlags & 32) != 0) {
                // For example, a required question titled Depth gives Depth*.
                questionModel_concatCharQuestionTitleCQuestionModelGetRequiredStar = questionModel_questionTitle + '*';
            }
        }
        if ((dirtyFlags & 64) != 0) {
            if (questionRequired) {
                labelText_value2 = questionModel_concatCharQuestionTitleCQuestionModelGetRequiredStar;
            } else {
                labelText_value2 = questionModel_questionTitle;
            }
        }
        // Checked shows the short name, otherwise the title, marked with '*' when required
        if ((dirtyFlags & 14) != 0) {
            // Example: with checked false and a question that is not required, bits 64 and 16 are
            // set and the plain title is shown. With checked true, bit 128 is set and the short
            // name is shown.
            if (checked_boolean_unboxed) {
                labelText_value = questionModel_shortName;
            } else {
                labelText_value = labelText_value2;
            }
        } else {
            labelText_value = null;
        }
        if ((dirtyFlags & 14) != 0) {
            // Skipped when no input bit was set, so an idle pass leaves the label untouched.
            TextViewBindingAdapter.setText(this.labelText, labelText_value);
        }
        // 10 is 2 | 8. Font style and margin depend only on the question, so they are redone after
        // setQuestion or invalidateAll() but not when only the checked state changed.
        if ((dirtyFlags & 10) != 0) {
            MagnitudeModelsKt.setFontStyle(this.labelText, question);
            MagnitudeModelsKt.setBottomMargin(this.rootLayout4, question);
        }
        // Runs on every pass, whether or not this binding had dirty bits.
        executeBindingsOn(this.questionHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Asked outside the lock, and only when this binding has nothing pending.
        return this.questionHeader.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 lies within both mask 14 and mask 10, so the next pass redoes the label, the font
            // style and the margin.
            this.dirtyFlags = 8L;
        }
        this.questionHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            // Bit 4 is outside mask 10, so a checked change rewrites the label but not the style
            // or margin.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel Question) {
        this.question = Question;
        synchronized (this) {
            // Bit 2 is within masks 14 and 10, so the label, style and margin are all redone.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
