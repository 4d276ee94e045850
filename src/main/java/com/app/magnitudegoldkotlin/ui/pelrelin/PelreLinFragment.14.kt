package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ActivityModel
import com.talvatec.data.MediaModel
import com.talvatec.data.ModelOfflineCapture
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import app.databinding2.FragmentPelreLinBinding
import app.form.OfflineCaptureDao
import app.listeners.OnQuestionViewsListener
import app.activity.WebServiceViewModel
import app.pelrelin.ContactBinder
import app.pelrelin.QuestionAdapterHelper
import app.pelrelin.QuestionFactory
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.util.Random
import java.util.Timer

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener, EasyPermissions.PermissionCallbacks, OnQuestionViewsListener {
    var subContactIdCoordinate = 0
    var activityId = 0
    private lateinit var mListQuestions: ArrayList<QuestionModel>
    var allQuestions: ArrayList<QuestionModel>? = null
    private lateinit var adapterPelreLin: ContactBinder
    private var pelreLinName : String? = null
    val timer = Timer()
    var isDraftSave = false
    var availableGroupCount = 0
    var isSplit = false
    var isDraftRemoved = false
    var masterId = 0
    var captureId = 0
    var formId = 0
    var isViewOnly = false
    var isEditCaptureMode = false
    var isContactGroupFlag = false
    private var startDate : String? = null
    private var endDate : String? = null
    private var reportTime : String? = null
    var hasDataUploaded = false
    private var answerChildId : String? = null
    private var contactMasterId = 0
    private var isReportDefault = false
    var pelreLinId : Int = 0
    private var removedContactId : String? = null
    var isSubmitPending = false
    private var mActivity: Activity? = null
    private var progressBar: ProgressBar? = null
    var establishmentId : String = "0"
    private var statusText: TextView? = null
    var mActivityModel : ActivityModel? = null
    private var signatureInitialList: HashMap<Int, String>? = null
    var currentStep: Int = 0
    var doneItemCount: Int = 0
    var adapterSeenContactInfo: QuestionAdapterHelper? = null
    private var helper: WebServiceViewModel? = null
    var recurrenceRules: String? = null
    var isAddMoreMode: Boolean = false


    /**
     * Adds to currentStep without resetting it, so a second call counts the same media again. For
     * lists holding 2 and 1 unuploaded items, currentStep grows by 3.
     */
    fun countUnuploadedMedia() {
        for (index in 0 until AppUtils.mediaByGroup.size) {
            if (!AppUtils.mediaByGroup.isNullOrEmpty()) {
                if (index < AppUtils.mediaByGroup.size) {
                    // Map values are taken by position; toTypedArray copies them on every pass.
                    val mediaModels: List<MediaModel> = AppUtils.mediaByGroup.values.toTypedArray()[index]
                    if (mediaModels.isNotEmpty()) currentStep += mediaModels.filter { !it.isUploaded }.size
                }
            }
        }
    }

    /**
     * With location off, a dialog is shown and only the OK button opens system location settings;
     * the result goes to the activity under LOCATION_SETTINGS_REQUEST_CODE. With location on,
     * updates start directly.
     */
    private fun requestLocationSettings() {
        if (!AppUtils.isLocationEnabled(mActivity!!)) {
            AppUtils.showMessageDialog(
                mActivity!!, resources.getString(R.string.app_name),
                resources.getString(R.string.msg_turn_on_gps), false,
                AppConstants.GPS_DIALOG_TYPE, object : OnQuestionViewsListener {
                    override fun setupViews(
                        dialog: View,
                        btnOk: AppCompatTextView?,
                        btnCancel: AppCompatTextView?
                    ) {
                        if (btnOk != null) {
                            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                            mActivity!!.startActivityForResult(intent, AppConstants.LOCATION_SETTINGS_REQUEST_CODE)
                        }
                    }
                }
            )
        } else setupLocationUpdates()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Once a permission is permanently denied the system prompt no longer appears, so the user
        // is sent to app settings; otherwise it is requested again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) AppSettingsDialog.Builder(this).build().show()
        else requestLocationPermission()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // Only the location request code is acted on; other grants are ignored.
        if (requestCode == AppConstants.LOCATION_PERMISSION_REQUEST_CODE) {
            setupLocationUpdates()
            requestLocationSettings()
        }

    }

    /**
     * Copies answers of required questions with isQuestionHide 2 and a non-empty answer into the
     * matching contact question's detail, then writes all contact questions to ContactDetails.
     * mListQuestions must be initialized before this runs, or the lateinit access throws.
     */
    fun saveQuestionAnswers() {
        if (!allQuestions.isNullOrEmpty()) {
            for (model in mListQuestions) {
                if (model.contactQuestionId != 0) {
                    if (model.required && model.isQuestionHide == 2 && model.answer.isNotEmpty()) {
                        val queModel: QuestionModel?
                        if (!isContactGroupFlag) queModel = getQuestionByContactId(model.contactQuestionId)
                        else queModel = mListQuestions.let {
                            getQuestionByContactIdIn(
                                model.contactQuestionId,
                                mListQuestions
                            )
                        }
                        queModel?.detail = model.answer
                    }
                }
            }
        }
        // Outside group mode each row is keyed by ContactMasterId plus QuestionId and is updated
        // if present, inserted otherwise.
        if (!allQuestions.isNullOrEmpty() && !isContactGroupFlag) {
            val arrListModel = allQuestions!!
            val db = TalvaTecApp.database
            // All rows of the batch commit together in one transaction.
            db.beginTransaction()
            for (contactModel in arrListModel) {
                val values = ContentValues()
                values.put("ContactMasterId", contactModel.contactMasterId)
                values.put("IsGroup", contactModel.isGroup)
                values.put("IsOffline", contactModel.isOffline)
                values.put("SubContactId", contactModel.subContactId)
                values.put("Detail", contactModel.detail)
                values.put("IsDisplayInDetail", contactModel.isDisplayInDetail)
                values.put("QuestionId", contactModel.questionId)
                values.put("QuestionTitle", contactModel.questionTitle)
                // When ShortName is null the column is left out, so an update keeps the stored
                // value.
                if (contactModel.shortName != null) values.put("ShortName", contactModel.shortName)
                values.put("QuestionTypeId", contactModel.questionTypeId)
                values.put("Url", contactModel.url)
                values.put("CaptureDate", contactModel.captureDate)
                values.put("IsDisplayInList", contactModel.isDisplayInList)
                values.put("IsDefault", 0)
                if (AppUtils.recordExistsByTwoColumns(
                        "ContactDetails",
                        "ContactMasterId",
                        "" + contactModel.contactMasterId,
                        "QuestionId",
                        "" + contactModel.questionId
                    )
                ) db.update(
                    "ContactDetails",
                    values,
                    "ContactMasterId=" + contactModel.contactMasterId + " and " + "QuestionId=" + contactModel.questionId,
                    null
                ) else db.insert("ContactDetails", null, values)
            }
            db.setTransactionSuccessful()
            db.endTransaction()
        } else if (!allQuestions.isNullOrEmpty()) {
            val arrListModel = allQuestions!!
            val isIsGroup = AppConstants.FLAG_ON
            val conatctIdInGroup = contactMasterId
            val db = TalvaTecApp.database
            db.beginTransaction()
            for (contactModel in arrListModel) {
                val values = ContentValues()
                values.put("ContactMasterId", conatctIdInGroup)
                values.put("IsGroup", isIsGroup)
                values.put("IsOffline", contactModel.isOffline)
                values.put("SubContactId", contactModel.subContactId)
                values.put("Detail", contactModel.detail)
                values.put("IsDisplayInDetail", contactModel.isDisplayInDetail)
                values.put("QuestionId", contactModel.questionId)
                values.put("QuestionTitle", contactModel.questionTitle)
                if (contactModel.shortName != null) values.put("ShortName", contactModel.shortName)
                values.put("QuestionTypeId", contactModel.questionTypeId)
                values.put("Url", contactModel.url)
                values.put("CaptureDate", contactModel.captureDate)
                values.put("IsDisplayInList", contactModel.isDisplayInList)
                values.put("IsDefault", 0)
                if (!AppUtils.recordExistsByTwoColumns(
                        "ContactDetails",
                        "ContactMasterId",
                        "" + conatctIdInGroup,
                        "QuestionId",
                        "" + contactModel.questionId
                    )
                ) db.insert("ContactDetails", null, values)
            }
            db.setTransactionSuccessful()
            db.endTransaction()
        }
    }

    fun saveOfflineCapture( mode: Int): Long {
        val offlineCapture = ModelOfflineCapture()
        val mobileDate = AppUtils.getCurrentTimestamp()
        offlineCapture.userId = AppUtils.getUserId()
        offlineCapture.activityId = activityId
        if (isEditCaptureMode) offlineCapture.isDraft = 0
        else offlineCapture.isDraft = if (!isDraftSave  && !isDraftRemoved) AppConstants.FLAG_ON else 0
        offlineCapture.isofflineContact = formId
        offlineCapture.pelreLinId = pelreLinId
        // establishmentId must hold a decimal integer, or toInt throws NumberFormatException.
        offlineCapture.establishmentId = establishmentId.toInt()
        offlineCapture.isGroup = if (isContactGroupFlag) AppConstants.FLAG_ON else 0
        offlineCapture.isSubmitNotify = if (isDraftSave) AppConstants.FLAG_ON else 0
        offlineCapture.isAfterAddMore = if (isAddMoreMode) 1 else 0
        offlineCapture.isFromIn = if (isViewOnly) AppConstants.FLAG_ON else 0
        offlineCapture.establishmentInId = establishmentId.toInt()
        // nextInt(999999) yields 0..999998, zero-padded to six digits, so 42 becomes "000042".
        var reportId: String = String.format("%06d", Random().nextInt(999999))
        // A leading zero gets one more draw
        if (reportId.startsWith("0")) reportId = String.format("%06d", Random().nextInt(999999))
        // A default report always takes AppConstants.lgReportId; otherwise it is taken only when
        // isLgReport is set, else 0.
        offlineCapture.lgReportId = if (!isReportDefault) {
            if (AppConstants.isLgReport) AppConstants.lgReportId
            else 0
        } else AppConstants.lgReportId
        offlineCapture.strRRules = recurrenceRules
        offlineCapture.strStartDate = "$startDate $reportTime"
        offlineCapture.strEndDate = "$endDate $reportTime"
        offlineCapture.removedOnlineId = removedContactId
        offlineCapture.removedOfflineId = removedContactId
        offlineCapture.strMobileDate = mobileDate
        offlineCapture.groupFieldJson = pelreLinName
        offlineCapture.mobiAnswerMasterId = masterId.toString()
        offlineCapture.mobiAnswerChildId = answerChildId
        offlineCapture.strMobCaptureDate = mobileDate
        // Without a stored fix, latitude and longitude are saved as "0.0".
        offlineCapture.latitude = AppUtils.getPreference(mActivity!!, AppConstants.PREF_LATITUDE, "0.0") as String
        offlineCapture.longitude = AppUtils.getPreference(mActivity!!, AppConstants.PREF_LONGITUDE, "0.0") as String
        offlineCapture.contactMasterId = contactMasterId.toString()
        // Null, empty or "0" become "0"; any other value becomes "1".
        if (offlineCapture.statusTimeInital.isNullOrEmpty() || offlineCapture.statusTimeInital == "0") offlineCapture.statusTimeInital = "0"
        else offlineCapture.statusTimeInital = "1"
        // masterId 0 means no stored master id yet, so the random six-digit reportId becomes the
        // mobile answer master id; otherwise reportId is discarded.
        if (offlineCapture.mobiAnswerMasterId == "0") offlineCapture.mobiAnswerMasterId = reportId
        offlineCapture.draftMode = mode
        return OfflineCaptureDao.saveCapture(offlineCapture, captureId)
    }

    fun refreshAdapterItems() {
        if (adapterPelreLin.listQuestions.size != 0) {
            for (i in 0 until adapterPelreLin.listQuestions.size) {
                // One post per position, each running after the current layout pass; n items give
                // n posts.
                binding.recyclerView.post {
                    notifyAdapterAt(this,  i) }
            }
        }
    }

    fun refreshCalculationItem(queModel: QuestionModel) {
        // Key is section and position joined by "_", so section 2 position 5 gives "2_5".
        val sid = (queModel.sectionNo.toString() + "_" + queModel.position)
        // Only positions registered as normal questions are recalculated; a key missing from
        // factoryCache is skipped.
        if (getHelper().listOFPositionSectionNormalQuestion[sid] != null) {
            val work: suspend () -> Unit = {
                val factory: QuestionFactory? = getHelper().factoryCache[sid]
                if (factory != null) {
                    val position = getHelper().listOFPositionSectionNormalQuestion[sid]!!
                    factory.f(position)
                }
            }
            // Adapter updates run on the main thread
            CoroutineScope(Dispatchers.Main).launch { work() }
        }
    }
}
