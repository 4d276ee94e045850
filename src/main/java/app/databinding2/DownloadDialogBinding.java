/*
 * Binds a download progress dialog: eight views found by ID and an included dialog header, whose
 * binding becomes includedButtonBar in ProgressButtonBinding. The root ConstraintLayout is kept
 * here as mboundView0. As there are no bound variables, executeBindings only clears the flag and
 * then runs the header's bindings, and hasPendingBindings is true while either this binding or the
 * header has pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class DownloadDialogBinding extends ProgressButtonBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the root at 0, the header include at 1 (placed under slot 0 by setIncludes(0,
        // ...)), and the eight IDs at 2 through 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"common_dialog_header"},
            new int[] {1},
            new int[] {R.layout.common_dialog_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout8, 2);
        sViewsWithIds.put(R.id.tv_downloading_file, 3);
        sViewsWithIds.put(R.id.download_progressBar, 4);
        sViewsWithIds.put(R.id.constraintLayout7, 5);
        sViewsWithIds.put(R.id.download_txtProgressValue, 6);
        sViewsWithIds.put(R.id.download_txtProgressOutValue, 7);
        sViewsWithIds.put(R.id.appCompatTextView, 8);
        sViewsWithIds.put(R.id.download_btnOk, 9);
    }
    // views
    public final ConstraintLayout mboundView0;

    public DownloadDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DownloadDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, so slots are passed out of sequence;
        // for example slot 8 (a text view) comes first and slot 9, the OK button, comes after the
        // header.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[8], (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[2], (ImageTextBinding) bindings[1], (AppCompatButton) bindings[9]
            , (ContentLoadingProgressBar) bindings[4], (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) marks a full refresh, while flag 0 is reserved for the header
                // binding.
                mDirtyFlags = 0x2L;
        }
        includedButtonBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedButtonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the header's pending bindings even though this binding has nothing of its own to
        // set.
        executeBindingsOn(includedButtonBar);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedButtonBar
        flag 1 (0x2L): null
    flag mapping end*/
}
