/*
 * Hands a long click on a notification row to the adapter's static onItemLongClicked, together
 * with the bound item and the view.
 */
package app.notification;

import android.view.View;

import com.talvatec.data.NotificationResponseModel;

public final class NotificationLongClickListener  implements View.OnLongClickListener {

    public final NotificationAdapter adapter;

    public final NotificationResponseModel item;

    public NotificationLongClickListener(NotificationAdapter adapter, NotificationResponseModel item) {
        super();
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
      NotificationAdapter.onItemLongClicked(adapter, item,view);
        // True consumes the long click, so no ordinary click is fired for the same press.
        return true;
    }
}
