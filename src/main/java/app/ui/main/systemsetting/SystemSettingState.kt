/*
 * Has no fields or methods; SystemSettingViewModel holds one instance.
 */
package app.ui.main.systemsetting

class SystemSettingState {
}
