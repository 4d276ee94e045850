package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

/**
 * Binding for a layout with a root ConstraintLayout and six views mapped by id. The private
 * constructor reads each view by its index.
 */
public class DownloadContactBinding extends ProgressActionsBinding {

    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    /**
     * Only clears the dirty bits. This binding writes no view values.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    /**
     * True while any dirty bit is set. For example, it is true right after invalidateAll() sets the flags to
     * 1, until executeBindings() clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public DownloadContactBinding(DataBindingComponent component, View v) {
        // The 7 covers index 0 (the root) plus indices 1 to 6 from viewsWithIds. A view added at
        // index 7 needs this raised to 8.
        this(component, v, ViewDataBinding.mapBindings(component, v, 7, null, viewsWithIds));
    }

    // views from the layout, indexed as in viewsWithIds; index 0 is the root
    private DownloadContactBinding(DataBindingComponent component, View v, Object[] views) {
        // Arguments follow the parent constructor's order, not index order, so the button at index
        // 6 is passed first.
        super(component, v, 0
                , (AppCompatButton) views[6]
                , (ProgressBar) views[3]
                , (AppCompatTextView) views[1]
                , (AppCompatTextView) views[2]
                , (AppCompatTextView) views[5]
                , (AppCompatTextView) views[4]
        );
        // Every bit is set here, but invalidateAll() replaces this value before the constructor returns.
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }


    static {
        // Each index here must match the cast applied to views[n] in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tvDownloadContactMsg, 1);
        viewsWithIds.put(R.id.tvDownloadContactNote, 2);
        viewsWithIds.put(R.id.pbDownloadContact, 3);
        viewsWithIds.put(R.id.tvDownloadProgressPercentage, 4);
        viewsWithIds.put(R.id.tvDownloadProgressCount, 5);
        viewsWithIds.put(R.id.btnCancel, 6);
    }
}
