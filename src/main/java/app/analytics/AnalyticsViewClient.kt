/*
 * Watches page navigation in the analytics detail WebView and finishes the screen with a slide-out
 * when the app's own URL is requested.
 */
package app.analytics

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.talvatec.hulamin.R

class AnalyticsViewClient(private val activity: AnalyticsDetailActivity) : WebViewClient()
{
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Leaving for the app's own URL closes the detail screen
        if (request?.url?.toString() == activity.getString(R.string.mgurl)) {
            AppUtils.finishWithSlideOut(activity)
        }

        // Returning false lets the WebView load every URL itself, including the one that triggered
        // finishing.
        return false
    }
}
