package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Base of the remove icon that question rows include.
 */
public abstract class AdvanceCtRowRemoveBinding extends BaseDataBinding {

    public AdvanceCtRowRemoveBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView removeImage) {
        super(bindingComponent, root, localFieldCount);
        this.removeImage = removeImage;
    }

    public final AppCompatImageView removeImage;

    /** The included row itself (its root), as the question headers call it. */
    public View getHeaderLayout() {
        return getRoot();
    }
}
