/*
 * Empty internal class with no members; StatusHistoryViewModel holds one privately.
 */
package app.ui.statushistory

internal class ViewModelLock
