/*
 * Binds a MainModel to three password fields in both directions. The model's old, new and confirm
 * passwords are written into the fields, and each edit is copied back into the model by an
 * InverseBindingListener. setModel marks bit 2 and invalidateAll marks bit 4. executeBindings
 * refreshes the texts when either bit is set, but it attaches the text watchers only for bit 4.
 * The included toolbar binding is invalidated, checked and executed together with this one, so it
 * keeps pace with this binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvatec.data.MainModel;
import com.talvatec.hulamin.R;

public class ChangePasswordBinding extends MainFormBinding {
    /**
     * Copies nameInput's current text into the model's confirm password; an edit made while no
     * model is set is dropped.
     */
    public InverseBindingListener confirmPassListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String confirmPassString = TextViewBindingAdapter.getTextString(nameInput);
            MainModel model = ChangePasswordBinding.this.model;
            if (model != null) {
                model.setConfirmPass(confirmPassString);
            }
        }
    };
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;
    /**
     * Copies emailInput's text into the model's old password; an edit made with a null model is
     * ignored.
     */
    public InverseBindingListener oldPassListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String oldPassString = TextViewBindingAdapter.getTextString(emailInput);
            MainModel model = ChangePasswordBinding.this.model;
            if (model != null) {
                model.setOldPassword(oldPassString);
            }
        }
    };
    /**
     * Copies phoneInput's text into the model's new password; an edit made with a null model is
     * ignored.
     */
    public InverseBindingListener newPassListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String newPassString = TextViewBindingAdapter.getTextString(phoneInput);
            MainModel model = ChangePasswordBinding.this.model;
            if (model != null) {
                model.setNewPassword(newPassString);
            }
        }
    };

    public ChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 12 slots, using includedLayouts for the toolbar in slot 4 and
        // indexByViewId for the untagged views in slots 5 to 11; both static tables are built when
        // the class loads, before any instance exists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, indexByViewId));
    }

    private ChangePasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot each argument is cast from must agree with the static tables; e.g. slot 4 must
        // hold the ToolbarBinding that the common_toolbar include produces.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[6], (AppCompatButton) bindings[11], (ToolbarBinding) bindings[4], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5], (TextInputEditText) bindings[3], (TextInputEditText) bindings[1], (TextInputEditText) bindings[2], (TextInputLayout) bindings[10], (TextInputLayout) bindings[7], (TextInputLayout) bindings[9]);
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.nameInput.setTag((Object) null);
        this.emailInput.setTag((Object) null);
        this.phoneInput.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        MainModel model;
        long dirtyFlags2;
        String oldPassword;
        String confirmPass;
        String newPassword;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        model = this.model;
        // Mask 6 covers the model bit 2 and the full-refresh bit 4; e.g. after setModel the flags
        // are 2, so 2 & 6 = 2 refreshes the texts, while 2 & 4 = 0 leaves the watchers as they
        // are.
        long dirtyFlags3 = dirtyFlags2 & 6;
        // A null model writes null into all three fields.
        if (dirtyFlags3 != 0 && model != null) {
            oldPassword = model.getOldPassword();
            newPassword = model.getNewPassword();
            confirmPass = model.getConfirmPass();
        } else {
            confirmPass = null;
            oldPassword = null;
            newPassword = null;
        }
        if (dirtyFlags3 != 0) {
            TextViewBindingAdapter.setText(this.nameInput, confirmPass);
            TextViewBindingAdapter.setText(this.emailInput, oldPassword);
            TextViewBindingAdapter.setText(this.phoneInput, newPassword);
        }
        // text change listeners are attached only on a full rebind
        if ((dirtyFlags2 & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.confirmPassListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, this.oldPassListener);
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, this.newPassListener);
        }
        // The included toolbar's pending bindings run in this same pass.
        this.toolbar.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too; it is checked after the
        // lock is released.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 replaces a pending model bit, but mask 6 still covers 4, so the texts
            // are rewritten and the watchers attached.
            this.dirtyFlags = 4;
        }
        // The toolbar is invalidated as well, so a full refresh repaints it along with the fields.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setModel(MainModel model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);

    static {
        // The include tagged common_toolbar under the root (index 0) is inflated from the
        // common_toolbar layout, and its binding goes into slot 4.
        includedLayouts.setIncludes(0, new String[]{"common_toolbar"}, new int[]{4}, new int[]{R.layout.common_toolbar});
    }

    /**
     * Maps the ids of views that have no binding tag to their slots in the bindings array.
     */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    static {
        indexByViewId.put(R.id.notification_txtHeader, 5);
        indexByViewId.put(R.id.change_password_child_constraint, 6);
        indexByViewId.put(R.id.txtinput_currentpassword, 7);
        indexByViewId.put(R.id.login_txtForgotPass, 8);
        indexByViewId.put(R.id.txtinput_new_password, 9);
        indexByViewId.put(R.id.txtinput_confirm_password, 10);
        indexByViewId.put(R.id.dialogchangepass_btnOk, 11);
    }
}
