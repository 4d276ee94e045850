/*
 * Serves as a menu screen with three labels, each opening a screen for choosing a default group,
 * activity or establishment. onCreate binds the layout and toolbar, sets this activity as the
 * click listener for all three labels, and names the activity and establishment labels from
 * HeaderDao. onClick compares the tapped view against the bound labels to pick which screen to
 * open.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.os.Bundle
import android.view.View
import com.talvatec.hulamin.R
import app.databinding2.EstablishmentToolbarBinding
import app.form.HeaderDao
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils

class DefaultContactMainActivity : BaseActivity<EstablishmentToolbarBinding>(), View.OnClickListener {

    /**
     * Matching is done by view identity, so any other view does nothing.
     */
    override fun onClick(v: View?) {
        if (v == binding.tvGroup) {
            AppUtils.openActivity(this, DefaultContactSelectGroupActivity::class.java)
        } else if (v == binding.tvActivity) {
            AppUtils.openActivity(this, DefaultContactSelectActivitiesActivity::class.java)
        } else if (v == binding.tvEstablishment) {
            AppUtils.openActivity(
                this,
                DefaultContactSelectEstablishmentActivity::class.java
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_default_contact_main)

        val toolbar = binding.includedToolbar.toolbar
        val header = getString(R.string.default_contact_header)
        setupToolbar(toolbar, header)

        AppUtils.logItemSelected(this, "Default Contact")

        binding.tvGroup.setOnClickListener(this)
        binding.tvActivity.setOnClickListener(this)
        binding.tvEstablishment.setOnClickListener(this)

        // The configured header name is used only if it is non-empty and is not the text "null" in
        // any letter case. Otherwise the string resource is shown.
        if (!HeaderDao.queryHeaderDisplayName(this, AppConstants.ListConfig.Activities.value)
                .equals("null", ignoreCase = true)
            && HeaderDao.queryHeaderDisplayName(this, AppConstants.ListConfig.Activities.value).isNotEmpty()
        ) {
            binding.tvActivity.text =
                HeaderDao.queryHeaderDisplayName(this, AppConstants.ListConfig.Activities.value)
        } else {
            binding.tvActivity.text = resources.getString(R.string.default_contact_activity)
        }

        // The establishment label follows the same rule, with its own list configuration key and
        // fallback string.
        if (!HeaderDao.queryHeaderDisplayName(this, AppConstants.ListConfig.Select_Establishment.value)
                .equals("null", ignoreCase = true)
            && HeaderDao.queryHeaderDisplayName(this, AppConstants.ListConfig.Select_Establishment.value)
                .isNotEmpty()
        ) {
            binding.tvEstablishment.text =
                HeaderDao.queryHeaderDisplayName(this, AppConstants.ListConfig.Select_Establishment.value)
        } else {
            binding.tvEstablishment.text =
                resources.getString(R.string.default_contact_establishment)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }
}
