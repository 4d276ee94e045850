package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.database.DatabaseUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import android.os.SystemClock
import android.view.MotionEvent
import java.io.File
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PelreLinTest : JobTest() {
    /** Signed in, the activity opened, then the capture as a newly saved contact opens it. */
    private fun openCapture(contactMasterId: Int = 1): PelreLinActivity {
        val home = signIn()
        home.clickRow("Site Inspections")
        next(home)
        return launch(PelreLinActivity::class.java, AppConstants.contactMasterIdKey to contactMasterId,
            AppConstants.isFromListKey to false, AppConstants.contactIdentifierKey to "")
    }

    /** The field in the question row that shows this title. */
    private fun Activity.answerField(title: String): EditText {
        val list = findViewById<RecyclerView>(R.id.pelreLin_recyclerview)
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            val views = all(row)
            if (views.any { it is TextView && it !is EditText && it.text.toString().startsWith(title) })
                return views.first { it is EditText } as EditText
        }
        throw AssertionError("no field for $title: ${texts()}")
    }

    private fun all(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else emptyList()

    /** The form from the server: a required answer is asked for, then the capture is sent and stored. */
    @Test
    fun captureIsSubmitted() {
        val form = openCapture()
        assertTrue(form.texts().containsAll(listOf("Site name*", "Condition*", "Good", "Submit and notify")))
        val before = store.list("reports").size()
        form.click(R.id.pelrelin_btnSubmitNotify)
        assertTrue(form.texts().contains("Please enter Site name."))
        form.clickText("OK")
        type(form.answerField("Site name"), "Durban Depot north wall")
        form.clickText("Good")
        form.click(R.id.pelrelin_btnSubmitNotify)
        val reports = store.list("reports")
        assertEquals(before + 1, reports.size())
        val report = reports.last().asJsonObject
        assertEquals(1, report.get("ContactMasterId").asInt)
        // The activity allows recurring captures: the appointment rule is asked for next.
        assertTrue(form.texts().containsAll(listOf("Repeat", "Every week")))
        val answers = report.getAsJsonObject("Answers").toString()
        assertTrue(answers, answers.contains("Durban Depot north wall") && answers.contains("Good"))
    }

    /** Offline, the capture is kept in the local tables and shows its answer when opened again by its row id. */
    @Test
    fun offlineCaptureIsKeptAndReopened() {
        val form = openCapture()
        online(false)
        type(form.answerField("Site name"), "Durban Depot east gate")
        form.clickText("Good")
        form.click(R.id.pelrelin_btnSubmitNotify)
        val db = TalvaTecApp.database!!
        val id = DatabaseUtils.longForQuery(db, "select max(Id) from OfflineCapture", null).toInt()
        assertTrue(id > 0)
        assertEquals("Durban Depot east gate", DatabaseUtils.stringForQuery(db,
            "select Answer from OfflineCaptureDetails where CaptureId=$id and Answer like 'Durban%'", null))
        val again = launch(PelreLinActivity::class.java, AppConstants.contactMasterIdKey to 1,
            AppConstants.isFromListKey to false, AppConstants.contactIdentifierKey to "", AppConstants.KEY_CAPTURE_ID to id)
        assertEquals("Durban Depot east gate", again.answerField("Site name").text.toString())
    }

    /** The signature question's pad: what is drawn is saved as a PNG whose path goes back to the form. */
    @Test
    fun signatureIsSavedAsPng() {
        val pad = launch(SignatureActivity::class.java, AppConstants.EXTRA_QUESTION_ID to 106,
            AppConstants.EXTRA_QUESTION_TITLE to "Signature")
        assertEquals("Signature", pad.supportActionBar!!.title)
        val view = pad.findViewById<View>(R.id.signature_pad)
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 90f, 80f, 0))
        shadowOf(pad).clickMenuItem(R.id.menu_signature_done)
        assertEquals(Activity.RESULT_OK, shadowOf(pad).resultCode)
        val result = shadowOf(pad).resultIntent
        assertEquals(106, result.getIntExtra(AppConstants.POSITION_EXTRA, 0))
        val png = File(result.getStringExtra(AppConstants.FILE_PATH_EXTRA)!!)
        assertTrue(png.length() > 0)
        assertTrue(pad.isFinishing)
    }
}
