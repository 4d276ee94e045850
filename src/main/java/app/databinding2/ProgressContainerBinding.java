/*
 * Holds the capture tab's views for a subclass: an included header binding, registered as a child,
 * plus the container and the frame.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Base of the capture tab: the establishment header and the frame its screens go in.
 */
public abstract class ProgressContainerBinding extends BaseDataBinding {

    public ProgressContainerBinding(Object bindingComponent, View root, int localFieldCount, TextGridBinding includedProgress, ConstraintLayout containerLayout, FrameLayout maincaptureFrame) {
        super(bindingComponent, root, localFieldCount);
        this.includedProgress = includedProgress;
        // The only included binding here, registered as a child of this one.
        setContainedBinding(includedProgress);
        this.containerLayout = containerLayout;
        this.maincaptureFrame = maincaptureFrame;
    }

    public final TextGridBinding includedProgress;
    public final ConstraintLayout containerLayout;
    public final FrameLayout maincaptureFrame;
}
