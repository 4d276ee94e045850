/*
 * Hosts SettingFragment alone inside the settings container. It first sets
 * AppConstants.SHOW_FROM_SETTINGS to true in the fragment's arguments, so the fragment can tell it
 * was opened from this screen rather than as the home pager's page.
 */
package com.app.magnitudegoldkotlin.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.databinding2.SettingsContainerBinding
import app.ui.base.BaseActivity
import app.activity.SettingFragment
import app.util2.AppConstants
import com.talvatec.hulamin.R
import androidx.fragment.app.FragmentTransaction

class SettingActivity : BaseActivity<SettingsContainerBinding>() {

    private  var settingsFragment : Fragment?  = null

    private lateinit var fragmentTransaction : FragmentTransaction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_settings)

        val bundle = Bundle()
        // The arguments are attached before the transaction is committed, so the fragment can read
        // the flag once it is created.
        bundle.putBoolean(AppConstants.SHOW_FROM_SETTINGS,true)

        settingsFragment = SettingFragment()
        settingsFragment?.arguments = bundle
        fragmentTransaction = supportFragmentManager.beginTransaction()
        // puts the settings fragment into its container
        fragmentTransaction.replace(R.id.settings_container,settingsFragment as SettingFragment)
        // commits the transaction
        fragmentTransaction.commit()

    }
}
