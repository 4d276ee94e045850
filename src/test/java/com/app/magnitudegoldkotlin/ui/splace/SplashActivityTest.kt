/*
 * Tests the launcher screen through JobTest's start() and next(). With no one signed in, the first
 * test checks that the app's database is already open once Splash exists and that Welcome follows
 * after permissions are granted. It also checks that three values from the store's first settings
 * record were saved: the Azure client ID and login mode in the preferences named after the
 * package, and the terms in AppConstants.PREFERENCE_NAME. The second test shows that a signed-in
 * user is sent to Home instead.
 */
package com.app.magnitudegoldkotlin.ui.splace

import android.content.Context
import app.util2.AppConstants
import com.app.magnitudegoldkotlin.JobTest
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.next
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.app.magnitudegoldkotlin.allowPermissions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The launcher opens the asset database, stores the server's settings and picks the first screen. */
class SplashActivityTest : JobTest() {
    @Test
    fun firstLaunchStoresTheSettingsAndOpensWelcome() {
        val splash = start()
        assertTrue(splash is SplashActivity)
        assertTrue(TalvaTecApp.database!!.isOpen)
        splash.allowPermissions()
        val welcome = next(splash)
        assertTrue("opened $welcome", welcome is WelcomeActivity)
        val settings = store.list("settings")[0].asJsonObject
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        assertEquals(settings.get("AzureClientId").asString, prefs.getString(AppConstants.KEY_AZURE_CLIENT_ID, null))
        // The default of -1 makes a missing key fail the comparison, unless Azureflag itself is
        // -1.
        assertEquals(settings.get("Azureflag").asInt, prefs.getInt(AppConstants.PREF_LOGIN_MODE, -1))
        assertEquals(settings.get("TermsAndCondition").asString, app.getSharedPreferences(AppConstants.PREFERENCE_NAME,
            Context.MODE_PRIVATE).getString(AppConstants.KEY_TERMS_AND_CONDITION, null))
    }

    @Test
    fun aSignedInUserStartsAtHome() {
        signIn()
        val splash = start()
        splash.allowPermissions()
        val home = next(splash)
        assertTrue("opened $home", home is HomeScreenActivity)
    }
}
