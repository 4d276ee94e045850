/*
 * Runs the launch screen: it resets launch flags, fetches server settings when online and stores
 * the first settings entry's terms and sign-in values. It then checks storage and wake-lock
 * permissions before routing to the home or welcome screen. onCreate calls fetchSettings, whose
 * LiveData observer runs onSettingsLoaded, which starts the permission check; offline launches go
 * to the permission check directly. Routing goes through navigateAfterSplash, posted with a
 * two-second delay on splashHandler when the permissions are already held or all granted, and
 * called at once after an ordinary denial. onDestroy clears splashHandler so a pending route
 * cannot fire after the screen is gone.
 */
package com.app.magnitudegoldkotlin.ui.splace

import android.Manifest
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding.AppConfig
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.SingleLayoutBinding
import app.login.LoginViewModel
import app.login.MainListCallbackC
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.welcome.WelcomeActivity
import com.talvatec.data.MainModel
import com.talvatec.hulamin.R
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.AppSettingsDialog

class SplashActivity : AppCompatActivity(), EasyPermissions.PermissionCallbacks {
    val TAG = "SplashActivity"
    /**
     * Set in onCreate before any other method reads it; getThisActivity returns it, so calling
     * that earlier throws because the property is uninitialized.
     */
    private lateinit var thisActivity: SplashActivity
    private lateinit var mBinding: SingleLayoutBinding
    private var splashViewModel: LoginViewModel? = null
    /**
     * Main-looper handler that carries the delayed navigation; onDestroy drops its pending posts.
     */
    private val splashHandler = Handler(Looper.getMainLooper())

    companion object {
        // Runs on the main thread from the settings observer. It starts the permission check
        // first, but any navigation that follows runs later on the same thread, so the preference
        // writes below finish before routing.
        fun onSettingsLoaded(activity: SplashActivity, mainModel: MainModel?) {
            activity.checkPermissions()
            if (AppUtils.showErrorIfMatch(activity.getThisActivity(), mainModel?.status, mainModel?.errorCode!!, mainModel?.errorText.toString())) {
                // The dialog manager is a lazily created shared instance; creating it here lets
                // dismissDialog run even when no manager existed yet.
                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance?.dismissDialog(activity.getThisActivity())
            }
            // Only the first settings entry is read; a null or empty list leaves the stored values
            // unchanged.
            if (mainModel!!.settings != null && mainModel.settings!!.isNotEmpty()) {
                if (mainModel.settings!![0].termsAndCondition != null)
                    // commit writes the terms synchronously, before this method goes on.
                    activity.getThisActivity().getSharedPreferences(AppConstants.PREFERENCE_NAME, Context.MODE_PRIVATE).edit().run {
                        putString(AppConstants.KEY_TERMS_AND_CONDITION, mainModel.settings!![0].termsAndCondition); commit()
                    }
                AppUtils.savePreference(activity.getThisActivity(), AppConstants.PREF_LOGIN_MODE, mainModel.settings!![0].azureflag)
                if (mainModel.settings!![0].azureClientId != null)
                    AppUtils.savePreference(activity.getThisActivity(), AppConstants.KEY_AZURE_CLIENT_ID, mainModel.settings!![0].azureClientId!!)
                if (mainModel.settings!![0].azureRedirectURL != null)
                    AppUtils.savePreference(activity.getThisActivity(), AppConstants.KEY_AZURE_REDIRECT_URL, mainModel.settings!![0].azureRedirectURL!!)
            }

        }

        fun navigateAfterSplash(activity: SplashActivity) {
            // Defaults to false, so a missing flag routes to the welcome screen.
            if (AppUtils.getPreference(activity.getThisActivity(), AppConstants.KEY_IS_LOGGED_IN, false) as Boolean) {
                AppUtils.openActivity(activity.getThisActivity(), HomeScreenActivity::class.java)
            } else {
                AppUtils.openActivity(activity, WelcomeActivity::class.java)
            }
            // Finishing removes the splash from the back stack, so Back does not return to it.
            activity.finish()
        }
    }

    //Check For Permissions
    fun checkPermissions() {
        // All three must be held to skip the request; request code 8 is the value both permission
        // callbacks check for.
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(this, *perms)) {// Already have permissions
            // The 2000 ms delay keeps the splash visible for two seconds before routing.
            splashHandler.postDelayed({
                navigateAfterSplash(this)
            }, 2000)
        } else {// Do not have permissions, request them now.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permission_rationale), 8, *perms)
        }
    }

    fun getThisActivity(): SplashActivity {
        return thisActivity
    }

    fun fetchSettings() {
        if (AppUtils.isNetworkAvailable(getThisActivity())) {
            val viewModel = splashViewModel
            if (viewModel != null) {
                val settingsData = MutableLiveData<MainModel>()
                // The callback fills settingsData when the response arrives; the observer below
                // then calls onSettingsLoaded.
                ApiClient.instance?.api?.getSettings()?.enqueue(MainListCallbackC(settingsData))
                viewModel.settingsLiveData = settingsData
                settingsData.observe(this, Observer { onSettingsLoaded(this, it) })
            }
        } else {
            checkPermissions()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forward results to the permission callbacks
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * PermissionCallback methods
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Acts only when all three permissions were granted for request 8; after a partial grant
        // nothing is posted here.
        if (requestCode == 8 && perms.size == 3) {
            AppUtils.logDebug(TAG, "onPermissionsGranted:$requestCode:${perms.size}")
            splashHandler.postDelayed({ navigateAfterSplash(this) }, 2000)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // A permanently denied permission opens the app-settings dialog instead, and this path
        // does not navigate.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this)
                .setRationale(getString(pub.devrel.easypermissions.R.string.rationale_ask_again))
                .setTitle(getString(pub.devrel.easypermissions.R.string.title_settings_dialog))
                .setPositiveButton(getString(android.R.string.ok))
                .setNegativeButton(getString(android.R.string.cancel))
                .setRequestCode(16061)
                .build().show()
        } else if (requestCode == 8 && perms.size > 0) {
            // An ordinary denial still lets the user in, without the two-second delay.
            navigateAfterSplash(this)
        }
    }

    override fun onDestroy() {
        // Dropping pending posts stops a delayed navigateAfterSplash from opening a screen and
        // finishing after this activity is destroyed.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen)
        thisActivity = this
        splashViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // These three launch flags are written again on every start of this screen.
        AppUtils.savePreference(getThisActivity(), AppConstants.KEY_CLEARED_ON_LAUNCH, false)
        AppUtils.savePreference(getThisActivity(), AppConstants.KEY_ENABLED_ON_LAUNCH, true)
        AppUtils.savePreference(getThisActivity(), AppConstants.KEY_SET_ON_LAUNCH, true)
        // Records whether the configured setting model is one of the two known constants.
        if (AppConfig.settingModel == AppConstants.SETTING_MODEL_FIRST || AppConfig.settingModel == AppConstants.SETTING_MODEL_SECOND) {
            AppUtils.savePreference(getThisActivity(), AppConstants.KEY_IS_SETTING_MODEL_MATCHED, true)
        } else AppUtils.savePreference(getThisActivity(), AppConstants.KEY_IS_SETTING_MODEL_MATCHED, false)
        AppUtils.applyThemeBackground(this, mBinding.splashscreen, true)
        AppUtils.setCurrentLocale(getThisActivity())
        // Settings are requested last, after the theme and locale are applied.
        fetchSettings()
    }
}
