/*
 * Binds the login screen layout, which has no bound variables. The constructor maps sixteen slots
 * from the root, hands fifteen typed views to TextInputFormBinding and keeps the root ScrollView
 * itself in scrollView. executeBindings() only clears the dirty flag, so the views keep whatever
 * content the layout and other code give them. hasPendingBindings() is true only between
 * invalidateAll() and the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvatec.hulamin.R;

public class LoginBinding extends TextInputFormBinding {
    /**
     * Slots 1 to 15 come from these ids. Slot 0, the scroll view at the root, is not listed, so
     * mapBindings needs 16 slots in all.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.mainbg, 1);
        viewIds.put(R.id.logologin, 2);
        viewIds.put(R.id.actloginCentrelay, 3);
        viewIds.put(R.id.login_title, 4);
        viewIds.put(R.id.login_subtitle, 5);
        viewIds.put(R.id.actLoginInputTextLayoutUserName, 6);
        viewIds.put(R.id.loginEditUsername, 7);
        viewIds.put(R.id.actLoginInputTextLayoutPassword, 8);
        viewIds.put(R.id.loginEditPassword, 9);
        viewIds.put(R.id.login_txtTermsConditionLink, 10);
        viewIds.put(R.id.login_txtForgotPass, 11);
        viewIds.put(R.id.viewline, 12);
        viewIds.put(R.id.login_txtContact, 13);
        viewIds.put(R.id.login_btnLogin, 14);
        viewIds.put(R.id.login_txtVersion, 15);
    }

    /**
     * The layout's root view, held here rather than in the superclass. Its plain tag is cleared
     * once it has been mapped.
     */
    public final ScrollView scrollView;
    public long dirtyFlags;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, viewIds));
    }

    // The layout's views are mapped once and shared by all constructor arguments
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in its own parameter order, not slot order, so each index
        // must stay paired with its cast. For example, the username field in slot 7 is the sixth
        // view argument, after slots 8, 6, 3, 14 and 9.
        super(bindingComponent, root, 0, (TextInputLayout) bindings[8], (TextInputLayout) bindings[6], (ConstraintLayout) bindings[3], (AppCompatButton) bindings[14], (TextInputEditText) bindings[9], (TextInputEditText) bindings[7], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[15], (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[1], (View) bindings[12]);
        // Every bit is set here. invalidateAll() at the end of the constructor then replaces this with 1L.
        this.dirtyFlags = -1L;
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Stored under the library's dataBinding key, which is separate from the plain tag cleared
        // just above, so the binding can be looked up from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so clearing the flag is all a pass does.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
