/*
 * Holds a row's container, list and title text and a nullable RepetitiveDetailModel. inflate
 * creates a binding from the row_chat_repetative layout, and subclasses implement setModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talvatec.data.RepetitiveDetailModel;
import com.talvatec.hulamin.R;

public abstract class RepetitiveDetailBinding extends BaseDataBinding {
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Null until assigned; the constructor does not set it.
     */
    @Nullable
    public RepetitiveDetailModel model;

    public RepetitiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout container
            , RecyclerView recyclerView
            , AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        ;
        this.recyclerView = recyclerView;
        ;
        this.titleText = titleText;
        ;
    }

    @NonNull
    public static RepetitiveDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Inflates with the default DataBindingComponent and returns the binding typed as this
        // class; attachToRoot decides whether the new view is added to root.
        return inflateInternal(inflater, R.layout.row_chat_repetative, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setModel(@Nullable RepetitiveDetailModel model);

}
