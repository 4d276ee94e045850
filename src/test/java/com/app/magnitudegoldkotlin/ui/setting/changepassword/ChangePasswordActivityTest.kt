/*
 * Tests for the change-password screen, driven through JobTest's helpers against the fake server's
 * store. The first test signs in carl, whose next screen is the forced change. It checks that back
 * does not close that screen and that the store then holds the new password with PasswordExpired
 * false. It also checks that confirming the success dialog leads to Welcome with no local UserInfo
 * row left. The second test presses OK after each field is filled and expects, in turn, the
 * current, new, confirmation and mismatch messages, then the server's rejection of a wrong current
 * password.
 */
package com.app.magnitudegoldkotlin.ui.setting.changepassword

import android.provider.Settings
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.launch
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.texts
import com.app.magnitudegoldkotlin.type
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Change the password (forced when it expired), then sign in again. */
class ChangePasswordActivityTest : JobTest() {
    @Test
    fun anExpiredPasswordMustBeChangedThenTheUserSignsInAgain() {
        // A device has an Android ID (the logout names it); Robolectric's has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5a17e0c0ffee0001")
        val home = signIn("carl", "carl123")
        val change = next(home) as ChangePasswordActivity
        assertTrue(change.isForced)
        // While the change is forced, back is swallowed, so the activity must still be open
        // afterwards.
        change.onBackPressed()
        assertFalse(change.isFinishing)
        // The current password goes in emailInput, the new one in phoneInput and its confirmation
        // in nameInput, as the later assertions on the store show.
        change.type(R.id.emailInput, "carl123")
        change.type(R.id.phoneInput, "carl456")
        change.type(R.id.nameInput, "carl456")
        change.click(R.id.dialogchangepass_btnOk)
        assertTrue(change.texts().toString(), change.getString(R.string.changepass_success) in change.texts())
        val carl = store.find("users", "UserName", "carl")
        assertEquals("carl456", carl.get("Password").asString)
        assertFalse(carl.get("PasswordExpired").asBoolean)
        change.clickText("Ok")
        val after = next(change)
        assertTrue("opened $after", after is WelcomeActivity)
        TalvaTecApp.database!!.rawQuery("select count(*) from UserInfo", null).use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
    }

    @Test
    fun eachFieldIsRequiredTheNewOneConfirmedAndTheCurrentOneChecked() {
        signIn()
        val change = launch(ChangePasswordActivity::class.java)
        // On failure the message lists every text on the screen, so a missing string shows what
        // was displayed instead.
        fun says(message: String) = assertTrue(change.texts().toString(), message in change.texts())
        change.click(R.id.dialogchangepass_btnOk)
        says(change.getString(R.string.changepass_oldpwd))
        change.type(R.id.emailInput, "anna123")
        change.click(R.id.dialogchangepass_btnOk)
        says(change.getString(R.string.changepass_newpwd))
        change.type(R.id.phoneInput, "anna456")
        change.click(R.id.dialogchangepass_btnOk)
        says(change.getString(R.string.changepass_confpwd))
        change.type(R.id.nameInput, "anna789")
        change.click(R.id.dialogchangepass_btnOk)
        says(change.getString(R.string.changepass_passNoMatch))
        // The confirmation now matches the new password, so only the wrong current password is
        // left to reject, and the stored one must stay anna123.
        change.type(R.id.emailInput, "wrong1")
        change.type(R.id.nameInput, "anna456")
        change.click(R.id.dialogchangepass_btnOk)
        says("The current password is not correct.")
        assertEquals("anna123", store.find("users", "UserName", "anna").get("Password").asString)
    }
}
