/*
 * Builds a two-page swipeable home screen, with the activity list on page 0 and settings on page
 * 1, and saves the usable screen width and height as preferences. onCreate fills the private pager
 * adapter's two parallel lists and links the tab strip to the pager. Back from the settings page
 * returns to the list page. Back from the list page opens a confirm-exit dialog, which is given
 * this activity as its listener. The activity finishes with a slide-out only when its setupViews
 * callback receives a first text view and no second one.
 */
package com.app.magnitudegoldkotlin.ui.activity

import android.graphics.Insets
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowInsets
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding2.TabPagerBinding2
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.activity.ActivityListFragment
import app.activity.SettingFragment
import app.util2.AppConstants
import app.util2.AppUtils
import com.talvatec.hulamin.R
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Implements OnQuestionViewsListener so that onBackPressed can pass the activity itself to the
 * exit dialog.
 */
class HomeScreenActivity : BaseActivity<TabPagerBinding2>() ,OnQuestionViewsListener{

    lateinit var activityFragment: ActivityListFragment

    private lateinit var settingsFragment: SettingFragment

    private lateinit var adapter : HomeFragmentAdapter

    /**
     * Assigned at the start of onCreate; because it is lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var thisActivity : HomeScreenActivity

    override fun setupViews(
        view: View,
        primaryAdapterPosition: AppCompatTextView?,
        secondaryAdapterPosition: AppCompatTextView?
    ) {
        // Only the combination of a non-null first view and a null second view finishes the
        // activity; every other combination leaves it open.
        if(primaryAdapterPosition!=null && secondaryAdapterPosition == null){
            AppUtils.finishWithSlideOut(thisActivity)
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed, and
     * the other page stays at STARTED.
     */
    private class HomeFragmentAdapter(supportFragmentManager : FragmentManager) : FragmentPagerAdapter(
        supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Index-aligned with fragmentTitleList: getPageTitle reads the title at a fragment's
         * position, so each added fragment needs a title at the same index.
         */
        val fragmentList: ArrayList<Fragment> = ArrayList()

        val fragmentTitleList: ArrayList<String> = ArrayList()

        // page count
        override fun getCount(): Int {
            return fragmentList.size
        }

        // page title
        override fun getPageTitle(position: Int): CharSequence? {
            return fragmentTitleList[position]
        }

        // fragment shown on the page
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

    }

    override fun onBackPressed() {
        // Page 1 is the settings page, because onCreate adds it second.
        if (binding.viewPager.currentItem == 1) {
            binding.viewPager.currentItem = 0
        } else {
            when {
                else -> {
                    val msg = resources.getString(R.string.msg_exitmessage)
                    AppUtils.showMessageDialog(thisActivity, "", msg, false,AppConstants.CONFIRM_EXIT_TYPE, this
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_main)

        thisActivity = this

        ApiClient.init(this)

        val viewPager = binding.viewPager

        activityFragment = ActivityListFragment()

        settingsFragment = SettingFragment()

        adapter =
            HomeFragmentAdapter(supportFragmentManager)

        // The order of these adds fixes the page indexes (list 0, settings 1), and onBackPressed
        // relies on them.
        adapter.fragmentList.add(activityFragment)
        // Empty titles give tabs that carry no text.
        adapter.fragmentTitleList.add("")

        adapter.fragmentList.add(settingsFragment)
        adapter.fragmentTitleList.add("")

        viewPager?.adapter = adapter

        viewPager?.transitionName = "image"

        // Passing true makes the tabs rebuild when the adapter's data changes.
        binding.tabLayout.setupWithViewPager(viewPager, true)


        // On API 30 and later, the window bounds minus the system-bar insets are stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // size of the window without the system bars
            val windowMetrics = windowManager.getCurrentWindowMetrics()
            val insets: Insets = windowMetrics.getWindowInsets()
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            // For example, bounds 1080 by 2400 with insets of 0 left and right, 63 top and 126
            // bottom store a width of 1080 and a height of 2211.
            val width: Int = windowMetrics.getBounds().width() - (insets.left + insets.right)
            val height: Int = windowMetrics.getBounds().height() - (insets.top + insets.bottom)
            AppUtils.savePreference(this@HomeScreenActivity, "Width", width)
            AppUtils.savePreference(this@HomeScreenActivity, "Height", height)

        } else {

            // The older path reads the display metrics and stores them under the same "Width" and
            // "Height" keys, so readers get one pair of values whichever branch ran.
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val screenWidthInPixels: Int = displayMetrics.widthPixels
            val screenHeightInPixels: Int = displayMetrics.heightPixels
            AppUtils.savePreference(this@HomeScreenActivity, "Width", screenWidthInPixels)
            AppUtils.savePreference(this@HomeScreenActivity, "Height", screenHeightInPixels)
        }

    }

}
