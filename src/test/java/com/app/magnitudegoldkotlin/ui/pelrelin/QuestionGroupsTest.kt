/*
 * Drives the visit form's group questions in Robolectric: openCapture signs in, opens the activity
 * from the home list, sets connectivity and launches PelreLinActivity for contact master 1 with
 * permissions granted. The private helpers find a question row by its title in the form's
 * RecyclerView, scrolling position by position and going down into nested RecyclerViews, so rows
 * inside a repeatable group's boxes are found too; field, fields and pick are built on row. Each
 * test fills answers and taps submit, then checks the newest stored report's Answers and Repeated
 * entries, or the OfflineCapture tables when offline.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.DatabaseUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.all
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.allowPermissions
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.shownDialog
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The "Customer Visits" form (1100): the question types 15, 16, 18, 20..25 and a repeatable group. */
class QuestionGroupsTest : JobTest() {
    /** Signed in, the activity opened (its questions stored), then the capture, online or from the database. */
    private fun openCapture(onLine: Boolean = true): PelreLinActivity {
        val home = signIn()
        home.clickRow("Customer Visits")
        next(home)
        // Connectivity is switched only after the home screen has opened the activity, so an
        // offline form has to be built from what that step stored.
        online(onLine)
        val form = launch(PelreLinActivity::class.java, AppConstants.contactMasterIdKey to 1,
            AppConstants.isFromListKey to false, AppConstants.contactIdentifierKey to "")
        form.allowPermissions()
        return form
    }

