/*
 * Maps the 24 views of the PelreLin detail screen into its base binding and binds no variables.
 * mapBindings fills a 24-slot array, using VIEW_IDS to place the listed ids in slots 1 to 23. Slot
 * 0, the one slot not listed, is cast to RelativeLayout. The constructor hands the slots to the
 * base class in that constructor's parameter order, not slot order, then stores itself on the root
 * view and schedules one pass. executeBindings only clears the pending bits, so hasPendingBindings
 * turns false after the first pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.hulamin.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public class PelreLinDetailBinding extends FragmentPelreLinBinding {
    /**
     * Filled once in the static block and shared by all instances; each slot number here must
     * match the cast applied to that slot in the constructor.
     */
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags = -1L;

    public PelreLinDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: slot 0 plus the 23 slots listed in VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, VIEW_IDS));
    }

    private PelreLinDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are picked out of sequence to fit the base constructor's order. Example:
        // card_contact_info is put at slot 4 in VIEW_IDS, and bindings[4] is cast to CardView as
        // the second argument. Moving an id to another slot means changing both the table and this
        // cast, or the cast throws ClassCastException at runtime.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[16]
                , (CardView) bindings[4]
                , (ConstraintLayout) bindings[15]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (RecyclerView) bindings[12]
                , (NestedScrollView) bindings[5]
                , (RelativeLayout) bindings[0]
                , (NestedScrollView) bindings[14]
                , (ConstraintLayout) bindings[3]
                , (ExpandableLayout) bindings[1]
                , (ExpandableLayout) bindings[19]
                , (ConstraintLayout) bindings[20]
                , (RecyclerView) bindings[18]
                , (AppCompatButton) bindings[22]
                , (AppCompatButton) bindings[23]
                , (AppCompatButton) bindings[21]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[11]
                , (AppCompatTextView) bindings[8]
                , (WebView) bindings[17]
                , (AppCompatTextView) bindings[13]
                , (NestedScrollView) bindings[2]
        );
        // rootLayout is a base-class field filled by the call above, so this runs only after the
        // base constructor has stored it.
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return !(mDirtyFlags == 0);
        }
    }

    @Override
    public void executeBindings() {
        // With no variables to bind, clearing the bits is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.expandable_layout_0, 1);
        VIEW_IDS.put(R.id.topScroll, 2);
        VIEW_IDS.put(R.id.container3, 3);
        VIEW_IDS.put(R.id.card_contact_info, 4);
        VIEW_IDS.put(R.id.contactNestedScroll, 5);
        VIEW_IDS.put(R.id.constLayContactInfo, 6);
        VIEW_IDS.put(R.id.conLayContactHeader, 7);
        VIEW_IDS.put(R.id.pelrelin_txtContactInfo, 8);
        VIEW_IDS.put(R.id.pelrelin_imgAddContact, 9);
        VIEW_IDS.put(R.id.pelrelin_imgAddMoreContact, 10);
        VIEW_IDS.put(R.id.pelrelin_imgChangeEstablishment, 11);
        VIEW_IDS.put(R.id.contactInfo_recyclerview, 12);
        VIEW_IDS.put(R.id.pelrelin_txtPreviousform, 13);
        VIEW_IDS.put(R.id.container2, 14);
        VIEW_IDS.put(R.id.conLayCaptureHeader, 15);
        VIEW_IDS.put(R.id.capturenew_header, 16);
        VIEW_IDS.put(R.id.pelrelin_txtIntroMessage, 17);
        VIEW_IDS.put(R.id.pelreLin_recyclerview, 18);
        VIEW_IDS.put(R.id.expandable_layout_1, 19);
        VIEW_IDS.put(R.id.linear_pelreLin_buttons, 20);
        VIEW_IDS.put(R.id.pelrelin_btndraft, 21);
        VIEW_IDS.put(R.id.pelrelin_btnSubmitNotify, 22);
        VIEW_IDS.put(R.id.pelrelin_btnSubmitnotNotify, 23);
    }
}
