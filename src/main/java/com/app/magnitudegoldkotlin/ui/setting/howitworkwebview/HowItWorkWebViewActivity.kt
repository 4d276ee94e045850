/*
 * Shows the "how it works" HTML for one activity in a WebView. The activity arrives as a JSON
 * extra, which is parsed with Gson and bound to the layout. Its activityId is then used to read
 * the HowItWorks column of the matching row in the local Activity table. That text is loaded as
 * HTML with JavaScript, wide viewport, overview mode and zoom controls turned on. The toolbar and
 * home arrow work the same way as on the list screen.
 */
package com.app.magnitudegoldkotlin.ui.setting.howitworkwebview

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import app.databinding2.ActivityBinding2
import app.ui.base.BaseActivity
import app.ui.main.webview.CustomWebViewClient
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.hulamin.R

class HowItWorkWebViewActivity : BaseActivity<ActivityBinding2>() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_how_it_work_web_view)


        val intent = intent
        // This screen expects the extra set by HowItWorksActivity; the rest of onCreate reads
        // fields from the model parsed out of it.
        val string = intent.getStringExtra(AppConstants.EXTRA_ACTIVITY_MODEL)
        val gson = Gson()
        val activityModel = gson.fromJson(string, ActivityModel::class.java)
        binding.setActivity(activityModel)

        val activityId = activityModel.activityId
        val database = TalvaTecApp.database
        val query = StringBuilder()
        query.append("Select * from ")
        query.append("Activity")
        query.append(" where ")
        query.append("ActivityId")
        query.append("=?")
        val sql = query.toString()
        Log.i("Query getPelrelinID", sql)
        // activityId is bound to the single ? placeholder as a string rather than joined into the
        // SQL text.
        val cursor = database!!.rawQuery(sql, arrayOf(activityId.toString()))
        // This stays empty when no row matches; when several rows match, only the first is used.
        var comments: String? = ""
        if (cursor != null && cursor.moveToFirst()) {

            comments =
                    cursor.getString(cursor.getColumnIndex("HowItWorks"))

        }
        cursor?.close()

        binding.contentWebView.getSettings().setJavaScriptEnabled(true);
        binding.contentWebView.getSettings().setUseWideViewPort(true);
        binding.contentWebView.getSettings().setLoadWithOverviewMode(true);
        binding.contentWebView.getSettings().setBuiltInZoomControls(true)
        // The base URL is empty and a null column value becomes an empty string, so a missing text
        // gives a blank page instead of a crash.
        binding.contentWebView.loadDataWithBaseURL("", comments ?: "", "text/html", "UTF-8", "")

        AppUtils.logItemSelected(this, "How its Work Detail Screen")

        binding.contentWebView.setWebViewClient(CustomWebViewClient())

        setSupportActionBar(binding.includedLayout.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true);
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> AppUtils.finishWithSlideOut(this)

        }

        return super.onOptionsItemSelected(item)
    }
}
