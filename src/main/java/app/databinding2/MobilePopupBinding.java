/*
 * Binds a dialog that includes a common header layout with its own binding. The constructor maps
 * five slots, with the header binding in slot 1, and passes them to MobilePopupDialogBinding. Each
 * pass clears this binding's flag and then runs the header's bindings. invalidateAll() marks both,
 * and hasPendingBindings() is true while either one has work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.talvatec.hulamin.R;

/**
 * Dialog binding with no variables. Only the included header and invalidateAll() change its state.
 */
public class MobilePopupBinding extends MobilePopupDialogBinding {
    /**
     * 5 matches the slot count passed to mapBindings. setIncludes records that the view in slot 0
     * includes the common_dialog_header layout and that its binding goes into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray viewIds;

    static {
        includedLayouts.setIncludes(0, new String[]{"common_dialog_header"}, new int[]{1}, new int[]{R.layout.common_dialog_header});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.dialogMobilePopupTxtPhone, 2);
        viewIds.put(R.id.dialogMobilePopupViewLine, 3);
        viewIds.put(R.id.dialogMobilePopupTxtSMS, 4);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public MobilePopupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    // The layout's views and included bindings are mapped once and shared by all constructor arguments
    private MobilePopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The header binding from slot 1 comes first. The two texts and the divider follow in
        // superclass order: slots 2, 4 and 3.
        super(bindingComponent, root, 1, (ImageTextBinding) bindings[1], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4], (View) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs even when this binding had no own flag set, so changes made only to the header are
        // still applied.
        executeBindingsOn(this.header);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The header is asked outside this binding's lock, so the lock is never held while another
        // binding is queried.
        return this.header.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only own flag. The header gets its own invalidateAll() call.
            this.dirtyFlags = 2L;
        }
        this.header.invalidateAll();
        requestRebind();
    }
}
