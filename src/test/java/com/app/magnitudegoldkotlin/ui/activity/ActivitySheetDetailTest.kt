package com.app.magnitudegoldkotlin.ui.activity

import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.text
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ActivitySheetDetailTest : JobTest() {

    private fun optionsOf(questionId: Int): List<String> = TalvaTecApp.database!!.rawQuery(
        "select OptionName from OptionOfQuestion o join FormQuestion q on o.FormOptionId = q.Id where q.QuestionId = ?",
        arrayOf(questionId.toString())).use { c -> List(c.count) { c.moveToPosition(it); c.getString(0) } }

    @Test
    fun dashboardShowsTheActivityFetchesItsCsvOptionsAndSendsCaptureThroughTellUs() {
        val home = signIn()
        home.clickRow("Site Inspections")
        val sheet = next(home) as ActivitySheetDetail
        assertEquals("Site Inspections", sheet.text(R.id.activityname))
        // The one OUT report the seed holds for the activity is counted on the dashboard.
        assertEquals("1", sheet.text(R.id.ActivityOutFormCount))
        // The product question's options come in the background from the CSV in the storage the web service serves.
        settle(10_000) { optionsOf(107).isNotEmpty() }
        assertEquals(listOf("Pump A200", "Valve V10"), optionsOf(107).take(2))
        sheet.click(R.id.activitymoduleCapture)
        assertTrue(next(sheet) is StartTellUsActivity)
    }
}
