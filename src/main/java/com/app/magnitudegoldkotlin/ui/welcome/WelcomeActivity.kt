/*
 * Runs a welcome screen that, based on a stored login mode, offers a credentials path (secondary
 * button) and/or an Azure AD path (primary button). The credentials path wipes local data and
 * opens LoginActivity. The Azure path depends on onCreate having built an ADAL
 * AuthenticationContext and a WelcomeAuthHandler; the primary button empties the token cache and
 * posts startMessage to that handler, and onActivityResult hands browser-flow results back to
 * ADAL's pending request. callMicroApi fetches the signed-in profile, handleMicrosoftLogin turns
 * its principal name into userEmail for loginWithUserEmail, and handleLoginResponse stores the
 * server's data and opens HomeScreenActivity on success.
 */
package com.app.magnitudegoldkotlin.ui.welcome

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.databinding.AppConfig
import app.databinding2.GuidelineBinding
import app.form.ActivityDao
import app.form.FormQuestionLoader
import app.form.OfflineCaptureDao
import app.form.ThemeDao
import app.form.UserInfoDao
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.login.LoginViewModel
import app.login.MicroSoftLoginCallback
import app.welcome.auth.WelcomeAuthHandler
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.talvatec.data.LoginRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.MicroSoftLogin
import com.talvatec.hulamin.R
import com.microsoft.aad.adal.ADALError
import com.microsoft.aad.adal.AcquireTokenRequest
import com.microsoft.aad.adal.Logger
import com.microsoft.aad.adal.AuthenticationContext
import com.microsoft.aad.adal.AuthenticationContext.AuthenticationRequestState
import com.microsoft.aad.adal.AuthenticationResult
import org.json.JSONException
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

class WelcomeActivity : BaseActivity<GuidelineBinding>(), View.OnClickListener {
  /**
   * Assigned to this in onCreate; the companion helpers reach dialogs, preferences and finish()
   * through it, so reading it before onCreate throws UninitializedPropertyAccessException.
   */
  lateinit var thisActivity: WelcomeActivity
    /**
     * Read in onCreate from PREF_LOGIN_MODE (default 1); decides which button is hidden and
     * whether Azure setup runs at all.
     */
    private var loginMode: Int = 0

    /**
     * Obtained in onCreate; callMicroApi and loginWithUserEmail both route their requests through
     * it.
     */
    private var viewModel: LoginViewModel? = null

    /**
     * Created only when the login mode is not credentials-only; otherwise it stays null and both
     * onActivityResult and the primary button skip their ADAL work.
     */
    var authContext: AuthenticationContext? = null
    var mAuthResult: AuthenticationResult? = null

    /**
     * Null in credentials-only mode, so the primary button's sendEmptyMessage does nothing there.
     */
    var handler: Handler? = null
    private val authorityUrl = "https://login.microsoftonline.com/common"
    val graphUrl = "https://graph.microsoft.com/"
    /**
     * Message code the primary button posts to WelcomeAuthHandler; how it is handled lives in that
     * class.
     */
    val startMessage = 1
    val secondMessage = 2
    /**
     * Replaced in onCreate by the stored preference (empty string if absent) whenever the mode is
     * not credentials-only; redirectUri is handled the same way.
     */
    var clientId = "YOUR_AZURE_CLIENT_ID"
    var redirectUri = "com.example.app://oauth/redirect"
    var loginInProgress: AtomicBoolean = AtomicBoolean()
    /**
     * Used as the tag for every debug line written by showAuthError.
     */
    val loginTitle = "Microsoft Login"
    /**
     * Filled from the profile's user principal name in handleMicrosoftLogin; loginWithUserEmail
     * requires it to be non-null.
     */
    private var userEmail: String? = ""

