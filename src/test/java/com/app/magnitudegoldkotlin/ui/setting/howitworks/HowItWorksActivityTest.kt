/*
 * Signs in, opens the how-it-works list and taps the row named after activity 20 in the store. It
 * then checks that the web view screen was loaded with exactly that activity's HowItWorks text.
 */
package com.app.magnitudegoldkotlin.ui.setting.howitworks

import android.webkit.WebView
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.ui.setting.howitworkwebview.HowItWorkWebViewActivity
import com.app.magnitudegoldkotlin.view
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** How it works lists the user's activities; a row shows that activity's guide in a web view. */
class HowItWorksActivityTest : JobTest() {
    @Test
    fun aRowShowsItsActivitysGuide() {
        signIn()
        val list = launch(HowItWorksActivity::class.java)
        val activity = store.find("activities", "ActivityId", 20)
        list.clickRow(activity.get("ActivityName").asString)
        val guide = next(list) as HowItWorkWebViewActivity
        val web = guide.view(R.id.webview) as WebView
        // Robolectric's shadow records the last loadDataWithBaseURL call, so comparing its data
        // shows the text reached the WebView unchanged.
        assertEquals(activity.get("HowItWorks").asString, shadowOf(web).lastLoadDataWithBaseURL.data)
    }
}
