package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

/**
 * Search list binding with no variables, so only h() sets a flag and c() has nothing to write.
 */
public class SelectEstablishBinding2 extends SearchListBinding2 {
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.searchView, 1);
        viewIds.put(R.id.selectEstablish_activityname, 2);
        viewIds.put(R.id.selectEstablish_txtnorecordfound, 3);
        viewIds.put(R.id.selectEstablish_recyclerview, 4);
        viewIds.put(R.id.selectEstablish_btnDone, 5);
    }

    public long dirtyFlags;

    public SelectEstablishBinding2(f.l.d bindingComponent, View root) {
        // 6 slots: the root at 0 plus five ids.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 6, null, viewIds));
    }

    // The layout's views are mapped once and shared by all constructor arguments
    private SelectEstablishBinding2(f.l.d bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order. For example, the done button (slot 5)
        // comes before the list (slot 4).
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (SearchView) bindings[1], (AppCompatTextView) bindings[2], (AppCompatButton) bindings[5], (RecyclerView) bindings[4], (AppCompatTextView) bindings[3]);
        // All bits are set until h() below replaces them with 1L.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        root.setTag(f.l.i.a.dataBinding, this);
        h();
    }

    @Override
    public void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean f() {
        synchronized (this) {
            // Returns true after h() until c() clears the flags.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void h() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        m();
    }
}
