package com.app.magnitudegoldkotlin.ui.sync

import android.content.ContentValues
import android.database.DatabaseUtils
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.*
import com.talvatec.hulamin.R
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 29: what was kept offline (a capture, a status change, a resolve) is sent from the sync screen. */
class SyncJobTest : JobTest() {

    private fun insert(table: String, vararg values: Pair<String, Any>): Int = TalvaTecApp.database!!.insert(table, null,
        ContentValues().apply { for ((k, v) in values) if (v is Int) put(k, v) else put(k, v.toString()) }).toInt()

    private fun rows(table: String) = DatabaseUtils.queryNumEntries(TalvaTecApp.database!!, table)

    @Test
    fun offlineCaptureStatusAndResolveAreSent() {
        // Submit and notify without a network: the form keeps the capture on the device.
        val main = captureMain()
        main.openForm()
        online(false)
        type(main.answerField("Site name"), "West gate")
        main.clickText("Good")
        main.click(R.id.pelrelin_btnSubmitNotify)
        assertTrue(main.texts().toString(), main.getString(R.string.msg_offlineseenclient) in main.texts())
        online(true)
        val now = AppUtils.getCurrentTimestamp()
        // As the feedback list and the report's chat keep them without a network.
        insert("OfflineStatusSync", "ActivityId" to 10, "StatusId" to 1003, "ReportId" to 1, "AppUserId" to 1, "UserName" to "anna",
            "Password" to "anna123", "statusDateTime" to now, "Latitude" to "0.0", "Longitude" to "0.0", "message" to "")
        insert("OfflineFormResolveStatus", "ActivityId" to 10, "ReportId" to 1, "ResolveStatus" to "Resolved", "IsOut" to 1,
            "IsOnline" to 0, "ResolveStatusChangeTime" to now)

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
