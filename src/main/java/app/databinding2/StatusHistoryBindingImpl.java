/*
 * Builds the status history binding from an inflated root. mapBindings fills 5 slots, the root at
 * 0 and the toolbar, header, tab layout and pager at 1 to 4 from their ids, and the private
 * constructor casts them into the parent's parameter order. No variables are bound, so the dirty
 * flag only records a pending rebind, and executeBindings just clears it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.tabs.TabLayout;
import com.talvatec.hulamin.R;

public class StatusHistoryBindingImpl extends StatusHistoryBinding {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * -1 sets every bit until invalidateAll() in the constructor sets it to 1.
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.activity_common_toolbar, 1);
		sViewsWithIds.put(R.id.statushistory_txtHeader, 2);
		sViewsWithIds.put(R.id.statusHistoryTabLayout, 3);
		sViewsWithIds.put(R.id.statusHistoryViewPager, 4);
	}
	/**
	 * Kept here because StatusHistoryBinding has no root field.
	 */
	public final ConstraintLayout rootLayout;

	public StatusHistoryBindingImpl(DataBindingComponent bindings, View root) {
		this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, null, sViewsWithIds));
	}

	private StatusHistoryBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
		// Parameter order differs from slot order: tabs come from slot 3, the pager from 4 and the
		// header from 2.
		super(bindings, root, 0, (Toolbar) views[1],
				(TabLayout) views[3],
				(ViewPager) views[4],
				(AppCompatTextView) views[2]);
		this.rootLayout = (ConstraintLayout) views[0];
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Called last, after the fields and tags are set, so the requested rebind sees a fully
		// built binding.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}
