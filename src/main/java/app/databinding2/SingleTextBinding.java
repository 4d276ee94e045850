package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public class SingleTextBinding extends TextBinding {

    public long dirtyFlags;

    @Override
    public void c() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean f() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public SingleTextBinding(f.l.d component, View v) {
        // With a count of 1 and no id map, the only entry is index 0, which is the root itself.
        // The layout root must therefore be an AppCompatTextView, or this cast throws.
        super(component, v, 0
                , (AppCompatTextView) ViewDataBinding.k(component, v, 1, null, null)[0]
        );
        dirtyFlags = -1;
        textView.setTag(null);
        v.setTag(f.l.i.a.dataBinding, this);
        h();
    }

    @Override
    public void h() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        m();
    }
}
