/*
 * Wires the establishment header layout, whose toolbar comes from an included common_toolbar
 * layout; the header binds no data of its own. Each lifecycle call reaches the included toolbar
 * binding. invalidateAll resets both bindings, hasPendingBindings asks this binding and then the
 * toolbar, and executeBindings clears the local mask and then runs the toolbar's bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class EstablishmentToolbarBindingImpl extends EstablishmentToolbarBinding {

	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	public static final SparseIntArray viewIndexes;

	static {
		// The array has eight slots: the include puts common_toolbar in slot 1 under the root in
		// slot 0, and viewIndexes fills slots 2 to 7.
		includedLayouts = new ViewDataBinding.IncludedLayouts(8);
		includedLayouts.setIncludes(0, new String[]{"common_toolbar"}, new int[]{1}, new int[]{R.layout.common_toolbar});
		viewIndexes = new SparseIntArray();
		viewIndexes.put(R.id.tv_group, 2);
		viewIndexes.put(R.id.view_group, 3);
		viewIndexes.put(R.id.tv_activity, 4);
		viewIndexes.put(R.id.view_activity, 5);
		viewIndexes.put(R.id.tv_establishment, 6);
		viewIndexes.put(R.id.view_establishment, 7);
	}

	public final ConstraintLayout root;
	public long dirtyFlags = -1L;

	public EstablishmentToolbarBindingImpl(final DataBindingComponent bindingComponent, final View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 8, EstablishmentToolbarBindingImpl.includedLayouts, EstablishmentToolbarBindingImpl.viewIndexes));
	}

	// Takes the views that mapBindings found in the layout
	private EstablishmentToolbarBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
		// Slots 5, 7 and 3 are the view_activity, view_establishment and view_group views, passed
		// as the base class's trailing View arguments.
		super(bindingComponent, view, 1, (ToolbarBinding) bindings[1], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[2], (View) bindings[5], (View) bindings[7], (View) bindings[3]);
		(this.root = (ConstraintLayout) bindings[0]).setTag(null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
		}
		executeBindingsOn(super.includedToolbar);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// This is reached only when the local mask is zero; a toolbar with pending work still
		// makes this return true.
		return super.includedToolbar.hasPendingBindings();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 2L;
		}
		// The toolbar is invalidated first, so both bindings are marked dirty before the rebind is
		// requested.
		super.includedToolbar.invalidateAll();
		super.requestRebind();
	}
}
