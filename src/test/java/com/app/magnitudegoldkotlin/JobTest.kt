package com.app.magnitudegoldkotlin

import android.app.Activity
import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.hulamin.R
import org.junit.AfterClass
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import app.feedback.list.FeedbackListAdapter
import app.feedback.list.FeedbackListFragment
import com.google.gson.JsonParser
import webservice.Store
import webservice.WebServiceStub

/**
 * Base of the job tests: the web-service stand-in runs on a free loopback port for the whole test
 * class (its store seeded afresh per class), the app (a fresh TalvaTecApp, preferences and asset
 * database per test) talks to it, and the helpers in Screens.kt act as the user.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {
    companion object {
        lateinit var server: WebServiceStub

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Android's runtime always has a default handler (TalvaTecApp wraps it); a plain JVM has none.
            if (Thread.getDefaultUncaughtExceptionHandler() == null)
                Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
            server = WebServiceStub.start(0)
            System.setProperty("talvatec.api.url", server.baseUrl())
            System.setProperty("talvatec.graph.url", server.baseUrl() + "graph/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("talvatec.api.url")
            System.clearProperty("talvatec.graph.url")
        }
    }

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** Home, as [captureMain] signed in to it (it stays under the screens opened from it). */
    lateinit var home: Activity

    /** What the stand-in holds: users, activities, reports, notifications, ... (Store.list/find/where). */
    val store: Store get() = server.store()

    /** A client for this class's server (the last class's may still be kept), on a device online. */
    @Before
    fun pointTheAppAtTheServer() {
        ApiClient.instance = null
        ApiClient.init(app)
        LoadingDialogManager.instance = null
        online(true)
    }

    /** The device's networks: each a validated Wi-Fi connection to the internet, or none working. */
    fun online(on: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        for (network in connectivity.allNetworks) {
            val capabilities = ShadowNetworkCapabilities.newInstance()
            if (on) {
                shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        }
    }

    /** The screen the manifest's launcher opens first, started as the launcher starts it. */
    fun start(): Activity = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    /**
     * From the launcher through Welcome and Login, as a user signs in (permissions allowed);
     * returns the screen the sign-in opens (Home).
     */
    fun signIn(userName: String = "anna", password: String = "anna123"): Activity {
        val splash = start()
        splash.allowPermissions()
        val welcome = next(splash)
        assertNotNull("the start opened no screen", welcome)
        welcome!!.click(R.id.welcome_btnNext)
        val login = next(welcome)!!
        login.type(R.id.loginEditUsername, userName)
        login.type(R.id.loginEditPassword, password)
        login.click(R.id.login_btnLogin)
        val home = next(login)
        assertNotNull("signing in opened no screen: ${login.screen()}", home)
        return home!!
    }

    /** Signed in as a user who gave the activity's tell-us before, Home → the activity → its dashboard's Capture. */
    fun captureMain(): CaptureMainActivity {
        store.find("users", "UserName", "anna").add("ActivitySettings", JsonParser.parseString("""{"10":{"IsTellUsSubmitted":true}}"""))
        home = signIn()
        home.clickRow("Site Inspections")
        val sheet = next(home)!!
        sheet.click(R.id.activitymoduleCapture)
        return next(sheet) as CaptureMainActivity
    }

    /** From the capture tab: the depot, its contact Mike, then the form (the capture tab's own steps). */
    fun CaptureMainActivity.openForm() {
        clickRow("Durban Depot")
        click(R.id.selectEstablish_btnDone)
        clickRow("Mike Botha")
    }

    /** The capture tab's form for the depot's Mike, its site named. */
    fun CaptureMainActivity.openFormNamed(site: String) = apply {
        openForm()
        type(answerField("Site name"), site)
    }

    /** The Feedback tab's row at this position (the tab shown). */
    fun CaptureMainActivity.feedbackRow(position: Int) =
        ((supportFragmentManager.findFragmentById(R.id.dashboard_container) as FeedbackListFragment).binding.listView
            .findViewHolderForAdapterPosition(position) as FeedbackListAdapter.ItemViewHolder).feedBackListBinding
}
