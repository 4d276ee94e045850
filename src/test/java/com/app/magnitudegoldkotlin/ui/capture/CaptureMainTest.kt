package com.app.magnitudegoldkotlin.ui.capture

import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.screen
import com.google.gson.JsonParser
import com.talvatec.hulamin.R
import org.junit.Test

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

    @Test
    fun theTabsShowCaptureFeedbackDraftsAndAnalytics() {
        val main = captureMain()
        println("== capture\n" + main.screen().joinToString("\n"))
        main.click(R.id.navigation_feedback)
        println("== feedback\n" + main.screen().joinToString("\n"))
        main.click(R.id.navigation_draft)
        println("== draft\n" + main.screen().joinToString("\n"))
        main.click(R.id.navigation_analysis)
        println("== analysis\n" + main.screen().joinToString("\n"))
    }
}
