/*
 * Holds the three views of the web page screen and the activity variable; a subclass implements
 * setActivity and decides what it shows.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvatec.data.ActivityModel;

/**
 * Base of the how-it-works web page screen: toolbar, title and web view, bound to an activity.
 */
public abstract class ActivityBinding2 extends BaseDataBinding {

    public ActivityModel mActivity;

    public ActivityBinding2(Object bindingComponent, View root, int localFieldCount, ToolbarBinding includedLayout, AppCompatTextView titleText, WebView contentWebView) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = includedLayout;
        // The toolbar include passes its rebind requests to this binding, so both bind in one
        // pass.
        setContainedBinding(includedLayout);
        this.titleText = titleText;
        this.contentWebView = contentWebView;
    }

    public final ToolbarBinding includedLayout;
    public final AppCompatTextView titleText;
    public final WebView contentWebView;

    public abstract void setActivity(ActivityModel mActivity);
}
