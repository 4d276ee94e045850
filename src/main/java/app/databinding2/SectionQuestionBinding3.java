/*
 * Concrete binding for a section header. It maps the root (slot 0), a text view (slot 1, found by
 * tag) and a recycler view (slot 2, by id), and passes them to SectionQuestionBinding2.
 * setSectionQuestion stores the model, sets dirty bit 1 and requests a rebind. executeBindings
 * then takes and clears the flags under the lock and, if either bit is set, writes the model's
 * section name into textSection.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.SectionQuestion;
import com.talvatec.hulamin.R;

public class SectionQuestionBinding3 extends SectionQuestionBinding2 {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.sectionNormalRecyclerview, 2);
	}
	// dirty bits: 1 = sectionQuestion changed, 2 = everything invalidated
	public long dirtyFlags = -1L;

	public SectionQuestionBinding3(DataBindingComponent bindings, View root) {
		this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 3, null, sViewsWithIds));
	}

	private SectionQuestionBinding3(DataBindingComponent bindings, View root, Object[] views) {
		// Slot 1 has no id entry, so it is the tag-mapped text view; it and the root both get
		// their tags cleared next.
		super(bindings, root, 0, (AppCompatTextView) views[1], (ConstraintLayout) views[0],
				(RecyclerView) views[2]);
		this.textSection.setTag(null);
		this.layoutSection.setTag(null);
		root.setTag(androidx.databinding.library.R.id.dataBinding, this);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 2L;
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
	public void setSectionQuestion(SectionQuestion Variable) {
		// Stored before bit 1 is set under the lock, so a executeBindings() that sees the bit also reads this
		// value.
		this.mSectionQuestion = Variable;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Property listeners are told first, then a rebind is scheduled that later applies the
		// flagged change.
		notifyPropertyChanged(16);
		super.requestRebind();
	}

	@Override
	public void executeBindings() {
		// This local shadows the field. Copying and zeroing it happen in one locked step, so a
		// setter that runs afterwards sets a fresh bit for the next pass.
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.String javaLangStringSectionName = null;

		SectionQuestion sectionQuestion = this.mSectionQuestion;

		// 0x3 covers both bits, so a new sectionQuestion (1) or invalidateAll() (2) refreshes the name.
		if ((dirtyFlags & 0x3L) != 0) {
			// With a null model the name stays null, so setText receives null instead of leaving
			// an older name shown.
			if (sectionQuestion != null) {
				javaLangStringSectionName = sectionQuestion.getSectionName();
			}
		}
		// For example, after invalidateAll() the flags are 2, and 2 & 3 is 2, so the text is
		// written even if no model was ever set.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.textSection, javaLangStringSectionName);
		}
	}
}