    /** The shown row (nested group rows included) whose title starts with this text, scrolled to. */
    private fun Activity.row(title: String): View {
        val list = findViewById<RecyclerView>(R.id.pelreLin_recyclerview)
        // Every adapter position is scrolled to in turn because a RecyclerView only holds child
        // views for rows that are laid out; after settle, the current children and the rows nested
        // in them are searched.
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            settle()
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            // EditText is excluded because it is also a TextView, so a typed answer that starts
            // with the title would otherwise match; the first matching row returns at once, still
            // scrolled into view.
            rows.flatMap { rowsIn(it) }.firstOrNull { row -> all(row).any { it is TextView && it !is EditText && it.text.startsWith(title) } }
                ?.let { return it }
        }
        // Reaching the end of the adapter without a match fails the test and lists the shown
        // texts.
        throw AssertionError("no row for $title: ${texts()}")
    }

    /** A row, or the rows of the boxes it holds. */
    private fun rowsIn(row: View): List<View> {
        // A row holding nested lists is replaced by their current children, recursively, so it
        // flattens to its innermost rows; a row with no nested list is returned as itself.
        val nested = all(row).filterIsInstance<RecyclerView>()
        return if (nested.isEmpty()) listOf(row)
        else nested.flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }.flatMap { rowsIn(it) }
    }

    /**
     * A matched row with no EditText makes first throw, failing the test.
     */
    private fun Activity.field(title: String) = all(row(title)).first { it is EditText } as EditText

    /** The fields of every box's row with this title, in order (the rows scrolled to). */
    private fun Activity.fields(title: String): List<EditText> {
        // row is called only to scroll the first matching row into view; the list is then read
        // again, so only rows laid out as children at that moment are collected.
        row(title)
        val list = findViewById<RecyclerView>(R.id.pelreLin_recyclerview)
        // distinct drops a row reached twice; the order follows the child order, so index 1 below
        // is the second box.
        return (0 until list.childCount).flatMap { rowsIn(list.getChildAt(it)) }.distinct()
            .filter { row -> all(row).any { it is TextView && it !is EditText && it.text.startsWith(title) } }
            .map { row -> all(row).first { it is EditText } as EditText }
    }

    /** Taps the row's value; the picker it opens answers with these options chosen, as the form receives it. */
    private fun Activity.pick(title: String, answer: String) {
        // The value view is tapped and the started intent is read from the application's shadow;
        // it must name MultiSelectionActivity.
        val value = all(row(title)).first { it.id == R.id.ct_26_txtValue }
        click(value)
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MultiSelectionActivity::class.java.name, started.component!!.className)
        // The picker screen is not driven: the question model it was given is decoded, its answer
        // is set to the comma-joined options and handed back as a RESULT_OK result, so what is
        // tested is how the form handles the result.
        val question = Gson().fromJson(started.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
        question.answer = answer
        shadowOf(this).receiveResult(started, Activity.RESULT_OK,
            Intent().putExtra(AppConstants.EXTRA_QUESTION_MODEL, Gson().toJson(question)))
        settle()
    }

    @Test
    fun eachTypeIsAnsweredAndSent() {
        val form = openCapture()
        // Header, image and detail types only show.
        form.row("Visit details")
        form.row("Site map")
        form.row("Customer details")
        form.clickText("Sales")
        val gate = form.row("Gate locked")
        // The yes/no type keeps a radio choice and a text and sends them as one answer joined by a
        // comma, so Yes plus the typed text gives "Yes,Padlock broken" under 151.
        click(all(gate).first { it.id == R.id.ct_15_radioBtn_Yes })
        type(all(gate).first { it.id == R.id.ct_15_edtText }, "Padlock broken")
        // The two comma-joined options come back as a JSON array of two strings under 153.
        form.pick("Products discussed", "Pipes,Valves")
        // Typed with a comma and a space, the serial numbers are sent as an array of two items
        // without the spaces, under 154.
        type(form.field("Serial numbers"), "SN-1, SN-2")
        form.pick("Met with", "Pieter Botha")
        // Tapping the field opens a date dialog; confirming it opens a time dialog, and the answer
        // is only complete after both.
        click(form.field("Follow-up on"))
        val date = shownDialog() as DatePickerDialog
        // The picker's month is zero-based, so 0 is the first month and is sent as 01.
        date.updateDate(2027, 0, 15)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val time = shownDialog() as TimePickerDialog
        time.updateTime(9, 30)
        // The sent value is day/month/year, a space, then a 12-hour time with AM or PM, so 9 and
        // 30 become 09:30 AM.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        type(form.field("Warranty number"), "W-778")
        // The attendee fields sit in the repeatable group's first box, so they are sent under
        // Repeated[0] with ids 160 and 161, not under Answers.
        type(form.field("Attendee name"), "Sipho Dlamini")
        type(form.field("Attendee role"), "Buyer")
        val before = store.list("reports").size()
        form.click(R.id.pelrelin_btnSubmitNotify)
        val reports = store.list("reports")
        assertEquals(before + 1, reports.size())
        val report = reports.last().asJsonObject
        val a = report.getAsJsonObject("Answers")
        assertEquals(a.toString(), "Yes,Padlock broken", a.get("151").asString)
        assertEquals(listOf("Pipes", "Valves"), a.getAsJsonArray("153").map { it.asString })
        assertEquals(listOf("SN-1", "SN-2"), a.getAsJsonArray("154").map { it.asString })
        assertEquals("Pieter Botha", a.get("155").asString)
        assertEquals("15/01/2027 09:30 AM", a.get("156").asString)
        assertEquals("W-778", a.get("158").asString)
        val box = report.getAsJsonArray("Repeated")[0].asJsonObject
        assertEquals(box.toString(), "Sipho Dlamini", box.get("160").asString)
        assertEquals("Buyer", box.get("161").asString)
    }

    /**
     * "Add more" on a repeatable group adds an empty box; each box goes to the server as its own
     * answers, and after a box is removed the others are numbered 1.. again.
     */
    @Test
    fun groupBoxesAreAddedRemovedAndSentEach() {
        val form = openCapture()
        form.clickText("Support")
        type(form.field("Attendee name"), "Sipho Dlamini")
        // Add more adds an empty second box; fields returns one EditText per box in order, so the
        // new box is index 1.
        form.clickText("Add more")
        val names = form.fields("Attendee name")
        assertEquals(2, names.size)
        assertEquals("", names[1].text.toString())
        type(names[1], "Lerato Khumalo")
        type(form.fields("Attendee role")[1], "Engineer")
        form.clickText("Add more")
        type(form.fields("Attendee name")[2], "Ayanda Nkosi")
        // Scrolls back to the first attendee row before Remove is tapped and confirmed; the names
        // left show that the first box is the one removed.
        form.row("Attendee name")
        form.clickText("Remove")
        form.clickText("Yes")
        assertEquals(listOf("Lerato Khumalo", "Ayanda Nkosi"), form.fields("Attendee name").map { it.text.toString() })
        form.click(R.id.pelrelin_btnSubmitNotify)
        val boxes = store.list("reports").last().asJsonObject.getAsJsonArray("Repeated").map { it.asJsonObject }
        assertEquals(boxes.toString(), listOf("Lerato Khumalo", "Ayanda Nkosi"), boxes.map { it.get("160").asString })
        // The last box had no role typed, so 161 is sent as an empty string rather than left out.
        assertEquals(listOf("Engineer", ""), boxes.map { it.get("161").asString })
        // After the removal the remaining boxes are numbered 1 and 2 again under GROUP_BOX_ID_KEY.
        assertEquals(listOf(1, 2), boxes.map { it.get(AppConstants.GROUP_BOX_ID_KEY).asInt })
    }

    /** Offline the form comes from the database: its group keeps its answers when an option is picked, and they are kept with the capture. */
    @Test
    fun offlineGroupKeepsItsAnswers() {
        val form = openCapture(onLine = false)
        type(form.field("Attendee name"), "Sipho Dlamini")
        // The option is picked after the group answer was typed; the count below shows the typed
        // name survived that pick.
        form.clickText("Complaint")
        form.click(R.id.pelrelin_btnSubmitNotify)
        val db = TalvaTecApp.database!!
        // max(Id) takes the newest capture, which is the one just stored by the submit.
        val id = DatabaseUtils.longForQuery(db, "select max(Id) from OfflineCapture", null)
        // A count of exactly 1 also fails when the same answer is stored twice for the capture.
        assertEquals(1, DatabaseUtils.longForQuery(db,
            "select count(*) from OfflineCaptureDetails where CaptureId=$id and Answer='Sipho Dlamini'", null))
    }
}
