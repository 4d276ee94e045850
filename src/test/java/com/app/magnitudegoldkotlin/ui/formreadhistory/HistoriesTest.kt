/*
 * Launches each history screen of report 1 directly with the extras its opener passes and checks
 * the shown text. Where the screen lists log rows, those rows are first added to the store. The
 * add helper parses a JSON literal and appends it to the named store list. Rows have to be added
 * before launch, because the screen loads its list when it opens.
 */
package com.app.magnitudegoldkotlin.ui.formreadhistory

import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.recreate
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The status, read, e-mail and edit histories of a stored report, opened with the extras their openers pass. */
class HistoriesTest : JobTest() {
    /**
     * parseString(...).asJsonObject throws if the literal is not a JSON object, so a malformed
     * fixture fails the test before any screen opens.
     */
    private fun add(list: String, json: String) = store.add(list, JsonParser.parseString(json).asJsonObject)

    @Test
    fun statusHistoryListsTheReportsChanges() {
        signIn()
        val history = launch(StatusHistoryActivity::class.java, AppConstants.EXTRA_REPORT_ID to 1)
        // The title carries the report id as "#1", and the list shows the status and the user who
        // set it.
        assertTrue(history.texts().containsAll(listOf("Status history - #1", "Open", "Ben Router")))
        // The Map tab is selected before recreation, and the recreated screen must still show its
        // title and both tab labels.
        history.clickText("Map")
        // Turning the phone makes the screen and its pages again.
        val turned = recreate(history)
        assertTrue(turned.texts().toString(), turned.texts().containsAll(listOf("Status history - #1", "List", "Map")))
    }

    @Test
    fun statusHistoryOpensOffline() {
        signIn()
        // The network is turned off before launch, and the screen still has to open with its
        // title.
        online(false)
        val history = launch(StatusHistoryActivity::class.java, AppConstants.EXTRA_REPORT_ID to 1)
        assertTrue(history.texts().toString(), "Status history - #1" in history.texts())
    }

    @Test
    fun readHistoryListsReadersAndItsFilterRefusesAStartAfterTheEnd() {
        // One read-log row for report 1 gives the list a single reader to show.
        add("readLog", """{"ReportId":1,"AppUserId":2,"Name":"Ben Router","ReadOn":"2024-03-02 10:00:00"}""")
        signIn()
        val history = launch(FormReadHistoryActivity::class.java, AppConstants.EXTRA_REPORT_ID to 1, AppConstants.EXTRA_ACTIVITY_ID to 10)
        assertTrue(history.texts().contains("Ben Router"))

        click((history as FormReadHistoryActivity).binding.includedHeader.filterButton)
        val filter = next(history) as ActivityTaskFilter
        // Whether these dates are read day-first or month-first, the start is later than the end.
        type(filter.binding.startdate, "05/03/2024 10:00 AM")
        type(filter.binding.enddate, "01/03/2024 10:00 AM")
        click(filter.binding.mianFilterApply)
        assertTrue(filter.texts().contains("End datetime must be greater than Start datetime"))
        // The filter refuses with its message and stays open instead of returning.
        assertFalse(filter.isFinishing)
    }

    @Test
    fun emailAndEditHistoriesListWhatWasSentAndChanged() {
        // Each log row is keyed to report 1: by RefID for e-mails and by ReportId for edits.
        add("emailLog", """{"RefID":1,"Email":"cara@example.com","Name":"Cara","Event":"Resent","TimeStampDate":"2024-03-02 10:00:00","dDate":"2024-03-02 10:00:00","rDate":"","RowNum":1}""")
        add("editLog", """{"ReportId":1,"EditedBy":"Anna Field","QuestionTitle":"Gate","PerviousDetail":"open","EditedDetail":"closed","CreatedOn":"2024-03-02 10:00:00"}""")
        signIn()
        val emails = launch(EmailHistoryActivity::class.java, AppConstants.EXTRA_REPORT_ID to 1)
        assertTrue(emails.texts().contains("cara@example.com"))
        val edits = launch(EditHistoryActivity::class.java, AppConstants.EXTRA_REPORT_ID to 1)
        // The edit history must show the new value of the changed answer.
        assertTrue(edits.texts().contains("closed"))
    }
}
