package com.app.magnitudegoldkotlin.ui.sync

import android.content.ContentValues
import android.database.DatabaseUtils
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.*
import com.talvatec.hulamin.R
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
        signIn()
        if (DatabaseUtils.queryNumEntries(TalvaTecApp.database!!, "Establishment", "EstablishmentId=100") == 0L)
            insert("Establishment", "ActivityId" to 10, "EstablishmentId" to 100, "EstablishmentName" to "Durban Depot")
        val now = AppUtils.getCurrentTimestamp()
        // As the capture form, the feedback list and the report's chat keep them without a network.
        val capture = insert("OfflineCapture", "UserId" to 1, "ActivityId" to 10, "PelreLinId" to 1000, "EstablishmentId" to 100,
            "EstablishmentINId" to 100, "ContactMasterId" to "1", "IsGroup" to 0, "isDraft" to 0, "isFromIn" to 0,
            "IsofflineContact" to 0, "isSubmitNotify" to 0, "strMobileDate" to now, "strMobCaptureDate" to now,
            "Latitude" to "0.0", "Longitude" to "0.0", "PelreLinAnswerMasterId" to "482913", "PelreLinAnswerChildId" to "0",
            "lgReportId" to 0, "strRRules" to "", "strStartDate" to "", "strEndDate" to "", "RemovedOnlineId" to "",
            "RemovedOfflineId" to "", "groupFieldJson" to "")
        insert("OfflineCaptureDetails", "CaptureId" to capture, "Question" to 101, "Answer" to "West gate", "QuestionTitle" to "Gate",
            "QuestionTypeId" to 2, "IsAttachment" to 0, "GroupId" to -1, "IsDisplayInList" to 1, "IsDisplayInDetail" to 1, "isFromIn" to 0,
            "ImageHeight" to "200", "ImageWidth" to "200", "ImageAlign" to "Left")
        insert("OfflineStatusSync", "ActivityId" to 10, "StatusId" to 1003, "ReportId" to 1, "AppUserId" to 1, "UserName" to "anna",
            "Password" to "anna123", "statusDateTime" to now, "Latitude" to "0.0", "Longitude" to "0.0", "message" to "")
        insert("OfflineFormResolveStatus", "ActivityId" to 10, "ReportId" to 1, "ResolveStatus" to "Resolved", "IsOut" to 1,
            "IsOnline" to 0, "ResolveStatusChangeTime" to now)

        val sync = launch(SyncActivity::class.java)
        assertTrue(sync.screen().toString(), sync.texts().any { it.contains("West gate") })
        shadowOf(sync).clickMenuItem(R.id.menu_sync_start)
        settle(30_000) { rows("OfflineStatusSync") == 0L && rows("OfflineFormResolveStatus") == 0L }

        val sent = store.where("reports") { it["Answers"]?.toString()?.contains("West gate") == true }.single()
        assertEquals(1, sent["AppUserId"].asInt)
        val report = store.find("reports", "ReportId", 1)
        assertEquals(1003, report["StatusId"].asInt)
        assertEquals("Resolved", report["AnswerStatus"].asString)
        assertEquals(listOf(0L, 0L, 0L, 0L), listOf("OfflineCapture", "OfflineCaptureDetails", "OfflineStatusSync", "OfflineFormResolveStatus").map { rows(it) })
    }
}
