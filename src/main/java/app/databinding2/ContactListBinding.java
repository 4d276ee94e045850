package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

public class ContactListBinding extends ButtonListBinding {

    public static final ViewDataBinding.c sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's h() call replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.c(5);
        // The include entry under slot 0 names common_toolbar with index 1. This matches the
        // ToolbarBinding cast from objects[1] below.
        sIncludes.a(0
                , new String[] {"common_toolbar"}
                , new int[] {1}
                , new int[] {R.layout.common_toolbar});
        // Each number is the objects[] index that the view is cast from in the constructor.
        // Changing a number here means moving the matching cast too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtnorecordfound, 2);
        sViewsWithIds.put(R.id.contact_recyclerview, 3);
        sViewsWithIds.put(R.id.add_contact_btnSubmit, 4);
    }

    public ContactListBinding(f.l.d bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactListBinding(f.l.d bindingComponent, View root, Object[] objects) {
        // Passes 1 as the field count alongside the included toolbar. The bindings here without an
        // include pass 0.
        super(bindingComponent, root, 1
                , (AppCompatButton) objects[4], (ToolbarBinding) objects[1]
                , (ConstraintLayout) objects[0], (RecyclerView) objects[3]
                , (AppCompatTextView) objects[2]);
        this.container.setTag(null);
        // Stores this binding on the passed-in root view under the dataBinding tag key, so it can
        // be found from the view.
        root.setTag(f.l.i.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        formInner.h();
        m();
    }

    @Override
    public boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (formInner.f()) {
            return true;
        }
        return false;
    }

    @Override
    public void c() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        formInner.d();
    }
}
