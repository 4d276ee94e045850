package com.app.magnitudegoldkotlin

import android.app.Activity
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.talvatec.hulamin.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The app started for a look, not a test (its name keeps it out of `mvn test`); run it alone:
 *     mvn -B -q test -Dtest=AppTour
 * Under Robolectric, with the web-service stand-in on a loopback port, it starts the manifest's
 * launcher (through TalvaTecApp) and prints what each screen shows; where the host can draw
 * (Robolectric's native graphics) it writes target/screens/NN-Name.png. It acts as a user: allows
 * what a screen asks, signs in as a seeded user, opens the first activity and its capture (through
 * the tell-us slides), and
 * starts each screen the app asks for, for at most [STEPS] screens.
 */
@RunWith(AppTour.Runner::class)
@Config(qualifiers = "w360dp-h640dp")
class AppTour : JobTest() {
    /** Robolectric with native graphics where it has them for this machine (not Linux on Arm). */
    class Runner(type: Class<*>) : RobolectricTestRunner(drawIfHostCan(type))

    companion object {
        const val STEPS = 8
        const val USER = "anna"
        const val PASSWORD = "anna123"

        fun drawIfHostCan(type: Class<*>): Class<*> {
            val os = System.getProperty("os.name").lowercase()
            val arch = if (System.getProperty("os.arch") in listOf("amd64", "x86_64")) "x86_64" else "aarch64"
            val lib = when {
                "mac" in os -> "mac/$arch/librobolectric-nativeruntime.dylib"
                "win" in os -> "windows/$arch/robolectric-nativeruntime.dll"
                else -> "linux/$arch/librobolectric-nativeruntime.so"
            }
            // Read when the first runner is built: this JVM's Robolectric then draws natively.
            if (type.classLoader.getResource("native/$lib") != null) System.setProperty("robolectric.graphicsMode", "NATIVE")
            return type
        }
    }

    @Test
    fun tour() {
        val pictures = File("target/screens")
        pictures.deleteRecursively()
        println("Web service stand-in on ${server.baseUrl()}")
        var screen: Activity? = start()
        var step = 1
        while (screen != null && step <= STEPS) {
            show(step, screen, pictures)
            if (screen.allowPermissions()) println("> allows the permissions the screen asks for")
            val action = act(screen)
            if (action != null) println("> $action")
            val following = next(screen, 5_000)
            if (following == null && action != null) show(step + 1, screen, pictures)
            if (following == null) println("(no further screen)")
            screen = following
            step++
        }
    }

    private fun show(step: Int, screen: Activity, pictures: File) {
        val name = "%02d-%s".format(step, screen.javaClass.simpleName)
        println("\n== $name")
        screen.screen().forEach { println("   $it") }
        val png = File(pictures, "$name.png")
        if (screen.picture(png)) println("   picture ${png.path}")
    }

    /** What the user does on the screen (null: waits for it). */
    private fun act(screen: Activity): String? = when (screen) {
        is WelcomeActivity -> {
            screen.click(R.id.welcome_btnNext)
            "taps Next (sign in with a user name)"
        }
        is LoginActivity -> {
            screen.type(R.id.loginEditUsername, USER)
            screen.type(R.id.loginEditPassword, PASSWORD)
            screen.click(R.id.login_btnLogin)
            "signs in as $USER"
        }
        is HomeScreenActivity -> {
            val ids = store.find("users", "UserName", USER).getAsJsonArray("Activities").map { it.asInt }
            val first = store.where("activities") { it.get("ActivityId").asInt in ids }
                .minByOrNull { it.get("Sequence").asInt }!!.get("ActivityName").asString
            screen.clickRow(first)
            "opens the activity $first"
        }
        is ActivitySheetDetail -> {
            screen.click(R.id.activitymoduleCapture)
            "taps Capture"
        }
        is StartTellUsActivity -> {
            val label = screen.text(R.id.btnNext)
            screen.click(R.id.btnNext)
            "taps $label"
        }
        else -> null
    }
}
