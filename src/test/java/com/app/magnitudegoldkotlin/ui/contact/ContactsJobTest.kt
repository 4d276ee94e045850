/*
 * Exercises the contact screens against the fake service and the local database. It covers the
 * contact list with search and offline reading, adding and editing a contact with its checks, and
 * adding a group that needs at least one member. The helpers read counts from SQLite, collect the
 * visible EditTexts in view-tree order, and find a stored contact by an exact answer value. Each
 * test signs in before launching a screen. Offline cases call online(false) and then check the
 * local tables, because the service's store is not reached.
 */
package com.app.magnitudegoldkotlin.ui.contact

import android.app.Activity
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.activity.SettingFragment
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.backTo
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickRow
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.shownDialog
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import com.google.gson.JsonObject
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The contact list (all / recent / search, online and offline), add contact, add group. */
class ContactsJobTest : JobTest() {
    /**
     * Returns the first column of the first row; meant for count queries, which always return one
     * row.
     */
    private fun localInt(sql: String): Int = TalvaTecApp.database!!.rawQuery(sql, null).use { it.moveToFirst(); it.getInt(0) }

    /** The form's fields, in the order shown. */
    private fun Activity.fields(): List<EditText> {
        // Filled depth-first, so the fields come in the order of the view tree.
        val out = ArrayList<EditText>()
        fun walk(v: android.view.View) {
            // Hidden fields are skipped, so the size matches what the user sees.
            if (v is EditText && v.isShown) out += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return out
    }

    /**
     * Matches a contact only when one of its answers is a JSON string equal to the name. Number
     * answers and partial matches fail. The first match is returned, or null if there is none.
     */
    private fun contactNamed(name: String): JsonObject? =
        store.where("contacts") { c -> c.getAsJsonObject("Answers").entrySet().any { it.value.toString() == "\"$name\"" } }.firstOrNull()

    @Test
    fun captureFormPicksAContactFromTheSearchedList() {
        signIn()
        // As the capture form opens it (PelreLinFragment, selectContact).
        val list = launch(ContactListNewActivity::class.java,
            AppConstants.EXTRA_ALLOW_MULTIPLE to true, AppConstants.EXTRA_ESTABLISHMENT_ID to 100) as ContactListNewActivity
        // Before the search, the full list is shown.
        assertTrue(list.screen().joinToString("\n"), "Zola Ndlovu" in list.texts())
        // Submits the query; the filtering finishes during the following settle().
        list.contactFragment.binding.searchView.setQuery("mike", true)
        settle()
        assertTrue(list.texts().toString(), "Mike Botha" in list.texts())
        assertFalse("Zola Ndlovu" in list.texts())

        // With multiple choice allowed, one row click still finishes the screen with a result.
        list.clickRow("Mike Botha")
        assertTrue(list.isFinishing)
        val result = shadowOf(list).resultIntent
        // 4 is the stored master id of the picked contact; 0 is the default if the extra is
        // missing.
        assertEquals(4, result.getIntExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, 0))
        // The default is true, so false proves the extra was set.
        assertFalse(result.getBooleanExtra(AppConstants.EXTRA_IS_CONTACT_GROUP, true))
    }

    @Test
    fun downloadedContactsListOffline() {
        // The result of signIn() is cast to reach the settings fragment among the home screen's
        // fragments.
        val home = signIn() as FragmentActivity
        val settings = home.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().first()
        click(settings.binding.contactLayout)
        // Waits up to 10 seconds for the download's success message.
        settle(10_000) { home.texts().contains(home.getString(R.string.downloading_success_msg)) }
        assertTrue(home.screen().joinToString("\n"), home.getString(R.string.downloading_success_msg) in home.texts())
        // The download must have written the contact's details into the local table.
        assertTrue(localInt("select count(*) from ContactDetails where Detail='Zola Ndlovu'") > 0)

        // From here the list can only come from the local tables.
        online(false)
        val list = launch(ContactListNewActivity::class.java,
            AppConstants.EXTRA_ALLOW_MULTIPLE to true, AppConstants.EXTRA_ESTABLISHMENT_ID to 100) as ContactListNewActivity
        settle(3_000) { "Mike Botha" in list.texts() }
        assertTrue(list.screen().joinToString("\n"), "Mike Botha" in list.texts())
    }

    @Test
    fun addContactChecksRequiredAndEmailThenSaves() {
        signIn()
        // As the contact list's add button opens it.
        val form = launch(AddContactActivity::class.java, AppConstants.EXTRA_ITEM_ID to 0,
            AppConstants.INTENT_ESTABILISH_ID to "", AppConstants.EXTRA_RETURN_RESULT to true)
        // Three fields are visible: name, email and mobile, in that order.
        assertEquals(form.screen().joinToString("\n"), 3, form.fields().size)
        val (name, email, mobile) = form.fields()
        // An empty submit stops at the missing-name dialog; OK closes it before the next try.
        click(form.binding.actionButton)
        assertTrue(form.texts().toString(), "Please select Name." in form.texts())
        form.clickText("OK")

        type(name, "Lerato Mokoena")
        // An address with nothing after the @ is rejected as invalid.
        type(email, "lerato@")
        click(form.binding.actionButton)
        assertTrue(form.texts().toString(), form.getString(R.string.msg_enter_valid_email) in form.texts())
        form.clickText("OK")

        type(email, "lerato@example.com")
        type(mobile, "0825550009")
        click(form.binding.actionButton)
        assertTrue(form.texts().toString(), form.getString(R.string.msg_contactuploaddatasucess) in form.texts())
        val saved = contactNamed("Lerato Mokoena")
        assertNotNull(saved)
        assertEquals("lerato@example.com", saved!!.getAsJsonObject("Answers").get("502").asString)
    }

