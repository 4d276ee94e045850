/*
 * Holds the views of a filter panel for subclasses: a chip group, text inputs, a list with a
 * search view and a select-all checkbox, an apply button, and several texts and layouts. Most
 * stored views are exposed under two field names that share one object, so a change made through
 * either name affects the same widget.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.ChipGroup;

public abstract class SearchFilterBinding extends BaseDataBinding {
    public final ChipGroup chipGroup;
    public final ImageView iconView;
    public final AppCompatButton applyButton;
    public final AppCompatTextView labelView;
    public final AppCompatEditText firstInput;
    public final AppCompatEditText secondInput;
    public final RecyclerView listView;
    public final SearchView searchView;
    public final ConstraintLayout bottomLayout;
    public final ConstraintLayout filterLayout;
    public final AppCompatTextView footerText;
    public final AppCompatTextView titleView;
    public final AppCompatCheckBox selectAllCheck;
    // The names the read-log filter screen (ActivityTaskFilter) uses for these views.
    public final AppCompatEditText startdate;
    public final AppCompatEditText enddate;
    public final RecyclerView rvmianfilterUserList;
    public final AppCompatButton mianFilterApply;
    public final AppCompatTextView selectedUsersLabel;
    public final AppCompatTextView imagedown;
    public final AppCompatCheckBox mianfilterAllcheckbox;
    public final SearchView userSearch;
    public final ImageView mianFilterClose;
    public final AppCompatTextView mianFilterReset;
    public final ChipGroup best;
    public final ConstraintLayout userListLayout;

    /**
     * Fields are picked by position among arguments of the same type, so reordering the arguments
     * in a call silently swaps views of that type.
     */
    public SearchFilterBinding(Object obj, View view, int i, ChipGroup chipGroup, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, ConstraintLayout constraintLayout, View view2, AppCompatEditText appCompatEditText, ConstraintLayout constraintLayout2, ImageView imageView, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, RecyclerView recyclerView, SearchView searchView, AppCompatCheckBox appCompatCheckBox, AppCompatButton appCompatButton, AppCompatEditText appCompatEditText2, AppCompatEditText appCompatEditText3, AppCompatTextView appCompatTextView6, ConstraintLayout constraintLayout5) {
        super(obj, view, i);
        this.chipGroup = chipGroup;
        // titleView and mianFilterReset are both the second text view argument; imagedown is the
        // fourth, and labelView and selectedUsersLabel are the fifth.
        this.titleView = appCompatTextView2;
        // filterLayout is the second ConstraintLayout argument; bottomLayout and userListLayout
        // are both the fifth.
        this.filterLayout = constraintLayout2;
        // iconView and mianFilterClose share the image view, and chipGroup and best share the chip
        // group.
        this.iconView = imageView;
        this.labelView = appCompatTextView5;
        this.listView = recyclerView;
        this.searchView = searchView;
        this.selectAllCheck = appCompatCheckBox;
        this.applyButton = appCompatButton;
        // Of the three edit-text arguments, firstInput takes the second and secondInput the third.
        this.firstInput = appCompatEditText2;
        this.secondInput = appCompatEditText3;
        this.footerText = appCompatTextView6;
        this.bottomLayout = constraintLayout5;
        // startdate shares secondInput's view and enddate shares firstInput's, so the date names
        // pair with the inputs in reverse order.
        this.startdate = appCompatEditText3;
        this.enddate = appCompatEditText2;
        // The list, search view, checkbox and button each also appear under the names set on the
        // following lines.
        this.rvmianfilterUserList = recyclerView;
        this.mianFilterApply = appCompatButton;
        this.selectedUsersLabel = appCompatTextView5;
        this.imagedown = appCompatTextView4;
        this.mianfilterAllcheckbox = appCompatCheckBox;
        this.userSearch = searchView;
        this.mianFilterClose = imageView;
        this.mianFilterReset = appCompatTextView2;
        this.best = chipGroup;
        this.userListLayout = constraintLayout5;
    }
}
