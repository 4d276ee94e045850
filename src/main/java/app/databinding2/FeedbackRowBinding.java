/*
 * Binds one Section to a row of three text views: its fail-question count, its name and the string
 * that setSectionPI() returns. setSection raises bit 1 of dirtyFlags and invalidateAll sets bit 2,
 * both under the binding's lock. executeBindings takes and clears the flags under the same lock,
 * then writes the three texts once if either bit was set. The constructor maps five views, clears
 * their mapping tags and ends with invalidateAll, so the first pass is scheduled.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.Section;
import com.talvatec.hulamin.R;

public class FeedbackRowBinding extends SectionBinding {

    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    /**
     * Sets bit 2, the initial-pass bit. setSection adds bit 1, and executeBindings() acts when either bit is set
     * (mask 3).
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and clearing inside one synchronized block means a setSection that arrives
        // during the pass raises a fresh bit for the next pass instead of being lost.
        long flags = 0;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        java.lang.String failCountText = null;
        int failCount = 0;
        com.talvatec.data.Section currentSection = null;
        currentSection = mSection;
        long sectionDirty = 0L;
        java.lang.String nameText = null;
        // Mask 3 covers both bits. After invalidateAll() alone the flags are 2, and 2 & 3 = 2, so the texts
        // are written even before any section is set.
        sectionDirty = (flags) & (3L);
        java.lang.String piText = null;
        java.lang.String sectionText = null;
        if (sectionDirty != 0) {
            if (currentSection != null) {
                sectionText = currentSection.getSectionName();
                failCount = currentSection.getNoOfFailQuestion();
                piText = currentSection.setSectionPI();
            }
            // With no section, failCount stays 0, so textOne shows "0" while textTwo and textThree
            // get null. A section with 3 failed questions gives "3".
            failCountText = java.lang.Integer.toString(failCount);
            // sectionText is reused: its name value moves to nameText first, then it takes the PI
            // text, so textTwo shows the name and textThree the PI.
            nameText = sectionText;
            sectionText = piText;
        }

        if (sectionDirty != 0) {
            TextViewBindingAdapter.setText(this.textOne, failCountText);
            TextViewBindingAdapter.setText(this.textTwo, nameText);
            TextViewBindingAdapter.setText(this.textThree, sectionText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The field is assigned before bit 1 is raised, so the next executeBindings() reads the new section.
     */
    @Override
    public void setSection(Section section) {
        this.mSection = section;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public FeedbackRowBinding(DataBindingComponent component, View v) {
        // Five slots: 0 is the root layout, 1 to 3 are the text views found by their binding tags,
        // and 4 is the line view from viewsWithIds.
        this(component, v, ViewDataBinding.mapBindings(component, v, 5, null, viewsWithIds));
    }

    // views from the layout, indexed as in viewsWithIds; index 0 is the root
    private FeedbackRowBinding(DataBindingComponent component, View v, Object[] views) {
        super(component, v, 0
                , (AppCompatTextView) views[2]
                , (ConstraintLayout) views[0]
                , (AppCompatTextView) views[1]
                , (AppCompatTextView) views[3]
                , (View) views[4]
        );
        dirtyFlags = -1;
        textOne.setTag(null);
        layoutOne.setTag(null);
        textTwo.setTag(null);
        textThree.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.rowfeedback_line, 4);
    }
}
