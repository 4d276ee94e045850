/*
 * Shows a question's title on a label, adding an asterisk when the question is required, and
 * applies the question's font style and bottom margin. setQuestion stores the model and a dirty
 * bit; executeBindings later derives the required state, builds the label text and writes all
 * three view properties in one step. The other mapped views carry no bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

public class QuestionTitleBinding2 extends QuestionTextBinding4 {

    public static final SparseIntArray viewsWithIds;
    /**
     * The FrameLayout at slot 0, which receives the bottom margin.
     */
    public final FrameLayout root2;
    public long dirtyFlags;

    static {
        // Slots 2 to 4 hold the views without binding expressions; slot 1 is the label.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ct_23_constLay, 2);
        viewsWithIds.put(R.id.ct_23_constView, 3);
        viewsWithIds.put(R.id.ct_23_imgGraphicImage, 4);
    }

    public QuestionTitleBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null,
                viewsWithIds));
    }

    // The views are mapped once and handed over by their binding index.
    private QuestionTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[2],
                (ConstraintLayout) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[1]
        );
        // All bits are set only until invalidateAll narrows them to bit 2.
        this.dirtyFlags = -1;
        // Clearing the tags the layout uses for binding lookup leaves these views' tags free.
        this.label.setTag(null);
        this.root2 = (FrameLayout) bindings[0];
        this.root2.setTag(null);
        // Tagging the root with this binding lets the library find the binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit; bit 1 marks a new question.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock keeps a concurrent setQuestion from being lost;
            // it just marks the next pass.
            this.dirtyFlags = 0;
        }
        QuestionModel question = this.question;
        boolean required = false;
        String labelText = null;
        String requiredTitle = null;
        String questionTitle = null;
        // A null question leaves required false, so it is treated as not required.
        if ((dirtyFlags & 3) != 0 && question != null) {
            required = question.getRequired();
        }
        // Local bits: 8 for required, 4 for not; exactly one is added whenever mask 3 matches.
        if ((dirtyFlags & 3) != 0) {
            if (required) {
                dirtyFlags |= 8;
            } else {
                dirtyFlags |= 4;
            }
        }
        // The title is read in both cases, and the starred form is built only when bit 8 is set.
        if ((dirtyFlags & 12) != 0) {
            questionTitle = question == null ? null : question.getQuestionTitle();
            if ((dirtyFlags & 8) != 0) {
                requiredTitle = questionTitle + '*';
            }
            labelText = requiredTitle;
        }
        // Example: title Weight on a required question gives Weight*, a question that is not
        // required gives Weight, and a null question writes null while the style and margin
        // helpers receive null.
        if ((dirtyFlags & 3) != 0) {
            if (required) {
                questionTitle = labelText;
            }
            TextViewBindingAdapter.setText(this.label, questionTitle);
            MagnitudeModelsKt.setFontStyle(this.label, question);
            MagnitudeModelsKt.setBottomMargin(this.root2, question);
        }
    }

    @Override
    public void setQuestion(QuestionModel questionModel) {
        this.question = questionModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
}
