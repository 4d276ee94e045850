/*
 * Abstract holder for a layout with a single AppCompatTextView, which a concrete subclass passes
 * in and which is exposed as a final field.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends BaseDataBinding {

    public final AppCompatTextView textView;

    public TextItemBinding(Object obj, View view, int i, AppCompatTextView textView) {
        super(obj, view, i);

        this.textView = textView;
    }

}
