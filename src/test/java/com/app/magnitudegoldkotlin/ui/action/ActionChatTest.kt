/*
 * Opens the action chat for report 1 as the feedback list does, passing a Gson-serialised
 * OutDataModel row in the extras. The tests then check through the JobTest store that a message
 * with a mention and an attachment, a flag and a resolve reach the service. A message written
 * offline must be kept in the local ActionChatList table, with the service's action count
 * unchanged. It is sent only after the user answers the prompt on the next launch.
 */
package com.app.magnitudegoldkotlin.ui.action

import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.type
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import android.app.Activity
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import com.talvatec.hulamin.R
import java.io.File
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.clickText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.junit.Test

/** The action chat of a stored report, opened as the feedback list opens it. */
class ActionChatTest : JobTest() {
    /**
     * Signs in first, then launches with the row for report 1 (OUT, activity 10), position 0 and
     * the feedback source.
     */
    private fun open(): ActionChatListActivity {
        signIn()
        val row = OutDataModel().apply { reportId = 1; isOut = true; activityId = 10 }
        return launch(ActionChatListActivity::class.java, AppConstants.EXTRA_OUT_DATA to Gson().toJson(row),
            AppConstants.EXTRA_POSITION to 0, AppConstants.EXTRA_IS_OUT to true, AppConstants.EXTRA_SOURCE_KEY to AppConstants.SOURCE_FEEDBACK)
    }

    @Test
    fun sendsAMessageMentioningAUser() {
        val chat = open()
        type(chat.binding.actiondetailEdtMessage, "@Ben Router please check the gate")
        // A file picked through the attachment sheet, which its add button then closes.
        click(chat.binding.actiondetailBottomBar.actiondetailBtnAttach)
        // The sheet's row opens the file choice; the attachment text then fires the picker intent.
        chat.click(R.id.row_dialog_relative)
        chat.click(R.id.tv_attachment_dialog)
        val file = File(chat.cacheDir, "gate.txt").apply { writeText("gate log") }
        // Drains the queue of started-for-result intents until it reaches the GET_CONTENT one. The
        // sequence ends at null, so first() throws if no picker was started.
        val picker = generateSequence { shadowOf(chat).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        // Answers the picker with a file Uri, as a chosen file would be returned.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        click(chat.binding.rowActionlistAttachment.actiondetailAttachmentAdd)
        click(chat.binding.actiondetailBottomBar.actiondetailBtnSubmit)
        // The actions for report 1, in store order; last() is the one just sent.
        val sent = store.where("actions") { it.get("ReportId").asInt == 1 }
        assertEquals("@Ben Router please check the gate", sent.last().get("Conversation").asString)
        // The stored name only has to end with "-gate.txt", so a prefix may stand before the file
        // name.
        assertTrue(sent.last().get("Attachment").asString, sent.last().get("Attachment").asString.endsWith("-gate.txt"))
    }

    @Test
    fun flagsAndResolvesTheReport() {
        val chat = open()
        // Turns GPS on before the flag click, so the flag step finds an enabled provider.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        click(chat.binding.actiondetailBtnFlag)
        // One click adds exactly one FlaggedBy entry.
        assertEquals(1, store.find("reports", "ReportId", 1)!!.getAsJsonArray("FlaggedBy").size())
        click(chat.binding.actiondetailBtnSend)
        assertEquals("Resolved", store.find("reports", "ReportId", 1)!!.get("AnswerStatus").asString)
    }

    @Test
    fun aMessageWrittenOfflineIsQueuedAndSentOnTheNextVisit() {
        val chat = open()
        // Counts the actions before going offline, so the offline submit can be shown to add none.
        val sent = store.where("actions") { true }.size
        online(false)
        type(chat.binding.actiondetailEdtMessage, "@Ben Router sent offline")
        click(chat.binding.actiondetailBottomBar.actiondetailBtnSubmit)
        assertEquals(sent, store.where("actions") { true }.size)
        // The typed text must sit in the local table with isOffline=1.
        TalvaTecApp.database!!.rawQuery("select strConversation from ActionChatList where isOffline=1", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("@Ben Router sent offline", it.getString(0))
        }
        online(true)
        // This launch carries no position or source extras.
        val again = launch(ActionChatListActivity::class.java, AppConstants.EXTRA_OUT_DATA to Gson().toJson(OutDataModel().apply { reportId = 1; isOut = true }),
            AppConstants.EXTRA_IS_OUT to true)
        // "Yes" accepts the prompt that sends the queued message.
        again.clickText("Yes")
        assertEquals("@Ben Router sent offline", store.where("actions") { true }.last().get("Conversation").asString)
    }
}
