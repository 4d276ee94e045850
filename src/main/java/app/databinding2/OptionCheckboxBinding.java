/*
 * Binds a single checkbox from three inputs: a question option, a text and the question.
 * setQuestion sets bit 0x1, setText 0x2 and setOption 0x4, and each requests a rebind;
 * invalidateAll sets 0x8. executeBindings then checks, for each target, which bits matter. The
 * option name needs an option change or full rebind. The width needs a question change or full
 * rebind. The checkbox image needs option, text or full rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;

public class OptionCheckboxBinding extends QuestionOptionBinding2 {

    public long mDirtyFlags = -1L;

    public OptionCheckboxBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The checkbox is the root itself, so one slot is enough and no ids or includes are
        // mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null,
                null));
    }

    private OptionCheckboxBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatCheckBox) bindings[0]
        );
        // Clears the binding tag left on the checkbox after mapping.
        this.checkBox.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is contained in every guard below (0xe, 0xc, 0x9), so a full rebind refreshes
            // the text, width and image.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setOption(@Nullable com.talvatec.data.QuestionOptionsModel _arg) {
        this.option = _arg;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable java.lang.String _arg) {
        this.text = _arg;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setQuestion(@Nullable com.talvatec.data.QuestionModel _arg) {
        this.question = _arg;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.QuestionModel question = this.question;
        java.lang.String text = this.text;
        com.talvatec.data.QuestionOptionsModel option = this.option;

        java.lang.String optionOptionName = null;

        // Example: after only setText the flags are 0x2. 0x2 & 0xe is non-zero but 0x2 & 0xc is
        // zero, so the option name is not read and only the image call at the end runs.
        if ((dirtyFlags & 0xeL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {
                if (option != null) {
                    // read option.option_name
                    optionOptionName = option.getOptionName();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null option the checkbox text is set to null.
            TextViewBindingAdapter.setText(this.checkBox, optionOptionName);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The width comes from the question alone, so changes to option or text do not re-run
            // it.
            MagnitudeModelsKt.setLayoutWidth(this.checkBox, question);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // This call receives both option and text, so it re-runs when either one, or a full
            // rebind, is flagged.
            MagnitudeModelsKt.setOptionImageCheckbox(this.checkBox, option, text);
        }
    }
}
