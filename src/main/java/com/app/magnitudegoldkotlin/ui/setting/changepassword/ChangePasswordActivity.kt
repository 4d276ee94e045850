/*
 * Lets the signed-in user change their password, or ask for a forgotten-password message, and logs
 * them out after a successful change. onCreate binds a MainModel to the layout and gets three view
 * models. onClick checks the form and sends the change request through ApiClient, with
 * ChangePasswordCallback posting the answer to a live data that onChangePasswordResult observes.
 * Result dialogs come from showMessageDialog, whose OK button either just closes or starts a
 * logout handled by onLogoutResult, which clears local data and restarts the app. Every show or
 * dismiss of the loader first creates the shared LoadingDialogManager instance if none exists.
 */
package com.app.magnitudegoldkotlin.ui.setting.changepassword

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talvatec.hulamin.BuildConfig
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.MainFormBinding
import app.ui.base.BaseActivity
import app.activity.WebServiceViewModel
import app.login.LoginViewModel
import app.ui.main.viewmodel.ChangePasswordCallback
import app.ui.main.viewmodel.MainViewModel
import app.util2.AppUtils
import app.util2.AppConstants
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestLogout
import com.talvatec.hulamin.R
import org.jsoup.Jsoup

class ChangePasswordActivity : BaseActivity<MainFormBinding>(), View.OnClickListener {
    /**
     * Read from the launching intent; when true, the back key and the toolbar home button do not
     * leave the screen, so the password change cannot be skipped.
     */
    var isForced = false
    /**
     * Bound to the layout as its model; onClick reads the old, new and confirm passwords and the
     * user name from it, while the emptiness checks read the input views directly.
     */
    lateinit var mMainModel: MainModel
    lateinit var mViewModel: MainViewModel
    /**
     * Set each time the forgot-password dialog opens; it decides whether the username field is
     * shown and is sent as the second argument of the forgot-password request.
     */
    var usernameRequired = false
    var forgotPasswordViewModel: LoginViewModel? = null
    lateinit var mViewModellogout: WebServiceViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_change_password)

        mViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        forgotPasswordViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        mViewModellogout = ViewModelProvider(this).get(WebServiceViewModel::class.java)
        // Throws if the activity has no intent; the forced flag defaults to false when the extra
        // is absent.
        val i = intent!!
        isForced = i.getBooleanExtra(AppConstants.EXTRA_IS_FORCED, false)
        binding!!.button.setOnClickListener(this)
        binding!!.titleText.setOnClickListener(this)

        // The user name is filled in before binding so the request carries the stored account name
        // rather than anything typed.
        mMainModel = MainModel()
        mMainModel.mUserName = AppUtils.getUserName()
        binding!!.model = mMainModel

        setSupportActionBar(binding!!.toolbar.toolbar)


        // Hide the back navigation when the preference asks for it
        val callingActivity = AppUtils.getPreference(this, AppConstants.PREF_HIDE_BACK_BUTTON, false) as Boolean
        // When the preference is set, the toolbar shows no up arrow, home button or title;
        // otherwise the custom back arrow is shown.
        if (callingActivity) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setHomeButtonEnabled(false)
            supportActionBar!!.setHomeAsUpIndicator(null as android.graphics.drawable.Drawable?)
            supportActionBar!!.setDisplayShowTitleEnabled(false)

        } else {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
    }

    /**
     * Handles two views: the submit button runs validation and the change request, and the title
     * text opens the forgot-password dialog.
     */
    override fun onClick(v: View?) {
        if (v == binding!!.button) {
            var cpFormatReq = true
            val strPreviousPass = AppUtils.getStoredPassword()
            val strPreviousUser = AppUtils.getUserName()
            val strPreviousEmail = AppUtils.getDisplayName()
            val strReq_pleaseEnterCurrent = getString(R.string.changepass_pleaseEnterCurrent)
            val strReq_newpwd = getString(R.string.changepass_newpwd)
            val strReq_confpwd = getString(R.string.changepass_confpwd)


            // Check if all fields are required
            if (TextUtils.isEmpty(binding!!.emailInput.text)) {
                cpFormatReq = false
                AppUtils.showMessageDialog(
                    this,
                    resources.getString(R.string.app_name),
                    getString(R.string.changepass_oldpwd),
                    false,
                    AppConstants.MESSAGE_DIALOG_TYPE,
                    null
                )
            } else if (TextUtils.isEmpty(binding!!.phoneInput.text)) {
                cpFormatReq = false
                AppUtils.showMessageDialog(
                    this,
                    resources.getString(R.string.app_name),
                    getString(R.string.changepass_newpwd),
                    false,
                    AppConstants.MESSAGE_DIALOG_TYPE,
                    null
                )
            } else if (TextUtils.isEmpty(binding!!.nameInput.text)) {
                cpFormatReq = false
                AppUtils.showMessageDialog(
                    this,
                    resources.getString(R.string.app_name),
                    getString(R.string.changepass_confpwd),
                    false,
                    AppConstants.MESSAGE_DIALOG_TYPE,
                    null
                )
            } else {
                // Reached only when all three fields have text; a mismatch between the bound new
                // and confirm passwords blocks the request.
                if (!TextUtils.isEmpty(binding!!.nameInput.text)) {
                    if (mMainModel.newPassword != mMainModel.confirmPass) {
                        cpFormatReq = false
                        AppUtils.showMessageDialog(
                            this,
                            resources.getString(R.string.app_name),
                            getString(R.string.changepass_passNoMatch),
                            false,
                            AppConstants.MESSAGE_DIALOG_TYPE,
                            null
                        )
                    }
                }
            }
            // cpFormatReq stays true only when no message was shown above, so at most one
            // validation dialog appears per click.
            if (cpFormatReq) {
                AppUtils.logItemSelected(this, "Change Password")
                if (!AppUtils.isNetworkAvailable(this)) {
                    AppUtils.showMessageDialog(
                        this,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_internet_unavailable_msg),
                        false,
                        AppConstants.MESSAGE_DIALOG_TYPE,
                        null
                    )
                } else {
                    // The loader singleton is created on first use; the same guard appears before
                    // every later show or dismiss so getInstance never returns null there.
                    if (LoadingDialogManager.getInstance() == null) {
                        LoadingDialogManager.setInstance(LoadingDialogManager())
                    }
                    LoadingDialogManager.getInstance()!!.showDialog(this, "")
                    val viewModel = mViewModel
                    val mUserName = mMainModel.mUserName
                    val oldPass = mMainModel.oldPassword
                    val newPasswrord = mMainModel.newPassword
                    // The callback posts the server answer into this live data
                    val liveData = MutableLiveData<MainModel>()
                    ApiClient.instance?.api?.changePassword(mUserName, oldPass, newPasswrord)
                        ?.enqueue(ChangePasswordCallback(liveData))
                    // The view model keeps a reference to the latest result live data; each click
                    // creates a new live data and a new observer tied to this activity's
                    // lifecycle.
                    viewModel.result = liveData
                    // The observer runs only while the activity is started, and
                    // onChangePasswordResult closes the loader shown just above.
                    liveData.observe(this, { model -> onChangePasswordResult(this, model) })
                }
            }
        }
        if (v == binding!!.titleText) {
            // Username is required unless the API host is the QC or the test one
            if ("https://webapi.live.example/" == "https://webapi.qc.example/" ||
                "https://webapi.live.example/" == "http://webapi.test.example/"
            ) {
                usernameRequired = false
            } else {
                usernameRequired = true
            }

            // Builds the forgot-password dialog by hand; it has no title bar, a transparent
            // background and cannot be closed by touching outside.
            val dialog = Dialog(this)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            window!!.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(R.layout.dialog_forgotpassword)
            // This later call replaces the earlier WRAP_CONTENT size, so the dialog spans the full
            // width of the screen.
            dialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.setCanceledOnTouchOutside(false)
            val txtMessage = dialog.findViewById<View>(R.id.dialog_header_txtHeader) as TextView
            val txtMessage2 = dialog.findViewById<View>(R.id.dialog_forgot_txtMessage) as TextView
            txtMessage2.text = resources.getString(R.string.forgot_pleaseEnterMsg)
            txtMessage.text = resources.getString(R.string.login_forgotpassword)
            val publicUserHeaderImgBack = dialog.findViewById<View>(R.id.dialog_header_imgclose) as ImageView
            // The header close icon is hidden, so only the Cancel button closes the dialog without
            // submitting.
            publicUserHeaderImgBack.visibility = View.INVISIBLE

            val submitBtn = dialog.findViewById<View>(R.id.dialog_forgot_btnOk) as AppCompatButton
            val cancelBtn = dialog.findViewById<View>(R.id.dialog_forgot_btnCancel) as AppCompatButton
            val edtuserName = dialog.findViewById<View>(R.id.dialog_forgot_editUsername) as AppCompatEditText
            val edtEmail = dialog.findViewById<View>(R.id.dialog_forgot_editEmail) as AppCompatEditText
            // Both fields are disabled and filled from stored user data, so the user can only
            // confirm the request, not change the account it targets.
            edtuserName.isEnabled = false
            edtEmail.isEnabled = false

            //Bind the user's e-mail
            if (AppUtils.getUserEmail().length != 0) {
                edtEmail.setText(AppUtils.getUserEmail())
            }

            //Set  view
            if (usernameRequired) {
                edtuserName.visibility = View.VISIBLE
            } else {
                edtuserName.visibility = View.GONE
            }

            //Bind the user name when an e-mail is known
            if (AppUtils.getUserEmail().length != 0) {
                edtuserName.setText(AppUtils.getUserName())
            }
            submitBtn.setOnClickListener { submitForgotPassword(edtEmail, this@ChangePasswordActivity, dialog, edtuserName, it) }
            cancelBtn.setOnClickListener { dismissDialog(dialog, it) }
            dialog.show()
        }
    }

    /**
     * Checks the e-mail format, logs the click, shows the loader unless the activity is finishing,
     * then sends the request and sends its result to onForgotPasswordResult. The dialog stays open
     * until that result arrives.
     */
    private fun submitForgotPassword(edtEmail: AppCompatEditText, pubChangePasswordActivity: ChangePasswordActivity, forgotDialog: Dialog, edtUsername: AppCompatEditText, btnOk: View) {
        val userEmail = edtEmail.text.toString()
        val isEmailCheck = AppUtils.isValidEmail(userEmail)
        // An invalid address shows a message and returns before any network check or request.
        if (!isEmailCheck) {
            AppUtils.showMessageDialog(
                pubChangePasswordActivity,
                resources.getString(R.string.app_name),
                getString(R.string.contactus_pleaseEnterValidEmail),
                false,
                AppConstants.MESSAGE_DIALOG_TYPE,
                null
            )
            return
        }
        AppUtils.logScreenView(
            pubChangePasswordActivity,
            "Change Password",
            "Forgot Password Submit Click", "OK"
        )
        // The flag chosen when the dialog opened is forwarded unchanged as the request's second
        // argument.
        val strIsEmailId = usernameRequired
        val strUserName = edtUsername.text.toString()
        if (AppUtils.isNetworkAvailable(pubChangePasswordActivity)) {
            if (!pubChangePasswordActivity.isFinishing) {
                if (LoadingDialogManager.getInstance() == null) {
                    LoadingDialogManager.setInstance(LoadingDialogManager())
                }
                LoadingDialogManager.getInstance()?.showDialog(pubChangePasswordActivity, "")
            }
            //SEND REQUEST
            forgotPasswordViewModel?.forgotPassword(userEmail, strIsEmailId, strUserName)
                ?.observe(pubChangePasswordActivity, Observer { model -> onForgotPasswordResult(forgotDialog, pubChangePasswordActivity, model) })
        } else {
            AppUtils.showMessageDialog(
                pubChangePasswordActivity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.MESSAGE_DIALOG_TYPE,
                null
            )
        }
    }

    private fun dismissDialog(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

    /**
     * Closes the forgot-password dialog and the loader first, then reports the outcome. The model,
     * its error code and its error text must be non-null here, or the non-null assertions throw.
     */
    private fun onForgotPasswordResult(forgotDialog: Dialog, pubChangePasswordActivity: ChangePasswordActivity, model: MainModel?) {
        forgotDialog.dismiss()
        //DISSMISS LOADER
        if (LoadingDialogManager.getInstance() == null) {
            LoadingDialogManager.setInstance(LoadingDialogManager())
        }
        LoadingDialogManager.getInstance()?.dismissDialog(pubChangePasswordActivity)
        val status = model?.status.toString()
        val errorCode = model?.errorCode!!
        val strErrorText = stripHtml(model!!.errorText!!)!!
        // Lets the shared error handler react to known status and error-code pairs before the
        // generic message below is chosen.
        AppUtils.showErrorIfMatch(pubChangePasswordActivity, status, errorCode, strErrorText)
        // Success reuses showMessageDialog with false, so pressing OK on the success message also
        // starts a logout.
        if (model.status.toString() == "Success") {
            showMessageDialog(
                pubChangePasswordActivity,
                resources.getString(R.string.forgot_successMsg),
                false
            )
        } else {
            // Other statuses show the server's error text with any HTML tags removed.
            AppUtils.showMessageDialog(
                pubChangePasswordActivity,
                resources.getString(R.string.app_name),
                stripHtml(model.errorText.toString())!!,
                false,
                AppConstants.MESSAGE_DIALOG_TYPE,
                null
            )
        }
    }

    /**
     * Closes the loader, then shows the outcome in the custom dialog. The boolean passed decides
     * what OK does: false on success leads to logout, true on failure only closes the dialog.
     */
    private fun onChangePasswordResult(pubChangePasswordActivity: ChangePasswordActivity, mainModel: MainModel) {
        //DISSMISS LOADER
        if (LoadingDialogManager.getInstance() == null) {
            LoadingDialogManager.setInstance(LoadingDialogManager())
        }
        LoadingDialogManager.getInstance()!!.dismissDialog(pubChangePasswordActivity)
        if (mainModel.status.equals("Success")) {
            showMessageDialog(
                pubChangePasswordActivity,
                getString(R.string.changepass_success),
                false
            )
        } else {
            // The error text must be non-null; its HTML is stripped to plain text before display.
            showMessageDialog(pubChangePasswordActivity, stripHtml(mainModel.errorText!!)!!, true)
        }
    }

    @SuppressLint("MissingPermission")
    override fun onPause() {
        super.onPause()

    }

    /**
     * Shows a non-cancellable message dialog with fonts loaded from the app's assets and the title
     * hidden. When mIsSessionExpire is true, OK only closes it; when false, OK logs the user out.
     */
    fun showMessageDialog(activity: Context, Message: String, mIsSessionExpire: Boolean) {
        val dialog = Dialog(activity, R.style.Theme_Dialog)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_change)
        dialog.setCanceledOnTouchOutside(false)
        val txtMessage = dialog.findViewById<View>(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        txtMessage.text = Message
        txtMessage.textSize = 15f
        txtMessage.setTypeface(
            Typeface.createFromAsset(
                activity.assets,
                "SEGOEUI_1.TTF"
            ), Typeface.NORMAL
        )
        val txtTitle = dialog.findViewById<View>(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
        txtTitle.visibility = View.GONE
        val txtOk = dialog.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
        txtOk.setTypeface(
            Typeface.createFromAsset(
                activity.assets,
                "segoeuisl.ttf"
            ), Typeface.NORMAL
        )
        // The OK handler gets this activity rather than the context argument, so the logout
        // request and its observer are tied to this screen.
        txtOk.setOnClickListener { v -> onLogoutDialogClick(dialog, mIsSessionExpire, this@ChangePasswordActivity, v) }
        dialog.show()
    }

    /**
     * Always dismisses the dialog; with the flag false it builds a logout request from the stored
     * user id and the device's Android ID, shows the loader and observes the reply.
     */
    private fun onLogoutDialogClick(dialog: Dialog, mIsSessionExpire: Boolean, pubChangePasswordActivity: ChangePasswordActivity, v: View) {
        dialog.dismiss()
        if (mIsSessionExpire) {
            dialog.dismiss()
        } else {
            val modelRequestLogout = ModelRequestLogout()
            modelRequestLogout.appUser = AppUtils.getUserId().toString()
            modelRequestLogout.imeId = AppUtils.getAndroidId(pubChangePasswordActivity)
            if (LoadingDialogManager.getInstance() == null) {
                LoadingDialogManager.setInstance(LoadingDialogManager())
            }
            LoadingDialogManager.getInstance()!!.showDialog(pubChangePasswordActivity, "")
            mViewModellogout.logout(modelRequestLogout)
                .observe(pubChangePasswordActivity, Observer { model -> onLogoutResult(pubChangePasswordActivity, model) })
        }
    }

    /**
     * Closes the loader, then lets the shared error handler decide; if it reports a match, nothing
     * further happens and the user stays on this screen.
     */
    private fun onLogoutResult(pubChangePasswordActivity: ChangePasswordActivity, model: MainModel?) {
        if (LoadingDialogManager.getInstance() == null) {
            LoadingDialogManager.setInstance(LoadingDialogManager())
        }
        LoadingDialogManager.getInstance()!!.dismissDialog(pubChangePasswordActivity)
        if (AppUtils.showErrorIfMatch(
                pubChangePasswordActivity,
                model!!.status,
                model.errorCode,
                model.errorText!!
            )
        ) {
            if (LoadingDialogManager.getInstance() == null) {
                LoadingDialogManager.setInstance(LoadingDialogManager())
            }
            LoadingDialogManager.getInstance()!!
            return
        }

        // Chooses where the app restarts. Example: last-login flag false and a stored launch mode
        // equal to LAUNCH_MODE_WELCOME opens WelcomeActivity; a true flag, or any other mode (1
        // when none is stored), opens SplashActivity.
        val lastLoginFlag = AppUtils.getPreference(
            pubChangePasswordActivity,
            AppConstants.PREF_LAST_LOGIN_FLAG,
            false
        ) as Boolean
        val i: Intent
        if (!lastLoginFlag && AppUtils.getPreference(
                pubChangePasswordActivity,
                AppConstants.PREF_LAUNCH_MODE,
                1
            ) as Int == AppConstants.LAUNCH_MODE_WELCOME
        ) {
            i = Intent(pubChangePasswordActivity, WelcomeActivity::class.java)
        } else {
            i = Intent(pubChangePasswordActivity, SplashActivity::class.java)
        }
        // Records whether this build's base id is the primary or secondary one, so the restarted
        // app can read it from preferences.
        if (BuildConfig.BASE_ID == AppConstants.BASE_ID_PRIMARY || BuildConfig.BASE_ID == AppConstants.BASE_ID_SECONDARY) {
            AppUtils.savePreference(
                pubChangePasswordActivity,
                AppConstants.PREF_BASE_ID_FLAG,
                true
            )
        } else {
            AppUtils.savePreference(
                pubChangePasswordActivity,
                AppConstants.PREF_BASE_ID_FLAG,
                false
            )
        }
        // Locale, notifications and the local database are reset before the next screen starts, so
        // nothing from the signed-out session stays on the device.
        AppUtils.setCurrentLocale(pubChangePasswordActivity)
        AppUtils.cancelAllNotifications(pubChangePasswordActivity)
        AppUtils.clearDatabase(pubChangePasswordActivity)
        // Clearing the task removes every activity behind this one, so back from the restarted app
        // cannot reach signed-in screens.
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        AppUtils.startActivityWithIntent(i, pubChangePasswordActivity)
        finish()
    }

    /**
     * Does nothing while forced; otherwise the screen closes with the slide-out animation rather
     * than the default back behaviour.
     */
    override fun onBackPressed() {
        if (!isForced) {
            AppUtils.finishWithSlideOut(this)
        }
    }

    /**
     * The home button goes through onBackPressed only when not forced. The returned value is the
     * forced flag itself, not the result of the super call.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> if (!isForced) {
                onBackPressed()
                super.onOptionsItemSelected(item)
            }
        }
        return isForced
    }

    /**
     * Parses the string as HTML and returns only its visible text; for example "<b>Wrong</b>
     * password" becomes "Wrong password".
     */
    fun stripHtml(s: String?): String? {
        return Jsoup.parse(s).text()
    }
}
