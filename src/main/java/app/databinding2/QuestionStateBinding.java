/*
 * Holds a question row's divider, containers, icon and two texts, plus a nullable flag and
 * question set through abstract setters. Most fields copy constructor arguments. Two image fields
 * are instead looked up by id on the root view, so they depend on the layout holding views with
 * those ids.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talvatec.data.QuestionModel;
import com.talvatec.hulamin.R;

public abstract class QuestionStateBinding extends BaseDataBinding {
    @NonNull
    public final View divider;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final AppCompatImageView ct26ImgReload;
    public final AppCompatImageView ct26ImgValue;
    public final AppCompatImageView ct26ImgArrow;

    @NonNull
    public final AppCompatTextView titleText;
    public final AppCompatTextView ct26TxtLbl;

    @NonNull
    public final AppCompatTextView ct26TxtValue;

    /**
     * Both variables start null; the constructor sets neither.
     */
    @Nullable
    public Boolean flag;

    @Nullable
    public QuestionModel question;

    public QuestionStateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider
            , ConstraintLayout container
            , ConstraintLayout contentContainer
            , AppCompatImageView iconImage
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        ;
        this.container = container;
        ;
        this.contentContainer = contentContainer;
        ;
        this.ct26ImgReload = iconImage;
        // findViewById returns null when no view under _root has this id, so these two fields can
        // be null; each is looked up once here and never refreshed.
        this.ct26ImgValue = _root.findViewById(R.id.ct_26_imgValue);
        this.ct26ImgArrow = _root.findViewById(R.id.ct_26_imgArrow);
        ;
        this.titleText = titleText;
        // The same view object as titleText, under a second name.
        this.ct26TxtLbl = titleText;
        ;
        this.ct26TxtValue = subtitleText;
        ;
    }

    public abstract void setFlag(@Nullable Boolean flag);

    public abstract void setQuestion(@Nullable QuestionModel question);

}
