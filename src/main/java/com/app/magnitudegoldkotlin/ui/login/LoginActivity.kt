/*
 * Runs the sign-in screen: it checks that the username and password fields are filled, sends a
 * login request through the ApiClient web service and routes the reply to handleLoginResult. That
 * handler may send the login again through the view model via performLogin, whose reply goes to
 * handlePerformLoginResult. On success, saveLoginData writes the response's user info, activities,
 * themes and contact form to local tables and sets several preferences, and navigateToHome
 * rebuilds the API client, opens the home screen and finishes this activity. A forgot-password
 * dialog collects an email and, when the field is shown, a username, then reports the server's
 * reply. LoadingDialogManager.instance is a shared loader that is created on first use, shown
 * before each request and dismissed in the result handlers.
 */
package com.app.magnitudegoldkotlin.ui.login

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.google.android.material.textfield.TextInputLayout
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.ResponseModelData
import com.talvatec.data.UserDataModel
import com.talvatec.hulamin.R
import app.databinding.AppConfig
import app.databinding2.TextInputFormBinding
import app.form.ActivityDao
import app.form.FormQuestionLoader
import app.form.ThemeDao
import app.form.UserInfoDao
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.login.LoginClickableSpan
import app.login.LoginViewModel
import app.feedback.list.MainModelCallback
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import org.jsoup.Jsoup

/**
 * Binds the layout through BaseActivity's initBinding and is the one click listener for the
 * contact, forgot-password and submit views; onClick tells them apart by view identity.
 */
class LoginActivity : BaseActivity<TextInputFormBinding>(), View.OnClickListener {

    /**
     * Set to this in onCreate and returned by getActivity(). Because the property is lateinit,
     * calling getActivity() before that assignment throws.
     */
    lateinit var mActivity: LoginActivity
    /**
     * Obtained from ViewModelProvider in onCreate, so it survives configuration changes. It is
     * null until then, and the login and forgot-password paths skip their view-model calls when it
     * is null.
     */
    var viewModel: LoginViewModel? = null
    /**
     * Recomputed each time the forgot-password dialog opens. It controls both whether the username
     * field is visible and whether onForgotPasswordSubmit requires a username.
     */
    var showUsernameField: Boolean = true
    /**
     * Holds the contact record built from the stored user info when the server reports
     * contactMasterId "0". It is rebuilt on each such login.
     */
    var userData: UserDataModel? = null


