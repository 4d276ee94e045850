/*
 * Abstract binding for a user row with a root layout and a selection checkbox, plus a UserModel
 * that subclasses set through setUser.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.UserModel;

public abstract class UserCheckBinding extends BaseDataBinding {

    public UserCheckBinding(Object component, @androidx.annotation.NonNull View currentRoot,
                                  int localFieldCount, ConstraintLayout rootLayout, AppCompatCheckBox selectCheckBox) {
        super(component, currentRoot, localFieldCount);
        this.rootLayout = rootLayout;
        // Both views come from the subclass's mapping; this base class only stores them.
        this.selectCheckBox = selectCheckBox;
    }

    public final ConstraintLayout rootLayout;
    public final AppCompatCheckBox selectCheckBox;
    public abstract void setUser(UserModel user);
    public UserModel user;

}
