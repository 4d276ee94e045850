/*
 * Declares the views and the ActivityModel variable of a layout that pairs a title text with a
 * spinner; a concrete subclass implements setActivity to push the model into the views.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ActivityModel;

public abstract class ActivitySpinnerBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatSpinner activitySpinner;
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * No initializer, and no shown code writes it, so it stays null unless the subclass's
     * setActivity assigns it.
     */
    @Nullable
    public ActivityModel mActivity;

    /**
     * The fifth argument becomes titleView and the sixth becomes activitySpinner, whatever their
     * parameter names.
     */
    public ActivitySpinnerBinding(Object bindingComponent, View root, int localFieldCount, View appCompatTextView, AppCompatTextView appCompatSpinner, AppCompatSpinner tvActivityNameText) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = appCompatSpinner;
        this.activitySpinner = tvActivityNameText;
    }

    public abstract void setActivity(@Nullable ActivityModel activity);
}
