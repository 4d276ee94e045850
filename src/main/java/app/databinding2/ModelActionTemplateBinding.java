/*
 * Base binding for a row with one action text view, holding the ModelActionTemplate that
 * subclasses bind through setModel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.ModelActionTemplate;

public abstract class ModelActionTemplateBinding extends BaseDataBinding
{
    public final AppCompatTextView tvAction;
    public ModelActionTemplate model;
    
    public ModelActionTemplateBinding(final Object o, final View view, final int n, final AppCompatTextView tvAction) {
        super(o, view, n);
        this.tvAction = tvAction;
    }
    
    public abstract void setModel(final ModelActionTemplate p0);
}
