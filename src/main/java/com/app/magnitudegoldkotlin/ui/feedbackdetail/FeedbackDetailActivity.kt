/*
 * Shows one feedback report in detail, keeps a rough device position, and offers per-row actions
 * that call the web service and patch the on-screen rows. onCreate reads the row passed in as
 * JSON, its list position and the mode flags from the intent. Each onResume calls resetComposer,
 * which fetches the report and builds the out-form and in-form adapters, the contact list and the
 * action panel. The bottom sheet from showOptionsMenu and the status callbacks then change rows in
 * adapterOutForm or adapterInForm and mirror the change into outFormObject. onBackPressed returns
 * outFormObject to the caller, unless the screen was opened from an alert.
 */
package com.app.magnitudegoldkotlin.ui.feedbackdetail

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.form.ActivityDao
import app.form.HeaderDao
import app.form.ModuleDao
import app.form.Analytics
import app.form.StatusListDao
import app.form.UserInfoDao
import app.databinding2.AppBarBinding
import app.databinding2.BottomSheetBindingBase
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.feedback.detail.AppBarOffsetListener
import app.feedback.detail.CaptureResendCallback
import app.feedback.detail.FeedbackDeleteCallback
import app.feedback.detail.FeedbackDetailViewModel
import app.feedback.detail.FlagSelectCallback
import app.feedback.detail.OutDataAdapter
import app.feedback.detail.OutFormAdapter
import app.feedback.detail.QuestionAdapter
import app.feedback.detail.ReadFormDataCallback
import app.feedback.detail.RemoveRecursionCallback
import app.feedback.detail.RemoveStatisticsCallback
import app.feedback.detail.ReportDetailsCallback
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.CommonActivity
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.analytics.AnalyticsDetailActivity
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.app.magnitudegoldkotlin.ui.map.MapDetailActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinActivity
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqFlag
import com.talvatec.data.ModelReqRemoveFromStatistics
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.StatusListModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.text.SimpleDateFormat
import java.util.Calendar
import app.feedback.list.AnswerStatus
import app.feedback.list.StatusImage
import app.feedback.list.StatusCounter
import app.feedback.list.StatusName
import app.feedback.list.StatusTime

/**
 * Implements the EasyPermissions callbacks for the location and camera requests and is the single
 * click listener for the contact views, the action panel and the back image. Nearly every web call
 * follows one pattern: show the shared loading dialog, create a fresh MutableLiveData, hand it to
 * a Retrofit callback, store it in viewModel.mainModelLiveData, then observe it with this activity
 * as lifecycle owner so updates stop after destruction.
 */
