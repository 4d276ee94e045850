/*
 * Binding for a feedback section row that exposes a title bar, description, question list, icon
 * and count, and declares the SectionQuestion shown. Each view passed to the constructor is stored
 * under its own name. The description, list and icon are also stored under a second name, so both
 * sets of fields refer to the same view objects. Rows come from inflate, and a subclass's
 * setSection binds the model.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionQuestion;
import com.talvatec.hulamin.R;

abstract public class FeedbackSectionBinding extends BaseDataBinding {

    /**
     * Only declared here; whether setSection stores the section is up to the subclass.
     */
    public SectionQuestion section;

    public final AppCompatTextView titleText;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout titleLayout;
    public final AppCompatTextView descText;
    public final RecyclerView questionList;
    public final AppCompatImageView iconImage;
    public final AppCompatTextView countText;
    /** The header, question list and arrow under the names SectionQuestionAdapter uses. */
    public final AppCompatTextView rowFeedbackdetailSectionHeader;
    public final RecyclerView questionsList;
    public final AppCompatImageView expandIcon;

    public FeedbackSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , AppCompatTextView titleText
                                , ConstraintLayout contentLayout
                                , ConstraintLayout titleLayout
                                , AppCompatTextView descText
                                , RecyclerView questionList
                                , AppCompatImageView iconImage
                                , AppCompatTextView countText
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.titleLayout = titleLayout;
        this.descText = descText;
        this.questionList = questionList;
        this.iconImage = iconImage;
        this.countText = countText;
        // These three assignments create aliases, not copies. Changing text, visibility or adapter
        // through rowFeedbackdetailSectionHeader, questionsList or expandIcon also changes
        // descText, questionList or iconImage.
        this.rowFeedbackdetailSectionHeader = descText;
        this.questionsList = questionList;
        this.expandIcon = iconImage;
    }

    /**
     * Inflates row_feedbackdetail_section with the default component. The cast succeeds only when
     * that layout's binding extends this type.
     */
    public static FeedbackSectionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FeedbackSectionBinding) inflateInternal(inflater, R.layout.row_feedbackdetail_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setSection(SectionQuestion section);
}
