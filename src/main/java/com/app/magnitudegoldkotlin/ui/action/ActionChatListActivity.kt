/*
 * Runs the action chat screen for one report. It takes the activity, the report and the direction
 * (isOut) from the launching intent and from preferences, then shows the report's status card and
 * its chat thread, where the user can post messages with @mentions, reminders and file
 * attachments. With a network, each server call fills a fresh MutableLiveData through a callback,
 * and its observer writes the received actions and alert users into local SQLite tables before
 * resetComposer reloads the thread through ActionChatDao. Without a network, messages and resolve
 * changes are written as offline rows, and syncOfflineAction and sendOfflineStatuses later send
 * them one at a time. Fields such as reportModel, answerStatus, attachments, selectedUsers,
 * latitude and longitude are shared by many handlers, and status changes go back to the caller
 * through setResult intents. Location updates are built once in startLocationUpdates, registered
 * in onResume and removed in onPause.
 */
package com.app.magnitudegoldkotlin.ui.action

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteException
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.ActivityActionChatListBinding
import app.databinding2.ButtonPairBinding
import app.databinding2.ListHeaderBinding
import app.form.ActionChatDao
import app.form.ActivityDao
import app.form.AlertUserDao
import app.form.Analytics
import app.form.HeaderDao
import app.form.OfflineResolveStatusDao
import app.form.OfflineStatusSyncDao
import app.form.StatusListDao
import app.listeners.OnQuestionViewsListener
import app.ui.base.BaseActivity
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.app.magnitudegoldkotlin.ui.template.TemplateActivity
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.utils.CameraActivity
import app.util2.LoadingDialogManager
import app.util2.SpaceTokenizer
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.ModelAlertAppUser
import com.talvatec.data.ModelReqFlag
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ModelRequestActionList
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.data.ModelSetAction
import com.talvatec.data.ModelSetActionAttachment
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.StatusListModel
import com.talvatec.hulamin.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.apache.commons.lang3.time.DateUtils
import androidx.core.view.ViewCompat
import android.os.Looper
import app.chat.feedback.ActionChatAdapter
import app.chat.feedback.ActionChatViewModel
import app.chat.feedback.ActionListCallback
import app.chat.feedback.ActionListOptionListener
import app.chat.feedback.ActionUserCallback
import app.chat.feedback.AttachmentAdapter
import app.chat.feedback.AutoCompleteUserAdapter
import app.chat.feedback.FeedbackOutDataAdapter
import app.chat.feedback.FlagCallback
import app.chat.feedback.OutDataAdapter
import app.chat.feedback.ReqStatusClickListener
import app.chat.feedback.ResolveStatusCallback

/**
 * The activity is its own click listener for the header and bottom-bar buttons, its own add and
 * remove listener for the attachment grid, and its own EasyPermissions callback target. Most user
 * input therefore arrives in onClick, onAddClick, onRemoveClick and onPermissionsGranted or
 * onPermissionsDenied rather than in separate listener objects.
 */
