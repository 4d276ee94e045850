/*
 * Tests the tell-us survey reached from the dashboard. tellUsQuestions signs in, taps the Site
 * Inspections row, then taps Capture on the sheet that opens. Because this activity's tell-us has
 * not been given yet, it expects the start screen with a "Tell us" button, and then the question
 * screen. The first test answers both questions and checks the one record the store received:
 * activity 10, with answers keyed by question ids 201 and 202. It also checks that the local
 * Activity row's IsTellUsSubmitted is 1. The second test submits with nothing answered.
 */
package com.app.magnitudegoldkotlin.ui.tellus

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TellUsTest : JobTest() {

    /** From sign-in through the dashboard's Capture (the tell-us not yet given) and its slides. */
    private fun tellUsQuestions(): Activity {
        val home = signIn()
        home.clickRow("Site Inspections")
        val sheet = next(home)!!
        sheet.click(R.id.activitymoduleCapture)
        val start = next(sheet) as StartTellUsActivity
        assertEquals("Tell us", (start.findViewById<android.widget.TextView>(R.id.btnNext)).text.toString())
        start.click(R.id.btnNext)
        val questions = next(start) as TellUsQuestionActivity
        return questions
    }

    @Test
    fun theAnswersAndTheirPlaceReachTheServiceAndTheActivityIsMarked() {
        val questions = tellUsQuestions()
        questions.clickText("Fair")
        // Each question row fills the list's height: the user scrolls to the next one.
        questions.findViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(1)
        settle()
        // The text typed here is expected to arrive under answer key 202.
        questions.type(R.id.ct_4_edtText, "More offline maps")
        questions.click(R.id.btnSubmit)
        // single() also fails if the submit sent no record or more than one.
        val sent = store.list("tellUs").single().asJsonObject
        assertEquals(10, sent.get("ActivityId").asInt)
        assertEquals("Fair", sent.getAsJsonObject("Answers").get("201").asString)
        assertEquals("More offline maps", sent.getAsJsonObject("Answers").get("202").asString)
        TalvaTecApp.database!!.rawQuery("select IsTellUsSubmitted from Activity where ActivityId=10", null).use {
            it.moveToFirst(); assertEquals(1, it.getInt(0))
        }
    }

    @Test
    fun aRequiredQuestionLeftOpenIsNamedAndNothingIsSent() {
        val questions = tellUsQuestions()
        questions.click(R.id.btnSubmit)
        // The unanswered required question is named by its own text somewhere on the screen.
        assertTrue(questions.texts().toString(), questions.texts().any { "How easy is the app to use?" in it })
        assertTrue(store.list("tellUs").isEmpty())
    }
}
