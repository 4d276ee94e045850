/*
 * Hosts the capture screen's bottom navigation and puts one fragment at a time into the dashboard
 * container, for the capture, feedback, draft and analysis tabs. A tap, or a selectTab call, goes
 * through handleNavigationItem. That method either switches tabs directly or, while a capture is
 * in progress on the capture tab, goes through checkNavigationDialog. switchFragment then reuses
 * the current fragment when it already matches the tab, or builds a new one, checks the menu item
 * and commits a replace. The activity id, read from the intent or a saved preference, decides
 * which tabs updateMenuState enables and which drafts updateDraftBadge counts. A global layout
 * listener collapses the bottom bar while the soft keyboard is up and expands it again after a
 * short delay.
 */
package com.app.magnitudegoldkotlin.ui.capture

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvatec.data.ModuleModel
import com.talvatec.hulamin.R
import app.databinding.ViewIds
import app.databinding2.ExpandableNavBinding
import app.form.ActivityDao
import app.form.ModuleDao
import app.ui.base.BaseActivity
import app.analytics.AnalyticsFragment
import app.capture.host.CaptureHostFragment
import app.draft.sync.DraftFragment
import app.feedback.list.FeedbackListFragment
import app.util2.AppConstants
import app.util2.AppUtils

class CaptureMainActivity : BaseActivity<ExpandableNavBinding>() {

    /**
     * Fragment now in the dashboard container. switchFragment compares its type with the chosen
     * tab to decide whether to reuse it, and the arrow and back handlers check whether it is a
     * CaptureHostFragment.
     */
    private var currentFragment: Fragment? = null
    /**
     * Public and settable from outside. When false, checkNavigationDialog skips the next guarded
     * tab change and resets the flag to true, so one false blocks exactly one change.
     */
    var navigationAllowed = true
    private var feedbackFlag: Boolean = false

    /**
     * Passed to the next CaptureHostFragment that switchFragment creates, under CAPTURE_ARG_KEY.
     * It is reset to empty whenever a capture host is built, so it is used at most once; an empty
     * value means the fragment gets no arguments bundle.
     */
    var pendingCaptureArg: String = ""
    private var feedbackArg: String = ""
    private var badgeView: View? = null
    /**
     * Id of the activity whose modules and drafts this screen reflects; it is 0 when neither the
     * intent nor the stored preference supplies one.
     */
    private var activityId = 0

    // Flag passed along when a tab is selected from code
    private var selectedFromCode = false
    private var fragmentTransaction: FragmentTransaction? = null
    /**
     * Main-looper handler, so the delayed show runs on the UI thread and can still be cancelled
     * with removeCallbacks.
     */
    private val bottomBarHandler = Handler(Looper.getMainLooper())
    private val showBottomBarRunnable = Runnable { // keyboard is closed
        showBottomBar()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_capture_main)
        fragmentTransaction = supportFragmentManager.beginTransaction()

