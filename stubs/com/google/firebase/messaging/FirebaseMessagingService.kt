/*
 * Stand-in for Firebase Cloud Messaging's service (no push service reaches this machine): a plain
 * Service whose two hooks the app overrides; a test or a sender calls them directly.
 */
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onNewToken(token: String) {}

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
