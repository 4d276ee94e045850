package app.activity

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.services.MyFirebaseMessagingService
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.shownDialog
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.allowPermissions
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.activity.SettingActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactMainActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.setting.howitworks.HowItWorksActivity
import com.app.magnitudegoldkotlin.ui.setting.lastdays.LastDayActivity
import com.app.magnitudegoldkotlin.ui.setting.notification.SettingNotificationActivity
import com.app.magnitudegoldkotlin.ui.setting.statustimesettings.StatusTimeSettingActivity
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The home screen's two tabs: the activity list and the settings. */
class HomeTabsTest : JobTest() {

    /** A device has an Android id (Robolectric's has none); the app sends it with tokens and logout. */
    @Before
    fun deviceId() {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5e1f2a3b4c5d6e7f")
    }

    private fun anna() = store.find("users", "UserName", "anna")

    private fun list(home: Activity) = home.findViewById<RecyclerView>(R.id.recyclerView)

    /** The activity names the list shows, in its order. */
    private fun names(home: Activity): List<String> {
        val rv = list(home)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.sortedBy { rv.getChildAdapterPosition(it) }
            .map { row -> (row.findViewById<View>(R.id.dateText) as TextView).text.toString() }
    }

    private fun dbInt(sql: String): Int =
        TalvaTecApp.database!!.rawQuery(sql, null).use { c -> if (c.moveToFirst()) c.getInt(0) else -1 }

    /** The screen the app was last asked to open (the request taken). */
    private fun opened(): String? = shadowOf(app).nextStartedActivity?.component?.className

    /** A user with no contact of his own (ContactMasterId "0") is sent to Home too while his contact is added. */
    @Test
    fun aUserWithoutAContactOpensHome() {
        assertTrue(signIn("ben", "ben123") is HomeScreenActivity)
    }

    @Test
    fun activityList() {
        // Firebase hands the app its push token before anyone signs in: it is only stored.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        signIn()
        // The next start from the launcher opens the list at once (signed in), which sends the token.
        val splash = start()
        splash.allowPermissions()
        val home = next(splash) as HomeScreenActivity
        assertEquals(setOf("Site Inspections", "Customer Visits"), names(home).toSet())
        val tokens = anna().getAsJsonArray("Tokens").map { it.asJsonObject.get("strTokenId").asString }
        assertEquals(listOf("fcm-token-1"), tokens)

        // The bell opens the notifications, the gear the settings.
        home.click(R.id.activitytoolbarNotification)
        assertEquals(NotificationListActivity::class.java.name, opened())
        home.click(R.id.activitytoolbarSettings)
        val settings = next(home)
        assertTrue(settings is SettingActivity)
        assertTrue(settings!!.findViewById<View>(R.id.setting_back_icon).isShown)
    }

    @Test
    fun settingsTab() {
        val home = signIn() as HomeScreenActivity
        // One form saved offline and not yet synced; one chat message written offline.
        TalvaTecApp.database!!.execSQL("insert into OfflineCapture (UserId, ActivityId, isDraft) values (1, 10, 0)")
        TalvaTecApp.database!!.execSQL("insert into ActionChatList (chatId, lgReportId, blIsOut, strConversation, " +
                "strReminderDate, AlertUserlist, AlertCustomer, CaptureDate, isOffline) values " +
                "(900, 1, 0, 'Valve replaced', '', '', 'false', '2026-12-01 10:00', 1)")
        home.binding.tabLayout.getTabAt(1)!!.select()
        settle()

        // Auto-save on: the choice lands with the server.
        home.click(R.id.menu_txtAutoSave)
        assertTrue(anna().get("IsAutoSave").asBoolean)

        // Sync the offline chats: confirm, the message goes to the report and leaves the queue.
        home.click(R.id.menu_txt_sync_chat)
        home.click(R.id.dialog_commonmsg_txtOkBtn)
        assertEquals(listOf("Valve replaced"), store.where("actions") { it.get("ReportId").asInt == 1 }
            .map { it.get("Conversation").asString })
        assertEquals(0, dbInt("select count(*) from ActionChatList where isOffline=1"))
        assertEquals(home.getString(R.string.chatmessagesyncsuccessfull), ShadowToast.getTextOfLatestToast())

        // Each sub-screen opens from its row.
        for ((row, screen) in listOf(R.id.menu_linDays to LastDayActivity::class.java,
                R.id.menu_txtNotification to SettingNotificationActivity::class.java,
                R.id.menu_statusFormate to StatusTimeSettingActivity::class.java,
                R.id.menu_txtChangepwd to ChangePasswordActivity::class.java,
                R.id.menu_txthowitswork to HowItWorksActivity::class.java,
                R.id.menu_txtDefaultContact to DefaultContactMainActivity::class.java)) {
            home.click(row)
            assertEquals(screen.name, opened())
        }

        // The contacts row offers the download while not every contact is here.
        home.click(R.id.menu_clDownloadContact)
        val download = home.supportFragmentManager.findFragmentByTag("DownloadContactDialog") as DialogFragment?
        assertNotNull(download)
        settle { home.texts().contains(home.getString(R.string.downloading_success_msg)) }
        assertTrue(home.texts().contains(home.getString(R.string.downloading_success_msg)))
        assertTrue(dbInt("select count(*) from ContactDetails where ContactMasterId != 0") > 0)
        home.clickText(home.getString(R.string.common_ok))
        assertTrue(!download!!.isAdded)

        // Logout warns about the unsynced form, then signs out: the device's token leaves the server.
        home.click(R.id.menu_txtLogout)
        assertTrue(home.texts().toString(), home.texts().contains(
            home.getString(R.string.msg_logout_confirmation_pending_sync_forms, 1)))
        home.click(R.id.dialog_commonmsg_txtOkBtn)
        val after = next(home)
        assertTrue("$after", after is SplashActivity || after is LoginActivity)
        assertEquals(0, anna().getAsJsonArray("Tokens").size())
        assertEquals(0, dbInt("select count(*) from UserInfo"))
    }

    @Test
    fun offlineHomeRefusesWhatNeedsTheServer() {
        val home = signIn() as HomeScreenActivity
        online(false)
        // The bell and reordering say why they can't; the arrange mode doesn't start.
        home.click(R.id.activitytoolbarNotification)
        assertTrue(home.texts().contains(home.getString(R.string.msg_notification_offline)))
        shownDialog()!!.dismiss()
        home.click(R.id.activitytoolbarImgdrag)
        assertTrue(home.texts().contains(home.getString(R.string.msg_sequence_offline)))
        shownDialog()!!.dismiss()
        assertTrue(!home.activityFragment.isSequenceMode)
        // Logout is refused offline: the user stays signed in.
        home.binding.tabLayout.getTabAt(1)!!.select()
        settle()
        home.click(R.id.menu_txtLogout)
        assertTrue(home.texts().contains(home.getString(R.string.msg_internet_unavailable_msg)))
        assertEquals(1, dbInt("select count(*) from UserInfo"))
    }
}
