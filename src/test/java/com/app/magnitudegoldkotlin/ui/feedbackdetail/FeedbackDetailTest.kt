/*
 * Opens the feedback detail screen for stored report 1 with the extras the feedback list passes.
 * It then drives the More bottom sheet, the status icon, the resolve icon and the action row,
 * checking each effect on the report's record in the store. Every test starts through open, which
 * signs in and enables the GPS provider before launching. The report helper looks the record up
 * again on each call, so assertions see its state after the screen's requests.
 */
package com.app.magnitudegoldkotlin.ui.feedbackdetail

import android.location.LocationManager
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The detail of a stored report, opened as the feedback list opens it, and what its options send. */
class FeedbackDetailTest : JobTest() {
    /**
     * Builds the row the screen takes as EXTRA_OUT_DATA JSON: an out-form row of activity 10 with
     * the given report id. Both position extras are 0, as for the first row.
     */
    private fun open(reportId: Int = 1): FeedbackDetailActivity {
        signIn()
        // The provider is enabled through the shadow so that location lookups on this screen find
        // GPS turned on.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val row = OutDataModel().apply { this.reportId = reportId; isOut = true; activityId = 10 }
        return launch(FeedbackDetailActivity::class.java, AppConstants.EXTRA_OUT_DATA to Gson().toJson(row),
            AppConstants.EXTRA_POSITION to 0, "OutFormPosition" to 0)
    }

    /**
     * The !! fails the test at once if no report has that id.
     */
    private fun report(id: Int = 1) = store.find("reports", "ReportId", id)!!

    @Test
    fun showsTheReportAndFlagsTransfersAndResolvesIt() {
        val detail = open()
        assertTrue(detail.texts().containsAll(listOf("Durban Depot", "#1")))

        // Each option lives in the bottom sheet behind the More icon, so the icon is clicked again
        // before every option.
        detail.click(R.id.rowInOutFormImgMore)
        detail.click(R.id.bottomsheet_flag)
        // Flagging adds exactly one entry to the report's FlaggedBy array.
        assertEquals(1, report().getAsJsonArray("FlaggedBy").size())

        detail.click(R.id.rowInOutFormImgMore)
        detail.click(R.id.bottomsheet_transfer)
        // Transfer only starts another screen, which is checked through the screen-type extra of
        // the started intent rather than launched.
        val transfer = shadowOf(app).nextStartedActivity
        assertEquals(AppConstants.SCREEN_TRANSFER_FORM, transfer.getStringExtra(AppConstants.EXTRA_SCREEN_TYPE))

        // The resolve icon sets AnswerStatus to "Resolved" on the stored report.
        detail.click(R.id.rowInOutFormImgResolveUnResolve)
        assertEquals("Resolved", report().get("AnswerStatus").asString)
        // The action row opens the chat, and back closes it again.
        click(detail.mBinding.feedbackdetailLayoutAction.layoutAction)
        val chat = next(detail)!!
        assertTrue(chat.screen().toString(), chat is ActionChatListActivity)
        chat.onBackPressed()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun removesRecursionResendsAndDeletesAnInForm() {
        // Report 1 is made recurring and resent, and a deep copy becomes in-form report 2 with
        // ParentReportId 1. The copy means edits to it leave report 1 untouched, and the parent
        // link puts it in the detail's in-form list.
        report().addProperty("IsRecursion", true)
        report().addProperty("IsResend", true)
        val child = report().deepCopy()
        child.addProperty("ReportId", 2); child.addProperty("IsOut", false); child.addProperty("ParentReportId", 1)
        store.add("reports", child)
        val detail = open()
        detail.click(R.id.rowInOutFormImgMore)
        detail.click(R.id.bottomsheet_recursion)
        detail.clickText(detail.getString(R.string.common_yes))
        assertEquals(false, report().get("IsRecursion").asBoolean)

        detail.click(R.id.rowInOutFormImgMore)
        detail.click(R.id.bottomsheet_resend)
        detail.clickText(detail.getString(R.string.common_yes))
        assertTrue(detail.texts().contains(detail.getString(R.string.msg_formResend)))
        detail.clickText(detail.getString(R.string.common_ok))

        // The delete option belongs to the More icon of the first in-form row, not to the header's
        // icon.
        click(detail.mBinding.feedbackdetailRvInForm.getChildAt(0).findViewById<android.view.View>(R.id.rowInOutFormImgMore))
        detail.click(R.id.bottomsheet_delete)
        detail.clickText(detail.getString(R.string.common_yes))
        // Deleting marks the child report with Deleted rather than removing its record.
        assertTrue(report(2).get("Deleted").asBoolean)
    }

    @Test
    fun changesTheStatusAndItsHistoryListsIt() {
        val detail = open()
        // The status icon offers the three statuses. Choosing Closed and confirming stores
        // StatusId 1003.
        detail.click(R.id.rowInOutFormImgStatusIcon)
        assertTrue(detail.texts().containsAll(listOf("Open", "In progress", "Closed")))
        detail.clickText("Closed")
        detail.clickText(detail.getString(R.string.common_yes))
        assertEquals(1003, report().get("StatusId").asInt)

        detail.click(R.id.rowInOutFormImgMore)
        detail.click(R.id.bottomsheet_history)
        // The history screen is launched from the intent the detail started, so it gets exactly
        // the extras the detail passes.
        val history = launch(shadowOf(app).nextStartedActivity)
        assertTrue(history.texts().contains("Closed"))
    }
}
