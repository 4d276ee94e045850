/*
 * Abstract binding for a grouped-question block that holds header, footer and count texts, the
 * questions layout and a RecyclerView. A subclass implements setGroupQuestion to fill these views
 * from a GroupQuestionModel. mGroupQuestion is public, and this class does not write it.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.GroupQuestionModel;

public abstract class GroupQuestionBinding extends BaseDataBinding {

    @NonNull
    public final AppCompatTextView textHeader;

    @NonNull
    public final AppCompatTextView textFooter;

    @NonNull
    public final AppCompatTextView textCount;

    @NonNull
    public final ConstraintLayout layoutQuestions;

    @NonNull
    public final RecyclerView recyclerQuestions;

    public GroupQuestionModel mGroupQuestion;

    /**
     * layoutQuestions is filled from the argument named layout. The text fields and the list take
     * the arguments of matching names.
     */
    public GroupQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatTextView textHeader, AppCompatTextView textFooter, AppCompatTextView textCount, ConstraintLayout layout, RecyclerView recyclerQuestions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textHeader = textHeader;
        this.textFooter = textFooter;
        this.textCount = textCount;
        this.layoutQuestions = layout;
        this.recyclerQuestions = recyclerQuestions;
    }

    public abstract void setGroupQuestion(GroupQuestionModel groupQuestion);

}
