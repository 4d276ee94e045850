/*
 * Shows one activity's detail screen (header counts, module buttons that open capture or tell-us
 * flows, and an In/Out line chart) and refreshes that activity's local database tables from the
 * web service. onCreate starts a chain in which each response handler sends the next request. The
 * order is establishments, then action templates when the server flags them as updated, then
 * capture and contact questions, tell-us questions and finally offline contacts. The loading
 * dialog is dismissed when the chain ends or fails. onResume separately fetches the activities
 * update and syncs drafts. The handlers share activityModel, activityId, the In/Out selection
 * flags and jobIo.
 */
package com.app.magnitudegoldkotlin.ui.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.form.ActivityDao
import app.form.saveCaptureDetails
import app.form.ContactQueries
import app.form.EstablishmentRepository
import app.form.ZalviTroRepository
import app.form.FormQuestionLoader
import app.form.GroupContactDao
import app.form.HeaderDao
import app.form.MobiListDao
import app.form.ModuleDao
import app.form.OfflineCaptureDao
import app.form.OptionOfQuestionDao
import app.form.StatusListDao
import app.form.ThemeDao
import app.form.UserInfoDao
import app.databinding2.ActivityInOutBinding
import app.ui.base.BaseActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.common.InOutGraphCallback
import app.feedback.list.MainModelCallback
import com.app.magnitudegoldkotlin.ui.common.QuestionCsvHelper
import com.app.magnitudegoldkotlin.ui.common.SyncNowClickListener
import app.activity.WebServiceViewModel
import com.app.magnitudegoldkotlin.ui.common.saveContactList
import app.draft.sync.DraftViewModel
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.ChartMarkerView
import app.util2.LoadingDialogManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.DataWrapper
import com.talvatec.data.DraftModel
import com.talvatec.data.DraftResponseModel
import com.talvatec.data.GetActivitiesUpdateRequestModel
import com.talvatec.data.HeaderModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelOfflineCapture
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.RequestInOutGraphModel
import com.talvatec.hulamin.R
import com.microsoft.azure.storage.CloudStorageAccount
import com.microsoft.azure.storage.StorageException
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URISyntaxException
import java.security.InvalidKeyException
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.opencsv.CSVReader

/**
 * Acts as its own click listener for every header and module view and as its own chart selection
 * listener. Checkbox changes reach onOutCheckedChanged and onInCheckedChanged through lambdas
 * attached at the end of onCreate.
 */