    override fun onActivityResult(
      requestCode: Int,
      resultCode: Int,
      intent: Intent?
    ) {
      super.onActivityResult(requestCode, resultCode, intent)

      val authContext = this.authContext
      // Only request code 1001 is treated as the ADAL browser flow; any other code, or a missing
      // authContext, gets just the super call.
      if (authContext != null && requestCode == 1001) {
        if (intent == null) {
          Logger.e(
            "AuthenticationContext:onActivityResult",
            "onActivityResult BROWSER_FLOW data is null.",
            "",
            ADALError.ON_ACTIVITY_RESULT_INTENT_NULL
          )
        } else {
          // A result intent without extras makes the !! throw; the request id read here is the key
          // into ADAL's static pendingRequests map.
          val returnedRequestId = intent.extras!!.getInt("com.microsoft.aad.adal:RequestId")

          // Look up the pending request by its id
          val authRequest: AuthenticationRequestState?
          synchronized(AuthenticationContext.pendingRequests) { authRequest = AuthenticationContext.pendingRequests.get(returnedRequestId) }
          // The map is shared static state of AuthenticationContext, so it is read under its own
          // lock; a miss falls to the logging branch below and nothing else happens.
          if (authRequest != null) {
            // A fresh AcquireTokenRequest is rebuilt around the stored request so ADAL can finish
            // that pending token acquisition with this result.
            val flow = AcquireTokenRequest(
              authContext.context,
              authContext,
              authRequest.request
            )
            flow.onActivityResult(requestCode, resultCode, intent)
          } else {
            Logger.e(
              "AuthenticationContext:onActivityResult",
              "onActivityResult did not find the waiting request. requestId:" + returnedRequestId,
              null,
              ADALError.ON_ACTIVITY_RESULT_INTENT_NULL
            )
          }
        }
      }
    }

    override fun onBackPressed() {
        // The default back handling is replaced: the slide-out helper runs first, then finish()
        // closes the screen.
        AppUtils.finishWithSlideOut(this)
        finish()
    }

