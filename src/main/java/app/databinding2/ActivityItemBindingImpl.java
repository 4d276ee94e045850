/*
 * Binds an ActivityModel's name into the title text view of a constraint-layout row, using a bit
 * mask of pending changes. setActivity and invalidateAll set bits and request a rebind.
 * executeBindings later reads and clears the mask under the object lock, and it writes the name to
 * the view only when a relevant bit is set. The constructor maps the layout's views, then calls
 * invalidateAll so that the first pass always runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.ActivityModel;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class ActivityItemBindingImpl extends ActivitySpinnerBinding {

	/**
	 * Maps view ids to fixed slots in the array that mapBindings returns; slot 0 holds the root
	 * and slot 1 the title view.
	 */
	public static final SparseIntArray viewIndexes;

	static {
		viewIndexes = new SparseIntArray();
		viewIndexes.put(R.id.status_time_spinner, 2);
		viewIndexes.put(R.id.row_activities_viewLine, 3);
	}

	public final ConstraintLayout root;
	// 0x1: activity changed, 0x2: all bindings invalidated
	public long dirtyFlags = -1L;

	public ActivityItemBindingImpl(final DataBindingComponent bindingComponent, final View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, ActivityItemBindingImpl.viewIndexes));
	}

	// Takes the views that mapBindings found in the layout
	private ActivityItemBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
		super(bindingComponent, view, 0, (View) bindings[3], (AppCompatTextView) bindings[1], (AppCompatSpinner) bindings[2]);
		(this.root = (ConstraintLayout) bindings[0]).setTag(null);
		super.titleView.setTag(null);
		// Registers this binding on the root view under the library's dataBinding tag, so the
		// binding can be found from the view.
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		// Replaces the initial all-ones mask with just the invalidate bit, so the first
		// executeBindings sets the title.
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Reading and clearing the mask in one locked step means a setter that runs during binding
		// sets a fresh bit and triggers another pass, so its change is not lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final ActivityModel activity = super.mActivity;
		String activityName = null;
		// Either bit counts: with the mask at 2 after construction, 2 & 3 = 2, so the title is
		// written even if no activity was set, and activityName then stays null.
		final long changed = dirtyFlags & 0x3L;
		if (changed != 0L && activity != null) {
			activityName = activity.getActivityName();
		}
		if (changed != 0L) {
			BindingAdapters.setText(this.titleView, activityName);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public void setActivity(final ActivityModel activity) {
		super.mActivity = activity;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		// Notifies property listeners of the change before the rebind is scheduled.
		this.notifyPropertyChanged(12);
		super.requestRebind();
	}
}