class ActivitySheetDetail : BaseActivity<ActivityInOutBinding>(), View.OnClickListener,
    OnChartValueSelectedListener {
    /**
     * Set to this at the start of onCreate, before any method uses it as context or lifecycle
     * owner. Because it is lateinit, reading it earlier throws.
     */
    lateinit var mActivity: ActivitySheetDetail
    /**
     * The activity being shown. onCreate loads it from the database or from intent JSON,
     * onActivityResult replaces it, and onResume reloads it from the database. Many methods assert
     * it non-null.
     */
    private var activityModel: ActivityModel? = null
    private var webServiceViewModel: WebServiceViewModel? = null
    /**
     * isOutSelected and isInSelected record which series the user picked. At most one is true.
     * When both are false, the chart draws the default mix chosen in handleInOutGraphResponse.
     */
    private var isOutSelected = false
    private var isInSelected = false
    /**
     * True only when the launching intent carried FROM_HOME as true. In that case the back image
     * opens the home screen instead of just finishing.
     */
    private var fromHome = false
    /**
     * Set in onCreate from activityModel's activityId once intent parsing is done. It is used in
     * request models and in SQL built by string concatenation.
     */
    private var activityId = 0
    private var draftViewModel: DraftViewModel? = null
    /**
     * Holds only the most recent IO coroutine. Each handler that launches one overwrites it, and
     * onDestroy cancels whichever is current at that point.
     */
    lateinit var jobIo: Job

    /**
     * Returns the same instance as this once onCreate has run.
     */
    fun getActivityContext(): ActivitySheetDetail = mActivity

    /**
     * Runs on an IO coroutine from both question handlers. Single contacts and groups are written
     * through separate query helpers, and groups also sync their member list.
     * updateDefaultContacts runs once after the loop, and only for a non-empty list. Any exception
     * is printed and swallowed: contacts saved before the failure stay saved, the rest are
     * skipped, and updateDefaultContacts does not run.
     */
    private fun saveOfflineContacts(model: MainModel) {
        try {
            if (!model.OfflineContactList.isNullOrEmpty() && model.OfflineContactList.isNotEmpty()) {
                for (i in 0 until model.OfflineContactList.size) {
                    val contactModel = model.OfflineContactList[i]
                    if (!contactModel.isGroup) {
                        ContactQueries.saveContactQuestions(
                            contactModel.contactInfo,
                            contactModel.ID,
                            contactModel.lastUsedOn,
                            contactModel.name
                        )
                    } else {
                        ContactQueries.saveGroupQuestions(
                            contactModel.contactGroupInfo,
                            contactModel.isDeleted,
                            AppConstants.FLAG_ON,
                            contactModel.ID,
                            contactModel.lastUsedOn,
                            contactModel.name
                        )
                        GroupContactDao.syncGroupContacts(
                            contactModel.groupContactDetails,
                            contactModel.ID,
                            contactModel.lastUsedOn
                        )
                    }
                }
                AppUtils.updateDefaultContacts()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Last request of the refresh chain. It is sent only when a previous contact sync date is
     * stored, so the server can answer incrementally. With no stored date nothing is requested and
     * the loading dialog is dismissed here. Without network nothing happens at all.
     */
    private fun webCallGetAllOfflineContactList() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val lastServerDate =
                AppUtils.getPreference(mActivity, AppConstants.LAST_CONTACT_SYNC_DATE, "") as String
            if (lastServerDate.isNotEmpty()) {
                val viewModel = webServiceViewModel
                if (viewModel != null) {
                    val username = AppUtils.getUserName()
                    val userPassword = AppUtils.getStoredPassword()
                    val groupId = AppUtils.getGroupId()
                    // The call is enqueued directly, with MainModelCallback posting into this
                    // LiveData. The LiveData is also stored as the view model's result before it
                    // is observed with this activity as owner.
                    val liveData = MutableLiveData<MainModel>()
                    val api = ApiClient.instance?.webServiceAPI
                    api?.getAllOfflineContactList(username, userPassword, groupId, lastServerDate, 1)
                        ?.enqueue(MainModelCallback(liveData))
                    viewModel.result = liveData
                    liveData.observe(mActivity, Observer { responseModel ->
                        handleOfflineContactResponse(responseModel)
                    })
                }
            } else {
                // Every dismiss in this class first creates LoadingDialogManager.instance when it
                // is null, so dismissing does not depend on a dialog having been shown.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(mActivity)
            }
        }
    }

    /**
     * Fourth request of the chain, called on the main thread after the capture and contact
     * questions are saved. LastUpdateDate comes from the activity row so the server can send only
     * changes. The request model is handed to the handler, which reads its ActivityId back.
     */
    private fun webCallGetCaptureContactTellUsFormQuestions() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val model = CaptureContactTellUsFormRequestModel()
            model.UserName = AppUtils.getUserName()
            model.Password = AppUtils.getStoredPassword()
            model.AppUserId = AppUtils.getUserId()
            model.ActivityId = activityId
            model.GroupId = AppUtils.getGroupId()
            model.LastUpdateDate = ActivityDao.getLastUpdateDate(activityId)
            model.IsTellUsSubmitted = activityModel!!.IsTellUsSubmitted
            webServiceViewModel?.fetchTellUsQuestions(model)?.observe(this, Observer { responseModel ->
                handleTellUsQuestionsResponse(model, responseModel)
            })
        }
    }

    /**
     * Toggles the Out series based on isOutSelected and ignores the isChecked argument. A first
     * call selects Out and clears In; the next call clears both. Only Out's typeface is changed
     * here.
     */
    private fun onOutCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isOutSelected) {
            binding.ActivityOutForm.isChecked = true
            binding.ActivityInForm.isChecked = false
            isOutSelected = true
            isInSelected = false
            binding.ActivityOutForm.setTypeface(binding.ActivityOutForm.typeface, Typeface.BOLD)
        } else {
            binding.ActivityOutForm.isChecked = false
            binding.ActivityInForm.isChecked = false
            isOutSelected = false
            isInSelected = false
            binding.ActivityOutForm.setTypeface(binding.ActivityOutForm.typeface, Typeface.NORMAL)
        }
        // The graph is fetched again only when at least one header count is not "0" and the
        // activity has a nonzero lastDays window. Otherwise the chart keeps its current data.
        if (binding.txtOutCount.text.toString() != "0" || binding.txtInCount.text.toString() != "0") {
            if (activityModel!!.lastDays != 0) {
                fetchInOutGraph()
            }
        }
    }

    /**
     * Mirror of onOutCheckedChanged for the In series. The typeface applied to the In checkbox is
     * taken from the Out checkbox's current typeface.
     */
    private fun onInCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isInSelected) {
            binding.ActivityOutForm.isChecked = false
            binding.ActivityInForm.isChecked = true
            isOutSelected = false
            isInSelected = true
            binding.ActivityInForm.setTypeface(binding.ActivityOutForm.typeface, Typeface.BOLD)
        } else {
            binding.ActivityOutForm.isChecked = false
            binding.ActivityInForm.isChecked = false
            isOutSelected = false
            isInSelected = false
            binding.ActivityInForm.setTypeface(binding.ActivityOutForm.typeface, Typeface.NORMAL)
        }
        if (binding.txtOutCount.text.toString() != "0" || binding.txtInCount.text.toString() != "0") {
            if (activityModel!!.lastDays != 0) {
                fetchInOutGraph()
            }
        }
    }

    /**
     * X-axis label formatter. Every nonzero position gets the activity's day window, so with
     * lastDays 7 each label reads "Last 7 Days"; position 0 gets an empty label.
     */
    private fun formatXAxisValue(value: Float, axis: AxisBase): String {
        return if (value != 0.0f) {
            "Last " + activityModel?.lastDays + " Days"
        } else {
            ""
        }
    }

    /**
     * Handles the activities update requested in onResume. Errors are shown through
     * showErrorIfMatch, and the rest runs only on a "Success" status. The ServerDate saved here as
     * LAST_SERVER_DATE becomes the LastUpdateDate of the next onResume request whenever the Header
     * table is not empty.
     */
    private fun handleActivitiesUpdateResponse(model: MainModel) {
        AppUtils.showErrorIfMatch(mActivity, model.status, model.errorCode, model.errorText.toString())
        if (model.status.toString() == "Success") {
            val serverDate = model.ServerDate
            if (serverDate != null) {
                AppUtils.savePreference(mActivity, AppConstants.LAST_SERVER_DATE, serverDate)
            }
            AppUtils.savePreference(mActivity, AppConstants.MAX_FILE_SIZE, model.MaxFileSize)
            AppUtils.savePreference(mActivity, AppConstants.FTP_USER_NAME, model.FTPUserName)
            if (!TextUtils.isEmpty(model.AndroidVersion)) {
                AppUtils.checkForUpdate(mActivity, model.AndroidVersion, model.AndroidForceUpdate)
            }
            AppUtils.savePreference(mActivity, AppConstants.BADGE, model.Badge)
            AppUtils.savePreference(mActivity, AppConstants.NOTIFICATION_BADGE, model.NotificationBadge)
            // The stored password is written into the server's UserInfo before the table is
            // cleared and the row inserted, so the local password survives the replacement.
            model.UserInfo?.password = AppUtils.getStoredPassword()
            if (model.UserInfo != null) {
                TalvaTecApp.database?.delete("UserInfo", null, null)
                UserInfoDao.insertUserInfo(model.UserInfo!!)
                AppUtils.savePreference(mActivity, AppConstants.IS_AUTO_SAVE, model.UserInfo!!.isAutoSave)
            }
            // Themes are cleared and replaced only when the response carries some. Activities are
            // inserted without clearing their table first.
            if (!model.userTheme.isNullOrEmpty() && model.userTheme.isNotEmpty()) {
                TalvaTecApp.database?.delete("Theme", null, null)
                ThemeDao.insertThemes(model.userTheme)
            }
            if (!model.userActivity.isNullOrEmpty() && model.userActivity.isNotEmpty()) {
                ActivityDao.insertActivities(model.userActivity)
            }
            // The header is rebound from the row just refreshed, so the In and Out count texts
            // that decide the chart branches show the server's values.
            val updatedModel = ActivityDao.getActivityById(activityModel?.activityId!!)
            if (updatedModel != null) {
                bindHeaderText(updatedModel)
            }
            // Counts captures that are drafts in draft mode, not from In, for the activity id kept
            // in preferences. With 3 such rows, the confirmation string is formatted with "3" and
            // a yes/no dialog offers to sync through SyncNowClickListener. With 0 rows no dialog
            // is shown.
            val currentActivityId = AppUtils.getPreference(this, AppConstants.ACTIVITY_ID_KEY, 0) as Int
            val countQuery = "Select Count(*) from OfflineCapture where isDraft=" + AppConstants.FLAG_ON +
                    " and IsDraftMode=1 and isFromIn=0 and ActivityId=" + currentActivityId
            val cursor = TalvaTecApp.database!!.rawQuery(countQuery, null)
            val captureCount: Int
            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst()
                captureCount = cursor.getInt(0)
                cursor.close()
            } else {
                captureCount = 0
            }
            val message = if (captureCount > 0) {
                resources.getString(R.string.msg_sync_now_confirmation, captureCount.toString())
            } else {
                ""
            }
            if (captureCount > 0) {
                AppUtils.showMessageDialog(
                    mActivity,
                    mActivity.resources.getString(R.string.app_name),
                    message,
                    false,
                    AppConstants.DIALOG_YES_NO,
                    SyncNowClickListener(this)
                )
            }
        }
    }

    /**
     * Replaces the local drafts that came from the server with the server's current list. Rows
     * with IsDraftMode=0 are deleted first, then each result is saved as a new capture with
     * draftMode 0, so rows with IsDraftMode=1 are kept. An empty result only deletes. A null data
     * wrapper changes nothing and leaves the badge as it is; otherwise the badge is recounted at
     * the end.
     */
    private fun handleDraftListResponse(currentActivityId: Int, wrapper: DataWrapper<DraftResponseModel>) {
        if (wrapper.data != null) {
            if (!wrapper.data!!.Result.isNullOrEmpty() && wrapper.data!!.Result.size > 0) {
                // Capture form questions are loaded once, for the activity id from preferences,
                // and reused for every draft saved below.
                val questions = FormQuestionLoader.loadQuestions(AppConstants.FORM_TYPE_CAPTURE, currentActivityId)
                val deleteQuery = "delete from OfflineCapture where isDraft=" + AppConstants.FLAG_ON +
                        " and IsDraftMode=0"
                TalvaTecApp.database!!.execSQL(deleteQuery)
                for (i in 0 until wrapper.data!!.Result.size) {
                    val outDataModel = wrapper.data!!.Result[i]
                    val capture = ModelOfflineCapture()
                    capture.userId = AppUtils.getUserId()
                    capture.activityId = outDataModel.activityId
                    capture.isDraft = 1
                    capture.isofflineContact = 0
                    capture.pelreLinId = outDataModel.pelreLinId
                    capture.establishmentId = outDataModel.establishmentId
                    // isGroup is first copied from IsGroup and then overwritten from
                    // IsSubmittedForGroup below. The final value decides whether contactMasterId
                    // is taken from ContactGroupId or from contactMasterId.
                    capture.isGroup = outDataModel.IsGroup
                    capture.isSubmitNotify = 0
                    capture.isFromIn = 0
                    capture.establishmentInId = outDataModel.establishmentId
                    var answerMasterId = String.format("%06d", Random().nextInt(999999))
                    if (answerMasterId.startsWith("0")) {
                        answerMasterId = String.format("%06d", Random().nextInt(999999))
                    }
                    capture.lgReportId = outDataModel.reportId
                    capture.strRRules = ""
                    capture.strStartDate = ""
                    capture.strEndDate = ""
                    capture.removedOnlineId = ""
                    capture.removedOfflineId = ""
                    if (outDataModel.IsSubmittedForGroup) {
                        capture.isGroup = 1
                    } else {
                        capture.isGroup = 0
                    }
                    capture.strMobileDate = outDataModel.captureDate
                    capture.groupFieldJson = ""
                    capture.mobiAnswerMasterId = ""
                    capture.mobiAnswerChildId = ""
                    capture.strMobCaptureDate = outDataModel.captureDate
                    capture.latitude = AppUtils.getPreference(mActivity, AppConstants.LATITUDE, "0.0") as String
                    capture.longitude = AppUtils.getPreference(mActivity, AppConstants.LONGITUDE, "0.0") as String
                    if (capture.isGroup == 1) {
                        capture.contactMasterId = outDataModel.ContactGroupId.toString()
                    } else {
                        capture.contactMasterId = outDataModel.contactMasterId.toString()
                    }
                    if (!capture.statusTimeInital.isNullOrEmpty() && capture.statusTimeInital != "0") {
                        capture.statusTimeInital = "1"
                    } else {
                        capture.statusTimeInital = "0"
                    }
                    if (capture.mobiAnswerMasterId == "0") {
                        capture.mobiAnswerMasterId = answerMasterId
                    }
                    capture.draftMode = 0
                    capture.displayText = outDataModel.displayText
                    // The row id returned by saveCapture links the saved answers to the capture
                    // row just inserted.
                    saveCaptureDetails(
                        questions,
                        OfflineCaptureDao.saveCapture(capture, 0).toInt(),
                        false
                    )
                }
            } else {
                val deleteQuery = "delete from OfflineCapture where isDraft=" + AppConstants.FLAG_ON +
                        " and IsDraftMode=0"
                TalvaTecApp.database!!.execSQL(deleteQuery)
            }
            updateDraftBadge()
        }
    }

    /**
     * Replaces one activity's ActionTemplate rows with the server list inside a transaction. It
     * then stores ServerDate as that activity's ActionLastUpdateDate, which onCreate sends as
     * lastUpdateDate on the next establishment fetch. On success the chain continues with the
     * capture and contact questions request. Any other status dismisses the loading dialog and
     * ends the chain.
     */
    private fun handleActionTemplateResponse(templateActivityId: Int, model: MainModel) {
        if (AppUtils.showErrorIfMatch(mActivity, model.status, model.errorCode, model.errorText.toString())) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
        if (model.status.toString() == "Success") {
            // The delete runs outside the transaction and before any insert, so the activity's
            // templates are cleared even when the new list is empty.
            val deleteQuery = "Delete from ActionTemplate where ActivityId=$templateActivityId"
            Log.i("Query", deleteQuery)
            TalvaTecApp.database!!.execSQL(deleteQuery)
            val templates = model.ActionTemplate
            val db = TalvaTecApp.database!!
            db.beginTransaction()
            for (template in templates) {
                val values = ContentValues()
                values.put("ActivityId", templateActivityId)
                values.put("TemplateText", template.TemplateText)
                values.put("CreatedOn", template.CreatedOn)
                values.put("UpdatedOn", template.UpdatedOn)
                values.put("TemplateID", template.Id)
                db.insert("ActionTemplate", null, values)
            }
            db.setTransactionSuccessful()
            db.endTransaction()
            val serverDate = model.ServerDate
            if (serverDate != null) {
                val updateQuery = "update Activity set ActionLastUpdateDate=? where ActivityId=$templateActivityId"
                Log.i("Query", updateQuery)
                TalvaTecApp.database!!.execSQL(updateQuery, arrayOf<Any>(serverDate))
            }
            webCallGetCaptureContactQuestions()
        } else {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
    }

    /**
     * Final handler of the chain. On an error match it dismisses the dialog and returns. On
     * success it stores ServerDate as LAST_CONTACT_SYNC_DATE for the next incremental request, and
     * saves a non-empty contact list on an IO coroutine. The dialog is dismissed on every path, on
     * the success path twice.
     */
    private fun handleOfflineContactResponse(model: MainModel) {
        if (AppUtils.showErrorIfMatch(mActivity, model.status, model.errorCode, model.errorText.toString())) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
            return
        }
        if (model.status.toString() == "Success") {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            if (!model.ServerDate.isNullOrEmpty()) {
                AppUtils.savePreference(mActivity, AppConstants.LAST_CONTACT_SYNC_DATE, model.ServerDate!!)
            }
            if (!model.contactList.isNullOrEmpty()) {
                jobIo = CoroutineScope(Dispatchers.IO).launch {
                    saveContactList(model)
                }
            }
        }
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.dismissDialog(mActivity)
    }

    /**
     * Saves capture and contact questions for the activity in the request and queues CSV loading
     * for type 26 questions. It then saves offline contacts in the background and requests the
     * tell-us questions on the main thread. A non-success status dismisses the dialog and ends the
     * chain.
     */
    private fun handleCaptureContactQuestionsResponse(
        requestModel: CaptureContactTellUsFormRequestModel,
        responseModel: MainModel
    ) {
        if (AppUtils.showErrorIfMatch(
                mActivity,
                responseModel.status,
                responseModel.errorCode,
                responseModel.errorText.toString()
            )
        ) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
        if (responseModel.status.toString() == "Success") {
            // PelreLinId comes from this activity's row, or 0 when there is no row. It is the
            // PelreLinId the capture questions are stored under.
            val pelreLinQuery = "Select * from Activity where ActivityId=" + requestModel.ActivityId
            Log.i("Query getPelrelinID", pelreLinQuery)
            val pelreLinCursor = TalvaTecApp.database!!.rawQuery(pelreLinQuery, null)
            val pelreLinId = if (pelreLinCursor != null && pelreLinCursor.moveToFirst()) {
                pelreLinCursor.getInt(pelreLinCursor.getColumnIndex("PelreLinId"))
            } else {
                0
            }
            pelreLinCursor?.close()
            // ContactQuestionID stays empty when the activity row is missing or its column is
            // empty. The value selects which stored capture questions are queried.
            val contactQuestionQuery = "Select * from Activity where ActivityId=" + requestModel.ActivityId
            Log.i("Query", contactQuestionQuery)
            val contactQuestionCursor = TalvaTecApp.database!!.rawQuery(contactQuestionQuery, null)
            var contactQuestionId = ""
            if (contactQuestionCursor != null && contactQuestionCursor.moveToFirst()) {
                val storedId =
                    contactQuestionCursor.getString(contactQuestionCursor.getColumnIndex("ContactQuestionID"))
                if (!storedId.isNullOrEmpty()) {
                    contactQuestionId =
                        contactQuestionCursor.getString(contactQuestionCursor.getColumnIndex("ContactQuestionID"))
                }
            }
            contactQuestionCursor?.close()
            // All capture-question work sits in one try block. An exception while queuing CSV
            // tasks or inserting is printed, and the method carries on with the contact questions.
            try {
                if (!responseModel.CaptureQuestions.isNullOrEmpty() && responseModel.CaptureQuestions.isNotEmpty()) {
                    val savedQuestions = FormQuestionLoader.queryFormQuestions(
                        AppConstants.FORM_TYPE_CAPTURE,
                        contactQuestionId,
                        false,
                        mActivity
                    )
                    for (question in responseModel.CaptureQuestions) {
                        // Type 26 questions skip the nested scans. Their options are read from a
                        // CSV file named prefix, then question id, then ".csv"; for example,
                        // prefix "abc" and id 42 give "abc42.csv". Without a non-empty
                        // CsvPrefixKeySeen no task is started.
                        if (question.questionTypeId == 26) {
                            if (responseModel.CsvPrefixKeySeen != null && !TextUtils.isEmpty(responseModel.CsvPrefixKeySeen)) {
                                val fileName = "" + responseModel.CsvPrefixKeySeen + question.questionId + ".csv"
                                QuestionCsvHelper.CsvReadTask(
                                    question.questionOptions,
                                    question.questionId,
                                    fileName,
                                    mActivity
                                ).execute()
                            }
                            continue
                        }
                        // For a repetitive, non-section placeholder with questionId 0, the child
                        // questions are scanned for type 26. The loop skips the later section
                        // check only when groupQuestions is non-empty.
                        if (question.questionId == 0 && question.isRepetitive && !question.isSection) {
                            if (!question.groupQuestions.isNullOrEmpty()) {
                                for (groupQuestion in question.groupQuestions) {
                                    for (childQuestion in groupQuestion.questions) {
                                        if (childQuestion.questionTypeId == 26 && responseModel.CsvPrefixKeySeen != null
                                            && !TextUtils.isEmpty(responseModel.CsvPrefixKeySeen)
                                        ) {
                                            val fileName =
                                                "" + responseModel.CsvPrefixKeySeen + childQuestion.questionId + ".csv"
                                            QuestionCsvHelper.CsvReadTask(
                                                childQuestion.questionOptions,
                                                childQuestion.questionId,
                                                fileName,
                                                mActivity
                                            ).execute()
                                        }
                                    }
                                }
                                continue
                            }
                        }
                        // Inside a section placeholder, a repetitive section question has only its
                        // group questions scanned and is then skipped. A non-repetitive section
                        // question is checked itself.
                        if (question.questionId == 0 && question.isSection) {
                            if (!question.sectionQuestions.isNullOrEmpty()) {
                                for (section in question.sectionQuestions) {
                                    for (sectionQuestion in section.lstQuestions) {
                                        if (sectionQuestion.isRepetitive) {
                                            for (sectionGroup in sectionQuestion.SectionGroupQuestions) {
                                                for (groupQuestion in sectionGroup.Questions) {
                                                    if (groupQuestion.questionTypeId == 26
                                                        && responseModel.CsvPrefixKeySeen != null
                                                        && !TextUtils.isEmpty(responseModel.CsvPrefixKeySeen)
                                                    ) {
                                                        val fileName = "" + responseModel.CsvPrefixKeySeen +
                                                                groupQuestion.questionId + ".csv"
                                                        QuestionCsvHelper.CsvReadTask(
                                                            groupQuestion.questionOptions,
                                                            groupQuestion.questionId,
                                                            fileName,
                                                            mActivity
                                                        ).execute()
                                                    }
                                                }
                                            }
                                            continue
                                        }
                                        if (sectionQuestion.questionTypeId == 26 && responseModel.CsvPrefixKeySeen != null
                                            && !TextUtils.isEmpty(responseModel.CsvPrefixKeySeen)
                                        ) {
                                            val fileName =
                                                "" + responseModel.CsvPrefixKeySeen + sectionQuestion.questionId + ".csv"
                                            QuestionCsvHelper.CsvReadTask(
                                                sectionQuestion.questionOptions,
                                                sectionQuestion.questionId,
                                                fileName,
                                                mActivity
                                            ).execute()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (savedQuestions.isNotEmpty() && savedQuestions.isNotEmpty()) {
                        for (savedQuestion in savedQuestions) {
                            if (responseModel.CaptureQuestions.isNotEmpty()) {
                                for (captureQuestion in responseModel.CaptureQuestions) {
                                    if (savedQuestion.questionId == captureQuestion.questionId) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // The insert uses the activity row's PelreLinId and the activityId field, not
                    // the id from the request model.
                    FormQuestionLoader.insertCaptureQuestions(
                        responseModel.CaptureQuestions,
                        AppConstants.FORM_TYPE_CAPTURE,
                        pelreLinId,
                        0,
                        activityId
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!responseModel.ContactQuestions.isNullOrEmpty() && responseModel.ContactQuestions.isNotEmpty()) {
                val formTypeId = AppConstants.FORM_TYPE_CONTACT
                // Contact questions with PelrelinId 0 are replaced only when the response brings
                // new ones.
                val deleteQuery = "delete from FormQuestion where PelrelinId=0 and FormTypeId=$formTypeId"
                TalvaTecApp.database!!.execSQL(deleteQuery)
                FormQuestionLoader.insertContactQuestions(responseModel.ContactQuestions, 0, AppConstants.FORM_TYPE_CONTACT)
            }
            // Contacts are written on the IO dispatcher. The follow-up request runs in a separate
            // Main scope, so it is not a child of jobIo and is not cancelled with it.
            jobIo = CoroutineScope(Dispatchers.IO).launch {
                saveOfflineContacts(responseModel)
                CoroutineScope(Dispatchers.Main).launch {
                    webCallGetCaptureContactTellUsFormQuestions()
                }
            }
        } else {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
    }

    /**
     * Stores the tell-us questions under the activity's MasterQuestionnaireId, or under 0 when the
     * row is missing. It then runs an IO coroutine that saves offline contacts, replaces the mobi
     * list when one is sent, and updates chart types and the questions date. Finally it requests
     * the offline contact list on the main thread.
     */
    private fun handleTellUsQuestionsResponse(
        requestModel: CaptureContactTellUsFormRequestModel,
        responseModel: MainModel
    ) {
        if (AppUtils.showErrorIfMatch(
                mActivity,
                responseModel.status,
                responseModel.errorCode,
                responseModel.errorText.toString()
            )
        ) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
        if (responseModel.status.toString() == "Success") {
            val requestActivityId = requestModel.ActivityId
            if (!responseModel.TellUsQuestions.isNullOrEmpty() && responseModel.TellUsQuestions.isNotEmpty()) {
                val questionnaireQuery = "Select * from Activity where ActivityId=$requestActivityId"
                Log.i("Query", questionnaireQuery)
                val cursor = TalvaTecApp.database!!.rawQuery(questionnaireQuery, null)
                val masterQuestionnaireId: Int
                if (cursor != null && cursor.moveToFirst()) {
                    masterQuestionnaireId = cursor.getInt(cursor.getColumnIndex("MasterQuestionnaireId"))
                } else {
                    masterQuestionnaireId = 0
                }
                cursor?.close()
                val formTypeId = AppConstants.FORM_TYPE_TELL_US
                // Options are deleted before questions because the subquery finds them through the
                // FormQuestion rows that the next statement removes.
                val deleteOptionsQuery =
                    "delete from OptionOfQuestion where FormOptionId in (Select Id from FormQuestion where  MasterQuestionnaireId=" +
                            masterQuestionnaireId + " and FormTypeId=" + formTypeId + " )"
                Log.i("Query", deleteOptionsQuery)
                TalvaTecApp.database!!.execSQL(deleteOptionsQuery)
                val deleteQuestionsQuery = "delete from FormQuestion where MasterQuestionnaireId=$masterQuestionnaireId"
                TalvaTecApp.database!!.execSQL(deleteQuestionsQuery)
                // For type 26 questions, a non-empty DatabaseQuestionOptions list replaces
                // questionOptions, so those options are the ones stored with the question.
                for (i in 0 until responseModel.TellUsQuestions.size) {
                    if (responseModel.TellUsQuestions[i].questionTypeId == 26) {
                        if (!responseModel.TellUsQuestions[i].DatabaseQuestionOptions.isNullOrEmpty()) {
                            responseModel.TellUsQuestions[i].questionOptions =
                                responseModel.TellUsQuestions[i].DatabaseQuestionOptions
                        }
                    }
                }
                FormQuestionLoader.insertTellUsQuestions(
                    responseModel.TellUsQuestions,
                    AppConstants.FORM_TYPE_TELL_US,
                    masterQuestionnaireId
                )
            }
            jobIo = CoroutineScope(Dispatchers.IO).launch {
                saveOfflineContacts(responseModel)
                if (!responseModel.OfflineMobiList.isNullOrEmpty() && responseModel.OfflineMobiList.isNotEmpty()) {
                    // The whole Mobilist table is cleared and refilled, and only when the response
                    // sends a non-empty list.
                    MobiListDao.database!!.delete("Mobilist", null, null)
                    MobiListDao.insertMobiList(responseModel.OfflineMobiList, 0)
                }
                ActivityDao.updateChartTypes(
                    responseModel.CaptureChartType,
                    responseModel.FeedbackChartType,
                    requestModel.ActivityId
                )
                // When ServerDate is present it is converted from the server date format to the
                // database format before being stored as QuestionsLastUpdatedDate; a null
                // ServerDate leaves QuestionsLastUpdatedDate unchanged.
                val responseServerDate = responseModel.ServerDate
                if (responseServerDate != null) {
                    val serverDate = AppUtils.convertDateFormat(
                        AppConstants.SERVER_DATE_FORMAT,
                        AppConstants.DB_DATE_FORMAT,
                        responseServerDate
                    )
                    val updateQuery =
                        "update Activity set QuestionsLastUpdatedDate=? where ActivityId=" + requestModel.ActivityId
                    TalvaTecApp.database!!.execSQL(updateQuery, arrayOf<Any>(serverDate))
                }
                CoroutineScope(Dispatchers.Main).launch {
                    webCallGetAllOfflineContactList()
                }
            }
        } else {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
    }

    /**
     * First handler of the chain started in onCreate. On success it refreshes this activity's
     * establishments, establishment users, slides and status icons, and decides how the chart is
     * drawn. It continues with action templates when IsTemplateUpdated is set, and with the
     * capture and contact questions otherwise. Any other status dismisses the loading dialog.
     */
    private fun handleEstablishmentResponse(model: MainModel) {
        if (AppUtils.showErrorIfMatch(mActivity, model?.status, model.errorCode, model.errorText.toString())) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
        if (model.status.toString() == "Success") {
            // Establishments still referenced by an OfflineCapture row are kept. ZalviTro rows are
            // deleted first because their subquery reads the establishment table; run after the
            // establishment delete, it would miss the users of removed establishments.
            val establishmentQuery = "delete from Establishment where ActivityId=" + activityId +
                    " and EstablishmentId NOT IN (select EstablishmentId from OfflineCapture)"
            val zalviTroQuery =
                "delete from ZalviTro where EstablishmentId in  (select establishmentId from establishment where activityId=" +
                        activityId + ")"
            TalvaTecApp.database!!.execSQL(zalviTroQuery)
            TalvaTecApp.database?.execSQL(establishmentQuery)
            Log.i("Query", establishmentQuery)
            // ActivitySlides is cleared for all activities, not just this one. The new slides are
            // then inserted in one transaction.
            TalvaTecApp.database!!.delete("ActivitySlides", null, null)
            EstablishmentRepository.saveEstablishments(model.activityEstablishment, activityId)
            ZalviTroRepository.insertEstablishmentUsers(model.ActivityZalviTro)
            val slides = model.ActivitySlides
            val db = TalvaTecApp.database!!
            db.beginTransaction()
            for (slide in slides) {
                val values = ContentValues()
                values.put("ActivityId", slide.ActivityId)
                values.put("Resolution", slide.Resolution)
                values.put("FileName", slide.FileName)
                values.put("ThemeUrl", slide.themeUrl)
                db.insert("ActivitySlides", null, values)
            }
            db.setTransactionSuccessful()
            db.endTransaction()
            // Status icons for this activity are replaced only when the response sends some.
            if (!model.GetAllEstablishmentStatusIcon.isNullOrEmpty()) {
                val statusQuery = "delete from StatusList where ActivityId=$activityId"
                TalvaTecApp.database!!.execSQL(statusQuery)
                Log.i("Query", statusQuery)
                StatusListDao.insertStatusList(model.GetAllEstablishmentStatusIcon, activityId)
            }
            // When both header counts are "0" there is nothing to plot, so the chart is shown
            // empty and layoutInOut is hidden. Otherwise the graph is fetched when lastDays is
            // nonzero.
            if (binding.txtOutCount.text.toString() == "0" && binding.txtInCount.text.toString() == "0") {
                binding.lineChart.visibility = View.VISIBLE
                binding.layoutInOut.visibility = View.GONE
            } else {
                if (activityModel!!.lastDays != 0) {
                    fetchInOutGraph()
                }
            }
            if (model.IsTemplateUpdated) {
                val templateActivityId = activityId
                // Without network the chain stops here, and neither templates nor questions are
                // requested.
                if (AppUtils.isNetworkAvailable(mActivity)) {
                    webServiceViewModel?.fetchActionTemplates(
                        AppUtils.getUserName(),
                        AppUtils.getStoredPassword(),
                        templateActivityId
                    )?.observe(this, Observer { responseModel ->
                        handleActionTemplateResponse(templateActivityId, responseModel)
                    })
                }
            } else {
                webCallGetCaptureContactQuestions()
            }
        } else {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
    }

    /**
     * Builds two series from comma-separated day counts and picks what to draw from the header
     * counts and the toggle flags. Each point's x value is its index in the string, and empty
     * pieces are skipped without renumbering: "3,,5" gives points (0,3) and (2,5) with a maximum
     * of 5. An empty count string splits into one empty piece and gives no points.
     */
    private fun handleInOutGraphResponse(model: MainModel) {
        AppUtils.showErrorIfMatch(mActivity, model.status, model.errorCode, model.errorText.toString())
        binding.lineChart.visibility = View.VISIBLE
        val outCount = if (!TextUtils.isEmpty(model.OutCount)) model.OutCount!! else ""
        val inCount = if (!TextUtils.isEmpty(model.InCount)) model.InCount!! else ""
        val outEntries = ArrayList<Entry>()
        val values = listOf(*outCount.split(",").toTypedArray())
        var outMax = 0
        if (values.isNotEmpty()) {
            for (i in values.indices) {
                if (values[i].isNotEmpty()) {
                    outEntries.add(Entry(i.toFloat(), Integer.valueOf(values[i]).toFloat()))
                    if (Integer.valueOf(values[i]) > outMax) {
                        outMax = Integer.valueOf(values[i])
                    }
                }
            }
        }
        val outDataSet = LineDataSet(outEntries, "")
        outDataSet.axisDependency = YAxis.AxisDependency.LEFT
        outDataSet.isHighlightEnabled = true
        outDataSet.setLineWidth(java.lang.Float.valueOf("1.5"))
        outDataSet.setCircleColor(ContextCompat.getColor(mActivity, R.color.color_text_red))
        outDataSet.setCircleRadius(3.0f)
        outDataSet.setCircleHoleRadius(0.0f)
        outDataSet.setDrawVerticalHighlightIndicator(false)
        outDataSet.setDrawHorizontalHighlightIndicator(false)
        outDataSet.highLightColor = Color.RED
        outDataSet.valueTextSize = 12.0f
        outDataSet.setDrawCircleHole(false)
        outDataSet.setDrawValues(false)
        outDataSet.setColor(ContextCompat.getColor(mActivity, R.color.color_text_red))
        outDataSet.valueTextColor = ContextCompat.getColor(mActivity, R.color.color_text_white)
        outDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        val inEntries = ArrayList<Entry>()
        val values2 = listOf(*inCount.split(",").toTypedArray())
        var inMax = 0
        if (values2.isNotEmpty()) {
            for (i in values2.indices) {
                if (values2[i].isNotEmpty()) {
                    inEntries.add(Entry(i.toFloat(), Integer.valueOf(values2[i]).toFloat()))
                    if (Integer.valueOf(values2[i]) > inMax) {
                        inMax = Integer.valueOf(values2[i])
                    }
                }
            }
        }
        val inDataSet = LineDataSet(inEntries, "")
        inDataSet.axisDependency = YAxis.AxisDependency.LEFT
        inDataSet.isHighlightEnabled = true
        inDataSet.setLineWidth(java.lang.Float.valueOf("1.5"))
        inDataSet.setCircleColor(ContextCompat.getColor(mActivity, R.color.color_text_green))
        inDataSet.setCircleRadius(2.0f)
        inDataSet.setDrawCircleHole(false)
        inDataSet.setCircleHoleRadius(0.0f)
        inDataSet.setDrawValues(false)
        inDataSet.setDrawVerticalHighlightIndicator(false)
        inDataSet.setDrawHorizontalHighlightIndicator(false)
        inDataSet.highLightColor = Color.RED
        inDataSet.valueTextSize = 12.0f
        inDataSet.setDrawValues(false)
        inDataSet.setColor(ContextCompat.getColor(mActivity, R.color.color_text_green))
        inDataSet.valueTextColor = ContextCompat.getColor(mActivity, R.color.color_text_white)
        inDataSet.mode = LineDataSet.Mode.HORIZONTAL_BEZIER

        val axisRight = binding.lineChart.axisRight
        axisRight.isEnabled = false
        axisRight.setDrawGridLines(true)
        val axisLeft = binding.lineChart.axisLeft
        axisLeft.isEnabled = true
        axisLeft.setDrawGridLines(true)
        axisLeft.setLabelCount(5, false)
        axisLeft.textColor = ContextCompat.getColor(mActivity, R.color.color_text_white)
        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isEnabled = true
        xAxis.setDrawGridLines(false)
        xAxis.textSize = 10.0f
        xAxis.textColor = ContextCompat.getColor(mActivity, R.color.color_text_white)
        xAxis.isGranularityEnabled = true
        // Granularity is half the number of Out pieces, so 7 values give 3.5 between labels. The
        // In series does not affect it.
        xAxis.granularity = values.size.toFloat() / 2
        xAxis.valueFormatter = IAxisValueFormatter { value, axis -> formatXAxisValue(value, axis) }

        // Branch order: a selected series whose header count is not "0" is drawn alone, with its
        // own maximum. If both counts are "0", the chart is cleared. Otherwise the axis maximum is
        // the larger maximum, and both series are drawn unless one header count is "0". For
        // example, outMax 9 and inMax 4 with nothing selected give an axis maximum of 9.
        val lineData: LineData?
        if (isOutSelected && binding.txtOutCount.text.toString() != "0") {
            axisLeft.axisMaximum = outMax.toFloat()
            lineData = LineData(outDataSet)
        } else if (isInSelected && binding.txtInCount.text.toString() != "0") {
            axisLeft.axisMaximum = inMax.toFloat()
            lineData = LineData(inDataSet)
        } else if (binding.txtOutCount.text.toString() == "0" && binding.txtInCount.text.toString() == "0") {
            lineData = null
        } else {
            if (outMax >= inMax) {
                axisLeft.axisMaximum = outMax.toFloat()
            } else {
                axisLeft.axisMaximum = inMax.toFloat()
            }
            lineData = if (binding.txtOutCount.text.toString() == "0") {
                LineData(inDataSet)
            } else if (binding.txtInCount.text.toString() == "0") {
                LineData(outDataSet)
            } else {
                LineData(outDataSet, inDataSet)
            }
        }
        // When either count is "0", both toggles stop responding to taps, so the drawn series
        // cannot be switched from there.
        if (binding.txtOutCount.text.toString() == "0" || binding.txtInCount.text.toString() == "0") {
            binding.ActivityOutForm.isClickable = false
            binding.ActivityInForm.isClickable = false
        }
        val markerView = ChartMarkerView(this, R.layout.linechart_markerview)
        binding.lineChart.setMarker(markerView)
        binding.lineChart.setDragEnabled(true)
        binding.lineChart.setScaleEnabled(true)
        binding.lineChart.setHighlightPerTapEnabled(true)
        binding.lineChart.setPinchZoom(true)
        binding.lineChart.setTouchEnabled(true)
        binding.lineChart.setOnChartValueSelectedListener(this)
        binding.lineChart.setDrawGridBackground(false)
        binding.lineChart.setDrawMarkers(true)
        binding.lineChart.setTouchEnabled(true)
        binding.lineChart.animateY(1000)
        binding.lineChart.description.isEnabled = false
        binding.lineChart.legend.isEnabled = false
        binding.lineChart.animateX(5000)
        val labelAxis: AxisBase = binding.lineChart.xAxis
        // The x-axis label count follows the number of Out points.
        labelAxis.setLabelCount(outDataSet.entryCount, false)
        binding.lineChart.data = lineData
    }

    /**
     * Counts all draft captures of the current user for this activity and shows the number on the
     * badges of both module layouts, hiding them at 0. When activityModel is null the badges are
     * left unchanged.
     */
    fun updateDraftBadge() {
        var count: Int? = null
        if (activityModel != null) {
            val draftActivityId = activityModel!!.activityId
            val draftQuery = "Select * from OfflineCapture where isDraft=" + AppConstants.FLAG_ON +
                    " and UserId=" + AppUtils.getUserId() + " and ActivityId=" + draftActivityId
            val cursor = TalvaTecApp.database!!.rawQuery(draftQuery, null)
            // cursor.count is the full row count; moveToFirst only tells whether any row exists,
            // so 0 rows gives 0.
            val draftCount = if (cursor != null && cursor.moveToFirst()) cursor.count else 0
            cursor.close()
            count = draftCount
        }
        if (count != null) {
            if (count > 0) {
                binding.layoutModules.countText.visibility = View.VISIBLE
                binding.layoutModules.countText.text = count.toString()
                binding.layoutMobiModules.countText.visibility = View.VISIBLE
                binding.layoutMobiModules.countText.text = count.toString()
            } else {
                binding.layoutModules.countText.visibility = View.GONE
                binding.layoutMobiModules.countText.visibility = View.GONE
            }
        }
    }

    /**
     * Null fields become the text "null" through toString. The chart and toggle code compares the
     * In and Out texts set here with "0", so they must be bound before those checks run.
     */
    fun bindHeaderText(model: ActivityModel?) {
        binding.txtActivityName.text = model?.activityName
        binding.txtResponseCount.text = model?.responseCount.toString()
        binding.txtUnresolved.text = model?.unresolved.toString()
        binding.txtBadgeCount.text = model?.badgeCount.toString()
        binding.txtOutCount.text = model?.oUTCount.toString()
        binding.txtInCount.text = model?.inCount.toString()
    }

    /**
     * Requests the server's draft list for the activity id stored in preferences, with credentials
     * from the local UserInfo row, and passes the result to handleDraftListResponse.
     */
    fun syncDrafts() {
        val currentActivityId = AppUtils.getPreference(this, AppConstants.ACTIVITY_ID_KEY, 0) as Int
        val userInfo = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        val draftModel = DraftModel()
        draftModel.lgActivityId = currentActivityId
        draftModel.lgAppUserId = AppUtils.getUserId().toString()
        draftModel.isMobile = true
        draftModel.strUserName = userInfo.userName
        draftModel.strPassword = userInfo.password
        draftViewModel?.fetchDraftList(draftModel)?.observe(this, Observer { wrapper ->
            handleDraftListResponse(currentActivityId, wrapper)
        })
    }

    /**
     * Only logs the selected entry and the chart's visible range and bounds. Beyond the marker
     * view, selecting a point changes nothing on screen.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        AppUtils.logDebug("Entry selected", e.toString())
        AppUtils.logDebug(
            "LOW HIGH",
            "low: " + binding.lineChart.lowestVisibleX + ", high: " + binding.lineChart.highestVisibleX
        )
        AppUtils.logDebug(
            "MIN MAX",
            "xMin: " + binding.lineChart.xChartMin + ", xMax: " + binding.lineChart.xChartMax +
                    ", yMin: " + binding.lineChart.yChartMin + ", yMax: " + binding.lineChart.yChartMax
        )
    }

    /**
     * Third request of the chain, reached either from the establishment handler or after action
     * templates are stored. The request model is passed to the handler, which reads its ActivityId
     * to look up the activity row.
     */
    fun webCallGetCaptureContactQuestions() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val model = CaptureContactTellUsFormRequestModel()
            model.UserName = AppUtils.getUserName()
            model.Password = AppUtils.getStoredPassword()
            model.AppUserId = AppUtils.getUserId()
            model.ActivityId = activityId
            model.GroupId = AppUtils.getGroupId()
            model.IsTellUsSubmitted = activityModel!!.IsTellUsSubmitted
            model.LastUpdateDate = ActivityDao.getLastUpdateDate(model.ActivityId)
            webServiceViewModel?.fetchCaptureContactQuestions(model)?.observe(this, Observer { responseModel ->
                handleCaptureContactQuestionsResponse(model, responseModel)
            })
        }
    }

    /**
     * Requests In/Out history for this activity. IsOut is true for every activity type except
     * mobi. Offline, no request is made and the no-network preference is set to false.
     */
    fun fetchInOutGraph() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val requestModel = RequestInOutGraphModel()
            requestModel.AppUserId = AppUtils.getUserId()
            requestModel.ActivityId = activityId
            val activityType = activityModel?.activityType
            requestModel.IsOut = activityType != AppConstants.ACTIVITY_TYPE_MOBI
            val viewModel = webServiceViewModel
            if (viewModel != null) {
                val liveData = MutableLiveData<MainModel>()
                val api = ApiClient.instance?.webServiceAPI
                api?.getInOutGraphData(requestModel)?.enqueue(InOutGraphCallback(liveData))
                viewModel.result = liveData
                liveData.observe(this, Observer { responseModel ->
                    handleInOutGraphResponse(responseModel)
                })
            }
        } else {
            AppUtils.savePreference(mActivity, AppConstants.PREF_NO_NETWORK, java.lang.Boolean.FALSE)
        }
    }

    /**
     * Only result code 2 is handled. The model is replaced from the returned JSON when that JSON
     * is non-empty, and drafts are synced again when online. For that code, data is asserted
     * non-null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 2) {
            val activityJson = data!!.getStringExtra(AppConstants.ACTIVITY_JSON)
            if (!TextUtils.isEmpty(activityJson)) {
                val gson = Gson()
                activityModel = gson.fromJson(
                    activityJson,
                    ActivityModel::class.java
                )
            }
            if (AppUtils.isNetworkAvailable(this)) {
                syncDrafts()
            }
        }
    }

    /**
     * The system back action finishes with the slide-out animation and does not set KEY_BACK,
     * unlike the back image.
     */
    override fun onBackPressed() {
        AppUtils.finishWithSlideOut(this)
    }

    override fun onClick(v: View) {

        // The back image records KEY_BACK in preferences. When the screen was opened from home it
        // starts the home screen; otherwise it finishes. The top/bottom transition is applied in
        // both cases.
        if (v === binding.imgBack) {
            AppUtils.savePreference(this, AppConstants.KEY_BACK, true)
            if (fromHome) {
                AppUtils.openActivity(
                    this,
                    HomeScreenActivity::class.java
                )
            } else
                AppUtils.finishWithSlideOut(this)
            overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom)
        } else if (v === binding.txtBadgeCount || v === binding.layoutBadge) {
            if (!AppUtils.isNetworkAvailable(mActivity)) {
                AppUtils.showMessageDialog(
                    mActivity,
                    mActivity.resources.getString(R.string.app_name),
                    mActivity.resources.getString(R.string.msg_nointernet_notificationmsg),
                    false,
                    AppConstants.DIALOG_OK, null
                )
            } else {
                AppUtils.savePreference(
                    mActivity,
                    AppConstants.ACTIVITY_ID_KEY,
                    activityModel?.activityId!!
                )
                val intent = Intent(
                    mActivity,
                    NotificationListActivity::class.java
                )
                intent.putExtra(AppConstants.NOTIFY_KEY, true)
                intent.putExtra(AppConstants.BADGE_KEY, activityModel?.badgeCount!! > 0)
                AppUtils.startActivityWithIntent(intent, mActivity)
            }
        } else if (v === binding.layoutModules.btnCapture) {
            // Each module button checks the same gate first. When QuestionnaireId is above 0 and
            // the tell-us form is not submitted, the tell-us start screen opens instead of the
            // button's own target. QuestionnaireId and IsTellUsSubmitted are asserted non-null.
            if (activityModel != null && activityModel!!.QuestionnaireId!! > 0 && !activityModel?.IsTellUsSubmitted!!) {
                val intent = Intent(
                    this,
                    StartTellUsActivity::class.java
                )
                AppUtils.startActivityWithIntent(intent, this)
            } else {
                val intent = Intent(
                    mActivity,
                    CaptureMainActivity::class.java
                )
                intent.putExtra(AppConstants.MODE_KEY, 0)
                // This button passes the whole activity as JSON with mode 0. The other module
                // buttons pass mode and capture-type keys instead.
                intent.putExtra(AppConstants.ACTIVITY_JSON, Gson().toJson(activityModel))
                AppUtils.startActivityWithIntent(intent, mActivity)
            }
        } else if (v === binding.layoutModules.btnCaptureTypeA || v === binding.layoutMobiModules.btnCapture) {
            if (activityModel != null && activityModel!!.QuestionnaireId!! > 0 && !activityModel?.IsTellUsSubmitted!!) {
                val intent = Intent(
                    this,
                    StartTellUsActivity::class.java
                )
                AppUtils.startActivityWithIntent(intent, this)
            } else {
                val intent = Intent(
                    mActivity,
                    CaptureMainActivity::class.java
                )
                intent.putExtra(AppConstants.IS_DRAFT, false)
                intent.putExtra(
                    AppConstants.CAPTURE_TYPE_KEY,
                    AppConstants.CAPTURE_TYPE_A
                )
                intent.putExtra(AppConstants.MODE_KEY, AppConstants.MODE_P)
                AppUtils.startActivityWithIntent(intent, mActivity)
            }
        } else if (v === binding.layoutModules.btnInTell || v === binding.layoutMobiModules.btnInTell) {
            if (activityModel != null && activityModel!!.QuestionnaireId!! > 0 && !activityModel?.IsTellUsSubmitted!!) {
                val intent = Intent(
                    this,
                    StartTellUsActivity::class.java
                )
                AppUtils.startActivityWithIntent(intent, this)
            } else {
                val intent = Intent(
                    mActivity,
                    CaptureMainActivity::class.java
                )
                intent.putExtra(
                    AppConstants.MODE_KEY,
                    AppConstants.MODE_IN_TELL
                )
                AppUtils.startActivityWithIntent(intent, mActivity)
            }
        } else if (v === binding.layoutModules.btnOutTell || v === binding.layoutMobiModules.btnOutTell) {
            // Out tell closes this screen after starting the next one, in both branches.
            if (activityModel != null && activityModel!!.QuestionnaireId!! > 0 && !activityModel?.IsTellUsSubmitted!!) {
                val intent = Intent(
                    this,
                    StartTellUsActivity::class.java
                )
                AppUtils.startActivityWithIntent(intent, this)
                AppUtils.finishWithSlideOut(this)
            } else {
                val intent = Intent(
                    mActivity,
                    CaptureMainActivity::class.java
                )
                intent.putExtra(
                    AppConstants.MODE_KEY,
                    AppConstants.MODE_OUT_TELL
                )
                AppUtils.startActivityWithIntent(intent, mActivity)
                AppUtils.finishWithSlideOut(this)
            }
        } else if (v === binding.txtUnresolved || v === binding.layoutUnresolved) {
            if (activityModel != null && activityModel!!.QuestionnaireId!! > 0 && !activityModel?.IsTellUsSubmitted!!) {
                val intent = Intent(
                    this,
                    StartTellUsActivity::class.java
                )
                AppUtils.startActivityWithIntent(intent, this)
            } else {
                // Unresolved opens capture type B in non-draft mode only when the activity has
                // modules; otherwise a no-modules message is shown.
                val unsyncModule = ModuleDao.getModules(
                    activityModel?.activityId!!
                )
                if (unsyncModule != null && unsyncModule.isNotEmpty()) {
                    val intent = Intent(
                        mActivity,
                        CaptureMainActivity::class.java
                    )
                    intent.putExtra(AppConstants.IS_DRAFT, false)
                    intent.putExtra(
                        AppConstants.CAPTURE_TYPE_KEY,
                        AppConstants.CAPTURE_TYPE_B
                    )
                    intent.putExtra(AppConstants.MODE_KEY, AppConstants.MODE_P)
                    AppUtils.startActivityWithIntent(intent, mActivity)
                } else {
                    AppUtils.showMessageDialog(
                        this,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_no_modules),
                        false,
                        AppConstants.DIALOG_OK, null
                    )
                }
            }
        } else if (v === binding.txtResponseCount || v === binding.layoutResponse) {
            // Response count opens capture type B with IS_DRAFT true. It also needs network and
            // shows the not-open message when offline.
            if (activityModel != null && activityModel!!.QuestionnaireId!! > 0 && !activityModel?.IsTellUsSubmitted!!) {
                val intent = Intent(
                    this,
                    StartTellUsActivity::class.java
                )
                AppUtils.startActivityWithIntent(intent, this)
            } else if (AppUtils.isNetworkAvailable(mActivity)) {
                val unsyncModule = ModuleDao.getModules(
                    activityModel?.activityId!!
                )
                if (unsyncModule != null && unsyncModule.isNotEmpty()) {
                    val intent = Intent(
                        mActivity,
                        CaptureMainActivity::class.java
                    )
                    intent.putExtra(AppConstants.IS_DRAFT, true)
                    intent.putExtra(
                        AppConstants.CAPTURE_TYPE_KEY,
                        AppConstants.CAPTURE_TYPE_B
                    )
                    intent.putExtra(AppConstants.MODE_KEY, AppConstants.MODE_P)
                    AppUtils.startActivityWithIntent(intent, mActivity)
                } else {
                    AppUtils.showMessageDialog(
                        this,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_no_modules),
                        false,
                        AppConstants.DIALOG_OK, null
                    )
                }
            } else {
                AppUtils.showMessageDialog(
                    this,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_notopenmobi),
                    false,
                    AppConstants.DIALOG_OK, null
                )
            }
        } else if (v === binding.txtInCount) {
            // Tapping a count text delegates to the matching checkbox, so the tap goes through
            // that checkbox's check-change handler.
            binding.ActivityInForm.performClick()
        } else if (v === binding.txtOutCount) {
            binding.ActivityOutForm.performClick()
        }
    }

    /**
     * The binding and mActivity are set before anything touches views or context, and the view
     * models before any request. The check-change listeners are attached last, so the initial
     * unchecking and header binding do not trigger graph fetches.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_sheet_detail)
        mActivity = this
        binding.imgBack.setOnClickListener(this)
        binding.txtBadgeCount.setOnClickListener(this)
        binding.layoutModules.btnCapture.setOnClickListener(this)
        binding.layoutModules.btnInTell.setOnClickListener(this)
        binding.layoutModules.btnOutTell.setOnClickListener(this)
        binding.layoutModules.btnCaptureTypeA.setOnClickListener(this)
        binding.txtUnresolved.setOnClickListener(this)
        binding.layoutUnresolved.setOnClickListener(this)
        binding.txtResponseCount.setOnClickListener(this)
        binding.layoutResponse.setOnClickListener(this)
        binding.layoutBadge.setOnClickListener(this)
        binding.layoutMobiModules.btnInTell.setOnClickListener(this)
        binding.layoutMobiModules.btnCapture.setOnClickListener(this)
        binding.layoutMobiModules.btnOutTell.setOnClickListener(this)
        binding.txtInCount.setOnClickListener(this)
        binding.txtOutCount.setOnClickListener(this)

        webServiceViewModel = ViewModelProvider(this).get(WebServiceViewModel::class.java)
        draftViewModel = ViewModelProvider(this).get(DraftViewModel::class.java)

        isOutSelected = false
        isInSelected = false
        binding.ActivityInForm.isChecked = false
        binding.ActivityOutForm.isChecked = false
        // A nonzero id from the FROM_HOME extras makes the model load from the database, with the
        // id read again from ACTIVITY_ID_KEY. Otherwise the model comes from ACTIVITY_JSON.
        // activityId is then taken from the model, which is asserted non-null.
        if (intent.hasExtra(AppConstants.FROM_HOME)) {
            fromHome = intent.getBooleanExtra(AppConstants.FROM_HOME, false)
            activityId = intent.getIntExtra(AppConstants.ACTIVITY_ID_EXTRA, 0)
        }
        if (activityId != 0) {
            activityId = intent.getIntExtra(AppConstants.ACTIVITY_ID_KEY, 0)
            activityModel = ActivityDao.getActivityById(activityId)
        } else if (intent.hasExtra(AppConstants.ACTIVITY_JSON)) {
            val gson = Gson()
            activityModel = gson.fromJson(
                intent.getStringExtra(AppConstants.ACTIVITY_JSON),
                ActivityModel::class.java
            )
        }
        activityId = activityModel?.activityId!!
        HeaderDao.bindHeaderText(mActivity, binding.ActivityInForm, AppConstants.ListConfig.IN.value)
        HeaderDao.bindHeaderText(mActivity, binding.ActivityOutForm, AppConstants.ListConfig.OUT.value)
        val activityName = activityModel?.activityName
        if (activityName != null) {
            AppUtils.logScreenView(mActivity, "Analytics Sheet Detail Screen", "Open", activityName)
        }
        // The ACTIVITY_ID_KEY saved here is what syncDrafts, the draft count in the update handler
        // and the badge flow read as the current activity.
        AppUtils.savePreference(this, AppConstants.ACTIVITY_ID_KEY, activityModel?.activityId!!)
        AppUtils.savePreference(this, AppConstants.ACTIVITY_TYPE_KEY, activityModel?.activityType!!)

        // With no modules, a message is shown, both module layouts and layoutInOut are hidden, and
        // the establishment refresh below is skipped.
        val modules = ModuleDao.getModules(activityModel?.activityId!!)
        if (modules == null || modules.size == 0) {
            AppUtils.showMessageDialog(
                this,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_no_modules),
                false,
                AppConstants.DIALOG_OK, null
            )
            binding.layoutMobiModules.root.visibility = View.GONE
            binding.layoutModules.root.visibility = View.GONE
            binding.layoutInOut.visibility = View.GONE
            binding.lineChart.visibility = View.VISIBLE
        } else {
            // Mobi activities use the mobi layout and hide the Out views; the mobi Out-tell
            // button's visibility follows module A's deleted flag. Other types show the standard
            // layout, hide each button whose module is deleted, and hide Out tell only when
            // modules C and A are both deleted.
            if (activityModel?.activityType == AppConstants.ACTIVITY_TYPE_MOBI) {
                binding.txtResponseCount.visibility = View.GONE
                binding.ActivityOutForm.visibility = View.GONE
                binding.layoutResponse.visibility = View.GONE
                binding.txtOutCount.visibility = View.GONE
                binding.viewOutDivider.visibility = View.GONE
                binding.layoutMobiModules.root.visibility = View.VISIBLE
                binding.layoutModules.root.visibility = View.GONE
                val moduleA =
                    ModuleDao.getModule(activityModel?.activityId, AppConstants.MODULE_A)
                binding.layoutMobiModules.btnCapture.text = moduleA.ModuleDisplayName
                val moduleB =
                    ModuleDao.getModule(activityModel?.activityId, AppConstants.MODULE_B)
                binding.layoutMobiModules.btnInTell.text = moduleB.ModuleDisplayName
                binding.layoutMobiModules.btnOutTell.visibility = if (moduleA.isDeleted) View.GONE else View.VISIBLE
            } else {
                binding.layoutMobiModules.root.visibility = View.GONE
                binding.layoutModules.root.visibility = View.VISIBLE
                val moduleC =
                    ModuleDao.getModule(activityModel?.activityId, AppConstants.MODULE_C)
                binding.layoutModules.btnCapture.text = moduleC.ModuleDisplayName
                binding.layoutModules.btnCapture.visibility = if (moduleC.isDeleted) View.GONE else View.VISIBLE
                val moduleA =
                    ModuleDao.getModule(activityModel?.activityId, AppConstants.MODULE_A)
                binding.layoutModules.btnCaptureTypeA.text = moduleA.ModuleDisplayName
                binding.layoutModules.btnCaptureTypeA.visibility = if (moduleA.isDeleted) View.GONE else View.VISIBLE
                binding.layoutModules.btnOutTell.visibility =
                    if (moduleC.isDeleted && moduleA.isDeleted) View.GONE else View.VISIBLE
                val moduleB =
                    ModuleDao.getModule(activityModel?.activityId, AppConstants.MODULE_B)
                binding.layoutModules.btnInTell.text = moduleB.ModuleDisplayName
                binding.layoutModules.btnInTell.visibility = if (moduleB.isDeleted) View.GONE else View.VISIBLE
            }
        }
        // Online and with modules, the loading dialog is shown and the refresh chain starts with
        // the establishment request. The handlers dismiss the dialog when the chain ends or fails.
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val activityModule =
                ModuleDao.getModules(activityModel?.activityId!!)

            if (activityModule != null && activityModule.size > 0) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.showDialog(mActivity, "")
                val moduleList = ModuleDao.getModules(activityId)
                if (moduleList != null && moduleList.isNotEmpty()) {
                    var isPaging = false
                    val paraQuery = "Select * from Activity where ActivityId=$activityId"
                    Log.i("Query", paraQuery)
                    val para =
                        TalvaTecApp.database!!.rawQuery(paraQuery, null)
                    // IsPaging is true when the stored column value is above 0, and false when the
                    // row is missing.
                    if (para != null && para.moveToFirst()) {
                        isPaging = para.getInt(para.getColumnIndex("IsPaging")) > 0
                    }
                    para?.close()

                    // Fetch Establishment and Related to it data
                    val resolution = AppUtils.getDensityBucket(this)
                    // lastUpdateDate stays empty when the row is missing and becomes DEFAULT_DATE
                    // when the column is null.
                    var lastUpdateDate: String? = ""
                    val questionLastUpdateQuery =
                        "Select * from Activity where ActivityId=$activityId"
                    Log.i("Query", questionLastUpdateQuery)
                    val cLastUpdate =
                        TalvaTecApp.database!!.rawQuery(questionLastUpdateQuery, null)
                    if (cLastUpdate != null && cLastUpdate.moveToFirst()) {
                        lastUpdateDate = cLastUpdate.getString(
                            cLastUpdate
                                .getColumnIndex("ActionLastUpdateDate")
                        )
                    }
                    cLastUpdate?.close()
                    if (lastUpdateDate == null) {
                        lastUpdateDate = AppConstants.DEFAULT_DATE
                    }
                    webServiceViewModel?.fetchEstablishmentByActivity(
                        AppUtils.getUserName(),
                        AppUtils.getStoredPassword(),
                        AppUtils.getUserId(),
                        activityId,
                        resolution, lastUpdateDate, isPaging
                    )?.observe(this, Observer { model -> handleEstablishmentResponse(model) })
                }
            }
        } else {
            // Offline, the no-internet text is shown and the standard layout's In-tell button is
            // dimmed and disabled. The mobi layout's buttons are not changed.
            binding.txtNoInternet.visibility = View.VISIBLE
            binding.layoutModules.btnInTell.alpha = 0.3f
            binding.layoutModules.btnInTell.isEnabled = false
            binding.lineChart.visibility = View.VISIBLE
        }
        updateDraftBadge()
        // A stored image path is loaded through AppUtils. Otherwise Glide shows the default
        // drawable, circle-cropped.
        if (!TextUtils.isEmpty(activityModel?.activityImagePath)) {
            val imagePath = activityModel?.activityImagePath!!
            AppUtils.setActivityImage(this, imagePath, binding.rowActivityImage)
        } else {
            Glide.with(this)
                .load(R.drawable.ic_newactimg)
                .placeholder(R.drawable.ic_newactimg)
                .error(R.drawable.ic_newactimg)
                .apply(RequestOptions.circleCropTransform())
                .into(binding.rowActivityImage)
        }
        bindHeaderText(activityModel)
        binding.ActivityOutForm.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> this.onOutCheckedChanged(buttonView, isChecked) }
        binding.ActivityInForm.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean -> this.onInCheckedChanged(buttonView, isChecked) }
    }

    /**
     * Cancels the latest IO job if one was started. The main-thread follow-ups launched in their
     * own scopes are not part of it.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (::jobIo.isInitialized) {
                jobIo.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This also runs right after onCreate, so the first open sends the activities update and the
     * draft sync alongside the establishment chain.
     */
    override fun onResume() {
        super.onResume()
        val modules = ModuleDao.getModules(activityModel?.activityId!!)
        if (modules != null && modules.size > 0) {
            if (AppUtils.isNetworkAvailable(mActivity)) {
                val requestModel = GetActivitiesUpdateRequestModel()
                requestModel.StrUserName = AppUtils.getUserName()
                requestModel.StrPassword = AppUtils.getStoredPassword()
                requestModel.LgAppUserId = AppUtils.getUserId()
                requestModel.LgGroupId = AppUtils.getGroupId()
                requestModel.ResetBadge = "false"
                requestModel.StrResolution = AppUtils.getDensityBucket(mActivity)
                requestModel.LgThemeId = UserInfoDao.getUserInfoById(AppUtils.getUserId()).ThemeId
                val db = TalvaTecApp.database
                val headerQuery = "Select * from Header"
                val cursor = db?.rawQuery(headerQuery, null)
                val headers = ArrayList<HeaderModel>()
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        val header = HeaderModel()
                        header.HeaderDisplayName = cursor.getString(cursor.getColumnIndex("HeaderDisplayName"))
                        headers.add(header)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
                // An empty Header table sends DEFAULT_DATE; otherwise the last saved server date
                // is sent.
                if (headers.isEmpty()) {
                    requestModel.LastUpdateDate = AppConstants.DEFAULT_DATE
                } else {
                    requestModel.LastUpdateDate = AppUtils.getPreference(
                        mActivity,
                        AppConstants.LAST_SERVER_DATE,
                        AppConstants.DEFAULT_DATE
                    ) as String
                }
                requestModel.AppVersionCommon = "Android - 1.23"
                webServiceViewModel?.fetchActivitiesUpdate(requestModel)?.observe(this, Observer { model ->
                    handleActivitiesUpdateResponse(model)
                })
            }
            // When modules exist, activityModel is reloaded from the database on every resume,
            // replacing any model set from intent JSON or by onActivityResult.
            activityModel = ActivityDao.getActivityById(activityModel?.activityId!!)
            updateDraftBadge()
        }
        // Drafts are synced whenever the device is online, even when the activity has no modules.
        if (AppUtils.isNetworkAvailable(this)) {
            syncDrafts()
        }
    }

    /**
     * Nothing happens when the chart selection is cleared.
     */
    override fun onNothingSelected() {}
}
