/*
 * Binds a status list panel inside a ConstraintLayout root: a header layout with an icon, a name
 * title and a close icon, above a RecyclerView. mapBindings fills six slots, the root at 0 and the
 * five ids at 1–5. The constructor passes them to ImageRecyclerBinding starting with the close
 * icon, with the root third. Nothing is bound from data, so the dirty mask only records a pending
 * invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class StatusListBinding extends ImageRecyclerBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statuslist_recyclerview, 1);
        sViewsWithIds.put(R.id.mainHeaderView, 2);
        sViewsWithIds.put(R.id.statusIconTitle, 3);
        sViewsWithIds.put(R.id.statusNametitle, 4);
        sViewsWithIds.put(R.id.closeicn, 5);


    }
    public StatusListBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private StatusListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0, (AppCompatImageView) objArr[5], (ConstraintLayout) objArr[2], (ConstraintLayout) objArr[0], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[4], (RecyclerView) objArr[1]);
        // Clears the tag that mapBindings read on contentLayout.
        this.contentLayout.setTag(null);

        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Leaves a rebind requested, so hasPendingBindings reports true until the first
        // executeBindings clears the mask.
        invalidateAll();

    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0){
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;

        }

        requestRebind();

    }
}
