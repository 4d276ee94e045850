/*
 * Binds a question, an answer string and one option model to a single radio button that is the
 * layout's root. Each setter stores its value and a dirty bit and requests a rebind.
 * executeBindings applies only the outputs whose inputs changed: the option name as text, the
 * layout width from the question, and the option image from the option and answer together.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.MagnitudeModelsKt;
import com.talvatec.data.QuestionModel;
import com.talvatec.data.QuestionOptionsModel;

public class OptionRadioBinding extends QuestionAnswerBinding {

    /**
     * Pending-change bits under this object's lock: 1 question, 2 answer, 4 options, 8 full
     * refresh.
     */
    public long dirtyFlags;

    public OptionRadioBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has one slot and no id map, so slot 0, the root itself, is the radio button.
        super(bindingComponent, root, 0,
                (AppCompatRadioButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null,
                        null)[0]);
        // All bits are set only until invalidateAll narrows them to bit 8.
        this.dirtyFlags = -1;
        this.ctRowRadioBtn.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone reaches every branch, because the masks 12, 9 and 14 each contain it.
            this.dirtyFlags = 8;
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
            // Copying and clearing under the lock keeps a concurrent setter from being lost; it
            // just marks the next pass.
            this.dirtyFlags = 0;
        }
        String optionName = null;
        QuestionModel question = this.question;
        String str = this.answer;
        QuestionOptionsModel options = this.options;
        // Mask 12 already implies mask 14, so the name is read only on an options change or full
        // refresh; null options leave it null.
        if ((dirtyFlags & 14) != 0 && (dirtyFlags & 12) != 0 && options != null) {
            optionName = options.getOptionName();
        }
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.ctRowRadioBtn, optionName);
        }
        // Mask 9 is question plus full refresh, since the width depends on the question only.
        if ((dirtyFlags & 9) != 0) {
            MagnitudeModelsKt.setLayoutWidth(this.ctRowRadioBtn, question);
        }
        // The image depends on options and answer; for example, setAnswer alone sets bit 2, so
        // this is the only call that reruns.
        if ((dirtyFlags & 14) != 0) {
            MagnitudeModelsKt.setOptionImage(this.ctRowRadioBtn, options, str);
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

    @Override
    public void setAnswer(String str) {
        this.answer = str;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // Each setter tells observers through its own library property id before scheduling a
        // rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setOptions(QuestionOptionsModel questionOptionsModel) {
        this.options = questionOptionsModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
}
