/*
 * Abstract binding for a repeating feedback-detail row (row_feedbackdetail_repetative). It holds
 * the row's root layout, a RecyclerView of questions and a group title, plus a GroupQuestionModel
 * that a subclass sets through setGroupQuestion. inflate builds the row with the default binding
 * component and returns the binding the library creates for that layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.GroupQuestionModel;
import com.talvatec.hulamin.R;

public abstract class FeedbackDetailBinding3 extends BaseDataBinding {

    public FeedbackDetailBinding3(Object component, @androidx.annotation.NonNull View currentRoot,
                                     int localFieldCount, ConstraintLayout constraintLayout, RecyclerView questionslist, AppCompatTextView groupTitle) {
        super(component, currentRoot, localFieldCount);
        // The ConstraintLayout argument is stored as rootLayout and the questionslist argument as
        // questionsList; only the names differ from the parameters.
        this.rootLayout = constraintLayout;
        this.questionsList = questionslist;
        this.groupTitle = groupTitle;
    }

    public final ConstraintLayout rootLayout;
    public final RecyclerView questionsList;
    public final AppCompatTextView groupTitle;
    public abstract void setGroupQuestion(GroupQuestionModel groupQuestionModel);
    public GroupQuestionModel groupQuestion;

    public static FeedbackDetailBinding3 inflate(LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
                                                boolean attachToRoot)
    {
        return ViewDataBinding.inflateInternal(inflater, R.layout.row_feedbackdetail_repetative, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

}