    /**
     * Order matters here: initBinding must run before any binding access, and mActivity must be
     * set before the first getActivity() call below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_login)
        mActivity = this
        AppUtils.logItemSelected(this,"Login Screen")
        AppUtils.applyThemeBackground(this, binding.rootLayout, false)
        AppUtils.applyThemeLogo(this, binding.logologin)

        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        binding.firstLabelText.setOnClickListener(getActivity())

        // Clickable and coloured spans are added over a character range of this string. setSpan
        // takes start-inclusive, end-exclusive offsets and throws IndexOutOfBoundsException if the
        // range goes past the string's length, so the offsets below must stay in step with the
        // resource text for each variant.
        val termsCondition = SpannableString(getActivity().resources.getString(R.string.login_new_termsCondition))

        val loginClicketext = LoginClickableSpan(this)

        // The clickable range of the terms text depends on the build variant
        if (AppConfig.variant != null &&
            (AppConfig.variant == AppConstants.VARIANT_A || AppConfig.variant == AppConstants.VARIANT_B)) {
            // Both spans cover the same range, so the tappable text is also the coloured text. For
            // example, offsets 59 to 81 mark 22 characters and 42 to 59 mark 17.
            termsCondition.setSpan(
                loginClicketext,
                59,
                81,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            termsCondition.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.login_forgotpass_color)),
                59,
                81,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        } else {
            termsCondition.setSpan(
                loginClicketext,
                42,
                59,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            termsCondition.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.login_forgotpass_color)),
                42,
                59,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.titleText.text = termsCondition

        // LinkMovementMethod is needed for the clickable span to receive taps. The transparent
        // highlight hides the tint that would otherwise appear while the span is pressed.
        binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        binding.titleText.highlightColor = Color.TRANSPARENT


        // The version name comes from the installed package info. If the lookup fails, the trace
        // is printed and the hint text keeps its layout value.
        try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            binding.hintText.text = resources.getString(R.string.login_version, version)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // All three views share this activity as their listener, and onClick tells them apart by
        // reference.
        binding.firstLabelText.setOnClickListener(getActivity())
        binding.secondLabelText.setOnClickListener(getActivity())
        binding.submitButton.setOnClickListener(getActivity())
    }

    fun getActivity(): LoginActivity {
        return mActivity
    }

/**
 * Compares with === against the bound views, so any other view passed in is ignored.
 */
override fun onClick(v: View?)
    {
        when {
            v === binding.firstLabelText -> AppUtils.openActivity(getActivity(), ContactUsActivity::class.java)



            v === binding.secondLabelText -> {

                // The username field is hidden on the QC and test back ends
                val apiBaseUrl = "https://webapi.prod.service.example/"
                showUsernameField = when (apiBaseUrl) {
                    "https://webapi.qc.service.example/", "http://webapi.test.service.example/" -> false
                    else -> true
                }

                // The window is first sized to wrap content and then, after setContentView,
                // widened to match the parent. The dialog therefore ends up full width and as tall
                // as its content.
                val customDialog = Dialog(getActivity())
                customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                customDialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                customDialog.window!!.setGravity(Gravity.CENTER)
                customDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                customDialog.setContentView(R.layout.dialog_forgotpassword)
                customDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Touches outside the dialog do not close it. The close icon is hidden below,
                // which leaves the cancel button as the on-screen way out.
                customDialog.setCanceledOnTouchOutside(false)


                val txtHeader = customDialog.findViewById<TextView>(R.id.dialog_header_txtHeader)

                txtHeader.text = resources.getString(R.string.login_forgotpassword)

                val imgClose = customDialog.findViewById<ImageView>(R.id.dialog_header_imgclose)
                imgClose.visibility = View.INVISIBLE

                val txtMessage = customDialog.findViewById<TextView>(R.id.dialog_forgot_txtMessage)
                txtMessage.text = resources.getString(R.string.forgot_pleaseEnter)

                val edtEmail = customDialog.findViewById<AppCompatEditText>(R.id.dialog_forgot_editEmail)

                // The buttons are looked up as AppCompatButton and cast to Button; the cast holds
                // because AppCompatButton extends Button.
                val btnSubmit = customDialog.findViewById<AppCompatButton>(R.id.dialog_forgot_btnOk) as Button
                val btnCancel = customDialog.findViewById<AppCompatButton>(R.id.dialog_forgot_btnCancel) as Button
                val edtUsername = customDialog.findViewById<AppCompatEditText>(R.id.dialog_forgot_editUsername)

                if (showUsernameField) {
                    edtUsername.visibility = View.VISIBLE
                } else {
                    edtUsername.visibility = View.GONE
                }
                // The handler receives the dialog so it can be dismissed when the server answers,
                // not when submit is pressed.
                btnSubmit.setOnClickListener { v -> onForgotPasswordSubmit(edtEmail, this, edtUsername, customDialog,v) }
                btnCancel.setOnClickListener { v -> dismissDialog(customDialog,v) }

                customDialog.show()
            }

            v === binding.submitButton -> {
                val controlNames =
                    intArrayOf(R.string.login_username, R.string.login_password)
                val inputFields =
                    arrayOf<EditText>(binding.loginEditUsername, binding.loginEditPassword)
                var validationSuccess = false
                // Fields are checked in order, and the loop returns on the first empty one. So
                // validationSuccess is true after the loop only if both fields have text. Example:
                // with username "a" and an empty password, the username error is cleared, then the
                // password is flagged and the method returns.
                for (i in inputFields.indices) {
                    val chars = inputFields[i].text
                    if (chars.length <= 0) {
                        validationSuccess = false
                        val message: String =
                            "Please enter " + getString(controlNames[i]) + "."


                        // Focus is cleared and then requested again after the error is set, which
                        // moves the cursor onto the failing field.
                        inputFields[i].clearFocus()

                        // The EditText sits inside an inner frame of the Material TextInputLayout,
                        // hence the two getParent() steps. The cast throws if the layout nests the
                        // field differently.
                        var textinputLayouts = inputFields[i].getParent().getParent() as TextInputLayout
                        // When the layout has a second child, it is shown together with the error
                        // here and hidden again once the field has text.
                        if (textinputLayouts.childCount == 2) {
                            textinputLayouts.getChildAt(1).visibility = View.VISIBLE
                        }
                        textinputLayouts.error = message

                        inputFields[i].requestFocus()
                        return
                    } else {
                        validationSuccess = true
                        var textinputLayouts = inputFields[i].getParent().getParent() as TextInputLayout

                        textinputLayouts.setError(null)
                        if (textinputLayouts.childCount == 2) {
                            textinputLayouts.getChildAt(1).visibility = View.GONE
                        }
                    }
                }

                if (validationSuccess) {
                    AppUtils.logItemSelected(this@LoginActivity, "Login")
                    // The API client is discarded and rebuilt before each login attempt.
                    ApiClient.instance = null
                    ApiClient.initClient(this@LoginActivity)
                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        // The shared loader is created on first use, the same lazy pattern used
                        // throughout this screen.
                        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                        LoadingDialogManager.instance?.showDialog(getActivity(), "")


                        val requestModel = LoginRequestModel()
                        // Both values are trimmed, so leading or trailing spaces in the password
                        // are not sent.
                        requestModel.strUserName = binding.loginEditUsername.text.toString().trim()
                        requestModel.strPassword = binding.loginEditPassword.text.toString().trim()
                        requestModel.strResolution = AppUtils.getDensityBucket(getActivity())
                        requestModel.azureFlag = false
                        val loginViewModel = viewModel ?: return
                        // A fresh LiveData is made for each attempt and handed to
                        // MainModelCallback as the target of the enqueued call. It is also stored
                        // in the view model as mainLoginResult and observed here, so
                        // handleLoginResult runs when a result is set. If no client or service
                        // exists, no request is sent.
                        val loginLiveData = MutableLiveData<MainModel>()
                        val api: WebServiceAPI? = ApiClient.instance?.webServiceAPI
                        api?.loginAppTseboUser(requestModel)?.enqueue(MainModelCallback(loginLiveData))
                        loginViewModel.mainLoginResult = loginLiveData
                        loginLiveData.observe(this@LoginActivity, Observer { mainModel -> handleLoginResult(this@LoginActivity, requestModel, mainModel) })


                    } else {
                        AppUtils.showMessageDialog(
                            getActivity(),
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.msg_internet_unavailable_msg),
                            false,
                            AppConstants.DIALOG_TYPE_DEFAULT,
                            null
                        )
                    }
                }
            }
        }
    }


    private fun dismissDialog(mDialog: Dialog,v: View?) {
        mDialog.dismiss()
    }

    /**
     * Validates the email first, then the username only when that field is shown. It stops at the
     * first failure with a message dialog, and the forgot-password dialog stays open.
     */
    private fun onForgotPasswordSubmit(
        edtEmail: AppCompatEditText, mActivity: LoginActivity,
        edtUsername: AppCompatEditText, mDialog: Dialog,v: View?
    ) {
        val email = edtEmail.text.toString()

        if (!AppUtils.isValidEmail(email)) {
            AppUtils.showMessageDialog(getActivity(),
                resources.getString(R.string.app_name),
                getString(R.string.contactus_pleaseEnterValidEmail),
                false,
                AppConstants.DIALOG_TYPE_DEFAULT, null
            )
            return
        }
        if (showUsernameField) {
            if (edtUsername.text.isNullOrEmpty()) {
                AppUtils.showMessageDialog(getActivity(),
                    resources.getString(R.string.app_name),
                    "Enter valid UserName",
                    false,
                    AppConstants.DIALOG_TYPE_DEFAULT, null
                )
                return
            }
        }

        AppUtils.logScreenView(
            getActivity(),
            "Forgot Password", "Forgot Password Submit Click", "OK"
        )

        // The flag is read once here, so the request reflects whether the username field was
        // shown.
        val isUsernameAvailable = showUsernameField
        val username = edtUsername.text.toString()

        if (AppUtils.isNetworkAvailable(getActivity())) {
            // The loader is skipped when the activity is finishing, but the request is still sent.
            if (!getActivity().isFinishing) {
                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.showDialog(getActivity(), "")
            }
            ApiClient.instance = null
            ApiClient.initClient(getActivity())

            // The view model returns LiveData, and its result is passed along with the dialog to
            // handleForgotPasswordResponse.
            viewModel?.forgotPassword(email, isUsernameAvailable, username)
                ?.observe(this@LoginActivity, Observer { mainModel -> handleForgotPasswordResponse(mDialog,mActivity, mainModel) })
        } else {
            AppUtils.showMessageDialog(
                getActivity(),
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_TYPE_DEFAULT,
                null
            )
        }
    }
    /**
     * Closes the forgot-password dialog and the loader whatever the result. It then shows either
     * the server's error text with HTML stripped by Jsoup, or a success message. Success is
     * matched case-sensitively against "Success", so a status that is neither the error constant
     * nor exactly "Success" shows nothing.
     */
    private fun handleForgotPasswordResponse(mDialog: Dialog,mActivity: LoginActivity,mainModel: MainModel?) {
        mDialog.dismiss()

        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.dismissDialog(mActivity)
        val status = mainModel!!.status
        if (status.equals(AppConstants.ERROR_STATUS, ignoreCase = true)) {
            AppUtils.showMessageDialog(mActivity,
                resources.getString(R.string.app_name),
                Jsoup.parse(mainModel.errorText.toString()).text()!!, false,
                AppConstants.DIALOG_TYPE_DEFAULT, null
            )
        } else if (mainModel.status.toString() == "Success") {
            AppUtils.showMessageDialog(mActivity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.forgot_successMsg), false,
                AppConstants.DIALOG_TYPE_DEFAULT, null
            )
        }
    }

    // Handle login response
    private fun handleLoginResult(mActivity: LoginActivity, requestModel: LoginRequestModel, mainModel: MainModel?) {

        // Both status checks ignore case. A status that matches neither the error constant nor
        // "Success" does nothing in this method.
        val status = mainModel!!.status
        if (status.equals(AppConstants.ERROR_STATUS, ignoreCase = true)) {
            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.dismissDialog(mActivity)

            // On error with an empty APIURL, the same request model is sent again through
            // performLogin, whose result goes to handlePerformLoginResult rather than back here.
            // With an APIURL present, a message appears only when errorCode equals
            // AppConstants.ERROR_CODE.
            if (mainModel.APIURL.isNullOrEmpty()) {
                mActivity.performLogin(requestModel)
            } else {
                val errorCode = mainModel.errorCode

                if (errorCode == AppConstants.ERROR_CODE) {
                    AppUtils.showMessageDialog(mActivity,
                        mActivity.resources.getString(R.string.app_name),
                        Jsoup.parse(mainModel.errorText.toString()).text()!!, false,
                        AppConstants.DIALOG_TYPE_DEFAULT, null)
                }
            }
        } else if (mainModel.status.equals("Success", ignoreCase = true)) {
            try {

                // On success, an empty APIURL also hands over to performLogin. Otherwise the
                // returned address is saved as PREF_API_URL before anything else is stored.
                if (mainModel.APIURL.isNullOrEmpty()) {
                   mActivity.performLogin(requestModel)
                   return
                } else {

                    val baseUrl = mainModel.APIURL
                    if (baseUrl != null) AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_API_URL, baseUrl)
                }

                //User Activity
                if (mainModel.userActivity.isNullOrEmpty()) {
                    // A missing activity list or missing user info only shows a message;
                    // processing continues with the steps below.
                    AppUtils.showMessageDialog(this@LoginActivity,
                        resources.getString(R.string.app_name),
                        getString(R.string.msg_no_activity), false,
                        AppConstants.DIALOG_TYPE_DEFAULT, null)
                }

                //User Info
                if (mainModel.UserInfo == null) {
                    AppUtils.showMessageDialog(this@LoginActivity,
                        resources.getString(R.string.app_name),
                        getString(R.string.msg_user_info_notavailable), false,
                        AppConstants.DIALOG_TYPE_DEFAULT, null)
                }

                //Server Date
                val serverDate = mainModel.ServerDate
                if (serverDate != null) {
                    AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_SERVER_DATE, serverDate)
                }

                // These preferences are set to fixed values for a fresh login: login flag false,
                // remember-me true and session flag false.
                AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_LOGIN_FLAG, false)
                AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_REMEMBER_ME, true)
                AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_SESSION_FLAG, false)
                // saveLoginData must run before the contactMasterId check below, because that
                // branch reads back the user info it has just stored.
                saveLoginData(mainModel)

                // The client is rebuilt here, after PREF_API_URL has been saved.
                ApiClient.instance = null
                ApiClient.initClient(this@LoginActivity)

                // A contactMasterId of "0" triggers addDynamicContact with a UserDataModel copied
                // from the stored UserInfo row and marked isWeb "false". navigateToHome is then
                // called at once, without waiting for that call's result. If UserInfo is null, the
                // !! throws and the catch below shows the failure message.
                if (mainModel.UserInfo!!.contactMasterId == "0") {
                    var getValue = UserInfoDao.getUserInfoById(AppUtils.getUserId())
                    userData = UserDataModel()
                    userData ?.contactFormId = getValue.contactFormId
                    userData ?.groupId = getValue.groupId
                    userData ?.email = getValue.email
                    userData ?.mobile = getValue.mobile
                    // This is the trimmed text from the password field, which saveLoginData wrote
                    // into the stored row.
                    userData ?.strPassword = getValue.password
                    userData ?.strUserName = getValue.userName
                    userData ?.isWeb = "false"
                    userData ?.appUserId = AppUtils.getUserId()
                    viewModel?.addDynamicContact(userData!!)
                            ?.observe(mActivity, Observer { data -> handleUserUpdateResponse(mActivity,data) })
                    navigateToHome()
                } else {
                    if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.dismissDialog(mActivity)
                    navigateToHome()

                    if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.dismissDialog(mActivity)

                }
                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismissDialog(mActivity)


                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismissDialog(mActivity)

            } catch (e: Exception) {
                // Any exception in the success branch dismisses the loader, prints the trace and
                // shows a generic failure dialog.
                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismissDialog(mActivity)
                e.printStackTrace()
                AppUtils.showMessageDialog(mActivity,
                    resources.getString(R.string.app_name),
                    "Login failed. Please try again.", false,
                    AppConstants.DIALOG_TYPE_DEFAULT, null)
            }
        }
    }

    /**
     * Dismisses the loader and navigates home whatever data holds.
     */
    private fun handleUserUpdateResponse(mActivity: LoginActivity, data: ResponseModelData?) {
        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.dismissDialog(mActivity)
        navigateToHome()

        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.dismissDialog(mActivity)

    }

    // Handle the response of a repeated login
    private fun handlePerformLoginResult(mActivity: LoginActivity, mainModel: MainModel?) {

        // Follows the same steps as handleLoginResult's success branch, except that APIURL is
        // neither read nor saved and the client is not rebuilt here. On an error status, the
        // server text only has "</br>" removed rather than being parsed as HTML.
        val status = mainModel!!.status
        if (status.equals(AppConstants.ERROR_STATUS, ignoreCase = true)) {
            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.dismissDialog(mActivity)
            val errorCode = mainModel.errorCode

            if (errorCode == AppConstants.ERROR_CODE) {
                AppUtils.showMessageDialog(mActivity,
                    mActivity.resources.getString(R.string.app_name),
                    mainModel.errorText.toString().replace("</br>", "", false), false,
                    AppConstants.DIALOG_TYPE_DEFAULT, null)
            }
            // Both fields are cleared and focus returns to the username on any error status, even
            // when no message is shown.
            mActivity.binding.loginEditUsername.setText("")
            mActivity.binding.loginEditUsername.requestFocus()

            mActivity.binding.loginEditPassword.setText("")
        } else if (mainModel.status.equals("Success", ignoreCase = true)) {
            try {

                //User Activity
                if (mainModel.userActivity.isNullOrEmpty()) {
                    AppUtils.showMessageDialog(this@LoginActivity,
                        resources.getString(R.string.app_name),
                        getString(R.string.msg_no_activity), false,
                        AppConstants.DIALOG_TYPE_DEFAULT, null)
                }

                //User Info
                if (mainModel.UserInfo == null) {
                    AppUtils.showMessageDialog(this@LoginActivity,
                        resources.getString(R.string.app_name),
                        getString(R.string.msg_user_info_notavailable), false,
                        AppConstants.DIALOG_TYPE_DEFAULT, null)
                }

                //Server Date
                val serverDate = mainModel.ServerDate
                if (serverDate != null) {
                    AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_SERVER_DATE, serverDate)
                }

                AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_LOGIN_FLAG, false)
                AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_REMEMBER_ME, true)
                AppUtils.savePreference(this@LoginActivity, AppConstants.PREF_SESSION_FLAG, false)
                saveLoginData(mainModel)

                // Here the addDynamicContact result goes to handleDynamicContactResponse, which
                // navigates only on a "Success" status.
                if (mainModel.UserInfo!!.contactMasterId == "0") {
                    var getValue = UserInfoDao.getUserInfoById(AppUtils.getUserId())
                    userData = UserDataModel()
                    userData ?.contactFormId = getValue.contactFormId
                    userData ?.groupId = getValue.groupId
                    userData ?.email = getValue.email
                    userData ?.mobile = getValue.mobile
                    userData ?.strPassword = getValue.password
                    userData ?.strUserName = getValue.userName
                    userData ?.isWeb = "false"
                    userData ?.appUserId = AppUtils.getUserId()
                    viewModel?.addDynamicContact(userData!!)
                            ?.observe(mActivity, Observer { data -> handleDynamicContactResponse(mActivity,data) })
                    navigateToHome()
                } else {
                    if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.dismissDialog(mActivity)
                    navigateToHome()

                    if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                    LoadingDialogManager.instance?.dismissDialog(mActivity)

                }
                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismissDialog(mActivity)


                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismissDialog(mActivity)

            } catch (e: Exception) {
                // In this path an exception only dismisses the loader and prints the trace; no
                // message is shown to the user.
                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismissDialog(mActivity)
                e.printStackTrace()
            }
        }
    }

    /**
     * Navigates home only when the status matches "Success" ignoring case; any other status does
     * nothing here.
     */
    private fun handleDynamicContactResponse(mActivity: LoginActivity, data: ResponseModelData) {
        if (data.status.equals("Success", ignoreCase = true)) {
            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.dismissDialog(mActivity)
            navigateToHome()

            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
    }

    /**
     * Rebuilds the API client, starts the home screen and finishes this activity so it does not
     * stay on the back stack.
     */
    private fun navigateToHome() {
        ApiClient.instance = null
        ApiClient.initClient(this)
        AppUtils.openActivity(getActivity(), HomeScreenActivity::class.java)
        getActivity().finish()
    }

    // Save user data and configurations
    private fun saveLoginData(mainModel: MainModel) {
        // The whole UserInfo table is deleted before the insert, so afterwards it holds only what
        // insertUserInfo writes for this login.
        if (mainModel.UserInfo != null) {
            AppUtils.savePreference(getActivity(), AppConstants.PREF_AUTO_SAVE, mainModel.UserInfo?.isAutoSave!!)

            val db = TalvaTecApp.database
            db?.delete("UserInfo", null, null)


            // The password from the login field replaces the response's value before the row is
            // stored; the contactMasterId branch later reads it back from that row.
            mainModel.UserInfo?.password = binding.loginEditPassword.text.toString().trim()

            UserInfoDao.insertUserInfo(mainModel.UserInfo!!)
        }

        // Activities are saved under AppConstants.ACTIVITY_KEY only when the list has entries.
        if (!mainModel.userActivity.isNullOrEmpty() &&  mainModel.userActivity.isNotEmpty()) {
            ActivityDao.saveActivities(mainModel.userActivity,AppConstants.ACTIVITY_KEY)
        }

        // The Theme table is cleared on every login, even when the response has no themes. An
        // empty userTheme therefore leaves no stored themes.
        val db = TalvaTecApp.database
        db?.delete("Theme", null, null)

        if (!mainModel.userTheme.isNullOrEmpty() && mainModel.userTheme.isNotEmpty()) {
            ThemeDao.insertThemes(mainModel.userTheme)
        }
        // Contact-form questions are stored under AppConstants.CONTACT_FORM_ID only when the list
        // has entries.
        if (!mainModel.contactForm.isNullOrEmpty() &&  mainModel.contactForm.isNotEmpty()){
            FormQuestionLoader.insertContactQuestions(mainModel.contactForm, 0, AppConstants.CONTACT_FORM_ID)
        }
    }

    // Perform login action
    private fun performLogin(requestModel: LoginRequestModel) {
        // Without a network, only the offline message is shown: no loader appears and no request
        // is sent.
        if (AppUtils.isNetworkAvailable(getActivity())) {
           if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.showDialog(getActivity(), "")

            // The model is refilled from the current field text, so it matches the first request
            // unless the fields were edited in between.
            requestModel.strUserName = binding.loginEditUsername.text.toString().trim()
            requestModel.strPassword = binding.loginEditPassword.text.toString().trim()
            requestModel.strResolution = AppUtils.getDensityBucket(getActivity())
            requestModel.azureFlag = false
            viewModel?.login(requestModel)
                    ?.observe(this@LoginActivity, Observer { mainModel -> handlePerformLoginResult(this@LoginActivity, mainModel) })

        } else {
            AppUtils.showMessageDialog(
                getActivity(),
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_TYPE_DEFAULT,
                null
            )
        }

    }

    /**
     * Hides the soft keyboard whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(getActivity())
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

    companion object {
        @JvmStatic
        fun showTermsDialog(mActivity: LoginActivity) {

            val builder: AlertDialog.Builder =
                    AlertDialog.Builder(mActivity.getActivity())
            val inflater: LayoutInflater = mActivity.getLayoutInflater()
            // Inflated with a null parent because AlertDialog supplies its own container through
            // setView.
            val dialogView: View = inflater.inflate(R.layout.dialog_termsandcondition, null)
            val txtHeader: AppCompatTextView =
                    dialogView.findViewById(R.id.dialog_termscondtiontitle)

            txtHeader.setText(mActivity.getActivity().getResources().getString(R.string.termscondition_title))
            val obj: WebView = dialogView.findViewById(R.id.termscondtiondialog_webview)

            // The WebView loads an HTML file bundled in the app's assets folder.
            obj.loadUrl("file:///android_asset/EULA Magnitude V1.1.htm")
            builder.setView(dialogView)


            // The single button only dismisses the dialog; no acceptance is recorded.
            builder.setNegativeButton("Ok", DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()

            })

            // Creating dialog box
            val dialog: AlertDialog = builder.create()


            dialog.show()
        }
    }
}
