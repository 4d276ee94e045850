/*
 * Has no fields or methods; LastDaysViewModel holds one instance.
 */
package app.ui.main.lastdays

class LastDaysState {
}
