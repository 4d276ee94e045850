/*
 * Starts each picker activity directly, with the extras its opener would pass, after signing in
 * and opening Site Inspections so that the activity's data is loaded, then checks what the picker
 * finishes with. result is the shared check: RESULT_OK, the activity finishing, and the result
 * intent returned. The multi-selection picker is tried online, given the question as JSON, and
 * offline, given a question id and type and reading options stored in FormQuestion and
 * OptionOfQuestion. The mobi list picker is fed a row through MobiListDao, and the template picker
 * is checked for the text it returns.
 */
package com.app.magnitudegoldkotlin.ui.pickers

import android.app.Activity
import android.content.Intent
import app.form.MobiListDao
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.MultiSelectionActivity
import com.app.magnitudegoldkotlin.ui.template.TemplateActivity
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.talvatec.data.ModelMobiList
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The form's and the chat's pickers, each started as its opener starts it, and what they hand back. */
class PickersTest : JobTest() {
    /** Signed in with Site Inspections opened (its templates and forms loaded). */
    private fun openActivity() {
        val home = signIn()
        home.clickRow("Site Inspections")
        next(home)
    }

    /**
     * Fails when the picker has not yet set RESULT_OK or is still open, so call it only after a
     * choice is made.
     */
    private fun Activity.result(): Intent {
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        assertTrue(isFinishing)
        return shadowOf(this).resultIntent
    }

    /** Online, a database-reference question's options come from the server; the picked one goes back. */
    @Test
    fun onlineOptionsArePickedAndReturned() {
        openActivity()
        // Online the picker is given the whole question as JSON with type 26; the chosen answer
        // comes back inside a QuestionModel JSON with the same QuestionId.
        val question = """{"QuestionId":107,"QuestionTitle":"Product","QuestionTypeId":26}"""
        val picker = launch(MultiSelectionActivity::class.java, AppConstants.EXTRA_QUESTION_JSON to question,
            AppConstants.EXTRA_QUESTION_TITLE to "Product", AppConstants.EXTRA_CLIENT_ID to 0)
        assertTrue(picker.texts().toString(), picker.texts().containsAll(listOf("Product", "Pump A200", "Valve V10")))
        picker.clickRow("Valve V10")
        shadowOf(picker).clickMenuItem(R.id.action_done)
        val answer = JsonParser.parseString(picker.result().getStringExtra(AppConstants.EXTRA_QUESTION_MODEL)).asJsonObject
        assertEquals(107, answer.get("QuestionId").asInt)
        assertEquals("Valve V10", answer.get("Answer").asString)
    }

    /** Offline, the database-reference options the activity's sync stored are read from the DB. */
    @Test
    fun offlineOptionsComeFromTheDatabase() {
        openActivity()
        val db = TalvaTecApp.database!!
        // Each option is joined to its question through o.FormOptionId = q.Id; ordering by
        // OptionId descending makes the first row the highest option id, which must be Filter F3.
        val c = db.rawQuery("Select q.QuestionId, o.OptionName from FormQuestion q join OptionOfQuestion o on o.FormOptionId = q.Id" +
                " where q.QuestionTypeId = ? order by o.OptionId desc", arrayOf(AppConstants.QUESTION_TYPE_DATABASE_REFERENCE.toString()))
        assertTrue("no database-reference options stored", c.moveToFirst())
        val questionId = c.getInt(0)
        val option = c.getString(1)
        c.close()
        assertEquals("Filter F3", option)
        // Going offline only after the query, and after the activity's data was loaded, makes the
        // picker depend on the stored options.
        online(false)
        // Offline the question is given as separate id, type, empty answer and box 0 extras
        // instead of JSON.
        val picker = launch(MultiSelectionActivity::class.java, AppConstants.EXTRA_QUESTION_ID to questionId,
            AppConstants.EXTRA_QUESTION_TYPE_ID to AppConstants.QUESTION_TYPE_DATABASE_REFERENCE, AppConstants.EXTRA_ANSWER to "",
            AppConstants.EXTRA_BOX_ID to 0, AppConstants.EXTRA_QUESTION_TITLE to "Pick", AppConstants.EXTRA_CLIENT_ID to 0)
        picker.clickRow(option)
        shadowOf(picker).clickMenuItem(R.id.action_done)
        val answer = JsonParser.parseString(picker.result().getStringExtra(AppConstants.EXTRA_QUESTION_MODEL)).asJsonObject
        assertEquals(option, answer.get("Answer").asString)
    }

    /** A stored mobi form row of the activity is picked; its answer ids go back to the form, read-only. */
    @Test
    fun mobiFormRowIsPickedAndReturned() {
        openActivity()
        val row = Gson().fromJson("""{"ActivityId":10,"ChildId":7,"PelreLinAnswerMasterId":41,"DisplayText":"Durban Depot*x",
            "UserName":"anna","ReportId":"41","MobiLink":"5"}""", ModelMobiList::class.java)
        MobiListDao.insertMobiList(arrayListOf(row), 0)
        // With EXTRA_MOBI_MODE set, a row tap finishes the list with a result instead of opening
        // the row.
        val list = launch(MobieListActivity::class.java, AppConstants.EXTRA_MOBI_MODE to true)
        list.clickRow("Durban Depot")
        val result = list.result()
        // The master id comes back as an int, 41, while the child id comes back as the string "7".
        assertEquals(41, result.getIntExtra(AppConstants.EXTRA_ANSWER_MASTER_ID, 0))
        assertEquals("7", result.getStringExtra(AppConstants.EXTRA_ANSWER_CHILD_ID))
        assertTrue(result.getBooleanExtra(AppConstants.EXTRA_IS_VIEW_ONLY, false))
    }

    /** The chat's template button: the activity's template is picked and its text goes back. */
    @Test
    fun templateIsPickedAndReturned() {
        openActivity()
        val picker = launch(TemplateActivity::class.java)
        // The row's own text is what the picker returns under TEMPLATE_TEXT_KEY.
        picker.clickRow("A technician is on the way.")
        assertEquals("A technician is on the way.", picker.result().getStringExtra(AppConstants.TEMPLATE_TEXT_KEY))
    }
}
