/*
 * Holds the views of a tabbed screen for subclasses: a title text, a pager with its tab layout, a
 * search view, and a floating actions menu with two floating buttons.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;

public abstract class HomeTabsBinding extends BaseDataBinding {
    /**
     * The menu and its two buttons are stored as separate fields, so subclasses can reach either
     * button without going through the menu.
     */
    public final FloatingActionsMenu actionsMenu;
    public final FloatingActionButton firstActionButton;
    public final FloatingActionButton secondActionButton;
    public final ViewPager pager;
    public final AppCompatTextView titleText;
    public final SearchView searchView;

    public final TabLayout tabs;

    /**
     * Each field takes the argument of its own type; the two floating buttons keep their order, so
     * firstActionButton is the earlier of the two arguments.
     */
    public HomeTabsBinding(Object bindingComponent, View view, int n, AppCompatTextView appCompatTextView, ViewPager viewPager, FloatingActionsMenu floatingActionsMenu, TabLayout tabLayout, ConstraintLayout constraintLayout, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, LinearLayout linearLayout, SearchView searchView) {
        super(bindingComponent, view, n);
        this.titleText = appCompatTextView;
        this.pager = viewPager;
        this.actionsMenu = floatingActionsMenu;
        this.tabs = tabLayout;
        this.firstActionButton = floatingActionButton;
        this.secondActionButton = floatingActionButton2;
        this.searchView = searchView;
    }
}
