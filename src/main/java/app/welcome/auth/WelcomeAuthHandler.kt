/*
 * Turns the activity's messages into ADAL token requests on the given looper. compareAndSet lets a
 * message through only when no login is in progress and sets the flag, which WelcomeAuthCallback
 * clears when the request ends. The start and second messages make the same request and always
 * prompt the user.
 */
package app.welcome.auth

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.microsoft.aad.adal.PromptBehavior

class WelcomeAuthHandler(
    private val activity: WelcomeActivity,
    looper: Looper
) : Handler(looper) {
    override fun handleMessage(msg: Message) {
        if (!activity.loginInProgress.compareAndSet(false, true)) return

        when (msg.what) {
            activity.startMessage -> {
                activity.authContext!!.acquireToken(
                    activity.thisActivity,
                    activity.graphUrl,
                    activity.clientId,
                    activity.redirectUri,
                    PromptBehavior.Always,
                    WelcomeAuthCallback(activity)
                )
            }

            activity.secondMessage -> {
                activity.authContext!!.acquireToken(
                    activity.thisActivity,
                    activity.graphUrl,
                    activity.clientId,
                    activity.redirectUri,
                    PromptBehavior.Always,
                    WelcomeAuthCallback(activity)
                )
            }
        }
    }
}
