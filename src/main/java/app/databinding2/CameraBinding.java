/*
 * Holds typed references to the views of a camera screen, so callers reach the preview, the
 * buttons and the text lines without looking them up by id. Every reference is handed in once
 * through the constructor and kept in a final field. The base class receives the binding
 * component, the root view and the local field count before any field is set.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;

abstract public class CameraBinding extends BaseDataBinding {

    public final ConstraintLayout rootLayout;
    public final CameraView cameraView;
    public final AppCompatImageButton captureButton;
    public final AppCompatImageButton flashButton;
    public final AppCompatTextView titleText;
    public final AppCompatTextView statusText;

    /**
     * Arguments are matched by position, so a subclass must pass each view in the order listed
     * here. Each kept view is stored exactly as given, and a null argument leaves that field null.
     */
    public CameraBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , ConstraintLayout buttonLayout
                                , ConstraintLayout rootLayout
                                , CameraView cameraView
                                , AppCompatImageButton captureButton
                                , AppCompatImageButton flashButton
                                , AppCompatImageButton switchButton
                                , AppCompatTextView titleText
                                , AppCompatTextView statusText
                                ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.cameraView = cameraView;
        this.captureButton = captureButton;
        this.flashButton = flashButton;
        this.titleText = titleText;
        this.statusText = statusText;
    }

}
