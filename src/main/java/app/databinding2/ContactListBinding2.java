/*
 * Binds the home-tabs layout, whose root is a FrameLayout. The static table maps nine view ids to
 * slots 1–9 of the array that mapBindings fills from the inflated view, and slot 0 is the root.
 * The private constructor casts each slot to its widget type, hands the widgets to HomeTabsBinding
 * and registers itself on the root view. No variables are bound, so executeBindings only clears
 * the dirty mask, and hasPendingBindings is true only between invalidateAll (or construction) and
 * the next executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.tabs.TabLayout;
import com.talvatec.hulamin.R;

public class ContactListBinding2 extends HomeTabsBinding {

    /**
     * Keys are view ids and values are the slot indexes the constructor reads; each slot must stay
     * below the count of 10 passed to mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;


    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll call replaces it with
     * 1; reads and writes happen under this object's monitor.
     */
    public long mDirtyFlags = -1;

    public final FrameLayout frameLayout;

    static {

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.searchView, 2);
        sViewsWithIds.put(R.id.lnrTab, 3);
        sViewsWithIds.put(R.id.allcontactActivityname, 4);
        sViewsWithIds.put(R.id.contactlistnewTabs, 5);
        sViewsWithIds.put(R.id.contactlistViewpager, 6);
        sViewsWithIds.put(R.id.contactlistnewFMenu, 7);
        sViewsWithIds.put(R.id.flobtnAddGroup, 8);
        sViewsWithIds.put(R.id.flobtnAddContact, 9);

    }

    public ContactListBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private ContactListBinding2(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // HomeTabsBinding takes its arguments in a different order from the slots, so each cast
        // must pair with the slot its id was put under; for example, slot 4
        // (allcontactActivityname) is the AppCompatTextView passed first.
        super(bindingComponent, view, 0, (AppCompatTextView) objArr[4], (ViewPager) objArr[6], (FloatingActionsMenu) objArr[7], (TabLayout) objArr[5], (ConstraintLayout) objArr[1], (FloatingActionButton) objArr[9], (FloatingActionButton) objArr[8], (LinearLayout) objArr[3], (SearchView) objArr[2]);
        this.frameLayout = (FrameLayout) objArr[0];
        this.frameLayout.setTag(null);


        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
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
