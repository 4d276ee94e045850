/*
 * Receives the result of an ADAL token request started from WelcomeActivity and routes it. A valid
 * result is stored on the activity and in preferences, a loading dialog is shown, and a
 * callMicroApi call carrying a bearer header is posted to the main looper. An error is logged, and
 * depending on its code it also shows a toast or sends the activity's handler a retry message.
 * Both paths clear the activity's loginInProgress flag, which the handler sets before each
 * request.
 */
package app.welcome.auth

import android.os.Handler
import android.os.Looper
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.microsoft.aad.adal.ADALError
import com.microsoft.aad.adal.AuthenticationCallback
import com.microsoft.aad.adal.AuthenticationException
import com.microsoft.aad.adal.AuthenticationResult

class WelcomeAuthCallback(private val activity: WelcomeActivity) : AuthenticationCallback<AuthenticationResult> {
    override fun onSuccess(result: AuthenticationResult?) {
        val authResult = result
        // The result is rejected if it is null, if its access token is null or empty, or if its
        // status is anything other than Succeeded.
        if (authResult == null || authResult.accessToken.isNullOrEmpty() || authResult.status != AuthenticationResult.AuthenticationStatus.Succeeded) {
            AppUtils.logError(
                activity.loginTitle,
                "Authentication Result is invalid"
            )
            activity.loginInProgress.set(false)
        } else {
            AppUtils.logDebug(
                activity.loginTitle,
                "Successfully authenticated"
            )
            AppUtils.logDebug(
                activity.loginTitle,
                "ID Token received"
            )

            // This must come before the header is built, because the header reads the token back
            // through mAuthResult.
            activity.mAuthResult = authResult
            val thisActivity = activity.thisActivity
            AppUtils.savePreference(
                thisActivity, AppConstants.AUTH_TOKEN_KEY,
                authResult.accessToken
            )

            val headers = HashMap<String, String>()
            headers["Authorization"] = "Bearer ${activity.mAuthResult!!.accessToken}"
            // The loading dialog manager is created on first use and reused afterwards.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.showDialog(activity.thisActivity, "")
            // Posting defers the API call to a later main-thread turn, so the flag below may be
            // cleared before callMicroApi runs.
            Handler(Looper.getMainLooper()).post { WelcomeActivity.callMicroApi(activity, headers) }

            activity.loginInProgress.set(false)
        }
    }

    override fun onError(exception: Exception) {
        AppUtils.logError(activity.loginTitle, "Authentication failed: $exception")
        if (exception is AuthenticationException) {
            if (exception.code == ADALError.AUTH_FAILED_CANCELLED) {
                // A status code below 200 or above 300 counts as a failed response. 300 itself
                // counts as in range.
                if (exception.serviceStatusCode < 200 || exception.serviceStatusCode > 300) {
                    if (exception.httpResponseHeaders != null) {
                        // Header details are collected but not passed on
                        val headerBuilder = StringBuilder()
                        for ((key, value) in exception.httpResponseHeaders) {
                            headerBuilder.append(key)
                                .append(":")
                                .append(value.toString())
                                .append("; ")
                        }
                    }
                }
                // The toast appears for every cancellation, whatever the status code.
                AppUtils.showToast2(
                    activity.thisActivity,
                    "Authentication Failed"
                )
                AppUtils.logError(
                    activity.loginTitle,
                    "The user cancelled the authorization request"
                )
            } else if (exception.code == ADALError.AUTH_FAILED_NO_TOKEN) {
                // Asks the handler for a fresh prompted request. The handler drops messages while
                // loginInProgress is true, so the retry goes ahead only if the reset at the end of
                // this method has run by the time the message is handled.
                activity.handler?.sendEmptyMessage(activity.secondMessage)
            } else if (exception.code == ADALError.NO_NETWORK_CONNECTION_POWER_OPTIMIZATION) {
                AppUtils.logError(
                    activity.loginTitle,
                    "Device is in doze mode or the app is in standby mode"
                )
            }
        }

        // This reset runs for every failure, including exceptions that are not AuthenticationException.
        activity.loginInProgress.set(false)
    }

}
