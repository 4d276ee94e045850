/*
 * Drives the default-contact screens end to end under Robolectric, checking every save in two
 * places: the test store's JSON records and the local SQLite table the app keeps. Three tests sign
 * in, open the main screen and follow one of its rows into a group, activity or establishment
 * list. That list starts a contact picker, and the test confirms the pick with the list's action
 * button. The before-hook sets the permission flag on the user record ahead of each test's
 * sign-in. The last test covers the assign-to picker on its own, which sends its choice back as a
 * question model in the result intent.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.view.View
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.app.magnitudegoldkotlin.backTo
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.texts
import app.util2.AppConstants
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Default contacts of the user's group and of each activity, and the assign-to picker. */
class DefaultContactJobTest : JobTest() {
    /**
     * This is a getter, not a stored value, so each read calls store.find again and the assertions
     * see the record as it stands after the screens have saved.
     */
    private val anna: JsonObject get() = store.find("users", "Id", 1)

    /**
     * Runs before each test body, so the flag is already on the user record by the time the test
     * signs in.
     */
    @Before
    fun mayChooseDefaultContacts() {
        anna.addProperty("IsDefaultContact", true)
    }

    /**
     * Reads the first column of the first row and closes the cursor through use. The result of
     * moveToFirst is ignored, so a query that returns no rows makes getInt throw rather than
     * return 0; callers pass selects that yield one value.
     */
    private fun localInt(sql: String): Int = TalvaTecApp.database!!.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun groupDefaultContactIsChosenThenCleared() {
        signIn()
        val main = launch(DefaultContactMainActivity::class.java)
        main.click(R.id.tv_group)
        // The cast fails the test at once if the row opened any screen other than the group list.
        val group = next(main) as DefaultContactSelectGroupActivity
        click(group.binding.titleView)
        val picker = next(group)!!
        // The joined screen text is the assertion message, so a failure shows what the picker
        // actually displayed.
        assertTrue(picker.screen().joinToString("\n"), "Mike Botha" in picker.texts())
        picker.clickText("Zola Ndlovu")
        // Done is an options-menu item, so it is clicked through the shadow; backTo then brings
        // the group screen forward again with the picker's choice.
        shadowOf(picker).clickMenuItem(R.id.action_done)
        picker.backTo(group)
        assertEquals("Zola Ndlovu", group.binding.titleView.text.toString())

        click(group.binding.actionButton)
        // The saved contact id is 3, the one picked above, and it lands both on the user record
        // and in UserInfo.ContactId; saving also finishes the group screen.
        assertEquals(3, anna.get("DefaultContactId").asInt)
        assertEquals(3, localInt("select ContactId from UserInfo"))
        assertTrue(group.isFinishing)

        // Opened again it shows the contact with its clear icon; clearing asks first.
        val again = launch(DefaultContactSelectGroupActivity::class.java)
        // A fresh launch reads the saved contact and shows the clear icon. Clearing asks for
        // confirmation first, and only after Yes are both copies reset to 0.
        assertEquals(View.VISIBLE, again.binding.iconView.visibility)
        click(again.binding.iconView)
        again.clickText("Yes")
        assertEquals(0, anna.get("DefaultContactId").asInt)
        assertEquals(0, localInt("select ContactId from UserInfo"))
    }

    @Test
    fun activityDefaultContactIsSaved() {
        signIn()
        val main = launch(DefaultContactMainActivity::class.java)
        main.click(R.id.tv_activity)
        val activities = next(main) as DefaultContactSelectActivitiesActivity
        activities.clickRow("Site Inspections")
        val picker = next(activities)!!
        picker.clickText("Mike Botha")
        shadowOf(picker).clickMenuItem(R.id.action_done)
        picker.backTo(activities)
        // Back on the activity list, the row shows the picked contact before anything is saved.
        assertTrue(activities.screen().joinToString("\n"), "Mike Botha" in activities.texts())

        click(activities.binding.mButton)
        // Per-activity choices sit under ActivitySettings, keyed by the activity id as the string
        // "10". The local copy goes to the ContactId column of that Activity row.
        assertEquals(4, anna.getAsJsonObject("ActivitySettings").getAsJsonObject("10").get("DefaultContactId").asInt)
        assertEquals(4, localInt("select ContactId from Activity where ActivityId=10"))
    }

    @Test
    fun establishmentDefaultContactIsSaved() {
        signIn()
        val main = launch(DefaultContactMainActivity::class.java)
        main.click(R.id.tv_establishment)
        val establishments = next(main) as DefaultContactSelectEstablishmentActivity
        click(establishments.binding.mText)
        // Before the establishment list can be used, an activity has to be chosen on the shared
        // activity-selection screen and submitted.
        val activities = next(establishments) as ActivityActivitiesSelection
        activities.clickText("Site Inspections")
        click(activities.binding.submitButton)
        activities.backTo(establishments)
        establishments.clickRow("Durban Depot")
        val picker = next(establishments)!!
        picker.clickText("Zola Ndlovu")
        shadowOf(picker).clickMenuItem(R.id.action_done)
        picker.backTo(establishments)
        assertTrue(establishments.screen().joinToString("\n"), "Zola Ndlovu" in establishments.texts())

        click(establishments.binding.mButton)
        // Establishment 100 gets contact id 3, written to both its store record and its local
        // Establishment row.
        assertEquals(3, store.find("establishments", "EstablishmentId", 100).get("DefaultContactId").asInt)
        assertEquals(3, localInt("select ContactId from Establishment where EstablishmentId=100"))
    }

    @Test
    fun pickerRefusesDoneWithoutAContactAndReturnsTheOnePicked() {
        signIn()
        // Question 109 is marked as an assign-contact question and reaches the picker as JSON,
        // with client id 0.
        val question = QuestionModel().apply { questionId = 109; questionTypeId = AppConstants.ASSIGN_CONTACT_TYPE_ID }
        val picker = launch(AssignToContactSelectActivity::class.java,
            AppConstants.EXTRA_QUESTION_JSON to Gson().toJson(question), AppConstants.EXTRA_CLIENT_ID to 0)
        shadowOf(picker).clickMenuItem(R.id.action_done)
        // settle lets the refusal message appear before the texts are read.
        settle()
        assertTrue(picker.texts().toString(), picker.getString(R.string.msg_valid_empty_contact) in picker.texts())
        // When Done is pressed with nothing picked, the message is shown and the picker stays
        // open.
        assertFalse(picker.isFinishing)

        // The message is dismissed with OK before a contact is picked.
        picker.clickText("OK")
        picker.clickText("Carl Stone")
        shadowOf(picker).clickMenuItem(R.id.action_done)
        assertTrue(picker.isFinishing)
        // The result intent carries the updated question as JSON under EXTRA_QUESTION_MODEL. Its
        // answer is the contact's name and selectedContactModel holds that contact's id, here 2.
        val answer = Gson().fromJson(shadowOf(picker).resultIntent.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
        assertEquals("Carl Stone", answer.answer)
        assertEquals(2, answer.selectedContactModel!!.id)
    }
}
