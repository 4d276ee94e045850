package com.app.magnitudegoldkotlin.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Can be registered for broadcasts, but onReceive ignores every intent it gets.
 */
class ConnectivityReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Connectivity changes are not acted on.
    }
}
