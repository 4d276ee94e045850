package com.app.magnitudegoldkotlin.ui.action

import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.type
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 26: the action chat of a stored report, opened as the feedback list opens it. */
class ActionChatTest : JobTest() {
    private fun open(): ActionChatListActivity {
        signIn()
        val row = OutDataModel().apply { reportId = 1; isOut = true; activityId = 10 }
        return launch(ActionChatListActivity::class.java, AppConstants.EXTRA_OUT_DATA to Gson().toJson(row),
            AppConstants.EXTRA_POSITION to 0, AppConstants.EXTRA_IS_OUT to true, AppConstants.EXTRA_SOURCE_KEY to AppConstants.SOURCE_FEEDBACK)
    }

    @Test
    fun sendsAMessageMentioningAUser() {
        val chat = open()
        println(chat.screen().joinToString("\n"))
        type(chat.binding.actiondetailEdtMessage, "@Ben Router please check the gate")
        click(chat.binding.actiondetailBottomBar.actiondetailBtnSubmit)
        println(chat.screen().joinToString("\n"))
        val sent = store.where("actions") { it.get("ReportId").asInt == 1 }
        assertEquals("@Ben Router please check the gate", sent.single().get("Conversation").asString)
    }
}
