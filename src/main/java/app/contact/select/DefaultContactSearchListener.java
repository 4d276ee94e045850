/*
 * When the search view closes, this resets the search in the bound contact selection activity
 * through its static resetSearch.
 */
package app.contact.select;

import androidx.appcompat.widget.SearchView;

import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity;

public final class DefaultContactSearchListener implements SearchView.OnCloseListener {

    public final DefaultContactSelectActivity activity;

    public DefaultContactSearchListener(DefaultContactSelectActivity activity
    ) {
        this.activity = activity;
    }

    @Override
    public final boolean onClose() {
        DefaultContactSelectActivity.resetSearch(activity);
        // False lets the search view carry on with its default close handling.
        return false;
    }

}
