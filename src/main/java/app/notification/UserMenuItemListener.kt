package app.notification

import com.talvatec.data.UserModel

/**
 * Told by the user picker's adapter when a row's check changes.
 */
interface UserMenuItemListener {
    fun onUserOptionSelected(optionsModel: UserModel, position: Int)
}
