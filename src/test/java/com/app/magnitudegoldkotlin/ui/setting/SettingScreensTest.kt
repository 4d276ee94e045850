/*
 * Checks the three settings screens: a change is written to the local Activity table and, online,
 * to the user's ActivitySettings in the test server's store, while other activities keep their
 * values. annaSetting reads one field for an activity id from the stored user record, dbInt runs a
 * one-value query, first searches a view tree, and onRow finds the row that names an activity in a
 * screen's RecyclerView and returns its view of the wanted type. The offline test expects the
 * device value to change, the server value not to, and the no-internet message to be shown.
 */
package com.app.magnitudegoldkotlin.ui.setting

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.app.magnitudegoldkotlin.ui.setting.lastdays.LastDayActivity
import com.app.magnitudegoldkotlin.ui.setting.notification.SettingNotificationActivity
import com.app.magnitudegoldkotlin.ui.setting.statustimesettings.StatusTimeSettingActivity
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The per-activity settings the Settings tab opens: last days, notifications, status time. */
class SettingScreensTest : JobTest() {

    /**
     * Each ?. gives null when the user has no ActivitySettings, no entry for that id or no such
     * field, and the assertions then fail against null.
     */
    private fun annaSetting(activityId: Int, field: String) = store.find("users", "UserName", "anna")
        .getAsJsonObject("ActivitySettings")?.getAsJsonObject("$activityId")?.get(field)

    /**
     * Gives -1 when the query returns no row, so a missing activity cannot equal a real setting;
     * use closes the cursor.
     */
    private fun dbInt(sql: String): Int =
        TalvaTecApp.database!!.rawQuery(sql, null).use { c -> if (c.moveToFirst()) c.getInt(0) else -1 }

    /**
     * Depth-first and preorder: the view is tested before its children, children in index order,
     * and the first hit ends the search.
     */
    private fun View.first(test: (View) -> Boolean): View? = if (test(this)) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(test) } }

    /** In the screen's list, the view of the given kind on the row that names the activity. */
    private inline fun <reified T : View> Activity.onRow(list: Int, activity: String): T {
        val rv = findViewById<RecyclerView>(list)
        // Only rows laid out as children are searched, and the activity name must equal the text
        // exactly; with no such row, first throws.
        val row = (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { r -> r.first { it is TextView && it.text.toString() == activity } != null }
        // reified T lets the is T check run at runtime; the first view of type T in preorder is
        // returned.
        return row.first { it is T } as T
    }

    @Test
    fun lastDays() {
        signIn()
        val screen = launch(LastDayActivity::class.java)
        type(screen.onRow<android.widget.EditText>(R.id.recyerview_lastdays, "Site Inspections"), "7")
        screen.click(R.id.last_days_btnSubmit)
        assertEquals(7, dbInt("select LastDay from Activity where ActivityId=10"))
        assertEquals(7, annaSetting(10, "LastDays")?.asInt)
        // Activity 20 keeps its 30, so only the edited row was saved.
        assertEquals(30, dbInt("select LastDay from Activity where ActivityId=20"))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun notificationOnOff() {
        signIn()
        val screen = launch(SettingNotificationActivity::class.java)
        val toggle = screen.onRow<CompoundButton>(R.id.recyerview_notification, "Customer Visits")
        // The toggle starts on; one click turns it off, which is stored as 0 in the database and
        // as false on the server.
        assertTrue(toggle.isChecked)
        click(toggle)
        screen.click(R.id.notification_btnSubmit)
        assertEquals(0, dbInt("select IsNotificationOn from Activity where ActivityId=20"))
        assertEquals(false, annaSetting(20, "IsNotificationOn")?.asBoolean)
        assertEquals(true, annaSetting(10, "IsNotificationOn")?.asBoolean)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun statusTime() {
        signIn()
        val screen = launch(StatusTimeSettingActivity::class.java)
        val spinner = screen.onRow<Spinner>(R.id.status_setting_recylerview, "Site Inspections")
        // The spinner starts on Date Time; selecting position 1 is stored as the number 1 in both
        // places.
        assertEquals("Date Time", spinner.selectedItem)
        spinner.setSelection(1)
        settle()
        screen.click(R.id.statusformate_btnSubmit)
        assertEquals(1, dbInt("select StatusSettings from Activity where ActivityId=10"))
        assertEquals(1, annaSetting(10, "StatusSettings")?.asInt)
        assertEquals(0, annaSetting(20, "StatusSettings")?.asInt)
        assertTrue(screen.isFinishing)
    }

    /** Offline, each screen keeps the choice on the device and tells the user that the server wasn't told. */
    @Test
    fun offlineChoicesStayOnTheDevice() {
        signIn()
        online(false)
        val lastDays = launch(LastDayActivity::class.java)
        type(lastDays.onRow<android.widget.EditText>(R.id.recyerview_lastdays, "Customer Visits"), "12")
        lastDays.click(R.id.last_days_btnSubmit)
        assertTrue(lastDays.texts().contains(lastDays.getString(R.string.msg_internet_unavailable_msg)))
        assertEquals(12, dbInt("select LastDay from Activity where ActivityId=20"))
        // != also passes when the field is missing, so it only checks that 12 did not reach the
        // server.
        assertTrue(annaSetting(20, "LastDays")?.asInt != 12)

        val status = launch(StatusTimeSettingActivity::class.java)
        status.onRow<Spinner>(R.id.status_setting_recylerview, "Customer Visits").setSelection(1)
        settle()
        status.click(R.id.statusformate_btnSubmit)
        assertTrue(status.texts().contains(status.getString(R.string.msg_internet_unavailable_msg)))
        assertEquals(1, dbInt("select StatusSettings from Activity where ActivityId=20"))
        assertTrue(annaSetting(20, "StatusSettings")?.asInt != 1)
        // Unlike the online runs, the status screen stays open after an offline submit.
        assertTrue(!status.isFinishing)
    }
}
