/*
 * Holds a drawer screen's toolbar, image buttons, layouts and list views, as a subclass passes
 * them in. The four image views are each kept under two names, cross-assigned: the first is
 * backImage and ivSequence, the second menuImage and activitytoolbarNotification, the third
 * notificationImage and ivSetting, and image1 addImage and ivLogo. offlineView is not an argument
 * but is looked up by id under the root view.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvatec.hulamin.R;

public abstract class DrawerBinding extends BaseDataBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final AppCompatImageView addImage;
    public final AppCompatImageView backImage;
    public final RelativeLayout contentLayout;
    public final AppCompatImageView menuImage;
    public final AppCompatImageView notificationImage;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;
    /** The activity list's views, under the names the activity list uses. */
    public final AppCompatImageView activitytoolbarNotification;
    public final AppCompatImageView ivSetting;
    public final AppCompatImageView ivSequence;
    public final AppCompatImageView ivLogo;
    public final RelativeLayout mainbg;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final View offlineView;

    /**
     * Views are matched by position, not by name. Two image arguments can be swapped without a
     * compile error, which would silently swap both of their names.
     */
    public DrawerBinding(Object component, View v, int fieldCount
            , Toolbar toolbar
            , AppCompatTextView appCompatTextView
            , AppCompatImageView appCompatImageView1
            , AppCompatImageView appCompatImageView2
            , AppCompatImageView appCompatImageView3
            , CollapsingToolbarLayout ctl
            , DrawerLayout drawerLayout
            , RelativeLayout rl1
            , AppCompatImageView image1
            , RelativeLayout rl2
            , RelativeLayout rl3, RecyclerView recyclerView,
                          SwipeRefreshLayout sp, AppBarLayout appb
    ) {
        super(component, v, fieldCount);
        this.toolbar = toolbar;
        this.titleText = appCompatTextView;
        this.backImage = appCompatImageView1;
        this.menuImage = appCompatImageView2;
        this.notificationImage = appCompatImageView3;
        this.collapsingToolbar = ctl;
        this.addImage = image1;
        // Unlike the images, contentLayout and mainbg are distinct views: the second and third
        // RelativeLayout arguments.
        this.contentLayout = rl2;
        this.activitytoolbarNotification = appCompatImageView2;
        this.ivSetting = appCompatImageView3;
        this.ivSequence = appCompatImageView1;
        this.ivLogo = image1;
        this.mainbg = rl3;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = sp;
        // findViewById returns null when the layout has no view with this id, so offlineView can
        // be null even when every argument is set.
        this.offlineView = v.findViewById(R.id.offlineView);
    }
}