class ActionChatListActivity : BaseActivity<ActivityActionChatListBinding>(), View.OnClickListener,
        AttachmentAdapter.AttachmentClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Read from the EXTRA_MODULE_ID intent extra, defaulting to 0, and sent only as part of the
     * action list request built in fetchActionList.
     */
    var moduleId: Int = 0

    lateinit var mViewModel: ActionChatViewModel
    /**
     * Taken from the KEY_ACTIVITY_ID extra when the intent has one, which also stores it in
     * preferences. Otherwise the stored preference is reused, so reopening the screen without the
     * extra keeps the last activity. It keys the AlertZalviTro and Activity queries and the user
     * and resolve requests.
     */
    var activityId: Int = 0
    /**
     * First set from the report model extra, then replaced by a KEY_REPORT_ID extra if the intent
     * also carries one. It selects the thread rows in ActionChatList and is sent with every
     * request built here.
     */
    var reportId: Int = 0
    var appUserId: Int = 0
    /**
     * Position of this report in the caller's list. It is put into each result intent this screen
     * builds, so the caller can update that row in place.
     */
    var sourcePosition: Int = 0
    private lateinit var mAttachmentAdapter: AttachmentAdapter
    /**
     * Set to true by the camera option and to false by the gallery and file options.
     * onActivityResult uses it to decide whether the returned URI string is used as is or the
     * content is copied into a local file first.
     */
    private var isCameraRequest: Boolean = false
    /**
     * Assigned at the start of onCreate. getThisActivity and onResume read it, so neither may run
     * before that assignment.
     */
    lateinit var thisActivity: ActionChatListActivity
    lateinit var adapterOutForm: FeedbackOutDataAdapter
    private lateinit var adapterInForm: OutDataAdapter
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    private lateinit var locationCallback: LocationCallback
    /**
     * Index into searchedIndexes of the search hit currently scrolled to. The next and prev menu
     * items keep it between 0 and the last hit.
     */
    var searchCounter = 0
    /**
     * True only when the intent had EXTRA_IS_FROM_HOME set. onBackPressed then reopens the home
     * screen with a refresh flag instead of just finishing.
     */
    private var isOpenedFromHome: Boolean = false
    var actionListAdapter: ActionChatAdapter? = null
    /**
     * Direction of the thread. It is stored as 1 or 0 in the blIsOut columns and passed to
     * ActionChatDao, so it decides which rows the thread shows. The report model extra overrides
     * the value read from the plain extras.
     */
    var isOut: Boolean = true
    /**
     * Set from the first OutData row and then, if present, from the first InData row of the latest
     * list response. onActionUsersResponse writes it into each AlertZalviTro row. The local
     * variables of the same name in onCreate, onActionListResponse and resetComposer are separate
     * values read from the database.
     */
    var establishmentId: Int = 0

    /**
     * Mention candidates loaded from AlertZalviTro by fetchActionUsers2. The same list object is
     * handed to the autocomplete adapter, and validateMentions scans it.
     */
    var establishmentUsers: ArrayList<ModelAlertAppUser> = arrayListOf()
    /**
     * Content type used for every text part of the multipart send and also for the attached files.
     */
    val MEDIA_TYPE_TEXT = "multipart/form-data".toMediaType()
    /**
     * Read from preferences before onCreate may store a new activity id, so it holds the value
     * stored before this launch. It picks the activity type in bindInFormList and is sent to
     * FormReadHistoryActivity.
     */
    var savedActivityId: Int = 0

    var userName = ""
    var password = ""
    var answerStatus = ""
    var latitude = "0.0"
    var longitude = "0.0"
    /**
     * The report shown in the header card. It is replaced by the report model extra and by the
     * first OutData row of each list response, and the resolve and flag handlers change its fields
     * before it is serialized into result intents.
     */
    var reportModel = OutDataModel()
    /**
     * Paths of the files chosen for the next message. While the sheet is open the list ends with a
     * "plus" entry. Each change is copied into the attachment adapter's imgUrls, so positions in
     * both lists match.
     */
    private var attachments: ArrayList<String> = arrayListOf()
    /**
     * Empty when no reminder is set. Otherwise it holds the date and time text built by
     * onReminderDateSet and onReminderTimeSet. It is stored as strReminderDate offline and sent
     * online in the part held by requestAlertFilename.
     */
    private var reminderDateTime = ""

    @JvmName("currentActivity")
    fun getThisActivity(): ActionChatListActivity {
        return thisActivity
    }

    /**
     * The order of steps matters here. thisActivity is set first, and activityId, reportId and
     * isOut are fixed from the intent before the SQLite lookups and the first fetch use them. The
     * network check then decides between the server path (which may first prompt to sync) and the
     * purely local path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_action_chat_list)
        // Keeps the soft keyboard hidden when the screen opens, even though the message field is
        // present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        thisActivity = this

        // Read before the KEY_ACTIVITY_ID preference is possibly overwritten a few lines below.
        savedActivityId = AppUtils.getPreference(getThisActivity(), AppConstants.KEY_ACTIVITY_ID, 0) as Int

        // These are placeholders. startLocationUpdates replaces the client and builds a configured
        // request on its first call, because locationCallback is not yet initialized at that
        // point.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this@ActionChatListActivity)
        locationRequest = LocationRequest()

        // The adapter gets this activity both as its context and as its AttachmentClickListener,
        // which routes taps to onAddClick and onRemoveClick.
        mAttachmentAdapter = AttachmentAdapter(this, this)

        // A launch from home reads the direction from EXTRA_HOME_IS_OUT, and other launches read
        // it from EXTRA_IS_OUT. Both default to false. A report model extra, if present, overrides
        // either value.
        if (intent.hasExtra(AppConstants.EXTRA_IS_FROM_HOME)) {
            isOpenedFromHome = intent.getBooleanExtra(AppConstants.EXTRA_IS_FROM_HOME, false)
            isOut = intent.getBooleanExtra(AppConstants.EXTRA_HOME_IS_OUT, false)
        } else {
            isOut = intent.getBooleanExtra(AppConstants.EXTRA_IS_OUT, false)
        }

        if (intent.hasExtra(AppConstants.KEY_ACTIVITY_ID)) {
            activityId = intent.getIntExtra(AppConstants.KEY_ACTIVITY_ID, 0)
            AppUtils.savePreference(getThisActivity(), AppConstants.KEY_ACTIVITY_ID, activityId)
        } else {
            activityId = AppUtils.getPreference(this@ActionChatListActivity, AppConstants.KEY_ACTIVITY_ID, 0) as Int
        }

        // The report arrives as JSON and is parsed with Gson. An unread action count above zero
        // sets PREF_REFRESH_HOME so the home screen reloads later. Its reportId and isOut replace
        // the values read so far.
        if (intent.hasExtra(AppConstants.EXTRA_REPORT_MODEL)) {
            val model = Gson().fromJson(intent.getStringExtra(AppConstants.EXTRA_REPORT_MODEL), OutDataModel::class.java)

            if (model.unreadAction > 0) {
                AppUtils.savePreference(this@ActionChatListActivity, AppConstants.PREF_REFRESH_HOME, true)
            }
            sourcePosition = intent.getIntExtra(AppConstants.EXTRA_POSITION, 0)

            reportId = model.reportId
            isOut = model.isOut

            reportModel = model
        }

        // At this point answerStatus mirrors the report's current state: resolved or resolve gives
        // ANSWER_RESOLVE, and anything else gives ANSWER_UNRESOLVE. Later calls to
        // updateAnswerStatusFromModel set it to the opposite state, which the resolve button then
        // requests.
        answerStatus = if (reportModel.answerStatus == AppConstants.ANSWER_RESOLVED || reportModel.answerStatus == AppConstants.ANSWER_RESOLVE) {
            AppConstants.ANSWER_RESOLVE
        } else {
            AppConstants.ANSWER_UNRESOLVE
        }
        binding.reportModel = reportModel

        // An explicit report id extra takes priority over the id from the report model.
        if (intent.hasExtra(AppConstants.KEY_REPORT_ID)) {
            reportId = intent.getIntExtra(AppConstants.KEY_REPORT_ID, 0)
        }
        moduleId = intent.getIntExtra(AppConstants.EXTRA_MODULE_ID, 0)
        // Display name, stored password and user id come from AppUtils. They are sent with the
        // list, user and resolve requests and with the multipart send.
        userName = AppUtils.getDisplayName()
        password = AppUtils.getStoredPassword()
        appUserId = AppUtils.getUserId()

        mViewModel = ViewModelProvider(this).get(ActionChatViewModel::class.java)

        binding.searchText = ""
        binding.status = ""
        // SpaceTokenizer splits the message into tokens at spaces. With a threshold of 1, user
        // suggestions appear after a single typed character.
        binding.actiondetailEdtMessage.setTokenizer(SpaceTokenizer())
        binding.actiondetailEdtMessage.threshold = 1
        // Every header and bottom-bar button is sent to onClick, which tells them apart by
        // comparing view identity.
        binding.actiondetailBtnBack.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBtnSend.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBtnFlag.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBtnExpand.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBottomBar.actiondetailCalendar.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBottomBar.actiondetailBtnTemplate.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBottomBar.actiondetailBtnSubmit.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBottomBar.actiondetailBtnAttach.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBottomBar.actiondetailBtnSend.setOnClickListener(this@ActionChatListActivity)
        binding.actiondetailBottomBar.actiondetailSearch.setOnClickListener(this@ActionChatListActivity)

        val db = TalvaTecApp.database
        var establishmentId = 0
        try {
            // The establishment for this report is found in two steps: first the EstablishmentId
            // from AlertZalviTro (0 when there is no row), then its TimeOffSet. The same
            // lookup appears in onActionListResponse and resetComposer.
            val query = "Select * from AlertZalviTro where ActivityId=" + activityId + " and ReportId=" + reportId
            val cursor = db!!.rawQuery(query, null)
            // When there is no matching AlertZalviTro row, or the query throws SQLiteException,
            // establishmentId stays 0. The Establishment lookup below then runs with 0.
            if (cursor != null && cursor.moveToFirst()) {
                establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
                cursor.close()
            } else {
                establishmentId = 0
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        val dbw = TalvaTecApp.database
        val query = "Select * from Establishment where EstablishmentId=" + establishmentId
        Log.i("Query", query)
        val cursor = dbw!!.rawQuery(query, null)
        // -99 marks a missing Establishment row. It is passed to ActionChatDao together with the
        // report and direction.
        var offset = -99

        if (cursor != null && cursor.moveToFirst()) {
            offset = cursor.getInt(cursor.getColumnIndex("TimeOffSet"))
        }
        // With a network, deleteOnlineActions runs before the local list is read. If
        // getActionChatList still returns rows, the user is asked whether to sync them, and
        // ActionListOptionListener handles the answer. Otherwise the list is fetched from the
        // server with the loader shown and isSync set.
        if (AppUtils.isNetworkAvailable(getThisActivity())) {
            ActionChatDao.deleteOnlineActions(reportId)
            if (ActionChatDao.getActionChatList(reportId, if (isOut) 1 else 0, offset)!!.isNotEmpty()) {
                AppUtils.showMessageDialog(getThisActivity(), getThisActivity().resources.getString(R.string.app_name), getString(R.string.cht_msg_sync_now_confirmation), false, AppConstants.DIALOG_TYPE_YES_NO, ActionListOptionListener(this))
            } else {
                if (AppUtils.isNetworkAvailable(getThisActivity())) {
                    fetchActionList(true, true)
                }
            }
        } else {
            // Offline path: bindOutFormList receives an empty MainModel and fills it with
            // reportModel. fetchActionUsers2 loads mention candidates from the local table, and
            // resetComposer loads the stored thread.
            bindOutFormList(MainModel())
            fetchActionUsers2()
            resetComposer()
        }

        // Picking a suggestion adds that user to selectedUsers and refocuses the message field.
        binding.actiondetailEdtMessage.setOnItemClickListener { p0, p1, p2, p3 -> onUserSuggestionClick(p0, p1, p2, p3) }

        binding.swipeRefresh.setOnRefreshListener { onSwipeRefresh() }
        AppUtils.logItemSelected(this, "ActionList Screen")
        // Asks for location permission if it is missing. The startLocationUpdates call right after
        // it guarantees that locationCallback exists before onResume registers it.
        checkLocationPermissionOnCreate()
        startLocationUpdates(false)
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        title = ""

        // Only a launch from the popup shows the collapse icon. The dashboard, any other source
        // and a missing extra all keep the back arrow.
        if (intent.hasExtra(AppConstants.EXTRA_OPENED_FROM)) {

            val openedFrom = intent.getStringExtra(AppConstants.EXTRA_OPENED_FROM)

            if (openedFrom.equals(AppConstants.OPENED_FROM_DASHBOARD, ignoreCase = true)) {
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
            } else if (openedFrom.equals(AppConstants.OPENED_FROM_POPUP, ignoreCase = true)) {
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.collapseicn)
            } else {
                supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
            }
        } else {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        }

        supportActionBar!!.setDisplayShowTitleEnabled(false)

        HeaderDao.bindHeaderText(getThisActivity(), binding.actiondetailTxtHeader, AppConstants.ListConfig.Action_Screen.value)

        // The activity name comes from the local Activity table and is empty when no row exists.
        val db1 = TalvaTecApp.database
        val query1 = "Select * from Activity where ActivityId=" + activityId + " limit 1"
        Log.i("Query", query1)
        val c1 = db1!!.rawQuery(query1, null)
        binding.activityName = if (c1 != null && c1.moveToFirst()) c1.getString(c1.getColumnIndex("ActivityName")) else ""
        supportActionBar!!.setDisplayShowTitleEnabled(false)
    }

    /**
     * Requests the action list for this report, and onActionListResponse handles the reply.
     * showLoader shows the loading dialog. isSync only decides whether that handler dismisses it;
     * with isSync false the dialog stays until onActionUsersResponse dismisses it, because the
     * list handler always goes on to fetchActionUsers.
     */
    fun fetchActionList(showLoader: Boolean, isSync: Boolean) {
        // Stops the swipe spinner at once rather than when the response arrives.
        binding.swipeRefresh.isRefreshing = false
        if (!AppUtils.isNetworkAvailable(getThisActivity())) {
            AppUtils.showMessageDialog(getThisActivity(), resources.getString(R.string.app_name), resources.getString(R.string.msg_internet_unavailable_msg), false, AppConstants.DIALOG_TYPE_OK, null)
            return
        }
        val model = ModelRequestActionList()
        model.appUserId = appUserId
        model.userName = userName
        model.password = password
        model.moduleId = moduleId
        model.IsOut = isOut
        model.reportId = reportId

        if (showLoader) {
            // LoadingDialogManager.instance is created lazily wherever it is used, so a shared
            // instance exists before showDialog or dismissDialog is called.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.showDialog(this, "")
        }

        // A view model without a repository throws NullPointerException here, before any request
        // is enqueued.
        if (mViewModel.repository == null) {
            throw NullPointerException()
        }
        // Each call makes a new LiveData and stores it on the view model, replacing the previous
        // one. ActionListCallback posts the server reply into it. If the API object is null
        // nothing is enqueued, and the observer below never fires.
        val liveData = MutableLiveData<MainModel>()
        val api = ApiClient.instance?.webServiceAPI
        if (api != null) {
            api.getActionListByReportId(model)?.enqueue(ActionListCallback(liveData))
        }
        mViewModel.liveData = liveData
        // The observer is tied to this activity's lifecycle, so the reply is handled only while
        // the screen is active.
        liveData.observe(this) { onActionListResponse(isSync, it) }
    }

    /**
     * Writes the server's actions into ActionChatList and their attachments into
     * ActionChatAttachment, reloads the thread, updates the header card and the in and out form
     * lists, and then chains to fetchActionUsers.
     */
    private fun onActionListResponse(isSync: Boolean, model: MainModel) {
        if (isSync) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(this)
        }
        // When showErrorIfMatch reports an error, the handler returns before touching the local
        // tables. If the loader was shown with isSync false, it is left open in this case.
        if (AppUtils.showErrorIfMatch(this, model.status, model.errorCode, model.errorText!!)) {
            return
        }
        requestLocationPermission()
        val db = TalvaTecApp.database
        var establishmentId = 0
        try {
            val query = "Select * from AlertZalviTro where ActivityId=" + activityId + " and ReportId=" + reportId
            val cursor = db!!.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
                cursor.close()
            } else {
                establishmentId = 0
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        val dbw = TalvaTecApp.database
        val query = "Select * from Establishment where EstablishmentId=" + establishmentId
        Log.i("Query", query)
        val cursor = dbw!!.rawQuery(query, null)
        val offset = if (cursor != null && cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex("TimeOffSet")) else -99
        // Local rows for this report and direction make deleteOnlineActions run before the server
        // list is written back.
        if (ActionChatDao.getActionChatList(reportId, if (isOut) 1 else 0, offset)!!.isNotEmpty()) {
            ActionChatDao.deleteOnlineActions(reportId)
        }
        val actionList = model.ActionList!!
        val actionReportId = reportId
        val actionIsOut = isOut
        val db2 = TalvaTecApp.database
        // A single transaction covers the whole list. Rows are matched on chatId: an existing
        // chatId is updated and a new one is inserted. isOffline is 0 for every server row.
        db2!!.beginTransaction()
        for (chatModel in actionList) {

            val values = ContentValues()
            values.put("lgReportId", actionReportId)
            values.put("blIsOut", actionIsOut)
            values.put("strConversation", chatModel.conversation)
            values.put("strReminderDate", chatModel.reminderSet)
            values.put("ReminderSet", chatModel.reminderSet)
            // CaptureDate is converted from the server date format to the local format before it
            // is stored.
            values.put("CaptureDate", AppUtils.convertDateFormat(AppConstants.SERVER_DATE_FORMAT, AppConstants.LOCAL_DATE_FORMAT, chatModel.captureDate!!))
            values.put("chatId", chatModel.id)
            values.put("UserName", chatModel.userName)
            values.put("IsRead", chatModel.IsRead)
            values.put("IsNote", chatModel.IsNote)
            values.put("IsFlag", chatModel.IsFlag)
            values.put("isOffline", 0)

            // For a chat that carries an attachment, any earlier ActionChatAttachment rows for its
            // chatId are deleted and one new row is inserted with the file name and the file path.
            // A chat received from the server therefore keeps one attachment row.
            if (!TextUtils.isEmpty(chatModel.attachment)) {
                val chatId = chatModel.id
                val filePath = chatModel.filePath!!
                val fileName = chatModel.attachment!!

                try {
                    val attachmentDb = TalvaTecApp.database
                    val deleteQuery = "delete from ActionChatAttachment  where chatId=" + chatId
                    Log.i("Query", deleteQuery)
                    attachmentDb!!.execSQL(deleteQuery)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val attachmentDb = TalvaTecApp.database
                attachmentDb!!.beginTransaction()
                val cv = ContentValues()
                cv.put("chatId", chatId)
                cv.put("attachmentPath", fileName)
                cv.put("filePath", filePath)

                attachmentDb.insert("ActionChatAttachment", null, cv)
                attachmentDb.setTransactionSuccessful()
                attachmentDb.endTransaction()
            }

            if (AppUtils.recordExists("ActionChatList", "chatId", chatModel.id.toString())) {
                val selectStr = "chatId=" + chatModel.id
                db2.update("ActionChatList", values, selectStr, null)
            } else {
                db2.insert("ActionChatList", null, values)
            }
        }
        db2.setTransactionSuccessful()
        db2.endTransaction()
        // resetComposer reads the thread back from ActionChatList, so it has to run after the
        // transaction above has ended, or the new rows would not appear.
        resetComposer()
        // The first OutData row becomes the header report. Its establishment id and answer state
        // then drive establishmentId, answerStatus and the out-form list.
        if (model.OutData.isNotEmpty()) {
            reportModel = model.OutData[0]
            binding.reportModel = reportModel
        }
        if (model.OutData.isNotEmpty()) {
            this.establishmentId = model.OutData[0].establishmentId
            updateAnswerStatusFromModel(model.OutData[0])
            bindOutFormList(model)
        }
        // When InData exists, its first row's establishment id replaces the one taken from
        // OutData. The in-form list is grayed out according to the first OutData row's IsGrayOut,
        // or not grayed out when there is no OutData.
        if (model.InData.isNotEmpty()) {
            this.establishmentId = model.InData[0].establishmentId
            if (model.OutData.isNotEmpty()) {
                bindInFormList(model, model.OutData[0].IsGrayOut)
            } else bindInFormList(model, false)
        }
        // With only InData, the header shows InData[0] and answerStatus follows it, but
        // reportModel keeps its previous value.
        if (model.OutData.isEmpty() && model.InData.isNotEmpty()) {
            binding.reportModel = model.InData[0]
            updateAnswerStatusFromModel(model.InData[0])
        }

        fetchActionUsers()
    }

    /**
     * Loads mention candidates for this activity and report from AlertZalviTro and attaches a new
     * autocomplete adapter to the message field. With an empty result the previous list and
     * adapter stay, and any exception is only printed.
     */
    fun fetchActionUsers2() {
        try {
            val res = AlertUserDao.getAlertUsers(activityId, reportId)

            if (res!!.isNotEmpty()) {
                if (res.isNotEmpty()) {
                    establishmentUsers.clear()
                    establishmentUsers.addAll(res)
                }
                val adp = AutoCompleteUserAdapter(this, android.R.layout.simple_dropdown_item_1line, establishmentUsers, binding)
                binding.actiondetailEdtMessage.setAdapter(adp)

                // An empty message field also clears the bottom-bar option group, so no option
                // stays checked.
                if (TextUtils.isEmpty(binding.actiondetailEdtMessage.text)) {
                    binding.actiondetailBottomBar.actiondetailOptionGroup.clearCheck()
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Requests the alert users for this activity, report and direction, and onActionUsersResponse
     * handles the reply. Without a network it shows the offline dialog and returns, which leaves
     * any open loader shown.
     */
    fun fetchActionUsers() {
        if (!AppUtils.isNetworkAvailable(getThisActivity())) {
            AppUtils.showMessageDialog(getThisActivity(), resources.getString(R.string.app_name), resources.getString(R.string.msg_internet_unavailable_msg), false, AppConstants.DIALOG_TYPE_OK, null)
            return
        }

        if (mViewModel.repository == null) {
            throw NullPointerException()
        }
        val liveData = MutableLiveData<MainModel>()
        val api = ApiClient.instance?.webServiceAPI
        if (api != null) {
            api.getActionUserByReportId(userName, password, activityId, reportId, isOut)?.enqueue(ActionUserCallback(liveData))
        }
        mViewModel.liveData = liveData
        liveData.observe(this) { onActionUsersResponse(it) }
    }

    /**
     * Dismisses the loader and, on an error, shows the error text as a toast as well. A non-empty
     * user list replaces the local rows and is then reloaded into the suggestion adapter.
     */
    private fun onActionUsersResponse(model: MainModel) {
        if (!AppUtils.isNetworkAvailable(getThisActivity())) {
            AppUtils.showMessageDialog(getThisActivity(), resources.getString(R.string.app_name), resources.getString(R.string.msg_internet_unavailable_msg), false, AppConstants.DIALOG_TYPE_OK, null)
            return
        }
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.dismissDialog(this)
        if (AppUtils.showErrorIfMatch(this, model.status, model.errorCode, model.errorText!!)) {
            Toast.makeText(this, model.errorText, Toast.LENGTH_LONG).show()
            return
        }

        // The delete removes the AlertZalviTro rows of every report under this activityId, not
        // just this report's. The new rows are then inserted with this reportId, and
        // fetchActionUsers2 rebuilds the suggestions from them.
        if (model.AlertZalviTro!!.isNotEmpty() && model.AlertZalviTro!!.isNotEmpty()) {
            val db2 = TalvaTecApp.database

            val query = "delete from AlertZalviTro where ActivityId=" + activityId
            Log.i("Query", query)
            db2!!.execSQL(query)
            val modelUsers = model.AlertZalviTro!!
            val db3 = TalvaTecApp.database
            db3!!.beginTransaction()
            for (user in modelUsers) {
                val values = ContentValues()
                // This establishment id is the one set from the latest list response, not the one
                // read from AlertZalviTro.
                values.put("EstablishmentId", establishmentId)
                values.put("UserId", user.userId)
                values.put("UserName", user.userName)
                values.put("Name", user.name)
                values.put("EstablishmentType", user.establishmentType)
                values.put("SupplierId", user.supplierId)
                values.put("SupplierName", user.supplierName)
                values.put("ActivityId", activityId)
                values.put("ReportId", reportId)
                values.put("UserFlag", user.userFlag)
                values.put("blIsOut", if (isOut) 1 else 0)
                db3.insert("AlertZalviTro", null, values)
            }

            db3.setTransactionSuccessful()
            db3.endTransaction()

            fetchActionUsers2()
        }
    }

    /**
     * Clears the draft (text, attachments and reminder) and hides the attachment sheet. It then
     * reloads the thread for this report and direction from the local table, using the
     * establishment's time offset, and scrolls to the last message.
     */
    fun resetComposer() {
        binding.actiondetailEdtMessage.text.clear()
        binding.cordinatelayoutAttachmentSheet.visibility = View.GONE
        AppUtils.toggleBottomSheet(binding.rowActionlistAttachment.rowActionlistAttachmentlnr, binding.cordinatelayoutAttachmentSheet)
        attachments.clear()
        // Setting the count and reminder text to null clears those labels in the bottom-bar
        // binding.
        binding.actiondetailBottomBar.attachmentCount = null
        reminderDateTime = ""
        binding.actiondetailBottomBar.reminderText = null
        val db = TalvaTecApp.database
        var establishmentId = 0
        try {
            val query = "Select * from AlertZalviTro where ActivityId=" + activityId + " and ReportId=" + reportId
            val cursor = db!!.rawQuery(query, null)
            if (cursor != null && cursor.moveToFirst()) {
                establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
                cursor.close()
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }

        val dbw = TalvaTecApp.database
        val query = "Select * from Establishment where EstablishmentId=" + establishmentId
        Log.i("Query", query)
        val cursor = dbw!!.rawQuery(query, null)
        val offset = if (cursor != null && cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex("TimeOffSet")) else -99
        val chatlist = ActionChatDao.getActionChatList(reportId, if (isOut) 1 else 0, offset)!!

        // The adapter is created on the first call. Later calls hand it the new list and refresh
        // it, so the RecyclerView keeps the same adapter.
        if (actionListAdapter == null) {
            actionListAdapter = ActionChatAdapter(chatlist, getThisActivity())
            binding.actionList.adapter = actionListAdapter
            actionListAdapter!!.notifyDataSetChanged()
        } else {
            actionListAdapter!!.setListActivities(chatlist)
            actionListAdapter!!.notifyDataSetChanged()
        }

        binding.actionList.scrollToPosition(chatlist.size - 1)
    }

    override fun onClick(view: View?) {

        // The header back button reloads the list with the loader shown and without sync handling.
        if (view == binding.actiondetailBtnBack) {
            fetchActionList(true, false)
        } else if (view == binding.actiondetailBtnSend) {

            // Changing the resolve state needs resolve rights and location services turned on.
            // With location off, an OK dialog opens the system location settings.
            if (AppUtils.hasResolveAllRights()) {

                if (!AppUtils.isLocationEnabled(getThisActivity())) {

                    AppUtils.showOkDialog(getThisActivity(), "", getString(R.string.msg_turn_on_gps)) { dialog, which ->
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        getThisActivity().startActivityForResult(intent, AppConstants.REQUEST_LOCATION_SETTINGS)
                    }
                } else {
                    if (!AppUtils.isNetworkAvailable(getThisActivity())) {
                        // Without network the resolve status is stored locally and synced later
                        val answerStatus = if (reportModel.answerStatus == AppConstants.ANSWER_RESOLVED) {
                            AppConstants.STATUS_UNRESOLVED
                        } else {
                            if (reportModel.answerStatus == AppConstants.ANSWER_RESOLVE) AppConstants.STATUS_UNRESOLVED else AppConstants.STATUS_RESOLVED
                        }

                        updateAnswerStatusFromModel(reportModel)
                        reportModel.answerStatus = this.answerStatus

                        // Unresolving picks the establishment's default start status and resolving
                        // picks its default end status. When several rows match, the last one
                        // wins; when none match, an empty StatusListModel is used.
                        val statusList = StatusListDao.getStatusList(reportModel.establishmentId)
                        if (statusList.isNotEmpty()) {
                            var status = StatusListModel()
                            if (answerStatus == AppConstants.STATUS_UNRESOLVED) {
                                for (model in statusList) {
                                    if (model.defaultStartStatus) {
                                        status = model
                                    }
                                }
                            } else {
                                for (model in statusList) {
                                    if (model.defaultEndStatus) {
                                        status = model
                                    }
                                }
                            }

                            val status1 = ModelReqStatus()
                            status1.lgReportId = reportModel.reportId
                            status1.lgAppUserId = AppUtils.getUserId()
                            val currentDate = AppUtils.getCurrentTimestamp()
                            val pattern = AppConstants.DATE_TIME_FORMAT
                            val simpleDateFormat = SimpleDateFormat(pattern)
                            Calendar.getInstance().time
                            status1.statusDateTime = simpleDateFormat.format(AppUtils.parseDateSafe(currentDate))
                            status1.strUserName = AppUtils.getDisplayName()
                            status1.strPassword = AppUtils.getStoredPassword()
                            status1.lgStatusId = status.statusId
                            status1.message = ""
                            status1.latitude = reportModel.latitude
                            status1.longitude = reportModel.longitude
                            Log.d("FeedFrag", "" + reportModel.latitude)
                            val model = OutDataModel()
                            // endDateTime holds reportModel.establishmentId and selects the
                            // Establishment row whose TimeOffSet adjusts the status time.
                            val endDateTime = reportModel.establishmentId

                            val db1 = TalvaTecApp.database
                            val query1 = "Select * from Establishment where EstablishmentId=" + endDateTime
                            Log.i("Query", query1)
                            val c = db1!!.rawQuery(query1, null)
                            var offset = -99

                            if (c != null && c.moveToFirst()) {
                                offset = c.getInt(c.getColumnIndex("TimeOffSet"))
                            }

                            val date1 = Calendar.getInstance().time
                            val pattern1 = AppConstants.DATE_TIME_FORMAT
                            val simpleDateFormat1 = SimpleDateFormat(pattern1)
                            try {
                                val s = AppConstants.DATE_TIME_FORMAT_UTC
                                val simpleDateFormat2 = SimpleDateFormat(s, Locale.US)
                                simpleDateFormat2.timeZone = TimeZone.getTimeZone("UTC")
                                // A zero offset, or -99 when no Establishment row was found,
                                // formats the current time unchanged. Any other offset goes
                                // through the adjustment call first. The result is formatted in
                                // UTC with Locale.US.
                                model.statusTime = simpleDateFormat2.format(if (offset != 0 && offset != -99) DateUtils.addHours(date1, offset) else date1)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            simpleDateFormat1.timeZone = TimeZone.getTimeZone("UTC")
                            model.statusTime = model.statusTime

                            simpleDateFormat1.timeZone = TimeZone.getTimeZone("UTC")
                            model.statusTime = model.statusTime
                            // The status counter restarts at "000:00:00" in both the card model
                            // and reportModel.
                            model.statusCounter = "000:00:00"
                            model.statusImage = status.statusImage
                            model.statusName = status.statusName
                            model.statusId = status.statusId

                            // reportModel receives the same status fields as the card model, so
                            // the result intent below carries the new status.
                            reportModel.statusTime = model.statusTime
                            reportModel.statusCounter = "000:00:00"
                            reportModel.statusImage = status.statusImage
                            reportModel.statusName = status.statusName
                            reportModel.statusId = status.statusId

                            Analytics.updateFeedbackField("AnswerStatus", answerStatus, reportModel.reportId)

                            // Refreshes only the first card of the out-form list, the one that
                            // shows the report.
                            adapterOutForm.notifyItemChanged(0)
                        }
                        binding.reportModel = reportModel

                        // The offline record holds the direction as 1 or 0, the report id, the
                        // STATUS_ value chosen above, the sync flag as 1 or 0 and the current
                        // timestamp. It is inserted into OfflineFormResolveStatus for a later
                        // sync.
                        val status1 = ObjUpdateFormStatu(
                                if (isOut) 1 else 0,
                                reportModel.reportId,
                                answerStatus,
                                if (reportModel.isInSync) 1 else 0,
                                AppUtils.getCurrentTimestamp())
                        // This local holds reportModel.activityId and fills the ActivityId column.
                        val reportId = reportModel.activityId

                        val db = TalvaTecApp.database
                        db!!.beginTransaction()
                        val values = ContentValues()
                        values.put("ActivityId", reportId)
                        values.put("ReportId", status1.reportId)
                        values.put("ResolveStatus", status1.status)
                        values.put("IsOut", status1.IsOut)
                        values.put("IsOnline", status1.isOffline)
                        values.put("ResolveStatusChangeTime", status1.resolveStatusChangeTime)
                        db.insert("OfflineFormResolveStatus", null, values)
                        db.setTransactionSuccessful()
                        db.endTransaction()
                        Analytics.saveFeedbackUpdate(reportModel)

                        // The caller receives the updated report as JSON, its list position and
                        // the new status fields, tagged as UPDATE_TYPE_RESOLVE.
                        val resultIntent = Intent()
                        val modelAsString = Gson().toJson(reportModel)
                        resultIntent.putExtra(AppConstants.EXTRA_UPDATED_REPORT, modelAsString)
                        resultIntent.putExtra(AppConstants.EXTRA_POSITION, sourcePosition)
                        resultIntent.putExtra(AppConstants.EXTRA_UPDATE_TYPE, AppConstants.UPDATE_TYPE_RESOLVE)
                        resultIntent.putExtra(AppConstants.EXTRA_STATUS_COUNTER, "000:00:00")
                        resultIntent.putExtra(AppConstants.EXTRA_STATUS_IMAGE, reportModel.statusImage)
                        resultIntent.putExtra(AppConstants.EXTRA_STATUS_TIME, reportModel.statusTime)
                        resultIntent.putExtra(AppConstants.EXTRA_STATUS_ID, reportModel.statusId)
                        resultIntent.putExtra(AppConstants.EXTRA_ANSWER_STATUS, this.answerStatus)

                        resultIntent.putExtra(AppConstants.EXTRA_STATUS_NAME, reportModel.statusName)
                        setResult(RESULT_OK, resultIntent)

                    } else {
                        // Online, any resolve change still stored offline for this activity and
                        // report blocks a new one, and a message is shown instead. Otherwise the
                        // server call sends the field answerStatus, the target state computed
                        // earlier, together with the last known coordinates.
                        val actionLocal = OfflineResolveStatusDao.getResolveStatuses(reportModel.activityId, reportModel.reportId)
                        if (actionLocal == null || actionLocal.isEmpty()) {

                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.showDialog(getThisActivity(), "")
                            val userId = AppUtils.getUserId()
                            val lat = latitude.toDouble()
                            val lng = longitude.toDouble()
                            if (mViewModel.repository == null) {
                                throw NullPointerException()
                            }
                            val liveData = MutableLiveData<MainModel>()
                            val api = ApiClient.instance?.webServiceAPI
                            if (api != null) {
                                api.resoveUnresolve(userName, password, reportId, answerStatus, userId, isOut, lat, lng)
                                        ?.enqueue(ResolveStatusCallback(liveData))
                            }
                            mViewModel.liveData = liveData
                            liveData.observe(this) {
                                onResolveStatusResponse(it)
                            }
                        } else {
                            AppUtils.showMessageDialog(this, resources.getString(R.string.app_name), resources.getString(R.string.not_able_to_sync_status), false, AppConstants.DIALOG_TYPE_OK, null)
                        }
                    }
                }

            } else
                AppUtils.showToast(getThisActivity(), getThisActivity().getString(R.string.msg_resolve_rights))

        } else if (view == binding.actiondetailBtnExpand) {

            // Toggles the search layout and switches the arrow icon to match its new visibility.
            if (binding.actiondetailSearchLayout.visibility == View.VISIBLE) {
                binding.actiondetailBtnExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sel_btn_upwhite, 0)
                binding.actiondetailSearchLayout.visibility = View.GONE
            } else {
                binding.actiondetailBtnExpand.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.sel_btn_downwhite, 0)
                binding.actiondetailSearchLayout.visibility = View.VISIBLE
            }

        } else if (view == binding.actiondetailBtnFlag) {

            // Flagging needs a network. The flag is flipped on reportModel and shown right away,
            // before the request is sent.
            if (!AppUtils.isNetworkAvailable(getThisActivity())) {
                AppUtils.showMessageDialog(getThisActivity(), resources.getString(R.string.app_name), resources.getString(R.string.msg_internet_unavailable_msg), false, AppConstants.DIALOG_TYPE_OK, null)
                return
            }
            val isFlag = !reportModel.IsFlag
            reportModel.IsFlag = isFlag
            binding.reportModel = reportModel
            val selectedType = ArrayList<ModelReqFlag>()
            val flagObject = ModelReqFlag()

            val db = TalvaTecApp.database
            val query1 = "Select * from Activity where ActivityId=" + activityId + " limit 1"
            val c1 = db?.rawQuery(query1, null)
            val activityType = if (c1 != null && c1.moveToFirst()) c1.getString(c1.getColumnIndex("ActivityType")) else ""

            // A resolve-type activity sends ActivityType 1 and Type 1. Any other type sends
            // ActivityType 0, Type 2 and NotificationId 0, keyed by the report id.
            if (activityType.equals(AppConstants.ACTIVITY_TYPE_RESOLVE, ignoreCase = true)) {
                flagObject.ActivityType = 1
                flagObject.Type = 1
                flagObject.id = reportModel.reportId
            } else {
                flagObject.ActivityType = 0
                flagObject.Type = 2
                flagObject.id = reportModel.reportId
                flagObject.NotificationId = 0
            }

            selectedType.add(flagObject)
            val model = ModelRequestFlagSelect()
            model.UserName = AppUtils.getDisplayName()
            model.Password = AppUtils.getStoredPassword()
            model.AppUserId = AppUtils.getUserId()
            model.IsFlag = isFlag
            model.type = selectedType
            if (mViewModel.repository == null) {
                throw NullPointerException()
            }
            val liveData = MutableLiveData<MainModel>()
            val api = ApiClient.instance?.webServiceAPI
            api!!.selectFlagUnFlag(model)?.enqueue(FlagCallback(liveData))
            mViewModel.liveData = liveData
            liveData.observe(this) {
                onFlagResponse(it)
            }

        } else if (view == binding.actiondetailBottomBar.actiondetailSearch) {

            // When searchQuery is empty, status takes the current message text and the suggestion
            // dropdown opens. A non-empty query only opens the dropdown, and a null query fetches
            // the users from the server again.
            if (binding.searchQuery == "") {
                if (binding.searchQuery != null) {
                    binding.status = "" + binding.actiondetailEdtMessage.text + binding.searchQuery
                    binding.searchText = ""
                } else {
                    binding.status = "" + binding.actiondetailEdtMessage.text
                }
                binding.actiondetailEdtMessage.showDropDown()

            } else {
                val searchQuery = binding.searchQuery
                if (!(searchQuery == null || searchQuery.length == 0)) {
                    binding.actiondetailEdtMessage.showDropDown()
                } else {
                    fetchActionUsers()
                }
            }

        } else if (view == binding.actiondetailBottomBar.actiondetailCalendar) {

            // The reminder needs a valid mention first. The date picker then leads to
            // onReminderDateSet, which opens a time picker.
            if (!validateMentions()) {
                binding.actiondetailBottomBar.actiondetailSearch.isChecked = true
                binding.actiondetailEdtMessage.performClick()
            } else {
                val reminderDateTime = String()

                val parsedSelectedDate: Date = AppUtils.parseDate(reminderDateTime)

                val selectedCalendar = Calendar.getInstance()
                selectedCalendar.time = parsedSelectedDate
                val year = selectedCalendar[Calendar.YEAR]
                val month = selectedCalendar[Calendar.MONTH]
                val day = selectedCalendar[Calendar.DATE]

                val dateListener = DatePickerDialog.OnDateSetListener { datePicker, selectedYear, selectedMonth, selectedDay ->
                    onReminderDateSet(this, reminderDateTime, datePicker, selectedYear, selectedMonth, selectedDay)
                }
                val resetListener = DialogInterface.OnClickListener { dialogInterface, i -> binding.actiondetailBottomBar.actiondetailOptionGroup.clearCheck() }

                val cancelListener = DialogInterface.OnClickListener { dialogInterface, i -> binding.actiondetailBottomBar.actiondetailOptionGroup.clearCheck() }

                // The positive button passes the dialog itself as its listener, which lets
                // DatePickerDialog report the chosen date to dateListener. Reset and cancel only
                // clear the option group. minDate one second before now blocks past days while
                // still allowing today.
                val picker = DatePickerDialog(this@ActionChatListActivity, R.style.DatePickerDialog, dateListener, year, month, day)
                picker.setButton(DialogInterface.BUTTON_POSITIVE, resources.getString(R.string.dialog_setTime), picker)
                picker.setButton(DialogInterface.BUTTON_NEUTRAL, resources.getString(R.string.advancesearch_header_reset), resetListener)
                picker.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.common_cancel), cancelListener)
                picker.datePicker.minDate = System.currentTimeMillis() - 1000
                picker.setTitle("")
                picker.requestWindowFeature(Window.FEATURE_NO_TITLE)
                picker.show()
                picker.setTitle("")
                picker.setTitle("")
            }
        } else if (view == binding.actiondetailBottomBar.actiondetailBtnSend) {

            // After a valid mention, getLocationAndCheck(true) appends a map link with the last
            // known coordinates to the message text. If location services are off, it shows the
            // settings dialog instead.
            if (!validateMentions()) {
                binding.actiondetailBottomBar.actiondetailSearch.isChecked = true
                binding.actiondetailEdtMessage.performClick()
            } else {
                getLocationAndCheck(true)
            }

        } else if (view == binding.actiondetailBottomBar.actiondetailBtnAttach) {

            // Opens the attachment sheet. The grid has three columns, and an empty list is given
            // the "plus" tile so the user has something to tap. The sheet's add view closes the
            // sheet again.
            if (!validateMentions()) {
                binding.actiondetailBottomBar.actiondetailSearch.isChecked = true
                binding.actiondetailEdtMessage.performClick()
            } else {
                if (attachments.size == 0) {
                    binding.actiondetailBottomBar.attachmentCount = null
                }
                binding.actiondetailBottomBar.actiondetailBtnAttach.isChecked = true
                binding.cordinatelayoutAttachmentSheet.visibility = View.VISIBLE
                AppUtils.toggleBottomSheet(binding.rowActionlistAttachment.rowActionlistAttachmentlnr, binding.cordinatelayoutAttachmentSheet)

                val mLayoutManager = GridLayoutManager(this@ActionChatListActivity, 3)
                if (attachments.isEmpty()) {
                    attachments.add("plus")
                    mAttachmentAdapter.imgUrls.clear()
                    mAttachmentAdapter.imgUrls.addAll(attachments)
                    mAttachmentAdapter.notifyDataSetChanged()
                }
                binding.rowActionlistAttachment.actiondetailAttachmentList.layoutManager = mLayoutManager
                binding.rowActionlistAttachment.actiondetailAttachmentList.adapter = mAttachmentAdapter
                binding.rowActionlistAttachment.actiondetailAttachmentAdd.setOnClickListener { closeAttachmentSheet(it) }
            }

        } else if (view == binding.actiondetailBottomBar.actiondetailBtnTemplate) {
            if (!validateMentions()) {
                binding.actiondetailBottomBar.actiondetailSearch.isChecked = true
                binding.actiondetailEdtMessage.performClick()
            } else {
                // The template text comes back through onActivityResult and is appended to the
                // message.
                val intent = Intent(this, TemplateActivity::class.java)
                startActivityForResult(intent, AppConstants.REQUEST_TEMPLATE)
            }
        } else if (view == binding.actiondetailBottomBar.actiondetailBtnSubmit) {

            // Submit is disabled to block double sends. It is enabled again on a failed mention
            // check, an IOException, the offline save path or the send response.
            binding.actiondetailBottomBar.actiondetailBtnSubmit.isEnabled = false

            if (!validateMentions()) {
                binding.actiondetailBottomBar.actiondetailSearch.isChecked = true
                binding.actiondetailEdtMessage.performClick()
                binding.actiondetailBottomBar.actiondetailBtnSubmit.isEnabled = true
            } else {
                try {
                    sendActionMessage()
                } catch (e: IOException) {
                    binding.actiondetailBottomBar.actiondetailBtnSubmit.isEnabled = true
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * On success the whole list is reloaded so the header shows the server's flag state. On an
     * error the local toggle made in onClick stays.
     */
    private fun onFlagResponse(model: MainModel) {
        if (AppUtils.showErrorIfMatch(this, model.status, model.errorCode, model.errorText!!)) {
            return
        }
        fetchActionList(true, false)
    }

    /**
     * The loader is dismissed here only on an error. On success, fetchActionList(false, false)
     * leads through onActionListResponse to onActionUsersResponse, which dismisses the loader that
     * onClick showed.
     */
    private fun onResolveStatusResponse(model: MainModel) {
        if (AppUtils.showErrorIfMatch(this, model.status, model.errorCode, model.errorText!!)) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(this)
            return
        }
        // answerStatus already holds the target state, so it is written into the report as the
        // confirmed state.
        reportModel.answerStatus = answerStatus
        val currentTime = Calendar.getInstance().time
        val statusList = StatusListDao.getStatusList(reportModel.establishmentId)
        val simpleDateFormat = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT)
        if (statusList.isNotEmpty()) {
            var status = StatusListModel()
            // Both the STATUS_ and the ANSWER_ unresolve values select the default start status;
            // any other value selects the default end status.
            if (answerStatus == AppConstants.STATUS_UNRESOLVED || answerStatus == AppConstants.ANSWER_UNRESOLVE) {
                for (data in statusList) {
                    if (data.defaultStartStatus) {
                        status = data
                    }
                }
            } else {
                for (data in statusList) {
                    if (data.defaultEndStatus) {
                        status = data
                    }
                }
            }
            // The status time uses DATE_TIME_FORMAT in the device's default time zone.
            reportModel.statusTime = simpleDateFormat.format(currentTime)
            reportModel.statusCounter = "000:00:00"
            reportModel.statusImage = status.statusImage
            reportModel.statusName = status.statusName
            reportModel.statusId = status.statusId
            binding.reportModel = reportModel
        }
        fetchActionList(false, false)
        Analytics.saveFeedbackUpdate(reportModel)
        val resultIntent = Intent()
        val modelAsString = Gson().toJson(reportModel)
        resultIntent.putExtra(AppConstants.EXTRA_UPDATED_REPORT, modelAsString)
        resultIntent.putExtra(AppConstants.EXTRA_POSITION, sourcePosition)
        resultIntent.putExtra(AppConstants.EXTRA_UPDATE_TYPE, AppConstants.UPDATE_TYPE_RESOLVE)
        resultIntent.putExtra(AppConstants.EXTRA_STATUS_COUNTER, "000:00:00")
        resultIntent.putExtra(AppConstants.EXTRA_STATUS_IMAGE, reportModel.statusImage)
        resultIntent.putExtra(AppConstants.EXTRA_STATUS_TIME, reportModel.statusTime)
        resultIntent.putExtra(AppConstants.EXTRA_STATUS_ID, reportModel.statusId)
        resultIntent.putExtra(AppConstants.EXTRA_ANSWER_STATUS, answerStatus)
        resultIntent.putExtra(AppConstants.EXTRA_STATUS_NAME, reportModel.statusName)
        setResult(RESULT_OK, resultIntent)
    }

    /**
     * Only a response with error code 0 updates the row and the report. The first entry of
     * GetCurrentStatusList, when there is one, supplies the new status time.
     */
    fun onStatusUpdateResponse(modelRowInOut: OutDataModel, statusListModel: StatusListModel, model: MainModel?) {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.dismissDialog(getThisActivity())
        // A null model, or a nonzero error code, only dismisses the loader. Neither the row nor
        // the report changes, and no result is set.
        if (model != null && model.errorCode == 0) {
            if (AppUtils.showErrorIfMatch(getThisActivity(), model.status, model.errorCode, model.errorText.toString())) {
                AppUtils.showToast(getThisActivity(), model.errorText!!)
            } else {
                if (model.GetCurrentStatusList.size > 0) {
                    val currentStatus = model.GetCurrentStatusList[0]
                    modelRowInOut.statusId = currentStatus.statusId
                    modelRowInOut.statusName = currentStatus.statusName!!
                    modelRowInOut.statusImage = currentStatus.statusImage!!
                    modelRowInOut.statusTime = currentStatus.statusTime!!
                    modelRowInOut.statusCounter = currentStatus.statusCounter!!
                    adapterOutForm.notifyDataSetChanged()
                }
                if (model.GetCurrentStatusList.size > 0) reportModel.statusTime = model.GetCurrentStatusList[0].statusTime!!
                // The status id, name and image come from the status the user chose. Only the time
                // comes from the server's first current-status entry.
                reportModel.statusId = statusListModel.statusId
                reportModel.statusName = statusListModel.statusName
                reportModel.statusImage = statusListModel.statusImage
                reportModel.statusCounter = "000:00:00"
                Analytics.saveFeedbackUpdate(reportModel)
                val resultIntent = Intent()
                val responseAsString = Gson().toJson(model)
                val modelAsString = Gson().toJson(reportModel)
                resultIntent.putExtra(AppConstants.EXTRA_UPDATED_REPORT, modelAsString)
                resultIntent.putExtra(AppConstants.EXTRA_STATUS_COUNTER, "000:00:00")
                resultIntent.putExtra(AppConstants.EXTRA_STATUS_IMAGE, reportModel.statusImage)
                resultIntent.putExtra(AppConstants.EXTRA_STATUS_TIME, reportModel.statusTime)
                resultIntent.putExtra(AppConstants.EXTRA_STATUS_ID, reportModel.statusId)
                resultIntent.putExtra(AppConstants.EXTRA_ANSWER_STATUS, answerStatus)
                resultIntent.putExtra(AppConstants.EXTRA_STATUS_NAME, reportModel.statusName)
                // The full server response is attached as JSON, and EXTRA_IS_STATUS_UPDATED marks
                // the update for the caller.
                resultIntent.putExtra(AppConstants.EXTRA_RESPONSE_MODEL, responseAsString)
                resultIntent.putExtra(AppConstants.EXTRA_POSITION, sourcePosition)
                resultIntent.putExtra(AppConstants.EXTRA_IS_STATUS_UPDATED, true)
                resultIntent.putExtra(AppConstants.EXTRA_UPDATE_TYPE, AppConstants.UPDATE_TYPE_STATUS)
                setResult(RESULT_OK, resultIntent)
            }
        }
    }

    /**
     * Sends the draft. Without a network it stores the action and its attachment paths locally
     * with isOffline set to 1. With a network it builds a multipart request whose reply goes to
     * onSendMessageResponse.
     */
    fun sendActionMessage() {
        val strConversation = binding.actiondetailEdtMessage.text

        val model = ModelSetAction()
        model.blIsOut = isOut
        // The attachment list ends with a "plus" entry for the add tile while the sheet is open;
        // closing the sheet drops it. Only the real files before it are counted and sent, so two
        // files send "2", and a list never opened sends "0".
        val attachedFiles = attachments.count { it != "plus" }
        if (!AppUtils.isNetworkAvailable(getThisActivity())) {
            binding.actiondetailBottomBar.actiondetailBtnSubmit.isEnabled = true

            val strConversation1 = strConversation.toString()
            val model1 = ModelSetAction()
            // The offline row records AppUtils.getUserName, while the online send uses the display
            // name held in userName.
            model1.strUserName = AppUtils.getUserName()
            model1.strPassword = password
            model1.lgReportId = reportId
            model1.lgAppUserId = appUserId
            model1.blIsOut = isOut

            // The offline row stores only the marker "Reminder" in ReminderSet; the reminder text
            // itself goes into strReminderDate.
            model1.reminderSet = if (!TextUtils.isEmpty(reminderDateTime)) "Reminder" else ""
            model1.fileCount = attachedFiles.toString()

            model1.strConversation = strConversation1

            val date = Calendar.getInstance().time
            val pattern = AppConstants.DATE_TIME_FORMAT
            val locale = Locale.US
            val simpleDateFormat = SimpleDateFormat(pattern, locale)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            // The capture date is formatted in UTC with Locale.US, matching the online send.
            model1.strSetActionDate = simpleDateFormat.format(date)
            model1.strReminderDate = reminderDateTime

            model1.alertUserlist = getAlertUserIds()
            model1.alertCustomer = getAlertCustomerIds()

            val db = TalvaTecApp.database
            db!!.beginTransaction()
            val values = ContentValues()
            values.put("lgReportId", model1.lgReportId)
            values.put("blIsOut", model1.blIsOut)
            values.put("strConversation", model1.strConversation)
            values.put("strReminderDate", model1.strReminderDate)
            values.put("AlertUserlist", model1.alertUserlist)
            values.put("fileCount", model1.fileCount)
            values.put("AlertCustomer", model1.alertCustomer)
            values.put("ReminderSet", model1.reminderSet)
            values.put("CaptureDate", model1.strSetActionDate)
            values.put("chatId", model1.chatId)
            values.put("UserName", model1.strUserName)
            values.put("isOffline", 1)
            // SQLiteDatabase.insert returns the new row id, or -1 on failure. That id becomes the
            // chat id of both the row and its attachment rows.
            val id = db.insert("ActionChatList", null, values)

            // The offline row uses its own row id as chat id until it is synced
            val dbw = TalvaTecApp.database
            val query = "update ActionChatList set chatId=" + id + " where ID=" + id
            Log.i("Query", query)
            dbw!!.execSQL(query)

            db.setTransactionSuccessful()
            db.endTransaction()
            if (attachments.size > 0) {
                // Stops before a trailing "plus" entry so it is never stored as an attachment row.
                for (i in 0 until attachedFiles) {
                    val modelAttachment = ModelSetActionAttachment()
                    modelAttachment.chatId = id
                    modelAttachment.attachmentPath = attachments[i]
                    model1.mAttachmentList.add(modelAttachment)
                }
            }

            val db1 = TalvaTecApp.database
            // Attachment rows are written in their own transaction, after the action row has been
            // committed.
            db1!!.beginTransaction()
            for (attachment in model1.mAttachmentList) {
                val values1 = ContentValues()
                values1.put("chatId", attachment.chatId)
                values1.put("attachmentPath", attachment.attachmentPath)
                db1.insert("ActionChatAttachment", null, values1)
            }
            db1.setTransactionSuccessful()
            db1.endTransaction()

            // resetComposer reloads the thread, so the offline message appears at once.
            resetComposer()

            return
        }

        val parts = ArrayList<MultipartBody.Part>()
        val Attachmentcount = attachedFiles.toString()
        // The attachment count is sent as text, so two files give "2".
        val requestAttachmentcount = Attachmentcount.toRequestBody(MEDIA_TYPE_TEXT)

        val requestuserName = userName.toRequestBody(MEDIA_TYPE_TEXT)
        val requestpassword = password.toRequestBody(MEDIA_TYPE_TEXT)
        val requestreportId = reportId.toString().toRequestBody(MEDIA_TYPE_TEXT)

        val requestBlIsOut = model.blIsOut.toString().toRequestBody(MEDIA_TYPE_TEXT)

        val requestAlertFilename = reminderDateTime.toRequestBody(MEDIA_TYPE_TEXT)

        val requestStrConversation = strConversation.toString().toRequestBody(MEDIA_TYPE_TEXT)

        val requestAlertUserlist = getAlertUserIds().toRequestBody(MEDIA_TYPE_TEXT)

        val requestAlertCustomer = getAlertCustomerIds().toRequestBody(MEDIA_TYPE_TEXT)

        val date = Calendar.getInstance().time
        // The capture time sent online is the current time in UTC, in DATE_TIME_FORMAT with
        // Locale.US.
        val sdf = SimpleDateFormat(AppConstants.DATE_TIME_FORMAT, Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val time = sdf.format(date)
        val requestCaptureDate = time.toString().toRequestBody(MEDIA_TYPE_TEXT)

        val requestAppUserId = appUserId.toString().toRequestBody(MEDIA_TYPE_TEXT)

        var counter = 1
        // Skips a trailing "plus" entry. Each file becomes its own part, named Action_1,
        // Action_2 and so on in list order. For example, two files give parts "Action_1" and
        // "Action_2" and a count of "2".
        for (i in 0 until attachedFiles) {
            val filePath = attachments[i]
            val file = File(filePath)

            val fbody = file.asRequestBody(MEDIA_TYPE_TEXT)
            val part = MultipartBody.Part.createFormData("Action_" + counter, file.name, fbody)
            parts.add(part)
            counter += 1
        }

        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.showDialog(getThisActivity(), "")
        // sendActionChatData returns a LiveData, and its observer handles the reply in
        // onSendMessageResponse.
        mViewModel.sendActionChatData(
                requestAttachmentcount,
                requestuserName,
                requestpassword,
                requestreportId,
                requestBlIsOut,
                requestAppUserId,
                requestStrConversation,
                requestAlertFilename,
                requestCaptureDate,
                requestAlertUserlist,
                requestAlertCustomer,
                parts
        ).observe(this) {
            onSendMessageResponse(it)
        }
    }

    /**
     * Dismisses the loader and enables submit again. A non-null reply reloads the list and clears
     * the draft the same way resetComposer does. A null reply keeps the draft so the user can send
     * again.
     */
    private fun onSendMessageResponse(model: MainModel?) {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.dismissDialog(getThisActivity())
        binding.actiondetailBottomBar.actiondetailBtnSubmit.isEnabled = true
        if (!AppUtils.isNetworkAvailable(getThisActivity())) {
            AppUtils.showMessageDialog(getThisActivity(), resources.getString(R.string.app_name), resources.getString(R.string.msg_internet_unavailable_msg), false, AppConstants.DIALOG_TYPE_OK, null)
            return
        }
        if (model != null) {
            fetchActionList(true, false)
            binding.actiondetailEdtMessage.text.clear()
            binding.cordinatelayoutAttachmentSheet.visibility = View.GONE
            AppUtils.toggleBottomSheet(binding.rowActionlistAttachment.rowActionlistAttachmentlnr, binding.cordinatelayoutAttachmentSheet)
            attachments.clear()
            binding.actiondetailBottomBar.attachmentCount = null
            reminderDateTime = ""
            binding.actiondetailBottomBar.reminderText = null
        }
    }

    /**
     * Sends the stored action at position, but only when its offline flag is 1. Otherwise, or
     * without a network, nothing happens and the sync chain stops there. Each call handles one
     * action, and onOfflineActionSynced moves on to the next.
     */
    fun syncOfflineAction(list: ArrayList<ModelSetAction>?, position: Int) {
        if (AppUtils.isNetworkAvailable(getThisActivity())) {
            val syncList = list!!
            if (syncList[position].offline == 1) {
                // The count comes from the stored attachment list, and each file becomes a part
                // named Action_1, Action_2 and so on in list order.
                val requestAttachmentcount = syncList[position].mAttachmentList.size.toString().toRequestBody(MEDIA_TYPE_TEXT)
                val parts = ArrayList<MultipartBody.Part>()
                val action = syncList[position]
                val requestuserName = userName.toRequestBody(MEDIA_TYPE_TEXT)
                val requestpassword = password.toRequestBody(MEDIA_TYPE_TEXT)
                val requestreportId = reportId.toString().toRequestBody(MEDIA_TYPE_TEXT)
                val requestBlIsOut = syncList[position].blIsOut.toString().toRequestBody(MEDIA_TYPE_TEXT)
                // The stored reminder date, conversation, user and customer id lists and action
                // date must not be null; a null throws NullPointerException when the action is
                // sent.
                val requestAlertFilename = action.strReminderDate!!.toRequestBody(MEDIA_TYPE_TEXT)
                val requestStrConversation = action.strConversation!!.toRequestBody(MEDIA_TYPE_TEXT)
                val requestAlertUserlist = action.alertUserlist!!.toRequestBody(MEDIA_TYPE_TEXT)
                val requestAlertCustomer = action.alertCustomer!!.toRequestBody(MEDIA_TYPE_TEXT)
                val requestCaptureDate = action.strSetActionDate!!.toRequestBody(MEDIA_TYPE_TEXT)
                val requestAppUserId = appUserId.toString().toRequestBody(MEDIA_TYPE_TEXT)

                var counter = 1
                for (i in 0 until syncList[position].mAttachmentList.size) {
                    val file = File(syncList[position].mAttachmentList[i].attachmentPath)
                    val fbody = file.asRequestBody(MEDIA_TYPE_TEXT)
                    parts.add(MultipartBody.Part.createFormData("Action_" + counter, file.name, fbody))
                    counter += 1
                }

                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.showDialog(getThisActivity(), "")
                mViewModel.sendActionChatData(
                        requestAttachmentcount,
                        requestuserName,
                        requestpassword,
                        requestreportId,
                        requestBlIsOut,
                        requestAppUserId,
                        requestStrConversation,
                        requestAlertFilename,
                        requestCaptureDate,
                        requestAlertUserlist,
                        requestAlertCustomer,
                        parts
                ).observe(this) {
                    onOfflineActionSynced(syncList, position, it)
                }
            }
        }
    }

    /**
     * On success, deletes the synced action and its attachment rows by chatId and moves to the
     * next position. For example, a list of three is sent at positions 0, 1 and 2. After the last
     * one, stored status changes lead to a sync prompt, or the list is reloaded if there are none.
     * On an error the chain stops and the remaining rows stay.
     */
    private fun onOfflineActionSynced(list: ArrayList<ModelSetAction>, position: Int, model: MainModel) {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.dismissDialog(getThisActivity())
        if (AppUtils.showErrorIfMatch(getThisActivity(), model.status, model.errorCode, model.errorText!!)) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            return
        }
        val chatId = list[position].chatId
        val db = TalvaTecApp.database
        val query = "delete from ActionChatList  where chatId=" + chatId
        Log.i("Query", query)
        db!!.execSQL(query)
        val attachmentChatId = list[position].chatId
        try {
            val db1 = TalvaTecApp.database
            val query1 = "delete from ActionChatAttachment  where chatId=" + attachmentChatId
            Log.i("Query", query1)
            db1!!.execSQL(query1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val nextPosition = position + 1
        if (nextPosition < list.size) {
            try {
                syncOfflineAction(list, nextPosition)
            } catch (e: IOException) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                e.printStackTrace()
            }
        } else if (AppUtils.isNetworkAvailable(getThisActivity())) {
            // ReqStatusClickListener gets the stored status records when the user is asked to sync
            // them; the message shows their count.
            val offlineStatuses = OfflineStatusSyncDao.getSyncRecords(activityId, reportId)
            if (offlineStatuses != null && offlineStatuses.isNotEmpty()) {
                val size = offlineStatuses.size
                if (size != 0) {
                    val message = resources.getString(R.string.msg_sync_status, size.toString())
                    AppUtils.showMessageDialog(getThisActivity(), "", message, false, AppConstants.DIALOG_TYPE_YES_NO, ReqStatusClickListener(this, offlineStatuses))
                }
            } else {
                fetchActionList(true, true)
            }
        }
    }

    /**
     * First adds to selectedUsers each candidate whose name, prefixed with "@", appears in the
     * text, ignoring case. It then returns true when at least one selected user is still named
     * that way. The match is a substring test, so a name that is the start of a longer mentioned
     * name also counts.
     */
    private fun validateMentions(): Boolean {

        for (uesr in establishmentUsers) {
            if (binding.actiondetailEdtMessage.text.contains("@" + uesr.name, true)) {
                selectedUsers.add(uesr)
            }
        }
        var isSelected = false
        for (uesr in selectedUsers) {
            if (binding.actiondetailEdtMessage.text.contains("@" + uesr.name, true)) {
                isSelected = true
            }
        }

        // Without a valid mention the suggestion dropdown opens and the caller stops its action.
        if (!isSelected) {
            binding.actiondetailEdtMessage.showDropDown()
            return false
        } else
            return true
    }

    /**
     * Users are added by suggestion clicks and by validateMentions and are not cleared in this
     * class, so the same user can appear more than once. The id builders below skip repeats with
     * checkedIds.
     */
    private var selectedUsers: ArrayList<ModelAlertAppUser> = arrayListOf()
    /**
     * Adapter positions of the rows that match the current search, in list order.
     * onQueryTextSubmit clears the list and searchMessages fills it again.
     */
    private var searchedIndexes: ArrayList<Int> = arrayListOf()

    /**
     * Builds a comma-separated list of the ids of selected users who are still mentioned in the
     * text and whose userFlag is not 2. For example, users 5 and 9 give "5,9", and no match gives
     * an empty string.
     */
    fun getAlertUserIds(): String {
        var strAlertUserIds = ""
        val checkedIds = ArrayList<Int>()
        val strValue = binding.actiondetailEdtMessage.text.toString()

        if (selectedUsers.size > 0) {
            for (user in selectedUsers) {

                if (strValue.contains("@" + user.name, ignoreCase = true) && user.userFlag != 2 && !checkedIds.contains(user.userId)) {
                    if (TextUtils.isEmpty(strAlertUserIds)) {
                        strAlertUserIds = user.userId.toString()
                    } else {
                        strAlertUserIds += (",").plus(user.userId).toString()
                    }
                    checkedIds.add(user.userId)
                }
            }
        }

        return strAlertUserIds
    }

    /**
     * The counterpart of getAlertUserIds for selected users whose userFlag is 2. The two lists
     * never share an id, since the flag tests exclude each other.
     */
    fun getAlertCustomerIds(): String {
        var strAlertCustomerIds = ""
        val checkedIds = ArrayList<Int>()
        val strValue = binding.actiondetailEdtMessage.text.toString()

        if (selectedUsers.size > 0) {
            for (user in selectedUsers) {

                if (strValue.contains("@" + user.name, ignoreCase = true) && user.userFlag == 2 && !checkedIds.contains(user.userId)) {
                    if (TextUtils.isEmpty(strAlertCustomerIds)) {
                        strAlertCustomerIds = user.userId.toString()
                    } else {
                        strAlertCustomerIds += (",").plus(user.userId).toString()
                    }
                    checkedIds.add(user.userId)
                }
            }
        }

        return strAlertCustomerIds
    }

    /**
     * Passes the result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Updates are requested only with location permission; locationCallback is then set by
        // startLocationUpdates, which onCreate always runs.
        if (EasyPermissions.hasPermissions(
                thisActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            // Results are delivered on the main looper, so the callback can write latitude and
            // longitude without switching threads.
            mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        }
    }

    override fun onPause() {
        // Removing the callback here pairs with the registration in onResume, so updates stop
        // while the screen is paused.
        mFusedLocationClient.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    /**
     * With both location permissions, the first call builds the location objects and the second
     * checks that services are on. Without them it asks, and onPermissionsGranted with
     * REQUEST_LOCATION_PERMISSION repeats these two calls.
     */
    protected fun checkLocationPermissionOnCreate() {
        if (EasyPermissions.hasPermissions(getThisActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startLocationUpdates(false)
            getLocationAndCheck(false)
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale),
                    AppConstants.REQUEST_LOCATION_PERMISSION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Asks for location permission after a list response, using the request code REQUEST_FILE. It
     * does nothing when both permissions are already held.
     */
    fun requestLocationPermission() {
        if (!EasyPermissions.hasPermissions(getThisActivity(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale),
                    AppConstants.REQUEST_FILE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * With location services off, it shows a settings dialog. The listener starts the system
     * location settings from setupViews whenever a positive button is passed in. With services on,
     * it calls startLocationUpdates, which appends the map link when isMap is set.
     */
    fun getLocationAndCheck(isMap: Boolean) {
        if (!AppUtils.isLocationEnabled(getThisActivity())) {
            AppUtils.showMessageDialog(getThisActivity(), resources.getString(R.string.app_name), resources.getString(R.string.msg_turn_on_gps), false, AppConstants.DIALOG_TYPE_SETTINGS, object : OnQuestionViewsListener {
                override fun setupViews(view: View, positiveButton: AppCompatTextView?, negativeButton: AppCompatTextView?) {
                    if (positiveButton != null) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        getThisActivity().startActivityForResult(intent, AppConstants.REQUEST_LOCATION_SETTINGS)
                    }
                }
            })
        } else {
            startLocationUpdates(isMap)
        }
    }

    /**
     * Builds the client, request and callback on the first call but does not register them;
     * onResume does that and onPause removes them, so later calls keep the same ones. Updates come
     * at most every 50 seconds and only after a move of 170 metres, at high accuracy.
     */
    fun startLocationUpdates(isMap: Boolean) {
        if (!::locationCallback.isInitialized) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getThisActivity())
            locationRequest = LocationRequest()
            locationRequest.interval = 50000
            locationRequest.fastestInterval = 50000
            locationRequest.smallestDisplacement = 170f
            locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {

                    // lastLocation is the newest fix in the batch. A null fix or an empty batch
                    // leaves the coordinates unchanged.
                    if (!locationResult.locations.isEmpty()) {
                        // get latest location
                        val location = locationResult.lastLocation
                        if (location != null) {

                            // A 0,0 fix is ignored and the registered callback stays, so
                            // latitude and longitude keep their last values.
                            if (location.latitude == 0.0 && location.longitude == 0.0) {
                                startLocationUpdates(isMap)
                            } else {

                                Log.e("------Location-----", location.toString())
                                latitude = location.latitude.toString()
                                longitude = location.longitude.toString()
                                Log.d("GET", "" + location.latitude)
                            }
                        }
                    }
                }
            }
        }

        // Appends a map search link to the message through binding.searchText and clears status.
        // For example, latitude "12.5" and longitude "-3.25" give "...query=12.5,-3.25". Before
        // any fix the link uses "0.0,0.0".
        if (isMap) {
            val loc = "https://www.google.com/maps/search/?api=1&query=" + latitude + "," + longitude
            binding.searchText = binding.actiondetailEdtMessage.text.toString() + " " + loc
            binding.status = ""
        }
    }

    /**
     * Handles only RESULT_OK. Template text is appended to the message. A returned URI becomes an
     * attachment: a camera result uses the URI string as is, while picked content is copied into a
     * local file first.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (data!!.hasExtra(AppConstants.EXTRA_TEMPLATE_TEXT)) {
                val textSubmit = data.getStringExtra(AppConstants.EXTRA_TEMPLATE_TEXT)
                if (textSubmit != null) {
                    binding.status = "" + binding.actiondetailEdtMessage.text + textSubmit
                    binding.searchText = ""
                } else {
                    binding.status = "" + binding.actiondetailEdtMessage.text
                }
            }

            if (data.data != null) {

                if (isCameraRequest) {
                    val contentURI = data.data
                    val selectedImagePath = contentURI!!.toString()

                    addAttachment(selectedImagePath)
                } else {
                    if (data.scheme == "content") {
                        // The size checked includes the "plus" tile when it is present, so with
                        // the tile in the list one fewer file fits under MAX_ATTACHMENTS. At the
                        // limit a content URI falls through to the resolved path below, and
                        // addAttachment checks the limit again.
                        if (attachments.size < AppConstants.MAX_ATTACHMENTS) {
                            var strAttachmentPath = ""
                            val newFileName = AppUtils.resolveAttachmentPath(data, this, null)
                            try {

                                if (!isFinishing) {

                                    // The content is copied to the path chosen by
                                    // resolveAttachmentPath, and that local path becomes the
                                    // attachment. The copy is skipped while the activity is
                                    // finishing.
                                    val input = contentResolver.openInputStream(data.data!!)
                                    val output = FileOutputStream(File(newFileName))

                                    AppUtils.copyStream(input!!, output)

                                    strAttachmentPath = newFileName
                                }
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                            addAttachment(strAttachmentPath)
                            return
                        }
                    }
                    // Other schemes, and content URIs past the limit, use the path resolved from
                    // the intent data directly.
                    addAttachment(AppUtils.resolveAttachmentPath(data, this, null))
                }
            }
        }
    }

    /**
     * Keeps the "plus" tile as the last entry: it is removed, the new path is added, and it is
     * added back. The adapter's imgUrls is then replaced with the new list and the count label is
     * refreshed. At MAX_ATTACHMENTS or more entries the call does nothing.
     */
    fun addAttachment(strAttachmentPath: String) {
        if (attachments.size < AppConstants.MAX_ATTACHMENTS) {

            attachments.remove("plus")
            attachments.add(strAttachmentPath)
            attachments.add("plus")
            mAttachmentAdapter.imgUrls.clear()
            mAttachmentAdapter.imgUrls.addAll(attachments)
            mAttachmentAdapter.notifyDataSetChanged()
            binding.actiondetailBottomBar.attachmentCount = attachments.size.toString()
        }
    }

    /**
     * The limit comes from the activity's MaxAttachment column and is 10 when no row exists. The
     * +1 leaves room for the "plus" tile: with a limit of 3, the list [a, b, c, plus] has size 4,
     * which is not below 4, so the limit message is shown.
     */
    override fun onAddClick(position: Int) {
        val db = TalvaTecApp.database
        val query1 = "Select * from Activity where ActivityId=" + activityId + " limit 1"
        Log.i("Query", query1)
        val c1 = db!!.rawQuery(query1, null)
        var maxAttachment = 10
        if (c1 != null && c1.moveToFirst()) {
            maxAttachment = c1.getInt(c1.getColumnIndex("MaxAttachment"))
        }

        if (attachments.size < maxAttachment + 1) {
            val attachmentChooser = Dialog(this, R.style.Theme_Dialog)
            attachmentChooser.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val dialogBinding = DataBindingUtil.inflate<ListHeaderBinding>(layoutInflater, R.layout.dialog_selectattachment, null, false)
            attachmentChooser.setContentView(dialogBinding.root)
            val dialogWindow = attachmentChooser.window
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            attachmentChooser.setCanceledOnTouchOutside(false)
            dialogBinding.header.titleText.text = getString(R.string.pelrelin_attchmetheader)
            dialogBinding.header.actionButton.setOnClickListener { dismissDialog(attachmentChooser, it) }

            // CameraDialogBinding hands "Take photo" over as subtitleText and "Pick file" as titleText.
            dialogBinding.subtitleText.setOnClickListener {
                onCameraOptionClick(attachmentChooser, it)
            }
            // countText starts the gallery picker; the other two option views start the camera and
            // the file picker.
            dialogBinding.countText.setOnClickListener {
                onGalleryOptionClick(attachmentChooser, this, it)
            }
            dialogBinding.titleText.setOnClickListener { onFileOptionClick(attachmentChooser, this, it) }
            attachmentChooser.show()

        } else {
            AppUtils.showMessageDialog(this, resources.getString(R.string.app_name), resources.getString(R.string.msg_validatenoofAttachment, maxAttachment), false, AppConstants.DIALOG_TYPE_OK, null)
        }
    }

    /**
     * Removes the same index from the adapter and from attachments. This relies on imgUrls being a
     * copy of attachments, with the "plus" tile last in both.
     */
    override fun onRemoveClick(position: Int) {
        mAttachmentAdapter.imgUrls.removeAt(position)
        mAttachmentAdapter.notifyItemRemoved(position)
        mAttachmentAdapter.notifyItemRangeChanged(position, mAttachmentAdapter.imgUrls.size)
        attachments.removeAt(position)
    }

    /**
     * Builds the date as year, month+1 and a two-digit day, because DatePicker months start at 0.
     * The month is not padded: for year Y, month index 2 and day 7 the date is "Y-3-07". The time
     * picker starts at the given reminder's time, or at the current time when none is given.
     */
    private fun onReminderDateSet(activity: Activity, strReminderDateTime: String, view: DatePicker?, year: Int, month: Int, day: Int) {
        val selectedDate = "$year-${month + 1}-${if (day < 10) "0$day" else "" + day}"
        reminderDateTime = strReminderDateTime

        val parsedSelectedDate: Date = if (strReminderDateTime.length > 0) {
            AppUtils.parseDate(reminderDateTime)
        } else {
            val currentTime = AppUtils.formatTimestamp(System.currentTimeMillis(), AppConstants.REMINDER_DATE_FORMAT)
            AppUtils.parseDate(currentTime)
        }

        val selectedCalendar = Calendar.getInstance()
        selectedCalendar.time = parsedSelectedDate
        val hour = selectedCalendar.get(Calendar.HOUR_OF_DAY)
        val minute = selectedCalendar.get(Calendar.MINUTE)
        val timeListener = TimePickerDialog.OnTimeSetListener { timePicker, hourOfDay, selectedMinute ->
            onReminderTimeSet(selectedDate, timePicker, hourOfDay, selectedMinute)
        }
        val cancelListener = DialogInterface.OnClickListener { dialogInterface, i -> binding.actiondetailBottomBar.actiondetailOptionGroup.clearCheck() }

        // The last argument makes the time picker use 24-hour format.
        val picker = TimePickerDialog(
                activity, R.style.DatePickerDialog, timeListener, hour, minute, true)

        picker.setButton(DialogInterface.BUTTON_NEGATIVE, resources.getString(R.string.common_cancel), cancelListener)

        picker.show()
    }

    /**
     * Hour and minute are not padded, so 9 and 5 give "9:5:00". The combined date and time becomes
     * reminderDateTime and is shown in the bottom bar.
     */
    private fun onReminderTimeSet(dateUpdated: String, view: TimePicker?, hourOfDay: Int, minute: Int) {
        val selectedTime = hourOfDay.toString() + ":" + minute + ":00"
        reminderDateTime = "$dateUpdated $selectedTime"
        binding.actiondetailBottomBar.reminderText = reminderDateTime
    }

    /**
     * The keyboard counts as shown when the visible frame ends more than 15% of the root height
     * above the bottom. For example, with a height of 2000 and rect.bottom at 1500, the gap of 500
     * exceeds 300, so nothing is toggled. Otherwise the keyboard is forced open. The picked user
     * is then added to selectedUsers.
     */
    private fun onUserSuggestionClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val rect = Rect()
        binding.actiondetailRootLayout.getWindowVisibleDisplayFrame(rect)
        val height = binding.actiondetailRootLayout.rootView.height
        // Bring the keyboard back when it is not already shown
        if (!(height - rect.bottom > height * 0.15)) {
            val activity: Activity = getThisActivity()
            try {
                if (!activity.isFinishing) {
                    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                            .toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val adapter = parent.adapter as AutoCompleteUserAdapter
        val user = adapter.items[position]
        selectedUsers.add(user)
        binding.actiondetailBottomBar.actiondetailOptionGroup.clearCheck()
        binding.actiondetailEdtMessage.requestFocus()
    }

    /**
     * Reloads only while the spinner is showing; fetchActionList then turns the spinner off.
     */
    private fun onSwipeRefresh() {
        if (binding.swipeRefresh.isRefreshing) {
            fetchActionList(true, false)
        }
    }

    /**
     * Drops the "plus" tile so that a send counts only real files. The chosen paths stay until
     * resetComposer or a successful send clears them.
     */
    private fun closeAttachmentSheet(view: View) {
        attachments.remove("plus")
        AppUtils.toggleBottomSheet(binding.rowActionlistAttachment.rowActionlistAttachmentlnr, binding.cordinatelayoutAttachmentSheet)
        binding.cordinatelayoutAttachmentSheet.visibility = View.GONE
    }

    fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    fun dismissAttachmentDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Opens the system location settings for REQUEST_LOCATION_SETTINGS. The companion's
     * openGpsSettingsFromPrompt calls it.
     */
    fun openLocationSettings(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        getThisActivity().startActivityForResult(intent, AppConstants.REQUEST_LOCATION_SETTINGS)
    }

    /**
     * The camera needs both CAMERA and RECORD_AUDIO. If either is missing, the permission request
     * continues in onPermissionsGranted, which opens the camera only when both were granted.
     */
    fun onCameraOptionClick(dialog: Dialog, view: View) {
        isCameraRequest = true
        dialog.dismiss()
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        if (EasyPermissions.hasPermissions(this, *perms)) {
            val cameraActivity = Intent(this, CameraActivity::class.java)
            startActivityForResult(cameraActivity, AppConstants.REQUEST_CAMERA)
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.permission_rationale),
                    AppConstants.REQUEST_CAMERA_PERMISSION, *perms)
        }
    }

    /**
     * perms.size == 2 requires both camera permissions to have been granted in this result before
     * CameraActivity is started.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == AppConstants.REQUEST_CAMERA_PERMISSION && perms.size == 2) {
            val cameraActivity = Intent(this, CameraActivity::class.java)
            startActivityForResult(cameraActivity, AppConstants.REQUEST_CAMERA)
        } else if (requestCode == AppConstants.REQUEST_LOCATION_PERMISSION) {
            startLocationUpdates(false)
            getLocationAndCheck(false)
        }
    }

    /**
     * A permanent denial opens the app settings dialog. Any other denial, whatever request it
     * answered, asks for location permission again through checkLocationPermissionOnCreate.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            checkLocationPermissionOnCreate()
        }
    }

    fun onGalleryOptionClick(dialog: Dialog, activity: Activity, view: View) {
        isCameraRequest = false
        dialog.dismiss()

        val pickPhoto = Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        pickPhoto.type = "image/*"
        pickPhoto.action = Intent.ACTION_GET_CONTENT
        activity.startActivityForResult(pickPhoto, AppConstants.REQUEST_GALLERY)
    }

    /**
     * Any file type can be picked. The result goes through onActivityResult with isCameraRequest
     * false, so content URIs are copied into a local file.
     */
    fun onFileOptionClick(dialog: Dialog, activity: Activity, view: View) {
        isCameraRequest = false
        dialog.dismiss()

        val chooseFile = Intent(Intent.ACTION_GET_CONTENT)
        chooseFile.type = "*/*"
        activity.startActivityForResult(chooseFile, AppConstants.REQUEST_FILE)
    }

    /**
     * Sets answerStatus to the state the next toggle should request: a report in ANSWER_RESOLVED
     * or ANSWER_RESOLVE gives ANSWER_UNRESOLVE, and any other value gives ANSWER_RESOLVE.
     */
    fun updateAnswerStatusFromModel(model: OutDataModel) {
        answerStatus = if (model.answerStatus == AppConstants.ANSWER_RESOLVED) {
            AppConstants.ANSWER_UNRESOLVE
        } else {
            if (model.answerStatus == AppConstants.ANSWER_RESOLVE) AppConstants.ANSWER_UNRESOLVE else AppConstants.ANSWER_RESOLVE
        }
    }

    /**
     * Whether the forms count as resolve-type depends on the activity stored under
     * savedActivityId. With empty InData no adapter is set. Nested scrolling is turned off so the
     * list scrolls together with its parent.
     */
    fun bindInFormList(res: MainModel, isGrayOut: Boolean) {
        val inForm = ActivityDao.getActivityById(savedActivityId)
        val isResolve = inForm?.activityType == AppConstants.ACTIVITY_TYPE_RESOLVE
        for (i in 0 until res.InData.size) {
            adapterInForm = OutDataAdapter(
                    getThisActivity(),
                    res.InData,
                    isResolve,
                    isGrayOut
            )
            binding.inFormList.adapter = adapterInForm
            ViewCompat.setNestedScrollingEnabled(binding.inFormList, false)
        }
    }

    /**
     * Offline with no OutData, reportModel is added as the only card, InData is emptied, and the
     * form area gets a sixth of the content height. In every other case it gets half. The pre-draw
     * listener returns true, so drawing goes ahead after each resize.
     */
    fun bindOutFormList(res: MainModel) {
        val outData = res.OutData
        if ((outData == null || outData.isEmpty()) && !AppUtils.isNetworkAvailable(getThisActivity())) {
            res.OutData.add(reportModel)
            res.InData = ArrayList()
            binding.actiondetailContentLayout.viewTreeObserver.addOnPreDrawListener { resizeListHeight(6) }
        } else {
            binding.actiondetailContentLayout.viewTreeObserver.addOnPreDrawListener { resizeListHeight(2) }
        }
        adapterOutForm = FeedbackOutDataAdapter(
                getThisActivity(),
                res.OutData,
                res.InData
        )

        binding.outFormList.adapter = adapterOutForm
        ViewCompat.setNestedScrollingEnabled(binding.outFormList, false)
    }

    /**
     * The status history entry appears only when the row has a non-empty statusTime and a statusId
     * above 0. The read history entry needs a network and also passes savedActivityId.
     */
    fun showMoreOptions(modelRowInOut: OutDataModel) {

        val bottomSheetDialog = BottomSheetDialog(getThisActivity())

        val sheetBinding = DataBindingUtil.inflate<ButtonPairBinding>(
                LayoutInflater.from(getThisActivity()), R.layout.bottom_sheet_actionlist_more, null, false)
        bottomSheetDialog.setContentView(sheetBinding.root)
        bottomSheetDialog.show()
        val statusTime = modelRowInOut.statusTime
        if (statusTime != null && statusTime.isNotEmpty() && modelRowInOut.statusId > 0) {
            sheetBinding.titleText.visibility = View.VISIBLE
        } else {
            sheetBinding.titleText.visibility = View.GONE
        }

        sheetBinding.titleText.setOnClickListener {
            bottomSheetDialog.dismiss()
            val intent = Intent(getThisActivity(), StatusHistoryActivity::class.java)
            intent.putExtra(AppConstants.KEY_REPORT_ID, modelRowInOut.reportId)
            startActivity(intent)
        }
        sheetBinding.subtitleText.setOnClickListener {

            if (!AppUtils.isNetworkAvailable(getThisActivity())) {
                AppUtils.showMessageDialog(getThisActivity(),
                        resources.getString(R.string.app_name), resources.getString(R.string.msg_internet_unavailable_msg), false,
                        AppConstants.DIALOG_TYPE_OK, null)
                return@setOnClickListener
            }

            bottomSheetDialog.dismiss()
            val intent = Intent(getThisActivity(), FormReadHistoryActivity::class.java)
            intent.putExtra(AppConstants.KEY_REPORT_ID, modelRowInOut.reportId)
            intent.putExtra(AppConstants.KEY_ACTIVITY_ID, savedActivityId)
            startActivity(intent)
        }

        sheetBinding.actionButton.setOnClickListener { dismissBottomSheet(bottomSheetDialog, it) }
    }

    fun dismissBottomSheet(dialog: BottomSheetDialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Integer division: a content height of 1500 with divisor 6 gives a form height of 250. The
     * function returns true so the pre-draw listener lets the frame draw.
     */
    fun resizeListHeight(divisor: Int): Boolean {
        val height = binding.actiondetailContentLayout.height
        binding.actiondetailFormLayout.layoutParams.height = height / divisor
        return true
    }

    /**
     * A launch from home sets PREF_REFRESH_HOME and reopens the home screen. A launch from the
     * popup finishes with a slide to the bottom. Every other case finishes with the standard
     * slide-out.
     */
    override fun onBackPressed() {
        if (isOpenedFromHome) {
            AppUtils.savePreference(this@ActionChatListActivity, AppConstants.PREF_REFRESH_HOME, true)

            AppUtils.openActivity(this@ActionChatListActivity, HomeScreenActivity::class.java)
            finish()
        } else {
            if (intent.hasExtra(AppConstants.EXTRA_OPENED_FROM)) {

                val openedFrom = intent.getStringExtra(AppConstants.EXTRA_OPENED_FROM)

                if (openedFrom.equals(AppConstants.OPENED_FROM_LIST, ignoreCase = true)) {
                    AppUtils.finishWithSlideOut(getThisActivity())
                } else if (openedFrom.equals(AppConstants.OPENED_FROM_POPUP, ignoreCase = true)) {
                    val activity: Activity = getThisActivity()
                    try {
                        if (!activity.isFinishing) {
                            activity.finish()
                            activity.overridePendingTransition(
                                    0,
                                    R.anim.push_out_to_bottom)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    AppUtils.finishWithSlideOut(getThisActivity())
                }
            } else AppUtils.finishWithSlideOut(getThisActivity())
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_actionlist, menu)
        val searchItem = menu!!.findItem(R.id.actionlist_search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.common_search)
        // Expanding the search hides the header buttons and shows prev and next. Collapsing
        // restores them, clears the adapter's search query and scrolls back to the last message.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.actiondetailBtnBack.visibility = View.INVISIBLE
                binding.actiondetailBtnFlag.visibility = View.INVISIBLE
                binding.actiondetailTxtHeader.visibility = View.INVISIBLE
                menu.findItem(R.id.actionlist_prev).isVisible = true
                menu.findItem(R.id.actionlist_next).isVisible = true
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.actiondetailBtnBack.visibility = View.VISIBLE
                binding.actiondetailBtnFlag.visibility = View.VISIBLE
                binding.actiondetailTxtHeader.visibility = View.VISIBLE
                menu.findItem(R.id.actionlist_prev).isVisible = false
                menu.findItem(R.id.actionlist_next).isVisible = false
                actionListAdapter!!.searchQuery = ""
                binding.actionList.scrollToPosition(actionListAdapter!!.itemCount - 1)
                return true
            }
        })
        searchView.setOnQueryTextFocusChangeListener { v, f -> onSearchFocusChange(v, f) }

        // On submit, the adapter filters by the query, the hits are gathered in searchedIndexes,
        // and the list scrolls to the first one. With no hits, searchedIndexes[0] throws, the
        // catch prints it, and the list does not scroll. Returning false lets SearchView carry out
        // its default submit behaviour.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                try {
                    actionListAdapter!!.searchQuery = query!!
                    actionListAdapter!!.ActionChatFilter().filter(query)
                    searchedIndexes.clear()
                    searchCounter = 0
                    searchMessages(query)
                    binding.actionList.smoothScrollToPosition(searchedIndexes[searchCounter])
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return false
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    private fun onSearchFocusChange(v: View, f: Boolean) {
    }

    /**
     * Appends matching positions to searchedIndexes without clearing it first, so the caller must
     * clear it before searching.
     */
    fun searchMessages(query: String) {
        for (ixx in 0 until actionListAdapter!!.listActivities.size) {

            // A row matches when its conversation or user name, lowercased with the default
            // locale, contains the query in any case. Indexes are kept in list order.
            if (actionListAdapter!!.listActivities[ixx].conversation!!.lowercase(Locale.getDefault()).contains(query, true) ||
                    actionListAdapter!!.listActivities[ixx].userName!!.lowercase(Locale.getDefault()).contains(query, true)) {

                searchedIndexes.add(ixx)
            }
        }
    }

    /**
     * Next and prev move through the hits within their bounds. For example, with hits [4, 9, 15]
     * and the counter at 0, next scrolls to 9; at the last hit, next does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionlist_next) {
            if (searchCounter < searchedIndexes.size - 1) {
                searchCounter++
                binding.actionList.smoothScrollToPosition(searchedIndexes[searchCounter])
            }
        }
        if (item.itemId == R.id.actionlist_prev) {
            if (searchCounter > 0) {
                searchCounter--
                binding.actionList.smoothScrollToPosition(searchedIndexes[searchCounter])
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends only the first stored status. onOfflineStatusSynced deletes it, reads the remaining
     * records again and calls back here, until none remain and the list is reloaded with sync
     * handling.
     */
    fun sendOfflineStatuses(offlineStatuses: ArrayList<ModelReqStatus>) {

        if (offlineStatuses.isNotEmpty()) {

            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.showDialog(getThisActivity(), "")
            mViewModel.updateStatus(offlineStatuses[0]).observe(this) { res ->
                onOfflineStatusSynced(offlineStatuses, res)
            }
        }
    }

    /**
     * A null model or a nonzero error code stops the chain after dismissing the loader, and the
     * remaining status records stay stored for a later attempt.
     */
    private fun onOfflineStatusSynced(offlineStatuses: ArrayList<ModelReqStatus>, model: MainModel?) {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.dismissDialog(getThisActivity())
        if (model != null && model.errorCode == 0) {
            if (AppUtils.showErrorIfMatch(getThisActivity(), model.status, model.errorCode, model.errorText.toString())) {
                AppUtils.showToast(getThisActivity(), model.errorText!!)
            } else {
                // The synced record is removed by its id before the remaining records are read, so
                // the next call starts with the following record.
                OfflineStatusSyncDao.deleteSyncRecords(activityId, reportId, offlineStatuses[0].id)
                val remaining = OfflineStatusSyncDao.getSyncRecords(activityId, reportId)
                if (!(remaining == null || remaining.isEmpty())) {
                    sendOfflineStatuses(OfflineStatusSyncDao.getSyncRecords(activityId, reportId)!!)
                } else {
                    fetchActionList(true, true)
                }
            }
        }
    }

    /** What this screen's listeners and adapters call on it from outside. */
    companion object {
        /**
         * Lets a listener reload the list on a given screen instance; the arguments are passed to
         * fetchActionList unchanged.
         */
        fun refreshActionList(activity: ActionChatListActivity, showLoader: Boolean, isSync: Boolean) {
            activity.fetchActionList(showLoader, isSync)
        }

        /**
         * Starts the one-by-one status sync on the given screen, for example from the sync
         * prompt's listener.
         */
        fun syncOfflineStatuses(activity: ActionChatListActivity, statuses: ArrayList<ModelReqStatus>) {
            activity.sendOfflineStatuses(statuses)
        }

        fun openGpsSettingsFromPrompt(activity: ActionChatListActivity, dialog: DialogInterface?, which: Int) {
            activity.openLocationSettings(dialog, which)
        }

        fun dismissDialogAction(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        /**
         * Forwards a status change reply to the screen's onStatusUpdateResponse, which updates the
         * tapped row and sets the result intent.
         */
        fun onStatusChangeResponse(activity: ActionChatListActivity, row: OutDataModel, status: StatusListModel, model: MainModel?) {
            activity.onStatusUpdateResponse(row, status, model)
        }
    }
}
