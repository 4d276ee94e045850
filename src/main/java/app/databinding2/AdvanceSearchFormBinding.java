/*
 * Declares the header layout and title text of the advance search form question row, and provides
 * a static inflate that builds the concrete binding for that row layout through the data binding
 * library.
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

import com.talvatec.hulamin.R;

public abstract class AdvanceSearchFormBinding extends BaseDataBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * By position, the fifth argument becomes titleView and the sixth becomes headerLayout.
     */
    public AdvanceSearchFormBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout AsrWthQueryId, AppCompatTextView searchTitle, ConstraintLayout layAQSearchFormQuestion) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = searchTitle;
        this.headerLayout = layAQSearchFormQuestion;
    }

    /**
     * Callers get a typed binding without going through DataBindingUtil themselves; pass
     * attachToRoot false when a RecyclerView or similar parent attaches the view later.
     */
    @NonNull
    public static AdvanceSearchFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.row_advance_search_form_question_list with the default
        // binding component and returns that layout's binding. The cast succeeds only if that
        // binding is an AdvanceSearchFormBinding; otherwise it throws ClassCastException.
        return (AdvanceSearchFormBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_advance_search_form_question_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
