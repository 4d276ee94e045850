/*
 * Closes the shared loading dialog once a page in the analytics detail WebView finishes loading.
 */
package app.analytics

import android.webkit.WebChromeClient
import android.webkit.WebView
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity

class AnalyticsChromeClient(private val activity: AnalyticsDetailActivity) : WebChromeClient() {
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        if (newProgress >= 100) {
            // Creates the LoadingDialogManager singleton when none exists yet, so the dismiss call
            // always has an instance.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }

            val dialogManager = LoadingDialogManager.instance

            dialogManager?.dismissDialog(activity)
        }
    }
}
