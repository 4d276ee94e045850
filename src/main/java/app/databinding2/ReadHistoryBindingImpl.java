/*
 * Binds a ReadHistoryResult into a read-history row by writing its count, name and read-on text
 * into three text views. The row's two images and two plain views are mapped but not bound.
 * setReadHistory and invalidateAll mark bits in dirtyFlags and request a rebind. executeBindings
 * reads and clears those bits under the lock and writes all three texts only when bit 0x1 or 0x2
 * is set. The constructor ends with invalidateAll, so the first pass always writes them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.talvatec.data.ReadHistoryResult;
import com.talvatec.hulamin.R;

import app.binding.BindingAdapters;

public class ReadHistoryBindingImpl extends ReadHistoryBinding
{

    /**
     * These ids fill slots 4 to 7 of the mapBindings array; slots 0 to 3 are the container, the
     * two text views passed to the base class, and tvCount.
     */
    public static final SparseIntArray viewIndexes;
    /**
     * This field is held in this class rather than the base class and is filled from slot 3.
     */
    public final AppCompatTextView tvCount;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.divider, 4);
        viewIndexes.put(R.id.ivIsRead, 5);
        viewIndexes.put(R.id.ivreadicon, 6);
        viewIndexes.put(R.id.bView, 7);
    }

    // 0x1: read history changed, 0x2: all bindings invalidated
    public long dirtyFlags = -1L;

    public ReadHistoryBindingImpl(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, ReadHistoryBindingImpl.viewIndexes));
    }

    // Takes the views that mapBindings found in the layout
    private ReadHistoryBindingImpl(final DataBindingComponent bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, 0, (View) bindings[7], (View) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[5], (ImageView) bindings[6], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        super.containerLayout.setTag(null);
        (this.tvCount = (AppCompatTextView) bindings[3]).setTag(null);
        super.dateView.setTag(null);
        super.textView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ReadHistoryResult readHistory = super.mReadHistory;
        String count = null;
        String readOn;
        String name;
        // One test covers both cases: a dirty mask with a result reads all three strings.
        // Otherwise the else branch leaves name and readOn null, and count stays null from its
        // declaration.
        if (((dirtyFlags & 0x3L) != 0L) && readHistory != null) {
            readOn = readHistory.getReadOn();
            name = readHistory.getName();
            count = readHistory.getCount();
        } else {
            name = (readOn = null);
        }
        // With the constructor's mask of 2, 2 & 3 = 2, so the texts are written even before any
        // result is set, each as null.
        if ((dirtyFlags & 0x3L) != 0L) {
            BindingAdapters.setText(this.tvCount, count);
            BindingAdapters.setText(this.dateView, name);
            BindingAdapters.setText(this.textView, readOn);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setReadHistory(final ReadHistoryResult readHistory) {
        super.mReadHistory = readHistory;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        // Fires the property-change notice before the rebind is scheduled.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }
}
