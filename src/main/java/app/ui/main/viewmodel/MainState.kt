/*
 * Has no fields or methods; MainViewModel holds one instance.
 */
package app.ui.main.viewmodel

class MainState {
}
