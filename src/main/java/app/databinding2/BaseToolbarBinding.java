/*
 * Declares a screen layout built around an included toolbar, with an action button, a content
 * layout, an icon and two text lines. The toolbar include is attached as a child binding when it
 * is stored.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarBinding extends BaseDataBinding {
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ToolbarBinding toolbarInclude;
    /**
     * The contact's detail line.
     */
    @NonNull
    public final AppCompatTextView titleView;
    /**
     * Filled from the 11th constructor argument, right after titleView takes the 10th.
     */
    @NonNull
    public final AppCompatTextView subtitleView;

    /**
     * Fields are filled by argument position. The include is the fourth argument, the button the
     * fifth, contentLayout the sixth, the icon the ninth, and the titles the tenth and eleventh.
     */
    public BaseToolbarBinding(Object bindingComponent, View root, int localFieldCount, ToolbarBinding toolbarBinding2, AppCompatButton actionButton2, ConstraintLayout sectionQuestionLayout, ConstraintLayout statusFilterLayout, AppCompatImageView statusFilterImage, AppCompatTextView historyName, AppCompatTextView questionName, View toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarInclude = toolbarBinding2;
        // Must follow the assignment so that the stored toolbar binding is the one attached as a
        // child.
        setContainedBinding(this.toolbarInclude);
        this.actionButton = actionButton2;
        this.contentLayout = sectionQuestionLayout;
        this.iconView = statusFilterImage;
        this.titleView = historyName;
        this.subtitleView = questionName;
    }
}