class FeedbackDetailActivity : BaseActivity<AppBarBinding>(), EasyPermissions.PermissionCallbacks,
    View.OnClickListener {
    /**
     * Rebuilds the client, the request and the callback each time it runs, which happens in
     * onCreate, after a location grant and from checkGpsAndLocate. onResume registers the callback
     * that is current at that moment and onPause removes it, so the callback stored in the field
     * is the one that must be removed.
     */
    fun initLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(thisActivity)
        locationRequest = LocationRequest()
        // LocationRequest intervals are in milliseconds, so both the normal and the fastest
        // interval are 50 seconds. Combined with the displacement below, an update needs both the
        // time and a move of at least 170 metres.
        locationRequest.interval = 50000
        locationRequest.fastestInterval = 50000
        locationRequest.smallestDisplacement = 170f // 170 m = 0.1 mile
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                if (!locationResult.locations.isNullOrEmpty()) {
                    //The last location in the list is the newest
                    val location = locationResult.lastLocation
                    // lastLocation can be null even when the list is not empty, so the coordinates
                    // are copied only for a real fix. Until the first fix they stay at 0.0.
                    if (location != null) {
                        Log.e("------Location-----", location.toString())
                        currentlatitude = location.latitude
                        currentlongitude = location.longitude
                    }
                }
            }
        }
    }

    /**
     * Set to this in onCreate. Every call below that passes thisActivity therefore needs onCreate
     * to have run first.
     */
    lateinit var thisActivity: FeedbackDetailActivity
    lateinit var mBinding: AppBarBinding
    /**
     * True when the intent carries EXTRA_IS_ALERT_VIEW set to true. It makes back navigation open
     * the home screen instead of returning a result. It also makes resetComposer and the action
     * panel take the report id and archive flag from the intent instead of outFormObject.
     */
    private var isAlertView = false
    /**
     * Created in onCreate and later used only to hold the most recent request's LiveData. Each
     * request overwrites mainModelLiveData, so the field points only at the last call started.
     */
    var viewModel: FeedbackDetailViewModel? = null
    /**
     * Read from stored preferences in onCreate and sent with most web service calls on this
     * screen. userName and password travel as plain parameters or request fields.
     */
    var userName = ""
    var password = ""
    var appUserId = 0
    /**
     * Comes from the EXTRA_ACTIVITY_ID extra, or else from the stored preference of the same key.
     * It selects the capture module, the activity type for flagging and the extras given to the
     * chat and read-history screens.
     */
    private var activityId: Int = 0
    private var currentlatitude = 0.0
    private var currentlongitude = 0.0
    /**
     * Both adapters are lateinit and are assigned only when a details response has OutData or
     * InData rows. Any path that touches one of them, such as onActivityResult, the status
     * callbacks and the sheet actions, needs resetComposer to have bound it first.
     */
    lateinit var adapterOutForm: OutFormAdapter
    lateinit var adapterInForm: OutDataAdapter
    lateinit var mFusedLocationClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    /**
     * The row's position in the caller's list. It is passed through to the action chat and
     * returned unchanged by onBackPressed, so the caller can replace that row.
     */
    private var clicked_pos = 0
    private var outFormPosition = 0
    private var isOutForm = false
    /**
     * Set after an in-form delete that could not be removed from outFormObject.INForm. It is sent
     * back as IS_INFORM_DELETE so the caller knows its copy is out of date.
     */
    private var isInFormDeleted = false
    private var establishmentName = ""
    /**
     * Holds the first out row of the latest details response. The action chat result also writes
     * its returned status into it before it is put back into the out adapter.
     */
    private var currentOutData = OutDataModel()
    /**
     * Parsed from the EXTRA_OUT_DATA_JSON extra. If that extra is absent it stays an empty
     * OutDataModel, so isOut is false and reportId is whatever that model defaults to. Flag,
     * status, statistics and in-form delete results are copied into it because it is what
     * onBackPressed serialises back.
     */
    private var outFormObject = OutDataModel()

    /** What the row adapters reach on this screen. */
    val hostActivity: FeedbackDetailActivity get() = this
    /**
     * Returns currentOutData, so its contents depend on whether the last details response or the
     * last action chat result wrote it most recently.
     */
    val statusInfo: OutDataModel get() = currentOutData
    val isOutEnabled: Boolean get() = isOutForm
    val latitude: Double get() = currentlatitude
    val longitude: Double get() = currentlongitude
    val toolbarTitle: String get() = establishmentName
    /**
     * Request code used only when starting the transfer screen from the bottom sheet.
     */
    private val formRequestCode = AppConstants.REQUEST_REFRESH

    fun currentContext(): Activity = this

    fun getDetailBinding(): AppBarBinding = mBinding

    /** The position is read again before a status is chosen, so the change carries it. */
    fun refreshData() {
        retrieveLastLocation()
    }

    /**
     * EasyPermissions reports only the granted permissions in perms. The camera opens only when
     * both requested permissions come back, and a grant of just one of them does nothing here. A
     * location grant rebuilds the location objects and checks that location services are switched
     * on.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == AppConstants.REQUEST_CAMERA_PERMISSION && perms.size == 2) {
            val intent = Intent(this, CameraActivity::class.java)
            startActivityForResult(intent, AppConstants.REQUEST_CAMERA)
        } else if (requestCode == AppConstants.REQUEST_LOCATION_PERMISSION) {
            initLocation()
            checkGpsAndLocate()
        }
    }

    /**
     * When location services are off, this shows an OK/Cancel message and opens the system
     * location settings when setupViews is given a non-null btnLeft. It never starts updates
     * itself; onResume requests them when both permissions are held.
     */
    fun checkGpsAndLocate() {
        if (!AppUtils.isLocationEnabled(thisActivity)) {
            AppUtils.showMessageDialog(
                thisActivity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_turn_on_gps),
                false,
                AppConstants.ALERT_TYPE_OK_CANCEL,
                object : OnQuestionViewsListener {
                    override fun setupViews(
                        view: View,
                        btnLeft: AppCompatTextView?,
                        btnRight: AppCompatTextView?
                    ) {
                        //Turn on gps
                        if (btnLeft != null) {
                            thisActivity.startActivityForResult(
                                Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                AppConstants.REQUEST_LOCATION_SETTINGS
                            )
                        }
                    }
                })
        } else {
            initLocation()
        }

    }

    /**
     * When any permission is marked "don't ask again", the system settings dialog is the only way
     * left to grant it. Otherwise retrieveLastLocation asks for both permissions again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            retrieveLastLocation()
        }
    }

    /**
     * Despite the name, it does not read a stored location. With both permissions it rebuilds the
     * location objects and runs the GPS check. Without them it requests both permissions, and the
     * answer comes back through onRequestPermissionsResult to onPermissionsGranted or
     * onPermissionsDenied.
     */
    fun retrieveLastLocation() {

        // Always check for permission (even if permission has already been granted)
        // since the user can revoke permissions at any time through Settings
        if (EasyPermissions.hasPermissions(
                thisActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            initLocation()
            checkGpsAndLocate()
        } else {
            val rationale = getString(R.string.permission_rationale)
            EasyPermissions.requestPermissions(
                this,
                rationale,
                AppConstants.REQUEST_LOCATION_PERMISSION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    fun toggleExpand(show: Boolean) {
        if (show) {
            mBinding.feedbackdetailRvInForm.visibility = View.VISIBLE
        } else {
            mBinding.feedbackdetailRvInForm.visibility = View.GONE
        }
    }

    /**
     * The out adapter gets both the OutData and the InData lists of the response. Turning off
     * nested scrolling stops the RecyclerView from handling nested scroll events itself, so
     * scrolling is passed to its parent.
     */
    fun bindOutFormList(mainModel: MainModel) {
        adapterOutForm = OutFormAdapter(thisActivity, mainModel.OutData, mainModel.InData)
        mBinding.feedbackdetailRvOutForm.adapter = adapterOutForm
        ViewCompat.setNestedScrollingEnabled(mBinding.feedbackdetailRvOutForm, false)
    }

    /**
     * The isOutForm parameter hides the field of the same name. resetComposer passes
     * currentOutData.IsGrayOut here, not the field's value.
     */
    fun bindInFormList(
        mainModel: MainModel,
        isOutForm: Boolean
    ) {
        adapterInForm = OutDataAdapter(thisActivity, mainModel.InData, isOutForm)
        mBinding.feedbackdetailRvInForm.adapter = adapterInForm
        ViewCompat.setNestedScrollingEnabled(mBinding.feedbackdetailRvInForm, false)
    }

    /**
     * The "No Action." placeholder is shown only when User is null or empty and Message is exactly
     * that text. Message must be non-null in that case because of the !!. The texts are written
     * afterwards in every case, and the panel stays clickable so onClick can open the action chat.
     */
    fun setActionDetails(mainModel: MainModel) {
        if (mainModel.User.isNullOrEmpty()) {
            if (mainModel.Message!! == "No Action.") {
                mBinding.feedbackdetailLayoutAction.txtNoAction.visibility = View.VISIBLE
                mBinding.feedbackdetailLayoutAction.txtActionDate.visibility = View.GONE
                mBinding.feedbackdetailLayoutAction.layoutActionDetail.visibility = View.GONE
            }
        }
        mBinding.feedbackdetailLayoutAction.txtActionUser.text = mainModel.User
        mBinding.feedbackdetailLayoutAction.txtActionMessage.text = mainModel.Message
        mBinding.feedbackdetailLayoutAction.txtActionDate.text = mainModel.Date
        mBinding.feedbackdetailLayoutAction.layoutAction.setOnClickListener(thisActivity)
    }

    /**
     * Only a successful REQUEST_ACTION_CHAT result with data is handled; every other result is
     * ignored. The returned status is written into currentOutData, and that object then replaces
     * the out adapter's row at the returned position, which defaults to 0.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_ACTION_CHAT && data != null) {
                data.getStringExtra(AppConstants.EXTRA_QUESTION_ID)
                val pos = data.getIntExtra(AppConstants.EXTRA_POSITION, 0)
                val mStatusImage = data.getStringExtra(AppConstants.EXTRA_STATUS_IMAGE)
                val mStatusTime = data.getStringExtra(AppConstants.EXTRA_STATUS_TIME)
                val mStatusId = data.getIntExtra(AppConstants.EXTRA_STATUS_ID, 0)
                val mStatusComment =
                    data.getStringExtra(AppConstants.EXTRA_STATUS_COMMENT)
                val mStatusName =
                    data.getStringExtra(AppConstants.EXTRA_STATUS_NAME)
                // Each returned chat status restarts the counter. Image, time and name are
                // overwritten only when the result carries non-empty values. statusId is always
                // overwritten, with 0 when absent, and answerStatus is always overwritten too. The
                // comment extra must be present because of the !!.
                currentOutData.statusCounter = "000:00:00"
                if (!mStatusImage.isNullOrEmpty()) {
                    currentOutData.statusImage = mStatusImage
                }
                if (!mStatusTime.isNullOrEmpty()) {
                    currentOutData.statusTime = mStatusTime
                }
                currentOutData.statusId = mStatusId
                currentOutData.answerStatus = mStatusComment!!
                if (!mStatusName.isNullOrEmpty()) {
                    currentOutData.statusName = mStatusName
                }
                adapterOutForm.mList[pos] = currentOutData
                adapterOutForm.notifyItemChanged(pos)
            }
        }
    }

    /**
     * In alert mode, PREF_IS_FROM_ALERT is saved, home is opened and this screen finishes without
     * a result. Otherwise RESULT_OK carries the updated outFormObject as JSON, both positions
     * received in onCreate and the in-form delete flag.
     */
    override fun onBackPressed() {
        if (isAlertView) {
            AppUtils.savePreference(this, AppConstants.PREF_IS_FROM_ALERT, true)
            AppUtils.openActivity(
                this,
                HomeScreenActivity::class.java
            )
            finish()
        } else {
            val data = Intent()
            data.putExtra(AppConstants.EXTRA_OUT_DATA_JSON, Gson().toJson(outFormObject))
            data.putExtra(AppConstants.EXTRA_POSITION, clicked_pos)
            data.putExtra("OutFormPosition", outFormPosition)
            data.putExtra("IS_INFORM_DELETE", isInFormDeleted)
            thisActivity.setResult(RESULT_OK, data)
            AppUtils.finishWithSlideOut(
                thisActivity
            )
        }
    }

    /**
     * The mobile text and the call icon both open the contact dialog with the shown number, and
     * the email text and icon both send to the shown address. The action panel needs a network
     * connection. Its report id and archive flag come from the intent in alert mode and from
     * outFormObject otherwise. It starts the chat for a result that onActivityResult handles.
     */
    override fun onClick(view: View?) {
        if (view == mBinding.feedbackdetailTxtMobile) {
            AppUtils.showContactDialog(
                thisActivity,
                mBinding.feedbackdetailTxtMobile.text.toString()
            )
        } else if (view == mBinding.feedbackdetailTxtEmail) {
            AppUtils.sendEmail(thisActivity, mBinding.feedbackdetailTxtEmail.text.toString())
        } else if (view == mBinding.feedbackdetailImgCall) {
            AppUtils.showContactDialog(
                thisActivity,
                mBinding.feedbackdetailTxtMobile.text.toString()
            )
        } else if (view == mBinding.feedbackdetailImgEmail) {
            AppUtils.sendEmail(thisActivity, mBinding.feedbackdetailTxtEmail.text.toString())
        } else if (view == mBinding.feedbackdetailLayoutAction.layoutAction) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_notaccessActionListwithoutinternat),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return
            }
            // In list mode the archive flag sent to the chat is outFormObject.isOut, the same
            // value that isOutForm holds.
            var mIsArchive = false
            var mReportId = 0
            if (isAlertView) {
                mIsArchive = this.intent.getBooleanExtra(AppConstants.EXTRA_ALERT_IS_ARCHIVE, false)
                mReportId = this.intent.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0)
            } else {
                mIsArchive = outFormObject.isOut
                mReportId = outFormObject.reportId
            }
            val intent = Intent(
                thisActivity,
                ActionChatListActivity::class.java
            )
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, mReportId)
            intent.putExtra(
                AppConstants.EXTRA_MODULE_ID,
                AppConstants.MODULE_FEEDBACK_ACTION
            )
            intent.putExtra(AppConstants.EXTRA_POSITION, clicked_pos)
            intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, activityId)
            intent.putExtra(AppConstants.EXTRA_IS_ARCHIVE, mIsArchive)
            startActivityForResult(intent, AppConstants.REQUEST_ACTION_CHAT)
            this.overridePendingTransition(
                R.anim.slide_in_from_bottom,
                R.anim.slide_out_to_top
            )
        } else if (view == mBinding.feedbackdetailImgBack) {
            onBackPressed()
        }
    }

    /**
     * The order here matters for later lifecycle calls. initLocation runs unconditionally after
     * retrieveLastLocation, so locationCallback exists before onResume or onPause use it, even
     * while a permission request is still pending. The intent extras are read last, and
     * resetComposer reads them later in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_feedback_detail)
        // Stores the same binding in the base class field as well as in mBinding.
        binding = mBinding
        thisActivity = this
        AppUtils.logItemSelected(thisActivity, "FeedbackDetail Screen")
        mBinding.feedbackdetailCollapsingToolbar.setCollapsedTitleTextAppearance(R.style.coll_feedbackdetail_title)
        mBinding.feedbackdetailCollapsingToolbar.setExpandedTitleTextAppearance(R.style.exp_feedbackdetail_title)
        mBinding.feedbackdetailAppBar.addOnOffsetChangedListener(AppBarOffsetListener(this))
        mFusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this); locationRequest = LocationRequest()
        viewModel =
            ViewModelProvider(this).get(FeedbackDetailViewModel::class.java)

        // Uses the configured header name for contact info when the local header table has one;
        // otherwise the default contact detail string is shown.
        if (HeaderDao.queryHeaderDisplayName(
                thisActivity,
                AppConstants.ListConfig.Contact_Info.value
            ).isNotEmpty()
        )
            HeaderDao.bindHeaderText(
                thisActivity,
                mBinding.feedbackdetailTxtContactInfo,
                AppConstants.ListConfig.Contact_Info.value
            )
        else mBinding.feedbackdetailTxtContactInfo.text = resources.getString(R.string.contactdetail_header)

        mBinding.feedbackdetailTxtEmail.setOnClickListener(this)
        mBinding.feedbackdetailTxtMobile.setOnClickListener(this)
        mBinding.feedbackdetailImgCall.setOnClickListener(this)
        mBinding.feedbackdetailImgEmail.setOnClickListener(this)
        mBinding.feedbackdetailImgBack.setOnClickListener(this)
        retrieveLastLocation()
        initLocation()
        userName = AppUtils.getUserName()
        password = AppUtils.getStoredPassword()
        appUserId = AppUtils.getUserId()
        // The preference fallback is cast with as Int, so it requires the stored value under
        // EXTRA_ACTIVITY_ID to be an Int.
        if (this.intent.hasExtra(AppConstants.EXTRA_ACTIVITY_ID))
            activityId = this.intent.getIntExtra(AppConstants.EXTRA_ACTIVITY_ID, 0)
        else activityId = AppUtils.getPreference(
            thisActivity, AppConstants.EXTRA_ACTIVITY_ID,
            0
        ) as Int
        if (this.intent.hasExtra(AppConstants.EXTRA_IS_ALERT_VIEW))
            isAlertView = this.intent.getBooleanExtra(AppConstants.EXTRA_IS_ALERT_VIEW, false)
        // The row is parsed with Gson into OutDataModel. isOutForm and both positions are set only
        // when the JSON extra exists, so without it they keep false and 0.
        if (this.intent.hasExtra(AppConstants.EXTRA_OUT_DATA_JSON)) {
            val json = Gson()
            outFormObject = json.fromJson(
                this.intent.getStringExtra(AppConstants.EXTRA_OUT_DATA_JSON),
                OutDataModel::class.java
            )
            clicked_pos = this.intent.getIntExtra(AppConstants.EXTRA_POSITION, 0)
            isOutForm = outFormObject.isOut
            outFormPosition = this.intent.getIntExtra("OutFormPosition", 0)
        }
    }

    //Pause the location update
    override fun onPause() {
        // Stops the updates registered in onResume so the callback no longer receives fixes after
        // onPause; it runs before the superclass call.
        this.mFusedLocationClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Passing the raw result to EasyPermissions is what makes it call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * Reloads the whole report and rebinds every section. It runs on each onResume and after an
     * in-form delete. Without a network connection it does nothing and shows no message. Report id
     * and archive flag come from the intent in alert mode and from outFormObject otherwise.
     */
    fun resetComposer() {
        if (AppUtils.isNetworkAvailable(thisActivity)) {
            loadingDialog().showLoading(thisActivity, "")
            var mIsArchive = false
            var mReportId = 0
            if (isAlertView) {
                mIsArchive = this.intent.getBooleanExtra(AppConstants.EXTRA_ALERT_IS_ARCHIVE, false)
                mReportId = this.intent.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0)
            } else {
                mIsArchive = outFormObject.isOut
                mReportId = outFormObject.reportId
            }
            val model = viewModel
            if (model != null) {
                val liveData = MutableLiveData<MainModel>()
                // If ApiClient.instance or webServiceAPI is null, the safe calls skip the request
                // and the LiveData never gets a value.
                ApiClient.instance?.webServiceAPI?.getReportDetails(userName, password, mReportId, mIsArchive)
                    ?.enqueue(ReportDetailsCallback(liveData))
                model.mainModelLiveData = liveData
                // The early return skips all binding, and the loading dialog is dismissed before
                // it.
                liveData.observe(this, Observer<MainModel> { response ->
                    if (response != null && response.errorCode == 0 && AppUtils.showErrorIfMatch(
                            thisActivity,
                            response.status,
                            response.errorCode,
                            response.errorText.toString()
                        )
                    ) {
                        loadingDialog().dismissLoading(thisActivity)
                        return@Observer
                    }
                    try {
                        // The hidden user icon is first sized to the noprofile drawable's
                        // intrinsic size, so its size is fixed before Glide loads an image into
                        // it.
                        val userIcon = mBinding.feedbackdetailsImgUSerIcon
                        val drawable = resources.getDrawable(R.drawable.noprofile)
                        val intrinsicHeight = drawable.intrinsicHeight
                        val intrinsicWidth = drawable.intrinsicWidth
                        userIcon.layoutParams.height = intrinsicHeight
                        userIcon.layoutParams.width = intrinsicWidth
                        mBinding.feedbackdetailsImgUSerIcon.visibility = View.GONE
                        // Activities of this type show the logged-in user instead of the action page user
                        val showOwnUser =
                            (response.OutData.isNullOrEmpty() || isCustomerFeedbackActivity(response.OutData!![0].activityId)) &&
                                    (response.InData.isNullOrEmpty() || isCustomerFeedbackActivity(response.InData!![0].activityId))
                        if (showOwnUser) {
                            // For the logged-in user, the contact fields are filled and then all
                            // hidden together with the icon and the contact layout. The toolbar
                            // title becomes the establishment name, and InData's name wins when
                            // both lists have rows. The app bar is set to 240 pixels and
                            // collapsed.
                            val userInfo = UserInfoDao.getUserInfoById(appUserId)
                            mBinding.feedbackdetailsImgUSerIcon.visibility = View.VISIBLE
                            Glide.with(thisActivity).load(userInfo.imageUrl).apply(RequestOptions.circleCropTransform())
                                .placeholder(R.drawable.noprofile).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(RequestOptions().override(100, 200))
                                .into(mBinding.feedbackdetailsImgUSerIcon)
                            mBinding.feedbackdetailTxtMobile.text = userInfo.mobile
                            mBinding.feedbackdetailTxtEmail.text = userInfo.email
                            mBinding.feedbackdetailToolbar.title = userInfo.name
                            mBinding.feedbackdetailImgEmail.visibility = View.GONE
                            mBinding.feedbackdetailImgCall.visibility = View.GONE
                            mBinding.feedbackdetailsImgUSerIcon.visibility = View.GONE
                            mBinding.feedbackdetailTxtEmail.visibility = View.GONE
                            mBinding.feedbackdetailTxtMobile.visibility = View.GONE
                            mBinding.feedbackdetailLayoutContact.visibility = View.GONE
                            if (!response.OutData.isNullOrEmpty()) {
                                mBinding.feedbackdetailToolbar.title = response.OutData!![0].establishmentName
                            }
                            if (!response.InData.isNullOrEmpty()) {
                                mBinding.feedbackdetailToolbar.title = response.InData!![0].establishmentName
                            }
                            val layoutParams = mBinding.feedbackdetailAppBar.layoutParams
                            layoutParams.height = 240
                            mBinding.feedbackdetailAppBar.layoutParams = layoutParams
                            mBinding.feedbackdetailAppBar.setExpanded(false)
                        } else {
                            // This branch needs ActionPageUser to have at least one entry.
                            // Otherwise the !! or the index throws, the catch below skips the rest
                            // of the binding, and the contact section and dialog dismissal still
                            // run.
                            val userInfo: UserInfoModel = response.ActionPageUser!![0]
                            mBinding.feedbackdetailsImgUSerIcon.visibility = View.VISIBLE
                            Glide.with(thisActivity).load(userInfo.imageUrl).apply(RequestOptions.circleCropTransform())
                                .placeholder(R.drawable.noprofile).diskCacheStrategy(DiskCacheStrategy.ALL)
                                .apply(RequestOptions().override(100, 200))
                                .into(mBinding.feedbackdetailsImgUSerIcon)
                            mBinding.feedbackdetailTxtMobile.text = userInfo.mobile
                            mBinding.feedbackdetailTxtEmail.text = userInfo.email
                            mBinding.feedbackdetailToolbar.title = userInfo.name
                        }
                        // For customer-feedback reports the in rows are shown in the out list. For
                        // example, OutData [A] and InData [B, C] become OutData [B, C] and InData
                        // empty. If only OutData matched and InData was empty or null, OutData
                        // takes that empty or null value and the out list is not rebound.
                        if ((!response.OutData.isNullOrEmpty() && isCustomerFeedbackActivity(response.OutData!![0].activityId)) ||
                            (!response.InData.isNullOrEmpty() && isCustomerFeedbackActivity(response.InData!![0].activityId))
                        ) {
                            response.OutData = response.InData
                            response.InData = ArrayList()
                        }
                        if (!response.OutData.isNullOrEmpty()) {
                            val outData = response.OutData!![0]
                            establishmentName = outData.establishmentName
                            Analytics.saveFeedbackUpdate(outData)
                            // An outstanding form is marked read on the server, then IsOutStanding
                            // is cleared locally and in this response. The next onResume refresh
                            // therefore does not send readFormData again. Analytics.saveFeedbackUpdate above
                            // has already stored the row with the flag still set, and updateField
                            // then clears it.
                            if (outData.isOutStanding) {
                                readFormData(outData, true)
                                Analytics.updateFeedbackField("IsOutStanding", 0, outData.reportId)
                                response.OutData!![0].isOutStanding = false
                            }
                            // currentOutData is taken after the outstanding flag has been cleared,
                            // so later reads of statusInfo see the row as already read.
                            currentOutData = response.OutData!![0]
                            bindOutFormList(response)
                        }
                        if (!response.InData.isNullOrEmpty()) {
                            establishmentName = response.InData!![0].establishmentName
                            // The in list's third argument comes from currentOutData.IsGrayOut.
                            // When this response had no OutData, that is still the previous
                            // response's row or an empty model.
                            bindInFormList(response, currentOutData.IsGrayOut)
                        }
                        mBinding.feedbackdetailTxtEstablishment.text = establishmentName
                        // collapsedTitle and collapsedSubtitle are nullable bindings, so these
                        // views exist only in some layout variants and are skipped when absent.
                        // The subtitle copies the toolbar title chosen above.
                        mBinding.collapsedTitle?.text = establishmentName
                        mBinding.collapsedSubtitle?.text = mBinding.feedbackdetailToolbar.title
                        setActionDetails(response)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This repeats the logged-in-user test on the lists as they are after the swap
                    // above. When it holds, the contact header is hidden and no contact adapter is
                    // built.
                    if ((response.OutData.isNullOrEmpty() || isCustomerFeedbackActivity(response.OutData!![0].activityId)) &&
                        (response.InData.isNullOrEmpty() || isCustomerFeedbackActivity(response.InData!![0].activityId))
                    ) {
                        mBinding.feedbackdetailTxtContactInfo.visibility = View.GONE
                    } else {
                        val groupContactDetails = response.GroupContactDetails
                        val lstContactGroupInfo = response.LstContactGroupInfo
                        // Uses the first OutData row when there is one; otherwise InData must be
                        // non-empty, which the failed test above guarantees.
                        val contactGropName = (response.OutData?.firstOrNull() ?: response.InData!![0]).contactGropName
                        val hasGroup: Boolean
                        // When group contact details exist, a "Group Name" row holding the
                        // report's group name is inserted at the front of LstContactGroupInfo, and
                        // the adapter is told the list starts with a group row.
                        if (!groupContactDetails.isNullOrEmpty()) {
                            val groupQuestion = QuestionModel()
                            groupQuestion.questionTitle = "Group Name"
                            groupQuestion.detail = contactGropName
                            lstContactGroupInfo.add(0, groupQuestion)
                            hasGroup = true
                        } else {
                            hasGroup = false
                        }
                        val questionAdapter = QuestionAdapter(thisActivity, lstContactGroupInfo, hasGroup)
                        mBinding.feedbackdetailRvContactInfo.adapter = questionAdapter
                        // The contact header toggles the contact list between visible and gone,
                        // starting from whatever visibility the layout gives it.
                        mBinding.feedbackdetailTxtContactInfo.setOnClickListener {
                            if (mBinding.feedbackdetailRvContactInfo.visibility == View.VISIBLE) {
                                mBinding.feedbackdetailRvContactInfo.visibility = View.GONE
                            } else {
                                mBinding.feedbackdetailRvContactInfo.visibility = View.VISIBLE
                            }
                        }
                    }
                    loadingDialog().dismissLoading(thisActivity)
                })
            }
        }
    }

    //Resume the location update
    override fun onResume() {
        super.onResume()
        resetComposer()
        if (EasyPermissions.hasPermissions(
                thisActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }
    }

    /**
     * Marks a report as read on the server. For a customer-feedback activity the out flag is
     * forced to false whatever the caller passed. For example, resetComposer's call with isOut
     * true is sent as false for such a report. Without a network connection it shows a message and
     * sends nothing.
     */
    fun readFormData(modelRowInOut: OutDataModel, isOut: Boolean) {
        var markOut = isOut
        if (!AppUtils.isNetworkAvailable(thisActivity)) {
            AppUtils.showMessageDialog(
                thisActivity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.ALERT_TYPE_OK,
                null
            )
            return
        }
        loadingDialog().showLoading(thisActivity, "")
        val model = viewModel!!
        if (isCustomerFeedbackActivity(modelRowInOut.activityId)) {
            markOut = false
        }
        val liveData = MutableLiveData<MainModel>()
        ApiClient.instance?.webServiceAPI?.readFormData(
            userName,
            password,
            appUserId,
            modelRowInOut.reportId,
            markOut
        )?.enqueue(ReadFormDataCallback(liveData))
        model.mainModelLiveData = liveData
        liveData.observe(this, Observer<MainModel> { response ->
            loadingDialog().dismissLoading(thisActivity)
            // When the response passes this check, the server's error text is also shown as a
            // toast, which requires errorText to be non-null. Nothing else on the screen changes
            // either way.
            if (response != null && response.errorCode == 0 && AppUtils.showErrorIfMatch(
                    thisActivity,
                    response.status,
                    response.errorCode,
                    response.errorText.toString()
                )
            ) {
                AppUtils.showToast(thisActivity, response.errorText!!)
            }
        })
    }

    /**
     * On a successful server call, isRecursion is cleared on the passed row object and the out
     * adapter row at position is redrawn. The remove-recursion sheet entry is shown only while
     * that flag is true.
     */
    fun removeRecursion(modelRowInOut: OutDataModel, position: Int) {
        if (!AppUtils.isNetworkAvailable(thisActivity)) {
            AppUtils.showMessageDialog(
                thisActivity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.ALERT_TYPE_OK,
                null
            )
        } else {
            loadingDialog().showLoading(thisActivity, "")
            val model = viewModel!!
            val liveData = MutableLiveData<MainModel>()
            ApiClient.instance?.webServiceAPI?.removeRecursion(userName, password, modelRowInOut.reportId)
                ?.enqueue(RemoveRecursionCallback(liveData))
            model.mainModelLiveData = liveData
            liveData.observe(this, Observer<MainModel> { response ->
                loadingDialog().dismissLoading(thisActivity)
                if (response != null && response.errorCode == 0) {
                    if (AppUtils.showErrorIfMatch(
                            thisActivity,
                            response.status,
                            response.errorCode,
                            response.errorText.toString()
                        )
                    ) {
                        AppUtils.showToast(thisActivity, response.errorText!!)
                    } else {
                        modelRowInOut.isRecursion = false
                        adapterOutForm.notifyItemChanged(position)
                    }
                }
            })
        }
    }

    /**
     * Takes the answer-status result, with its response, and fills the row's status fields in two
     * stages. The local status list of the row's establishment is tried first, then the server's
     * current status list. The local database and the out adapter row are then updated. response
     * and its GetCurrentStatusList must both be non-null whenever the early return is not taken.
     */
    fun onResolveStatusResult(data: OutDataModel, strAnswerStatus: String, position: Int, response: MainModel?) {
        loadingDialog().dismissLoading(thisActivity)
        if (response != null && response.errorCode == 0 && AppUtils.showErrorIfMatch(
                thisActivity,
                response.status,
                response.errorCode,
                response.errorText.toString()
            )
        ) {
            return
        }
        data.answerStatus = strAnswerStatus
        val scurrentTime = Calendar.getInstance().time
        val statusList = StatusListDao.getStatusList(data.establishmentId)
        val spf = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT)
        if (statusList.isNotEmpty()) {
            var statusModel = StatusListModel()
            // Open or reopened answers take the establishment's default start status and any other
            // answer takes the default end status. The loops do not stop early, so with two
            // matching entries the later one wins. If none match, the empty StatusListModel's
            // values are written.
            if (strAnswerStatus == AppConstants.ANSWER_STATUS_OPEN || strAnswerStatus == AppConstants.ANSWER_STATUS_REOPENED) {
                for (status in statusList) {
                    if (status.defaultStartStatus) {
                        statusModel = status
                    }
                }
            } else {
                for (status in statusList) {
                    if (status.defaultEndStatus) {
                        statusModel = status
                    }
                }
            }
            // The local time is formatted with DATE_TIME_FORMAT in the default locale, and the
            // counter restarts at zero for the new status.
            data.statusTime = spf.format(scurrentTime)
            data.statusCounter = "000:00:00"
            data.statusImage = statusModel.statusImage
            data.statusName = statusModel.statusName
            data.statusId = statusModel.statusId
        }
        // A non-empty server status list overrides the locally chosen status. For example, a
        // resolved answer first gets the local end status, and then the server's first entry
        // replaces image, name, id, time and counter.
        if (response!!.GetCurrentStatusList!!.size > 0) {
            if (response.GetCurrentStatusList != null && response.GetCurrentStatusList!!.size > 0) {
                data.statusTime = response.GetCurrentStatusList!![0].statusTime.toString()
                data.statusCounter = response.GetCurrentStatusList!![0].statusCounter.toString()
                data.statusImage = response.GetCurrentStatusList!![0].statusImage.toString()
                data.statusName = response.GetCurrentStatusList!![0].statusName.toString()
                data.statusId = response.GetCurrentStatusList!![0].statusId
            }
        }
        // AnswerStatus is written to the local feedback table and to the adapter row at position;
        // the whole row is then saved, so the stored copy matches the list.
        Analytics.updateFeedbackField("AnswerStatus", strAnswerStatus, data.reportId)
        adapterOutForm.mList[position].AnswerStatus = strAnswerStatus
        Analytics.saveFeedbackUpdate(adapterOutForm.mList[position])
        adapterOutForm.notifyItemChanged(position)
    }

    /**
     * Copies the server's first current status into the out adapter row at position and into
     * outFormObject, so the caller receives it on back. It then saves the row locally. A response
     * that passes the error check must carry a non-empty GetCurrentStatusList.
     */
    fun onStatusUpdated(position: Int, response: MainModel?) {
        loadingDialog().dismissLoading(thisActivity)
        if (response != null && response.errorCode == 0) {
            if (AppUtils.showErrorIfMatch(
                    thisActivity,
                    response.status,
                    response.errorCode,
                    response.errorText.toString()
                )
            ) {
                AppUtils.showToast(thisActivity, response.errorText!!)
            } else {
                adapterOutForm.mList[position].StatusImage =
                    response.GetCurrentStatusList!![0].statusImage.toString()
                adapterOutForm.mList[position].StatusCounter =
                    response.GetCurrentStatusList!![0].statusCounter.toString()
                adapterOutForm.mList[position].statusId = response.GetCurrentStatusList!![0].statusId
                adapterOutForm.mList[position].StatusName =
                    response.GetCurrentStatusList!![0].statusName.toString()
                adapterOutForm.mList[position].StatusTime =
                    response.GetCurrentStatusList!![0].statusTime.toString()
                adapterOutForm.notifyItemChanged(position)
                val currentStatus = response.GetCurrentStatusList!![0]
                outFormObject.statusImage = currentStatus.statusImage.toString()
                outFormObject.statusCounter = currentStatus.statusCounter.toString()
                outFormObject.statusId = currentStatus.statusId
                outFormObject.statusName = currentStatus.statusName.toString()
                outFormObject.statusTime = currentStatus.statusTime.toString()
                Analytics.saveFeedbackUpdate(adapterOutForm.mList[position])
            }
        }
    }

    /**
     * Both of these handlers have the shape of a dialog click handler, ignore their arguments and
     * open the system location settings with REQUEST_LOCATION_SETTINGS.
     */
    fun openGpsSettings(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        thisActivity.startActivityForResult(intent, AppConstants.REQUEST_LOCATION_SETTINGS)
    }

    fun enableGps(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        thisActivity.startActivityForResult(intent, AppConstants.REQUEST_LOCATION_SETTINGS)
    }

    /**
     * Builds the per-row action sheet. isInForm selects between in-form and out-form rules.
     * position indexes adapterInForm for in rows and adapterOutForm for out rows, except in the
     * statistics action, which always uses adapterOutForm. Each entry's visibility is decided
     * once, when the sheet opens.
     */
    fun showOptionsMenu(modelRowInOut: OutDataModel, position: Int, isInForm: Boolean) {
        val dialog = BottomSheetDialog(thisActivity)
        val inflater = LayoutInflater.from(thisActivity)
        val sheetBinding: BottomSheetBindingBase = DataBindingUtil.inflate(
            inflater, R.layout.bottom_sheet_feedbacklist_more, null, false
        )
        dialog.setContentView(sheetBinding.root)
        dialog.show()
        // The remove-statistics entry is hidden for every row before any other rule runs.
        sheetBinding.txtRemoveStatistics.visibility = View.GONE
        // Delete appears only for in-form rows, and only when the logged-in user's record allows
        // deleting feedback.
        if (UserInfoDao.getUserInfoById(appUserId).allowDeleteFeedback && isInForm) {
            sheetBinding.txtDelete.visibility = View.VISIBLE
        } else {
            sheetBinding.txtDelete.visibility = View.GONE
        }
        if (!modelRowInOut.statusTime.isNullOrEmpty() && modelRowInOut.statusId > 0) {
            sheetBinding.txtStatusHistory.visibility = View.VISIBLE
        } else {
            sheetBinding.txtStatusHistory.visibility = View.GONE
        }
        // Edit appears only for out rows that allow capture edit and whose answer status is
        // neither resolved nor closed.
        if (!isInForm && modelRowInOut.AllowCaptureEdit) {
            if (modelRowInOut.answerStatus != AppConstants.ANSWER_STATUS_RESOLVED) {
                if (modelRowInOut.answerStatus != AppConstants.ANSWER_STATUS_CLOSED) {
                    sheetBinding.txtEdit.visibility = View.VISIBLE
                } else {
                    sheetBinding.txtEdit.visibility = View.GONE
                }
            } else {
                sheetBinding.txtEdit.visibility = View.GONE
            }
        } else {
            sheetBinding.txtEdit.visibility = View.GONE
        }
        if (!isInForm && modelRowInOut.AllowViewCaptureEditHistory) {
            sheetBinding.txtEditHistory.visibility = View.VISIBLE
        } else {
            sheetBinding.txtEditHistory.visibility = View.GONE
        }
        // Resend appears only for action-capture forms that are marked for resend, and only while
        // the device is online when the sheet opens.
        if (modelRowInOut.formType == AppConstants.ACTION_CAPTURE) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                sheetBinding.txtResend.visibility = View.GONE
            } else if (modelRowInOut.isResend) {
                sheetBinding.txtResend.visibility = View.VISIBLE
            } else {
                sheetBinding.txtResend.visibility = View.GONE
            }
        } else {
            sheetBinding.txtResend.visibility = View.GONE
        }
        // The flag entry shows the opposite of the row's current state: a flagged row offers
        // unflag with the line icon, an unflagged row offers flag with the filled icon.
        if (modelRowInOut.IsFlag) {
            sheetBinding.txtFlag.text = thisActivity.resources.getString(R.string.unflag_text)
            sheetBinding.txtFlag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.blue_line, 0, 0)
        } else {
            sheetBinding.txtFlag.text = thisActivity.resources.getString(R.string.flag_text)
            sheetBinding.txtFlag.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.blue_fill, 0, 0)
        }
        // Copy needs an out row and a capture module that is not deleted for this activity, and it
        // is hidden for customer-feedback activities whatever the module says.
        val module = ModuleDao.getModule(activityId, AppConstants.MODULE_CAPTURE)
        if (!isInForm && !module.isDeleted) {
            sheetBinding.txtCopy.visibility = View.VISIBLE
        } else {
            sheetBinding.txtCopy.visibility = View.GONE
        }
        val activityType = ActivityDao.getActivityById(activityId)?.activityType
        if (activityType == AppConstants.ACTIVITY_TYPE_CUSTOMER_FEEDBACK) {
            sheetBinding.txtCopy.visibility = View.GONE
        }
        // The map is hidden only when both coordinates are exactly the text "0.00". A row holding
        // "0.0" or "0" still shows the map entry.
        if (modelRowInOut.latitude == "0.00" && modelRowInOut.longitude == "0.00") {
            sheetBinding.txtMap.visibility = View.GONE
        } else {
            sheetBinding.txtMap.visibility = View.VISIBLE
        }
        if (!isInForm && !modelRowInOut.isTransfered) {
            sheetBinding.txtTransfer.visibility = View.VISIBLE
        } else {
            sheetBinding.txtTransfer.visibility = View.GONE
        }
        if (!isInForm) {
            sheetBinding.txtReadHistory.visibility = View.VISIBLE
            sheetBinding.txtEmailHistory.visibility = View.VISIBLE
        } else {
            sheetBinding.txtReadHistory.visibility = View.GONE
            sheetBinding.txtEmailHistory.visibility = View.GONE
        }
        if (!modelRowInOut.isRecursion) {
            sheetBinding.txtRemoveRecursion.visibility = View.GONE
        } else {
            sheetBinding.txtRemoveRecursion.visibility = View.VISIBLE
        }
        // Remove recursion closes the sheet and asks for confirmation. A setupViews call with only
        // btnLeft runs removeRecursion, and one with only btnRight dismisses the already closed
        // sheet.
        sheetBinding.txtRemoveRecursion.setOnClickListener {
            dialog.dismiss()
            AppUtils.showMessageDialog(
                thisActivity,
                "",
                resources.getString(R.string.msg_confirm_removerecursion),
                false,
                AppConstants.ALERT_TYPE_YES_NO,
                object : OnQuestionViewsListener {
                    override fun setupViews(
                        view: View,
                        btnLeft: AppCompatTextView?,
                        btnRight: AppCompatTextView?
                    ) {
                        if (btnLeft != null && btnRight == null) {
                            removeRecursion(modelRowInOut, position)
                        } else if (btnRight != null && btnLeft == null) {
                            dialog.dismiss()
                        }
                    }
                })
        }
        // The network check runs before the sheet is dismissed, so the sheet stays open when
        // offline. The archive flag sent is isOutForm, and the establishment and user extras are
        // the text "0".
        sheetBinding.txtAnalytics.setOnClickListener {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            dialog.dismiss()
            val intent = Intent(thisActivity, AnalyticsDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_IS_ARCHIVE, isOutForm)
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, modelRowInOut.reportId)
            intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, "0")
            intent.putExtra(AppConstants.EXTRA_USER_ID, "0")
            intent.putExtra(AppConstants.EXTRA_IS_FROM_FEEDBACK, true)
            intent.putExtra(AppConstants.EXTRA_ANALYTICS_TYPE, AppConstants.ANALYTICS_TYPE_FEEDBACK)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        }
        sheetBinding.txtMap.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(thisActivity, MapDetailActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_MODULE_ID, AppConstants.MODULE_FEEDBACK_MAP)
            intent.putExtra(AppConstants.EXTRA_OUT_DATA_JSON, Gson().toJson(modelRowInOut))
            AppUtils.startActivityWithIntent(intent, thisActivity)
        }
        // This handler checks the network twice: once before dismissing the sheet, and again
        // afterwards before building the request.
        sheetBinding.txtFlag.setOnClickListener {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            dialog.dismiss()
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
            } else {
                loadingDialog().showLoading(thisActivity, "")
                val reqFlag = ModelReqFlag()
                reqFlag.id = modelRowInOut.reportId
                reqFlag.NotificationId = 0
                // The activity type is read straight from the local Activity table. A missing row
                // gives an empty type and takes the non-task branch.
                val cursor = TalvaTecApp.database?.rawQuery(
                    "Select * from Activity where ActivityId=$activityId limit 1",
                    null
                )
                val currentActivityType = if (cursor != null && cursor.moveToFirst())
                    cursor.getString(cursor.getColumnIndex("ActivityType")) else ""
                cursor?.close()
                // Worked cases: a task activity sends Type 1 and ActivityType 1. Otherwise
                // ActivityType is 0, and Type is 2 for an out row and 1 for an in row. The request
                // asks for the opposite of the row's current IsFlag.
                if (currentActivityType.equals(AppConstants.ACTIVITY_TYPE_TASK, true)) {
                    reqFlag.Type = 1
                    reqFlag.ActivityType = 1
                } else {
                    reqFlag.ActivityType = 0
                    if (modelRowInOut.isOut) {
                        reqFlag.Type = 2
                    } else {
                        reqFlag.Type = 1
                    }
                }
                val flagList = ArrayList<ModelReqFlag>()
                flagList.add(reqFlag)
                val reqModelFlag = ModelRequestFlagSelect()
                reqModelFlag.UserName = userName
                reqModelFlag.Password = password
                reqModelFlag.AppUserId = appUserId
                reqModelFlag.IsFlag = !modelRowInOut.IsFlag
                reqModelFlag.type = flagList
                val model = viewModel!!
                val liveData = MutableLiveData<MainModel>()
                ApiClient.instance?.webServiceAPI?.selectFlagUnFlag(reqModelFlag)
                    ?.enqueue(FlagSelectCallback(liveData))
                model.mainModelLiveData = liveData
                liveData.observe(this, Observer<MainModel> { response ->
                    loadingDialog().dismissLoading(thisActivity)
                    if (response != null && response.errorCode == 0) {
                        if (AppUtils.showErrorIfMatch(
                                thisActivity,
                                response.status,
                                response.errorCode,
                                response.errorText.toString()
                            )
                        ) {
                            AppUtils.showToast(thisActivity, response.errorText!!)
                        } else {
                            // Flagging an in row also flags the first out row; unflagging an in
                            // row leaves the out row as it is. outFormObject takes the new value
                            // in both the in and the out case.
                            if (isInForm) {
                                if (reqModelFlag.IsFlag) {
                                    adapterOutForm.mList[0].IsFlag = reqModelFlag.IsFlag
                                    adapterOutForm.notifyItemChanged(0)
                                }
                                adapterInForm.mList[position].IsFlag = reqModelFlag.IsFlag
                                adapterInForm.notifyItemChanged(position)
                            } else {
                                adapterOutForm.mList[position].IsFlag = reqModelFlag.IsFlag
                                adapterOutForm.notifyItemChanged(position)
                            }
                            val isFlag = reqModelFlag.IsFlag
                            outFormObject.IsFlag = isFlag
                        }
                    }
                })
            }
        }
        // Edit and copy open the same form screen and differ only in the IS_FROM_EDIT or
        // IS_FROM_COPY extra. A non-blank group name marks the contact as a group, and the
        // establishment id is sent as text.
        sheetBinding.txtEdit.setOnClickListener {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_common_online),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            dialog.dismiss()
            val intent = Intent(thisActivity, PelreLinActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, modelRowInOut.contactMasterId)
            intent.putExtra("IS_FROM_EDIT", true)
            intent.putExtra(AppConstants.EXTRA_IS_CONTACT_GROUP, !modelRowInOut.contactGropName.isNullOrBlank())
            intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, modelRowInOut.establishmentId.toString())
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, modelRowInOut.reportId)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        }
        sheetBinding.txtCopy.setOnClickListener {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_common_online),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            dialog.dismiss()
            val intent = Intent(thisActivity, PelreLinActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, modelRowInOut.contactMasterId)
            intent.putExtra("IS_FROM_COPY", true)
            intent.putExtra(AppConstants.EXTRA_IS_CONTACT_GROUP, !modelRowInOut.contactGropName.isNullOrBlank())
            intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, modelRowInOut.establishmentId.toString())
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, modelRowInOut.reportId)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        }
        // Starts the transfer screen for a result with the row as JSON. onActivityResult acts only
        // on the action chat code, so this result causes no change there; the onResume reload
        // refreshes the screen.
        sheetBinding.txtTransfer.setOnClickListener {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            dialog.dismiss()
            val intent = Intent(thisActivity, CommonActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_SCREEN_TYPE, AppConstants.SCREEN_TRANSFER_FORM)
            intent.putExtra(AppConstants.EXTRA_IS_FROM_DETAIL, true)
            intent.putExtra(AppConstants.EXTRA_OUT_DATA_JSON, Gson().toJson(modelRowInOut))
            startActivityForResult(intent, formRequestCode)
        }
        // Status history opens without a network check, unlike the other history entries.
        sheetBinding.txtStatusHistory.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(thisActivity, StatusHistoryActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, modelRowInOut.reportId)
            startActivity(intent)
        }
        sheetBinding.txtReadHistory.setOnClickListener {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            dialog.dismiss()
            val intent = Intent(thisActivity, FormReadHistoryActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, modelRowInOut.reportId)
            intent.putExtra(AppConstants.EXTRA_ACTIVITY_ID, activityId)
            startActivity(intent)
        }
        // Here the sheet is dismissed before the network check, so an offline tap closes the sheet
        // and then shows the message.
        sheetBinding.txtEmailHistory.setOnClickListener {
            dialog.dismiss()
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            val intent = Intent(thisActivity, EmailHistoryActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, modelRowInOut.reportId)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        }
        sheetBinding.txtEditHistory.setOnClickListener {
            dialog.dismiss()
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            val intent = Intent(thisActivity, EditHistoryActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, modelRowInOut.reportId)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        }
        // The network is checked before and again after the first test. An in-form row is sent as
        // STATISTICS_TYPE_OUT and an out row as STATISTICS_TYPE_IN. isDisable is sent as the
        // opposite of the row's IsDisabled, as the text "true" or "false".
        sheetBinding.txtRemoveStatistics.setOnClickListener {
            dialog.dismiss()
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
            } else {
                loadingDialog().showLoading(thisActivity, "")
                val statistics = ModelReqRemoveFromStatistics()
                statistics.ReportId = modelRowInOut.reportId
                statistics.AppUserId = modelRowInOut.appUserId
                if (isInForm) {
                    statistics.isOut = AppConstants.STATISTICS_TYPE_OUT.toString()
                } else {
                    statistics.isOut = AppConstants.STATISTICS_TYPE_IN.toString()
                }
                statistics.isDisable = if (modelRowInOut.IsDisabled) "false" else "true"
                val model = viewModel!!
                val liveData = MutableLiveData<MainModel>()
                ApiClient.instance?.webServiceAPI?.removeStatistics(statistics)
                    ?.enqueue(RemoveStatisticsCallback(liveData))
                model.mainModelLiveData = liveData
                liveData.observe(this, Observer<MainModel> { response ->
                    loadingDialog().dismissLoading(thisActivity)
                    if (response != null && response.errorCode == 0) {
                        if (AppUtils.showErrorIfMatch(
                                thisActivity,
                                response.status,
                                response.errorCode,
                                response.errorText.toString()
                            )
                        ) {
                            AppUtils.showToast(thisActivity, response.errorText!!)
                        } else {
                            // The new value is taken from the passed row's IsDisabled, but it is
                            // written to adapterOutForm at position for both in and out rows, and
                            // then into outFormObject.
                            if (modelRowInOut.IsDisabled) {
                                adapterOutForm.mList[position].IsDisabled = false
                            } else {
                                adapterOutForm.mList[position].IsDisabled = true
                            }
                            adapterOutForm.notifyItemChanged(position)
                            outFormObject.isDisable = adapterOutForm.mList[position].IsDisabled
                        }
                    }
                })
            }
        }
        // Resend asks for confirmation first. A setupViews call with only btnLeft rechecks the
        // network, calls captureResend, and shows a success message when the response passes the
        // error check.
        sheetBinding.txtResend.setOnClickListener {
            dialog.dismiss()
            AppUtils.showMessageDialog(
                thisActivity,
                "",
                thisActivity.resources.getString(R.string.msg_formResend_confirmation),
                false,
                AppConstants.ALERT_TYPE_YES_NO,
                object : OnQuestionViewsListener {
                    override fun setupViews(
                        view: View,
                        btnLeft: AppCompatTextView?,
                        btnRight: AppCompatTextView?
                    ) {
                        if (btnLeft != null && btnRight == null) {
                            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                                AppUtils.showMessageDialog(
                                    thisActivity,
                                    resources.getString(R.string.app_name),
                                    resources.getString(R.string.msg_internet_unavailable_msg),
                                    false,
                                    AppConstants.ALERT_TYPE_OK,
                                    null
                                )
                            } else {
                                loadingDialog().showLoading(thisActivity, "")
                                val model = viewModel!!
                                val liveData = MutableLiveData<MainModel>()
                                ApiClient.instance?.webServiceAPI?.captureResend(
                                    userName,
                                    password,
                                    appUserId,
                                    modelRowInOut.reportId
                                )?.enqueue(CaptureResendCallback(liveData))
                                model.mainModelLiveData = liveData
                                liveData.observe(this@FeedbackDetailActivity, Observer<MainModel> { response ->
                                    loadingDialog().dismissLoading(thisActivity)
                                    if (response != null && response.errorCode == 0) {
                                        if (AppUtils.showErrorIfMatch(
                                                thisActivity,
                                                response.status,
                                                response.errorCode,
                                                response.errorText.toString()
                                            )
                                        ) {
                                            AppUtils.showToast(thisActivity, response.errorText!!)
                                        } else {
                                            AppUtils.showMessageDialog(
                                                thisActivity,
                                                resources.getString(R.string.app_name),
                                                resources.getString(R.string.msg_formResend),
                                                false,
                                                AppConstants.ALERT_TYPE_OK,
                                                null
                                            )
                                        }
                                    }
                                })
                            }
                        } else if (btnRight != null && btnLeft == null) {
                            dialog.dismiss()
                        }
                    }
                })
        }
        // Delete needs a network connection before and after the confirmation. The server is told
        // whether the row is an out row by negating isInForm, but this entry is shown only for
        // in-form rows.
        sheetBinding.txtDelete.setOnClickListener {
            dialog.dismiss()
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.ALERT_TYPE_OK,
                    null
                )
                return@setOnClickListener
            }
            AppUtils.showMessageDialog(
                thisActivity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_confirm_delete_feedback),
                false,
                AppConstants.ALERT_TYPE_YES_NO,
                object : OnQuestionViewsListener {
                    override fun setupViews(
                        view: View,
                        btnLeft: AppCompatTextView?,
                        btnRight: AppCompatTextView?
                    ) {
                        if (btnLeft != null && btnRight == null) {
                            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                                AppUtils.showMessageDialog(
                                    thisActivity,
                                    resources.getString(R.string.app_name),
                                    resources.getString(R.string.msg_internet_unavailable_msg),
                                    false,
                                    AppConstants.ALERT_TYPE_OK,
                                    null
                                )
                            } else {
                                loadingDialog().showLoading(thisActivity, "")
                                val model = viewModel!!
                                val liveData = MutableLiveData<MainModel>()
                                ApiClient.instance?.webServiceAPI?.feedbackDelete(
                                    modelRowInOut.reportId,
                                    !isInForm,
                                    appUserId
                                )?.enqueue(FeedbackDeleteCallback(liveData))
                                model.mainModelLiveData = liveData
                                liveData.observe(this@FeedbackDetailActivity, Observer<MainModel> { response ->
                                    loadingDialog().dismissLoading(thisActivity)
                                    if (response != null && response.errorCode == 0) {
                                        if (AppUtils.showErrorIfMatch(
                                                thisActivity,
                                                response.status,
                                                response.errorCode,
                                                response.errorText.toString()
                                            )
                                        ) {
                                            AppUtils.showToast(thisActivity, response.errorText!!)
                                        } else {
                                            // The deleted row is removed from the in adapter by
                                            // position. If outFormObject is an out row with an
                                            // INForm list, the entry with the same reportId is
                                            // removed from that list. Otherwise isInFormDeleted
                                            // tells the caller on back. If INForm has entries but
                                            // none match, neither happens.
                                            adapterInForm.mList.removeAt(position)
                                            adapterInForm.notifyDataSetChanged()
                                            if (outFormObject.isOut) {
                                                if (!outFormObject.INForm.isNullOrEmpty()) {
                                                    val inFormItem = outFormObject.INForm!!.firstOrNull {
                                                        it.reportId == modelRowInOut.reportId
                                                    }
                                                    if (inFormItem != null) {
                                                        outFormObject.INForm!!.remove(inFormItem)
                                                    }
                                                } else {
                                                    isInFormDeleted = true
                                                }
                                            } else {
                                                isInFormDeleted = true
                                            }
                                            // After a delete, the whole report is fetched and
                                            // rebound, which replaces both adapters.
                                            resetComposer()
                                        }
                                    }
                                })
                            }
                        } else if (btnRight != null && btnLeft == null) {
                            dialog.dismiss()
                        }
                    }
                })
        }
        sheetBinding.txtCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    // True when the activity exists locally with the customer feedback activity type
    private fun isCustomerFeedbackActivity(activityId: Int): Boolean {
        // database must already be open because of the !!. The activity id is an Int, so only it
        // and the constant type are put into the query text. A non-empty cursor means a match.
        val database = TalvaTecApp.database
        val query =
            "Select * from Activity where ActivityId=$activityId and ActivityType='${AppConstants.ACTIVITY_TYPE_CUSTOMER_FEEDBACK}'"
        Log.i("Query", query)
        val cursor = database!!.rawQuery(query, null)
        val found = cursor != null && cursor.moveToFirst()
        cursor?.close()
        return found
    }

    /**
     * Keeps one LoadingDialogManager in its shared instance field and creates it on first use.
     * Every show and dismiss on this screen therefore goes to that same object.
     */
    private fun loadingDialog(): LoadingDialogManager {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        return LoadingDialogManager.instance!!
    }

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }
    }
}

/** The shared loading dialog under the names this screen calls it by. */
private fun LoadingDialogManager.showLoading(activity: Activity, message: String) = showDialog(activity, message)

/**
 * This forwards to the manager's own dismissDialog with the activity. It is not the dismissDialog
 * in this activity's companion object, which takes a Dialog instead.
 */
private fun LoadingDialogManager.dismissLoading(activity: Activity) = dismissDialog(activity)
