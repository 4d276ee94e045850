/*
 * Answers the question types of the visit and inspection forms as a user would and checks what
 * submit sends for each one. openCapture signs in, opens the named activity from the home list and
 * launches PelreLinActivity for contact master 1. tap clicks the CompoundButton in a question's
 * row whose text equals the option. submitted taps submit and notify, asserts that exactly one
 * report was added and returns that report's Answers object.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.widget.CompoundButton
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.questionRow
import com.app.magnitudegoldkotlin.answerField
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.shownDialog
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.google.gson.JsonObject
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class QuestionTypesTest : JobTest() {
    /** Signed in, the activity opened, then the capture as a newly saved contact opens it. */
    private fun openCapture(activity: String): PelreLinActivity {
        val home = signIn()
        home.clickRow(activity)
        next(home)
        return launch(PelreLinActivity::class.java, AppConstants.contactMasterIdKey to 1,
            AppConstants.isFromListKey to false, AppConstants.contactIdentifierKey to "")
    }

    /**
     * The text has to match in full, so option "4" would not match a "40" button; when there is no
     * match, first throws.
     */
    private fun Activity.tap(title: String, option: String) =
        click(questionRow(title).first { it is CompoundButton && it.text.toString() == option })

    private fun submitted(form: Activity): JsonObject {
        val before = store.list("reports").size()
        form.click(R.id.pelrelin_btnSubmitNotify)
        val reports = store.list("reports")
        // The failure message is the form's shown texts, so a refused submit shows its validation
        // message.
        assertEquals(form.texts().toString(), before + 1, reports.size())
        return reports.last().asJsonObject.getAsJsonObject("Answers")
    }

    /** Each question type of the visit form answered as a user would, then sent with its answer. */
    @Test
    fun eachQuestionTypeIsAnswered() {
        val form = openCapture("Customer Visits")
        form.tap("Visit purpose", "Sales")
        form.tap("Service rating", "4")
        form.tap("Store layout", "Aisles")
        form.tap("Follow-up needed", "No")
        // The yes/no answer and its text are joined, so No plus the text is sent as "No,call back
        // Friday" under 133.
        type(form.answerField("Follow-up needed"), "call back Friday")
        click(form.answerField("Arrival time"))
        (shownDialog() as TimePickerDialog).apply { updateTime(14, 30) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // In this form the time alone is sent as 24-hour text, so 14 and 30 become "14:30" under
        // 134.
        settle()
        type(form.answerField("Contact email"), "buyer@shop.example")
        type(form.answerField("Contact phone"), "0821234567")
        type(form.answerField("Alternate email"), "orders@shop.example")
        type(form.answerField("Contact person"), "Thabo Nkosi")
        form.tap("Samples left", "Yes")
        val answers = submitted(form)
        val expected = mapOf(131 to "4", 132 to "Aisles", 133 to "No,call back Friday", 134 to "14:30",
            135 to "buyer@shop.example", 136 to "0821234567", 137 to "orders@shop.example", 138 to "Thabo Nkosi", 139 to "Yes")
        // With ?. a missing id compares as null and fails, and the message gives the id and the
        // whole Answers object.
        for ((id, answer) in expected) assertEquals("$id in $answers", answer, answers.get(id.toString())?.asString)
    }

    /** A question shown by a condition: hidden until its answer is picked, then sent with the rest. */
    @Test
    fun conditionShowsItsQuestion() {
        val form = openCapture("Site Inspections")
        // The conditional question is not shown before the option that reveals it is picked.
        assertFalse(form.texts().contains("Issues found"))
        type(form.answerField("Site name"), "Durban Depot south yard")
        form.tap("Condition", "Poor")
        form.tap("Issues found", "Leak")
        // This option type is sent as a JSON array even with one choice, so the raw JSON text is
        // compared.
        assertEquals("[\"Leak\"]", submitted(form).get("103").toString())
    }

    /** The visit form's checks: a malformed email is refused with its message; a total is computed from its operands. */
    @Test
    fun emailIsCheckedAndTotalComputed() {
        val form = openCapture("Customer Visits")
        form.tap("Visit purpose", "Support")
        type(form.answerField("Contact email"), "buyer at shop")
        val before = store.list("reports").size()
        form.click(R.id.pelrelin_btnSubmitNotify)
        assertTrue(form.texts().contains(form.getString(R.string.msg_enter_valid_email)))
        // The report count is unchanged, so the malformed email stopped the submit before anything
        // was sent.
        assertEquals(before, store.list("reports").size())
        form.clickText("OK")
        type(form.answerField("Contact email"), "buyer@shop.example")
        type(form.answerField("Units ordered"), "3")
        type(form.answerField("Unit price"), "4")
        type(form.answerField("Contact person"), "Thabo Nkosi")
        // settle waits until the computed field shows 3 times 4, which is 12; that computed value
        // is also sent under 143.
        settle { form.answerField("Order total").text.toString() == "12" }
        assertEquals("12", form.answerField("Order total").text.toString())
        assertEquals("12", submitted(form).get("143")?.asString)
    }
}
