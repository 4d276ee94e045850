/*
 * Drives the capture screen's Feedback tab under Robolectric and checks its report list against
 * the server data kept in store. Each test first calls feedbackTab to reach the list. It then acts
 * through the fragment's toolbar menu, a row's buttons or a dialog, and reads the outcome from the
 * adapter's feedList (through shownReports) and from store. Two tests add a report to store's
 * reports list and drop the last entry of that list before they return.
 */
package app.feedback.list

import android.app.Activity
import android.location.LocationManager
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import app.databinding2.AdvanceFilterBinding
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.allowPermissions
import com.app.magnitudegoldkotlin.backTo
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.shownDialog
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.qrscanfeedback.QrScanFeedBackActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class FeedbackListTest : JobTest() {
    /**
     * Set only by feedbackTab, so every test must call it before list, item, menu or shownReports
     * are used.
     */
    private lateinit var capture: CaptureMainActivity
    /**
     * A getter, so the fragment is looked up again on every read and reflects whatever currently
     * fills dashboard_container; the cast throws if another fragment is there.
     */
    private val list get() = capture.supportFragmentManager.findFragmentById(R.id.dashboard_container) as FeedbackListFragment
    /**
     * The adapter is asserted non-null, so this throws if the list has not been built yet; ids
     * come back in adapter order.
     */
    private fun shownReports() = list.adapter!!.feedList.map { it.reportId }

    /** Home, the activity's dashboard, Capture, then the Feedback tab (tell-us sent, location on). */
    private fun feedbackTab() {
        // GPS is switched on in the shadow LocationManager before the screen starts, so the tab
        // finds location enabled.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        capture = captureMain()
        capture.click(R.id.navigation_feedback)
        capture.allowPermissions()
    }

    /**
     * Finds the toolbar item by comparing its title with the resource's text, not by id; first
     * throws if no item has that title.
     */
    private fun item(title: Int) = list.binding.toolbarInclude.toolbar.menu.let { m -> (0 until m.size()).map { m.getItem(it) } }
        .first { it.title == capture.getString(title) }

    /**
     * Fires the item as if chosen from the menu, then settle lets the work it starts run before
     * the list is read.
     */
    private fun menu(title: Int) {
        list.binding.toolbarInclude.toolbar.menu.performIdentifierAction(item(title).itemId, 0)
        settle()
    }

    @Test
    fun listsSearchesAndResolvesTheActivitysReports() {
        feedbackTab()
        assertEquals(listOf(1), shownReports())
        // Tapping the star writes AnswerStatus Resolved to report 1 in store and also updates the
        // adapter's own row.
        click(capture.feedbackRow(0).starImage)
        assertEquals("Resolved", store.find("reports", "ReportId", 1).get("AnswerStatus").asString)
        assertEquals("Resolved", list.adapter!!.feedList[0].answerStatus)
        // The SearchView is reached as the item's action view after expandActionView; setQuery
        // with true submits the query.
        item(R.string.common_search).expandActionView()
        val search = item(R.string.common_search).actionView as SearchView
        search.setQuery("no such words", true)
        settle()
        assertEquals(emptyList<Int>(), shownReports())
        assertEquals(View.VISIBLE, list.binding.emptyMessageView.visibility)
        // After the empty result, "hinge" brings report 1 back, so a search filters the full list
        // again rather than the last result.
        search.setQuery("hinge", true)
        settle()
        assertEquals(listOf(1), shownReports())
    }

    @Test
    fun advancedFilterAndQrScanAskTheServer() {
        // A copy of report 1 with id 2 and status Resolved is added before the tab opens, so the
        // list starts as [2, 1].
        store.add("reports", store.find("reports", "ReportId", 1).deepCopy().apply { addProperty("ReportId", 2); addProperty("AnswerStatus", "Resolved") })
        feedbackTab()
        assertEquals(listOf(2, 1), shownReports())
        menu(R.string.scan_qr_feedabck)
        // Other starts may be queued before the scanner's; the loop skips them until the
        // QrScanFeedBackActivity request.
        var asked = shadowOf(app).nextStartedActivity
        while (asked.component?.className != QrScanFeedBackActivity::class.java.name) asked = shadowOf(app).nextStartedActivity
        val scanner = launch(asked) as QrScanFeedBackActivity
        scanner.allowPermissions()
        val view = scanner.findViewById<com.journeyapps.barcodescanner.DecoratedBarcodeView>(R.id.scanner_view).barcodeView
        // BarcodeView keeps its scan callback in the private field callback; reflection reads it
        // so a result can be given without a camera.
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        // The scanned text is "1"; the scanner finishes at once, and the list afterwards holds
        // only report 1.
        callback.barcodeResult(BarcodeResult(Result("1", null, null, BarcodeFormat.QR_CODE), null))
        assertTrue(scanner.isFinishing)
        // The scanner's result intent is handed back to capture by hand, with the request it
        // answers.
        shadowOf(capture).receiveResult(asked, Activity.RESULT_OK, shadowOf(scanner).resultIntent)
        // The narrowed list comes back from the server, so settle is given the expected list as
        // its condition.
        settle { shownReports() == listOf(1) }
        assertEquals(listOf(1), shownReports())
        menu(R.string.advancesearch_form_question)
        // The filter sheet's binding is recovered from its Apply button inside the dialog that is
        // shown.
        val sheet = DataBindingUtil.findBinding<AdvanceFilterBinding>(shownDialog()!!.findViewById(R.id.advancesearch_btnApply))!!
        // buttonTwo brings back both reports, [2, 1].
        click(sheet.buttonTwo)
        settle { shownReports() == listOf(2, 1) }
        assertEquals(listOf(2, 1), shownReports())
        // Drops the last entry of store's reports, the report added at the start of this test.
        store.list("reports").remove(store.list("reports").size() - 1)
    }

    /** A capture sent from the capture tab and resolved by its star: the filter's status, Resolved then All again in one sheet, lists every report. */
    @Test
    fun theStatusFilterSwitchedBackToAllListsEveryReport() {
        feedbackTab()
        capture.click(R.id.navigation_capture)
        // Submitting this form adds a second report, so every holds two ids.
        capture.openFormNamed("Durban Depot weighbridge")
        capture.clickText("Good")
        capture.click(R.id.pelrelin_btnSubmitNotify)
        val every = shownReports()
        assertEquals(2, every.size)
        click(capture.feedbackRow(0).starImage)
        menu(R.string.advancesearch_form_question)
        val sheet = DataBindingUtil.findBinding<AdvanceFilterBinding>(shownDialog()!!.findViewById(R.id.advancesearch_btnApply))!!
        // The status radio is changed and changed back in the same sheet before buttonOne, and the
        // list must equal every, so the last choice counts.
        click(sheet.radioOptionFive)
        click(sheet.radioOptionFour)
        click(sheet.buttonOne)
        assertEquals(every, shownReports())
        // Drops the last entry of store's reports, the report the submit added.
        store.list("reports").remove(store.list("reports").size() - 1)
    }

    @Test
    fun offlineResolveWaitsInTheQueue() {
        feedbackTab()
        // A deep copy, so the snapshot cannot change with the stored report it is compared to at
        // the end.
        val before = store.find("reports", "ReportId", 1).deepCopy()
        online(false)
        click(capture.feedbackRow(0).starImage)
        // Offline, the star queues a row for report 1 in OfflineFormResolveStatus, and store's
        // report stays equal to the copy.
        val queued = TalvaTecApp.database!!.rawQuery("SELECT ReportId, ResolveStatus FROM OfflineFormResolveStatus", null)
        assertTrue(queued.moveToFirst())
        assertEquals(1, queued.getInt(0))
        assertEquals(before, store.find("reports", "ReportId", 1))
    }

    /** From the row's chat button: a template picked from the picker (both listed) follows the mention typed. */
    @Test
    fun aTemplatePickedInTheChatIsSent() {
        feedbackTab()
        click(capture.feedbackRow(0).buttonLayout)
        val chat = next(capture) as ActionChatListActivity
        // The mention is typed first; the picked template is appended after it, trailing space
        // included.
        type(chat.binding.actiondetailEdtMessage, "@Ben Router ")
        click(chat.binding.actiondetailBottomBar.actiondetailBtnTemplate)
        val picker = next(chat)!!
        assertTrue(picker.texts().toString(), picker.texts().containsAll(listOf("A technician is on the way.", "The issue is fixed.")))
        picker.clickRow("A technician is on the way.")
        picker.backTo(chat)
        assertEquals("@Ben Router A technician is on the way.", chat.binding.actiondetailEdtMessage.text.toString())
        click(chat.binding.actiondetailBottomBar.actiondetailBtnSubmit)
        // The last action on report 1 in store holds the whole sent text, mention and template
        // together.
        assertEquals("@Ben Router A technician is on the way.", store.where("actions") { it.get("ReportId").asInt == 1 }.last().get("Conversation").asString)
    }
}
