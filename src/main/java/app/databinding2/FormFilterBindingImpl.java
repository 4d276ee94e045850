/*
 * Builds the filter form binding from an inflated root whose root view includes the common toolbar
 * layout as its own binding. mapBindings fills 7 slots: the root at 0, the toolbar binding at 1
 * and id-mapped views at 2 to 6, which the private constructor casts into the parent's parameter
 * order. invalidateAll, hasPendingBindings and executeBindings each forward to the toolbar after
 * handling this binding's own flag, so the form counts as pending while either it or the toolbar
 * is dirty.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class FormFilterBindingImpl extends FormFilterBinding {

	public static final ViewDataBinding.IncludedLayouts includes;
	public static final SparseIntArray sViewsWithIds;

	static {
		// The first argument of setIncludes is the slot of the view that contains the include,
		// here the root at 0; the toolbar's binding is placed in slot 1.
		includes = new ViewDataBinding.IncludedLayouts(7);
		includes.setIncludes(0,
				new String[] { "common_toolbar" },
				new int[] { 1 },
				new int[] { R.layout.common_toolbar });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.form_filter_txtSelectQuestion, 2);
		sViewsWithIds.put(R.id.form_filter_btnAdd, 3);
		sViewsWithIds.put(R.id.form_filter_viewLine, 4);
		sViewsWithIds.put(R.id.form_filter_recyclerview, 5);
		sViewsWithIds.put(R.id.form_filter_btnDone, 6);
	}
	/**
	 * Kept here because FormFilterBinding has no root field.
	 */
	public final ConstraintLayout rootLayout;
	/**
	 * -1 sets every bit until invalidateAll() in the constructor sets it to 2.
	 */
	public long dirtyFlags = -1L;

	public FormFilterBindingImpl(DataBindingComponent bindings, View root) {
		this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 7, includes, sViewsWithIds));
	}

	private FormFilterBindingImpl(DataBindingComponent bindings, View root, Object[] views) {
		super(bindings, root, 1, (ToolbarBinding) views[1],
				(AppCompatButton) views[3],
				(AppCompatButton) views[6], (RecyclerView) views[5],
				(AppCompatTextView) views[2],
				(View) views[4]);
		// Slot 0 is always the root view in mapBindings' array.
		this.rootLayout = (ConstraintLayout) views[0];
		this.rootLayout.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
		}
		// Invalidating the child as well means the next rebind also refreshes the toolbar.
		toolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// The own flag is read under the lock, but the toolbar is asked outside it, so this
			// lock is never held while calling into the child.
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		// Runs only after this binding's own flag is cleared, since this binding sets no views
		// itself.
		toolbar.executePendingBindings();
	}
}
