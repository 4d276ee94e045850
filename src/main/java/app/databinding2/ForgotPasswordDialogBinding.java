/*
 * Binds the forgot-password dialog layout, whose header comes from an included
 * common_dialog_header layout with its own binding. The constructor maps seven slots and gives the
 * base class the included binding, two edit texts, a message text and two buttons. The dialog
 * binds no values itself. executeBindings() clears its flags and runs the header's pending
 * bindings, and hasPendingBindings() and invalidateAll() also forward to the header, so both
 * bindings stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

public class ForgotPasswordDialogBinding extends IncludedButtonsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final ConstraintLayout rootConstraintLayout;
    // dirty flag
    public  long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Tells mapBindings() that the root (index 0) includes common_dialog_header at slot 1, so
        // that slot receives a binding object rather than a plain view.
        sIncludes.setIncludes(0
                , new String[]{"common_dialog_header"}
                , new int[]{1}
                , new int[]{R.layout.common_dialog_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_forgot_editEmail, 2);
        sViewsWithIds.put(R.id.dialog_forgot_editUsername, 3);
        sViewsWithIds.put(R.id.dialog_forgot_txtMessage, 4);
        sViewsWithIds.put(R.id.dialog_forgot_btnOk, 5);
        sViewsWithIds.put(R.id.dialog_forgot_btnCancel, 6);
    }

    public ForgotPasswordDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root, the included header and the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to ImageTextBinding, the binding created for the include, not to a View.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[6],(AppCompatButton) bindings[5],(AppCompatEditText) bindings[2],(AppCompatEditText) bindings[3],(ImageTextBinding) bindings[1],(AppCompatTextView) bindings[4]);
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }

        // The included header's bindings run in the same pass, so its views update together with
        // the dialog.
        includedLayout.executePendingBindings();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header also counts, even when this binding's own flags are clear.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public
    void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The header is invalidated before the rebind is requested, so the coming pass rebinds
        // both.
        this.includedLayout.invalidateAll();
        requestRebind();
    }


}
