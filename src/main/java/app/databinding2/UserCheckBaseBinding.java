package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.talvatec.data.UserResult;

/**
 * Base of a user row in the history filter: its check box, bound to a user.
 */
public abstract class UserCheckBaseBinding extends BaseDataBinding {

    public UserResult user;

    public UserCheckBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatCheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }

    public final AppCompatCheckBox checkBox;

    public abstract void setUser(UserResult user);
}
