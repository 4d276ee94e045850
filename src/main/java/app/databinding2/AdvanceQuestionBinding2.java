/*
 * Binds a question model and a checked flag to a labelled answer row that embeds a nested row
 * binding. Setters store a value, set a dirty bit and request a rebind. executeBindings later
 * takes and clears the bits under the lock and pushes only the affected values into the views. The
 * label shows the question's short name when checked, and otherwise the question title with an
 * asterisk added when the question is required. Invalidation, the pending check and each pass are
 * also forwarded to the nested row.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

public class AdvanceQuestionBinding2 extends QuestionEditBinding6 {

    /**
     * The view at binding index 1 contains the advance_ct_row_remove layout, whose binding lands
     * in slot 3; the size 6 matches the slot count given to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the two layout ids that carry no binding expression to slots 4 and 5 so mapBindings can
     * place them.
     */
    public static final SparseIntArray viewsWithIds;
    public final FrameLayout root;
    /**
     * Pending-change bits, read and written under this object's lock: 2 for question, 4 for
     * checked, 8 for full refresh; executeBindings adds 16 to 128 to its local copy only.
     */
    public long dirtyFlags;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(1,
                new String[]{"advance_ct_row_remove"},
                new int[]{3},
                new int[]{R.layout.advance_ct_row_remove});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ct_13_constEditText, 4);
        viewsWithIds.put(R.id.ct_13_edtText, 5);
    }

    public AdvanceQuestionBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6,
                includedLayouts, viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private AdvanceQuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AdvanceCtRowRemoveBinding) bindings[3],
                (ConstraintLayout) bindings[4],
                (ConstraintLayout) bindings[1],
                (AppCompatEditText) bindings[5],
                (AppCompatTextView) bindings[2]
        );
        // All bits are set only until invalidateAll narrows them to the full-refresh bit.
        this.dirtyFlags = -1;
        this.answerLayout.setTag(null);
        this.hintText.setTag(null);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone is enough, because the masks 14 and 10 used in executeBindings both
            // contain it.
            this.dirtyFlags = 8;
        }
        // The nested row is invalidated as well, so its next pass refreshes everything too.
        this.inputRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested row counts as pending here.
        return this.inputRow.hasPendingBindings();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter running meanwhile marks its
            // bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel question = this.question;
        Boolean checkedValue = this.checked;
        boolean required = false;
        boolean checked;
        // Flags 64/128 mark checked false/true, flags 16/32 mark required false/true.
        if ((dirtyFlags & 14) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset checked value behaves like
            // unchecked.
            checked = ViewDataBinding.safeUnbox(checkedValue);
            if (checked) {
                dirtyFlags |= 128;
            } else {
                dirtyFlags |= 64;
            }
        } else {
            checked = false;
        }
        String shortName;
        // Exactly one of 64 and 128 is set here, so the required lookup runs only when unchecked
        // and the short name is read only when checked.
        if ((dirtyFlags & 192) != 0) {
            if ((dirtyFlags & 64) != 0) {
                if (question != null) {
                    required = question.getRequired();
                }
                if (required) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 128) != 0 && question != null) {
                shortName = question.getShortName();
            } else {
                shortName = null;
            }
        } else {
            shortName = null;
        }
        String questionTitle;
        String requiredTitle;
        if ((dirtyFlags & 48) != 0) {
            questionTitle = question == null ? null : question.getQuestionTitle();
            // Example: a title of Weight on a required question gives Weight* here.
            requiredTitle = (dirtyFlags & 32) != 0 ? questionTitle + '*' : null;
        } else {
            questionTitle = null;
            requiredTitle = null;
        }
        // Unchecked and required takes the starred title, unchecked and not required keeps the
        // plain title, and checked drops the title because the short name is shown instead.
        if ((dirtyFlags & 64) != 0) {
            if (required) {
                questionTitle = requiredTitle;
            }
        } else {
            questionTitle = null;
        }
        if ((dirtyFlags & 14) != 0) {
            // Example: checked true shows the short name; checked false or null with a required
            // question titled Weight shows Weight*.
            String labelText = checked ? shortName : questionTitle;
            TextViewBindingAdapter.setText(this.hintText, labelText);
        }
        // Font style and bottom margin depend only on the question, so a change to checked alone
        // does not rerun them.
        if ((dirtyFlags & 10) != 0) {
            MagnitudeModelsKt.setFontStyle(this.hintText, question);
            MagnitudeModelsKt.setBottomMargin(this.root, question);
        }
        // Flushing the nested row here keeps it in step with this row within the same pass.
        this.inputRow.executePendingBindings();
    }

    @Override
    public void setQuestion(QuestionModel questionModel) {
        this.question = questionModel;
        synchronized (this) {
            // Bit 2 drives every question-dependent branch; observers are then told of the change
            // through the library's property id.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean bool) {
        this.checked = bool;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
