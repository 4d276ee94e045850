package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Shows a template's text in tvAction. Dirty bits: 0x1 model, 0x2 full rebind.
 */
public class TemplateTextBinding extends ModelActionTemplateBinding {

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout mRoot;

    public TemplateTextBinding(@Nullable f.l.d bindingComponent, @NonNull View root) {
        // The two slots, root and tvAction, are both found by tag, so no id lookups are needed.
        this(bindingComponent, root, ViewDataBinding.k(bindingComponent, root, 2, null, null));
    }

    private TemplateTextBinding(f.l.d bindingComponent, View root,
                                Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tvAction.setTag(null);
        root.setTag(f.l.i.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        m();
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * The field is set before the bit, so the pass that follows sees the new model.
     */
    @Override
    public void setModel(@Nullable com.talvatec.data.ModelActionTemplate _arg) {
        this.model = _arg;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        a(17);
        super.m();
    }

    @Override
    public void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelTemplate_text = null;
        com.talvatec.data.ModelActionTemplate model = this.model;

        // A null model writes null to tvAction.
        if ((dirtyFlags & 0x3L) != 0) {
            if (model != null) {
                // read model.template_text
                modelTemplate_text = model.getTemplateText();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            e.a.a.a.c.z0(this.tvAction, modelTemplate_text);
        }
    }
}
