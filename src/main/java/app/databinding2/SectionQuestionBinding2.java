/*
 * Abstract binding for a section of questions: a heading text, its layout, and a RecyclerView for
 * the section's items. A subclass implements setSectionQuestion to fill them from a
 * SectionQuestion. mSectionQuestion is public, and this class does not write it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionQuestion;

public abstract class SectionQuestionBinding2 extends BaseDataBinding {

    @NonNull
    public final AppCompatTextView textSection;

    @NonNull
    public final ConstraintLayout layoutSection;

    @NonNull
    public final RecyclerView recyclerSection;

    public SectionQuestion mSectionQuestion;

    /**
     * Each field takes the argument of the same name. _root and the field count go only to the
     * base class.
     */
    public SectionQuestionBinding2(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView textSection, ConstraintLayout layoutSection, RecyclerView recyclerSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textSection = textSection;
        this.layoutSection = layoutSection;
        this.recyclerSection = recyclerSection;
    }

    public abstract void setSectionQuestion(SectionQuestion sectionQuestion);

}
