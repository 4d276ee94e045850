/*
 * Stand-in for Firebase Analytics (not run under Robolectric here): keeps the events the app logs,
 * in order, in this process; sends nothing. Only the members the app calls.
 */
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics {

    /** The events logged so far: name and parameters. */
    val loggedEvents: MutableList<Pair<String, Bundle?>> = mutableListOf()

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents.add(name to params)
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val ITEM_NAME = "item_name"
    }

    companion object {
        internal val instance = FirebaseAnalytics()
    }
}
