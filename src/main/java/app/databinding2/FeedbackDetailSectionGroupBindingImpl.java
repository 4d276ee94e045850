/*
 * Binds a SectionGroupQuestion's group name into the title of a section-group row that also holds
 * a RecyclerView. setSectionGroup and invalidateAll set mask bits and request a rebind.
 * executeBindings reads and clears the mask under the lock, and it writes the title only when bit
 * 0x1 or 0x2 is set. The constructor calls invalidateAll so that the first pass writes the title.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.SectionGroupQuestion;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class FeedbackDetailSectionGroupBindingImpl extends SectionGroupBinding2 {

	public static final SparseIntArray viewIndexes;

	static {
		viewIndexes = new SparseIntArray();
		// This id takes slot 2 of the mapBindings array; slot 0 is the container and slot 1 the
		// title.
		viewIndexes.put(R.id.row_feedbackdetail_section_group_recyclerview, 2);
	}

	// 0x1: section group changed, 0x2: all bindings invalidated
	public long dirtyFlags = -1L;

	public FeedbackDetailSectionGroupBindingImpl(final DataBindingComponent bindingComponent, final View view) {
		this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, FeedbackDetailSectionGroupBindingImpl.viewIndexes));
	}

	// Takes the views that mapBindings found in the layout
	private FeedbackDetailSectionGroupBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
		super(bindingComponent, view, 0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (RecyclerView) bindings[2]);
		super.containerLayout.setTag(null);
		super.titleView.setTag(null);
		view.setTag(androidx.databinding.library.R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Swapping the mask for zero under the lock lets a setter that runs mid-binding leave a
		// bit for the next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		final SectionGroupQuestion sectionGroup = super.mSectionGroup;
		String groupName = null;
		// With only the invalidate bit set the mask is 2, and 2 & 3 = 2, so the title is written,
		// as null when no section group is set.
		final long changed = dirtyFlags & 0x3L;
		if (changed != 0L && sectionGroup != null) {
			groupName = sectionGroup.getGroupName();
		}
		if (changed != 0L) {
			BindingAdapters.setText(this.titleView, groupName);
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
	public void setSectionGroup(final SectionGroupQuestion sectionGroup) {
		super.mSectionGroup = sectionGroup;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		// Notifies property listeners before the rebind is scheduled.
		this.notifyPropertyChanged(16);
		super.requestRebind();
	}
}
