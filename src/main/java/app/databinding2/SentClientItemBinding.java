/*
 * Binds a QuestionModel to a card row. setQuestion and invalidateAll set a dirtyFlags bit and
 * request a rebind. executeBindings then sets valueText to the question title joined with ": "
 * through AppUtils.concatStrings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

import app.util.AppUtils;
import app.binding.BindingAdapters;

public class SentClientItemBinding extends QuestionCardBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Slots 2 to 4 come from ids; slot 0 is the root and slot 1 valueText, both found by tag.
        viewIdMap.put(R.id.row_sentclient_constraint, 2);
        viewIdMap.put(R.id.row_pelrelin_contactinfo_txtdesc, 3);
        viewIdMap.put(R.id.row_pelrelin_contactinfo_dynemicImages, 4);
    }

    /**
     * -1 until the constructor sets 0x2; bit 0x1 marks a new question.
     */
    public long dirtyFlags = -1;

    public SentClientItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }
    private SentClientItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (CardView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[1]
            , (ConstraintLayout) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.valueText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setQuestion(QuestionModel Question) {
        this.question = Question;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 12 is the property id announced for the question variable.
        notifyPropertyChanged(12);
        super.requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        QuestionModel question = this.question;
        String valueTextTextquestionTitleqstsym = null;
        // Separator placed after the title.
        String qstsym = ": ";
        // 0x3 covers a new question and a full refresh, and either one recomputes the text.
        // Example: title "Contact" is passed as concatStrings("Contact", ": ").
        if ((dirtyFlags & 0x3L) != 0) {
            if(question != null) {
                valueTextTextquestionTitleqstsym = question.getQuestionTitle();
            }
            // Runs even for a null question, so concatStrings receives a null title together with
            // ": ".
            valueTextTextquestionTitleqstsym = AppUtils.concatStrings(valueTextTextquestionTitleqstsym,qstsym);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.valueText,valueTextTextquestionTitleqstsym);
        }
    }
}
