/*
 * Redraws a single row of the user selection screen's adapter when a user option is picked at that
 * position.
 */
package app.notification

import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityUserSelection
import com.talvatec.data.UserModel

class UserOptionsListener(
    private val activity: ActivityUserSelection
) : UserMenuItemListener {

    override fun onUserOptionSelected(optionsModel: UserModel, position: Int) {
        val adapter = activity.userAdapter
        adapter.notifyItemRangeChanged(position, 1)
    }
}