    @Test
    fun editAndOfflineContacts() {
        signIn()
        // Edit mode, as a list row's icon opens it: the saved answers show and go back changed.
        val edit = launch(AddContactActivity::class.java, AppConstants.contactMasterIdKey to 3)
        // Edit mode loads the saved answers of contact 3 into the same three fields.
        assertEquals(edit.screen().joinToString("\n"), 3, edit.fields().size)
        assertEquals("Zola Ndlovu", edit.fields()[0].text.toString())
        // The third field is the mobile number; its change must reach the store.
        type(edit.fields()[2], "0825550099")
        click(edit.binding.actionButton)
        assertTrue(edit.texts().toString(), edit.getString(R.string.msg_contactuploUpdatedatasucess) in edit.texts())
        assertEquals("0825550099", store.find("contacts", "ContactMasterId", 3).getAsJsonObject("Answers").get("503").asString)

        // Offline the contact form comes from the database and the contact lands in the offline tables.
        online(false)
        // Even offline, the edit form still has its three fields.
        assertEquals(3, launch(AddContactActivity::class.java, AppConstants.contactMasterIdKey to 3).fields().size)
        // Item id 0 opens an empty form for a new contact.
        val offline = launch(AddContactActivity::class.java, AppConstants.EXTRA_ITEM_ID to 0)
        type(offline.fields()[0], "Sipho Dube")
        click(offline.binding.actionButton)
        assertTrue(offline.screen().joinToString("\n"), offline.getString(R.string.msg_contactuploaddatasucess) in offline.texts())
        // Saving offline writes one row to each of the three local tables, and the row in
        // ContactDetails is marked IsOffline.
        assertEquals(1, localInt("select count(*) from OfflineContact"))
        assertEquals(1, localInt("select count(*) from OfflineContactDetail where Answer='Sipho Dube'"))
        assertEquals(1, localInt("select count(*) from ContactDetails where IsOffline=1 and Detail='Sipho Dube'"))
    }

    @Test
    fun addGroupNeedsAMemberThenSaves() {
        signIn()
        // As the contact list's add-group button opens it.
        val group = launch(AddGroupActivity::class.java, AppConstants.EXTRA_ITEM_ID to 0, AppConstants.EXTRA_ADD_GROUP to true,
            AppConstants.INTENT_ESTABILISH_ID to "", AppConstants.EXTRA_RETURN_RESULT to true) as AddGroupActivity
        // Searching before any member is listed filters nothing.
        group.binding.searchView.setQuery("mike", false)
        // Clearing the query also leaves the empty member list unchanged.
        group.binding.searchView.setQuery("", false)
        type(group.fields()[0], "Night shift")
        // A group with a name but no members is refused.
        click(group.binding.buttonOne)
        assertTrue(group.texts().toString(), group.getString(R.string.msg_valid_empty_group) in group.texts())
        group.clickText("OK")

        // The menu action opens the contact picker.
        shadowOf(group).clickMenuItem(R.id.action_contact)
        val picker = next(group)!!
        picker.clickText("Zola Ndlovu")
        picker.clickText("Mike Botha")
        shadowOf(picker).clickMenuItem(R.id.action_done)
        // Ticking two contacts and pressing done returns their rows to the group form.
        picker.backTo(group)
        assertTrue(group.texts().toString(), "Mike Botha" in group.texts())

        click(group.binding.buttonOne)
        assertTrue(group.texts().toString(), group.getString(R.string.msg_groupuploaddatasucess) in group.texts())
        val saved = contactNamed("Night shift")!!
        assertTrue(saved.get("IsGroup").asBoolean)
        // Members holds the ids of the two contacts picked, in any order.
        assertEquals(setOf(3, 4), saved.getAsJsonArray("Members").map { it.asInt }.toSet())

        // Offline the form stays empty, and submitting it asks for a member.
        online(false)
        val offline = launch(AddGroupActivity::class.java, AppConstants.EXTRA_ITEM_ID to 0, AppConstants.EXTRA_ADD_GROUP to true) as AddGroupActivity
        // Closes the dialog that appears when the form opens offline, before submitting.
        offline.clickText("OK")
        click(offline.binding.buttonOne)
        // Offline no member can be added, so submitting again asks for one.
        assertTrue(offline.texts().toString(), offline.getString(R.string.msg_valid_empty_group) in offline.texts())
    }
}
