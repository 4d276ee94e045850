/*
 * Holds typed references to a section question's title, content layout and option list, plus the
 * MobiSectionQuestion they display. Subclasses implement setQuestion, which decides how the
 * sectionQuestion field and the views are updated.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.MobiSectionQuestion;

public abstract class SectionQuestionBinding extends BaseDataBinding {

    public final ConstraintLayout contentLayout;

    public final RecyclerView optionList;

    public final AppCompatTextView titleText;

    public MobiSectionQuestion sectionQuestion;

    /**
     * Parameter order differs from field declaration order: the title comes first, then the
     * content layout, then the option list.
     */
    public SectionQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatTextView titleText, ConstraintLayout contentLayout, RecyclerView optionList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.optionList = optionList;
    }

    public abstract void setQuestion(MobiSectionQuestion question);
}
