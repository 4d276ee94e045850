/*
 * Binds one history row: a root LinearLayout and a text view showing the read-on value of the
 * bound ReadUserHistoryResult. Setting the result marks bit 0x1 and invalidateAll marks bit 0x2,
 * and each schedules a rebind. executeBindings takes and clears the flags under the lock, then
 * copies the value into the text view when either bit is set.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.talvatec.data.ReadUserHistoryResult;

public class ReadHistoryRowBinding extends HistoryResultBinding  {

    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;
    public final AppCompatTextView mboundView1;

    public ReadHistoryRowBinding(DataBindingComponent bindingComponent, View root) {
        // With no id map, both slots are found through the layout's binding tags, and the private
        // constructor then clears those tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ReadHistoryRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHistoryResult(ReadUserHistoryResult HistoryResult) {
        this.historyResult = HistoryResult;
        synchronized(this) {
            // Example: after construction the flags are 0x2, and this makes them 0x3. Either bit
            // alone is enough for executeBindings to refresh the text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting inside the same lock means a setter that runs during this pass sets bits
            // that survive for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String historyResultReadOn = null;
        com.talvatec.data.ReadUserHistoryResult historyResult = this.historyResult;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null result leaves the value null, so the text view is emptied rather than
                // keeping an older row's text.
                if (historyResult != null) {
                    // read historyResult.readOn
                    historyResultReadOn = historyResult.getReadOn();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, historyResultReadOn);
        }
    }
}
