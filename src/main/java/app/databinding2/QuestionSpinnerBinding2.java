/*
 * Binds a question row that has an included removal header, a label and a spinner. setQuestion and
 * setChecked store their value, set a dirty bit and schedule a rebind. executeBindings() takes the
 * flags and derives bit 64 or 128 from the checked state, then bit 16 or 32 from the question's
 * required flag. It uses these bits to fetch only the strings the chosen label needs. It then
 * writes the label and runs the header's bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

public class QuestionSpinnerBinding2 extends QuestionSpinnerBinding {
    /**
     * 6 slots: 0 the outer frame, 1 the row layout holding the include, 2 the label, 3 the header
     * binding, and 4 and 5 from viewIds.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray viewIds;

    static {
        includedLayouts.setIncludes(1, new String[]{"advance_ct_row_remove"}, new int[]{3}, new int[]{R.layout.advance_ct_row_remove});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ct_21_constView, 4);
        viewIds.put(R.id.ct_21_spinner, 5);
    }

    public final FrameLayout rootLayout5;
    public long dirtyFlags;

    public QuestionSpinnerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    // The layout's views and included bindings are mapped once and shared by all constructor arguments
    private QuestionSpinnerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order. The header binding from slot 3 comes
        // first, then slots 1, 4, 5 and 2.
        super(bindingComponent, root, 1, (AdvanceCtRowRemoveBinding) bindings[3], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[4], (Spinner) bindings[5], (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout5 = (FrameLayout) bindings[0];
        this.rootLayout5.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String labelText_value;
        synchronized (this) {
            // The bits added later in this method go only to this local copy, so they never carry
            // over into the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        QuestionModel question = this.question;
        Boolean checked = this.checked;
        boolean questionRequired = false;
        // Bit 2 comes from setQuestion, bit 4 from setChecked and bit 8 from invalidateAll(). Mask 14 matches
        // any of them.
        long dirtyFlags2 = dirtyFlags & 14;
        boolean checked_boolean_unboxed = false;
        if (dirtyFlags2 != 0) {
            // A null checked value unboxes to false, so an unset state takes the title branch.
            checked_boolean_unboxed = ViewDataBinding.safeUnbox(checked);
            if (dirtyFlags2 != 0) {
                if (checked_boolean_unboxed) {
                    // 128 asks for the short name and 64 for the title path. Exactly one of them
                    // is added whenever an input bit is set.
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
        // 192 is 64 | 128, so this block runs whenever a label source was chosen above.
        if ((dirtyFlags & 192) != 0) {
            if ((dirtyFlags & 64) != 0) {
                if (question != null) {
                    // A null question counts as not required.
                    questionRequired = question.getRequired();
                }
                if (questionRequired) {
                    // 32 asks for the title with '*' and 16 for the bare title. Both are reached
                    // only on the unchecked path.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 128) != 0) {
                if (question != null) {
                    questionModel_shortName = question.getShortName();
                }
            }
        }
        // 48 is 16 | 32, so the title is read on either title branch.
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
            // Example: with checked false and a required question titled Depth, bits 64 and 32 are
            // set, labelText_value2 is Depth* and that is shown. With checked true, the short name
            // is shown instead, even when it is null.
            if (checked_boolean_unboxed) {
                labelText_value = questionModel_shortName;
            } else {
                labelText_value = labelText_value2;
            }
        } else {
            labelText_value = null;
        }
        if ((dirtyFlags & 14) != 0) {
            // Written only when an input bit was set. A pass with no changes leaves the label as
            // it is.
            TextViewBindingAdapter.setText(this.labelText, labelText_value);
        }
        // Runs on every pass, even when this binding had no dirty bits.
        executeBindingsOn(this.questionHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Asked only when this binding's own flags are clear, and outside the lock.
        return this.questionHeader.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 falls within mask 14, so the next pass rebuilds the label from the current
            // question and checked values.
            this.dirtyFlags = 8L;
        }
        this.questionHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public void setChecked(Boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            // Bit 4 alone still rebuilds the whole label, because the checked state chooses
            // between the two sources.
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setQuestion(QuestionModel Question) {
        this.question = Question;
        synchronized (this) {
            // Bit 2 is inside mask 14, so a new question recomputes the label whatever the checked
            // state is.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
