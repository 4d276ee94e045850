package com.app.magnitudegoldkotlin.ui.sync

import android.location.LocationManager
import android.database.DatabaseUtils
import com.app.magnitudegoldkotlin.*
import com.talvatec.hulamin.R
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** What was kept offline (a capture, a status change, a resolve) is sent from the sync screen. */
class SyncJobTest : JobTest() {

    private fun rows(table: String) = DatabaseUtils.queryNumEntries(TalvaTecApp.database!!, table)

    @Test
    fun offlineCaptureStatusAndResolveAreSent() {
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = captureMain()
        // Without a network, report 1 is set to Closed and resolved from the Feedback tab's row...
        main.click(R.id.navigation_feedback)
        main.allowPermissions()
        online(false)
        click(main.feedbackRow(0).smileyImage)
        main.clickText("Closed")
        main.clickText("Yes")
        click(main.feedbackRow(0).starImage)
        // ... and a capture is sent with Submit and notify: the form keeps it on the device.
        online(true)
        main.click(R.id.navigation_capture)
        main.openForm()
        online(false)
        type(main.answerField("Site name"), "West gate")
        main.clickText("Good")
        main.click(R.id.pelrelin_btnSubmitNotify)
        assertTrue(main.texts().toString(), main.getString(R.string.msg_offlineseenclient) in main.texts())
        online(true)
        assertEquals(listOf(1L, 1L, 1L), listOf("OfflineCapture", "OfflineStatusSync", "OfflineFormResolveStatus").map { rows(it) })
        // The queued status keeps no password; the signed-in user's goes with it.
        assertEquals(null, DatabaseUtils.stringForQuery(TalvaTecApp.database!!, "select Password from OfflineStatusSync", null))

        // Settings' sync row opens the sync screen.
        (home as HomeScreenActivity).binding.tabLayout.getTabAt(1)!!.select()
        settle()
        home.click(R.id.menu_txtSync)
        val sync = next(home)!!
        assertTrue(sync.screen().toString(), sync.texts().any { it.contains("West gate") })
        shadowOf(sync).clickMenuItem(R.id.menu_sync_start)
        settle(30_000) { rows("OfflineStatusSync") == 0L && rows("OfflineFormResolveStatus") == 0L }

        val sent = store.where("reports") { it["Answers"]?.toString()?.contains("West gate") == true }.single()
        assertEquals(listOf(1, 100), listOf(sent["AppUserId"].asInt, sent["EstablishmentId"].asInt))
        assertEquals(listOf(false, true), listOf(sent["Draft"].asBoolean, sent["IsSubmitAndNotify"].asBoolean))
        val report = store.find("reports", "ReportId", 1)
        assertEquals(1003, report["StatusId"].asInt)
        assertEquals("Resolved", report["AnswerStatus"].asString)
        assertEquals(listOf(0L, 0L, 0L, 0L), listOf("OfflineCapture", "OfflineCaptureDetails", "OfflineStatusSync", "OfflineFormResolveStatus").map { rows(it) })
    }
}
