/*
 * Abstract binding base for the signature screen: the constructor hands component, root and field
 * count to BaseDataBinding and keeps its toolbar, SignaturePad and colour RecyclerView as final
 * fields for the screen to use.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;

/**
 * Base of the signature screen: toolbar, pad and the colour list.
 */
public abstract class SignatureBinding extends BaseDataBinding {

    public SignatureBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SignaturePad signaturePad, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.signaturePad = signaturePad;
        this.toolbar = toolbar;
    }

    public final RecyclerView recyclerView;
    public final SignaturePad signaturePad;
    public final Toolbar toolbar;
}
