/*
 * Passes each touch on a row view, with that row's view holder, to the adapter's onActivityTouch.
 */
package app.activity;

import android.view.MotionEvent;
import android.view.View;

public final class GroupTouchListener implements View.OnTouchListener {

        public  final ActivityListAdapter host;
        public final ActivityListAdapter.ActivityViewHolder holder;

        public GroupTouchListener(ActivityListAdapter host, ActivityListAdapter.ActivityViewHolder  holder) {
            this.host = host;
            this.holder = holder;
        }

        @Override
        public final boolean onTouch(View it, MotionEvent event) {
        host.onActivityTouch(holder, it, event);
        // False leaves the touch unconsumed, so the view's own handling still runs.
        return false;
        }
    }
