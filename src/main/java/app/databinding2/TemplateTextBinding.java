/*
 * Binds a template row: the model's template text goes into tvAction, which the superclass
 * ModelActionTemplateBinding holds as its only view. setModel stores the model, sets 0x1 and
 * requests a rebind, while invalidateAll sets 0x2. executeBindings writes the text when either bit
 * is set.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TemplateTextBinding extends ModelActionTemplateBinding {

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public TemplateTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the text view, both found by binding tags, so no ids are mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TemplateTextBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Clears the binding tag on the text view after mapping, as done for the root just above.
        this.tvAction.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 falls inside the 0x3 guards, so a full rebind rewrites the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setModel(@Nullable com.talvatec.data.ModelActionTemplate _arg) {
        this.model = _arg;
        synchronized (this) {
            // Bit 0x1 marks the model; the pass it schedules reads the template text again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTemplate_text = null;
        com.talvatec.data.ModelActionTemplate model = this.model;

        // A null model leaves the text null, so the view is emptied rather than keeping an older
        // model's text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.template_text
                modelTemplate_text = model.getTemplateText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvAction, modelTemplate_text);
        }
    }
}
