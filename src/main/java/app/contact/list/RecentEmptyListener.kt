/*
 * Toggles the recent list and its empty-state text so that exactly one is visible, following the
 * empty flag the contact adapter reports.
 */
package app.contact.list

import android.view.View
import app.contact.list.ContactAdapter.EmptyStateListener

class RecentEmptyListener(private val recentFragment: RecentContactFragment) : EmptyStateListener {
    override fun onEmptyStateChanged(empty: Boolean) {
        if (empty) {
            recentFragment.binding.list.visibility = View.GONE
            recentFragment.binding.emptyText.visibility = View.VISIBLE
        } else {
            recentFragment.binding.emptyText.visibility = View.GONE
            recentFragment.binding.list.visibility = View.VISIBLE
        }
    }
}
