/*
 * Routes a chosen popup menu item to the notification list activity's static
 * onNotificationMenuItemClick, together with the activity and the notification bound to this
 * listener.
 */
package app.notification;

import android.view.MenuItem;

import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity;
import com.talvatec.data.NotificationResponseModel;

import androidx.appcompat.widget.PopupMenu;

public final class NotificationMenuItemListener  implements PopupMenu.OnMenuItemClickListener {

    public final NotificationListActivity activity;

    public final NotificationResponseModel notification;

    public NotificationMenuItemListener(NotificationListActivity activity, NotificationResponseModel notification) {
        this.activity = activity;
        this.notification = notification;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        NotificationListActivity.onNotificationMenuItemClick(activity, notification, item);
        // True reports every menu item as handled here, whichever item was chosen, so the menu
        // does no further dispatch for it.
        return true;
    }
}