        binding.bottomNavigation.setOnNavigationItemSelectedListener ( navigationListener)
        binding.arrowImage.setOnClickListener{
            v->onCaptureClick(v)
        }
        // A tab index in the intent goes through selectTab, which sets selectedItemId and so fires
        // navigationListener. Without one, the capture host is shown by default and the menu is
        // left untouched.
        if (intent.hasExtra(AppConstants.SELECTED_TAB_KEY)) {
            selectTab(intent.getIntExtra(AppConstants.SELECTED_TAB_KEY, 0), false)

        } else {
            currentFragment = CaptureHostFragment()
            fragmentTransaction?.replace(R.id.dashboard_container, currentFragment!!)
            fragmentTransaction?.commitAllowingStateLoss()
        }
        // An id from the intent is stored as a preference, so a later launch without the extra
        // falls back to the last id stored.
        if(intent.hasExtra(AppConstants.ACTIVITY_ID_KEY)){
            activityId = intent.getIntExtra(AppConstants.ACTIVITY_ID_KEY,0)
            AppUtils.savePreference(this, AppConstants.ACTIVITY_ID_KEY,activityId)
        }else{
            activityId = AppUtils.getPreference(this,
                AppConstants.ACTIVITY_ID_KEY,0) as Int
        }
        // Runs only after activityId is set, because the tab enable states are read from that
        // activity's modules.
        updateMenuState()
        // Fires on every layout pass, including those caused by the keyboard opening or closing,
        // so the keyboard check runs each time.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener {
            checkKeyboardVisibility()
        }
    }
    // Called when bottom navigation item is selected
    private val navigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        return@OnNavigationItemSelectedListener handleNavigationItem(item)
    }

    /** The argument the feedback tab gets the next time it opens (see switchFragment). */
    fun setFeedbackArg(arg: String) {
        feedbackArg = arg
    }

    /**
     * With a capture in progress on a capture host that is not in edit mode, this asks the
     * fragment to offer saving a draft instead of leaving. In every other case the activity closes
     * with the slide-out transition.
     */
    fun onCaptureClick(v:View){
        if (AppConstants.captureInProgress) {
            val fragment = currentFragment
            if (fragment is CaptureHostFragment) {
                if (!fragment.isEdit) {
                    fragment.showSaveDraftDialog()
                }else{
                    AppUtils.finishWithSlideOut(this)
                }
            }else{
                AppUtils.finishWithSlideOut(this)

            }
        }else{
            AppUtils.finishWithSlideOut(this)

        }
    }
    /**
     * Treats the keyboard as open when the part of the root view below the visible frame is more
     * than 15% of its height. For example, a 2000 px root with a visible bottom of 1200 gives 800
     * > 300, so the bar collapses; a bottom of 1900 gives 100, so the show is scheduled.
     */
    fun checkKeyboardVisibility() {
        val screenHeight = binding.rootLayout.rootView.height
        val r = Rect()
        binding.rootLayout.getWindowVisibleDisplayFrame(r)
        val keypadHeight = screenHeight - r.bottom
        if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
            // keyboard is opened
            bottomBarHandler.removeCallbacks(showBottomBarRunnable)
            binding.expandableLayout.setExpanded(false, true)
        }else {
            // Removing before posting keeps at most one show pending, so a burst of layout passes
            // expands the bar only 100 ms after the last one.
            bottomBarHandler.removeCallbacks(showBottomBarRunnable)
            bottomBarHandler.postDelayed(showBottomBarRunnable, 100)

        }
    }
    private fun showBottomBar(){
        binding.expandableLayout.setExpanded(
            true,
            true
        )
    }
    /**
     * The return value tells BottomNavigationView whether to mark the tapped item selected. While
     * capturing on the capture tab it returns false, and any switch happens in
     * checkNavigationDialog, whose switchFragment call checks the item itself.
     */
    private fun handleNavigationItem(item: MenuItem): Boolean {
        if(AppConstants.captureInProgress && currentFragment is CaptureHostFragment) {
            checkNavigationDialog(item.itemId)
            return false
        }else{
            switchFragment(item.itemId)
            return true
        }
    }

    /**
     * Switches whenever navigationAllowed is true, whatever selectedFromCode holds. Otherwise it
     * drops this change and sets the flag back to true.
     */
    private fun checkNavigationDialog(itemId: Int) {
        if (navigationAllowed) {
            if (selectedFromCode) {
                switchFragment(itemId)
            } else {
                switchFragment(itemId)
            }
        }else{
            navigationAllowed = true
        }
    }



    /**
     * Maps a menu id to the fragment for that tab and keeps the current one when it already has
     * the right type, so tapping the same tab again does not rebuild it; an unknown id also keeps
     * the current fragment. The result is committed with commitAllowingStateLoss so it does not
     * throw after state is saved, and currentFragment must be non-null by then.
     */
    fun switchFragment(itemId: Int) {
        currentFragment = when (itemId) {
            R.id.navigation_capture -> {
                if (currentFragment !is CaptureHostFragment) {
                    if (pendingCaptureArg.isNotEmpty()) {
                        val b = Bundle()
                        b.putString(AppConstants.CAPTURE_ARG_KEY, pendingCaptureArg)
                        CaptureHostFragment().apply { arguments = b }
                    } else {
                        CaptureHostFragment()
                    }
                        .also {
                        pendingCaptureArg = ""
                    }
                } else currentFragment
            }

            R.id.navigation_feedback -> {
                if (currentFragment !is FeedbackListFragment) {
                    // Read the arguments from the intent while none are stored yet
                    if (intent != null && feedbackArg.isEmpty()) {
                        feedbackArg = intent.getStringExtra(AppConstants.FEEDBACK_ARG_KEY) ?: AppConstants.DEFAULT_FEEDBACK_ARG
                        feedbackFlag = intent.getBooleanExtra(AppConstants.FEEDBACK_FLAG_KEY, true)
                    }
                    FeedbackListFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean(AppConstants.FEEDBACK_FLAG_KEY, feedbackFlag)
                            putString(AppConstants.FEEDBACK_ARG_KEY, feedbackArg)

                        }
                    }
                } else currentFragment
            }

            R.id.navigation_draft -> {
                if (currentFragment !is DraftFragment) DraftFragment() else currentFragment
            }

            R.id.navigation_analysis -> {
                if (currentFragment !is AnalyticsFragment) AnalyticsFragment() else currentFragment
            }

            else -> currentFragment
        }

        // Programmatic selection without callback
        val menuItem = binding.bottomNavigation.menu.findItem(itemId)
        // findItem returns null for ids not in the menu, so an unknown id skips the check but
        // still commits a replace.
        if (menuItem != null) {
            menuItem.isChecked = true
        }

        fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction?.replace(R.id.dashboard_container, currentFragment!!)
        fragmentTransaction?.commitAllowingStateLoss()
    }


    /**
     * Selects the bottom navigation tab for the given tab index.
     */
    fun selectTab(itemId: Int, onlyCapture: Boolean) {
        // Maps a tab index to its menu id: 0 is capture and the others are matched against the
        // AppConstants tab values; any other index does nothing. onlyCapture is stored in
        // selectedFromCode before selectedItemId fires the listener, just as a tap would.
        when(itemId){
            0->{
                selectedFromCode = onlyCapture
                binding.bottomNavigation.selectedItemId = R.id.navigation_capture
            }

            AppConstants.TAB_FEEDBACK->{
                selectedFromCode = onlyCapture
                binding.bottomNavigation.selectedItemId = R.id.navigation_feedback
            }
            AppConstants.TAB_ANALYSIS->{
                selectedFromCode = onlyCapture
                binding.bottomNavigation.selectedItemId = R.id.navigation_analysis
            }
            AppConstants.TAB_DRAFT->{
                selectedFromCode = onlyCapture
                binding.bottomNavigation.selectedItemId = R.id.navigation_draft
            }
        }
    }

    /**
     * Recomputes the tab states each time the options menu is prepared.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        updateMenuState()
        return super.onPrepareOptionsMenu(menu)
    }
    /**
     * Enables capture, feedback and analysis from whether their module row is deleted, and keeps
     * draft enabled while capture or feedback remains. For the no-capture activity type only
     * capture is disabled and the other tabs keep their state. Disabled icons get alpha 100 of 255
     * to look dimmed, and with no network analysis is forced off after all other checks.
     */
    fun updateMenuState() {
        val activityModel = ActivityDao.queryActivityById(activityId)
        val activityType = activityModel?.activityType

        if (activityType == AppConstants.ACTIVITY_TYPE_NO_CAPTURE) {
            // For this activity type, disable the capture option
            binding.bottomNavigation.menu.findItem(R.id.navigation_capture).isEnabled = false
        }else{
            val captureModule: ModuleModel =  ModuleDao.getModule(activityId, AppConstants.MODULE_CAPTURE)
            binding.bottomNavigation.menu.findItem(R.id.navigation_capture).isEnabled = !captureModule.isDeleted
            val feedbackModule: ModuleModel =  ModuleDao.getModule(activityId, AppConstants.MODULE_FEEDBACK)
            binding.bottomNavigation.menu.findItem(R.id.navigation_feedback).isEnabled = !feedbackModule.isDeleted
            // Disable the draft option if both capture and feedback modules are deleted
            binding.bottomNavigation.menu.findItem(R.id.navigation_draft).isEnabled =
                !captureModule.isDeleted || !feedbackModule.isDeleted
            val analysisModule: ModuleModel =  ModuleDao.getModule(activityId, AppConstants.MODULE_ANALYSIS)
            binding.bottomNavigation.menu.findItem(R.id.navigation_analysis).isEnabled = !analysisModule.isDeleted
        }

        if (!binding.bottomNavigation.menu.findItem(R.id.navigation_capture).isEnabled) {
            binding.bottomNavigation.menu.findItem(R.id.navigation_capture).icon.alpha = 100
        }else{
            binding.bottomNavigation.menu.findItem(R.id.navigation_capture).icon.alpha = 255
        }

        if (!binding.bottomNavigation.menu.findItem(R.id.navigation_draft).isEnabled) {
            binding.bottomNavigation.menu.findItem(R.id.navigation_draft).icon.alpha = 100
        }else{
            binding.bottomNavigation.menu.findItem(R.id.navigation_draft).icon.alpha = 255

        }

        if (!binding.bottomNavigation.menu.findItem(R.id.navigation_feedback).isEnabled) {
            binding.bottomNavigation.menu.findItem(R.id.navigation_feedback).icon.alpha = 100
        }else{
            binding.bottomNavigation.menu.findItem(R.id.navigation_feedback).icon.alpha = 255

        }

        if (!binding.bottomNavigation.menu.findItem(R.id.navigation_analysis).isEnabled) {
            binding.bottomNavigation.menu.findItem(R.id.navigation_analysis).icon.alpha = 100
        }else{
            binding.bottomNavigation.menu.findItem(R.id.navigation_analysis).icon.alpha = 255

        }
        if (!AppUtils.isNetworkAvailable(this)) {
            binding.bottomNavigation.menu.findItem(R.id.navigation_analysis).isEnabled = false
            binding.bottomNavigation.menu.findItem(R.id.navigation_analysis).icon.alpha = 100
        }
    }

    fun updateDraftBadge(){
        if(badgeView == null) {
            // The badge is inflated once, with the navigation view's first child as layout parent
            // but without attaching it, and the same view is reused on later calls.
            val bottomNavigationView = findCachedView(ViewIds.nav_view) as BottomNavigationView
   var      badge=  bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
            badgeView = (LayoutInflater.from(this).inflate(R.layout.draft_badge_bottomnav_show, badge, false))
        }
        // Counts draft rows in OfflineCapture for the current user and activity. The count is
        // taken only when moveToFirst finds a row, so an empty result leaves it at 0.
        var cursor = TalvaTecApp.database!!.rawQuery(
            StringBuilder("Select * from ").append("OfflineCapture").append(" where ")
                .append("isDraft").append('=').append(AppConstants.DRAFT_VALUE).append(" and UserId=").append(AppUtils.getUserId()).append(" and ").append("ActivityId").append('=')
                .append(activityId).toString(), null)
        var count = 0
        if (cursor != null && cursor.moveToFirst()){
            count = cursor.count
        }
        cursor.close()
        // A positive count shows the number on the badge; zero hides the badge.
        if (count > 0) {
           badgeView!!.findViewById<AppCompatTextView>(ViewIds.notificationsBadgeTextView).visibility = View.VISIBLE
            badgeView!!.findViewById<AppCompatTextView>(ViewIds.notificationsBadgeTextView).text = count.toString()
        } else {
            badgeView!!.findViewById<AppCompatTextView>(ViewIds.notificationsBadgeTextView).visibility = View.GONE
        }
        // The badge is removed from the navigation view before it is added again, so repeated
        // calls do not add it twice. It is added only when the cached view is a FrameLayout.
        if((findCachedView(ViewIds.nav_view) as BottomNavigationView).parent!=null) {
            (findCachedView(ViewIds.nav_view) as BottomNavigationView).removeView(badgeView!!)
            if(findCachedView(ViewIds.nav_view) is FrameLayout){
            (findCachedView(ViewIds.nav_view) as FrameLayout).addView(badgeView!!)
                }
        }else{
            if(findCachedView(ViewIds.nav_view) is FrameLayout) {
                (findCachedView(ViewIds.nav_view) as FrameLayout).addView(badgeView!!, 0)
            }
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Same branching as onCaptureClick, but the activity closes with a plain finish instead of the
     * slide-out transition.
     */
    override fun onBackPressed() {
        if (AppConstants.captureInProgress) {
            val fragment = currentFragment
            if (fragment is CaptureHostFragment) {
                if (!fragment.isEdit) {
                    fragment.showSaveDraftDialog()
                }else{
                    finish()
                }
            }else{
                finish()

            }
        }else{
            finish()

        }
    }

    /**
     * Keeps a view by id after its first successful lookup. Misses are not stored, so a view that
     * is absent now is looked up again on the next call.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    // Function to find and cache views
    private fun findCachedView(viewId: Int): View? {
        if (viewCache[viewId] == null) {
            val view = findViewById<View>(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return viewCache[viewId]
    }
}
