/*
 * Concrete binding for one option of a question: a checkbox and a label inside a root
 * ConstraintLayout, driven by a QuestionOptionsModel. The constructor maps three slots with no
 * includes or ids (root at 0, label at 1, checkbox at 2) and marks the binding dirty.
 * setQuestionOptions stores the model, sets dirty bit 1 and requests a rebind. executeBindings
 * then takes and clears the flags, reads the model's checked state and name, and passes them to
 * the views through BindingAdapters.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.QuestionOptionsModel;

import app.binding.BindingAdapters;

public class QuestionOptionBinding extends OptionItemBinding {

    // data
    public long dirtyFlags = -1;

    public QuestionOptionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    // the bindings are mapped once and shared by all views
    private QuestionOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0],
                (AppCompatCheckBox) bindings[2],
                (AppCompatTextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.checkBox.setTag(null);
        this.labelText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings()
    {
        long dirtyFlagsLocal = 0;
        boolean questionOptionsCheckBoolean = false;
        String questionOptionsNameStr = null;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            // The flags are copied and cleared under the lock, so a setter call made while binding
            // runs sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = 0;
        }
        QuestionOptionsModel questionOptionsModel = this.questionOptions;

        // Bit 1 comes from setQuestionOptions and bit 2 from invalidateAll, so mask 3 refreshes on
        // either. For example, flags of 2 after construction give 2 & 3 = 2, and the views are
        // set.
        if ((dirtyFlagsLocal & 3) != 0) {
            // With a null model, the views still receive false and a null name rather than being
            // skipped.
            if(questionOptionsModel!=null) {
                questionOptionsCheckBoolean = questionOptionsModel.isChecked();
                questionOptionsNameStr = questionOptionsModel.getOptionName();
            }
        }

        if ((dirtyFlagsLocal & 3) != 0) {
            BindingAdapters.isRefreshing(this.checkBox, questionOptionsCheckBoolean);
            BindingAdapters.setText(this.labelText, questionOptionsNameStr);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setQuestionOptions(@Nullable QuestionOptionsModel questionOptions) {
        this.questionOptions = questionOptions;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
}
