/*
 * Walks the sign-in path from the splash screen through permissions and the welcome screen to the
 * login screen. It then checks what a good or bad sign-in, forgot password, the terms link and
 * Contact us each leave behind. Effects are checked in the local SQLite tables, the app's shared
 * preferences and the test store's outbox, users and contactUs lists. The login helper is for
 * tests that need the login screen itself, while the good-credentials test uses signIn to reach
 * home.
 */
package com.app.magnitudegoldkotlin.ui.login

import android.content.Context
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.allowPermissions
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.shownDialog
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.app.magnitudegoldkotlin.view
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.google.android.material.textfield.TextInputLayout
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Sign in with a user name, forgot password, terms, and Contact us. */
class LoginActivityTest : JobTest() {
    /**
     * Permissions are granted on the splash screen before the next screen is taken from it, and
     * the welcome screen's Next button leads to login.
     */
    private fun login(): LoginActivity {
        val splash = start()
        splash.allowPermissions()
        val welcome = next(splash)!!
        welcome.click(R.id.welcome_btnNext)
        return next(welcome) as LoginActivity
    }

    /**
     * The table argument is pasted into the SQL, so it can carry a where clause, as the
     * FormQuestion count below does.
     */
    private fun count(table: String) = TalvaTecApp.database!!.rawQuery("select count(*) from $table", null)
        .use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun signInStoresTheUserAndOpensHome() {
        val home = signIn("anna", "anna123")
        assertTrue(home is HomeScreenActivity)
        // Sign-in stores the user name and password exactly as typed in UserInfo.
        TalvaTecApp.database!!.rawQuery("select UserName, Password from UserInfo", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("anna", it.getString(0))
            assertEquals("anna123", it.getString(1))
        }
        // Sign-in saves one local Activity row for each activity in the user's store record.
        assertEquals(store.find("users", "UserName", "anna").getAsJsonArray("Activities").size(), count("Activity"))
        assertTrue(count("Theme") > 0)
        assertTrue(count("FormQuestion where FormTypeId = ${AppConstants.CONTACT_FORM_ID}") > 0)
        // The logged-in flag is read from the shared preferences named after the package.
        assertTrue(app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getBoolean(AppConstants.KEY_IS_LOGGED_IN, false))
    }

    @Test
    fun emptyFieldsAndAWrongPasswordAreRefused() {
        val login = login()
        login.click(R.id.login_btnLogin)
        // With both fields empty, only the user-name error is checked.
        assertEquals("Please enter user name.", (login.view(R.id.actLoginInputTextLayoutUserName) as TextInputLayout).error)
        login.type(R.id.loginEditUsername, "anna")
        login.click(R.id.login_btnLogin)
        // Once a user name is typed, its error is cleared to null and the password error appears
        // instead.
        assertNull((login.view(R.id.actLoginInputTextLayoutUserName) as TextInputLayout).error)
        assertEquals("Please enter password.", (login.view(R.id.actLoginInputTextLayoutPassword) as TextInputLayout).error)
        login.type(R.id.loginEditPassword, "wrong")
        login.click(R.id.login_btnLogin)
        assertTrue(login.texts().toString(), "Invalid user name or password." in login.texts())
        // A wrong password shows the message and opens no next screen within the wait given to
        // next.
        assertNull(next(login, 1_000))
        // UserInfo stays empty after the refused sign-in.
        assertEquals(0, count("UserInfo"))
    }

    @Test
    fun forgotPasswordMailsATemporaryPassword() {
        val login = login()
        login.click(R.id.login_txtForgotPass)
        login.type(R.id.dialog_forgot_editEmail, "ben@example.com")
        login.type(R.id.dialog_forgot_editUsername, "ben")
        login.click(R.id.dialog_forgot_btnOk)
        assertTrue(login.texts().toString(), login.getString(R.string.forgot_successMsg) in login.texts())
        // single fails the test unless exactly one mail was queued.
        val mail = store.list("outbox").map { it.asJsonObject }.single()
        assertEquals("ben@example.com", mail.get("To").asString)
        // Besides the mail, the user's record is marked PasswordExpired.
        assertTrue(store.find("users", "UserName", "ben").get("PasswordExpired").asBoolean)
    }

    @Test
    fun termsOpenInADialog() {
        val login = login()
        val terms = login.view(R.id.login_txtTermsConditionLink) as TextView
        val text = terms.text as Spanned
        // The terms link is a ClickableSpan inside the text rather than a view, so the span's
        // onClick is called directly. single asserts that the text holds exactly one such span.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(terms)
        settle()
        val web = shownDialog()!!.findViewById<WebView>(R.id.termscondtiondialog_webview)
        // The dialog's WebView loads the agreement from the app's assets.
        assertEquals("file:///android_asset/EULA Magnitude V1.1.htm", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun contactUsSendsTheQuery() {
        val login = login()
        login.click(R.id.login_txtContact)
        val contact = next(login) as ContactUsActivity
        contact.type(R.id.contactus_editName, "Dora Client")
        contact.type(R.id.contactus_editPhone, "0831234567")
        contact.type(R.id.contactus_editEmail, "dora@example.com")
        contact.type(R.id.contactus_editQuery, "How do I sign up?")
        contact.click(R.id.contactus_btnSubmit)
        assertTrue(contact.texts().toString(), contact.getString(R.string.msg_uploadcontactus) in contact.texts())
        // last is used because the list may already hold entries from the fixture.
        val sent = store.list("contactUs").map { it.asJsonObject }.last()
        assertEquals("Dora Client", sent.get("CustomerName").asString)
        assertEquals("dora@example.com", sent.get("Email").asString)
        assertEquals("How do I sign up?", sent.get("Comment").asString)
    }

    @Test
    fun contactUsAsksForEachFieldAndAValidEmail() {
        // The count taken before the attempts lets the test prove that nothing was sent. The
        // screen is launched directly, without signing in.
        val sent = store.list("contactUs").size()
        val contact = com.app.magnitudegoldkotlin.launch(ContactUsActivity::class.java)
        contact.type(R.id.contactus_editName, "Dora Client")
        contact.click(R.id.contactus_btnSubmit)
        // With only the name filled in, the phone number is the first field refused.
        assertTrue(contact.texts().toString(), "Please enter your phone number." in contact.texts())
        contact.type(R.id.contactus_editPhone, "0831234567")
        contact.type(R.id.contactus_editEmail, "dora")
        contact.type(R.id.contactus_editQuery, "How do I sign up?")
        contact.click(R.id.contactus_btnSubmit)
        // An e-mail without a domain is refused even when every field is filled.
        assertTrue(contact.texts().toString(), contact.getString(R.string.contactus_pleaseEnterValidEmail) in contact.texts())
        assertEquals(sent, store.list("contactUs").size())
    }
}
