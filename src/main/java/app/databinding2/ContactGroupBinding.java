/*
 * Binds a layout that contains two included bindings, a toolbar and a dialog header, and has no
 * data expressions of its own. The constructor maps the layout into nine slots using
 * includedLayouts and viewsWithIds, hands them to the superclass and schedules a first pass with
 * invalidateAll. executeBindings and hasPendingBindings handle this binding's own flags first and
 * then delegate to both included bindings, so one pass on the parent also runs any pending work in
 * the children.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class ContactGroupBinding extends SelectEstablishUserListBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;

    /**
     * Clears this binding's own bits, then runs each included binding's bindings (executeBindingsOn). Either one being
     * null throws a NullPointerException.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because no view here is bound to an
            // expression and only the included bindings have work.
            dirtyFlags = 0;
        }
        includedToolbar.executePendingBindings();
        includedList.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked first; right after construction they are 4, so true is returned
        // without asking the children.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        if (includedList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public ContactGroupBinding(DataBindingComponent component, View v) {
        // Nine slots: 0 and 1 are the two ConstraintLayouts, 2 and 3 the roots of the included
        // layouts, and 4 to 8 the views listed in viewsWithIds.
        this(component, v, ViewDataBinding.mapBindings(component, v, 9, includedLayouts, viewsWithIds));
    }

    // views and included bindings from the layout, by index
    private ContactGroupBinding(DataBindingComponent component, View v, Object[] views) {
        super(component, v, 2
                , (AppCompatButton) views[8]
                , (ToolbarBinding) views[2]
                , (ConstraintLayout) views[0]
                , (ConstraintLayout) views[1]
                , (RecyclerView) views[7]
                , (RecyclerView) views[5]
                , (SearchView) views[6]
                , (ImageTextBinding) views[3]
                , (AppCompatTextView) views[4]
        );
        dirtyFlags = -1;
        // These two layouts are found through their binding tags, which are cleared here once they
        // have been mapped.
        layoutOne.setTag(null);
        layoutTwo.setTag(null);
        v.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    /**
     * Bit 4 is this binding's own initial bit. invalidateAll() also calls invalidateAll() on both included bindings before
     * requestRebind().
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        includedToolbar.invalidateAll();
        includedList.invalidateAll();
        requestRebind();
    }


    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(9);
        // The arguments are the parent view's slot, the included layout's name, the slot it fills
        // and its layout resource. The toolbar sits under slot 0 and fills slot 2; the header sits
        // under slot 1 and fills slot 3.
        includedLayouts.setIncludes(0, new String[]{"common_toolbar"}, new int[]{2}, new int[]{R.layout.common_toolbar});
        includedLayouts.setIncludes(1, new String[]{"common_dialog_header"}, new int[]{3}, new int[]{R.layout.common_dialog_header});

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.txtnorecordfound, 4);
        viewsWithIds.put(R.id.group_recyclerview, 5);
        viewsWithIds.put(R.id.searchView, 6);
        viewsWithIds.put(R.id.contact_recyclerview, 7);
        viewsWithIds.put(R.id.add_group_btnSubmit, 8);
    }
}
