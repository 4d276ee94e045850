/*
 * Builds the history dialog binding from an inflated root. A static table maps view ids to array
 * slots, mapBindings walks the tree and fills an 11-slot array, and the private constructor casts
 * each slot into the parent's parameter order. It then tags the root with this binding and marks
 * everything dirty. No variables are bound, so the dirty flag only records that a rebind is
 * pending.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class AceHistoryDialogBindingImpl extends AceHistoryDialogBinding {

	/**
	 * Slot 0 is the root layout; slots 1 to 10 are the id-mapped views, and only mapBindings reads
	 * this table.
	 */
	public static final SparseIntArray sViewsWithIds;
	/**
	 * -1 sets every bit until invalidateAll() in the constructor sets it to 1.
	 */
	public long dirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.headerShortView, 1);
		sViewsWithIds.put(R.id.home_txtTitle, 2);
		sViewsWithIds.put(R.id.rowfeedbacklist_close, 3);
		sViewsWithIds.put(R.id.topviewline, 4);
		sViewsWithIds.put(R.id.dialog_activity_menu_history_txtAceName, 5);
		sViewsWithIds.put(R.id.dividerView1, 6);
		sViewsWithIds.put(R.id.dialog_activity_menu_history_txtAceDate, 7);
		sViewsWithIds.put(R.id.dividerView2, 8);
		sViewsWithIds.put(R.id.dialog_activity_menu_history_txtAceCount, 9);
		sViewsWithIds.put(R.id.dividerView3, 10);
	}

	public AceHistoryDialogBindingImpl(DataBindingComponent bindings, View root) {
		// The size 11 is one more than the highest slot in sViewsWithIds; there are no included
		// layouts, hence null.
		this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 11, null, sViewsWithIds));
	}

	private AceHistoryDialogBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
		// Slots go to parameters by position, not in slot order: count comes from slot 9, date
		// from 7, name from 5.
		super(bindings, root, 0, (AppCompatTextView) views[9],
				(AppCompatTextView) views[7], (AppCompatTextView) views[5],
				(View) views[6], (View) views[8],
				(View) views[10], (ConstraintLayout) views[1],
				(AppCompatTextView) views[2], (AppCompatImageView) views[3],
				(ConstraintLayout) views[0], (View) views[4]);
		this.rootLayout.setTag(null);
		// Stores this instance under the library's dataBinding key, so a later binding lookup on
		// the root view returns it.
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// The lock pairs with the ones in hasPendingBindings and executeBindings, so a flag
		// written on one thread is seen by the others.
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
		// Clearing the flag is the whole rebind, because no view here takes its value from a
		// variable.
		synchronized (this) {
			dirtyFlags = 0;
		}
	}
}
