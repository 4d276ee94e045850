/*
 * Runs the offline sync screen: it lists captured forms waiting to be sent and, once the sync menu
 * item starts a run, sends them one at a time, with the first list row always being the one in
 * flight. onResume builds outDataList with out-forms before in-forms and fills the shared
 * AppUtils.mediaByGroup with every attachment path of those captures, keyed by question key and
 * capture id. syncNext drives the chain: it first uploads any attachment not yet uploaded through
 * setSingleImageForUploading or setSingleImageForRepetitiveUploading, whose callbacks return to
 * syncNext when a key runs out of files, and only then posts the first form, whose success
 * callback removes that row and schedules syncNext again. The syncing flag gates every pass, and
 * attachmentJsonObject collects uploaded file names that each later form request carries. When the
 * form list empties, resolvePendingStatus and then syncPendingStatus push stored status changes.
 */
package com.app.magnitudegoldkotlin.ui.sync

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.DataWrapper
import com.talvatec.data.MainModel
import com.talvatec.data.MediaModel
import com.talvatec.data.ModelOfflineCapture
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.data.SetMobiFormRequestModel
import com.talvatec.data.SetSyncFormRequestModel
import com.talvatec.data.UploadFileResponseModel
import com.talvatec.hulamin.R
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.IncludedListBinding
import app.form.ContactQueries
import app.form.GroupContactDao
import app.form.OfflineCaptureDao
import app.form.loadAttachmentQuestions
import app.form.loadCaptureAnswers
import app.form.loadDisplayList
import app.form.loadOutDataList
import app.form.loadRepetitiveGroups
import app.form.OfflineResolveStatusDao
import app.form.OfflineStatusSyncDao
import app.listeners.OnQuestionViewsListener
import app.ui.base.BaseActivity
import app.feedback.list.FeedbackViewModel
import app.sync.SyncActivityListener
import app.sync.SyncListCallbackTwo as SyncMobiCallback
import app.sync.SyncViewModel
import app.pelrelin.UploadFileCallback
import app.pelrelin.UploadFileRepetitiveCallback as UploadRepetitiveFileCallback
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import java.io.File
import java.io.IOException

/**
 * The adapter is assigned only in onResume when at least one pending capture exists, and the sync
 * paths that touch it run only after outDataList had rows.
 */
class SyncActivity : BaseActivity<IncludedListBinding>() {

    /**
     * Set to this in onCreate and used as the Context for dialogs and utilities, including inside
     * LiveData callbacks.
     */
    lateinit var activity: SyncActivity

    lateinit var adapter: SyncListAdapter

    /**
     * True only while a sync chain should continue. The menu item sets it before the first
     * syncNext; the menu cancel, the back-press dialog, a failed form or upload response, and an
     * empty form list clear it. Clearing it does not cancel a request already in flight; the next
     * syncNext pass sees false and stops.
     */
    var syncing = false

    /**
     * Holds whichever menu item was last selected; syncNext switches its title between the sync
     * label and the cancel label to show whether a run is active.
     */
    var syncMenuItem: MenuItem? = null

    /**
     * Indefinite snackbar created in onResume that shows what is still pending; syncNext rewrites
     * its count before each form and dismisses it when the list empties.
     */
    var snackbar: Snackbar? = null

    /**
     * Pending forms in send order. Index 0 is always the form being sent: each success deletes
     * that capture from the database and removes row 0, while a failure leaves it in place so it
     * is sent first next time.
     */
    var outDataList: ArrayList<OutDataModel>? = null

    lateinit var viewModel: SyncViewModel

    lateinit var feedbackViewModel: FeedbackViewModel

    /**
     * Resolve-status entries loaded with arguments (0, 0); resolvePendingStatus sends them in one
     * request once no forms remain.
     */
    var resolveStatusList: ArrayList<ObjUpdateFormStatu>? = null
    /**
     * Loaded once in onCreate and not reloaded in onResume. An out-form success rewrites
     * lgReportId of matching entries to the server report id before syncPendingStatus sends them
     * one by one.
     */
    var pendingStatusList: ArrayList<ModelReqStatus>? = null
    /**
     * Incremented after each upload response, whether it succeeded or not.
     */
    var uploadCount = 0
    /**
     * Read from the OfflineCapture row of the capture whose attachments are being uploaded; it
     * selects the flag part sent with each upload and the shape of the attachment name key.
     */
    var isFromIn = false

    /**
     * Content type used for each file part and for the true/false flag part of upload requests.
     */
    val mediaType: MediaType = "multipart/form-data".toMediaType()

    /**
     * This is the local pelreLinAnswerMasterId of the form being sent; on out-form success it
     * identifies the entries to renumber.
     */
    private var currentPelreLinAnswerId = 0

    private val pendingUploadKeys = arrayListOf<String>()

    /**
     * Maps attachment name keys to server file names returned by uploads. Entries accumulate for
     * the life of this activity instance, and every form request serializes the whole object, so a
     * form carries the names of all attachments uploaded so far.
     */
    private var attachmentJsonObject : JSONObject = JSONObject()

