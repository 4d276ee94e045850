/*
 * Stand-in for Firebase Crashlytics (not run under Robolectric here): remembers the user id the
 * app sets; reports nothing.
 */
package com.google.firebase.crashlytics

class FirebaseCrashlytics {

    var userId: String = ""
        private set

    fun setUserId(identifier: String) {
        userId = identifier
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
