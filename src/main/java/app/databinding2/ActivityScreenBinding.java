/*
 * Holds the views of a list screen layout for data binding. A concrete subclass looks up the views
 * and nested include bindings and passes them in, and this constructor stores them in public final
 * fields that screen code reads directly. The five include bindings are registered with
 * setContainedBinding as they are stored, so each becomes a child of this binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityScreenBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final ConstraintLayout bottomFilterLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ConstraintLayout emptyBottomButtonLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ContactPanelBinding emptyInclude;
    @NonNull
    public final AdvanceFilterBinding footerInclude;
    @NonNull
    public final InfoBinding dialogInclude;
    @NonNull
    public final ToolbarBinding toolbarInclude;
    @NonNull
    public final BottomSheetBindingBase progressInclude;
    @NonNull
    public final AppCompatTextView countView;
    @NonNull
    public final AppCompatTextView emptyMessageView;
    @NonNull
    public final AppCompatTextView footerTextView;
    @NonNull
    public final AppCompatTextView statusView;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Arguments are matched to fields by position, not by parameter name. For example, the 13th
     * argument becomes emptyMessageView, the 14th becomes countView and the 19th becomes
     * footerTextView. Callers must keep this exact order: reordering arguments of the same type,
     * such as the AppCompatTextView ones, compiles fine but silently swaps views.
     */
    public ActivityScreenBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton epBackBtn, ConstraintLayout headerLayout2, View mainboundView5, ConstraintLayout tabLayoutSearchWidgets, ConstraintLayout contentLayout, AppCompatImageView appCompatImageView, ContactPanelBinding emptyPanel, ConstraintLayout progressLayout, ConstraintLayout filterLayout2, AppCompatTextView activityCountView, AppCompatTextView activityListTitleTxtView, ConstraintLayout toolbar, AppCompatTextView epActivityName, RecyclerView listView2, AppCompatImageView epUploadIcon, AppCompatTextView countView, AppCompatTextView root2, ToolbarBinding toolbarBinding2, AppCompatCheckBox sync_all_checkbox, AdvanceFilterBinding advanceFilterBinding, CoordinatorLayout coordinatorLayout2, BottomSheetBindingBase baseBottomSheet, InfoBinding dialogOptions, SwipeRefreshLayout swipeContainerView) {
        // Must come first, as in any Java constructor; localFieldCount is passed to the base
        // binding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.backButton = epBackBtn;
        this.headerLayout = headerLayout2;
        this.emptyBottomButtonLayout = contentLayout;
        this.emptyInclude = emptyPanel;
        // Registration has to follow the assignment so that the stored object is the one attached
        // as a child binding; the same pattern repeats for the toolbar, footer, progress and
        // dialog includes below.
        setContainedBinding(this.emptyInclude);
        this.bottomFilterLayout = filterLayout2;
        this.emptyMessageView = activityCountView;
        this.countView = activityListTitleTxtView;
        // statusView, titleView and footerTextView take the 16th, 20th and 19th arguments
        // respectively; views are wired by this mapping, whatever the parameter names.
        this.statusView = epActivityName;
        this.listView = listView2;
        this.footerTextView = countView;
        this.titleView = root2;
        this.toolbarInclude = toolbarBinding2;
        setContainedBinding(this.toolbarInclude);
        this.selectAllCheckBox = sync_all_checkbox;
        this.footerInclude = advanceFilterBinding;
        setContainedBinding(this.footerInclude);
        this.coordinatorLayout = coordinatorLayout2;
        this.progressInclude = baseBottomSheet;
        setContainedBinding(this.progressInclude);
        this.dialogInclude = dialogOptions;
        setContainedBinding(this.dialogInclude);
        // refreshLayout is the last field set, from the final argument.
        this.refreshLayout = swipeContainerView;
    }
}
