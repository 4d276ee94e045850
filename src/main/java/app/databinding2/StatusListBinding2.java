package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

/**
 * Status row where only the status name is bound. Dirty bits: 0x1 statusList, 0x2 full rebind.
 */
public class StatusListBinding2 extends RowFeedbackStatusListBinding {

    @NonNull
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainView, 2);
        sViewsWithIds.put(R.id.status_iconimg_view, 3);
        sViewsWithIds.put(R.id.status_iconimg, 4);
    }

    public long mDirtyFlags = -1L;

    public StatusListBinding2(@Nullable f.l.d bindingComponent, @NonNull View root) {
        // There are 5 slots: the root, the status text in slot 1, and slots 2 to 4 found by id.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 5, null,
                sViewsWithIds));
    }

    private StatusListBinding2(f.l.d bindingComponent, View root,
                               Object[] bindings) {
        // Slot 0 serves as both the layout root and rootLayout, so there is no separate root field
        // here.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.tvStatus.setTag(null);
        root.setTag(f.l.i.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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

    @Override
    public void setStatusList(@Nullable com.talvatec.data.StatusListModel _arg) {
        this.statusList = _arg;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        a(12);
        super.m();
    }

    @Override
    public void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.talvatec.data.StatusListModel statusList = this.statusList;

        java.lang.String statusListStatusName = null;

        // A null statusList writes null to the status text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (statusList != null) {
                // read statusList.status_name
                statusListStatusName = statusList.getStatusName();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            e.a.a.a.c.z0(this.tvStatus, statusListStatusName);
        }
    }
}
