/*
 * Concrete binding for a feedback detail screen with a collapsing app bar, a contact card, two
 * form lists and an included bottom chat layout. mapBindings fills a 20-slot array from the static
 * tables. The private constructor passes slots 2 to 19 to the parent in the parent's argument
 * order and keeps slots 0 and 1 as its own fields. invalidateAll sets the flags and requests a
 * rebind, executeBindings clears them and runs the include's bindings, and hasPendingBindings
 * checks both.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talvatec.hulamin.R;

/**
 * FeedbackDetail DataBinding
 */
public class FeedbackDetailBinding extends AppBarBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    /**
     * Begins at -1. The constructor's invalidateAll() call sets it to 2, and executeBindings
     * resets it to 0.
     */
    public long dirtyFlags = -1L;

    static {
        // Twenty slots: 0 is the root layout, 1 the coordinator layout, 2 the included binding,
        // and 3 to 19 the ids listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The bottom chat layout sits inside the view in slot 1, and its binding lands in slot 2,
        // which the constructor casts to CardSummaryBinding.
        sIncludes.setIncludes(1, new String[]{"row_feedbackdetail_bottom_chat"}, new int[]{2}, new int[]{R.layout.row_feedbackdetail_bottom_chat});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feedbackdetailAppBarLayout, 3);
        sViewsWithIds.put(R.id.feedbackdetail_collapsedtoolbar, 4);
        sViewsWithIds.put(R.id.collapsingtollrel, 5);
        sViewsWithIds.put(R.id.feedbackdetails_imgUSerIcon, 6);
        sViewsWithIds.put(R.id.feedbackdetails_txtEstablishmentName, 7);
        sViewsWithIds.put(R.id.feedbackdetails_txtMobile, 8);
        sViewsWithIds.put(R.id.feedbackdetails_txtEmail, 9);
        sViewsWithIds.put(R.id.feedbackdetailToolbar, 10);
        sViewsWithIds.put(R.id.common_header_btnBack, 11);
        sViewsWithIds.put(R.id.common_header_btnCall, 12);
        sViewsWithIds.put(R.id.common_header_btnmail, 13);
        sViewsWithIds.put(R.id.feedbackdetailCardViewContactInfo, 14);
        sViewsWithIds.put(R.id.feedbackdetail_txtContactInfo, 15);
        sViewsWithIds.put(R.id.feedbackdetailRecyclerviewContactInfo, 16);
        sViewsWithIds.put(R.id.feedbackdetailCardViewInOutForms, 17);
        sViewsWithIds.put(R.id.feedbackdetailRecyclerviewOutForm, 18);
        sViewsWithIds.put(R.id.feedbackdetailRecyclerviewInForm, 19);
    }

    public FeedbackDetailBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // The count 20 must cover every index the private constructor reads, the highest being 19.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private FeedbackDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order. For example, the back button is slot 11
        // and the collapsing toolbar slot 4, as in sViewsWithIds. Changing a slot number in the
        // static table means changing the matching index here.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[12],
                (AppCompatTextView) bindings[13], (AppBarLayout) bindings[3], (CardView) bindings[14], (CardView) bindings[17],
                (CollapsingToolbarLayout) bindings[4], (RecyclerView) bindings[16], (RecyclerView) bindings[19], (RecyclerView) bindings[18],
                (Toolbar) bindings[10], (AppCompatTextView) bindings[15], (AppCompatImageView) bindings[6], (AppCompatTextView) bindings[9],
                (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (CardSummaryBinding) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept as its own field and untagged after mapping, like the root layout.
        this.coordinatorLayout = (CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        // Registers this binding on the root view so the library's lookups for that view find it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The include's changes are applied within this same pass. No views of this class are
        // bound directly.
        executeBindingsOn(this.toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the whole screen.
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any earlier bits with 2. The include is reset as well before requestRebind() is called.
            this.dirtyFlags = 2L;
        }
        this.toolbarInclude.invalidateAll();
        this.requestRebind();
    }

}
