package app.welcome.auth

import android.os.Handler
import android.os.Looper
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import app.dialog.a
import app.dialog.m_2
import app.dialog.t
import app.dialog.w

/**
 * Both callbacks run after a sign-in request started by WelcomeAuthHandler. The success path and
 * the failure path each clear loginInProgress so the handler accepts the next request.
 */
class WelcomeAuthCallback(private val activity: WelcomeActivity) : m_2<w> {
    override fun onSuccess(result: w?) {
        val authResult = result
        // The result is rejected if it is null, if h is null or empty, or if t is anything other
        // than w.a.Succeeded.
        if (authResult == null || authResult.h.isNullOrEmpty() || authResult.t != w.a.Succeeded) {
            AppUtils.logError(
                activity.loginTitle,
                "Authentication Result is invalid"
            )
        } else {
            AppUtils.logDebug(
                activity.loginTitle,
                "Successfully authenticated"
            )
            AppUtils.logDebug(
                activity.loginTitle,
                "ID Token received"
            )

            activity.mAuthResult = authResult
            val thisActivity = activity.thisActivity
            // This is the same value that is sent below as the Bearer Authorization header.
            AppUtils.savePreference(
                thisActivity, AppConstants.AUTH_TOKEN_KEY,
                authResult.h
            )

            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer ${activity.mAuthResult!!.h}"
            // The shared dialog manager is created on first use and reused after that.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.showDialog(activity.thisActivity, "")
            // Posting to the main looper makes the API call run after this callback returns, so
            // the progress dialog is already showing when it runs.
            Handler(Looper.getMainLooper()).post { WelcomeActivity.callMicroApi(activity, headers) }

            // The flag is cleared without waiting for callMicroApi.
            activity.loginInProgress.set(false)
        }
    }

    override fun a(exception: Exception) {
        AppUtils.logError(activity.loginTitle, "Authentication failed: $exception")
        if (exception is t) {
            if (exception.e == a.AUTH_FAILED_CANCELLED) {
                if (exception.g_3 < 200 || exception.g_3 > 300) {
                    if (exception.h != null) {
                        // Header details are collected but not passed on
                        val headerBuilder = StringBuilder()
                        for ((key, value) in exception.h) {
                            headerBuilder.append(key)
                                .append(":")
                                .append(value.toString())
                                .append("; ")
                        }
                    }
                }
                AppUtils.showToast2(
                    activity.thisActivity,
                    "Authentication Failed"
                )
                AppUtils.logError(
                    activity.loginTitle,
                    "The user cancelled the authorization request"
                )
            } else if (exception.e == a.AUTH_FAILED_NO_TOKEN) {
                // The retry is queued, not run inline. The handler acts on it only once
                // loginInProgress has been cleared further down.
                activity.handler?.sendEmptyMessage(activity.secondMessage)
            } else if (exception.e == a.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                AppUtils.logError(
                    activity.loginTitle,
                    "Device is in doze mode or the app is in standby mode"
                )
            }
        }

        // This reset runs for every failure, including exceptions that are not t.
        activity.loginInProgress.set(false)
    }

}
