/*
 * Binds the contact list screen, whose layout includes the shared toolbar as a nested binding. The
 * constructor maps five slots, with the include placing the toolbar binding in slot 1, and passes
 * them to the parent. Invalidating, checking for pending work and executing each handle this
 * screen's own flag first and then forward to the nested binding in includedForm, so the nested
 * part is refreshed together with the screen.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class ContactListBinding extends ButtonListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces it with 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        // Declares on slot 0, the root, one include of common_toolbar whose binding lands in slot
        // 1. The remaining slots 2 to 4 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[] {"common_toolbar"}
                , new int[] {1}
                , new int[] {R.layout.common_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtnorecordfound, 2);
        sViewsWithIds.put(R.id.contact_recyclerview, 3);
        sViewsWithIds.put(R.id.add_contact_btnSubmit, 4);
    }

    public ContactListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ContactListBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Passes a local field count of 1, where the layouts here without an include pass 0.
        super(bindingComponent, root, 1
                , (AppCompatButton) objects[4], (ToolbarBinding) objects[1]
                , (ConstraintLayout) objects[0], (RecyclerView) objects[3]
                , (AppCompatTextView) objects[2]);
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        includedForm.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending for the screen, even when this
        // screen's own flag is already 0.
        if (includedForm.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // The nested binding's work runs after this screen's flag is cleared. The screen itself
        // sets no view values.
        includedForm.executePendingBindings();
    }
}
