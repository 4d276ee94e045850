/*
 * Drives the messaging service under Robolectric to check two things: a new push token reaches the
 * fake server's user record and sets the messaging-API preference, and each received message posts
 * a notification whose content intent opens the screen for its type. message() builds the payload
 * and shown() reads back what was posted. Both tests sign in before starting the service. The
 * second test also shows that once the sign-in preference is false, a message posts nothing.
 */
package com.app.magnitudegoldkotlin.services

import android.app.Notification
import android.app.NotificationManager
import android.provider.Settings
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.*
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A new push token reaches the server; a message shows a notification that opens its target. */
class PushJobTest : JobTest() {

    /**
     * Only the type, report id and text vary; the notification id 7 and activity id 10 stay fixed.
     * The text is put into the JSON as it stands, so it must hold no quotes or backslashes.
     */
    private fun message(typeId: Int, reportId: Int, text: String) = RemoteMessage(mapOf("default" to
        """{"data":{"message":{"ReportId":$reportId,"NotificationId":7,"DisplayMessage":"$text","TypeId":$typeId,"ActivityId":10}}}"""))

    /**
     * The shadow's list keeps every notification posted during the test, so counts grow across
     * calls.
     */
    private fun shown(): List<Notification> = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    @Test
    fun tokenSentAndMessageOpensTheReport() {
        signIn()
        // Gives the device a fixed id before the service handles the token.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3c2a9e81d04b7a")
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken("token-anna-1")
        // Polls until the stored user's Tokens holds the new token, and prints the user record if
        // it never does.
        assertTrue("token not stored: ${store.user(1)}", settle { store.user(1)["Tokens"].toString().contains("token-anna-1") })
        // Lets the remaining background work finish before the preference is read.
        settle()
        assertEquals(true, AppUtils.getPreference(app, AppConstants.IS_MESSAGING_API_CALLED, false))

        // Takes a report id that exists in the store, so the detail screen has a real report to
        // show.
        val reportId = store.list("reports")[0].asJsonObject["ReportId"].asInt
        // Type 2 is expected to open the feedback detail screen.
        service.onMessageReceived(message(2, reportId, "Form #$reportId is now Closed"))
        // single() fails on zero or on more than one notification.
        val notification = shown().single()
        assertEquals("Form #$reportId is now Closed", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        // Launches the intent saved in the PendingIntent, as a tap on the notification would.
        val detail = launch(shadowOf(notification.contentIntent).savedIntent)
        assertTrue("opened ${detail.javaClass.simpleName}", detail is FeedbackDetailActivity)
        assertTrue(detail.screen().toString(), detail.texts().any { it.contains("$reportId") })
    }

    /** Each message type opens its screen; nothing is shown once the user has signed out. */
    @Test
    fun targetsByTypeAndSignedOut() {
        signIn()
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(message(5, 1, "New message"))
        service.onMessageReceived(message(13, 0, "Activity updated"))
        val targets = shown().map { shadowOf(it.contentIntent).savedIntent }
        // Comparing sets of class names makes the check independent of posting order.
        assertEquals(setOf(ActionChatListActivity::class.java.name, ActivitySheetDetail::class.java.name), targets.map { it.component!!.className }.toSet())
        val dashboard = launch(targets.single { it.component!!.className == ActivitySheetDetail::class.java.name })
        assertTrue(dashboard.screen().toString(), dashboard.texts().contains("Site Inspections"))

        // Signs out by setting the preference only.
        AppUtils.savePreference(app, AppConstants.PREF_IS_LOGGED_IN, false)
        service.onMessageReceived(message(2, 1, "Not for a signed-out user"))
        // The count stays at 2, so the third message posted nothing.
        assertEquals(2, shown().size)
    }
}
