/*
 * Walks through the Microsoft sign-in from Welcome. Tapping the button starts
 * AuthenticationActivity for a result. The test builds that activity from the recorded intent,
 * types an address into its form and signs in. It then hands the result back to Welcome, and
 * expects Home to open with anna stored locally in UserInfo.
 */
package com.app.magnitudegoldkotlin.ui.welcome

import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.allowPermissions
import com.app.magnitudegoldkotlin.click
import com.app.magnitudegoldkotlin.clickText
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.screen
import com.app.magnitudegoldkotlin.settle
import com.app.magnitudegoldkotlin.type
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.microsoft.aad.adal.AuthenticationActivity
import com.talvatec.hulamin.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import android.view.ViewGroup
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Microsoft button signs in through the sign-in stand-in and loads the user. */
class WelcomeActivityTest : JobTest() {
    @Test
    fun microsoftSignInLoadsTheUserAndOpensHome() {
        val splash = start()
        splash.allowPermissions()
        val welcome = next(splash) as WelcomeActivity
        welcome.click(R.id.welcome_btnMicrosoftLogin)
        // The sign-in screen opens over Welcome, which gets its result when it closes.
        val request = shadowOf(app).nextStartedActivity
        // Robolectric only records started activities, so the sign-in screen is built from the
        // recorded intent by hand.
        val signIn = Robolectric.buildActivity(AuthenticationActivity::class.java, request).setup().get()
        // The form has no ids: the field typed into is the second child of the first view under
        // the content root.
        val form = signIn.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        type(form.getChildAt(1), "anna@example.com")
        signIn.clickText("Sign in")
        assertTrue(signIn.isFinishing)
        // Results are not delivered automatically either; this passes the sign-in screen's result
        // code and intent to Welcome as its activity result.
        shadowOf(welcome).receiveResult(request, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        // Lets the work started by the result run before the next started screen is read.
        settle()
        val home = next(welcome)
        assertTrue("opened $home: ${welcome.screen()}", home is HomeScreenActivity)
        TalvaTecApp.database!!.rawQuery("select UserName from UserInfo", null).use {
            assertTrue(it.moveToFirst())
            assertEquals("anna", it.getString(0))
        }
    }
}
