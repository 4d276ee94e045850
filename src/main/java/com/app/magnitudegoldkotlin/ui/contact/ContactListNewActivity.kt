/*
 * Shows a contact selection screen: it sets up the toolbar with a back arrow and a title, then
 * hosts a ContactListFragment in the contact frame. The flag and value read from the launching
 * intent are handed to the fragment as arguments. The toolbar's home arrow finishes the activity
 * with a slide-out.
 */
package com.app.magnitudegoldkotlin.ui.contact

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentTransaction
import com.talvatec.hulamin.R
import app.contact.list.ContactListFragment
import app.databinding2.ToolbarFrameBinding
import app.form.HeaderDao
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils

class ContactListNewActivity: BaseActivity<ToolbarFrameBinding>() {

    lateinit var thisActivity: ContactListNewActivity
    lateinit var contactFragment: ContactListFragment
    /**
     * Copied from the intent in onCreate; defaults to false when the extra is absent.
     */
    var extraFlag: Boolean = false
    /**
     * A missing string extra becomes an empty string, so this is never null.
     */
    var extraValue: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_contactlistview)
        thisActivity = this
        extraFlag = intent.getBooleanExtra(AppConstants.extraFlagKey, false)
        extraValue = intent.getStringExtra(AppConstants.extraValueKey) ?: ""
        AppUtils.logItemSelected(thisActivity, "ContactList Screen")
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Use the configured header name, falling back to the default title
        var headernamestr = HeaderDao.queryHeaderDisplayName(thisActivity,AppConstants.ListConfig.Select_Contact.value)
        if (headernamestr.isNotEmpty())
            binding.titleText.text = headernamestr
        else
            binding.titleText.text = resources.getString(R.string.selectcontact_header)
        headernamestr=binding.titleText.text.toString()

        // After recreation, such as a rotation, the fragment manager has already restored the
        // fragment, so it is reused rather than rebuilt.
        val restored = supportFragmentManager.findFragmentById(R.id.contact_frame) as? ContactListFragment
        // A new fragment gets the intent's extras under the same keys, so it reads them just as
        // the activity did.
        contactFragment = restored ?: ContactListFragment().apply {
            val bundle = Bundle().apply {
                putBoolean(AppConstants.extraFlagKey, extraFlag)
                putString(AppConstants.extraValueKey, extraValue)
            }
            arguments = bundle
        }

        // The fragment is added only when none was restored; adding it again would stack a second
        // copy in the same frame.
        if (restored == null) supportFragmentManager.beginTransaction().apply {
            add(R.id.contact_frame, contactFragment, null)
            setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow; returning true marks the event as handled.
            android.R.id.home -> {
                AppUtils.finishWithSlideOut(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
