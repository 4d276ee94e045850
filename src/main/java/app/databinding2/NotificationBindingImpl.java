/*
 * Builds the notification screen binding from an inflated root with two includes, the common
 * toolbar and the feedback bottom view. mapBindings fills 15 slots: the root at 0, the coordinator
 * at 1, the include bindings at 2 and 3, and id-mapped views at 4 to 14. The private constructor
 * casts each slot into the parent's parameter order. invalidateAll, hasPendingBindings and
 * executeBindings fan out to both children, toolbar first, so the screen counts as pending while
 * any of the three bindings is dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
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
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class NotificationBindingImpl extends NotificationBinding {

	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray sViewsWithIds;

	static {
		// The first argument names the containing slot: the toolbar sits directly in the root (0),
		// and the bottom view sits inside the coordinator (1).
		includes = new ViewDataBinding.IncludedLayouts(15);
		includes.setIncludes(0,
				new String[] { "common_toolbar" },
				new int[] { 2 },
				new int[] { R.layout.common_toolbar });
		includes.setIncludes(1,
				new String[] { "row_feedback_bottom_view" },
				new int[] { 3 },
				new int[] { R.layout.row_feedback_bottom_view });
		// Slot 1 has no id entry here; mapBindings finds the coordinator through its binding tag
		// instead.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.searchViewLayout, 4);
		sViewsWithIds.put(R.id.searchView, 5);
		sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
		sViewsWithIds.put(R.id.notificationRecyclerView, 7);
		sViewsWithIds.put(R.id.mainbg, 8);
		sViewsWithIds.put(R.id.bottomView, 9);
		sViewsWithIds.put(R.id.notificationSelectionView, 10);
		sViewsWithIds.put(R.id.notificationMoreIv, 11);
		sViewsWithIds.put(R.id.notificationDeleteIv, 12);
		sViewsWithIds.put(R.id.notificationCount, 13);
		sViewsWithIds.put(R.id.notificationSelectAll, 14);
	}
	/**
	 * It starts with every bit set, then the constructor's invalidateAll() sets it to 4; any
	 * nonzero value counts as pending.
	 */
	public long dirtyFlags = -1L;

	public NotificationBindingImpl(DataBindingComponent bindings, View root) {
		this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 15, includes, sViewsWithIds));
	}

	private NotificationBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
		// Slots go to parameters by position, each at the index sViewsWithIds gave its id, for
		// example notificationRecyclerView at 7 into recyclerview.
		super(bindings, root, 2, (ConstraintLayout) views[9],
				(ToolbarBinding) views[2],
				(ConstraintLayout) views[0], (ContactPanelBinding) views[3],
				(CoordinatorLayout) views[1],
				(AppCompatTextView) views[8],
				(AppCompatTextView) views[13],
				(AppCompatImageView) views[12],
				(AppCompatImageView) views[11], (RecyclerView) views[7],
				(AppCompatCheckBox) views[14],
				(ConstraintLayout) views[10], (SearchView) views[5],
				(ConstraintLayout) views[4], (SwipeRefreshLayout) views[6]);
		// Both tag-mapped views, the root and the coordinator, get their tags cleared once the
		// array is built.
		this.rootLayout.setTag(null);
		this.coordinator.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4L;
		}
		// Each child keeps its own flags, so it has to be invalidated separately.
		toolbar.invalidateAll();
		bottomview.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// The children are checked outside the lock, toolbar before bottom view, and the check
		// stops at the first one with pending work.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		if (bottomview.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		// This binding's flag is cleared before the children run; it sets no views itself.
		toolbar.executePendingBindings();
		bottomview.executePendingBindings();
	}
}
