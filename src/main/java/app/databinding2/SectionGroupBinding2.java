/*
 * Declares a section group row with a container, a title text and a nested RecyclerView, plus a
 * SectionGroupQuestion variable and a static inflate for the row layout. The title view is exposed
 * twice, as titleView and as rowFeedbackdetailSectionGroupHeader.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionGroupQuestion;
import com.talvatec.hulamin.R;

public abstract class SectionGroupBinding2 extends BaseDataBinding {
    @NonNull
    public final ConstraintLayout containerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * No initializer, so it stays null until something assigns it; getSectionGroup returns it as
     * is.
     */
    @Nullable
    public SectionGroupQuestion mSectionGroup;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * By position, the fourth argument becomes containerLayout, the fifth the title and the sixth
     * the RecyclerView.
     */
    public SectionGroupBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rowFeedbackdetailHeaderView, AppCompatTextView activityName, RecyclerView savedFilterList) {
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = rowFeedbackdetailHeaderView;
        this.titleView = activityName;
        this.recyclerView = savedFilterList;
        // Same view as titleView. Java allows a final field to be assigned here even though it is
        // declared below the constructor.
        this.rowFeedbackdetailSectionGroupHeader = activityName;
    }

    public abstract void setSectionGroup(@Nullable SectionGroupQuestion sectionGroup);

    /** The group title, as SectionGroupQuestionAdapter names it. */
    public final AppCompatTextView rowFeedbackdetailSectionGroupHeader;

    /**
     * Returns the current mSectionGroup, which is null until it is assigned.
     */
    public SectionGroupQuestion getSectionGroup() {
        return mSectionGroup;
    }

    @NonNull
    public static SectionGroupBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates R.layout.row_feedbackdetail_section_group with the default component. The cast
        // holds only if that layout's binding is a SectionGroupBinding2; otherwise it throws
        // ClassCastException.
        return (SectionGroupBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.row_feedbackdetail_section_group, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
