/*
 * Has no fields or methods; NotificationViewModel holds one instance.
 */
package app.ui.main.notification

class NotificationState {
}
