/*
 * Holds the notification list screen's views: an included toolbar, an included contact panel at
 * the bottom, a search view, a swipe refresh layout around a recycler view, and a selection bar.
 * The bar has a select-all checkbox and text, more and delete icons, and a count. The constructor
 * passes the binding component, root and field count to the base, registers each non-null included
 * binding as contained, then stores the views. Most views end up in two fields, one named after
 * its parameter and one using the name the list screen uses; both names refer to one object.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class NotificationBinding extends BaseDataBinding {

    public NotificationBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout bottomView,
			ToolbarBinding toolbar, ConstraintLayout rootLayout, ContactPanelBinding bottomview, CoordinatorLayout coordinator,
			AppCompatTextView notificationCount, AppCompatTextView notificationSelectAll, AppCompatImageView notificationMore,
			AppCompatImageView notificationDelete, RecyclerView recyclerview, AppCompatCheckBox notificationSelectAllChk,
			ConstraintLayout selectionLayout, SearchView searchview, ConstraintLayout searchViewLayout, SwipeRefreshLayout swipeRefresh) {
		super(_bindingComponent, _root, _localFieldCount);
		this.toolbar = toolbar;
		// Each included binding is registered only if it was mapped, so a null child is never
		// added as contained.
		if (this.toolbar != null) {
			this.setContainedBinding(toolbar);
		}
		this.rootLayout = rootLayout;
		this.bottomview = bottomview;
		if (this.bottomview != null) {
			this.setContainedBinding(bottomview);
		}
		this.coordinator = coordinator;
		this.notificationCount = notificationCount;
		this.notificationSelectAll = notificationSelectAll;
		this.notificationMore = notificationMore;
		this.notificationDelete = notificationDelete;
		this.recyclerview = recyclerview;
		this.notificationSelectAllChk = notificationSelectAllChk;
		// The selectionLayout parameter fills both notificationSelectionView and selectionLayout.
		this.notificationSelectionView = selectionLayout;
		this.searchview = searchview;
		this.swipeRefresh = swipeRefresh;
		this.commonToolBar = toolbar;
		// The field bottomView takes the lowercase bottomview, the ContactPanelBinding; the
		// ConstraintLayout parameter spelled bottomView is kept in no field.
		this.bottomView = bottomview;
		// mainbg and notificationCount refer to the same object, namely whatever view the caller
		// passes as notificationCount.
		this.mainbg = notificationCount;
		this.swipeRefreshLayout = swipeRefresh;
		this.notificationRecyclerView = recyclerview;
		this.selectAllCheckBox = notificationSelectAllChk;
		this.selectAllText = notificationSelectAll;
		this.moreIcon = notificationMore;
		this.deleteIcon = notificationDelete;
		this.searchView = searchview;
		this.selectionLayout = selectionLayout;
	}

	// The names the notification list screen and its adapter use for these views.
	public final ToolbarBinding commonToolBar;
	public final ContactPanelBinding bottomView;
	public final AppCompatTextView mainbg;
	public final SwipeRefreshLayout swipeRefreshLayout;
	public final RecyclerView notificationRecyclerView;
	public final AppCompatCheckBox selectAllCheckBox;
	public final AppCompatTextView selectAllText;
	public final AppCompatImageView moreIcon;
	public final AppCompatImageView deleteIcon;
	public final SearchView searchView;
	public final ConstraintLayout selectionLayout;

	/**
	 * These layout-style names hold the same objects as the screen-style names above, so a change
	 * made through either set shows on one view.
	 */
	public final ToolbarBinding toolbar;
	public final ContactPanelBinding bottomview;
	public final AppCompatCheckBox notificationSelectAllChk;
	public final AppCompatImageView notificationDelete;
	public final AppCompatImageView notificationMore;
	public final RecyclerView recyclerview;
	public final AppCompatTextView notificationCount;
	public final AppCompatTextView notificationSelectAll;
	public final CoordinatorLayout coordinator;
	public final ConstraintLayout notificationSelectionView;
	public final SwipeRefreshLayout swipeRefresh;
	public final SearchView searchview;
	public final ConstraintLayout rootLayout;
}