    override fun onClick(view: View) {
        if (view === binding.secondaryButton) {
            try {
                // Downloaded and app files are wiped only while no offline captures are stored, so
                // unsent captures survive; a JSONException from the check skips the wipe but the
                // flow still continues.
                if (!OfflineCaptureDao.hasCaptures()) {
                    AppUtils.clearDownloadFolder(thisActivity)
                    AppUtils.clearAppFiles(thisActivity)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            // Unlike the file wipe, the database is cleared unconditionally before LoginActivity
            // opens.
            AppUtils.createFolderWithNomedia(thisActivity)
            AppUtils.clearDatabase(thisActivity)
            AppUtils.openActivity(thisActivity, LoginActivity::class.java)
            finish()
        } else if (view === binding.primaryButton) {
            // Copied to a local val so the nullable mutable property can be smart-cast.
            val authContext = authContext
            if (authContext != null) {
                // Empties the ADAL token cache before the handler starts sign-in.
                authContext.cache?.removeAll()
            }
            handler?.sendEmptyMessage(startMessage)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any binding access below.
        initBinding(R.layout.activity_welcome_new)
        thisActivity = this
        AppUtils.logItemSelected(this, "Intro Screen")

        AppUtils.applyThemeBackground(this, binding.mainbg, false)

        AppUtils.applyThemeLogo(this, binding.logologin)

        // The `as Int` cast throws ClassCastException if the stored preference is not an Int.
        loginMode = AppUtils.getPreference(
            thisActivity!!,
            AppConstants.PREF_LOGIN_MODE, 1
        ) as Int

        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)

        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)

        // Message text depends on the build variant; the two "no welcome" variants hide the
        // message, and every other variant keeps the layout's default.
        if (AppConfig.appVariant == AppConstants.VARIANT_MAGNITUDE || AppConfig.appVariant == AppConstants.VARIANT_HULAMIN || AppConfig.appVariant == AppConstants.VARIANT_HULAMIN_ALT) {
            if (AppConfig.appVariant == AppConstants.VARIANT_MAGNITUDE) {
                binding.messageView.text = getString(R.string.welcome_magnituderealtime)
            } else {
                binding.messageView.text = getString(R.string.welcome_hulaminrealtime)
            }
        } else if (AppConfig.appVariant == AppConstants.VARIANT_NO_WELCOME) {
            binding.messageView.visibility = View.GONE
        } else if (AppConfig.appVariant == AppConstants.VARIANT_NO_WELCOME_ALT) {
            binding.messageView.visibility = View.GONE
        }

        // Credentials-only hides the Azure button and Azure-only hides the credentials button; any
        // other mode shows both.
        if (loginMode == AppConstants.LOGIN_MODE_CREDENTIALS) {
            binding.primaryButton.visibility = View.GONE
        } else if (loginMode == AppConstants.LOGIN_MODE_AZURE) {
            binding.secondaryButton.visibility = View.GONE
        }

        if (loginMode != AppConstants.LOGIN_MODE_CREDENTIALS) {
            clientId = AppUtils.getPreference(thisActivity, AppConstants.PREF_AZURE_CLIENT_ID, "").toString()
            redirectUri =
                AppUtils.getPreference(thisActivity, AppConstants.PREF_AZURE_REDIRECT_URI, "").toString()

            // Create Authentication Context with AAD (common) authority
            authContext = AuthenticationContext(applicationContext, authorityUrl, false)

            // The handler runs on the main looper, so its message handling can touch the UI.
            val mainLooper = Looper.getMainLooper()
            handler = WelcomeAuthHandler(this, mainLooper)

            // Route the authentication library's log output to showAuthError
            val logger = Logger.getInstance()
            // While this activity is still reachable, each log entry from the library is routed
            // to showAuthError, which only writes a debug line.
            val activityRef = WeakReference(this)
            // The lambda holds only a weak reference because the Logger singleton outlives this
            // activity; once the activity is collected, entries are silently dropped.
            val externalLogger = Logger.ILogger { strTag, strErrorCode, strErrorMessage, bIsExpectedError, exception ->
                val activity = activityRef.get() ?: return@ILogger
                activity.showAuthError(
                    activity,
                    strTag,
                    strErrorCode,
                    strErrorMessage,
                    bIsExpectedError,
                    exception
                )
            }
            // The external logger is replaced while holding the lock on logger.
            synchronized(logger) {
                logger.setExternalLogger(externalLogger)
            }
        }
    }

    private fun showAuthError(
      welcomeActivity: WelcomeActivity,
      strTag: String?,
      strErrorCode: String?,
      strErrorMessage: String?,
      bIsExpectedError: Logger.LogLevel?,
      exception: ADALError?
    ) {

      // Only the error code and message are written; the tag, log level and exception are ignored.
      AppUtils.logDebug(welcomeActivity.loginTitle, "$strErrorCode $strErrorMessage")
    }

    companion object {
        @JvmStatic
        fun callMicroApi(
          welcomeActivity: WelcomeActivity,
          headers: HashMap<String, String>
        ) {
            // The activity's viewModel must already be set (onCreate), or this stays null and the
            // !! below throws.
            var microSoftLoginResult: MutableLiveData<MicroSoftLogin>? = null
            welcomeActivity.viewModel?.let { loginViewModel ->
                val liveData = MutableLiveData<MicroSoftLogin>()
                val api = ApiClient.instance
                // A null client or service leaves the call un-enqueued, so the observer registered
                // below never receives a value.
                val apiService = api?.webServiceApi
                val call = apiService?.getMicroSoftAuth(headers)
                // The callback receives the same LiveData that is stored on the view model and
                // observed below, tying the network result to this screen.
                call?.enqueue(MicroSoftLoginCallback(liveData))
                loginViewModel.microsoftLoginResult = liveData
                microSoftLoginResult = liveData
            }
            // Observed against the activity's lifecycle, so each delivered profile reaches
            // handleMicrosoftLogin only while the activity is active.
            microSoftLoginResult!!.observe(welcomeActivity, { microSoftLogin: MicroSoftLogin? ->
                handleMicrosoftLogin(
                    welcomeActivity,
                    microSoftLogin
                )
            })
        }

        private fun handleMicrosoftLogin(
          welcomeActivity: WelcomeActivity,
          microSoftLogin: MicroSoftLogin?
        ) {
            // The shared LoadingDialogManager is created on first use so the dismiss call always
            // has an instance.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(welcomeActivity.thisActivity)
            // A null profile only dismisses the dialog, with no message to the user.
            if (microSoftLogin != null) {
                try {
                    welcomeActivity.userEmail = microSoftLogin.userPrincipalName
                    // A null or empty principal name shows a toast instead of starting the login.
                    if (!TextUtils.isEmpty(welcomeActivity.userEmail)) {
                        welcomeActivity.loginWithUserEmail()
                    } else {
                        AppUtils.showToast2(
                            welcomeActivity.thisActivity,
                            "Unable to get user email, Try again."
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }

        private fun handleLoginResponse(welcomeActivity: WelcomeActivity, mainModel: MainModel) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(welcomeActivity.thisActivity)
            // errorCode must be non-null here or the !! throws; status and errorText are turned
            // into strings by concatenation.
            AppUtils.showErrorIfMatch(
                welcomeActivity.thisActivity,
                "" + mainModel.status,
                mainModel.errorCode!!,
                "" + mainModel.errorText
            )
            // This check and the user-info check below run regardless of status, so a successful
            // response can show these dialogs and still navigate home.
            if (mainModel.userActivity == null ||
                mainModel.userActivity!!.isEmpty()
            ) {
                val strTitle = welcomeActivity.resources.getString(R.string.app_name)
                val strMessage = welcomeActivity.getString(R.string.msg_no_activity)
                AppUtils.showMessageDialog(
                    welcomeActivity.thisActivity,
                    strTitle,
                    strMessage,
                    false,
                    AppConstants.MESSAGE_DIALOG_DEFAULT,
                    null
                )
            }

            if (mainModel.userInfoAzure == null) {
                val strTitle = welcomeActivity.resources.getString(R.string.app_name)
                val strMessage = welcomeActivity.getString(R.string.msg_user_info_notavailable)
                AppUtils.showMessageDialog(
                    welcomeActivity.thisActivity,
                    strTitle,
                    strMessage,
                    false,
                    AppConstants.MESSAGE_DIALOG_DEFAULT,
                    null
                )
            }

            // Case-sensitive exact match; any other status, including null, takes the error
            // branch.
            if (mainModel.status == "Success") {
                // Save and cache server date to preference
                if (mainModel.ServerDate != null) {
                    AppUtils.savePreference(
                        welcomeActivity.thisActivity,
                        AppConstants.PREF_SERVER_DATE,
                        mainModel.ServerDate!!
                    )
                }

                // Save and cache user info to database
                if (mainModel.userInfoAzure != null) {
                    //Now Save auto save flag
                  if (mainModel.userInfoAzure != null) {
                    mainModel.userInfoAzure?.isAutoSave?.let {
                      AppUtils.savePreference(
                        welcomeActivity.thisActivity,
                        AppConstants.PREF_AUTO_SAVE, it
                      )
                    }
                  }

                    // Clear existing data
                    TalvaTecApp.database?.delete("UserInfo", null, null)
                    // The UserInfo table was emptied just above so only this user's row remains;
                    // the response's password is copied onto it before insert.
                    mainModel.userInfoAzure?.password = mainModel.password;
                    UserInfoDao.insertUserInfo(mainModel.userInfoAzure!!)
                }

                //Save activities
                if (mainModel.userActivity != null && mainModel.userActivity!!.isNotEmpty()) {
                  // Activities are saved only when the list is non-empty.
                  ActivityDao.saveActivities(mainModel.userActivity, AppConstants.ACTIVITY_SAVE_TYPE)
                }

                // Clear existing data
                TalvaTecApp.database?.delete("Theme", null, null)
                //Save theme
                if (mainModel.userTheme != null && mainModel.userTheme!!.isNotEmpty()) {
                  // The Theme table was already cleared above, so a null or empty userTheme leaves
                  // no themes stored.
                  ThemeDao.insertThemes((mainModel.userTheme)!!)
                }

                //Save contact us from server
                if (mainModel.contactForm != null && mainModel.contactForm!!.isNotEmpty()) {
                  // Contact questions are inserted only when the server sent some.
                  FormQuestionLoader.insertContactQuestions((mainModel.contactForm)!!,0,AppConstants.CONTACT_FORM_TYPE)
                }

                //Finally redirect the user to home screen.
                AppUtils.savePreference(welcomeActivity.thisActivity,
                  AppConstants.PREF_LOGGED_IN,true)
                // Both login flags are set before navigating, so they are already stored when
                // HomeScreenActivity opens.
                AppUtils.savePreference(welcomeActivity.thisActivity,
                  AppConstants.PREF_AZURE_LOGGED_IN,true)

              if (mainModel.userInfoAzure != null) {
                mainModel.userInfoAzure?.isAutoSave?.let {
                  AppUtils.savePreference(
                    welcomeActivity.thisActivity,
                    AppConstants.PREF_AUTO_SAVE, it
                  )
                }
              }

                // Home opens and this welcome screen is finished, so back does not return to it.
                AppUtils.openActivity(welcomeActivity.thisActivity, HomeScreenActivity::class.java)
                welcomeActivity.thisActivity.finish()
            } else {
                val strTitle = welcomeActivity.resources.getString(R.string.app_name)
                // Concatenation turns a null errorText into the text "null" in the dialog.
                val strMessage = "" + mainModel.errorText
                AppUtils.showMessageDialog(
                    welcomeActivity.thisActivity,
                    strTitle,
                    strMessage,
                    false,
                    AppConstants.MESSAGE_DIALOG_DEFAULT,
                    null
                )
            }
        }
    }

  /**
   * Requires userEmail to be non-null (the !! below); handleMicrosoftLogin calls this only after
   * checking it is not empty.
   */
  fun loginWithUserEmail() {
    if (AppUtils.isNetworkAvailable(thisActivity)) {
      if (LoadingDialogManager.instance == null) {
        LoadingDialogManager.instance = LoadingDialogManager()
      }
      // The loading dialog shown here is dismissed in handleLoginResponse.
      LoadingDialogManager.instance?.showDialog(thisActivity, "")
      val loginRequestModel = LoginRequestModel()
      loginRequestModel.strUserName = userEmail!!
      // The empty password plus azureFlag marks this as an Azure-identity login rather than a
      // credentials login.
      loginRequestModel.strPassword = ""
      loginRequestModel.strResolution = AppUtils.getDensityBucket(thisActivity)
      loginRequestModel.azureFlag = true

      // Each call observes whatever LiveData login returns; a null result makes the !! throw
      // before handleLoginResponse runs.
      viewModel?.login(loginRequestModel)?.observe(
        this@WelcomeActivity,
      ) { loginResult: MainModel? ->
        handleLoginResponse(
          this@WelcomeActivity,
          loginResult!!
        )
      }
    } else {
      // Without a network no request is sent and no loading dialog is shown; only this message
      // appears.
      AppUtils.showMessageDialog(
        thisActivity,
        resources.getString(R.string.app_name),
        resources.getString(R.string.msg_internet_unavailable_msg),
        false,
        AppConstants.MESSAGE_DIALOG_DEFAULT,
        null
      )
    }
  }
}
