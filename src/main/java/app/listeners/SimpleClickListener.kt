/*
 * Callback with no arguments, invoked for a single click.
 */
package app.listeners

interface SimpleClickListener {
    fun onClick()
}
