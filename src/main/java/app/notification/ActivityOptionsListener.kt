/*
 * Redraws one row of the activity selection screen's adapter when an activity option is picked,
 * marking only that position as changed.
 */
package app.notification

import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.talvatec.data.ActivityModel

class ActivityOptionsListener(
    private val activity: ActivityActivitiesSelection
) : ActivityMenuItemListener {

    override fun onActivityOptionSelected(optionsModel: ActivityModel, position: Int) {
        val adapter = activity.activityAdapter
        adapter.notifyItemRangeChanged(position, 1)
    }
}
