package app.notification

import com.talvatec.data.ActivityModel

/**
 * Told by the activity picker's adapter when a row's check changes.
 */
interface ActivityMenuItemListener {
    fun onActivityOptionSelected(optionsModel: ActivityModel, position: Int)
}
