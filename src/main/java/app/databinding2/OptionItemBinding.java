/*
 * Abstract holder for one selectable option row: a ConstraintLayout root, a checkbox and a label,
 * plus the QuestionOptionsModel being shown. Concrete subclasses pass the three views in
 * constructor order and supply setQuestionOptions.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionOptionsModel;

public abstract class OptionItemBinding extends BaseDataBinding {

    public final ConstraintLayout rootLayout;

    public final AppCompatCheckBox checkBox;

    public final AppCompatTextView labelText;

    public QuestionOptionsModel questionOptions;

    public OptionItemBinding(Object obj, View view, int i, ConstraintLayout rootLayout, AppCompatCheckBox checkBox, AppCompatTextView labelText) {
        super(obj, view, i);

        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.labelText = labelText;
    }

    public abstract void setQuestionOptions(QuestionOptionsModel optionsModel);
}
