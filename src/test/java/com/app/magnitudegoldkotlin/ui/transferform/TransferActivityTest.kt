/*
 * Tests the transfer screen, launched with the extras that the establishment users screen passes.
 * A chosen user leads to a confirmation naming that user. Yes then marks report 1 in the store as
 * transferred to that user's id, shows a success message, and OK finishes with RESULT_OK and
 * INTENT_ISTRANSFERRED true. An empty user name and id instead shows "No user is selected.", and
 * answering No closes the screen. In both of those cases report 1 gets no transfer fields.
 */
package com.app.magnitudegoldkotlin.ui.transferform

import android.app.Activity
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.texts
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TransferActivityTest : JobTest() {
    /** Opened as the establishment users screen (ZalviTroActivity) opens it for the chosen user. */
    private fun transfer(userName: String, userIds: String): TransferActivity {
        // Only reportId is set on the form. It travels as Gson JSON in OUT_DATA and picks which
        // report in the store is transferred.
        val form = OutDataModel().apply { reportId = 1 }
        return launch(TransferActivity::class.java, AppConstants.SELECTED_USER_NAME to userName,
            AppConstants.SELECTED_USER_ID to userIds, AppConstants.SELECTED_ESTABLISHMENTID to "100",
            AppConstants.OUT_DATA to Gson().toJson(form))
    }

    @Test
    fun transfersTheFormToTheChosenUser() {
        signIn()
        val screen = transfer("Ben Router", "2")
        assertTrue(screen.texts().toString(), screen.texts().contains("Are you sure you want to transfer this form to Ben Router?"))
        screen.clickText("Yes")
        val report = store.find("reports", "ReportId", 1)
        assertTrue(report.get("IsTransferred").asBoolean)
        // The user id is passed as the string "2" and is expected to be stored as the number 2.
        assertEquals(2, report.get("TransferToUserId").asInt)
        assertTrue(screen.texts().toString(), screen.texts().contains("The form has been transferred to Ben Router successfully."))
        screen.clickText("OK")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra("INTENT_ISTRANSFERRED", false))
    }

    @Test
    fun noUserChosenOrNoAnswerTransfersNothing() {
        signIn()
        val screen = transfer("", "")
        assertTrue(screen.texts().contains("No user is selected."))
        screen.clickText("OK")
        assertTrue(screen.isFinishing)
        val asked = transfer("Ben Router", "2")
        asked.clickText("No")
        assertTrue(asked.isFinishing)
        // The field is absent altogether, not false, so neither path sent a transfer for report 1.
        assertFalse(store.find("reports", "ReportId", 1).has("IsTransferred"))
    }
}
