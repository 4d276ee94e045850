/*
 * Shows a contact form (name, phone, email and query) and submits it to a web service. onCreate
 * binds the layout, sets up the toolbar back arrow and wires the submit button to onSubmitClicked.
 * That method checks for empty fields in order, then the email format, then connectivity, before
 * it builds a ContactUsRequestModel and enqueues addContactUs. The reply comes through a
 * MutableLiveData that is stored on the LoginViewModel and observed here. onContactUsResponse
 * dismisses the loading dialog and, on a "Success" status, shows a confirmation dialog whose
 * listener is this activity.
 */
package com.app.magnitudegoldkotlin.ui.login

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.ContactUsBinding
import app.listeners.OnQuestionViewsListener
import app.ui.base.BaseActivity
import app.login.LoginViewModel
import app.login.MainListCallbackA
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.talvatec.data.ContactUsRequestModel
import com.talvatec.data.MainModel
import com.talvatec.hulamin.R

class ContactUsActivity : BaseActivity<ContactUsBinding>(), OnQuestionViewsListener {
    /**
     * Obtained in onCreate. Each submit replaces its mainLoginResult with a fresh LiveData.
     */
    var viewModel: LoginViewModel? = null
    /**
     * Assigned in onCreate, so the lifecycle callbacks and dialog calls that read it must run
     * after that.
     */
    lateinit var activity: ContactUsActivity

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(activity)
    }

    override fun onBackPressed() {
        AppUtils.finishWithSlideOut(activity)
    }

    private fun onContactUsResponse(it: MainModel?) {
        LoadingDialogManager.instance?.dismissDialog(activity)
        AppUtils.showErrorIfMatch(activity, it?.status.toString(), it?.errorCode!!, it?.errorText.toString())
        if (it?.status.toString() == "Success") {
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_uploadcontactus),
                false,
                AppConstants.DEFAULT_DIALOG_TYPE,
                activity
            )
        }
    }

    override fun setupViews(
        view: View,
        title: AppCompatTextView?,
        description: AppCompatTextView?
    ) {
        // The confirmation dialog in onContactUsResponse gets this activity as its listener, while
        // the error dialogs get null. This method closes the screen only when the view passed is
        // the title view and no description view is given.
        if (view == title && description == null) {
            onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // The home arrow is handled, but the superclass result is still returned.
        return super.onOptionsItemSelected(item)
    }

    private fun onSubmitClicked(contactUsActivity: ContactUsActivity, view: View?) {

        // The order must match viewArray below, because the same index picks the prompt for the
        // empty field.
        val titleArray = arrayOf(
            getString(R.string.contactus_pleaseEnterName),
            getString(R.string.contactus_pleaseEnterPhone),
            getString(R.string.contactus_pleaseEnterEmail),
            getString(R.string.contactus_pleaseEnterQuery)
        )
        val email: String = binding.contactusEditEmail.text.toString()

        var validationMessage = ""
        val viewArray = arrayOf<TextView>(
            binding.contactusEditName,
            binding.contactusEditPhone,
            binding.contactusEditEmail,
            binding.contactusEditQuery
        )
        // Stop at the first empty field and build its message
        run {
            // For example, if the name is filled and the phone is empty, the message becomes
            // "Please enter " plus the phone prompt plus "." and the loop stops. The email and
            // query fields are then not checked.
            for (index in viewArray.indices) {
                if (viewArray[index].text.length <= 0) {
                    validationMessage = "Please enter " + titleArray[index] + '.'
                    break
                } else {
                    // The message stays "valid" only if every field is non-empty. The check below
                    // compares it with AppConstants.VALID, ignoring case.
                    validationMessage = "valid"
                }
            }
        }
        if (!validationMessage.equals(AppConstants.VALID, ignoreCase = true)) {
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                validationMessage.toString(),
                false,
                AppConstants.DEFAULT_DIALOG_TYPE,
                null
            )
        } else if (!AppUtils.isValidEmail(email)) {
            // This runs only when all fields are filled, so an empty email gets the empty-field
            // message rather than this one.
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.contactus_pleaseEnterValidEmail),
                false,
                AppConstants.DEFAULT_DIALOG_TYPE,
                null
            )
        } else if (AppUtils.isNetworkAvailable(activity)) {
            // The loading dialog opened here is dismissed only in onContactUsResponse.
            LoadingDialogManager.instance?.showDialog(activity, "")
            val contactUsRequestModel = ContactUsRequestModel()
            contactUsRequestModel.customerName = binding.contactusEditName.text.toString()
            contactUsRequestModel.mobile = binding.contactusEditPhone.text.toString()
            contactUsRequestModel.email = binding.contactusEditEmail.text.toString()
            contactUsRequestModel.comment = binding.contactusEditQuery.text.toString()
            // A local copy of the mutable property lets the null check smart-cast.
            val viewModel = viewModel
            if (viewModel != null) {
                // A new LiveData is created for each submit and handed to the callback, so each
                // request has its own result stream.
                val result = MutableLiveData<MainModel>()
                val service: WebServiceAPI? = ApiClient.instance?.api
                if (service != null) {
                    val call = service.addContactUs(contactUsRequestModel)
                    call?.enqueue(MainListCallbackA(result))
                }
                viewModel.mainLoginResult = result
                // The observer is bound to this activity's lifecycle, so it receives values only
                // while the activity is started. Repeated submits each add their own observer to
                // their own LiveData.
                result.observe(contactUsActivity, Observer {
                    onContactUsResponse(it)
                })
            }
        } else {
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DEFAULT_DIALOG_TYPE,
                null
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_contactus)
        activity = this@ContactUsActivity
        AppUtils.logItemSelected(this, "ContactUs Page")
        setSupportActionBar(binding.contactusRltvHeader)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Scoped to this activity, so the same LoginViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding.contactusBtnSubmit.setOnClickListener {
            onSubmitClicked(this, it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

}
