/*
 * Locates the views of a feedback chat row (header, no-action text, card, user name, message, date
 * and time) and binds no variables. Because nothing is bound, a rebind only clears the single
 * dirty bit, and no value is written to the views here.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talvatec.hulamin.R;

public class FeedbackChatItemBinding extends CardSummaryBinding  {

    public static final SparseIntArray viewIdMap;
    static {
        // Slot 0 is the root layout, and the six ids fill slots 1 to 6 of the seven-slot array.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rowFeedbackDetailBottomChatTxtChatHeader, 1);
        viewIdMap.put(R.id.rowFeedbackDetailBottomChatTxtNoAction, 2);
        viewIdMap.put(R.id.rowFeedbackDetailBottomChatCardView, 3);
        viewIdMap.put(R.id.rowFeedbackDetailBottomChatTxtUserName, 4);
        viewIdMap.put(R.id.rowFeedbackDetailBottomChatTxtMessage, 5);
        viewIdMap.put(R.id.rowFeedbackDetailBottomChatTxtDatTime, 6);
    }

    public long dirtyFlags = -1;

    public FeedbackChatItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    private FeedbackChatItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's parameter order, which is not slot order; the card
        // from slot 3 comes first.
        super(bindingComponent, root, 0
            , (CardView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            );
        // Only the root carries a binding tag, and it is cleared so the view is not matched again.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending only between construction or invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
