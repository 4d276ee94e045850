package com.app.magnitudegoldkotlin.ui.capture

import android.webkit.WebView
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
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.google.gson.JsonParser
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CaptureMainTest : JobTest() {

    /** Signed in as a user who gave the activity's tell-us before, through the dashboard's Capture. */
    private fun captureMain(): CaptureMainActivity {
        store.find("users", "UserName", "anna").add("ActivitySettings", JsonParser.parseString("""{"10":{"IsTellUsSubmitted":true}}"""))
        val home = signIn()
        home.clickRow("Site Inspections")
        val sheet = next(home)!!
        sheet.click(R.id.activitymoduleCapture)
        return next(sheet) as CaptureMainActivity
    }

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
        assertTrue(picker.screen().toString(), picker.screen().indexOf("[x]     Check box") == picker.screen().indexOf("text    Durban Depot") - 1)
        picker.click(R.id.selectEstablish_btnDone)
        val users = next(picker) as ZalviTroActivity
        // The transfer goes to another user of the establishment: Ben, not the signed-in Anna.
        assertTrue(users.texts().toString(), "Ben Router" in users.texts())
        assertTrue("Anna Field" !in users.texts())
    }

    @Test
    fun aDraftIsListedAndDeletedOnTheService() {
        val draft = store.find("reports", "ReportId", 1).deepCopy()
        draft.addProperty("ReportId", 50); draft.addProperty("AppUserId", 1); draft.addProperty("Draft", true)
        store.list("reports").add(draft)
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
}
