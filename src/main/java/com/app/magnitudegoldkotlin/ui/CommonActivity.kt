/*
 * Hosts one of several screens in a single activity whose toolbar shows a back arrow and a header
 * text bound through HeaderDao. onCreate reads the screen key from the launching intent, builds
 * the matching fragment with its own argument Bundle and hands it to showFragment. showFragment
 * then adds the out data from the intent and the screen key to those arguments. It adds the
 * fragment to the layout container in one transaction. The screen key is kept as a field so
 * showFragment can read it after onCreate's when block has chosen the fragment.
 */
package com.app.magnitudegoldkotlin.ui

import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.google.gson.Gson
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

import app.databinding2.ToolbarLayoutBinding
import app.form.HeaderDao
import app.ui.base.BaseActivity
import app.analytics.AnalyticsFragment
import app.capture.host.CaptureHostFragment
import app.contact.list.ContactListFragment
import app.establishments.EstablishmentSelectFragment
import app.util2.AppConstants

class CommonActivity : BaseActivity<ToolbarLayoutBinding>() {
    /**
     * Points back at this instance; it is set in onCreate before HeaderDao receives it.
     */
    lateinit var thisActivity : CommonActivity
    lateinit var mBinding : ToolbarLayoutBinding
    /**
     * Holds the Bundle of the last fragment passed to showFragment; it starts empty.
     */
    var fragmentArguments: Bundle = Bundle()
    /**
     * This stays null if the intent has no screen-key extra; then no branch matches and no
     * fragment is added.
     */
    var screenKey: String? = ""

     override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_common)

         thisActivity = this
         // supportActionBar is read only after setSupportActionBar installs the bound toolbar.
         setSupportActionBar(mBinding.activityCommonToolbar.toolbar)
        title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        screenKey = intent.getStringExtra(AppConstants.EXTRA_SCREEN_KEY)
        // The header text uses the Select_Establishment key for every screen key.
        HeaderDao.bindHeaderText(thisActivity, mBinding.activityCommonToolbar.titleText, AppConstants.ListConfig.Select_Establishment.value)

        // mIsOut defaults to false and is forwarded only by the select-establishment branch.
        val mIsOut = intent.getBooleanExtra(AppConstants.EXTRA_IS_OUT, false)

        when (screenKey) {

            AppConstants.SCREEN_ANALYTICS -> {
                // Every branch gives its fragment a Bundle before showFragment, which needs
                // non-null arguments.
                showFragment(AnalyticsFragment().apply { arguments = Bundle() })
            }
            AppConstants.SCREEN_SELECT_ESTABLISHMENT -> {
                // showFragment parses this same intent extra again and rewrites EXTRA_OUT_DATA, so
                // the value put in args below is replaced by an equal one.
                val modelOutData: OutDataModel? = Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_OUT_DATA), OutDataModel::class.java)
                val selectEstablishmentFragment = EstablishmentSelectFragment()
                val args = Bundle()
                args.putString(AppConstants.EXTRA_SCREEN_KEY, screenKey)
                args.putBoolean(AppConstants.EXTRA_IS_OUT, mIsOut)
                args.putString(AppConstants.EXTRA_OUT_DATA, Gson().toJson(modelOutData))
                selectEstablishmentFragment.arguments = args
                showFragment(selectEstablishmentFragment)
            }
            AppConstants.SCREEN_FILTER_ESTABLISHMENT -> {
                val mAdvaceFilter: Model_AdvanceFilter? = Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_ADVANCE_FILTER), Model_AdvanceFilter::class.java)
                val selectEstablishmentFragment = EstablishmentSelectFragment()
                val args = Bundle()
                args.putString(AppConstants.EXTRA_SCREEN_KEY, AppConstants.SCREEN_FILTER_ESTABLISHMENT)
                args.putString(AppConstants.EXTRA_ADVANCE_FILTER, Gson().toJson(mAdvaceFilter))

                selectEstablishmentFragment.arguments = args

                showFragment(selectEstablishmentFragment)
            }
            AppConstants.SCREEN_ADVANCE_FILTER -> {
                val mAdvaceFilter: Model_AdvanceFilter? = Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_ADVANCE_FILTER), Model_AdvanceFilter::class.java)
                val selectEstablishmentFragment = EstablishmentSelectFragment()
                val args = Bundle()

                // showFragment later overwrites EXTRA_SCREEN_KEY with screenKey, so this fragment
                // receives SCREEN_ADVANCE_FILTER rather than the value set here.
                args.putString(AppConstants.EXTRA_SCREEN_KEY, AppConstants.SCREEN_FILTER_ESTABLISHMENT)
                args.putString(AppConstants.EXTRA_ADVANCE_FILTER, Gson().toJson(mAdvaceFilter))

                selectEstablishmentFragment.arguments = args
                showFragment(selectEstablishmentFragment)
            }

            AppConstants.SCREEN_ESTABLISHMENTS -> {
                // No arguments of its own; showFragment adds the out data, the screen key and
                // EXTRA_IS_OUT true for this key.
                val selectEstablishmentFragment: Fragment = EstablishmentSelectFragment()
                val args = Bundle()
                selectEstablishmentFragment.arguments = args
                showFragment(selectEstablishmentFragment)
            }

            AppConstants.SCREEN_CONTACTS -> {
                val selectContactFragment: Fragment = ContactListFragment()
                val args = Bundle()
                args.putBoolean(AppConstants.EXTRA_IS_OUT, true)
                // After showFragment, EXTRA_SCREEN_KEY holds SCREEN_CONTACTS instead of this
                // value, while EXTRA_IS_OUT stays true.
                args.putString(AppConstants.EXTRA_SCREEN_KEY, AppConstants.SCREEN_ESTABLISHMENTS)
                selectContactFragment.arguments = args
                showFragment(selectContactFragment)
            }

            AppConstants.SCREEN_CAPTURE -> {
                showFragment(CaptureHostFragment().apply { arguments = Bundle() })
            }

            AppConstants.SCREEN_CAPTURE_ALT -> {
                showFragment(CaptureHostFragment().apply { arguments = Bundle() })
            }


        }
    }

    // Adds the fragment with the shared out data and screen key to the container.
    fun showFragment(establishmentSelectFragment: Fragment) {
        // Gson returns null for a missing extra, and toJson(null) yields the string "null", so the
        // out-data argument is always written.
        val modelOutData: OutDataModel? = Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_OUT_DATA), OutDataModel::class.java)
        // The fragment's existing Bundle is edited in place, so arguments set by the caller
        // survive unless a key is overwritten here.
        fragmentArguments = establishmentSelectFragment.arguments!!
        fragmentArguments.putString(AppConstants.EXTRA_OUT_DATA, Gson().toJson(modelOutData))

        if(screenKey==AppConstants.SCREEN_ESTABLISHMENTS){
            fragmentArguments.putBoolean(AppConstants.EXTRA_IS_OUT, true)
        }

        // Written last, so screenKey replaces any screen key the caller put in.
        fragmentArguments.putString(AppConstants.EXTRA_SCREEN_KEY,screenKey)

        establishmentSelectFragment.arguments=fragmentArguments

        val fm: FragmentManager = supportFragmentManager
        val ft: FragmentTransaction = fm.beginTransaction()
        // add, not replace: each call stacks another fragment in the container, and the
        // transaction is not put on the back stack.
        ft.add(R.id.common_act_constraintLayout, establishmentSelectFragment)

        // commit runs asynchronously and must happen before the activity state is saved; here it
        // is called from onCreate.
        ft.commit()

    }

}
