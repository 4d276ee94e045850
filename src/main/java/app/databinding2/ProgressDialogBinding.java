package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

/**
 * Progress dialog with no variables. The progress bar is found by id in slot 1.
 */
public class ProgressDialogBinding extends ProgressBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogProgressBar, 1);
    }

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public ProgressDialogBinding(@Nullable f.l.d bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 2, null,
                sViewsWithIds));
    }

    private ProgressDialogBinding(f.l.d bindingComponent, View root,
                                  Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        root.setTag(f.l.i.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        m();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * There are no expressions, so a pass only clears the flags. h() still schedules one pass
     * after construction.
     */
    @Override
    public void c() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
