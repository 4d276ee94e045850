package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.database.DatabaseUtils
import com.app.magnitudegoldkotlin.questionRow
import com.app.magnitudegoldkotlin.answerField
import com.app.magnitudegoldkotlin.TalvaTecApp
import android.os.SystemClock
import android.view.MotionEvent
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.core.widget.NestedScrollView
import java.time.Duration
import android.net.Uri
import com.app.magnitudegoldkotlin.backTo
import com.app.magnitudegoldkotlin.allowPermissions
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.utils.CameraActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.widget.TextView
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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PelreLinTest : JobTest() {
    /** Signed in, the activity opened, then the capture as a newly saved contact opens it. */
    private fun openCapture(contactMasterId: Int = 1): PelreLinActivity {
        val home = signIn()
        home.clickRow("Site Inspections")
        next(home)
        val form = launch(PelreLinActivity::class.java, AppConstants.contactMasterIdKey to contactMasterId,
            AppConstants.isFromListKey to false, AppConstants.contactIdentifierKey to "")
        form.allowPermissions()
        return form
    }

    /** The form from the server: a required answer is asked for, then the capture is sent and stored. */
    @Test
    fun captureIsSubmitted() {
        val form = openCapture()
        assertTrue(form.texts().containsAll(listOf("Site name*", "Condition*", "Good", "Submit and notify")))
        val before = store.list("reports").size()
        val scroll = form.findViewById<NestedScrollView>(R.id.topScroll)
        scroll.scrollTo(0, 5000)
        val bottom = scroll.scrollY
        form.click(R.id.pelrelin_btnSubmitNotify)
        assertTrue(form.texts().contains("Please enter Site name."))
        // The form scrolls up towards the refused question, frame by frame as the screen draws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        form.window.decorView.draw(Canvas(Bitmap.createBitmap(scroll.width, scroll.height, Bitmap.Config.ARGB_8888)))
        assertTrue(scroll.scrollY < bottom)
        form.clickText("OK")
        type(form.answerField("Site name"), "Durban Depot north wall")
        form.clickText("Good")
        form.click(R.id.pelrelin_btnSubmitnotNotify)
        val reports = store.list("reports")
        assertEquals(before + 1, reports.size())
        val report = reports.last().asJsonObject
        assertEquals(1, report.get("ContactMasterId").asInt)
        // The activity allows recurring captures: the appointment rule is asked for next.
        assertTrue(form.texts().containsAll(listOf("Repeat", "Every week")))
        val answers = report.getAsJsonObject("Answers").toString()
        assertTrue(answers, answers.contains("Durban Depot north wall") && answers.contains("Good"))
        // Once a repeat is chosen and confirmed, the capture goes out (not a draft, notifying nobody) with its rule.
        form.clickText("Every week")
        form.click(R.id.dialogRruleBtnSubmit)
        val sent = store.list("reports").last().asJsonObject
        assertEquals(false, sent.get("Draft").asBoolean)
        assertTrue(sent.get("RRule").asString, sent.get("RRule").asString.startsWith("FREQ=WEEKLY;UNTIL="))
        assertEquals(false, sent.get("IsSubmitAndNotify").asBoolean)
        assertTrue(form.isFinishing)
    }

    /**
     * A photo taken for the Photos question is uploaded before the capture is sent; a product picked
     * from its list and a comment go with it: the replacement holds the report naming the file, and the file.
     */
    @Test
    fun captureWithAttachmentIsSubmitted() {
        val form = openCapture()
        type(form.answerField("Site name"), "Durban Depot roof")
        form.clickText("Good")
        click(form.questionRow("Photos").first { it.id == R.id.ct_17_imgSelect })
        form.click(R.id.tv_camera_dialog)
        val camera = shadowOf(form).nextStartedActivityForResult
        assertEquals(CameraActivity::class.java.name, camera.intent.component!!.className)
        // The camera hands back the saved picture's path and the request id it was given.
        val photo = File(form.getExternalFilesDir(null), "roof.jpg")
        FileOutputStream(photo).use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(form).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(photo.path))
            .putExtra(AppConstants.EXTRA_REQUEST_ID, camera.intent.getIntExtra(AppConstants.EXTRA_INDEX, 0)))
        settle()
        assertTrue(form.questionRow("Photos").any { it is TextView && it.text.toString() == "roof.jpg" })
        click(form.questionRow("Product").first { it.id == R.id.ct_26_txtValue })
        val picker = next(form)!!
        picker.clickRow("Valve V10")
        shadowOf(picker).clickMenuItem(R.id.action_done)
        picker.backTo(form)
        type(form.answerField("Comments"), "Roof sheets replaced.")
        form.click(R.id.pelrelin_btnSubmitNotify)
        val report = store.list("reports").last().asJsonObject
        assertEquals(false, report.get("Draft").asBoolean)
        val answers = report.getAsJsonObject("Answers")
        assertEquals("Valve V10", answers.get("107").asString)
        assertEquals("Roof sheets replaced.", answers.get("108").asString)
        val sent = report.getAsJsonObject("Attachments").entrySet().single { it.key.startsWith("106_") }.value.asString
        assertArrayEquals(File(form.getExternalFilesDir(null), sent.substringAfter("-")).readBytes(),
            URL(server.baseUrl() + "Files/uploads/" + sent).readBytes())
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