    /**
     * Prepares the toolbar, the view models and the pending status list; pending forms and
     * attachment paths are loaded later in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding(R.layout.activity_sync)
        activity = this

        setSupportActionBar(binding.includedLayout.toolbar)
        supportActionBar!!.title = ""
        binding.includedLayout.titleText.text = getString(R.string.sync_header)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        // onResume appends paths to the shared AppUtils.mediaByGroup without checking for
        // existing entries, so each instance starts with it empty.
        AppUtils.mediaByGroup.clear()
        pendingUploadKeys.clear()

        // Both view models are obtained with this activity as the ViewModelStoreOwner, so they
        // belong to this screen and outlive its configuration changes.
        viewModel = ViewModelProvider(this)[SyncViewModel::class.java]
        feedbackViewModel = ViewModelProvider(this)[FeedbackViewModel::class.java]
        AppUtils.getPreference(
            activity, AppConstants.KEY_SYNC_PREFERENCE, 0) as Int

        // Pending statuses are read once here; later changes happen only in this in-memory list,
        // through renumbering after an out-form success.
        pendingStatusList = OfflineStatusSyncDao.getSyncRecords(0 , 0)
    }

    /**
     * The activity is left directly only when no sync chain runs; while syncing, a confirm dialog
     * appears instead.
     */
    override fun onBackPressed() {
        if (syncing) {
            AppUtils.showMessageDialog(activity,
                activity.resources.getString(R.string.app_name),
                getString(R.string.msg_sync_in_progress),
                false,
                AppConstants.DIALOG_TYPE_CONFIRM,
                object : OnQuestionViewsListener {
                    override fun setupViews(v: View,
                                            dialogCancelText: AppCompatTextView?,
                                            dialogOkText: AppCompatTextView?
                    ) {
                        // syncing is cleared only when the callback passes the cancel text view as
                        // v together with a null ok view. The request in flight still completes,
                        // and the next syncNext pass then takes the stop path.
                        if (v == dialogCancelText && dialogOkText == null) {
                            syncing = false
                        }
                    }
                })
        } else {
            AppUtils.finishWithSlideOut(activity)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_sync, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * One step of the sync chain, called from the menu, 1500 ms after each form success, and when
     * an attachment key has no more files. Each call does one thing: start one attachment upload,
     * send the first form in outDataList, stop the chain, or report missing network. Results
     * arrive through LiveData observers, whose callbacks call syncNext again to continue.
     */
    fun syncNext() {
        // Result of the scan below: whether some MediaModel is not uploaded, its index within its
        // list, and the map key of that list.
        var hasPendingUpload = false
        var uploadIndex = 0
        var imageKey = ""

        // Find the first attachment that is not uploaded yet
        if (!AppUtils.mediaByGroup.isNullOrEmpty()) {
            val mapSize = AppUtils.mediaByGroup.size

            // Keys and values are read at the same position s in the map's iteration order, so
            // imageKey and imgList belong together. Example: if the first key's files are all
            // uploaded and the second key's list has its second file pending, the scan ends with
            // uploadIndex 1 and imageKey set to the second key.
            for (s in 0 until mapSize) {
                if (s < AppUtils.mediaByGroup.size) {
                    val imgList =
                        AppUtils.mediaByGroup.values.toTypedArray()[s]
                    if (imgList.isNotEmpty()) {
                        for (i in imgList.indices) {
                            if (!imgList[i].isUploaded) {
                                hasPendingUpload = true
                                uploadIndex = i
                                break
                            }
                        }
                    }
                    if (hasPendingUpload) {
                        imageKey =
                            AppUtils.mediaByGroup.keys.toTypedArray()[s]
                        break
                    }
                }
            }
        }

        // Attachments go first: while any MediaModel is not uploaded, no form is sent. A failed
        // upload leaves isUploaded false and stops the sync, so this scan selects it again on the
        // next sync.
        if (syncing && !AppUtils.mediaByGroup.isNullOrEmpty() && hasPendingUpload && imageKey.isNotEmpty()) {
            // Row 0 is shown as in sync during attachment uploads, whichever capture the
            // attachment belongs to.
            outDataList!![0].isInSync = true
            adapter.notifyDataSetChanged()
            // Keys built in onResume end with the capture id after a '-'. Split on '-', part 3 is
            // read as the capture id and part 0 chooses the upload path; for a key such as
            // "0-4-9-7" the capture id is 7 and part 0 is "0".
            val values = imageKey.split("-") as ArrayList<String>
            val captureId = values[3].toInt()

            val query = "Select isFromIn from OfflineCapture where Id=$captureId"

            // isFromIn is a shared field set here before the upload starts, so the upload
            // callbacks read the value for this capture; a null cursor or a missing row counts as
            // false.
            val cur = TalvaTecApp.database!!.rawQuery(query, null)
            if (cur != null && cur.moveToFirst()) {
                isFromIn = cur.getInt(cur.getColumnIndex("isFromIn")) > 0
            } else {
                isFromIn = false
            }
            cur?.close()

            // Part 0 equal to "0" selects setSingleImageForUploading; any other value selects the
            // repetitive upload path.
            if (values[0] == "0") {
                setSingleImageForUploading(imageKey, uploadIndex)
            } else {
                setSingleImageForRepetitiveUploading(imageKey, uploadIndex)
            }
        } else if (AppUtils.isNetworkAvailable(activity)) {

            // With an empty list the UI is reset and syncing cleared, so the check below then
            // always takes the stop path and the snackbar shows a count of 0.
            if (outDataList.isNullOrEmpty()) {
                syncMenuItem?.title = getString(R.string.sync_title)
                snackbar?.dismiss()
                syncing = false
                // LoadingDialogManager.instance is created on demand at every show or dismiss
                // site, each repeating this null check before use.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(activity)
            }

            // Once syncing has been cleared (menu cancel or the back dialog), the next pass ends
            // the chain here instead of sending a form, and the snackbar shows how many forms
            // remain. The attachment branch above is skipped as well.
            if (!syncing) {
                syncMenuItem?.title = getString(R.string.sync_title)
                snackbar?.setText(
                    getString(
                        R.string.sync_pending_form,
                        outDataList!!.size
                    )
                )
                syncing = false
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(activity)
            } else {
                val formData = outDataList!![0].captureDate
                outDataList!![0].isInSync = true
                adapter.notifyDataSetChanged()

                // An earlier pass may have dismissed the snackbar, so it is shown again before the
                // remaining count is written.
                if (!snackbar?.isShown!!) {
                    snackbar?.show()
                }
                snackbar?.setText(
                    getString(
                        R.string.sync_pending_form,
                        outDataList!!.size
                    )
                )
                syncMenuItem?.title = getString(R.string.common_cancel)
                // The local master id is kept before the request so the out-form success callback
                // can find in-forms and pending statuses that still refer to it.
                if (outDataList != null) {
                    currentPelreLinAnswerId = outDataList!![0].pelreLinAnswerMasterId
                }
                // With isOut false the form goes as one record through syncOfflineMobi, carrying
                // answers, repeated groups, assigned contacts and attachment names as JSON
                // strings; with isOut true the else branch wraps the capture row in a JSON array
                // and sends it through viewModel.syncForm.
                if (!outDataList!![0].isOut) {
                    val jsonData =
                        loadCaptureAnswers(outDataList!![0].captureID)
                    val repeatJsonData =
                        loadRepetitiveGroups(outDataList!![0].captureID)
                    val captureID = outDataList!![0].captureID

                    val db = TalvaTecApp.database
                    // One JSON object per OfflineAssignContactDetails row of this capture:
                    // respondent id, question id as a string, name, and the group flag converted
                    // through AppUtils.toBoolean. No rows gives an empty array, sent as "[]".
                    val jInnerJsonObj = JSONArray()
                    val query = "Select * from OfflineAssignContactDetails where CaptureId=" + captureID
                    val cursor = db!!.rawQuery(query, null)
                    if (cursor != null && cursor.moveToFirst()) {
                        do {
                            val jInnerJsonObjOne = JSONObject()
                            jInnerJsonObjOne.put(AppConstants.KEY_DIRECT_RESPONDENT_ID,
                                cursor.getInt(cursor.getColumnIndex("DirectRespondentId"))
                            )
                            jInnerJsonObjOne.put(AppConstants.KEY_QUESTION_ID,
                                cursor.getInt(cursor.getColumnIndex("QuestionId")).toString()
                            )
                            jInnerJsonObjOne.put(AppConstants.KEY_DIRECT_RESPONDENT_NAME,
                                cursor.getString(cursor.getColumnIndex("DirectRespondentName"))
                            )
                            jInnerJsonObjOne.put(AppConstants.KEY_DIRECT_RESPONDENT_IS_GROUP,
                                AppUtils.toBoolean(
                                    cursor.getInt(
                                        cursor.getColumnIndex("DirectRespondentIsGroup")
                                    )
                                )
                            )
                            jInnerJsonObj.put(jInnerJsonObjOne)
                        } while (cursor.moveToNext())
                    }
                    cursor?.close()

                    val activityId = outDataList!![0].activityId
                    val pelreLinId = outDataList!![0].pelreLinId

                    // strMobCaptureDate comes from the first row with the same ActivityId and
                    // PelreLinId and isSubmitNotify 1, not necessarily from this capture. With
                    // no such row it is "".
                    val query1 = ("Select * from OfflineCapture where ActivityId=" + activityId +
                            " and isSubmitNotify= " + 1 + " and " + "PelreLinId=" + pelreLinId)

                    val cursor1 = TalvaTecApp.database!!.rawQuery(query1, null)
                    val strMobCaptureDate = if (cursor1 != null && cursor1.moveToFirst()) {
                        cursor1.getString(cursor1.getColumnIndex("strMobCaptureDate"))
                    } else {
                        ""
                    }
                    cursor1.close()

                    // The capture date is parsed, formatted as UTC and sent with "+0000" appended;
                    // when no row matched, the empty string goes to parseDate.
                    val date = AppUtils.parseDate(strMobCaptureDate.toString())
                    val formattedDate = AppUtils.formatDateUtc(date)

                    val requestModel = SetMobiFormRequestModel()
                    requestModel.lgAppUserId = AppUtils.getUserId()
                    requestModel.lgAppUserId = -1
                    requestModel.strUserName = AppUtils.getUserName()
                    requestModel.strPassword = AppUtils.getStoredPassword()
                    requestModel.strMobCaptureDate = formattedDate + "+0000"
                    // For an in-form that follows its out-form in the same run, these hold the
                    // server report id and child id written by the out-form success callback;
                    // otherwise they hold the local values.
                    requestModel.lgPelreLinAnsMasterId =
                        outDataList!![0].pelreLinAnswerMasterId.toString()
                    requestModel.lgPelreLinAnswerChildId =
                        outDataList!![0].mobiAnswerChildId.toString()
                    requestModel.strLatitude = outDataList!![0].latitude
                    requestModel.strLongitude = outDataList!![0].longitude
                    requestModel.lgEstablishmentId =
                        outDataList!![0].establishmentInId.toString()
                    requestModel.formData = jsonData.toString()
                    requestModel.repeatedFormData = repeatJsonData.toString()
                    requestModel.attachmentFormData = attachmentJsonObject.toString()
                    requestModel.dynamicDRFromData = jInnerJsonObj.toString()
                    requestModel.platform = AppConstants.PLATFORM

                    // A fresh MutableLiveData per request: SyncMobiCallback posts the response
                    // into it, and the same instance is stored in the view model and observed
                    // below.
                    val liveData = MutableLiveData<MainModel>()
                    val api: WebServiceAPI? = ApiClient.instance?.webServiceAPI
                    api?.syncOfflineMobi(requestModel)?.enqueue(SyncMobiCallback(liveData))
                    viewModel.syncMobiLiveData = liveData
                    liveData.observe(this) { responseModel ->
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismissDialog(activity)
                        // On Fail, row 0 stays first with its in-sync mark cleared and the chain
                        // stops, so the next sync resends the same form. A status other than Fail
                        // or Success only dismisses the dialog and schedules nothing.
                        if (responseModel.status.toString() == "Fail") {
                            outDataList!![0].isInSync = false
                            syncing = false
                            adapter.notifyDataSetChanged()
                            syncMenuItem?.title = getString(R.string.sync_title)
                            AppUtils.showMessageDialog(
                                activity,
                                resources.getString(R.string.app_name),
                                responseModel.errorText.toString(), false, AppConstants.DIALOG_TYPE_OK,
                                null
                            )
                        } else if (responseModel.status.toString() == "Success") {
                            // The capture is deleted from the database before the row is removed,
                            // so the next onResume, which reloads from the database, does not list
                            // it again.
                            if (outDataList!!.size != 0) {
                                OfflineCaptureDao.deleteCapture(outDataList!![0].captureID)
                                outDataList!!.removeAt(0)
                                adapter.notifyItemRemoved(0)
                            }
                            // The next step runs 1500 ms later; the code below runs first, so the
                            // list, snackbar and status work are settled before syncNext looks at
                            // them. If the list is now empty, that pass takes the reset path.
                            Handler().postDelayed({
                                try {
                                    syncNext()
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }, 1500)
                            // After the last form, stored resolve statuses go first; pending
                            // statuses are sent here only when no resolve statuses exist,
                            // otherwise resolvePendingStatus starts them after its own success.
                            if (outDataList.isNullOrEmpty()) {
                                snackbar?.dismiss()
                                adapter.notifyNoRecords?.onNotify(true)
                                resolveStatusList = OfflineResolveStatusDao.getResolveStatuses(0, 0)
                                if (!resolveStatusList.isNullOrEmpty()) {
                                    resolvePendingStatus(resolveStatusList!!)
                                } else if (!pendingStatusList.isNullOrEmpty()) {
                                    syncPendingStatus(pendingStatusList!!, 0)
                                }
                            } else {
                                adapter.notifyNoRecords?.onNotify(false)
                            }
                            try {
                                // clearDownloadFolder runs only when the database holds no pending
                                // captures, not merely when this list is empty.
                                if (!OfflineCaptureDao.hasCaptures()) {
                                    AppUtils.clearDownloadFolder(activity)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                } else {
                    // For an out-form, the offline contacts JSON from AppUtils is sent as
                    // strContact.
                    val jsonData: String? =
                        AppUtils.getOfflineContactsJson().toString()
                    val dynamicFromData = jsonData ?: ""

                    val captureID = outDataList!![0].captureID
                    val imgData = attachmentJsonObject.toString()
                    val jsonArray1 = JSONArray()

                    val dbHelper = TalvaTecApp.database
                    // The query matches only non-draft rows with this capture id; with none,
                    // jsonArray1 stays empty and strCaptureForm is "[]".
                    val query = "Select * from OfflineCapture where isDraft=" + 0 + " and Id=" + captureID
                    val cursor = dbHelper!!.rawQuery(query, null)
                    var offlineCaptureData: ArrayList<ModelOfflineCapture?>? = null
                    if (cursor != null && cursor.moveToFirst()) {
                        offlineCaptureData = ArrayList()
                        do {
                            val capture = ModelOfflineCapture()
                            capture.lgCaptureFromId = cursor.getInt(cursor.getColumnIndex("Id"))
                            capture.isofflineContact = cursor.getInt(cursor.getColumnIndex("IsofflineContact"))
                            capture.contactMasterId = cursor.getString(cursor.getColumnIndex("ContactMasterId"))
                            capture.activityId = cursor.getInt(cursor.getColumnIndex("ActivityId"))
                            capture.pelreLinId = cursor.getInt(cursor.getColumnIndex("PelreLinId"))
                            capture.establishmentId = cursor.getInt(cursor.getColumnIndex("EstablishmentId"))
                            capture.isGroup = cursor.getInt(cursor.getColumnIndex("IsGroup"))
                            capture.latitude = cursor.getString(cursor.getColumnIndex("Latitude"))
                            capture.longitude = cursor.getString(cursor.getColumnIndex("Longitude"))
                            capture.isSubmitNotify = cursor.getInt(cursor.getColumnIndex("isSubmitNotify"))
                            capture.strRRules = cursor.getString(cursor.getColumnIndex("strRRules"))
                            capture.strStartDate = cursor.getString(cursor.getColumnIndex("strStartDate"))
                            capture.strEndDate = cursor.getString(cursor.getColumnIndex("strEndDate"))
                            capture.removedOnlineId = cursor.getString(cursor.getColumnIndex("RemovedOnlineId"))
                            capture.removedOfflineId = cursor.getString(cursor.getColumnIndex("RemovedOfflineId"))
                            capture.strMobileDate = cursor.getString(cursor.getColumnIndex("strMobileDate"))
                            capture.groupFieldJson = cursor.getString(cursor.getColumnIndex("groupFieldJson"))
                            capture.isDraft = cursor.getInt(cursor.getColumnIndex("isDraft"))
                            capture.userId = cursor.getInt(cursor.getColumnIndex("UserId"))
                            capture.strMobCaptureDate = cursor.getString(cursor.getColumnIndex("strMobCaptureDate"))
                            capture.lgReportId = cursor.getInt(cursor.getColumnIndex("lgReportId"))
                            // Answers and repeated groups are loaded per capture and kept as JSON
                            // text for the FormData and RepeatedFormData fields.
                            capture.formData =
                                loadCaptureAnswers(capture.lgCaptureFromId).toString()
                            capture.repeatedFormData =
                                loadRepetitiveGroups(capture.lgCaptureFromId).toString()
                            offlineCaptureData.add(capture)
                        } while (cursor.moveToNext())
                    }
                    cursor?.close()

                    if (offlineCaptureData != null && offlineCaptureData.size > 0) {
                        for (ind in offlineCaptureData.indices) {
                            val capture = offlineCaptureData[ind]!!
                            val jObj = JSONObject()

                            // Both dates are normalized through parseDate and formatDateUtc before
                            // sending; unlike the in-form path, no "+0000" suffix is added.
                            capture.strMobileDate = AppUtils.formatDateUtc(
                                AppUtils.parseDate(capture.strMobileDate))
                            capture.strMobCaptureDate = AppUtils.formatDateUtc(
                                AppUtils.parseDate(capture.strMobCaptureDate))
                            jObj.put("lgCaptureFromId", capture.lgCaptureFromId)
                            jObj.put("lgActivityId", capture.activityId)
                            jObj.put("lgPelreLinId", capture.pelreLinId)
                            jObj.put("strLatitude", capture.latitude)
                            jObj.put("strLongitude", capture.longitude)
                            jObj.put("lgEstablishmentId", capture.establishmentId)
                            jObj.put("lgContactMasterId", capture.contactMasterId)
                            // Integer flags become the strings "True" or "False", and only the
                            // value 1 maps to "True"; for example isGroup 1 sends "True" and 0
                            // sends "False".
                            jObj.put("blIsContactGroup",
                                if (capture.isGroup == 1) "True" else "False")
                            jObj.put("IsSubmitAndNotify",
                                if (capture.isSubmitNotify == 1) "True" else "False")
                            jObj.put("RemovedOnlineId", capture.removedOnlineId)
                            jObj.put("RemovedOfflineId", capture.removedOfflineId)
                            jObj.put("strRRules", capture.strRRules)
                            jObj.put("strStartDate", capture.strStartDate)
                            jObj.put("strEndDate", capture.strEndDate)
                            jObj.put("IsNewContact",
                                if (capture.isofflineContact == 1) "True" else "False")
                            jObj.put("FormData", capture.formData)
                            jObj.put("RepeatedFormData", capture.repeatedFormData)
                            jObj.put("strMobileDate", capture.strMobileDate)
                            // ReportId is sent as the constant "0" for every capture in the array.
                            jObj.put("ReportId", "0")
                            jObj.put("AttachmentFormData", imgData)
                            jObj.put("strMobCaptureDate", capture.strMobCaptureDate)
                            jsonArray1.put(jObj)
                        }
                    }

                    val repeatedFormData = jsonArray1.toString()

                    val requestModel = SetSyncFormRequestModel()
                    requestModel.lgAppUserId = AppUtils.getUserId()
                    requestModel.strUserName = AppUtils.getUserName()
                    requestModel.strPassword = AppUtils.getStoredPassword()
                    requestModel.strContact = dynamicFromData
                    requestModel.strCaptureForm = repeatedFormData
                    requestModel.platform = AppConstants.PLATFORM

                    // reportId is the local master id of this out-form; resolve statuses are
                    // loaded for its activity with second argument 0 and filtered below.
                    val reportId = outDataList!![0].pelreLinAnswerMasterId
                    val activityId = outDataList!![0].activityId
                    val offLineResolveStatusList = OfflineResolveStatusDao.getResolveStatuses(activityId, 0)

                    // Send only the resolve status entries that belong to this report
                    val list = ArrayList<ObjUpdateFormStatu>()
                    if (!offLineResolveStatusList.isNullOrEmpty()) {
                        for (sData in offLineResolveStatusList) {
                            // Matching entries have reportId set to 0 before sending. Example: if
                            // activity 5 holds entries for reports 12 and 13 and report 12 is
                            // being sent, only the report-12 entries go, each with reportId 0, and
                            // the report-13 entries wait for their own form.
                            if (sData.reportId == reportId) {
                                sData.reportId = 0
                                list.add(sData)
                            }
                        }
                    }

                    requestModel.objUpdateFormStatus = list

                    viewModel.syncForm(requestModel).observe(this) { responseModel ->
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismissDialog(activity)
                        // Failure is handled as on the in-form path: row 0 stays first, its
                        // in-sync mark is cleared and the chain stops.
                        if (responseModel.status.toString() == "Fail") {
                            outDataList!![0].isInSync = false
                            syncing = false
                            adapter.notifyDataSetChanged()
                            syncMenuItem?.title = getString(R.string.sync_title)
                            AppUtils.showMessageDialog(
                                activity,
                                resources.getString(R.string.app_name),
                                responseModel.errorText.toString(), false, AppConstants.DIALOG_TYPE_OK,
                                null
                            )
                        } else if (responseModel.status.toString() == "Success") {
                            // On success the resolve statuses for this activity and report are
                            // deleted, then the offline contact tables and offline non-default
                            // ContactDetails rows are cleared so the contact list from the
                            // response replaces them.
                            OfflineResolveStatusDao.deleteResolveStatus(activityId, reportId)
                            TalvaTecApp.database!!.delete("OfflineContact", null, null)
                            TalvaTecApp.database!!.delete("OfflineContactDetail", null, null)
                            TalvaTecApp.database!!.execSQL("delete from ContactDetails where IsOffline=" +
                                    AppConstants.FLAG_TRUE + "  and IsDefault=" + 0)
                            // Non-group contacts are inserted with flag 0 from contactInfo; group
                            // contacts with FLAG_TRUE from contactGroupInfo, plus their members
                            // through saveGroupContacts. updateDefaultContacts runs only when the
                            // response listed at least one contact.
                            try {
                                if (!responseModel.contactList.isNullOrEmpty()) {
                                    for (contact in responseModel.contactList!!) {
                                        if (!contact.isGroup) {
                                            ContactQueries.insertQuestions(contact.contactInfo, 0,
                                                contact.contactMasterId)
                                            continue
                                        }
                                        ContactQueries.insertQuestions(contact.contactGroupInfo,
                                            AppConstants.FLAG_TRUE, contact.contactMasterId)
                                        GroupContactDao.saveGroupContacts(contact.groupContactDetails,
                                            contact.contactMasterId)
                                    }
                                    AppUtils.updateDefaultContacts()
                                }
                            } catch (e: IOException) {
                                AppUtils.showMessageDialog(activity, activity.getString(R.string.app_name),
                                    e.message!!, false, AppConstants.DIALOG_TYPE_OK, null)
                            } catch (e: XmlPullParserException) {
                                AppUtils.showMessageDialog(activity, activity.getString(R.string.app_name),
                                    e.message!!, false, AppConstants.DIALOG_TYPE_OK, null)
                            }

                            if (!outDataList.isNullOrEmpty()) {
                                OfflineCaptureDao.deleteCapture(outDataList!![0].captureID)
                                outDataList!!.removeAt(0)
                                adapter.notifyItemRemoved(0)
                            }

                            // Remaining in-forms of the synced report now point to the server report id
                            if (!outDataList.isNullOrEmpty()) {
                                for (outData in outDataList!!) {
                                    if (!outData.isOut &&
                                        outData.pelreLinAnswerMasterId == currentPelreLinAnswerId) {
                                        // Example: an out-form with local id 42 succeeds and the
                                        // response reportId is 900; every in-form still listed
                                        // with pelreLinAnswerMasterId 42 then sends 900 and the
                                        // response child id. Out-forms are left unchanged.
                                        outData.pelreLinAnswerMasterId = responseModel.reportId
                                        outData.mobiAnswerChildId =
                                            responseModel.lgPelreLinAnswerChildId.toString()
                                    }
                                }
                            }
                            // The in-memory pending statuses get the same renumbering, so one with
                            // lgReportId 42 becomes 900 and syncPendingStatus later sends the
                            // server report id.
                            if (!pendingStatusList.isNullOrEmpty()) {
                                for (status in pendingStatusList!!) {
                                    if (status.lgReportId == currentPelreLinAnswerId) {
                                        status.lgReportId = responseModel.reportId
                                    }
                                }
                            }

                            // Scheduled on the main looper 1500 ms later; the list update and
                            // status checks below run first.
                            Handler(Looper.getMainLooper()).postDelayed({
                                try {
                                    syncNext()
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                } catch (e: IOException) {
                                    e.printStackTrace()
                                }
                            }, 1500)

                            // When the last form is gone: resolve statuses first, else pending
                            // statuses, and with neither, the FeedbackBgUpdate rows are deleted.
                            if (outDataList != null && outDataList!!.size > 0) {
                                adapter.notifyNoRecords?.onNotify(false)
                            } else {
                                snackbar?.dismiss()
                                adapter.notifyNoRecords?.onNotify(true)
                                resolveStatusList = OfflineResolveStatusDao.getResolveStatuses(0, 0)
                                if (!resolveStatusList.isNullOrEmpty()) {
                                    resolvePendingStatus(resolveStatusList!!)
                                } else if (!pendingStatusList.isNullOrEmpty()) {
                                    syncPendingStatus(pendingStatusList!!, 0)
                                } else {
                                    TalvaTecApp.database!!.delete("FeedbackBgUpdate", null, null)
                                }
                            }
                            try {
                                // As on the in-form path, the download folder is cleared only when
                                // the database holds no captures.
                                if (!OfflineCaptureDao.hasCaptures()) {
                                    AppUtils.clearDownloadFolder(activity)
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        } else {
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_TYPE_OK,
                null
            )
        }
    }

    /**
     * Starts the upload of file uploadCounter in the list under imageKeys; the loop only locates
     * that index. When uploadCounter reaches the list size, or the key has no list, control
     * returns to syncNext, which rescans for any file still not uploaded. Example: a list of 3
     * files runs counters 0, 1 and 2, and the call with 3 goes to syncNext.
     */
    fun setSingleImageForRepetitiveUploading(imageKeys: String, uploadCounter: Int) {
        val keys = imageKeys.split("-") as ArrayList<String>
        val imageParts = ArrayList<MultipartBody.Part>()
        val imgList = AppUtils.mediaByGroup[imageKeys]

        if (!imgList.isNullOrEmpty() && uploadCounter < imgList.size) {
            for (i in imgList.indices) {
                if (i == uploadCounter) {
                    val mediaFile = File(imgList[i].url)
                    // The file part is built in an IO coroutine and awaited, then
                    // uploadRepetitiveImage runs on the main dispatcher, where LiveData can be
                    // observed with this activity as owner. The part name is key part 2, "_" and
                    // the counter, such as "9_0" for the first file of key "1-4-9-7".
                    CoroutineScope(Dispatchers.Main).launch {
                        CoroutineScope(Dispatchers.IO).async {
                            imageParts.add(MultipartBody.Part.createFormData(
                                keys[2] + "_" + uploadCounter, mediaFile.name,
                                mediaFile.asRequestBody(mediaType)))
                        }.await()
                        uploadRepetitiveImage(imageParts, imageKeys, uploadCounter)
                    }
                    // Returning here leaves the next step to the upload callback.
                    return
                }
            }
            return
        }

        syncNext()
    }

    /**
     * Sends one prepared part with the isFromIn flag through UploadFileRepetitiveMethod; the
     * observer records the outcome in mediaByGroup and attachmentJsonObject, then moves on to the
     * next file of the same key.
     */
    private fun uploadRepetitiveImage(imageParts: ArrayList<MultipartBody.Part>, imageKey: String, counter: Int) {
        val feedbackFlag: RequestBody = if (isFromIn) {
            "true".toRequestBody(mediaType)
        } else {
            "false".toRequestBody(mediaType)
        }
        // Without network a dialog is shown and no further step is scheduled, so the chain stops
        // at this file.
        if (AppUtils.isNetworkAvailable(activity)) {
            val wrapper = DataWrapper<UploadFileResponseModel>()
            val liveData = MutableLiveData<DataWrapper<UploadFileResponseModel>>()
            val api: WebServiceAPI? = ApiClient.instance?.webServiceAPI
            api?.UploadFileRepetitiveMethod(ArrayList<MultipartBody.Part?>(imageParts), feedbackFlag)
                ?.enqueue(UploadRepetitiveFileCallback(wrapper, liveData))
            viewModel.uploadFileLiveData = liveData
            liveData.observe(this) { result ->
                if (result.data != null) {
                    if (result.data!!.status.toString() == "Fail") {
                        updateUploadStatus(imageKey, counter, false, "")
                    }
                    if (result.data!!.status.toString() == "Success") {
                        val keys = imageKey.split("-") as ArrayList<String>
                        if (isFromIn) {
                            // Name key for in-captures is part2_part0_part1_position, where
                            // position is counter + 1. Example: key "1-4-9-7" with counter 0 gives
                            // "9_1_4_1"; for other captures the capture id from part 3 is
                            // prefixed, giving "7_9_1_4_1".
                            attachmentJsonObject.put(
                                keys[2] + "_" + keys[0] + "_" + keys[1] + "_" + (counter + 1),
                                result.data!!.result[0].fileName)
                        } else {
                            attachmentJsonObject.put(
                                keys[3] + "_" + keys[2] + "_" + keys[0] + "_" + keys[1] + "_" + (counter + 1),
                                result.data!!.result[0].fileName)
                        }
                        // Only the first entry of result supplies the stored file name.
                        updateUploadStatus(imageKey, counter, true, result.data!!.result[0].fileName)
                    }
                }
                // The next file is requested whether this upload succeeded, failed or returned no
                // data. A failure clears syncing, so the failed file is retried on the next sync.
                if (result.data?.status.toString() != "Success") {
                    syncing = false
                }
                setSingleImageForRepetitiveUploading(imageKey, counter + 1)
                uploadCount++
            }
        } else {
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_TYPE_OK,
                null
            )
        }
    }

    /**
     * Same stepping as setSingleImageForRepetitiveUploading, used for keys whose part 0 is "0"; it
     * hands the prepared part to uploadImage.
     */
    fun setSingleImageForUploading(imageKeys: String, uploadCounter: Int) {
        val keys = imageKeys.split("-") as ArrayList<String>
        val imageParts = ArrayList<MultipartBody.Part>()
        val imgList = AppUtils.mediaByGroup[imageKeys]

        if (!imgList.isNullOrEmpty() && uploadCounter < imgList.size) {
            for (i in imgList.indices) {
                if (i == uploadCounter) {
                    val mediaFile = File(imgList[i].url)
                    CoroutineScope(Dispatchers.Main).launch {
                        CoroutineScope(Dispatchers.IO).async {
                            imageParts.add(MultipartBody.Part.createFormData(
                                keys[2] + "_" + uploadCounter, mediaFile.name,
                                mediaFile.asRequestBody(mediaType)))
                        }.await()
                        uploadImage(imageParts, imageKeys, uploadCounter)
                    }
                    return
                }
            }
            return
        }

        syncNext()
    }

    /**
     * Same flow as uploadRepetitiveImage, but through UploadFileMethod with UploadFileCallback and
     * a shorter name key.
     */
    private fun uploadImage(imageParts: ArrayList<MultipartBody.Part>, imageKey: String, counter: Int) {
        val feedbackFlag: RequestBody = if (isFromIn) {
            "true".toRequestBody(mediaType)
        } else {
            "false".toRequestBody(mediaType)
        }
        if (AppUtils.isNetworkAvailable(activity)) {
            val wrapper = DataWrapper<UploadFileResponseModel>()
            val liveData = MutableLiveData<DataWrapper<UploadFileResponseModel>>()
            val api: WebServiceAPI? = ApiClient.instance?.webServiceAPI
            api?.UploadFileMethod(ArrayList<MultipartBody.Part?>(imageParts), feedbackFlag)
                ?.enqueue(UploadFileCallback(wrapper, liveData))
            viewModel.uploadFileLiveData = liveData
            liveData.observe(this) { result ->
                if (result.data != null) {
                    if (result.data!!.status.toString() == "Fail") {
                        updateUploadStatus(imageKey, counter, false, "")
                    }
                    if (result.data!!.status.toString() == "Success") {
                        val keys = imageKey.split("-") as ArrayList<String>
                        if (isFromIn) {
                            // Name key for a non-repetitive file is part2_0_0_position, with the
                            // capture id prefixed for captures not from in. Example: key "0-4-9-7"
                            // with counter 1 gives "9_0_0_2", or "7_9_0_0_2".
                            attachmentJsonObject.put(keys[2] + "_0_0_" + (counter + 1),
                                result.data!!.result[0].fileName)
                        } else {
                            attachmentJsonObject.put(keys[3] + "_" + keys[2] + "_0_0_" + (counter + 1),
                                result.data!!.result[0].fileName)
                        }
                        Log.i("SceenClient Json", result.data!!.result.toString())
                        updateUploadStatus(imageKey, counter, true, result.data!!.result[0].fileName)
                    }
                }
                // This advances past the file even on failure; a failure clears syncing, and the
                // next sync's scan picks up files that are still not uploaded.
                if (result.data?.status.toString() != "Success") {
                    syncing = false
                }
                setSingleImageForUploading(imageKey, counter + 1)
                uploadCount++
            }
        } else {
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_TYPE_OK,
                null
            )
        }
    }

    /**
     * Sends pending statuses one request at a time, starting at list[counter], and advances by
     * calling itself from the observer. A response with errorCode 0 that showErrorIfMatch does not
     * flag deletes the matching OfflineStatusSync record and continues while records remain and
     * the list has more entries. A flagged error shows the list size and a toast and stops.
     */
    fun syncPendingStatus(list: ArrayList<ModelReqStatus>, counter: Int) {
        var index = counter
        val statusRequestModel = list[0]
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.showDialog(this, "")

        feedbackViewModel.updateStatus(list[index]).observe(this) { model ->
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(this)
            // A null model or a non-zero errorCode ends the chain with only the dialog dismissed.
            if (model != null && model.errorCode == 0) {
                if (AppUtils.showErrorIfMatch(this, model.status, model.errorCode,
                        model.errorText.toString())) {
                    binding.emptyText.text = resources.getString(R.string.resolve_status_count,
                        list.size.toString())
                    AppUtils.showToast(this, model.errorText!!)
                } else {
                    // index becomes the next position, while counter still names the entry just
                    // confirmed, whose record is deleted by lgReportId and id.
                    index++
                    OfflineStatusSyncDao.deleteSyncRecords(0, list[counter].lgReportId, list[counter].id)
                    // Continuing requires records left in OfflineStatusSync; if the delete removed
                    // the last one, the chain ends without the final cleanup below.
                    if (!OfflineStatusSyncDao.getSyncRecords(0, 0).isNullOrEmpty()) {
                        OfflineStatusSyncDao.getSyncRecords(0, 0)!!
                        // Example: with 3 entries the calls run with counters 0, 1 and 2; after
                        // the third success index is 3, which is past size - 1, so the no-data
                        // text is shown and all OfflineStatusSync rows are deleted.
                        if (index <= list.size - 1) {
                            syncPendingStatus(list, index)
                        } else {
                            binding.emptyText.text = resources.getString(R.string.syncing_status)
                            binding.emptyText.text = resources.getString(R.string.sync_list_no_data)
                            TalvaTecApp.database!!.delete("OfflineStatusSync", null, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends all resolve statuses in one ModelReqResolveStatus with the stored user name and
     * password. On Success every OfflineFormResolveStatus row is deleted and pending statuses, if
     * any, follow; otherwise the count and the server's errorText are shown and nothing is
     * deleted. A response without data changes nothing.
     */
    fun resolvePendingStatus(list: ArrayList<ObjUpdateFormStatu>) {
        val statusRequestModel = ModelReqResolveStatus(
            list, AppUtils.getStoredPassword(),
            AppUtils.getUserName()
        )
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.showDialog(this, "")
        feedbackViewModel.resolveStatus(statusRequestModel).observe(this)
        { result ->
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(this)
            if (result.data != null) {
                if (result.data!!.status.equals("Success")) {
                    binding.emptyText.text = resources.getString(R.string.sync_list_no_data)
                    TalvaTecApp.database!!.delete("OfflineFormResolveStatus", null, null)
                    if (!pendingStatusList.isNullOrEmpty()) {
                        syncPendingStatus(pendingStatusList!!, 0)
                    }
                } else {
                    binding.emptyText.text = resources.getString(R.string.resolve_status_count,
                        statusRequestModel.objUpdateFormStatus.size.toString())
                    AppUtils.showToast(this, result.data!!.errorText!!)
                }
            }
        }
    }

    /**
     * Marks entry index of the list under imageKey; a missing key or an out-of-range index is
     * ignored. A false status keeps the entry pending for the next scan in syncNext, and
     * uploadedUrl is "" on failure.
     */
    fun updateUploadStatus(imageKey: String, index: Int, isUploaded: Boolean, uploadedUrl: String) {
        val mediaList = AppUtils.mediaByGroup[imageKey]
        if (!mediaList.isNullOrEmpty() && index < mediaList.size) {
            mediaList[index].isUploaded = isUploaded
            mediaList[index].uploadedUrl = uploadedUrl
        }
    }

    /**
     * A stopped screen is relaunched with the same intent instead of reused, so the new instance's
     * onCreate empties mediaByGroup before its onResume adds the attachment paths again, and the
     * list, counts and flags start fresh.
     */
    override fun onRestart() {
        super.onRestart()
        finish()
        startActivity(intent)
    }

    /**
     * Rebuilds the pending list and attachment map from the database on each resume. Rows from
     * loadOutDataList are replaced by loadDisplayList rows with the same captureID, and an empty
     * result falls back to loadDisplayList alone. Then out-forms are ordered before in-forms and
     * the adapter and snackbar are rebuilt; with nothing pending only the status counts are shown.
     */
    override fun onResume() {

        super.onResume()

        var sync1 = loadOutDataList()
        val sync2 = loadDisplayList()
        resolveStatusList = OfflineResolveStatusDao.getResolveStatuses(0, 0)

        var index = 0

        // Example: if sync1 holds captures 3 and 5 and sync2 holds capture 5, position 1 of sync1
        // becomes the sync2 row for capture 5 while capture 3 stays. Setting by index keeps the
        // list size, so the iteration is not disturbed.
        for (pre1 in sync1) {
            for (pre2 in sync2) {
                if (pre1.captureID == pre2.captureID) {
                    sync1[index] = pre2
                }
            }
            index++
        }

        if (sync1.isEmpty()) {
            sync1 = loadDisplayList()
        }

        outDataList = sync1

        // Each path in an attachment question's comma-separated fileName becomes a MediaModel
        // marked not uploaded, under the key "<question key>-<captureID>". Example: fileName
        // "a.jpg, b.jpg" for capture 7 adds two trimmed entries under "<question key>-7". Entries
        // are appended to any existing list for the key.
        if (sync1.isNotEmpty()) {
            for (i in sync1.indices) {
                val questionList = loadAttachmentQuestions(outDataList!![i].captureID)

                for (question in questionList!!) {
                    val paths = question.fileName?.split(",")?.map { it.trim() } as ArrayList<String>
                    val keys = AppUtils.getQuestionKey(question)
                    for (p in paths.indices) {
                        val path = paths[p]
                        val contactId = outDataList!![i].captureID.toString()
                        val imagePathKeys = ArrayList<MediaModel>()
                        if (AppUtils.mediaByGroup.containsKey("$keys-$contactId")) {
                            val newBean = MediaModel()
                            newBean.id = "$keys-$contactId"
                            newBean.url = path
                            newBean.isUploaded = false
                            AppUtils.mediaByGroup.getValue("$keys-$contactId").add(newBean)
                        } else {
                            val newBean = MediaModel()
                            newBean.id = "$keys-$contactId"
                            newBean.url = path
                            newBean.isUploaded = false
                            imagePathKeys.add(newBean)
                            AppUtils.mediaByGroup["$keys-$contactId"] = imagePathKeys
                        }
                    }
                }
            }
        } else {
            // With no forms pending, the empty text reports the resolve and pending status counts;
            // with neither, it keeps its previous text.
            if (!resolveStatusList.isNullOrEmpty()) {
                if (!pendingStatusList.isNullOrEmpty()) {

                    val pendingStatusCount = pendingStatusList!!.size
                    val resolveStatusCount = resolveStatusList!!.size
                    binding.emptyText.text = "$resolveStatusCount" +
                                " Resolve status and $pendingStatusCount Status pending to sync"
                } else {
                    binding.emptyText.text =
                        resources.getString(R.string.resolve_status_count,
                            resolveStatusList!!.size.toString())
                }

            } else {
                if (!pendingStatusList.isNullOrEmpty()) {
                    binding.emptyText.text =
                        resources.getString(R.string.resolve_status_count,
                            pendingStatusList!!.size.toString())
                }
            }

            binding.recyclerList.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        }

        if (sync1.isNotEmpty()) {
            if (sync1.isNotEmpty()) {
                // Out-forms are listed before in-forms
                val outModels = ArrayList<OutDataModel>()
                for (i in sync1.indices) {
                    if (sync1[i].isOut) {
                        outModels.add(sync1[i])
                    }
                }
                val sortedModels = ArrayList<OutDataModel>()
                sortedModels.addAll(outModels)

                val inModels = ArrayList<OutDataModel>()
                for (i in sync1.indices) {
                    if (!sync1[i].isOut) {
                        inModels.add(sync1[i])
                    }
                }
                // In-forms come after the out-forms, so an out-form's success can rewrite the
                // pelreLinAnswerMasterId of in-forms still waiting further down the list.
                sortedModels.addAll(inModels)

                // outDataList is switched to the sorted order, the same order handed to the
                // adapter, so row 0 on screen is the form syncNext sends.
                adapter = SyncListAdapter(activity, sortedModels)
                outDataList = sortedModels
                binding.recyclerList.adapter = adapter
                binding.recyclerList.clipToPadding = false
                binding.emptyText.visibility = View.GONE
                binding.recyclerList.visibility = View.VISIBLE

                // The snackbar message names both status kinds with the form count when both lists
                // have entries, else resolve statuses only, else pending statuses only, otherwise
                // just the form count.
                val formPendingCount = sync1.size
                var message = ""

                if (!resolveStatusList.isNullOrEmpty() && !pendingStatusList.isNullOrEmpty()
                        && formPendingCount > 0) {

                    val pendingStatusCount = pendingStatusList!!.size
                    val resolveStatusCount = resolveStatusList!!.size
                    message = "$formPendingCount Form(s), $resolveStatusCount Resolve status and " +
                            "$pendingStatusCount Status pending to sync "

                    binding.emptyText.text =
                        resources.getString(R.string.resolve_status_count,
                            resolveStatusList!!.size.toString())

                } else if (!resolveStatusList.isNullOrEmpty() && !pendingStatusList.isNullOrEmpty()) {
                    val pendingStatusCount = pendingStatusList!!.size
                    message = "${resolveStatusList!!.size}" + " Resolve status and " +
                            "$pendingStatusCount Status pending to sync "

                    if (!pendingStatusList.isNullOrEmpty()) {
                        binding.emptyText.text =
                            resources.getString(R.string.resolve_status_count,
                                pendingStatusList!!.size.toString())
                    }

                } else if (!resolveStatusList.isNullOrEmpty() && formPendingCount > 0) {
                    message = "$formPendingCount Form(s)," +
                            "${resolveStatusList!!.size} Resolve status to sync "

                } else if (!pendingStatusList.isNullOrEmpty() && formPendingCount > 0) {
                    message = "$formPendingCount Form(s)," +
                            "${pendingStatusList!!.size} Status to sync "

                } else if (formPendingCount > 0) {
                    message = getString(R.string.sync_pending_form, formPendingCount)
                }

                snackbar = Snackbar.make(binding.contentLayout,
                    message, Snackbar.LENGTH_INDEFINITE)
                snackbar?.show()
            } else {
                binding.recyclerList.visibility = View.GONE
                binding.emptyText.visibility = View.VISIBLE
            }

            // The listener is attached only when forms exist; syncNext calls onNotify(true) on it
            // when the last form is sent and onNotify(false) while forms remain.
            adapter.notifyNoRecords = SyncActivityListener(this)
        }
    }

    /**
     * The same sync item starts a run or, while syncing, cancels it by clearing the flag. With no
     * forms, a tap sends resolve statuses, or pending statuses when there are no resolve statuses.
     * Every action, cancel included, first requires network.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        syncMenuItem = item

        if (item.itemId == R.id.menu_sync_start) {
            if (AppUtils.isNetworkAvailable(activity)) {

                if (syncing) {
                    syncing = false
                    syncMenuItem?.title = getString(R.string.sync_title)
                } else {
                    try {

                        // syncing must be true before syncNext runs, because syncNext skips
                        // uploads and stops at once when it is false.
                        if (!outDataList.isNullOrEmpty()) {
                            syncing = true
                            syncNext()

                        } else {
                            val resolveList = OfflineResolveStatusDao.getResolveStatuses(0, 0)
                            if (!resolveList.isNullOrEmpty()) {
                                resolvePendingStatus(resolveList)

                            } else if (!pendingStatusList.isNullOrEmpty()) {
                                syncPendingStatus(pendingStatusList!!, 0)
                            }
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            else {
                AppUtils.showMessageDialog(
                    activity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_OK,
                    null
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
