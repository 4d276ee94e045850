/*
 * Holds a question row whose options sit in a FlowLayout, plus a select button and a title, and
 * leaves setQuestion to a subclass. The content layout and the FlowLayout are each kept under a
 * descriptive name and a ct17-prefixed name that refer to the same objects.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.app.magnitudegoldkotlin.utils.FlowLayout;
import com.talvatec.data.QuestionModel;

public abstract class QuestionFlowBinding3 extends BaseDataBinding {

    public final AppCompatButton ct17ImgSelect;
    public final FlowLayout flowLayout;
    public final FlowLayout ct17FlowLayout;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout ct17ConstView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;
    public QuestionModel question;


    /**
     * rootLayout is the first ConstraintLayout argument and contentLayout the second; swapping
     * them compiles but swaps the fields.
     */
    public QuestionFlowBinding3(Object component, View v, int fieldCount, ConstraintLayout layout1, ConstraintLayout layout2, FlowLayout flowLayout, AppCompatButton appCompatButton, AppCompatTextView textView1, AppCompatTextView textView2) {
        super(component, v, fieldCount);
        this.rootLayout = layout1;
        this.contentLayout = layout2;
        this.ct17ConstView = layout2;
        this.flowLayout = flowLayout;
        this.ct17FlowLayout = flowLayout;
        this.ct17ImgSelect = appCompatButton;
        this.titleText = textView1;
    }

    public abstract void setQuestion(QuestionModel question);
}
