/*
 * Shows an analytics page in a WebView, and the intent decides the mode. In graph mode the toolbar
 * is shown and a "Graph/" address is built from the web service base, the page title, the
 * establishment and user ids, the stored activity id and report options. In the other mode the
 * toolbar is hidden and an "AnalysisMobile/" address is built from a stored analytics base plus
 * the page path and user query values. In both modes a shared loading dialog is shown before
 * loadWebPage starts the load, and the toolbar's home arrow closes the screen.
 */
package com.app.magnitudegoldkotlin.ui.analytics

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding2.WebViewBinding
import app.ui.base.BaseActivity
import app.analytics.AnalyticsChromeClient
import app.analytics.AnalyticsViewClient
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.data.network.ApiClient
import com.talvatec.hulamin.R

class AnalyticsDetailActivity : BaseActivity<WebViewBinding>() {

    /**
     * Read from the PREF_ACTIVITY_ID preference in onCreate, defaulting to 0.
     */
    var activityId = 0
    var pageTitle : String?  = null
    /**
     * Both ids hold "0" unless the intent supplies a non-empty value.
     */
    var establishmentId =  ""
    var userId = ""

    /**
     * JavaScript is enabled on every load. The !! makes a null url throw NullPointerException.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun loadWebPage(url: String?) {

        binding.webView.settings.javaScriptEnabled = true

        // The client is set before loadUrl, so the first navigation already goes through it.
        binding.webView.webViewClient = AnalyticsWebViewClient()
        binding.webView.loadUrl(url!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_analytics_details)
        setSupportActionBar(binding.toolbar.toolbar)
        // shows the back arrow in the toolbar
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)

        pageTitle = intent.getStringExtra(AppConstants.INTENT_TITLE)
        setTitle("")
        binding.toolbar.titleText.text = pageTitle

        activityId = AppUtils.getPreference(
            this,
            AppConstants.PREF_ACTIVITY_ID,
            0
        )

        // Null or empty extras keep "0"; otherwise all single quotes are removed, so "'12'"
        // becomes "12".
        var eId = "0"
        if (intent.getStringExtra(AppConstants.INTENT_ESTABLISH_ID) != null) {
            if (intent.getStringExtra(AppConstants.INTENT_ESTABLISH_ID)!!.length > 0) {
                eId = intent.getStringExtra(AppConstants.INTENT_ESTABLISH_ID)!!.replace("'", "")
            }
        }
        establishmentId = eId

        var uId = "0"
        if (intent.getStringExtra(AppConstants.INTENT_USER_ID) != null) {
            if (intent.getStringExtra(AppConstants.INTENT_USER_ID)!!.length > 0) {
                uId = intent.getStringExtra(AppConstants.INTENT_USER_ID)!!.replace("'", "")
            }
        }
        userId = uId

        // Graph mode shows the toolbar and uses the web service's Graph address; otherwise the toolbar is
        // hidden and the stored analytics base is used.
        val isGraph = intent.getBooleanExtra(AppConstants.INTENT_IS_GRAPH, false)

        if (isGraph) {
            binding.toolbar.toolbar.visibility = View.VISIBLE

            val isOut = intent.getBooleanExtra(AppConstants.INTENT_IS_OUT, false)

            val reportId = intent.getIntExtra(AppConstants.INTENT_REPORT_ID, 0)

            // This local shadows the field and reads the same preference.
            val activityId: Int = AppUtils.getPreference(
                this,
                AppConstants.PREF_ACTIVITY_ID,
                0
            )

            // The result has the shape base + "Graph/" + title +
            // "?EId=…&AId=…&UId=…&IsOut=true|false&lgReportId=…&lgAppUserId=…", with the report id
            // defaulting to 0.
            val url : String = ApiClient.baseUrl() + "Graph/" + pageTitle +
                    "?EId=" +
                    establishmentId +
                    "&AId=" +
                    activityId + "&UId=" + userId +
                    "&IsOut=" + isOut +
                    "&lgReportId=" +
                    reportId + "&lgAppUserId=" + AppUtils.getUserId()

            // The shared dialog manager is created on first use and reused after that.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }

            LoadingDialogManager.instance?.showDialog(this, "")

            loadWebPage(url)

        } else {

            binding.toolbar.toolbar.visibility = View.GONE

            val analyticsUrl: String? = AppUtils.getPreference(
                this,
                AppConstants.PREF_ANALYTICS_URL,
                ""
            )

            var url = ""
            // A stored base is used as given, so it must end with a slash; null or empty falls
            // back to the web service's host.
            if (analyticsUrl == null || analyticsUrl.length == 0) {
                url = ApiClient.baseUrl() + "AnalysisMobile/"
            } else {
                url = "$analyticsUrl" + "AnalysisMobile/"
            }

            var subUrl = ""
            val nextPage = intent.getStringExtra(AppConstants.INTENT_PAGE_PATH)

            val languageType: String? = AppUtils.getPreference(
                this,
                AppConstants.PREF_LANGUAGE_TYPE,
                ""
            )

            // Only page types A, B and C get "&hasinout=true" appended; every other page path gets
            // the same query without it.
            if(nextPage == AppConstants.PAGE_TYPE_A || nextPage == AppConstants.PAGE_TYPE_B || nextPage == AppConstants.PAGE_TYPE_C){
                subUrl =
                    intent.getStringExtra(AppConstants.INTENT_PAGE_PATH) +
                        "?userId=" + AppUtils.getUserId() + "&activityId=" + activityId  + "&isManager=" +  AppUtils.isAreaManager() + "&languageType=" + languageType + "&hasinout=true"
            }
            else{
                subUrl =
                    intent.getStringExtra(AppConstants.INTENT_PAGE_PATH) +
                        "?userId=" + AppUtils.getUserId() + "&activityId=" + activityId  + "&isManager=" +  AppUtils.isAreaManager() + "&languageType=" + languageType
            }

            // The full address is base + "AnalysisMobile/" + page path + query.
            url += subUrl

            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.showDialog(this, "")

            loadWebPage(url)

            // This replaces the AnalyticsWebViewClient that loadWebPage installed, so only graph
            // mode keeps that client.
            binding.webView.webViewClient = AnalyticsViewClient(this)

        }

        // Both modes get this chrome client, set after the load has been started.
        binding.webView.webChromeClient = AnalyticsChromeClient(this)

    }

    /**
     * Inner class, so it can reach the enclosing activity.
     */
    inner class AnalyticsWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            view?.loadUrl(request?.url.toString())
            // Returning true after loading the address into the same view keeps every followed
            // link inside this WebView instead of handing it to another app.
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // The toolbar's back arrow closes the screen with the slide-out animation; any other
            // item goes to the default handling.
            android.R.id.home -> {
                AppUtils.finishWithSlideOut(this)
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }
}
