/*
 * Opens a capture screen. onCreate copies the launch extras into fields and sets up a toolbar with
 * a back arrow. It fills the header with an activity name read from the local database, then
 * builds one argument Bundle and commits a new PelreLinFragment into pelreLin_container. The
 * fields are read back only while building that Bundle. The fragment field is read by both back
 * paths, which close the activity with a slide-out. A layout listener on the container calls
 * checkKeyboardVisible after each layout pass to compare the window's visible frame with the root
 * view's height.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.graphics.Rect
import android.view.MenuItem
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import app.databinding2.IncludedFrameBinding
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.hulamin.R
import androidx.fragment.app.FragmentTransaction

/**
 * Hosts one PelreLinFragment and hands it every launch extra as arguments.
 */
class PelreLinActivity : BaseActivity<IncludedFrameBinding>()
{
    /**
     * Set in onCreate and read by onOptionsItemSelected and onBackPressed, which both cast it to
     * PelreLinFragment.
     */
    var fragment : Fragment? = null
    var fragmentTransaction : FragmentTransaction? = null
    /**
     * The launch fields keep their defaults (0, false or empty string) whenever the matching extra
     * is absent, and those defaults are what reach the fragment.
     */
    var clientId : Int = 0
    var isFromList : Boolean = false
    var isAdvanceSearch : Boolean = false
    var isSeen  :Boolean = false
    var status:Int = 0
    var position:Int = 0
    var templateId : Int = 0
    var isNew : Boolean = false
    var parentId : Int = 0
    var isFromCopy:Boolean = false
    var isFromEdit:Boolean = false
    var isDraftOffline : Boolean = false
    var sourceName = ""
    var searchQuery = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_seen_client)

        // Missing extras fall back to 0 or false, and missing strings become "" through the elvis
        // operator, so no field is ever null.
        clientId = intent.getIntExtra(AppConstants.CLIENT_ID, 0)
        isFromList = intent.getBooleanExtra(AppConstants.IS_FROM_LIST, false)
        sourceName = intent.getStringExtra(AppConstants.SOURCE_NAME) ?: ""
        isAdvanceSearch = intent.getBooleanExtra(AppConstants.IS_ADVANCE_SEARCH, false)
        isSeen = intent.getBooleanExtra(AppConstants.IS_SEEN,false)
        status = intent.getIntExtra(AppConstants.STATUS,0)
        searchQuery = intent.getStringExtra(AppConstants.SEARCH_QUERY) ?: ""
        position = intent.getIntExtra(AppConstants.POSITION,0)
        templateId = intent.getIntExtra(AppConstants.TEMPLATE_ID,0)
        isNew = intent.getBooleanExtra(AppConstants.IS_NEW,false)
        parentId= intent!!.getIntExtra(AppConstants.PARENT_ID,0)
        // These three keys are literal strings, not AppConstants entries, so the fragment has to
        // read the same literals that are put below.
        isFromCopy = intent.getBooleanExtra("IS_FROM_COPY",false)
        isFromEdit = intent.getBooleanExtra("IS_FROM_EDIT",false)
        isDraftOffline = intent.getBooleanExtra("INTENT_IS_DRAFT_OFFLINE",false)
        // supportActionBar is only usable after a toolbar is set, so this call must come before
        // the !! accesses that follow.
        setSupportActionBar(binding.content.toolbar)
        // The built-in title is cleared because the visible title is the toolbarTitle text view
        // set just below.
        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowHomeEnabled(true)

        if (isAdvanceSearch)
            binding.content.toolbarTitle.text = getString(R.string.advancesearch_responsetitle)
        else
            binding.content.toolbarTitle.text = getString(R.string.dashboard_capture)

        // The id is spliced straight into the SQL text, and the query returns at most one row.
        val activityId = AppUtils.getIntSetting(this)
        val cursor = TalvaTecApp.database?.rawQuery(
            "Select * from Activity where ActivityId=$activityId limit 1", null)
        // A null database, or an id with no matching row, leaves the header empty instead of
        // failing.
        binding.titleText.text = if (cursor != null && cursor.moveToFirst())
            cursor.getString(cursor.getColumnIndex("ActivityName")) else ""
        cursor?.close()

        // The field values are put first; the putAll of the raw extras that follows overwrites any
        // key they share, and the derived keys put after it win over both.
        val args = Bundle()

        args.putInt(AppConstants.TEMPLATE_ID,templateId)
        args.putInt(AppConstants.CLIENT_ID, clientId)
        args.putBoolean(AppConstants.IS_FROM_LIST, isFromList)
        args.putString(AppConstants.SOURCE_NAME,sourceName)
        args.putBoolean(AppConstants.IS_ADVANCE_SEARCH,isAdvanceSearch)
        args.putBoolean(AppConstants.IS_SEEN,isSeen)
        args.putInt(AppConstants.STATUS,status)
        args.putString(AppConstants.SEARCH_QUERY,searchQuery)
        args.putInt(AppConstants.PARENT_ID,parentId)
        args.putInt(AppConstants.POSITION,position)
        args.putBoolean(AppConstants.IS_NEW,isNew)
        args.putBoolean("IS_FROM_COPY",isFromCopy)
        args.putBoolean("IS_FROM_EDIT",isFromEdit)
        args.putBoolean("INTENT_IS_DRAFT_OFFLINE",isDraftOffline)

        // The openers' extras reach the fragment too, under the argument keys it reads: a group
        // or a contact group marks the contact as a group; a report opened from the feedback lists
        // (with its child id) shows its IN form view-only; otherwise a report is the one edited or
        // copied.
        intent.extras?.let { args.putAll(it) }
        // Example: with report id 12 and child id "5", the fragment gets KEY_VIEW_ONLY true,
        // KEY_ANSWER_MASTER_ID 12 and INTENT_ANSWER_CHILDID "5", and currentReportId is left
        // alone. Without a child id, currentReportId becomes 12, or 0 if no report id was passed.
        val reportId = intent.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0)
        if (intent.hasExtra(AppConstants.EXTRA_GROUP_ID)) {
            args.putInt(AppConstants.KEY_CONTACT_MASTER_ID, intent.getIntExtra(AppConstants.EXTRA_GROUP_ID, 0))
        }
        // True when a group id extra exists, even one holding 0, or when the contact-group flag is
        // set.
        args.putBoolean(AppConstants.KEY_HAS_CHANGED, intent.hasExtra(AppConstants.EXTRA_GROUP_ID) ||
                intent.getBooleanExtra(AppConstants.EXTRA_IS_CONTACT_GROUP, false))
        if (intent.hasExtra(AppConstants.EXTRA_CHILD_ID)) {
            args.putBoolean(AppConstants.KEY_VIEW_ONLY, true)
            args.putInt(AppConstants.KEY_ANSWER_MASTER_ID, reportId)
            args.putString(AppConstants.INTENT_ANSWER_CHILDID, intent.getStringExtra(AppConstants.EXTRA_CHILD_ID) ?: "")
        } else {
            AppConstants.currentReportId = reportId
        }
        args.putBoolean(AppConstants.KEY_EDIT_CAPTURE_MODE, isFromEdit)

        // A new fragment is made on every onCreate, so after recreation replace swaps the restored
        // fragment for this fresh one.
        fragment = PelreLinFragment()
        fragment!!.arguments = args
        fragmentTransaction = supportFragmentManager.beginTransaction()

        fragmentTransaction!!.replace(R.id.pelreLin_container,fragment!!)
        // commit runs asynchronously, so the fragment is attached only after onCreate returns.
        fragmentTransaction!!.commit()
        // The listener is never removed, so it runs after every layout pass for the activity's
        // lifetime.
        binding.container.viewTreeObserver
            .addOnGlobalLayoutListener { checkKeyboardVisible(this) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var id = item.itemId
        when {
            android.R.id.home == id -> {
                // After onCreate fragment is always a PelreLinFragment, so both branches close
                // the activity whatever isBackEnabled holds.
                if (fragment is PelreLinFragment && !(fragment as PelreLinFragment).isBackEnabled)
                    AppUtils.finishWithSlideOut(this)
                else if ((fragment as PelreLinFragment).isBackEnabled)
                    AppUtils.finishWithSlideOut(this)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }
    companion object{
        /**
         * Compares how much of the window the visible frame leaves out against the root view's
         * height.
         */
        fun checkKeyboardVisible(activity: PelreLinActivity) {
            val rect = Rect()
            activity.binding.container.getWindowVisibleDisplayFrame(rect)
            val container = activity.binding.container
            val rootViewHeight = container.rootView.height
            val visibleHeight = rect.bottom
            // Example: root height 2000 with rect.bottom 1900 gives 100, below the 300 limit; with
            // rect.bottom 1200 it gives 800, which is above it.
            val heightDiff = (rootViewHeight - visibleHeight).toDouble()
            // Hidden part of the window is at most 15% of the root view height
            if (!(heightDiff > rootViewHeight * 0.15)) {
                Handler(Looper.getMainLooper()).postDelayed({
                }, 100)
            }
        }
    }

    /**
     * The default back handling is not called here; the activity closes through finishWithSlideOut
     * instead.
     */
    override fun onBackPressed() {
        if ((fragment is PelreLinFragment) && !(fragment as PelreLinFragment).isBackEnabled)
            AppUtils.finishWithSlideOut(this)
        else if ((fragment as PelreLinFragment).isBackEnabled)
            AppUtils.finishWithSlideOut(this)
    }
}
