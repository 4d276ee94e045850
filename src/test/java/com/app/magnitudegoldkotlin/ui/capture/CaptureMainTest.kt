package com.app.magnitudegoldkotlin.ui.capture

import android.webkit.WebView
import android.database.DatabaseUtils
import com.app.magnitudegoldkotlin.answerField
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.type
import com.app.magnitudegoldkotlin.clickText
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsFragment
import app.draft.sync.DraftFragment
import app.establishments.EstablishmentSelectFragment
import app.feedback.list.FeedbackListFragment
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.ui.CommonActivity
import com.app.magnitudegoldkotlin.ui.zalvitro.ZalviTroActivity
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.view
import androidx.appcompat.widget.SearchView
import app.contact.list.ContactListFragment
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.all
import com.app.magnitudegoldkotlin.backTo
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinActivity
import android.widget.EditText
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CaptureMainTest : JobTest() {

    private fun CaptureMainActivity.tab() = supportFragmentManager.findFragmentById(R.id.dashboard_container)

    @Test
    fun theTabsShowCaptureFeedbackDraftsAndAnalytics() {
        val main = captureMain()
        // Capture starts with the establishment step.
        assertTrue(main.texts().toString(), "Durban Depot" in main.texts())
        main.click(R.id.navigation_feedback)
        assertTrue(main.tab() is FeedbackListFragment)
        main.click(R.id.navigation_draft)
        assertTrue(main.tab() is DraftFragment)
        main.click(R.id.navigation_analysis)
        assertTrue(main.tab() is AnalyticsFragment)
        main.click(R.id.navigation_capture)
        assertTrue(main.texts().toString(), "Durban Depot" in main.texts())
    }

    @Test
    fun anEstablishmentPickedLeadsToTheContactStep() {
        val main = captureMain()
        assertTrue(main.tab()!!.childFragmentManager.fragments.single() is EstablishmentSelectFragment)
        // The rows wrap their content: the depot and the plant show together, before any search.
        assertTrue(main.texts().toString(), "Durban Depot" in main.texts() && "Pinetown Plant" in main.texts())
        val search = main.view(R.id.searchView) as SearchView
        search.setQuery("Pine", true)
        settle()
        assertTrue(main.texts().toString(), "Pinetown Plant" in main.texts() && "Durban Depot" !in main.texts())
        search.setQuery("", false)
        settle()
        main.clickRow("Durban Depot")
        main.click(R.id.selectEstablish_btnDone)
        // No default contact for the depot: the contacts to pick from come next.
        assertTrue(main.tab()!!.childFragmentManager.fragments.single() is ContactListFragment)
        assertTrue(main.texts().toString(), "Mike Botha" in main.texts())
    }

    @Test
    fun theUsersOfAnEstablishmentPickedForATransferAreListed() {
        val home = signIn()
        home.clickRow("Site Inspections")
        next(home)
        // As the feedback detail's transfer opens the establishment picker.
        val report = OutDataModel(reportId = 1, establishmentId = 100)
        val picker = launch(CommonActivity::class.java, AppConstants.EXTRA_SCREEN_TYPE to AppConstants.SCREEN_TRANSFER_FORM,
            AppConstants.EXTRA_IS_FROM_DETAIL to true, AppConstants.EXTRA_OUT_DATA_JSON to Gson().toJson(report))
        // The report's establishment comes ticked.
        assertTrue(picker.screen().toString(), picker.screen().indexOf("[x]     ") == picker.screen().indexOf("text    Durban Depot") - 1)
        picker.click(R.id.selectEstablish_btnDone)
        val users = next(picker) as ZalviTroActivity
        // The transfer goes to another user of the establishment: Ben, not the signed-in Anna.
        assertTrue(users.texts().toString(), "Ben Router" in users.texts())
        assertTrue("Anna Field" !in users.texts())
    }

    /** Anna's draft kept on the service: a copy of report 1 under another id. */
    private fun draftOnTheService(id: Int) {
        val draft = store.find("reports", "ReportId", 1).deepCopy()
        draft.addProperty("ReportId", id); draft.addProperty("AppUserId", 1); draft.addProperty("Draft", true)
        store.list("reports").add(draft)
    }

    @Test
    fun aDraftIsListedAndDeletedOnTheService() {
        noDraftsOnTheService()
        draftOnTheService(50)
        val main = captureMain()
        main.click(R.id.navigation_draft)
        val list = main.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(1, list.adapter!!.itemCount)
        main.click(R.id.rowTxtDelete)
        assertTrue(store.find("reports", "ReportId", 50).get("Deleted").asBoolean)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun anAnalyticsPageOpensFromTheWebService() {
        val main = captureMain()
        main.click(R.id.navigation_analysis)
        main.click(R.id.thirdButton)
        val page = next(main) as AnalyticsDetailActivity
        val url = shadowOf(page.findViewById<WebView>(R.id.analytics_webContent)).lastLoadedUrl
        assertTrue(url, url.startsWith(server.baseUrl() + "AnalysisMobile/Snapshot?userId=1&activityId=10"))
    }

    /** Drafts left on the service by the class's other tests (its store lives as long as the class) go. */
    private fun noDraftsOnTheService() = store.where("reports") { it.has("Draft") && it.get("Draft").asBoolean }.forEach { it.addProperty("Deleted", true) }

    private fun offlineDraftRows() = DatabaseUtils.longForQuery(TalvaTecApp.database!!, "select count(*) from OfflineCapture where isDraft=1 and IsDraftMode=1", null)

    /** Offline, the draft is kept on the device, listed in the Drafts tab and read back into the form by its Edit. */
    @Test
    fun aDraftSavedOfflineIsListedAndReadBack() {
        val main = captureMain()
        main.openForm()
        online(false)
        type(main.answerField("Site name"), "Durban Depot north wall")
        main.click(R.id.pelrelin_btndraft)
        assertEquals(1, offlineDraftRows())
        assertEquals("Durban Depot north wall", DatabaseUtils.stringForQuery(TalvaTecApp.database!!,
            "select Answer from OfflineCaptureDetails where Question=101", null))
        main.click(R.id.navigation_draft)
        assertTrue(main.texts().toString(), "This form has not been synced yet." in main.texts()
            && main.texts().any { "Durban Depot north wall\n" in it })
        main.click(R.id.rowTxtEdit)
        assertEquals("Durban Depot north wall", main.answerField("Site name").text.toString())
    }

    /** Online, the draft goes to the service, which lists it back in the Drafts tab; its Edit reads it back from there. */
    @Test
    fun aDraftSavedOnlineIsKeptOnTheServiceAndListed() {
        noDraftsOnTheService()
        val main = captureMain().openFormNamed("Durban Depot roof")
        main.click(R.id.pelrelin_btndraft)
        assertTrue(main.texts().toString(), "The form has been saved as a draft." in main.texts())
        main.clickText("OK")
        val draft = store.list("reports").last().asJsonObject
        assertTrue(draft.get("Draft").asBoolean)
        assertEquals("Durban Depot roof", draft.getAsJsonObject("Answers").get("101").asString)
        assertEquals(0, offlineDraftRows())
        main.click(R.id.navigation_draft)
        assertTrue(main.texts().toString(), main.texts().any { it.startsWith("Site name: Durban Depot roof") })
        assertTrue("This form has not been synced yet." !in main.texts())
        main.click(R.id.rowTxtEdit)
        assertEquals("Durban Depot roof", main.answerField("Site name").text.toString())
        val count = store.list("reports").size()
        type(main.answerField("Site name"), "Durban Depot roof and gutters")
        main.click(R.id.pelrelin_btndraft)
        // Saved again, the same draft on the service takes the change.
        assertEquals(count, store.list("reports").size())
        assertEquals("Durban Depot roof and gutters", store.find("reports", "ReportId", draft.get("ReportId").asInt)
            .getAsJsonObject("Answers").get("101").asString)
    }

    /** The Drafts tab's search narrows the list, widens it again for a shorter query, or shows that nothing matches; its sync sends what waits on the device, online only. */
    @Test
    fun theDraftsSearchNarrowsAndTheSyncSendsTheOfflineDrafts() {
        noDraftsOnTheService()
        draftOnTheService(60)
        val main = captureMain()
        main.openForm()
        online(false)
        type(main.answerField("Site name"), "Durban Depot east gate")
        main.click(R.id.pelrelin_btndraft)
        main.click(R.id.navigation_draft)
        shadowOf(main).clickMenuItem(R.id.menu_sync_start)
        settle()
        assertTrue(main.texts().toString(), "No internet connection. Please try again later." in main.texts())
        main.clickText("OK")
        online(true)
        main.click(R.id.navigation_capture)
        main.click(R.id.navigation_draft)
        val list = main.findViewById<RecyclerView>(R.id.recyclerview)
        assertEquals(2, list.adapter!!.itemCount)
        val search = main.view(R.id.searchView) as SearchView
        search.setQuery("east gate", false)
        settle()
        assertEquals(1, list.adapter!!.itemCount)
        search.setQuery("gate", false)
        settle()
        assertEquals(2, list.adapter!!.itemCount)
        search.setQuery("zzz", false)
        settle()
        assertTrue(main.texts().toString(), "No records found." in main.texts())
        search.setQuery("", false)
        settle()
        shadowOf(main).clickMenuItem(R.id.menu_sync_start)
        settle()
        val sent = store.list("reports").last().asJsonObject
        assertTrue(sent.get("Draft").asBoolean)
        assertEquals("Durban Depot east gate", sent.getAsJsonObject("Answers").get("101").asString)
        assertEquals(0, offlineDraftRows())
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue(main.texts().toString(), "This form has not been synced yet." !in main.texts())
    }

    private fun lastReport() = store.list("reports").last().asJsonObject

    private fun FeedbackListFragment.lists(report: com.google.gson.JsonObject) = adapter!!.feedList.any { it.reportId == report["ReportId"].asInt }

    /** The reports the service keeps (not deleted) whose site is this one. */
    private fun reportsOf(site: String) = store.where("reports") {
        it["Deleted"]?.asBoolean != true && it.getAsJsonObject("Answers")?.get("101")?.asString == site
    }

    private fun draftsOf(site: String) = reportsOf(site).filter { it["Draft"]?.asBoolean == true }

    private fun CaptureMainActivity.listsDraftOf(site: String): Boolean {
        click(R.id.navigation_draft)
        return texts().any { it.startsWith("Site name: $site") }
    }

    /** Submit asks the repeat rule, then sends a capture in place of the draft it sent first; Submit and notify sends one that notifies: the Feedback tab each opens lists it. */
    @Test
    fun submitAndSubmitAndNotifySendCapturesTheFeedbackTabLists() {
        val main = captureMain().openFormNamed("Probe yard")
        main.clickText("Good")
        main.click(R.id.pelrelin_btnSubmitnotNotify)
        main.clickText("Every week")
        main.click(R.id.dialogRruleBtnSubmit)
        val submitted = lastReport()
        assertEquals(listOf(false, false), listOf(submitted["Draft"].asBoolean, submitted["IsSubmitAndNotify"].asBoolean))
        assertTrue(submitted["RRule"].asString.startsWith("FREQ=WEEKLY"))
        assertTrue((main.tab() as FeedbackListFragment).lists(submitted))
        assertEquals(0, draftsOf("Probe yard").size)
        assertTrue(main.texts().toString(), !main.listsDraftOf("Probe yard"))

        main.click(R.id.navigation_capture)
        main.openFormNamed("Probe yard gate")
        main.clickText("Good")
        main.click(R.id.pelrelin_btnSubmitNotify)
        val notified = lastReport()
        assertEquals(listOf(false, true), listOf(notified["Draft"].asBoolean, notified["IsSubmitAndNotify"].asBoolean))
        assertTrue((main.tab() as FeedbackListFragment).lists(notified))
    }

    /** On an activity that allows no repeat rule, Submit sends its capture once the draft it sent first is answered: that draft leaves the service and the Drafts tab. */
    @Test
    fun submitWithoutARepeatRuleLeavesOnlyTheCapture() {
        val activity = store.find("activities", "ActivityId", 10)
        activity.addProperty("IsAllowedRecurring", false)
        try {
            val main = captureMain().openFormNamed("Durban Depot cold room")
            main.clickText("Fair")
            main.click(R.id.pelrelin_btnSubmitnotNotify)
            assertEquals(listOf(false, false), reportsOf("Durban Depot cold room").map { it["Draft"].asBoolean } + lastReport()["IsSubmitAndNotify"].asBoolean)
            assertTrue(main.texts().toString(), !main.listsDraftOf("Durban Depot cold room"))
        } finally {
            activity.addProperty("IsAllowedRecurring", true)
        }
    }

    /** A draft saved, opened again with the Drafts tab's Edit and sent with Submit and notify leaves the service and the tab: the capture stands in its place. */
    @Test
    fun aDraftSubmittedLeavesTheDraftsTab() {
        noDraftsOnTheService()
        val main = captureMain().openFormNamed("Durban Depot loading ramp")
        main.click(R.id.pelrelin_btndraft)
        main.clickText("OK")
        assertEquals(1, draftsOf("Durban Depot loading ramp").size)
        main.click(R.id.navigation_draft)
        main.click(R.id.rowTxtEdit)
        main.clickText("Fair")
        main.click(R.id.pelrelin_btnSubmitNotify)
        assertEquals(listOf(false, true), listOf(lastReport()["Draft"].asBoolean, lastReport()["IsSubmitAndNotify"].asBoolean))
        assertEquals(0, draftsOf("Durban Depot loading ramp").size)
        assertTrue(main.texts().toString(), !main.listsDraftOf("Durban Depot loading ramp"))
    }

    /** Each option ticked under a multi-choice question (shown once Poor is picked) is sent. */
    @Test
    fun everyTickedOptionIsSent() {
        val main = captureMain().openFormNamed("Probe yard")
        main.clickText("Poor")
        main.clickText("Crack")
        main.clickText("Rust")
        main.click(R.id.pelrelin_btnSubmitNotify)
        assertEquals("[\"Crack\",\"Rust\"]", lastReport().getAsJsonObject("Answers")["103"].toString())
    }

    /** A contact added at the contact step opens her capture with the establishment picked before; her draft is listed. */
    @Test
    fun aContactAddedAtTheContactStepKeepsTheEstablishment() {
        noDraftsOnTheService()
        val main = captureMain()
        main.clickRow("Durban Depot")
        main.click(R.id.selectEstablish_btnDone)
        main.click(R.id.flobtnAddContact)
        val add = next(main)!!
        val (name, email) = all(add.window.decorView).filterIsInstance<EditText>()
        type(name, "Thandi Nkosi")
        type(email, "thandi@example.com")
        add.click(R.id.add_contact_btnSubmit)
        add.clickText("OK")
        val form = next(add) as PelreLinActivity
        assertTrue(form.texts().toString(), "Durban Depot" in form.texts())
        type(form.answerField("Site name"), "Probe yard")
        form.click(R.id.pelrelin_btndraft)
        val draft = lastReport()
        assertEquals(listOf(true, 100), listOf(draft["Draft"].asBoolean, draft["EstablishmentId"].asInt))
        form.finish()
        form.backTo(main)
        main.click(R.id.navigation_draft)
        assertTrue(main.texts().toString(), main.texts().any { it.startsWith("Site name: Probe yard") })
    }
}
