package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.DatePicker
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatTextView
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.ActivityModel
import com.talvatec.data.DataWrapper
import com.talvatec.data.MediaModel
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.getQuestionTypeId
import com.talvatec.data.getQuestionId
import com.talvatec.data.getBoxId
import com.talvatec.data.getAnswer
import com.talvatec.data.setAnswer
import com.talvatec.data.getSectionQuestions
import com.talvatec.data.getSectionGroupQuestions
import com.talvatec.data.getMobiSectionQuestion
import com.talvatec.data.getGroupQuestions
import com.talvatec.data.getLstQuestions
import com.talvatec.data.getGroupId
import com.talvatec.data.getGroupName
import com.talvatec.data.RepetitiveDetailModel
import com.talvatec.data.PelreLinResponseModel
import com.talvatec.hulamin.R
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.draft.sync.DraftViewModel
import app.pelrelin.QuestionViewBinder
import app.pelrelin.PelreLinViewModel
import app.activity.WebServiceViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import kotlinx.coroutines.Job
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Response
import java.util.Calendar
import java.util.Timer
import android.util.Log
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel
import app.form.ActivityDao
import app.form.ContactQueries
import app.form.GroupContactDao
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParserException
import app.form.ModuleDao
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.google.gson.Gson
import android.database.sqlite.SQLiteDatabase
import com.talvatec.data.UploadFileResponseModel
import com.talvatec.data.UtilityApiResponseModel
import android.annotation.SuppressLint
import android.graphics.Rect
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.form.FormQuestionLoader
import com.talvatec.data.GroupQuestionModel
import kotlin.math.roundToInt
import java.io.File
import com.google.gson.reflect.TypeToken
import com.talvatec.data.MobiSectionQuestion
import ui.touch.helper.TouchHelperCallback
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.pelrelin.EditCaptureCallback
import app.pelrelin.SubmitCallback
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.talvatec.data.SetFormRequestModel
import com.talvatec.data.SetMobiFormRequestModel
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import org.json.JSONArray
import org.json.JSONObject
import android.app.DatePickerDialog
import com.google.ical.values.DateValueImpl
import com.google.ical.values.Frequency
import com.google.ical.values.RRule
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.talvatec.data.DraftModel
import com.talvatec.data.QuestionOptionsModel
import java.io.BufferedInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection
import app.form.UserInfoDao
import app.form.ConditionLoader
import app.form.OptionOfQuestionDao
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import android.database.Cursor
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.talvatec.data.ModelRequest_GetMobiQuestions
import app.form.loadDisplayList
import app.databinding2.ThreeButtonBinding
import retrofit2.Call
import retrofit2.Callback
import android.content.ContentValues
import android.provider.Settings
import com.talvatec.data.ModelOfflineCapture
import app.form.OfflineCaptureDao
import app.pelrelin.QuestionFactory
import pub.devrel.easypermissions.AppSettingsDialog
import java.util.Random
import com.talvatec.data.GroupContactDetail
import com.talvatec.data.SectionGroupQuestion
import android.content.Context
import android.provider.OpenableColumns
import android.widget.Toast
import app.form.EstablishmentRepository
import java.io.FileNotFoundException
import android.Manifest
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.app.magnitudegoldkotlin.ui.CommonActivity
import com.app.magnitudegoldkotlin.ui.contact.ContactListNewActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity
import org.json.JSONException
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import app.form.HeaderDao
import app.pelrelin.AdapterRefreshListener
import app.pelrelin.NoOpQuestionListener
import app.pelrelin.QuestionAttachmentListener
import app.pelrelin.QuestionImageOpenListener
import app.pelrelin.QuestionSelectionListener
import app.pelrelin.QuestionUpdateListener
import app.pelrelin.ScanQrQuestionListener
import app.pelrelin.PelreLinQuestionListener
import app.pelrelin.SeenEditorActionListener
import app.pelrelin.SeenGroupActionListener
import app.pelrelin.SeenRefreshListener
import app.pelrelin.WarrantyCheckListener
import com.talvatec.data.SectionQuestion
import com.talvatec.data.ConditionModel
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TimerTask
import app.common.base.ui.adapter.SeenContactInfoAdapter
import android.os.AsyncTask
import app.form.loadOutDataList
import app.form.saveCaptureDetails
import app.form.OfflineContactDao
import java.math.BigDecimal
import java.math.RoundingMode
import com.udojava.evalex.Expression
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import kotlin.jvm.internal.Ref
import com.opencsv.CSVWriter
import java.io.FileWriter

/**
 * Screen for capturing a seen-client report: questionnaire, attachments and next-appointment scheduling.
 *
 * The fragment handles clicks and question-view callbacks, and builds the answer JSON from
 * mListQuestions.
 *
 * Fragment for the seen-client screen. It takes clicks and question-view events and also
 * implements b. Of its own state, collectAnswers reads only mListQuestions and isReadOnly.
 *
 * Builds the question form for one activity and establishment, prefills mapped answers, records
 * location updates and handles cancelling uploads.
 *
 * Fragment that builds a seen-client form, either from the web service through two separate calls
 * or from local data when offline.
 *
 * An entry in mListQuestions is either a plain question, a group container with questionId 0, or a
 * section carrying sectionQuestions or mobiSectionQuestion. The methods below walk all of these
 * shapes.
 *
 * Handles taps for establishment, contact, save, submit, final submit and feedback detail. It also
 * requests location updates in onResume and removes them in onPause.
 *
 * Shows a seen-client form in one of two modes: a view-only form fetched from the server while
 * online, or a new or edited capture with contact details loaded locally. Most fields are filled
 * once in onViewCreated.
 *
 * Fragment that loads saved answers into the question tree of a seen-client form, saves the form,
 * and builds contact entries for upload.
 */
class PelreLinFragment :
    BaseBindingFragment<FragmentPelreLinBinding>(),
    View.OnClickListener,
    EasyPermissions.PermissionCallbacks,
    OnQuestionViewsListener, TouchHelperCallback {

    // ---- Save-state flags ----
    var isCaptureSaved = false
    /**
     * When true, a successful contact save also calls finishWithSlideOut on the activity.
     */
    var hasPendingData = false
    /**
     * When true, collectAnswers leaves out boxes, groups and questions not flagged for default
     * display. This applies in the mobi-section and group branches; the section branch never reads
     * it.
     */
    var isReadOnly = false
    var isEnabledFlag = false
        // The save handlers read it as AppConstants.isOfflineMode: Submit's draft keeps its report id
        set(value) {
            field = value
            AppConstants.isOfflineMode = value
        }
    var isFinalized = false
    var isCancelled = false
    var hasChanged = false
    /**
     * A positive value makes a successful contact save delete the matching offline capture rows.
     */
    var captureId = 0
    var answerMasterId = 0
    var formId = 0

    // ---- Location ----
    var isLocationRequested = false
    var fusedLocationClient: FusedLocationProviderClient? = null
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback

    // ---- UI helpers ----
    lateinit var progressBar: ProgressBar
    lateinit var progressTxt: TextView
    lateinit var snackbar: Snackbar

    // ---- Progress / upload tracking ----
    val totalItemCount: Int get() = currentStep      // total number of items to upload (countUnuploadedMedia counts them)
    var doneItemCount = 0       // items uploaded so far

    // ---- Data models and helpers ----
    lateinit var adapterSeenContactInfo: SeenContactInfoAdapter
    var isFiltered = false
    lateinit var viewModel: PelreLinViewModel
    var formulaMode = 0
    lateinit var captureBinder: QuestionViewBinder
    var hasAttachments = false
    /**
     * Must be initialised before notifyAdapterAt or notifyChangedPositions run, as both use it
     * without a check.
     */
    lateinit var adapterPelreLin: PelreLinAdapter
    var contactViewModel: DraftViewModel? = null
    /**
     * This must be assigned before buildAnswerJson runs, or reading the lateinit property throws
     * UninitializedPropertyAccessException.
     * Must be assigned before collectAnswers runs. Reading a lateinit property before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mListQuestions: ArrayList<QuestionModel>
    var activityModel: ActivityModel? = null
    /**
     * Must be assigned before applyAnswerDependencies runs, or the lateinit access throws.
     */
    var questionList: ArrayList<QuestionModel>
        get() = mListQuestions
        set(value) {
            mListQuestions = value
        }
    var mActivity: Activity? = null
    var answeredQuestions: ArrayList<QuestionModel>? = null
    var selectedPosition = 0
    var isReadOnly2 = false
    var isCameraRequest = false
    var hasCopyReference = false
    var isSubmitted = false
    lateinit var attachQuestionModel: QuestionModel
    var mobileCaptureId = 0
    var coroutineJob: Job? = null
    var contactMasterId = 0
    var searchJob: Job? = null
    var activityId = 0
    var pelreLinId = 0
    var groupEnabled = false
    var dialogHelper: WebServiceViewModel? = null

    var outDataList: ArrayList<OutDataModel> = ArrayList()
    var selectedIds: ArrayList<Int> = ArrayList()
    var commentText = ""
    var establishmentId = "0"
    /**
     * One Timer per fragment instance. Once any path below cancels it, it cannot take new tasks;
     * scheduling on it then throws IllegalStateException.
     */
    val timer = Timer()
    var answerChildId = ""
    var label = ""

    // ---- Selected appointment fields ----
    var startDate = ""
    var endDate = ""
    var selectedTime = ""

    var contactQuestionId = ""
    var latitude = ""
    var longitude = ""
    /**
     * Content type used for the multipart upload parts.
     */
    val mediaType: MediaType = "multipart/form-data".toMediaType()
    var answerLabels: HashMap<Int, String> = HashMap()
    /**
     * Keys have the form "boxId_questionId". renumberGroups rewrites them when boxes are
     * renumbered.
     */
    var answerMap: HashMap<String, String> = HashMap()
    var groupName = ""
    var contactName = ""
    var greyOutValue = ""
    /**
     * A LinkedHashMap keeps attachment groups in insertion order.
     */
    var attachments: LinkedHashMap<String, ArrayList<MediaModel>> = LinkedHashMap()
    var operatorSymbols: Array<String> = arrayOf("==", "!=", "*", ">=", "<=", ">", "<")

    /** Applies the loaded seen-client response once its bottom sheet is confirmed. */
    fun onLoadedDialogClick(
        dialog: BottomSheetDialog?,
        response: Response<List<PelreLinResponseModel>>,
        view: View?
    ) {
        dialog?.dismiss()
        Handler(Looper.getMainLooper()).post { showLoadingDialog() }
        // Assumes a non-null body with at least one element; only the first element is read.
        val outData = response.body()!![0].outData
        // outDataList is replaced only by a non-empty list, so an empty response keeps the out
        // data already held.
        if (!outData.isNullOrEmpty()) {
            if (response.body()!![0].outData.size > 0) {
                outDataList = response.body()!![0].outData
            }
        }
        // Keep already loaded questions; only take the response's when none are loaded yet
        if (this::mListQuestions.isInitialized) {
            if (mListQuestions.isEmpty()) {
                mListQuestions = response.body()!![0].questions
            }
        } else {
            mListQuestions = response.body()!![0].questions
        }
        val copiedCaptureData = response.body()!![0].copiedCaptureData
        val copiedRepetitiveDetails = response.body()!![0].copiedRepetitiveDetails
        applyContactDetails(response.body()!![0].groupContactDetails)
        // Reuse answers copied from an earlier capture of the current report, if any
        if (AppConstants.CURRENT_REPORT_ID != 0 && !copiedCaptureData.isNullOrEmpty() && !AppConstants.IS_OFFLINE) {
            addRepetitiveGroups(copiedRepetitiveDetails)
            loadSavedAnswers(copiedCaptureData, copiedRepetitiveDetails)
        } else {
            resetFormState()
            // The shared loading dialog manager is created on demand, so dismissing never
            // dereferences a null instance.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.dismissDialog(mActivity!!)
        }
        // The out-data section is visible only while outDataList has entries.
        if (outDataList.isNullOrEmpty()) {
            binding.layoutOutData.visibility = View.GONE
        } else {
            binding.layoutOutData.visibility = View.VISIBLE
        }
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.dismissDialog(mActivity!!)
    }

    fun showLoadingDialog() {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.showDialog(mActivity!!, "")
    }

    fun onOpenWebsiteClick(dialog: BottomSheetDialog?, view: View?) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/")))
        dialog?.dismiss()
        AppUtils.finishWithSlideOut(mActivity!!)
    }

    fun onCloseDialogClick(dialog: BottomSheetDialog?, view: View?) {
        dialog?.dismiss()
        AppUtils.finishWithSlideOut(mActivity!!)
    }

    /** Shows the picked date in the start or end date field and stores it in database format. */
    fun onDateSelected(
        isEnd: Boolean,
        txtEndDate: AppCompatTextView,
        txtStartDate: AppCompatTextView,
        picker: DatePicker?,
        year: Int,
        month: Int,
        day: Int
    ) {
        // DatePicker months are zero-based, hence the + 1. Only the day is zero-padded, so month
        // index 2 and day 7 give "year-3-07".
        val selectedDate = "$year-${month + 1}-${if (day < 10) "0$day" else "$day"}"
        if (isEnd) {
            txtEndDate.text = AppUtils.convertDateFormat(
                AppConstants.DATE_FORMAT_INPUT,
                AppConstants.DATE_FORMAT_DISPLAY,
                selectedDate
            )
            // The stored value is derived from the display text, not from the picker values, so it
            // always matches what the user sees.
            endDate = AppUtils.convertDateFormat(
                AppConstants.DATE_FORMAT_DISPLAY,
                AppConstants.DATE_FORMAT_DB,
                txtEndDate.text.toString()
            )
        } else {
            txtStartDate.text = AppUtils.convertDateFormat(
                AppConstants.DATE_FORMAT_INPUT,
                AppConstants.DATE_FORMAT_DISPLAY,
                selectedDate
            )
            startDate = AppUtils.convertDateFormat(
                AppConstants.DATE_FORMAT_DISPLAY,
                AppConstants.DATE_FORMAT_DB,
                txtStartDate.text.toString()
            )
        }
    }

    /** Removes the offline copy of the current report once it has been submitted. */
    fun deleteOfflineCapture(wrapper: DataWrapper<*>?) {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.dismissDialog(mActivity!!)
        val reportId = AppConstants.CURRENT_REPORT_ID
        // Drops the offline copy of this report after the submission response arrives and before
        // the screen closes.
        TalvaTecApp.database!!.execSQL("delete from OfflineCapture where lgReportId=$reportId")
        AppUtils.finishWithSlideOut(mActivity!!)
    }

    /** Sets a default end date matching the chosen repeat option. */
    fun onRepeatOptionChanged(
        txtEndDate: AppCompatTextView,
        txtStartDate: AppCompatTextView,
        group: RadioGroup?,
        checkedId: Int
    ) {
        // Each repeat option recomputes the end date from the current start date text. An unknown
        // id leaves the end date unchanged.
        when (checkedId) {
            R.id.dialogRruleRdoEvery3month -> {
                setDefaultEndDate(txtEndDate, txtStartDate.text.toString(), 12)
            }

            R.id.dialogRruleRdoEvery6month -> {
                setDefaultEndDate(txtEndDate, txtStartDate.text.toString(), 12)
            }

            R.id.dialogRruleRdoEveryDay -> {
                setDefaultEndDate(txtEndDate, txtStartDate.text.toString(), 1)
            }

            R.id.dialogRruleRdoEveryMonth -> {
                setDefaultEndDate(txtEndDate, txtStartDate.text.toString(), 12)
            }

            R.id.dialogRruleRdoEveryWeek -> {
                setDefaultEndDate(txtEndDate, txtStartDate.text.toString(), 1)
            }

            R.id.dialogRruleRdoEveryYear -> {
                setDefaultEndDate(txtEndDate, txtStartDate.text.toString(), 120)
            }

            else -> {}
        }
    }

    fun onAttachmentCancelClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    fun onStartDateClicked(txtStartDate: AppCompatTextView, txtEndDate: AppCompatTextView, view: View?) {
        showDatePicker(txtStartDate, txtEndDate, false)
    }

    fun onCameraClick(dialog: Dialog, mActivity: Activity, index: Int, view: View?) {
        // The flag records which source the last attachment request used. Camera sets it, and
        // gallery and file picker clear it.
        isCameraRequest = true
        dialog.dismiss()
        val intent = Intent(mActivity, CameraActivity::class.java)
        // Passes the question index along so the captured image can be tied back to its question.
        intent.putExtra(AppConstants.EXTRA_INDEX, index)
        startActivityForResult(intent, AppConstants.REQUEST_CAMERA)
    }

    fun onEndDateClicked(txtStartDate: AppCompatTextView, txtEndDate: AppCompatTextView, view: View?) {
        showDatePicker(txtStartDate, txtEndDate, true)
    }

    fun onFileClick(dialog: Dialog, mActivity: Activity, view: View?) {
        isCameraRequest = false
        dialog.dismiss()
        val packageManager = mActivity.packageManager
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Limits the picker to content already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.type = "*/*"
        // Checks that some app can handle the intent before starting it. Otherwise the user sees a
        // message instead.
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        if (list.size > 0) {
            startActivityForResult(intent, AppConstants.REQUEST_FILE_PICKER)
        } else {
            AppUtils.showMessageDialog(
                mActivity,
                mActivity.resources.getString(R.string.app_name),
                mActivity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                false,
                AppConstants.DIALOG_NO_APP,
                null
            )
        }
    }

    /** Opens a 24-hour time picker preset to the time shown in [txtSelectedTime]. */
    fun showTimePicker(txtSelectedTime: AppCompatTextView, view: View?) {
        // The field text must be in "hh:mm a" form, or the parse and the toInt calls fail. For
        // example, "01:30 PM" is converted and split into hour 13 and minute 30.
        val timeParts = AppUtils.convertDateFormat(
            "hh:mm a",
            AppConstants.TIME_FORMAT_24,
            txtSelectedTime.text.toString()
        ).split(":").toTypedArray()
        val hour = timeParts[0].toInt()
        val minute = timeParts[1].toInt()
        val dialog = TimePickerDialog(
            mActivity,
            { picker, hourOfDay, minuteOfHour -> onTimeSet(txtSelectedTime, picker, hourOfDay, minuteOfHour) },
            hour,
            minute,
            true
        )
        dialog.setTitle("Select Time")
        dialog.show()
    }

    fun onGalleryClick(dialog: Dialog, mActivity: Activity, view: View?) {
        isCameraRequest = false
        dialog.dismiss()
        val packageManager = mActivity.packageManager
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        // Same handler check as the file picker, applied to the image gallery.
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        if (list.size > 0) {
            startActivityForResult(intent, AppConstants.REQUEST_GALLERY)
        } else {
            AppUtils.showMessageDialog(
                mActivity,
                mActivity.resources.getString(R.string.app_name),
                mActivity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                false,
                AppConstants.DIALOG_NO_APP,
                null
            )
        }
    }

    fun dismissDialogListener(dialog: Dialog, view: View?) {
        dialog.dismiss()
        // Closed without a repeat rule: the capture stays a draft and the form can be used again.
        isEnabledFlag = false
        resetSaveState()
    }

    /** Stores the end date and the chosen repeat option, then closes the dialog. */
    fun onRadioOptionConfirmed(txtEndDate: AppCompatTextView, group: RadioGroup, dialog: Dialog, view: View?) {
        // The end date is stored from the text field even if no repeat option is checked.
        endDate = AppUtils.convertDateFormat(
            AppConstants.DATE_FORMAT_DISPLAY,
            AppConstants.DATE_FORMAT_DB,
            txtEndDate.text.toString()
        )
        // -1 means no radio button is checked, so the repeat rule gets an empty label. Otherwise
        // the checked button's text is passed as the rule.
        if (group.checkedRadioButtonId == -1) {
            applyRepeatRule("", txtEndDate.text.toString())
        } else {
            applyRepeatRule(
                dialog.findViewById<RadioButton>(group.checkedRadioButtonId).text.toString(),
                txtEndDate.text.toString()
            )
        }
        dialog.dismiss()
        sendSubmittedCapture()
    }

    /** Submit's capture, sent first as a draft while the repeat rule is asked, is sent as a capture (not notified). */
    private fun sendSubmittedCapture() {
        isEnabledFlag = false
        isCaptureSaved = true
        submitForm(false)
    }

    /** Shows the picked time as "hh:mm AM/PM" and stores it in 24-hour format. */
    fun onTimeSet(txtSelectedTime: AppCompatTextView, picker: TimePicker?, hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        calendar.set(Calendar.MINUTE, minute)
        val amPm = if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            "AM"
        } else if (calendar.get(Calendar.AM_PM) == Calendar.PM) {
            "PM"
        } else {
            ""
        }
        val hour: String
        // Calendar.HOUR runs 0–11, so midnight and noon read 0 and are shown as 12. For example,
        // hourOfDay 0 shows "12:05 AM" and hourOfDay 13 shows "01:05 PM".
        if (calendar.get(Calendar.HOUR) == 0) {
            hour = "12"
        } else {
            hour = "" + calendar.get(Calendar.HOUR)
        }
        val hourText = if (hour.toInt() < 10) "0$hour" else hour
        val selectedMinute = calendar.get(Calendar.MINUTE)
        txtSelectedTime.text =
            hourText + ":" + (if (selectedMinute < 10) "0$selectedMinute" else "$selectedMinute") + " " + amPm
        // Stores the same time in 24-hour form, so "01:05 PM" becomes "13:05".
        selectedTime = AppUtils.convertDateFormat("hh:mm a", "HH:mm", txtSelectedTime.text.toString())
    }

    /** Shows the upload progress as a percentage of the items sent so far. */
    fun updateProgress() {
        if (!AppConstants.IS_OFFLINE) {
            // Integer division truncates toward zero, so 2 of 3 items shows 66%. When online,
            // totalItemCount must be non-zero before this is called, or the division throws.
            val percent = doneItemCount * 100 / totalItemCount
            // The progress views are lateinit and may not be assigned yet, so each one is updated
            // only once it exists.
            if (this::progressTxt.isInitialized) {
                progressTxt.text = "$percent%"
            }
            if (this::progressBar.isInitialized) {
                progressBar.progress = percent
            }
        }
    }
    var captureStep = 0
    var draftViewModel: DraftViewModel? = null
    var selectedValue: String? = null

    companion object {

        @JvmStatic
        fun handleContactSaveResponse(fragment: PelreLinFragment, model: MainModel) {
            // The manager instance is created first if absent, so the dismiss call never finds it
            // null.
            if (LoadingDialogManager.instance == null)
                LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)

            fragment.onResponseHandled()

            // The status is compared as text, so a null status becomes "null" and matches neither
            // branch; then only the dialog dismissal and onResponseHandled take effect.
            if ("${model.status}" == "Fail") {
                AppUtils.showMessageDialog(
                    fragment.mActivity!!,
                    fragment.resources.getString(R.string.app_name),
                    "${model.errorText}",
                    false,
                    AppConstants.MESSAGE_DIALOG_TYPE,
                    null
                )
            }
            if ("${model.status}" == "Success") {
                try {
                    if (model.contactList != null && !model.contactList.isEmpty()) {
                        var contactModel: ContactModel

                        for (item in model.contactList) {
                            contactModel = item

                            // Single contacts are stored with group flag 0; groups use IS_GROUP
                            // and also store their member details.
                            if (!contactModel.isGroup)
                                ContactQueries.insertQuestions(
                                    contactModel.contactInfo,
                                    0,
                                    contactModel.contactMasterId
                                )
                            else {
                                ContactQueries.insertQuestions(
                                    contactModel.contactGroupInfo,
                                    AppConstants.IS_GROUP,
                                    contactModel.contactMasterId
                                )
                                GroupContactDao.saveGroupContacts(
                                    contactModel.groupContactDetails,
                                    contactModel.contactMasterId
                                )
                            }

                        }
                        // Default contacts are refreshed only when the list is non-empty and every
                        // insert finished without an exception.
                        AppUtils.updateDefaultContacts()
                    }
                } catch (ex: IOException) {
                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        AppUtils.getGroupName()!!,
                        ex.message!!,
                        false,
                        AppConstants.MESSAGE_DIALOG_TYPE,
                        fragment
                    )

                } catch (ex: XmlPullParserException) {
                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        AppUtils.getGroupName()!!,
                        ex.message!!,
                        false,
                        AppConstants.MESSAGE_DIALOG_TYPE,
                        fragment
                    )
                }

                // Offline rows are removed only for a positive captureId; with 0 the activity
                // still finishes below without touching the offline tables.
                val captureId = fragment.captureId
                if (captureId > 0) {
                    // The capture was stored offline; it is no longer needed once saved
                    val db = TalvaTecApp.database
                    // The capture row and its CaptureId-keyed detail and contact rows are all
                    // deleted, so none of them is left behind for the same capture.
                    val query = "delete from OfflineCapture where Id=" + captureId
                    db!!.execSQL(query)
                    db.execSQL("delete from OfflineCaptureDetails where CaptureId=" + captureId)
                    db.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + captureId)
                    AppUtils.finishWithSlideOut(fragment.mActivity!!)
                }

                // The caller receives RESULT_OK with EXTRA_CONTACT_SAVED set to true after every
                // successful response, even when storing the contacts failed.
                val intent = Intent()
                intent.putExtra(AppConstants.EXTRA_CONTACT_SAVED, true)
                fragment.mActivity!!.setResult(Activity.RESULT_OK, intent)
                fragment.mActivity!!.finish()

                if (fragment.hasPendingData) {
                    AppUtils.finishWithSlideOut(fragment.mActivity!!)
                }
            }
        }

        @JvmStatic
        fun handleMobiFormResponse(
            fragment: PelreLinFragment,
            model: CaptureContactTellUsFormRequestModel,
            responseBody: MainModel
        ) {
            val modelMobile = responseBody

            // Runs for every response, before the status is checked.
            AppUtils.showErrorIfMatch(
                fragment.mActivity!!,
                modelMobile.status,
                modelMobile.errorCode,
                "${modelMobile.errorText}"
            )
            var mCloseCapture = false
            if ("${modelMobile.status}" == "Success") {
                // Stores the received form data off the main thread
                CoroutineScope(Dispatchers.IO).launch {
                    var id = 0
                    var query = "Select * from Activity where ActivityId=" + model.ActivityId
                    Log.d("Query getPelrelinID", query)
                    val cursor = TalvaTecApp.database!!.rawQuery(query, null)

                    // When no Activity row matches, id stays 0 and that is passed on as the seen
                    // client id.
                    if (cursor != null && cursor.moveToFirst())
                        id = cursor.getInt(cursor.getColumnIndex("PelreLinId"))
                    val pelreLinId = id
                    var contactQuestionId = ""

                    // contactQuestionId stays an empty string unless the stored ContactQuestionID
                    // is non-null and non-empty.
                    query = "Select * from Activity where ActivityId=" + model.ActivityId
                    Log.d("Query", query)
                    val cursor2 = TalvaTecApp.database!!.rawQuery(query, null)

                    if (cursor2 != null && cursor2.moveToFirst()) {
                        val storedQuestionId = cursor2.getString(cursor2.getColumnIndex("ContactQuestionID"))
                        if (!(storedQuestionId == null || storedQuestionId.length == 0)) {
                            contactQuestionId = cursor2.getString(cursor2.getColumnIndex("ContactQuestionID"))
                        }
                        cursor2.close()
                    }
                    mCloseCapture =
                        fragment.loadMobiQuestions(responseBody, pelreLinId, contactQuestionId)

                    // Any failure while storing offline contacts is only logged, so the chart
                    // types, the server date and onResponseHandled below still run.
                    try {
                        if (responseBody.OfflineContactList != null && !responseBody.OfflineContactList
                                .isEmpty()
                        ) {
                            for (i in 0 until responseBody.OfflineContactList.size) {
                                val contactModel: ContactModel =
                                    responseBody.OfflineContactList.get(i)

                                // Non-group contacts carry no deleted flag or member list; groups
                                // store both.
                                when (contactModel.isGroup) {
                                    false -> ContactQueries.saveContactQuestions(
                                        contactModel.contactInfo,
                                        contactModel.ID,
                                        contactModel.lastUsedOn,
                                        contactModel.name
                                    )
                                    else -> {
                                        ContactQueries.saveGroupQuestions(
                                            contactModel.contactGroupInfo, contactModel.isDeleted,
                                            AppConstants.IS_GROUP, contactModel.ID, contactModel
                                                .lastUsedOn, contactModel.name
                                        )

                                        GroupContactDao.syncGroupContacts(
                                            contactModel.groupContactDetails,
                                            contactModel.ID,
                                            contactModel.lastUsedOn.orEmpty()
                                        )
                                    }
                                }
                            }
                            AppUtils.updateDefaultContacts()
                        }
                    } catch (e: Exception) {

                        e.printStackTrace()

                    }
                    // Chart types are updated whatever happened while storing the offline
                    // contacts.
                    ActivityDao.updateChartTypes(
                        responseBody.CaptureChartType,
                        responseBody.FeedbackChartType,
                        model.ActivityId
                    )

                    val serverDate = responseBody.ServerDate
                    if (serverDate != null) {
                        // The key is suffixed with the fragment's activityId; for activityId 12 it
                        // is SERVER_DATE_KEY followed by "_12". It is saved only when the server
                        // sent a date.
                        AppUtils.savePreference(
                            fragment.mActivity, AppConstants.SERVER_DATE_KEY + "_" + fragment.activityId,
                            AppUtils.convertDateFormat(
                                AppConstants.SERVER_DATE_FORMAT, AppConstants.LOCAL_DATE_FORMAT,
                                serverDate
                            )
                        )
                    }
                    // onResponseHandled is switched back to the main thread because the
                    // surrounding work runs on the IO dispatcher.
                    withContext(Dispatchers.Main) {
                        fragment.onResponseHandled()
                    }
                }
            } else {
                // Any status other than "Success", including a null one, is reported as a failed
                // form load.
                fragment.onFormLoadFailed()
            }
        }


        // Handles the server response after a capture has been saved.
        @JvmStatic
        fun handleSaveResponse(
            fragment: PelreLinFragment,
            result: MainModel,
        ) {
            // Only the exact status strings "Fail" and "Success" are handled; any other status
            // leaves the loading dialog showing.
            if (result.status.toString() == "Fail") {
                // The shared LoadingDialogManager is created on first use, so dismissDialog always
                // has an instance.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                // mActivity must be set here; the !! throws if the fragment has no activity.
                LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                fragment.resetSaveState()

                AppUtils.showMessageDialog(
                    fragment.mActivity!!,
                    fragment.resources.getString(R.string.app_name),
                    result.errorText.toString(),
                    false,
                    AppConstants.errorDialogType, null
                )
            }
            if (result.status.toString() == "Success") {
                try {
                    // Contacts are stored only when the list has entries. Non-group contacts use
                    // type 0, and groups also store their member details under the same
                    // contactMasterId.
                    if (!result.contactList.isNullOrEmpty()) {
                        for (i in result.contactList!!.indices) {

                            if (!result.contactList!![i].isGroup) {

                                ContactQueries.insertQuestions(
                                    result.contactList!![i].contactInfo,
                                    0,
                                    result.contactList!![i].contactMasterId
                                )

                            } else {
                                ContactQueries.insertQuestions(
                                    result.contactList!![i].contactGroupInfo,
                                    AppConstants.groupContactType,
                                    result.contactList!![i].contactMasterId
                                )
                                GroupContactDao.saveGroupContacts(
                                    result.contactList!![i].groupContactDetails,
                                    result.contactList!![i].contactMasterId
                                )
                            }
                        }
                        // The default contacts are refreshed once, after all inserts, and only for
                        // a non-empty list.
                        AppUtils.updateDefaultContacts()
                    }
                } catch (e: IOException) {
                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        AppUtils.getGroupName()!!,
                        e.message!!,
                        false,
                        AppConstants.errorDialogType,
                        fragment
                    )
                } catch (e: XmlPullParserException) {
                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        AppUtils.getGroupName()!!,
                        e.message!!,
                        false,
                        AppConstants.errorDialogType,
                        fragment
                    )
                }
                if (result.reportId.toString().isNotEmpty()) {
                    if (AppConstants.isOffline) {

                        // Submit's draft answered: its report id is kept globally (the draft
                        // the capture replaces) and the capture marked saved before any cleanup.
                        AppConstants.reportId = result.reportId
                        fragment.isCaptureSaved = true
                        // The local copy is removed only for a positive report id and when no
                        // pending data remains; otherwise the offline rows stay.
                        if (AppConstants.reportId > 0 && !fragment.hasPendingData) {
                            // The capture reached the server, so its offline copy is removed
                            val captureId = fragment.captureId
                            val database: SQLiteDatabase? = TalvaTecApp.database
                            // The header row is keyed by Id and the two detail tables by
                            // CaptureId; all three are deleted so no orphan rows remain for this
                            // capture.
                            val query = "delete from OfflineCapture where Id=" + captureId
                            database!!.execSQL(query)
                            database.execSQL("delete from OfflineCaptureDetails where CaptureId=" + captureId)
                            database.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + captureId)
                        }
                    }
                }
                val activity = fragment.mActivity
                if (activity is CaptureMainActivity) {

                    // If the module is flagged deleted, the flag is saved to preferences and the
                    // activity closes instead of going on to feedback.
                    if (ModuleDao.getModule(fragment.activityId, AppConstants.moduleName).isDeleted) {
                        AppUtils.savePreference(
                            fragment.mActivity,
                            AppConstants.deletedFlagKey,
                            true
                        )
                        AppUtils.finishWithSlideOut(fragment.mActivity!!)
                    } else {
                        // For Submit's draft without a pending refresh, only the dialog is
                        // dismissed; the early return also skips resetSaveState and the
                        // hasPendingData finish at the end.
                        if (AppConstants.isOffline && !fragment.needsRefresh) {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                            return
                        }

                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                        fragment.resetSaveState()
                        val mainAct = (fragment.mActivity as CaptureMainActivity)
                        mainAct.setFeedbackArg(AppConstants.feedbackArgValue)
                        // After a successful save the host switches to tab 1 and carries the
                        // feedback argument.
                        mainAct.selectTab(1, false)
                    }
                } else if (activity is PelreLinActivity) {
                    if (!AppConstants.isOffline) {
                        val captureId = fragment.captureId
                        // Here the cleanup depends on a positive captureId rather than on the
                        // report id.
                        if (captureId > 0 && !fragment.hasPendingData) {
                            val database: SQLiteDatabase? = TalvaTecApp.database
                            val query = "delete from OfflineCapture where Id=" + captureId
                            database!!.execSQL(query)
                            database.execSQL("delete from OfflineCaptureDetails where CaptureId=" + captureId)
                            database.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + captureId)
                        }
                        AppUtils.finishWithSlideOut(fragment.mActivity!!)
                    } else {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                    }
                } else {
                    // Same early return for Submit's draft as in the CaptureMainActivity branch,
                    // so this host stays open and no new screen starts.
                    if (AppConstants.isOffline && !fragment.needsRefresh) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                        return
                    }
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                    fragment.resetSaveState()
                    // Any other host opens CaptureMainActivity on the feedback tab for a "seen"
                    // activity, then finishes itself.
                    val intent =
                        Intent(fragment.mActivity, CaptureMainActivity::class.java)
                    intent.putExtra(AppConstants.extraOpenCapture, true)
                    intent.putExtra(
                        AppConstants.extraFeedbackKey,
                        AppConstants.feedbackArgValue
                    )
                    intent.putExtra(AppConstants.extraActivityKey, AppConstants.activityTypeSeen)
                    AppUtils.startActivityWithIntent(intent, fragment.mActivity!!)
                    AppUtils.finishWithSlideOut(fragment.mActivity!!)
                }
                // This runs after whichever host branch ran unless that branch returned early, so
                // pending data always closes the activity, even if a branch above already finished
                // it.
                if (fragment.hasPendingData) {
                    AppUtils.finishWithSlideOut(fragment.mActivity!!)
                }
            }
        }

        // Handles the response of a single file upload and starts the next one.
        @JvmStatic
        fun onFileUploaded(
            fragment: PelreLinFragment,
            key: String,
            heightVal: Int,
            isImageField: Boolean,
            result: DataWrapper<*>,
        ) {
            if (result.data != null) {
                if ((result.data as UploadFileResponseModel?)!!.status.toString() == "Fail") {
                    fragment.markMediaUploaded(key, heightVal, false, "")
                }
                if ((result.data as UploadFileResponseModel?)!!.status.toString() == "Success") {
                    Log.i(
                        "SceenClient Json",
                        (result.data as UploadFileResponseModel?)!!.result.toString()
                    )
                    // Only the first entry of result is used; it must hold at least one element.
                    fragment.markMediaUploaded(
                        key, heightVal, true, (result.data as UploadFileResponseModel?)!!
                            .result[0].fileName
                    )
                    // doneItemCount rises only on "Success", so it counts uploaded files, not
                    // attempts.
                    fragment.doneItemCount++
                }
            } else {
                // A cancelled request returns without starting the next upload, so the upload
                // chain stops here.
                if (result.isCancelRequest) {
                    return
                }
                // With no data, the whole save is abandoned and the file reported unsupported.
                // While Submit's draft is sent, the item is skipped and the chain goes on.
                if (result.data == null && !AppConstants.isOffline) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                    fragment.resetSaveState()

                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        fragment.resources.getString(R.string.app_name),
                        fragment.resources.getString(R.string.msg_fileNotSupported),
                        false,
                        AppConstants.errorDialogType, null
                    )
                    return
                }
            }
            // The next item is always requested, even after a "Fail", so failed files are skipped
            // without counting; heightVal 2 moves on to 3.
            fragment.setSingleImageForUploading(
                key,
                heightVal + 1,
                isImageField
            )
            // runOnUiThread puts the progress update on the main thread, whichever thread
            // delivered the response.
            fragment.mActivity!!.runOnUiThread { fragment.updateProgress() }
        }

        // Handles the response of a single file upload of a repetitive question and starts the next one.
        @JvmStatic
        fun onSeenFileUploaded(
            fragment: PelreLinFragment,
            key: String,
            heightVal: Int,
            isImageField: Boolean,
            result: DataWrapper<*>,
        ) {
            if (result.data != null) {
                if ((result.data as UploadFileResponseModel?)!!.status.toString() == "Fail") {
                    fragment.markMediaUploaded(key, heightVal, false, "")
                }
                if ((result.data as UploadFileResponseModel?)!!.status.toString() == "Success") {
                    fragment.markMediaUploaded(
                        key, heightVal, true, (result.data as UploadFileResponseModel?)!!
                            .result[0].fileName
                    )
                    fragment.doneItemCount++
                }
            } else {
                if (result.isCancelRequest) {
                    return
                }
                if (result.data == null && !AppConstants.isOffline) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                    fragment.resetSaveState()

                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        fragment.resources.getString(R.string.app_name),
                        fragment.resources.getString(R.string.msg_fileNotSupported),
                        false,
                        AppConstants.errorDialogType, null
                    )
                    return
                }
            }
            // Same chaining as onFileUploaded, but it moves through the repetitive-question media
            // list.
            fragment.setSingleImageForRepetitiveUploading(
                key,
                heightVal + 1,
                isImageField
            )
            fragment.mActivity!!.runOnUiThread { fragment.updateProgress() }
        }

        // Writes the warranty state into the matching question of the repetitive group.
        @JvmStatic
        fun onWarrantyCheckResponse(
            fragment: PelreLinFragment,
            queModel: QuestionModel, result: UtilityApiResponseModel,
        ) {
            if (result.status.toString() == "Success") {
                if (fragment.mListQuestions.isNotEmpty()) {
                    // The index is the position of the top-level question in mListQuestions,
                    // passed to notifyItemChanged, so it must rise once per top-level entry
                    // whether or not it matched.
                    var index = 0
                    for (que in fragment.mListQuestions) {
                        // Only top-level repetitive entries with questionId 0 that are not
                        // sections hold group questions to search.
                        if (que.questionId == 0 && que.isRepetitive && (!que.isSection)) {
                            if (!que.groupQuestions.isNullOrEmpty()) {
                                for (group in que.groupQuestions) {
                                    // The group is found by matching its groupBoxId to the boxId
                                    // of the question that asked for the check.
                                    if (group.groupBoxId == queModel.boxId) {
                                        if (!group.questions.isNullOrEmpty()) {
                                            for (que in group.questions) {
                                                if (que.IsDisableForUtilityAPIData) {
                                                    if (que.questionTypeId == AppConstants.warrantyQuestionType) {

                                                        // "1" means in warranty and "0" out of warranty; any
                                                        // other value, including null, becomes "Device Not
                                                        // Found".
                                                        if (result.result == "1") {

                                                            que.answer = "In Warranty"
                                                        } else if (result.result == "0") {

                                                            que.answer = "Out Of Warranty"
                                                        } else {

                                                            que.answer = "Device Not Found"
                                                        }

                                                        fragment.adapterPelreLin.notifyItemChanged(
                                                            index
                                                        )

                                                        // This break leaves only the innermost question
                                                        // loop; the outer loops go on, so every group whose
                                                        // groupBoxId matches gets its warranty question set.
                                                        break
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        index++
                    }
                }
            } else {
                AppUtils.showMessageDialog(
                    fragment.mActivity!!,
                    fragment.resources.getString(R.string.app_name),
                    result.message.toString(),
                    false,
                    AppConstants.errorDialogType, null
                )
            }
            val activity = fragment.mActivity
            // The dialog is dismissed after both success and failure, and skipped when the
            // fragment has no activity.
            if (activity != null) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(activity)
            }
        }

        @JvmStatic
        fun clearSearchFocus(fragment: PelreLinFragment) {
            fragment.binding.searchField.clearFocus()
        }


        // Registers and copies the files captured for each signature question.
        private fun PelreLinFragment.copyCapturedFiles(mListCopyCapturedData: ArrayList<QuestionModel>?) {
            // A null or empty list copies nothing.
            if (mListCopyCapturedData.isNullOrEmpty()) return

            mListCopyCapturedData.indices.forEach { i ->
                val isSignature = mListCopyCapturedData[i].questionTypeId == AppConstants.SIGNATURE_TYPE_ID

                // Signature questions already marked isSignature are skipped while clearSignatures
                // is set. Their files are neither registered nor copied.
                if (isSignature &&
                    mListCopyCapturedData[i].isSignature &&
                    clearSignatures
                ) {
                    return@forEach
                }

                // Only signature-type questions have captured files. Every other type is passed
                // over.
                if (mListCopyCapturedData[i].questionTypeId == AppConstants.SIGNATURE_TYPE_ID) {
                    val detail = mListCopyCapturedData[i].detail

                    if (!detail.isNullOrEmpty()) {
                        // detail may list several file names separated by commas, and each name is
                        // trimmed. For example, "a.png, b.png" yields two sources in the capture
                        // folder and two targets.
                        if (detail.contains(",")) {
                            for (part in detail.split(",")) {
                                val sourcePath =
                                    activity?.getExternalFilesDir(null)?.toString() +
                                            File.separator +
                                            AppConstants.CAPTURE_FOLDER +
                                            File.separator +
                                            part.trim { it <= ' ' }

                                // The url is joined to the file name with no separator, so it must
                                // already end with one for the file to land inside that folder.
                                val targetPath =
                                    mListCopyCapturedData[i].url.trim() + part.trim { it <= ' ' }

                                val questionKey =
                                    AppUtils.getQuestionKey(mListCopyCapturedData[i])

                                // The source path is registered under the question key before the
                                // copy runs.
                                AppUtils.addMediaModel(
                                    questionKey,
                                    sourcePath
                                )

                                copyCapturedFile(
                                    targetPath,
                                    sourcePath
                                )
                            }
                        } else {
                            val sourcePath =
                                activity?.getExternalFilesDir(null)?.toString() +
                                        File.separator +
                                        AppConstants.CAPTURE_FOLDER +
                                        File.separator +
                                        mListCopyCapturedData[i].detail.trim()

                            val targetPath =
                                mListCopyCapturedData[i].url.trim() +
                                        mListCopyCapturedData[i].detail.trim()

                            val questionKey =
                                AppUtils.getQuestionKey(mListCopyCapturedData[i])

                            AppUtils.addMediaModel(
                                questionKey,
                                sourcePath
                            )

                            copyCapturedFile(
                                targetPath,
                                sourcePath
                            )
                        }
                    }
                }
            }
        }

        private fun PelreLinFragment.adjustForKeyboard() {
            val screenRect = Rect()
            binding.rootContainer.getWindowVisibleDisplayFrame(screenRect)

            val screenHeight = binding.rootContainer.rootView.height
            val keyboardHeight = screenHeight - screenRect.bottom

            // Treats the keyboard as open when more than 15% of the root height is hidden. For
            // example, a root of 2000 px with a visible bottom of 1200 hides 800 px, which is
            // above 300, so the footer is hidden. A bottom of 1950 hides only 50 px and leaves the
            // footer shown.
            if (keyboardHeight > screenHeight * 0.15) {
                binding.footer.setExpanded(false,true)
            } else {
                binding.footer.setExpanded(true,true)

            }
        }


        /**
         * Writes one options CSV for every question of type 26 and returns true if at least one
         * was written. Plain questions, repetitive groups (questionId 0) and sections (questionId
         * 0, possibly holding repetitive groups) are each walked to find them.
         */
        @SuppressLint("Range")
        private fun PelreLinFragment.loadMobiQuestions(
            mainModel: MainModel,
            pelrelinId: Int,
            establishmentCode: String?
        ): Boolean {

            var isCsvMobiAvailable = false
            // With no mobi questions, nothing is read, written or saved, and false is returned.
            if (!mainModel.mobiQuestions.isNullOrEmpty() &&
                mainModel.mobiQuestions.isNotEmpty()
            ) {
                // Read before anything is saved, so this list holds only what was stored before
                // this call.
                val prevQuestiones = FormQuestionLoader.queryFormQuestions(
                    AppConstants.FORM_TYPE_ID,
                    establishmentCode,
                    false,
                    activity!!
                )

                for (questionModel in mainModel.mobiQuestions) {

                    // ================= NORMAL QUESTION =================
                    if (questionModel.questionTypeId == 26) {

                        if (mainModel.csvPrefixKeyMobi != null &&
                            !TextUtils.isEmpty(mainModel.csvPrefixKeyMobi)
                        ) {
                            // The file name is the prefix followed by the question id, e.g. prefix
                            // "abc" and id 42 give "abc42.csv". No CSV is written when the prefix
                            // is null or empty.
                            val fileName =
                                "" + mainModel.csvPrefixKeyMobi + questionModel.questionId + ".csv"

                            writeOptionsCsv(
                                questionModel.questionOptions, questionModel.questionId, fileName
                            )
                            isCsvMobiAvailable = true
                        }
                    }
                    // ================= NORMAL  GROUP QUESTION =================
                    else if (questionModel.questionId == 0 && questionModel.isRepetitive &&
                        !questionModel.isSection &&
                        !questionModel.groupQuestions.isNullOrEmpty()
                    ) {


                        for (group in questionModel.groupQuestions) {
                            for (ques2 in group.questions) {
                                if (ques2.questionTypeId == 26) {
                                    if (mainModel.csvPrefixKeyMobi != null &&
                                        !TextUtils.isEmpty(mainModel.csvPrefixKeyMobi)
                                    ) {
                                        val fileName =
                                            "" + mainModel.csvPrefixKeyMobi + ques2.questionId + ".csv"
                                        writeOptionsCsv(
                                            ques2.questionOptions, ques2.questionId, fileName
                                        )
                                        isCsvMobiAvailable = true
                                    }
                                }
                            }
                        }
                    }

                    // =================SECTION  QUESTION =================
                    else if (questionModel.questionId == 0 && questionModel.isSection &&
                        !questionModel.mobiSectionQuestion.isNullOrEmpty()
                    ) {
                        for (section in questionModel.mobiSectionQuestion) {
                            for (ques2 in section.questions) {
                                if (ques2.isRepetitive) {
                                    for (group in ques2.groupQuestions) {
                                        for (ques3 in group.questions) {
                                            if (ques3.questionTypeId == 26) {
                                                if (mainModel.csvPrefixKeyMobi != null &&
                                                    !TextUtils.isEmpty(mainModel.csvPrefixKeyMobi)
                                                ) {
                                                    val fileName =
                                                        "" + mainModel.csvPrefixKeyMobi + ques3.questionId + ".csv"
                                                    writeOptionsCsv(
                                                        ques3.questionOptions,
                                                        ques3.questionId,
                                                        fileName
                                                    )
                                                    isCsvMobiAvailable = true
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (ques2.questionTypeId == 26) {
                                        if (mainModel.csvPrefixKeyMobi != null &&
                                            !TextUtils.isEmpty(mainModel.csvPrefixKeyMobi)
                                        ) {
                                            val fileName =
                                                "" + mainModel.csvPrefixKeyMobi + ques2.questionId + ".csv"
                                            writeOptionsCsv(
                                                ques2.questionOptions,
                                                ques2.questionId,
                                                fileName
                                            )
                                            isCsvMobiAvailable = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // =================REPLACE STORED QUESTIONS=================
                if (!prevQuestiones.isNullOrEmpty()) {
                    for (questionModel in prevQuestiones) {
                        // Stored questions are deleted only when the same questionId arrives in
                        // the new mobi list. Other stored questions are kept.
                        if (mainModel.mobiQuestions.any { it.questionId == questionModel.questionId }) {
                            val tempQuestionModelId = questionModel.questionId
                            val databases: SQLiteDatabase? = TalvaTecApp.database
                            val cursorSection = databases!!.rawQuery(
                                "Select Id from FormQuestion where QuestionId=$tempQuestionModelId",
                                null
                            )
                            var tempSectionModelId = 0

                            // With no matching FormQuestion row the id stays 0, so the option
                            // delete below targets FormOptionId=0.
                            if (cursorSection != null && cursorSection.moveToFirst()) {
                                tempSectionModelId =
                                    cursorSection.getInt(cursorSection.getColumnIndex("Id"))
                            }

                            var selectQuery =
                                "delete from OptionOfQuestion where FormOptionId=$tempSectionModelId"
                            Log.i("Query", selectQuery)
                            val database: SQLiteDatabase? = TalvaTecApp.database
                            databases.execSQL(selectQuery)

                            // The existence check matches any row with this QuestionId, but the
                            // delete below is narrowed to this seen client and form type.
                            if (AppUtils.recordExists(
                                    "FormQuestion",
                                    "QuestionId",
                                    questionModel.questionId.toString()
                                )
                            ) {

                                selectQuery = "delete from FormQuestion" +
                                        " where PelrelinId=$pelrelinId and " +
                                        "FormTypeId=${AppConstants.FORM_TYPE_ID} and QuestionId=${questionModel.questionId}"
                                database!!.execSQL(selectQuery)
                            }

                        }
                    }
                    // Saving runs after the deletes, so the incoming questions replace the removed
                    // rows instead of duplicating them.
                    FormQuestionLoader.insertCaptureQuestions(
                        mainModel.mobiQuestions,
                        AppConstants.FORM_TYPE_ID,
                        pelrelinId,
                        1,
                         activityId
                    )
                } else {
                    FormQuestionLoader.insertCaptureQuestions(
                        mainModel.mobiQuestions,
                        AppConstants.FORM_TYPE_ID,
                        pelrelinId,
                        1,
                         activityId
                    )
                }
            }

            return isCsvMobiAvailable
        }

        private fun PelreLinFragment.notifyAdapterAt(i: Int) {
            // i indexes listOFPosition, and the value found there is the adapter position that
            // gets refreshed.
            val position = adapterPelreLin.listOFPosition[i]
            adapterPelreLin.notifyItemChanged(position)
        }

        private fun PelreLinFragment.refresh() {
            reloadForm()
        }

        // Scrolls the form so that the question at the given list positions comes into view.
        private fun  PelreLinFragment.scrollToQuestion(
            questionType: AppConstants.GroupKind,
            pos: Int,
            innerListPos: Int,
            innerListPosition1: Int,
            innerListPosition: Int
        ) {
            try {
                // Questions sit below the contact block, so its top plus the y of its last child
                // is the base offset. This assumes one child view per contact item.
                val contactY =
                    if (this::adapterSeenContactInfo.isInitialized && adapterSeenContactInfo != null) {
                        if (adapterSeenContactInfo.itemCount > 0) binding.contactContainer.y + binding.contactContainer.getChildAt(
                            adapterSeenContactInfo.itemCount - 1
                        ).y else binding.contactContainer.y
                    } else binding.contactContainer.y
                if (questionType == AppConstants.GroupKind.NormalQuestion) {
                    // getChildAt(pos) uses the adapter position as a child index. That holds only
                    // while the recycler has every item laid out as a child.
                    val questionY = contactY + binding.questionRecycler.y + binding.questionRecycler.getChildAt(
                        pos
                    ).y
                    binding.scrollView.smoothScrollTo(0, (questionY).roundToInt())
                } else {
                    // Grouped kinds expect a CT0ViewHolder at pos, whose container's first child
                    // holds the nested RecyclerView. A cast failure or missing child ends up in
                    // the catch, and no scroll happens.
                    val holder: PelreLinAdapter.CT0ViewHolder =
                        binding.questionRecycler.findViewHolderForAdapterPosition(pos) as PelreLinAdapter.CT0ViewHolder
                    val container: ViewGroup = holder.binding.container.getChildAt(0) as ViewGroup
                    for (i in 0 until container.childCount) {
                        val view: View = container.getChildAt(i)
                        if (view is RecyclerView) {
                            // A section group nests three levels: section recycler, section item
                            // container, then the inner question recycler. Each level's y is added
                            // to the total.
                            if (questionType == AppConstants.GroupKind.SectionGroup) {
                                val sectionHolder: SectionNormalQuestionRepetativeAdapter.CT0ViewHolder =
                                    view.findViewHolderForAdapterPosition(innerListPos) as SectionNormalQuestionRepetativeAdapter.CT0ViewHolder
                                val child: ViewGroup = sectionHolder.binding.container.getChildAt(
                                    innerListPosition1
                                ) as ViewGroup
                                for (j in 0 until child.childCount) {
                                    val innerView: View = child.getChildAt(j)
                                    if (innerView is RecyclerView) {
                                        val totalY = binding.questionRecycler.y + contactY +
                                                binding.questionRecycler.getChildAt(pos).y +
                                                view.y + view.getChildAt(innerListPos).y +
                                                sectionHolder.binding.container.y +
                                                sectionHolder.binding.container.getChildAt(innerListPosition1).y +
                                                innerView.y + innerView.getChildAt(innerListPosition).y
                                        binding.scrollView.smoothScrollTo(0, (totalY).roundToInt())
                                        break
                                    }
                                }
                                continue
                            }
                            // For a normal group, the group container and its child at
                            // innerListPosition1 sit above the nested recycler, so their offsets
                            // are added too.
                            if (questionType == AppConstants.GroupKind.NormalGroup) {
                                val totalY = contactY + binding.questionRecycler.y +
                                        binding.questionRecycler.getChildAt(pos).y +
                                        holder.binding.container.y +
                                        holder.binding.container.getChildAt(innerListPosition1).y +
                                        view.y + view.getChildAt(innerListPosition).y
                                binding.scrollView.smoothScrollTo(0, (totalY).roundToInt())
                                return
                            }
                            // Any other grouped kind adds only the nested recycler and its child
                            // at innerListPosition.
                            val totalY = contactY + binding.questionRecycler.y +
                                    binding.questionRecycler.getChildAt(pos).y +
                                    view.y + view.getChildAt(innerListPosition).y
                            binding.scrollView.smoothScrollTo(0, (totalY).roundToInt())
                            return
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun notifyChangedPositions(
            changePositionArrayList: java.util.ArrayList<Int>,
            fragment: PelreLinFragment
        ) {
            // Each entry is taken directly as an adapter position of adapterPelreLin.
            for (num in changePositionArrayList) {
                if (num.toString().isNotEmpty()) {
                    fragment.adapterPelreLin.notifyItemChanged(num)
                }
            }
        }
    }

    var pendingSave = false

    var isEditCaptureMode = false
    var isDraftSave = false
    var isDraftRemoved = false
    private var isLocationEnabled: Boolean = false
    private var isReportSkipped: Boolean = false
    private var isSubmitting: Boolean = false
    /**
     * When true, copyCapturedFiles skips signature questions already flagged isSignature.
     */
    internal var clearSignatures: Boolean = false

    // Handles the server reply to an upload: shows errors, stores returned contacts,
    // removes the offline capture and moves on to the next screen.
    private fun handleUploadResult(
        isDraft: Boolean,
        model: MainModel
    ) {

        // The status is compared as exact, case-sensitive text. A status other than "Fail" or
        // "Success" matches neither block, so the method then does nothing.
        if (model.status.toString() == "Fail") {
            activity?.let {
                // The loading manager is a lazily created shared instance. It is created here if
                // missing so the hide call always has an object to act on.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(it)
            }
            // Both the dialog and the refresh indicator are cleared before the error message is
            // shown.
            stopRefreshing()
            if (activity != null)
                AppUtils.showMessageDialog(
                    activity!!, getString(R.string.app_name),
                    model.errorText.toString(), false,
                    dialogType = AppConstants.defaultDialogType, null
                )
        }

        if (model.status.toString() == "Success") {
            try {
                // This empty check guards the !! on the next line. Default contacts are refreshed
                // only when at least one contact came back.
                if (!model.contactList.isNullOrEmpty()) {
                    for (mm in model.contactList!!) {
                        // Plain contacts are stored with kind 0. Groups are stored with the group
                        // kind and also get their member list saved under the same contact master
                        // id.
                        if (!mm.isGroup) {
                            ContactQueries.insertQuestions(
                                mm.contactInfo, 0,
                                mm.contactMasterId
                            )

                        } else {
                            ContactQueries.insertQuestions(
                                mm.contactGroupInfo, AppConstants.groupKindId,
                                mm.contactMasterId
                            )
                            GroupContactDao.saveGroupContacts(
                                mm.groupContactDetails, mm
                                    .contactMasterId
                            )
                        }
                    }
                    AppUtils.updateDefaultContacts()
                }
            } catch (e: IOException) {
                // A failure while storing contacts is only reported. The report and navigation
                // steps below still run.
                AppUtils.showMessageDialog(
                    activity!!, AppUtils.getGroupName()!!,
                    e.message!!, false, dialogType = AppConstants.defaultDialogType, this
                )
            } catch (e: XmlPullParserException) {
                AppUtils.showMessageDialog(
                    activity!!, AppUtils.getGroupName()!!,
                    e.message!!, false, dialogType = AppConstants.defaultDialogType, this
                )
            }

            if (model.reportId.toString().isNotEmpty()) {
                if (AppConstants.isOfflineMode) {
                    // The shared report id is written only for Submit's draft (isEnabledFlag).
                    // Elsewhere in this method it keeps whatever value it held before.
                    AppConstants.reportId = model.reportId
                    // This flag is read later, together with clearSignatures, to decide whether an
                    // online draft submission is still due.
                    isReportSkipped = true
                    // The offline copy of the capture is removed from all three tables, keyed by
                    // captureId. This happens only when the server gave a positive report id and
                    // an existing capture is not being edited.
                    if (AppConstants.reportId > 0 && !isEditCaptureMode) {
                        TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=$captureId")
                        TalvaTecApp.database!!.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureId")
                        TalvaTecApp.database!!.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureId")
                    }
                }
            }

            // isAction is true only when submitDraft was called. The PelreLinActivity branch
            // uses it to keep the screen open while that submission runs.
            val isAction = if (!AppConstants.isOfflineMode && !clearSignatures
                && (isDraftSave || isDraftRemoved)
            ) {
                var isActionCalled = false
                if (!isEditCaptureMode) {
                    // A draft is submitted only for a new capture that already has a report id.
                    if (AppConstants.reportId != 0 && (isDraftSave || isDraftRemoved)) {
                        submitDraft()
                        isActionCalled = true
                    }
                }

                // A report id of 0 means no report exists. A stored offline capture (positive
                // captureId) is then dropped and the screen closed.
                if (AppConstants.reportId == 0) {
                    if (captureId > 0 && !isEditCaptureMode) {
                        TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=$captureId")
                        TalvaTecApp.database!!.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureId")
                        TalvaTecApp.database!!.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureId")
                        AppUtils.finishWithSlideOut(activity!!)
                    }
                }
                // In edit mode the offline rows are always dropped and the screen finished,
                // whatever the report id.
                if (isEditCaptureMode) {
                    TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=$captureId")
                    TalvaTecApp.database!!.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureId")
                    TalvaTecApp.database!!.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureId")
                    AppUtils.finishWithSlideOut(activity!!)
                }
                isActionCalled
            } else {
                // This path runs when signatures are to be cleared and a report id was recorded
                // offline earlier. It submits the draft only if a report id is present and a draft
                // flag is set.
                if (!AppConstants.isOfflineMode && clearSignatures && isReportSkipped) {
                    if (AppConstants.reportId != 0 && (isDraftSave || isDraftRemoved)) {
                        submitDraft()
                        true
                    } else
                        false
                } else
                    false
            }
            // This is assigned in each branch that reads it. It is true when offline without
            // location, and in that case only the loader is hidden.
            val isShowAppointment: Boolean
            when (activity) {
                is CaptureMainActivity -> {
                    // A non-draft save inside CaptureMainActivity just switches to tab 1.
                    if (!isDraft) {
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                        stopRefreshing()
                        // Submit's draft stays on this tab while its repeat rule is asked.
                        if (!isEnabledFlag) (activity as CaptureMainActivity).selectTab(1, true)

                    } else {

                        // If the activity module has been deleted, a preference flag is recorded
                        // and the screen closes instead of showing the draft dialog.
                        if (ModuleDao.getModule(activityId, AppConstants.activityModule).isDeleted) {
                            AppUtils.savePreference(activity, AppConstants.prefIsDeleted, true)
                            AppUtils.finishWithSlideOut(activity!!)
                        } else {
                            isShowAppointment =
                                AppConstants.isOfflineMode && !isLocationEnabled
                            if (!isShowAppointment) {
                                if (isDraft) {
                                    activity?.let {
                                        if (LoadingDialogManager.instance == null) {
                                            LoadingDialogManager.instance = LoadingDialogManager()
                                        }
                                        LoadingDialogManager.instance?.dismissDialog(it)
                                    }
                                    AppUtils.showMessageDialog(
                                        activity!!, "",
                                        resources.getString(R.string.msg_draftsavedseenclient),
                                        true,
                                        dialogType = AppConstants.defaultDialogType,
                                        object : OnQuestionViewsListener {
                                            override fun setupViews(
                                                view: View,
                                                tvOk: AppCompatTextView?,
                                                tvCancel: AppCompatTextView?
                                            ) {
                                                // The activity sheet opens only on OK in a
                                                // single-button dialog (no cancel view), and only if
                                                // the activity still exists locally.
                                                if (view === tvOk && tvCancel == null) {
                                                    activityModel =
                                                        ActivityDao.getActivityById(activityId)
                                                    if (activityModel != null && activity != null) {
                                                        val intent =
                                                            Intent(
                                                                activity,
                                                                ActivitySheetDetail::class.java
                                                            )
                                                        val gson = Gson()
                                                        // The activity is passed as Gson JSON under the
                                                        // activity extra key. The result returns with
                                                        // request code 2.
                                                        val myJson = gson.toJson(activityModel)
                                                        intent.putExtra(
                                                            AppConstants.extraActivityJson,
                                                            myJson
                                                        )
                                                        startActivityForResult(
                                                            intent, 2
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    )
                                } else {
                                    activity?.let {
                                        if (LoadingDialogManager.instance == null) {
                                            LoadingDialogManager.instance = LoadingDialogManager()
                                        }
                                        LoadingDialogManager.instance?.dismissDialog(it)
                                    }
                                    stopRefreshing()
                                    (activity as CaptureMainActivity).setFeedbackArg(AppConstants.defaultFeedbackArg)
                                    (activity as CaptureMainActivity).selectTab(1, false)
                                }
                            } else {
                                activity?.let {
                                    if (LoadingDialogManager.instance == null) {
                                        LoadingDialogManager.instance = LoadingDialogManager()
                                    }
                                    LoadingDialogManager.instance?.dismissDialog(it)
                                }
                                // Returning here also skips the edit-mode finish at the end of the
                                // method.
                                return
                            }
                        }

                    }
                }

                is PelreLinActivity -> {
                    // Past Submit's draft, the stored offline capture is removed unless an
                    // existing capture is being edited. The screen then closes unless a draft
                    // submission was started above.
                    if (!AppConstants.isOfflineMode) {
                        if (captureId > 0 && !isEditCaptureMode) {
                            TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=$captureId")
                            TalvaTecApp.database!!.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureId")
                            TalvaTecApp.database!!.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureId")
                        }
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                        stopRefreshing()
                        if (!isAction && !isEnabledFlag)
                            AppUtils.finishWithSlideOut(activity!!)
                    } else {
                        // For Submit's draft only the loader is hidden: this screen stays open.
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                    }
                }

                else -> {
                    // This branch covers hosts other than the two capture screens. The same
                    // offline-without-location rule applies.
                    isShowAppointment =
                        AppConstants.isOfflineMode && !isLocationEnabled
                    if (!isShowAppointment) {
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                        stopRefreshing()
                        if (isDraft) {

                            AppUtils.showMessageDialog(
                                activity!!, "",
                                resources.getString(R.string.msg_draftsavedseenclient),
                                true,
                                dialogType = AppConstants.defaultDialogType,
                                object : OnQuestionViewsListener {
                                    override fun setupViews(
                                        view: View,
                                        tvOk: AppCompatTextView?,
                                        tvCancel: AppCompatTextView?
                                    ) {
                                        // As above, only OK on a single-button dialog proceeds.
                                        // Here there is no check that the host activity is still
                                        // attached.
                                        if (view === tvOk && tvCancel == null) {
                                            activityModel = ActivityDao.getActivityById(activityId)
                                            if (activityModel != null) {
                                                val intent = Intent(
                                                    activity,
                                                    ActivitySheetDetail::class.java
                                                )
                                                val gson = Gson()
                                                val myJson = gson.toJson(activityModel)
                                                intent.putExtra(AppConstants.extraActivityJson, myJson)
                                                startActivityForResult(
                                                    intent, 2
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                        } else {
                            // A non-draft save reopens the capture screen in seen mode with the
                            // default feedback argument, then closes the current screen.
                            val intent1 = Intent(activity, CaptureMainActivity::class.java)
                            intent1.putExtra(AppConstants.extraFromCapture, true)
                            intent1.putExtra(
                                AppConstants.extraCaptureKey, AppConstants.defaultFeedbackArg
                            )
                            intent1.putExtra(AppConstants.extraSeenKey, AppConstants.seenValue)
                            AppUtils.startActivityWithIntent(intent1, activity!!)
                            AppUtils.finishWithSlideOut(activity!!)

                        }
                    } else {
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                        // Returning here also skips the edit-mode finish below.
                        return
                    }
                }
            }
            // Edit mode always ends by finishing the host, even if an earlier step has already
            // called finish.
            if (isEditCaptureMode) {
                AppUtils.finishWithSlideOut(activity!!)
            }
        }
    }
    var needsRefresh = false
    var groupFieldsChanged = false


    /**
     * Returns false when a date check fails, showing one error dialog. Each later check runs only
     * while valid is still true, so at most one dialog appears. Null or empty expiry and gray-out
     * dates skip their checks.
     */
    private fun validateMobiDates(
        releaseDate: String,
        mobiExpiryDate: String?,
        grayOutDate: String?,
        alternateDate: Boolean
    ): Boolean {
        val sdf = SimpleDateFormat()
        var valid = true
        try {
            // The release, expiry and gray-out dates are parsed with this same pattern, so all
            // three must be in the format chosen by alternateDate.
            val sdataFormat = if (!alternateDate) {
                SimpleDateFormat(AppConstants.datePatternDefault)
            } else
                SimpleDateFormat(AppConstants.datePatternAlt)


            val currentDate1 = Calendar.getInstance().time

            val sdf1 = SimpleDateFormat(AppConstants.datePatternUs, Locale.US)
            val currentDate = sdf1.format(currentDate1)
            val rdate = sdataFormat.parse(releaseDate)

            if (currentDate.toString().compareTo(groupName.toString()) < 0) {
                AppUtils.showMessageDialog(
                    activity!!,
                    activity!!.resources.getString(R.string.app_name),
                    "Current Date should not be lasser than Release Date",
                    false,
                    AppConstants.errorDialogType,
                    null
                )

                valid = false
            }

            if (!TextUtils.isEmpty(mobiExpiryDate) && valid && sdataFormat.parse(mobiExpiryDate)
                    .compareTo(rdate) < 0
            ) {
                AppUtils.showMessageDialog(
                    activity!!,
                    activity!!.resources.getString(R.string.app_name),
                    "Mobi expiry Date should not be lasser than Release Date",
                    false,
                    AppConstants.errorDialogType,
                    null
                )

                valid = false
            }
            if (!TextUtils.isEmpty(grayOutDate) && valid && sdataFormat.parse(grayOutDate)
                    .compareTo(rdate) < 0
            ) {
                AppUtils.showMessageDialog(
                    activity!!,
                    activity!!.resources.getString(R.string.app_name),
                    "Gray out should not be lasser than Release Date",
                    false,
                    AppConstants.errorDialogType,
                    null
                )

                return false
            }


        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return valid
    }

    /**
     * Shifts the date by month months, which may be negative, and writes it back in the same
     * pattern. Calendar clamps the day, so 31 Jan plus 1 gives 28 or 29 Feb. An unparseable value
     * leaves the view unchanged.
     */
    private fun setDefaultEndDate(view: AppCompatTextView, dateValue: String, month: Int) {
        try {
            // Parsing uses Locale.ENGLISH while formatting uses the default locale, so month names
            // can change language on the round trip if the pattern contains them.
            val sdf = SimpleDateFormat(AppConstants.datePatternShort, Locale.ENGLISH)
            val date = sdf.parse(dateValue)
            val c = Calendar.getInstance()
            c.clear()
            c.time = date
            c.add(Calendar.MONTH, month)
            view.text = SimpleDateFormat(AppConstants.datePatternShort).format(c.time)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    fun onQuestionAnswerUpdated(model: QuestionModel) {
        val gson = Gson()
        // The snapshot must be taken before any flag below is changed, because positionHasChanged
        // diffs it against the mutated list to find the rows to refresh.
        val listGson = gson.toJson(questionList)
        // Marks only the first option that both queues a question and equals the answer. The
        // labelled return exits the forEach, and other options keep their isChecked value.
        run main@{
            model.questionOptions.forEach {
                if (it.queueQuestionId > 0 && model.answer == it.optionValue) {
                    it.isChecked = true
                    return@main
                }
            }
        }
        // For each checked option, its queued non-repetitive question is shown when the answer
        // selects that option. Otherwise it is hidden, its answer is cleared and its condition is
        // reset. The break ends the scan of questionList after the first shown match.
        model.questionOptions.forEach { questionOption ->
            if (questionOption.queueQuestionId > 0) {
                for (questionModelNew in questionList) {
                    if (!questionModelNew.isRepetitive && questionModelNew.questionId == questionOption.queueQuestionId
                        && questionOption.isChecked
                    ) {
                        if (model.answer == questionOption.optionValue) {
                            questionModelNew.isDefaultDisplay = true
                            break
                        } else {
                            questionModelNew.isDefaultDisplay = false
                            questionModelNew.answer = ""
                            questionModelNew.isConditionTrue = false
                        }
                    }

                }
            }
        }

        // Same rule for questions inside repetitive groups, limited to the group whose groupBoxId
        // equals the answered question's boxId. The break leaves only the innermost loop.
        model.questionOptions.forEach { questionOption ->
            if (questionOption.queueQuestionId > 0) {
                questionList.forEach { questionModelNew ->
                    if (questionModelNew.isRepetitive && !questionModelNew.groupQuestions.isNullOrEmpty()) {
                        questionModelNew.groupQuestions.forEach { groupQuestionModel ->
                            for (pushGroupQuestions in groupQuestionModel.questions) {
                                if (pushGroupQuestions.questionId == questionOption.queueQuestionId
                                    && questionOption.isChecked && groupQuestionModel.groupBoxId == model.boxId
                                ) {
                                    if (model.answer == questionOption.optionValue) {
                                        pushGroupQuestions.isDefaultDisplay = true

                                        break
                                    } else {
                                        pushGroupQuestions.isDefaultDisplay = false
                                        questionModelNew.answer = ""
                                        pushGroupQuestions.isConditionTrue = false

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Conditions are re-applied only after the option-driven visibility above is settled,
        // since they read the updated answers and flags.
        questionList.forEach { questionPartnerModel ->
            if (!questionPartnerModel.isRepetitive) {
                applyConditions(questionPartnerModel, questionList)
            }
        }

        // temGroupQue is never cleared between questions, so each removeAll receives every group
        // collected so far, including those from earlier questions.
        val temGroupQue = ArrayList<GroupQuestionModel>()
        val deleteSection = ArrayList<MobiSectionQuestion>()
        questionList.forEach { questionModelNew ->
            if (!questionModelNew.groupQuestions.isNullOrEmpty() && questionModelNew.isRepetitive) {
                questionModelNew.groupQuestions.forEach { group ->
                    collectGroupsToRemove(group, temGroupQue)
                }
                // Groups are removed only after the forEach over groupQuestions ends. Removing
                // inside the loop would throw ConcurrentModificationException.
                if (temGroupQue.isNotEmpty()) {
                    questionModelNew.groupQuestions.removeAll(temGroupQue)
                }
            } else if (!questionModelNew.mobiSectionQuestion.isNullOrEmpty()) {
                questionModelNew.mobiSectionQuestion.forEach { section ->
                    if (!section.Condition.isNullOrEmpty()) {
                        // Every "&&" clause must hold. The first clause that fails hides the
                        // section and stops the loop. Quotes are stripped first, so "a == 'x'" is
                        // evaluated as "a == x".
                        if (!TextUtils.isEmpty(section.Condition[0].AND)) {
                            val str = section.Condition[0].AND.replace("'", "")
                                .replace("\"", "").trim().split("&&")
                            for (ex in str) {
                                val regex = getConditionOperator(ex).toString()
                                // Split the expression around the operator pattern
                                val p: Pattern = Pattern.compile(regex)
                                val m: Matcher = p.matcher(ex)
                                val b: Boolean = m.find()
                                val list: List<String>
                                // This split keeps trailing empty pieces, which String.split would
                                // drop, so the list always holds one more piece than there are
                                // operator matches. With no match it holds the whole expression.
                                list = if (!b) {
                                    listOf(ex)
                                } else {
                                    val ret = ArrayList<String>(10)
                                    var p = 0
                                    do {
                                        ret.add(ex.subSequence(p, m.start()).toString())
                                        p = m.end()
                                    } while (m.find())
                                    ret.add(ex.subSequence(p, ex.length).toString())
                                    ret
                                }
                                if (matchesCondition(regex, list, questionList)) {
                                    section.isDefaultRepetitiveBoxDisplay = true
                                    section.isConditionTrue = true
                                } else {
                                    section.isDefaultRepetitiveBoxDisplay = false
                                    section.isConditionTrue = false
                                    break
                                }
                            }
                        }
                        // OR is evaluated after AND and overwrites its result whenever OR is
                        // non-empty. The first true clause shows the section and stops the loop.
                        if (!TextUtils.isEmpty(section.Condition[0].OR)) {
                            val str = section.Condition[0].OR.replace("'", "")
                                .replace("\"", "").trim().split("||")

                            for (ex in str) {
                                val regex = getConditionOperator(ex).toString()
                                // Split the expression around the operator pattern
                                val p: Pattern = Pattern.compile(regex)
                                val m: Matcher = p.matcher(ex)
                                val b: Boolean = m.find()
                                val list: List<String>
                                list = if (!b) {
                                    listOf(ex)
                                } else {
                                    val ret = ArrayList<String>(10)
                                    var p = 0
                                    do {
                                        ret.add(ex.subSequence(p, m.start()).toString())
                                        p = m.end()
                                    } while (m.find())
                                    ret.add(ex.subSequence(p, ex.length).toString())
                                    ret
                                }
                                if (matchesCondition(regex, list, questionList)) {
                                    section.isDefaultRepetitiveBoxDisplay = true
                                    section.isConditionTrue = true
                                    break
                                } else {
                                    section.isDefaultRepetitiveBoxDisplay = false
                                    section.isConditionTrue = false
                                }
                            }
                        }
                    }

                    if (section.isDefaultRepetitiveBoxDisplay) {
                        section.questions.forEach { that ->
                            applyConditions(that, section.questions)
                        }
                    } else {
                        // A hidden section with groupBoxId 1 is kept with its answers cleared. Any
                        // other hidden section is queued for removal.
                        if (section.GroupBoxId == 1) {
                            section.isDefaultRepetitiveBoxDisplay = false
                            section.isConditionTrue = false
                            section.questions.forEach {
                                it.answer = ""
                            }
                        } else deleteSection.add(section)
                    }
                    section.questions.forEach { quest ->
                        if (!quest.groupQuestions.isNullOrEmpty() && quest.isRepetitive) {
                            quest.groupQuestions.forEach { groups ->
                                if (groups.IsRepetitive) {
                                    groups.questions.forEach { groupQuestionModel ->

                                        collectGroupsToRemove(groups, temGroupQue)
                                    }
                                }
                            }
                        } else {
                            applyConditions(quest, section.questions)
                        }
                    }
                }
                // Sections are removed after the forEach for the same reason. deleteSection also
                // keeps entries from earlier questions.
                if (deleteSection.isNotEmpty()) {
                    questionModelNew.mobiSectionQuestion.removeAll(deleteSection)
                }
            }
        }

        val positionsList = positionHasChanged(listGson)

        if (positionsList.isNotEmpty()) {
            // Posting to the main looper lets the adapter be notified on the UI thread, after this
            // call has returned, whatever thread ran it.
            Handler(Looper.getMainLooper()).post { notifyChangedPositions(positionsList, this) }
        }
    }


    // Compares the snapshot with the current list and returns the positions whose visibility changed
    private fun positionHasChanged(gson: String): ArrayList<Int> {
        var pos = 0
        val positionsList = ArrayList<Int>()

        // pos is the index in the snapshot. Top-level entries are never added or removed in
        // between, so it is also the adapter position of the current row.
        for (questionPartnerModelPrev in Gson().fromJson<List<QuestionModel>>(
            gson,
            object :
                TypeToken<List<QuestionModel>>() {}.type
        )) {
            // Each snapshot entry is matched by id against every current entry, not only the one
            // at the same index. One position can therefore be added several times.
            questionList.forEach { questionPartnerModel ->
                if (questionPartnerModelPrev.isRepetitive || questionPartnerModelPrev.isSection) {

                    if (!questionPartnerModel.mobiSectionQuestion.isNullOrEmpty()) {
                        // Runs only when the current entry has sections. Every snapshot section is
                        // compared with every current section, and questions are matched by id.
                        for (i in questionPartnerModelPrev.mobiSectionQuestion.indices)
                            for (j in questionPartnerModel.mobiSectionQuestion.indices) {
                                for (questionsPrev in questionPartnerModelPrev.mobiSectionQuestion[i].questions) {
                                    for (questions in questionPartnerModel.mobiSectionQuestion[j].questions) {
                                        // When the current question holds groups, groups are
                                        // matched on both groupId and groupBoxId. A change in
                                        // either the box flag or a member question's
                                        // isDefaultDisplay adds the position.
                                        if (!questions.groupQuestions.isNullOrEmpty()) {
                                            questionsPrev.groupQuestions.forEach { grpOld ->
                                                questions.groupQuestions.forEach { grp ->
                                                    if (grp.groupId == grpOld.groupId && grp.groupBoxId == grpOld.groupBoxId
                                                        && grp.isDefaultRepetitiveBoxDisplay != grpOld.isDefaultRepetitiveBoxDisplay
                                                    ) {
                                                        positionsList.add(pos)
                                                    }
                                                    grpOld.questions.forEach { questionOld ->
                                                        grp.questions.forEach { question ->
                                                            if (grp.groupId == grpOld.groupId && grp.groupBoxId == grpOld.groupBoxId && question.questionId == questionOld.questionId
                                                                && question.isDefaultDisplay != questionOld.isDefaultDisplay
                                                            ) {
                                                                positionsList.add(pos)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        } else {
                                            if (questions.questionId == questionsPrev.questionId &&
                                                questions.isDefaultDisplay != questionsPrev.isDefaultDisplay
                                            ) {
                                                positionsList.add(pos)
                                            }
                                        }
                                    }
                                }
                            }


                    } else if (!questionPartnerModel.groupQuestions.isNullOrEmpty()) {
                        questionPartnerModelPrev.groupQuestions.forEach { grpOld ->
                            questionPartnerModel.groupQuestions.forEach { grp ->
                                if (grp.groupId == grpOld.groupId && grp.groupBoxId == grpOld.groupBoxId
                                    && grp.isDefaultRepetitiveBoxDisplay != grpOld.isDefaultRepetitiveBoxDisplay
                                ) {
                                    positionsList.add(pos)
                                }
                                grpOld.questions.forEach { questionOld ->
                                    grp.questions.forEach { question ->
                                        if (grp.groupId == grpOld.groupId && grp.groupBoxId == grpOld.groupBoxId && question.questionId == questionOld.questionId
                                            && question.isDefaultDisplay != questionOld.isDefaultDisplay
                                        ) {
                                            positionsList.add(pos)
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    if (questionPartnerModel.questionId == questionPartnerModelPrev.questionId
                        && questionPartnerModel.isDefaultDisplay != questionPartnerModelPrev.isDefaultDisplay
                    ) {
                        positionsList.add(pos)
                    }
                }
            }
            pos++
        }
        return positionsList
    }
    private var keepCopyReference: Boolean = false
    private var fromUploadingData: Boolean = false
    private lateinit var copiedCaptureList: ArrayList<QuestionModel>
    private var noteText: String = ""
    var selectedTimeText: String = ""
    var endDateText: String = ""
    val recurrenceRules: String get() = mRRuleString

    /**
     * Uploads at most one pending attachment per call and then returns without sending the form.
     * The form request is built only when no entry in AppUtils.mediaByGroup has an item whose
     * isUploaded is false and the network is available.
     */
    fun submitForm(fromViewModel: Boolean) {
        // The shared loading dialog is created on first use. Outside upload mode it is always
        // shown; in upload mode it is shown only when isCancelled is set.
        if (!AppConstants.isUploadMode) {
            activity?.let {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.showDialog(it, "")
            }
        } else if (AppConstants.isUploadMode && isCancelled) {
            activity?.let {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.showDialog(it, "")
            }
        }
        // Attachments that are not uploaded yet are sent one at a time before the form itself.
        var groupKey = ""
        var groupIsFound = false
        var attachmentGroupIndex = 0
        if (AppUtils.mediaByGroup.isNotEmpty()) {
            val size = AppUtils.mediaByGroup.size
            for (index in 0 until size) {
                // Re-checks the live size against the size read before the loop, so a map that has
                // shrunk cannot index past its end.
                if (index < AppUtils.mediaByGroup.size) {
                    val group = AppUtils.mediaByGroup.values.toTypedArray()[index]
                    for (item in group.indices) {
                        if (!group[item].isUploaded) {
                            groupIsFound = true
                            attachmentGroupIndex = item
                            break
                        }
                    }
                    if (groupIsFound) {
                        // Keys and values of the same unmodified map iterate in the same order, so
                        // the same index gives the key that belongs to the group found above.
                        groupKey = AppUtils.mediaByGroup.keys.toTypedArray()[index]
                        break
                    }
                }
            }
        }
        if (AppUtils.mediaByGroup.isNotEmpty() && groupIsFound && groupKey.isNotEmpty()) {
            // The text before the first "-" picks the upload kind. "0-12" goes to the single
            // upload, "4-12" to the repetitive one.
            if (groupKey.split("-")[0] == "0") {
                setSingleImageForUploading(groupKey, attachmentGroupIndex, fromViewModel)
            } else {
                setSingleImageForRepetitiveUploading(groupKey, attachmentGroupIndex, fromViewModel)
            }
        } else if (AppUtils.isNetworkAvailable(activity)) {
            if (isReadOnly) {
                // The read-only path sends a SetMobiFormRequestModel with user id -1 and
                // saveDraftEntry false, so it is never stored as a draft.
                val pelreLinRequest = SetMobiFormRequestModel().apply {
                    lgAppUserId = -1
                    strUserName = AppUtils.getUserName()
                    strPassword = AppUtils.getStoredPassword()
                    saveDraftEntry = false
                    strMobCaptureDate = ""
                    lgPelreLinAnsMasterId = answerMasterId.toString()
                    lgPelreLinAnswerChildId = answerChildId.toString()
                    strLatitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LATITUDE, "0.0") as String
                    strLongitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LONGITUDE, "0.0") as String
                    lgEstablishmentId = establishmentId
                    formData = buildAnswerJson().toString()
                    repeatedFormData = collectAnswers().toString()
                    attachmentFormData = buildUploadedUrlsJson().toString()
                }
                // Flattens the question tree into one array. Models with sections contribute only
                // through their sections. Models with groups contribute only through their group
                // questions. Other models contribute themselves. In this branch isReadOnly is
                // always true, so every level skips entries that are not displayed by default.
                val jsonArray = JSONArray()
                for (model in questionList) {
                    if (model.mobiSectionQuestion.isNotEmpty()) {
                        for (mobiSection in model.mobiSectionQuestion) {
                            if (isReadOnly && !mobiSection.isDefaultRepetitiveBoxDisplay) {
                                continue
                            }
                            for (question in mobiSection.questions) {
                                // A questionTypeId of 0 marks a container of repetitive groups.
                                // Only the questions inside it are added, never the container
                                // itself.
                                if (question.questionTypeId == 0) {
                                    if (question.groupQuestions.isNotEmpty()) {
                                        for (repetitiveGroupQuestion in question.groupQuestions) {
                                            if (isReadOnly && !repetitiveGroupQuestion.isDefaultRepetitiveBoxDisplay) {
                                                continue
                                            }
                                            if (repetitiveGroupQuestion.questions.isNotEmpty()) {
                                                for (repetitiveQuestion in repetitiveGroupQuestion.questions) {
                                                    if (isReadOnly && !repetitiveQuestion.isDefaultDisplay) {
                                                        continue
                                                    }
                                                    addContactToJson(repetitiveQuestion, jsonArray)
                                                }
                                            }
                                        }
                                    }
                                    continue
                                }
                                if (isReadOnly && !question.isDefaultDisplay) {
                                    continue
                                }
                                addContactToJson(question, jsonArray)
                            }
                        }
                        continue
                    }
                    if (model.groupQuestions.isNotEmpty()) {
                        for (groupQuestion in model.groupQuestions) {
                            if (isReadOnly && !groupQuestion.isDefaultRepetitiveBoxDisplay) {
                                continue
                            }
                            if (groupQuestion.questions.isNotEmpty()) {
                                for (question in groupQuestion.questions) {
                                    if (isReadOnly && !question.isDefaultDisplay) {
                                        continue
                                    }
                                    addContactToJson(question, jsonArray)
                                }
                            }
                        }
                        continue
                    }
                    if (isReadOnly && !model.isDefaultDisplay) {
                        continue
                    }
                    addContactToJson(model, jsonArray)
                }
                pelreLinRequest.dynamicDRFromData = jsonArray.toString()
                pelreLinRequest.platform = AppConstants.PLATFORM
                val pelreLinViewModel = viewModel
                val mutableLiveData = MutableLiveData<MainModel>()
                val api: WebServiceAPI? = ApiClient.instance?.api
                // If ApiClient.instance or its api is null, nothing is enqueued. The LiveData is
                // still stored and observed, but it never receives a value.
                api?.setMobiForm(pelreLinRequest)?.enqueue(SubmitCallback(mutableLiveData))
                pelreLinViewModel.mobiFormResponse = mutableLiveData
                // A new LiveData is created for each submit and observed with this fragment as
                // lifecycle owner, so the handler runs only while the fragment is active.
                mutableLiveData.observe(
                    this,
                    Observer {
                        handleContactSaveResponse(this, it)
                    },
                )
            } else if (isEditCaptureMode) {
                if (!AppConstants.isUploadMode) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance!!.showDialog(activity!!, "")
                }
                val pelreLinRequest = SetFormRequestModel()
                with(pelreLinRequest) {
                    lgAppUserId = AppUtils.getUserId()
                    strUserName = AppUtils.getUserName()
                    strPassword = AppUtils.getStoredPassword()
                    // Sent as the strings "True"/"False". It is a draft only when the capture is
                    // neither finalized nor already saved.
                    saveDraftEntry = if (!isFinalized && !isCaptureSaved) {
                        "True"
                    } else {
                        "False"
                    }
                    lgActivityId = activityId
                    strMobCaptureDate = ""
                    lgPelreLinId = pelreLinId
                    lgAppUserId = AppUtils.getUserId()
                    strLatitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LATITUDE, "0.0") as String
                    strLongitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LONGITUDE, "0.0") as String
                    lgEstablishmentId = establishmentId
                    lgContactMasterId = contactMasterId
                    // Boolean.toString gives lowercase "true"/"false" here, unlike the capitalised
                    // saveDraftEntry values.
                    blIsContactGroup = hasChanged.toString()
                    isSubmitAndNotify = isFinalized
                    removedContactId = noteText
                    strRRules = recurrenceRules
                    // Date and time are joined by one space. A null part is written as the text
                    // "null" by the string template.
                    strStartDate = "$endDateText $selectedTimeText"
                    strEndDate = "$endDate $selectedTimeText"
                    reportId = AppConstants.currentReportId.toString()
                    formData = buildAnswerJson().toString()
                    repeatedFormData = collectAnswers().toString()
                    attachmentFormData = buildUploadedUrlsJson().toString()
                    platform = AppConstants.PLATFORM
                }
                val pelreLinViewModel = viewModel
                val mutableLiveData = MutableLiveData<MainModel>()
                val api: WebServiceAPI? = ApiClient.instance?.api
                api?.submitEditCapture(pelreLinRequest)?.enqueue(EditCaptureCallback(mutableLiveData))
                pelreLinViewModel.editCaptureResponse = mutableLiveData
                mutableLiveData.observe(
                    this,
                    Observer {
                        handleSaveResponse(this, it)
                    },
                )
            } else {
                if (!AppConstants.isUploadMode) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance!!.showDialog(activity!!, "")
                }
                val pelreLinRequest = SetFormRequestModel()
                with(pelreLinRequest) {
                    lgAppUserId = AppUtils.getUserId()
                    strUserName = AppUtils.getUserName()
                    strPassword = AppUtils.getStoredPassword()
                    saveDraftEntry = if (!isFinalized && !isCaptureSaved) {
                        "True"
                    } else {
                        "False"
                    }
                    lgActivityId = activityId
                    strMobCaptureDate = ""
                    lgPelreLinId = pelreLinId
                    lgAppUserId = AppUtils.getUserId()
                    strLatitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LATITUDE, "0.0") as String
                    strLongitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LONGITUDE, "0.0") as String
                    lgEstablishmentId = establishmentId
                    lgContactMasterId = contactMasterId
                    blIsContactGroup = hasChanged.toString()
                    isSubmitAndNotify = isFinalized
                    removedContactId = noteText
                    strRRules = recurrenceRules
                    strStartDate = "$endDateText $selectedTimeText"
                    strEndDate = "$endDate $selectedTimeText"
                    // Finalized or saved captures always send reportId "0". Drafts with
                    // groupEnabled send the current report id. Otherwise a copy reference sends
                    // "0", except in upload mode with keepCopyReference, which sends the current
                    // report id.
                    if (!isFinalized && !isCaptureSaved) {
                        if (groupEnabled) {
                            reportId = AppConstants.currentReportId.toString()
                        } else {
                            if (!AppConstants.isUploadMode && hasCopyReference) {
                                reportId = "0"
                            } else if (AppConstants.isUploadMode && hasCopyReference && !keepCopyReference) {
                                reportId = "0"
                            } else {
                                reportId = AppConstants.currentReportId.toString()
                            }
                        }
                    } else {
                        reportId = "0"
                    }
                    // Unless keepCopyReference is set, mobileCaptureId is overwritten with the
                    // current report id and keeps that value on the fragment after this call. With
                    // currentReportId 42, copyReferenceId becomes "42".
                    if (hasCopyReference) {
                        if (!keepCopyReference) {
                            mobileCaptureId = AppConstants.currentReportId
                        }
                        copyReferenceId = mobileCaptureId.toString()
                    } else {
                        copyReferenceId = "0"
                    }
                    formData = buildAnswerJson().toString()
                    repeatedFormData = collectAnswers().toString()
                    attachmentFormData = buildUploadedUrlsJson().toString()
                    platform = AppConstants.PLATFORM
                }
                // This path goes through the view model, and fromViewModel is passed on to the
                // response handler unchanged.
                viewModel.setPelreLin(pelreLinRequest).observe(
                    this,
                    Observer<MainModel> { responseBean ->
                        handleUploadResult(fromViewModel, responseBean)
                    },
                )
            }
        }
    }

    /**
     * Returns null when the text does not match AppConstants.DATE_FORMAT. Locale.US keeps parsing
     * independent of the device language. A new formatter is made on each call because
     * SimpleDateFormat is not thread-safe.
     */
    fun parseDateString(date: String): Date? {
        val format = SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.US)
        var formattedDate: Date? = null
        try {
            formattedDate = format.parse(date)
            println(formattedDate)
        } catch (exceptionObj: ParseException) {
            exceptionObj.printStackTrace()
        }
        return formattedDate
    }

    /**
     * Builds the question list adapter. Any exception is printed and swallowed, leaving the list
     * in whatever state setup had reached.
     */
    fun resetFormState() {
        try {
            binding.rvQuestions.visibility = View.VISIBLE
            // With no questions, the dialog is dismissed and the list hidden, and no form data is
            // requested.
            if (questionList.isEmpty()) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.dismissDialog(activity!!)
                binding.rvQuestions.visibility = View.GONE
                return
            }
            if (questionList.size > 1) {
                // Sorts questionList in place, so later reads of questionList see the sorted
                // order.
                Collections.sort(questionList, PositionComparator())
            }
            if (isReadOnly) {
                for (model in questionList) {
                    // Copies the group id and name from the first group question. An empty
                    // groupQuestions here throws, and the outer catch then skips the rest of
                    // setup.
                    if (model.questionId == 0 && model.isRepetitive && !model.isSection) {
                        model.isRepetitiveGroupId = model.groupQuestions[0].groupId
                        model.IsRepetitiveGroupName = model.groupQuestions[0].groupName
                    }
                }
            }
            // The Gson round trip builds copiedCaptureList as new objects, so later changes to the
            // adapter's models do not reach this copy.
            val gson = Gson()
            val json = gson.toJson(questionList)
            val type = object : TypeToken<ArrayList<QuestionModel?>?>() {}.type
            copiedCaptureList = Gson().fromJson<ArrayList<QuestionModel>>(json, type)
            // The list is new, but its elements are the same QuestionModel objects as in
            // questionList, so edits made through the adapter are visible in questionList.
            val baseProjectList: ArrayList<QuestionModel> = ArrayList()
            for (model in questionList.indices) {
                baseProjectList.add(questionList[model])
            }
            adapterPelreLin = PelreLinAdapter(activity as FragmentActivity, baseProjectList, isReadOnly)
            adapterPelreLin.setEnabled(true)
            binding.rvQuestions.adapter = adapterPelreLin
            if (isReadOnly) {
                fillAnswerMaps()
                refreshAdapterItems()
            }
            binding.rvQuestions.itemAnimator = null
            // An IndexOutOfBoundsException thrown during layout is printed and dropped instead of
            // ending the app.
            binding.rvQuestions.layoutManager = object : LinearLayoutManager(activity) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
            }
            // Form data is requested only when online and only after the adapter is attached.
            if (AppUtils.isNetworkAvailable(activity)) {
                startAutoSave(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Copies the selected contact from model1 into mQuestionModel only for a contact question that
     * has isUsingasDR set and isAssign equal to 1. Otherwise mQuestionModel is left unchanged.
     */
    fun copySelectedContact(mQuestionModel: QuestionModel,
                                     model1: QuestionModel) {
        if (mQuestionModel.questionTypeId === AppConstants.TYPE_CONTACT) {
            if (mQuestionModel.isUsingasDR && mQuestionModel.isAssign === 1) {
                mQuestionModel.selectedContactModel = model1.selectedContactModel
            }
        }
    }


    /**
     * Builds one JSON object keyed by questionId as a string, taking each top-level question's
     * sectionQuestions if non-empty, else its mobiSectionQuestion, else the question itself.
     * JSONObject.put replaces an existing key, so a questionId that appears twice keeps the value
     * written last.
     */
    fun buildAnswerJson(): JSONObject {
        val finalJSON = JSONObject()
        for (mQuestionModel in mListQuestions)
        {
            if (!mQuestionModel.sectionQuestions.isNullOrEmpty() && mQuestionModel.sectionQuestions.size > 0) {
                for (mSectionQuestionModel in mQuestionModel.sectionQuestions) {
                    for (model1 in mSectionQuestionModel.lstQuestions) {
                        // In read-only mode a nested question that is not shown by default is left
                        // out, so its key is absent from the JSON rather than empty.
                        if (isReadOnly) {
                            if (!model1.isDefaultDisplay) {
                                continue
                            }
                        }

                        // Multi-value answers are split on commas and trimmed, e.g. "a, null, b"
                        // becomes ["a","b"]. A null or empty answer gives an empty array.
                        if (model1.questionTypeId === AppConstants.TYPE_MULTI_SELECT || model1.questionTypeId === AppConstants.TYPE_CHECKBOX || model1.questionTypeId === AppConstants.TYPE_MULTI_DROPDOWN || model1.questionTypeId === AppConstants.TYPE_MULTI_CHOICE) {
                            val newList: MutableList<String> = ArrayList()
                            if (!model1.answer.isNullOrEmpty()) {
                                val answersList = model1.answer.split(",").map { it.trim() }
                                newList.addAll(answersList)
                            }
                            // remove() drops only the first "null" entry, so "null,null" still
                            // sends ["null"].
                            if (newList.contains("null"))
                                newList.remove("null")
                            finalJSON.put(model1.questionId.toString(), JSONArray(newList))
                        } else if (model1.questionTypeId === AppConstants.TYPE_MEDIA) {

                            // Disabled media sends the stored answer reduced to file names, e.g.
                            // "x/y/a.jpg, z/b.png" becomes "a.jpg,b.png," with a comma after every
                            // entry, the last one included.
                            if (model1.isDisable) {
                                // Keep only the last "/" segment of each entry
                                val AnssplitList =
                                    model1.answer.split(",")
                                if (AnssplitList.isNotEmpty()) {
                                    val sb = StringBuilder()
                                    for (value in AnssplitList) {
                                        val arrStrings: MutableList<String> = value.split(
                                            "/"
                                        ).map { it.trim() }.toMutableList()
                                        sb.append(arrStrings[arrStrings.size - 1])
                                        sb.append(",")
                                    }
                                    if (AnssplitList.isEmpty()) {
                                        finalJSON.put(model1.questionId.toString(), "")
                                    } else {
                                        finalJSON.put(model1.questionId.toString(), sb.toString())
                                    }
                                }
                            } else {
                                // Media is keyed by "group-box-question"; the answer is its count
                                if (AppUtils.mediaByGroup[model1.isRepetitiveGroupId.toString() + "-" + model1.boxId + "-" + model1.questionId].isNullOrEmpty()) {
                                    finalJSON.put(model1.questionId.toString(), "")
                                } else {
                                    finalJSON.put(
                                        model1.questionId.toString(),
                                        AppUtils.mediaByGroup[model1.isRepetitiveGroupId.toString() + "-" + model1.boxId + "-" + model1.questionId]!!.size
                                    )
                                }
                            }
                        } else if (model1.questionTypeId === AppConstants.TYPE_LIST || model1.questionTypeId === AppConstants.TYPE_GRID) {
                            // List and grid answers are split the same way but keep any "null"
                            // entries.
                            val newList: MutableList<String> = ArrayList()
                            if (!model1.answer.isNullOrEmpty()) {
                                val answersList = model1.answer.split(",").map { it.trim() }
                                newList.addAll(answersList)
                            }
                            finalJSON.put(model1.questionId.toString(), JSONArray(newList))

                        } else if (model1.questionTypeId === AppConstants.TYPE_LABEL) {
                            // Labels have no answer, but their key is still sent with "" so every
                            // shown question appears in the JSON.
                            finalJSON.put(model1.questionId.toString(), "")

                        } else if (model1.questionTypeId === AppConstants.TYPE_DATE) {
                            // This writes "" back into the model, so a null answer stays "" after
                            // the JSON is built.
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            // Converts the stored date from SOURCE_DATE_FORMAT to
                            // SERVER_DATE_FORMAT.
                            val cDate = AppUtils.convertDateFormat(
                                AppConstants.SOURCE_DATE_FORMAT,
                                AppConstants.SERVER_DATE_FORMAT,
                                model1.answer.trim()
                            )
                            finalJSON.put(model1.questionId.toString(), cDate)
                        } else if (model1.questionTypeId === AppConstants.TYPE_TIME) {
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            // TIME answers are converted to a literal "HH:mm" pattern, which is
                            // 24-hour hours and minutes. FORMATTED_TIME answers use
                            // SERVER_TIME_FORMAT instead.
                            val cDate = AppUtils.convertDateFormat(
                                AppConstants.SOURCE_TIME_FORMAT,
                                "HH:mm",
                                model1.answer.trim()
                            )

                            finalJSON.put(model1.questionId.toString(), cDate)
                        } else if (model1.questionTypeId === AppConstants.TYPE_FORMATTED_TIME) {
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            val cDate = AppUtils.convertDateFormat(
                                AppConstants.SOURCE_TIME_FORMAT,
                                AppConstants.SERVER_TIME_FORMAT,
                                model1.answer.trim()
                            )

                            finalJSON.put(model1.questionId.toString(), cDate)
                        } else if (model1.questionTypeId === AppConstants.TYPE_HEADER) {
                            // Headers, like labels, always send "".
                            finalJSON.put(model1.questionId.toString(), "")

                        } else {
                            // Any other type is sent as its text answer, with null stored back
                            // into the model as "".
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            finalJSON.put(model1.questionId.toString(), model1.answer)
                        }
                    }
                }
            }
            else if (!mQuestionModel.mobiSectionQuestion.isNullOrEmpty() && mQuestionModel.mobiSectionQuestion.size > 0) {
                for (mSectionQuestionModel in mQuestionModel.mobiSectionQuestion) {
                    for (model1 in mSectionQuestionModel.questions) {
                        if (isReadOnly) {
                            if (!model1.isDefaultDisplay) {
                                continue
                            }
                        }

                        if (model1.questionTypeId === AppConstants.TYPE_MULTI_SELECT || model1.questionTypeId === AppConstants.TYPE_CHECKBOX || model1.questionTypeId === AppConstants.TYPE_MULTI_DROPDOWN || model1.questionTypeId === AppConstants.TYPE_MULTI_CHOICE) {
                            val newList: MutableList<String> = ArrayList()
                            if (!model1.answer.isNullOrEmpty()) {
                                val answersList = model1.answer.split(",").map { it.trim() }
                                newList.addAll(answersList)
                            }
                            if (newList.contains("null"))
                                newList.remove("null")
                            finalJSON.put(model1.questionId.toString(), JSONArray(newList))
                        } else if (model1.questionTypeId === AppConstants.TYPE_MEDIA) {

                            if (model1.isDisable) {
                                // Keep only the last "/" segment of each entry
                                val AnssplitList =
                                    model1.answer.split(",")
                                if (AnssplitList.isNotEmpty()) {
                                    val sb = StringBuilder()
                                    for (value in AnssplitList) {
                                        val arrStrings: MutableList<String> = value.split(
                                            "/"
                                        ).map { it.trim() }.toMutableList()
                                        sb.append(arrStrings[arrStrings.size - 1])
                                        sb.append(",")
                                    }
                                    if (AnssplitList.isEmpty()) {
                                        finalJSON.put(model1.questionId.toString(), "")
                                    } else {
                                        finalJSON.put(model1.questionId.toString(), sb.toString())
                                    }
                                }
                            } else {
                                // Media is keyed by "group-box-question"; the answer is its count
                                if (AppUtils.mediaByGroup[model1.isRepetitiveGroupId.toString() + "-" + model1.boxId + "-" + model1.questionId].isNullOrEmpty()) {
                                    finalJSON.put(model1.questionId.toString(), "")
                                } else {
                                    finalJSON.put(
                                        model1.questionId.toString(),
                                        AppUtils.mediaByGroup[model1.isRepetitiveGroupId.toString() + "-" + model1.boxId + "-" + model1.questionId]!!.size
                                    )
                                }
                            }
                        } else if (model1.questionTypeId === AppConstants.TYPE_LIST || model1.questionTypeId === AppConstants.TYPE_GRID) {
                            val newList: MutableList<String> = ArrayList()
                            if (!model1.answer.isNullOrEmpty()) {
                                val answersList = model1.answer.split(",").map { it.trim() }
                                newList.addAll(answersList)
                            }
                            finalJSON.put(model1.questionId.toString(), JSONArray(newList))

                        } else if (model1.questionTypeId === AppConstants.TYPE_LABEL) {
                            finalJSON.put(model1.questionId.toString(), "")

                        } else {
                            if (model1.answer.isNullOrEmpty()) model1.answer = ""
                            finalJSON.put(model1.questionId.toString(), model1.answer)
                        }
                    }
                }
            }
            else {
                // For a question with no sections the read-only check uses the question's own
                // isDefaultDisplay. Nested questions are checked one by one in the branches above.
                if (isReadOnly) {
                    if (!mQuestionModel.isDefaultDisplay) {
                        continue
                    }
                }

                if (mQuestionModel.questionTypeId === AppConstants.TYPE_MULTI_SELECT || mQuestionModel.questionTypeId === AppConstants.TYPE_CHECKBOX || mQuestionModel.questionTypeId === AppConstants.TYPE_MULTI_DROPDOWN || mQuestionModel.questionTypeId === AppConstants.TYPE_MULTI_CHOICE) {
                    val newList: MutableList<String> = ArrayList()
                    if (!mQuestionModel.answer.isNullOrEmpty()) {
                        val answersList = mQuestionModel.answer.split(",").map { it.trim() }
                        newList.addAll(answersList)
                    }
                    if (newList.contains("null"))
                        newList.remove("null")
                    finalJSON.put(mQuestionModel.questionId.toString(), JSONArray(newList))
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_MEDIA) {

                    // This media handling matches the nested branches, but the read-only filter
                    // above was applied to the whole top-level question.
                    if (mQuestionModel.isDisable) {
                        // Keep only the last "/" segment of each entry
                        val AnssplitList =
                            mQuestionModel.answer.split(",")
                        if (AnssplitList.isNotEmpty()) {
                            val sb = StringBuilder()
                            for (value in AnssplitList) {
                                val arrStrings: MutableList<String> = value.split(
                                    "/"
                                ).map { it.trim() }.toMutableList()
                                sb.append(arrStrings[arrStrings.size - 1])
                                sb.append(",")
                            }
                            if (AnssplitList.isEmpty()) {
                                finalJSON.put(mQuestionModel.questionId.toString(), "")
                            } else {
                                finalJSON.put(mQuestionModel.questionId.toString(), sb.toString())
                            }
                        }



                    } else {
                        // Media is keyed by "group-box-question"; the answer is its count
                        if (AppUtils.mediaByGroup[mQuestionModel.isRepetitiveGroupId.toString() + "-" + mQuestionModel.boxId + "-" + mQuestionModel.questionId].isNullOrEmpty()) {
                            finalJSON.put(mQuestionModel.questionId.toString(), "")
                        } else {
                            finalJSON.put(
                                mQuestionModel.questionId.toString(),
                                AppUtils.mediaByGroup[mQuestionModel.isRepetitiveGroupId.toString() + "-" + mQuestionModel.boxId + "-" + mQuestionModel.questionId]!!.size
                            )
                        }
                    }
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_LIST || mQuestionModel.questionTypeId === AppConstants.TYPE_GRID) {
                    val newList: MutableList<String> = ArrayList()
                    if (!mQuestionModel.answer.isNullOrEmpty()) {
                        val answersList = mQuestionModel.answer.split(",").map { it.trim() }
                        newList.addAll(answersList)
                    }
                    finalJSON.put(mQuestionModel.questionId.toString(), JSONArray(newList))

                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_LABEL) {
                    finalJSON.put(mQuestionModel.questionId.toString(), "")

                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_DATE) {
                    if (mQuestionModel.answer.isNullOrEmpty()) mQuestionModel.answer = ""
                    val cDate = AppUtils.convertDateFormat(
                        AppConstants.SOURCE_DATE_FORMAT,
                        AppConstants.SERVER_DATE_FORMAT,
                        mQuestionModel.answer.trim()
                    )
                    finalJSON.put(mQuestionModel.questionId.toString(), cDate)
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_TIME) {
                    if (mQuestionModel.answer.isNullOrEmpty()) mQuestionModel.answer = ""
                    val cDate = AppUtils.convertDateFormat(
                        AppConstants.SOURCE_TIME_FORMAT,
                        "HH:mm",
                        mQuestionModel.answer.trim()
                    )

                    finalJSON.put(mQuestionModel.questionId.toString(), cDate)
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_FORMATTED_TIME) {
                    if (mQuestionModel.answer.isNullOrEmpty()) mQuestionModel.answer = ""
                    val cDate = AppUtils.convertDateFormat(
                        AppConstants.SOURCE_TIME_FORMAT,
                        AppConstants.SERVER_TIME_FORMAT,
                        mQuestionModel.answer.trim()
                    )

                    finalJSON.put(mQuestionModel.questionId.toString(), cDate)
                } else if (mQuestionModel.questionTypeId === AppConstants.TYPE_HEADER) {
                    finalJSON.put(mQuestionModel.questionId.toString(), "")

                } else {
                    if (mQuestionModel.answer.isNullOrEmpty()) mQuestionModel.answer = ""
                    finalJSON.put(mQuestionModel.questionId.toString(), mQuestionModel.answer)
                }
            }
        }

        // Logs the whole answer JSON, including every answer value, at info level.
        Log.i("SceenClient Json", "" + finalJSON.toString());
        return finalJSON
    }

    // Builds one JSON object per question group (plain, section or repetitive box) holding the
    // answers keyed by question id plus the group's id, name and box id.
    fun collectAnswers(): JSONArray {
        // One entry per emitted group, in the order mListQuestions is walked. A list with no
        // type-0 question yields an empty array.
        val answers = JSONArray()
        for (questionModel in mListQuestions) {
            var answerObject: JSONObject
            // Only top-level questions with type id 0 contribute; any other top-level question
            // adds nothing. Among the three layouts, a non-empty sectionQuestions list wins. Next
            // comes a non-empty mobiSectionQuestion, and groupQuestions is used only when both are
            // null or empty.
            if (questionModel.getQuestionTypeId() == 0) {
                if (questionModel.getSectionQuestions() != null && !questionModel.getSectionQuestions().isEmpty() && questionModel.getSectionQuestions().size > 0) {
                    for (sectionQuestionModel in questionModel.getSectionQuestions()) {
                        for (questionSubModel in sectionQuestionModel.getLstQuestions()) {
                            if (questionSubModel.getSectionGroupQuestions() != null && !questionSubModel.getSectionGroupQuestions().isEmpty()) {
                                for (sectionGroupQuestionModel in questionSubModel.getSectionGroupQuestions()) {
                                    // A fresh object per group, so one group's answers never carry
                                    // into the next.
                                    answerObject =
                                        JSONObject()
                                    // A group with no questions is still emitted below, holding
                                    // only its group id, name and box id.
                                    if (sectionGroupQuestionModel.Questions.size > 0) {
                                        for (sectionGroupQuestionSubModel in sectionGroupQuestionModel.Questions) {
                                            // Skip-type answers are stored as one comma-separated
                                            // string and sent as a JSON array of trimmed items, so
                                            // "A, B ,C" becomes ["A","B","C"].
                                            if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_1 || sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_2 || sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_3 || sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_4) {
                                                val currentDataList = ArrayList<String>()
                                                // This check matters because splitting "" yields one
                                                // empty item. Without it, an unanswered question
                                                // would send [""] instead of [].
                                                if (sectionGroupQuestionSubModel.getAnswer() != null && !sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    val currentData =
                                                        sectionGroupQuestionSubModel.getAnswer()!!
                                                            .split(",")
                                                    for (currentItem in currentData) {
                                                        currentDataList.add(currentItem.trim())
                                                    }
                                                }
                                                // ArrayList.remove drops only the first "null" item.
                                                // "a, null, b" becomes ["a","b"], but "null,null"
                                                // still leaves one "null" behind.
                                                if (currentDataList.contains("null")) {
                                                    currentDataList.remove("null")
                                                }
                                                val jsonArray = JSONArray(currentDataList)
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), jsonArray
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.MEDIA_TYPE) {
                                                // The cache key joins repetitive group id, box id
                                                // and question id with hyphens, so the values 2, 5
                                                // and 17 give "2-5-17". A lookup under any other
                                                // format finds nothing, and the question is sent as
                                                // "".
                                                val key =
                                                    sectionGroupQuestionSubModel.isRepetitiveGroupId.toString() + "-" + sectionGroupQuestionSubModel.getBoxId() + "-" + sectionGroupQuestionSubModel.getQuestionId()
                                                val currentMediaModels =
                                                    AppUtils.getMediaGroups()[key]
                                                // Media is sent as the number of cached items, not
                                                // the items themselves. A missing entry or an empty
                                                // list sends "".
                                                if (currentMediaModels != null && !currentMediaModels.isEmpty()) {
                                                    answerObject.put(
                                                        sectionGroupQuestionSubModel.getQuestionId()
                                                            .toString(), currentMediaModels.size
                                                    )
                                                } else {
                                                    answerObject.put(
                                                        sectionGroupQuestionSubModel.getQuestionId()
                                                            .toString(), ""
                                                    )
                                                }
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeMultiSelectA() || sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeMultiSelectB()) {
                                                // Unlike the skip types, multi-select answers keep
                                                // any "null" item, so "a,null" sends ["a","null"].
                                                val dataList = ArrayList<String>()
                                                if (sectionGroupQuestionSubModel.getAnswer() != null && !sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    val data =
                                                        sectionGroupQuestionSubModel.getAnswer()!!
                                                            .split(",")
                                                    for (item in data) {
                                                        dataList.add(item.trim())
                                                    }
                                                }
                                                val jsonArray = JSONArray(dataList)
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), jsonArray
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeInfoOnly()) {
                                                // Info-only questions take no input, so only their
                                                // key is sent, with an empty value.
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), ""
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeDate()) {
                                                // The empty answer is written back to the model, so
                                                // this question reads "" after collectAnswers, not
                                                // null. The same write-back happens for every type
                                                // that does this.
                                                if (sectionGroupQuestionSubModel.getAnswer() == null || sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    sectionGroupQuestionSubModel.setAnswer("")
                                                }
                                                // Dates pass through two steps. reformatDate gets
                                                // the entry and storage patterns, then
                                                // convertDateFormat gets the display and storage
                                                // patterns. All of these come from AppConstants, so
                                                // changing one changes the string that is sent.
                                                var formattedDate = AppUtils.reformatDate(
                                                    AppConstants.dateEntryPattern(),
                                                    AppConstants.dateStoragePattern(),
                                                    sectionGroupQuestionSubModel.getAnswer()!!
                                                        .trim())
                                                formattedDate = AppUtils.convertDateFormat(
                                                    AppConstants.dateDisplayPattern(),
                                                    AppConstants.dateStoragePattern(),
                                                    formattedDate
                                                )
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), formattedDate
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeTime()) {
                                                if (sectionGroupQuestionSubModel.getAnswer() == null || sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    sectionGroupQuestionSubModel.setAnswer("")
                                                }
                                                // "hh:mm a" is a 12-hour clock with an AM/PM marker
                                                // and "HH:mm" is a 24-hour clock, so 02:30 PM in the
                                                // one is 14:30 in the other.
                                                var formattedDate = AppUtils.reformatDate(
                                                    "hh:mm a",
                                                    "HH:mm",
                                                    sectionGroupQuestionSubModel.getAnswer()!!
                                                        .trim())
                                                // Time answers end up in displayDateTimePattern, the
                                                // same pattern the date-time case below uses.
                                                formattedDate = AppUtils.convertDateFormat(
                                                    AppConstants.displayDateTimePattern(),
                                                    "HH:mm",
                                                    formattedDate
                                                )
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), formattedDate
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeDateTime()) {
                                                if (sectionGroupQuestionSubModel.getAnswer() == null || sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    sectionGroupQuestionSubModel.setAnswer("")
                                                }
                                                // Same two-step conversion as dates, but with the
                                                // date-time entry and storage patterns.
                                                var formattedDate = AppUtils.reformatDate(
                                                    AppConstants.dateTimeEntryPattern(),
                                                    AppConstants.dateTimeStoragePattern(),
                                                    sectionGroupQuestionSubModel.getAnswer()!!
                                                        .trim())
                                                formattedDate = AppUtils.convertDateFormat(
                                                    AppConstants.displayDateTimePattern(),
                                                    AppConstants.dateTimeStoragePattern(),
                                                    formattedDate
                                                )
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), formattedDate
                                                )
                                            } else if (sectionGroupQuestionSubModel.getQuestionTypeId() === AppConstants.typeDisplayOnly()) {
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), ""
                                                )
                                            } else {
                                                // Every other type sends the raw answer string. A
                                                // null is turned into "" first because
                                                // JSONObject.put with a null value removes the key
                                                // instead of storing it. That would leave the
                                                // question out of the object.
                                                if (sectionGroupQuestionSubModel.getAnswer() == null || sectionGroupQuestionSubModel.getAnswer()!!
                                                        .isEmpty()
                                                ) {
                                                    sectionGroupQuestionSubModel.setAnswer("")
                                                }
                                                answerObject.put(
                                                    sectionGroupQuestionSubModel.getQuestionId()
                                                        .toString(), sectionGroupQuestionSubModel.getAnswer()
                                                )
                                            }
                                        }
                                    }
                                    // Group fields are put after the answers. Since put replaces
                                    // an existing mapping, a question whose id string equals one
                                    // of these keys would be overwritten.
                                    answerObject.put(
                                        AppConstants.GROUP_ID_KEY,
                                        sectionGroupQuestionModel.getGroupId()
                                    )
                                    answerObject.put(
                                        AppConstants.GROUP_NAME_KEY,
                                        sectionGroupQuestionModel.getGroupName()
                                    )
                                    answerObject.put(
                                        AppConstants.GROUP_BOX_ID_KEY,
                                        sectionGroupQuestionModel.GroupBoxId
                                    )
                                    answers.put(answerObject)
                                }
                            }
                        }
                    }
                } else if (questionModel.getMobiSectionQuestion() != null && !questionModel.getMobiSectionQuestion()
                        .isEmpty()
                ) {
                    if (questionModel.getMobiSectionQuestion().size > 0) {
                        // The bounds are read once before each loop, and nothing in the loop body
                        // changes these lists.
                        var i = 0
                        val j = questionModel.getMobiSectionQuestion().size
                        while (i < j) {
                            // In read-only mode a whole section box is skipped unless it is
                            // flagged isDefaultRepetitiveBoxDisplay. Otherwise every box is
                            // walked.
                            if (!isReadOnly || questionModel.mobiSectionQuestion[i].isDefaultRepetitiveBoxDisplay) {
                                run {
                                    var k = 0
                                    val l =
                                        questionModel.mobiSectionQuestion[i].questions.size
                                    while (k < l) {
                                        // Only questions that hold group questions produce output
                                        // here. Plain questions in a mobi section are not
                                        // collected.
                                        if (questionModel.mobiSectionQuestion[i].questions[k].groupQuestions != null && !questionModel.mobiSectionQuestion[i].questions[k].groupQuestions
                                                .isEmpty()
                                        ) {
                                            var m = 0
                                            val n =
                                                questionModel.mobiSectionQuestion[i].questions[k].groupQuestions.size
                                            while (m < n) {
                                                // The same flag applies at group level. A skipped
                                                // group emits nothing at all, not even its group
                                                // fields.
                                                if (!isReadOnly || questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].isDefaultRepetitiveBoxDisplay) {
                                                    answerObject = JSONObject()
                                                    var o = 0
                                                    val p =
                                                        questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].questions.size
                                                    while (o < p) {
                                                        // Hidden questions are left out of the object rather
                                                        // than sent empty. A group with every question
                                                        // hidden is still emitted, holding only its group
                                                        // fields.
                                                        if (!isReadOnly || questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].questions[o].isDefaultDisplay) {
                                                            val subQuestionModel =
                                                                questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].questions[o]
                                                            // This branch checks typeSkipA to typeSkipD and
                                                            // typeMedia, and it has no date, time or date-time
                                                            // case. Such answers are therefore never reformatted
                                                            // here.
                                                            if (subQuestionModel.getQuestionTypeId() === AppConstants.typeSkipA() || subQuestionModel.getQuestionTypeId() === AppConstants.typeSkipB() || subQuestionModel.getQuestionTypeId() === AppConstants.typeSkipC() || subQuestionModel.getQuestionTypeId() === AppConstants.typeSkipD()) {
                                                                val currentDataList = ArrayList<String>()
                                                                if (subQuestionModel.getAnswer() != null && !subQuestionModel.getAnswer()!!
                                                                        .isEmpty()
                                                                ) {
                                                                    val currentData =
                                                                        subQuestionModel.getAnswer()!!
                                                                            .split(",")
                                                                    for (currentItem in currentData) {
                                                                        currentDataList.add(
                                                                            currentItem.trim())
                                                                    }
                                                                }
                                                                // Only the first "null" item is dropped, as in the
                                                                // section branch.
                                                                if (currentDataList.contains("null")) {
                                                                    currentDataList.remove("null")
                                                                }
                                                                val jsonArray =
                                                                    JSONArray(currentDataList)
                                                                answerObject.put(
                                                                    subQuestionModel.getQuestionId()
                                                                        .toString(),
                                                                    jsonArray
                                                                )
                                                            } else if (subQuestionModel.getQuestionTypeId() === AppConstants.typeMedia()) {
                                                                val key =
                                                                    subQuestionModel.isRepetitiveGroupId.toString() + "-" + subQuestionModel.getBoxId() + "-" + subQuestionModel.getQuestionId()
                                                                // Same hyphen-joined key and read from
                                                                // getMediaCache() as in the section branch.
                                                                val currentMediaModels =
                                                                    AppUtils.getMediaGroups()[key]
                                                                if (currentMediaModels != null && !currentMediaModels.isEmpty()) {
                                                                    answerObject.put(
                                                                        subQuestionModel.getQuestionId()
                                                                            .toString(),
                                                                        currentMediaModels.size
                                                                    )
                                                                } else {
                                                                    answerObject.put(
                                                                        subQuestionModel.getQuestionId()
                                                                            .toString(),
                                                                        ""
                                                                    )
                                                                }
                                                            } else if (subQuestionModel.getQuestionTypeId() === AppConstants.typeMultiSelectA() || subQuestionModel.getQuestionTypeId() === AppConstants.typeMultiSelectB()) {
                                                                val dataList = ArrayList<String>()
                                                                if (subQuestionModel.getAnswer() != null && !subQuestionModel.getAnswer()!!
                                                                        .isEmpty()
                                                                ) {
                                                                    val data =
                                                                        subQuestionModel.getAnswer()!!
                                                                            .split(",")
                                                                    for (item in data) {
                                                                        dataList.add(item.trim())
                                                                    }
                                                                }
                                                                val jsonArray = JSONArray(dataList)
                                                                answerObject.put(
                                                                    subQuestionModel.getQuestionId()
                                                                        .toString(),
                                                                    jsonArray
                                                                )
                                                            } else if (subQuestionModel.getQuestionTypeId() === AppConstants.typeInfoOnly()) {
                                                                answerObject.put(
                                                                    subQuestionModel.getQuestionId()
                                                                        .toString(),
                                                                    ""
                                                                )
                                                            } else {
                                                                // A null is replaced by "" so that put keeps the key
                                                                // instead of removing it.
                                                                if (subQuestionModel.getAnswer() == null || subQuestionModel.getAnswer()!!
                                                                        .isEmpty()
                                                                ) {
                                                                    subQuestionModel.setAnswer("")
                                                                }
                                                                answerObject.put(
                                                                    subQuestionModel.getQuestionId()
                                                                        .toString(),
                                                                    subQuestionModel.getAnswer()
                                                                )
                                                            }
                                                        }
                                                        o++
                                                    }
                                                    answerObject.put(
                                                        AppConstants.GROUP_ID_KEY,
                                                        questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].groupId
                                                    )
                                                    answerObject.put(
                                                        AppConstants.GROUP_NAME_KEY,
                                                        questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].groupName
                                                    )
                                                    answerObject.put(
                                                        AppConstants.GROUP_BOX_ID_KEY,
                                                        questionModel.mobiSectionQuestion[i].questions[k].groupQuestions[m].groupBoxId
                                                    )
                                                    answers.put(answerObject)
                                                }
                                                m++
                                            }
                                        }
                                        k++
                                    }
                                }
                            }
                            i++
                        }
                    }
                } else {
                    if (questionModel.getGroupQuestions() != null && !questionModel.getGroupQuestions()
                            .isEmpty()
                    ) {
                        // With isReadOnly set, groups not flagged isDefaultRepetitiveBoxDisplay
                        // are skipped whole. Questions not flagged isDefaultDisplay are left out
                        // of their group's object.
                        for (groupQuestionModel in questionModel.getGroupQuestions()) {

                            // pelrelin check for repetitive box's view
                            if (isReadOnly) {
                                if (!groupQuestionModel.isDefaultRepetitiveBoxDisplay) {
                                    continue
                                }
                            }
                            answerObject = JSONObject()
                            for (subQuestionModel in groupQuestionModel.questions) {

                                // pelrelin check for repetitive box's answers
                                if (isReadOnly) {
                                    if (!subQuestionModel.isDefaultDisplay) {
                                        continue
                                    }
                                }
                                // These are the same skip constants as the section branch. As in
                                // the mobi branch, date, time and date-time answers are never
                                // reformatted here.
                                if (subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_1 || subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_2 || subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_3 || subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_4) {
                                    val currentDataList = ArrayList<String>()
                                    if (subQuestionModel.getAnswer() != null && !subQuestionModel.getAnswer()!!
                                            .isEmpty()
                                    ) {
                                        val currentData = subQuestionModel.getAnswer()!!
                                            .split(",")
                                        for (currentItem in currentData) {
                                            currentDataList.add(
                                                currentItem.trim())
                                        }
                                    }
                                    if (currentDataList.contains("null")) {
                                        currentDataList.remove("null")
                                    }
                                    val jsonArray = JSONArray(currentDataList)
                                    answerObject.put(
                                        subQuestionModel.getQuestionId().toString(), jsonArray
                                    )
                                } else if (subQuestionModel.getQuestionTypeId() === AppConstants.MEDIA_TYPE) {
                                    val key =
                                        subQuestionModel.isRepetitiveGroupId.toString() + "-" + subQuestionModel.getBoxId() + "-" + subQuestionModel.getQuestionId()
                                    // Media counts here come from AppUtils.mediaByGroup, while the
                                    // other two branches read AppUtils.getMediaGroups(). The key
                                    // format is the same in all three.
                                    val currentMediaModels = AppUtils.mediaByGroup[key]
                                    if (currentMediaModels != null && !currentMediaModels.isEmpty()) {
                                        answerObject.put(
                                            subQuestionModel.getQuestionId().toString(),
                                            currentMediaModels.size
                                        )
                                    } else {
                                        answerObject.put(
                                            subQuestionModel.getQuestionId().toString(), ""
                                        )
                                    }
                                } else if (subQuestionModel.getQuestionTypeId() === AppConstants.SKIP_TYPE_5 || subQuestionModel.getQuestionTypeId() === AppConstants.typeMultiSelectB()) {
                                    // In this branch the split into a JSON array applies to
                                    // SKIP_TYPE_5 and typeMultiSelectB, and any "null" item is
                                    // kept.
                                    val dataList = ArrayList<String>()
                                    if (subQuestionModel.getAnswer() != null && !subQuestionModel.getAnswer()!!
                                            .isEmpty()
                                    ) {
                                        val data = subQuestionModel.getAnswer()!!
                                            .split(",")
                                        for (item in data) {
                                            dataList.add(item.trim())
                                        }
                                    }
                                    val jsonArray = JSONArray(dataList)
                                    answerObject.put(
                                        subQuestionModel.getQuestionId().toString(), jsonArray
                                    )
                                } else if (subQuestionModel.getQuestionTypeId() === AppConstants.typeInfoOnly()) {
                                    answerObject.put(subQuestionModel.getQuestionId().toString(), "")
                                } else {
                                    if (subQuestionModel.getAnswer() == null || subQuestionModel.getAnswer()!!
                                            .isEmpty()
                                    ) {
                                        // Written back as "" for the same reason as above: a null
                                        // passed to put would drop the key.
                                        subQuestionModel.setAnswer("")
                                    }
                                    answerObject.put(
                                        subQuestionModel.getQuestionId().toString(),
                                        subQuestionModel.getAnswer()
                                    )
                                }
                            }
                            answerObject.put(
                                AppConstants.GROUP_ID_KEY, groupQuestionModel.groupId
                            )
                            answerObject.put(
                                AppConstants.GROUP_NAME_KEY, groupQuestionModel.groupName
                            )
                            answerObject.put(
                                AppConstants.GROUP_BOX_ID_KEY, groupQuestionModel.groupBoxId
                            )
                            answers.put(answerObject)
                        }
                    }
                }
            }
        }
        // A fresh array is built on every call. The only side effect on the models is that null or
        // empty answers are set to "".
        return answers
    }
    var mPageCount: Int = 0
    var mCaptureId: Int = 0
    var mIsCancelCalling: Boolean = false
    var mIsAttachmentsAvailable: Boolean = false
    var clientID: String? = null
    var mClientId: String? = null
    var mClientIdFrom: String? = null
    var mIsFromParentEntries: Boolean = false
    val mTimer: Timer = Timer()
    var mRRuleString: String = ""

    fun applyRepeatRule(rruleType: String?, endDate: String) {
        if (!rruleType.isNullOrEmpty()) {
            val untilDate = AppUtils.parseDate(endDate, AppConstants.dateFormat)
            val cal = Calendar.getInstance()
            cal.time = untilDate
            // DateValueImpl takes a 1-based month, so Calendar's January index 0 becomes 1.
            val dtUntil = intArrayOf(
                cal[Calendar.YEAR],
                cal[Calendar.MONTH] + 1, // Calendar months are zero-based
                cal[Calendar.DAY_OF_MONTH]
            )
            // end date of the recurrence
            val until =
                DateValueImpl(dtUntil[0], dtUntil[1], dtUntil[2])

            // Labels are matched case-insensitively against localized string resources, so the
            // incoming text must use the same language as the app's resources.
            if (rruleType.equals(
                    resources.getString(R.string.rrule_everyday),
                    ignoreCase = true
                )
            ) {
                val dailyRule = RRule()
                dailyRule.setFreq(Frequency.DAILY)
                dailyRule.setUntil(until)
                this.mRRuleString = dailyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_everyWeek),
                    ignoreCase = true
                )
            ) {
                val weeklyRule = RRule()
                weeklyRule.setFreq(Frequency.WEEKLY)
                weeklyRule.setUntil(until)
                this.mRRuleString = weeklyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_everymonth),
                    ignoreCase = true
                )
            ) {
                val monthlyRule = RRule()
                monthlyRule.setFreq(Frequency.MONTHLY)
                monthlyRule.setUntil(until)
                this.mRRuleString = monthlyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_every3month),
                    ignoreCase = true
                )
            ) {
                val quaterYearlyRule = RRule()
                // Every 3 months is expressed as a monthly rule with interval 3, not as its own
                // frequency. The 6-month branch below works the same way.
                quaterYearlyRule.setFreq(Frequency.MONTHLY)
                quaterYearlyRule.setInterval(3)
                quaterYearlyRule.setUntil(until)
                this.mRRuleString = quaterYearlyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_every6month),
                    ignoreCase = true
                )
            ) {
                val halfYearlyRule = RRule()
                halfYearlyRule.setFreq(Frequency.MONTHLY)
                halfYearlyRule.setInterval(6)
                halfYearlyRule.setUntil(until)
                this.mRRuleString = halfYearlyRule.toIcal().toString()
            } else if (rruleType.equals(
                    resources.getString(R.string.rrule_everyyear),
                    ignoreCase = true
                )
            ) {
                val yearlyRule = RRule()
                yearlyRule.setFreq(Frequency.YEARLY)
                yearlyRule.setUntil(until)
                this.mRRuleString = yearlyRule.toIcal().toString()
            }
            // The rule builder's iCal text starts with "RRULE:", and only the bare rule body is
            // kept. If no label matched above, the previous value of mRRuleString is kept and
            // stripped again.
            this.mRRuleString = mRRuleString.replace("RRULE:", "")
        }

        // This runs whether or not a rule was built, so an empty rruleType still cancels uploads.
        cancelUploads()
        Log.i("RRuleString", this.mRRuleString)
    }

    /** This method is used for whether its is qeustion is valid or not  */
    fun validateQuestion(
        mObjQuestionAnswerAPIItems: QuestionModel, mFormCounts: Int,
        mQuestionPageID: Int, mQuestionTypeId: Int, mPosition: Int,
        questionTypes: AppConstants.GroupKind
    ): Boolean {
        // Required-answer checks apply only to required questions that are not hidden. The email
        // and type 22 checks below run for every question.
        if (mObjQuestionAnswerAPIItems.required && mObjQuestionAnswerAPIItems.questionHide != 1) {
            // A read-only form skips every remaining check for a question that is not shown by
            // default, including the email and type 22 checks below.
            if (isReadOnly && !mObjQuestionAnswerAPIItems.isDefaultDisplay) {
                return true
            }
            if (mObjQuestionAnswerAPIItems.answer.isNullOrBlank()) {
                if (mObjQuestionAnswerAPIItems.questionTypeId == 1 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 2 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 5 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 6 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 7 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 8 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 9 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 17 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 18 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 26 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 21 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 22
                ) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources.getString(R.string.app_name),
                        mActivity!!.resources
                            .getString(R.string.msg_Please_select) + " " + mObjQuestionAnswerAPIItems.questionTitle + ".",
                        false,
                        AppConstants.alertDialogType,
                        null
                    )
                } else if (mObjQuestionAnswerAPIItems.questionTypeId == 3 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 4 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 10 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 11 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 12 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 13 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 19 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 20 ||
                    mObjQuestionAnswerAPIItems.questionTypeId == 24
                ) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources.getString(R.string.app_name),
                        mActivity!!.resources
                            .getString(R.string.msg_Please_enter) + " " + mObjQuestionAnswerAPIItems.questionTitle + ".",
                        false,
                        AppConstants.alertDialogType,
                        null
                    )
                }
                // The position is reported even when the type id is in neither list and no dialog
                // was shown. A blank required answer always fails.
                postQuestionType(
                    mFormCounts,
                    mQuestionPageID,
                    mQuestionTypeId,
                    mPosition,
                    questionTypes
                )
                return false
            }
            // This is reached only once a required answer is non-blank.
            getHelper()

            if ((QuestionViewBinder.formType != AppConstants.formTypeWithoutSelectCheck)) {
                if (mObjQuestionAnswerAPIItems.questionTypeId == AppConstants.questionTypeSelectOne) {
                    val s = mObjQuestionAnswerAPIItems.answer
                    val s1 = mActivity!!.resources.getString(R.string.selectone)
                    // An answer equal to the localized "select one" placeholder counts as
                    // unanswered, unless the form type turns this check off.
                    if (s == s1) {
                        AppUtils.showMessageDialog(
                            mActivity!!,
                            mActivity!!.resources.getString(R.string.app_name),
                            mActivity!!.resources
                                .getString(R.string.msg_Please_select) + " " + mObjQuestionAnswerAPIItems.questionTitle + ".",
                            false,
                            AppConstants.alertDialogType,
                            null
                        )
                        postQuestionType(
                            mFormCounts,
                            mQuestionPageID,
                            mQuestionTypeId,
                            mPosition,
                            questionTypes
                        )
                        return false
                    }
                }
            }

            if (mObjQuestionAnswerAPIItems.questionTypeId == AppConstants.questionTypeWithComment) {
                val answer =
                    if (mObjQuestionAnswerAPIItems.answer.isNullOrEmpty()) ArrayList<String>()
                    else mObjQuestionAnswerAPIItems.answer.split(",")
                        .mapTo(ArrayList()) { it.toString() }
                // A single element means only the choice was given, with no comment. For example,
                // "Yes" splits into 1 element and "Yes,late" into 2.
                if (answer.size == 1 && mObjQuestionAnswerAPIItems.IsCommentCompulsory) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources.getString(R.string.app_name),
                        mActivity!!.resources
                            .getString(R.string.msg_please_enter_commnet_for) + " " + mObjQuestionAnswerAPIItems.questionTitle + " .",
                        false,
                        AppConstants.alertDialogType,
                        null
                    )
                    postQuestionType(
                        mFormCounts,
                        mQuestionPageID,
                        mQuestionTypeId,
                        mPosition,
                        questionTypes
                    )
                    return false
                }
            }
        }
        if (mObjQuestionAnswerAPIItems.questionTypeId == AppConstants.questionTypeEmail ||
            mObjQuestionAnswerAPIItems.questionTypeId == AppConstants.questionTypeEmailAlternate
        ) {
            if (!mObjQuestionAnswerAPIItems.answer.isNullOrEmpty()) {
                // Email format is checked only when an answer exists, so an empty optional email
                // passes.
                if (!AppUtils.isValidEmail(mObjQuestionAnswerAPIItems.answer) &&
                    mObjQuestionAnswerAPIItems.questionHide != 1
                ) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources.getString(R.string.app_name),
                        mActivity!!.resources.getString(R.string.msg_enter_valid_email),
                        false,
                        AppConstants.alertDialogType,
                        null
                    )
                    postQuestionType(
                        mFormCounts,
                        mQuestionPageID,
                        mQuestionTypeId,
                        mPosition,
                        questionTypes
                    )
                    return false
                }
            }
        }

        if (mObjQuestionAnswerAPIItems.questionTypeId == 22) {
            // validation for Mobi questions
            if (!AppConstants.mobiGroupValue.isNullOrEmpty() && !AppConstants.mobiExpiryDate.isNullOrEmpty()) {
                if (!validateMobiDates(
                        AppConstants.mobiGroupValue,
                        AppConstants.mobiExpiryDate,
                        AppConstants.mobiGreyOutValue,
                        false
                    )
                ) {
                    return false
                }
                return true
            } else {
                // collecting the expiry date, grey out and group values
                if (!mObjQuestionAnswerAPIItems.answer.isNullOrEmpty() &&
                    mObjQuestionAnswerAPIItems.questionTitle == "Mobi expiry Date"
                ) {
                    // The answer of the question titled "Mobi expiry Date" is kept in contactName,
                    // and that is the value passed as the second argument to validateMobiDates.
                    contactName = mObjQuestionAnswerAPIItems.answer.toString()
                } else if (!mObjQuestionAnswerAPIItems.answer.isNullOrEmpty() &&
                    mObjQuestionAnswerAPIItems.questionTitle == "Grey out"
                ) {
                    greyOutValue = mObjQuestionAnswerAPIItems.answer
                } else {
                    // Any other type 22 question overwrites groupName. This includes the two
                    // titled questions when their answer is empty.
                    groupName = mObjQuestionAnswerAPIItems.answer
                }
                // These fields persist across calls, so values gathered from earlier questions
                // combine with later ones. Validation runs once all three are set.
                if (!groupName.isNullOrEmpty() && !contactName.isNullOrEmpty() && !greyOutValue.isNullOrEmpty()) {
                    if (!validateMobiDates(groupName, contactName, greyOutValue, true)) {
                        return false
                    }
                }
                // Type 22 questions return here, so no later check applies to them.
                return true
            }
        }
        return true
    }

    // Below code is to display date picker
    fun showDatePicker(
        from_date: AppCompatTextView,
        to_date: AppCompatTextView,
        endDate: Boolean
    ) {
        // The end-date picker opens on the current "to" date and the start-date picker on the
        // "from" date.
        val init: String = if (endDate) {
            to_date.text.toString()
        } else {
            from_date.text.toString()
        }

        val date = when {
            init.isNotEmpty() -> {
                parseDateString(init)
            }

            else -> {
                // With no text in the field, today is formatted and then parsed with the same
                // parser, so both paths yield a date in AppConstants.dateFormat.
                val timestamp = System.currentTimeMillis()
                val cDate = AppUtils.formatTimestamp(
                    timestamp,
                    AppConstants.dateFormat
                )
                parseDateString(cDate)
            }
        }

        val cal = Calendar.getInstance().apply {
            time = date
        }
        val year = cal.get(Calendar.YEAR)
        // Calendar's zero-based month matches the zero-based month that DatePickerDialog expects,
        // so no adjustment is made.
        val month = cal.get(Calendar.MONTH)
        val day = cal.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(

            requireContext(),
            { picker, i, i2, i3 ->
                onDateSelected(
                    endDate,
                    to_date,
                    from_date,
                    picker,
                    i,
                    i2,
                    i3
                )
            }, year, month, day
        ).apply {
            if (endDate) {
                // Picking an end date requires from_date to hold a parseable date, otherwise the
                // non-null assertion throws. End dates before the start date cannot be chosen.
                datePicker.minDate = parseDateString(from_date.text.toString())!!.time
            }

            show()
        }
    }

    fun matchesCondition(
        operator: String,
        conditionParts: List<String>,
        getQuestions: ArrayList<QuestionModel>
    ): Boolean {
        for (obj in getQuestions) {
            // conditionParts[0] holds the question id and conditionParts[1] the value to compare
            // against. Both must be present, or indexing throws.
            if (conditionParts[0].trim() != obj.questionId.toString()) continue

            when (operator) {
                "==" -> {
                    if (obj.questionTypeId == 18) {

                        val str = obj.answer.lowercase(Locale.getDefault())
                            .split(",")

                        // For type 18, each comma-separated part is stripped of quotes and
                        // compared whole. Parts are not trimmed, so in "red, blue" the second part
                        // is " blue" and does not equal "blue".
                        str.indices.forEach {
                            val replace =
                                str[it].toString().replace("\'", "").replace("\"", "").lowercase(
                                    Locale.getDefault()
                                )
                            val replace1 = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (replace == replace1) {
                                return true
                            }
                        }

                    } else {
                        // An empty answer skips this question and moves on to the next one with
                        // the same id, instead of ending the search like the break below.
                        if (TextUtils.isEmpty(obj.answer)) continue
                        val number = obj.answer
                        val replace = number.replace("\'", "").replace("\"", "")
                        val lowerCase = obj.answer.lowercase(Locale.getDefault())

                        // When the answer holds a comma, the test is substring containment, not
                        // equality. For example, answer "red,blue" with expected "blue" matches,
                        // and so does expected "e".
                        if (lowerCase.contains(",")) {
                            val cc = replace.lowercase(Locale.getDefault())
                            val ab2 = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (cc.contains(ab2)

                            ) {
                                return true
                            }
                        } else {
                            val answer = replace.lowercase(Locale.getDefault())
                            val expected = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (answer == expected
                            ) {

                                return true
                            }
                        }
                    }
                }

                "!=" -> {
                    if (obj.questionTypeId == 18) {

                        val str = obj.answer.lowercase(Locale.getDefault()).split(",")

                        for (value in str.indices) {
                            val replace =
                                str[value].toString().replace("\'", "").replace("\"", "")
                                    .lowercase(Locale.getDefault())
                            val replace1 =
                                conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (replace == replace1) {
                                return true
                            }
                        }

                    } else {
                        if (TextUtils.isEmpty(obj.answer)) continue
                        val number = obj.answer
                        val replace = number.replace("\'", "").replace("\"", "")
                        val lowerCase = obj.answer.lowercase(Locale.getDefault())

                        if (lowerCase.contains(",")) {
                            val cc = replace.lowercase(Locale.getDefault())
                            val ab2 = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (cc.contains(ab2)

                            ) {
                                return true
                            }
                        } else {
                            val answer = replace.lowercase(Locale.getDefault())
                            val expected = conditionParts[1].trim().lowercase(Locale.getDefault())

                            if (answer == expected
                            ) {

                                return true
                            }
                        }
                    }
                }


                "<" -> {
                    val equals =
                        if (obj.questionTypeId == 8 || obj.questionTypeId == 9 || obj.questionTypeId == 22) {

                            if (!TextUtils.isEmpty(
                                    obj.answer

                                ) && !TextUtils.isEmpty(conditionParts[1].trim())
                            ) {
                                val dates = getDateAnswers(obj, conditionParts[1].trim())
                                dates[0] < dates[1]
                            } else false

                        } else !TextUtils.isEmpty(obj.answer) && obj.answer.toFloat() < conditionParts[1].trim().toFloat()
                    if (equals) return true
                }

                ">" -> {
                    val greater = if (obj.questionTypeId == 8 || obj.questionTypeId == 9 || obj.questionTypeId == 22) {

                        if (!TextUtils.isEmpty(
                                obj.answer

                            ) && !TextUtils.isEmpty(conditionParts[1].trim())
                        ) {
                            val dates = getDateAnswers(obj, conditionParts[1].trim())
                            dates[0] > dates[1]
                        } else false

                    } else !TextUtils.isEmpty(obj.answer) && obj.answer.toFloat() > conditionParts[1].trim().toFloat()
                    if (greater) return true
                }

                "<=" -> {
                    val lessOrEqual = if (obj.questionTypeId == 8 || obj.questionTypeId == 9 || obj.questionTypeId == 22) {


                        if (!TextUtils.isEmpty(
                                obj.answer

                            ) && !TextUtils.isEmpty(conditionParts[1].trim())
                        ) {
                            val dates = getDateAnswers(obj, conditionParts[1].trim())
                            dates[0] <= dates[1]
                        } else false


                    } else !TextUtils.isEmpty(obj.answer) && obj.answer.toFloat() <= conditionParts[1].trim().toFloat()
                    if (lessOrEqual) return true
                }

                else -> continue
            }
            // Only the first question whose id matches is judged. If it fails the operator's test,
            // the loop stops here and the method returns false, even when a later question shares
            // the id.
            break
        }
        return false
    }
    var isRunning = false
    var allQuestions: ArrayList<QuestionModel>? = null
    fun submitDraft() {
        // The loading dialog manager is created on first use. `mActivity!!` throws if no activity
        // is attached.
        if (LoadingDialogManager.getInstance() == null) {
            LoadingDialogManager.setInstance(LoadingDialogManager())
        }
        LoadingDialogManager.getInstance()?.showDialog(mActivity!!, "")
        val activityId =
            AppUtils.getPreference(mActivity, AppConstants.KEY_ACTIVITY_ID, 0) as Int
        val userInfo = UserInfoDao.getUserInfoById(
            AppUtils.getUserId()
        )

        val draft = DraftModel()
        draft.lgActivityId = activityId
        draft.lgAppUserId = AppUtils.getUserId().toString()
        draft.isMobile = true
        draft.strUserName = userInfo.userName
        draft.strPassword = userInfo.password
        draft.lgReportId = "${AppConstants.reportId}"


        // Observing with the fragment as owner stops delivery once the fragment is destroyed. The
        // delete result is handed on to deleteOfflineCapture.
        draftViewModel?.deleteDraft(draft)
            ?.observe(this) {
                deleteOfflineCapture(it)
            }
    }

    fun showRecurringDialog() {
        val activityModel = ActivityDao.getActivityById(activityId)!!
        // When the activity does not allow recurring, no dialog is shown: pending uploads are
        // cancelled and the capture is sent without a rule once Submit's draft is answered (its
        // report id kept), or at once when no draft request is known. The `!!` above throws if no
        // activity matches activityId.
        if (!activityModel.IsAllowedRecurring) {
            cancelUploads()
            val draftAnswer = if (isEditCaptureMode) viewModel.editCaptureResponse else viewModel.mainLiveData
            if (draftAnswer == null) sendSubmittedCapture() else draftAnswer.observe(this) { sendSubmittedCapture() }
            return
        }

        val appUtils = AppUtils
        val dialog = Dialog(mActivity!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.window?.setGravity(Gravity.CENTER)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_rrule)
        // This later call replaces the earlier WRAP_CONTENT layout, so the dialog ends up full
        // width and only as tall as its content.
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.setCanceledOnTouchOutside(false)

        val ivClose = dialog.findViewById<ImageView>(R.id.dialog_header_imgclose)
        val btnSubmit = dialog.findViewById<AppCompatButton>(R.id.dialogRruleBtnSubmit)
        val radioGroup = dialog.findViewById<RadioGroup>(R.id.dialogRruleRadiogroup)
        val startDateLay = dialog.findViewById<ConstraintLayout>(R.id.dialogRruleLayStartdate)
        val endDateLay = dialog.findViewById<ConstraintLayout>(R.id.dialogRruleLayEnddate)
        val timeLay = dialog.findViewById<ConstraintLayout>(R.id.dialogRruleLayTime)
        val header = dialog.findViewById<AppCompatTextView>(R.id.dialog_header_txtHeader)
        header.text = resources.getString(R.string.rrule_header)

        val startDateText = dialog.findViewById<AppCompatTextView>(R.id.dialogRruleValuestartdate)
        val endDateText = dialog.findViewById<AppCompatTextView>(R.id.dialogRruleValueEnddate)
        val timeText = dialog.findViewById<AppCompatTextView>(R.id.dialogRruleValueTime)

        timeText.text = appUtils.formatTimestamp(System.currentTimeMillis(), "hh:mm a")
        // The time is shown as "hh:mm a" (for example "02:30 PM") and kept separately in
        // SERVER_TIME_FORMAT for submission.
        selectedTimeText = appUtils.convertDateFormat(
            "hh:mm a",
            AppConstants.SERVER_TIME_FORMAT, timeText.text.toString()
        )
        startDateText.text =
            appUtils.formatTimestamp(System.currentTimeMillis(), AppConstants.DISPLAY_DATE_FORMAT)
        endDateText.text =
            appUtils.formatTimestamp(System.currentTimeMillis(), AppConstants.DISPLAY_DATE_FORMAT)
        // `this.` writes the field, because the local endDateText hides it. Start and end both
        // show today, so converting the start text gives the same server date as the end text.
        this.endDateText = appUtils.convertDateFormat(
            AppConstants.DISPLAY_DATE_FORMAT,
            AppConstants.SERVER_DATE_FORMAT,
            startDateText.text.toString()
        )
        endDate =
            appUtils.convertDateFormat(
                AppConstants.DISPLAY_DATE_FORMAT,
                AppConstants.SERVER_DATE_FORMAT,
                endDateText.text.toString()
            )

        radioGroup.setOnCheckedChangeListener { radioGroup, checked ->
            onRepeatOptionChanged(
                endDateText,
                startDateText,
                radioGroup,
                checked
            )
        }
        startDateLay.setOnClickListener { onStartDateClicked(startDateText, endDateText, it) }
        endDateLay.setOnClickListener { onEndDateClicked(startDateText, endDateText, it) }
        timeLay.setOnClickListener { showTimePicker(timeText, it) }
        ivClose.setOnClickListener { dismissDialogListener(dialog, it) }
        btnSubmit.setOnClickListener {
            onRadioOptionConfirmed(
                endDateText,
                radioGroup,
                dialog,
                it
            )
        }

        dialog.show()
    }

    fun stopRefreshing() {
        if (::snackbar.isInitialized) {
            snackbar.dismiss()
        }
    }

    fun downloadOptionFiles(
        list: java.util.ArrayList<QuestionOptionsModel>,
        position: Int,
        url: String
    ) {
        var csvFile: File? = null

        // The download runs on the IO dispatcher in a scope not bound to this fragment, so this
        // method returns before downloadCsv finishes and the work outlives the fragment.
        CoroutineScope(Dispatchers.IO).launch {
            csvFile = downloadCsv(url, list, position)
        }
    }

    fun showProgressSnackbar() {
        // The snackbar is reassigned on every call. dismissSnackbar checks isInitialized because
        // the field stays unset until this method first runs.
        snackbar = Snackbar.make(binding.container, "", Snackbar.LENGTH_INDEFINITE)
        val snackbarView = snackbar.view as Snackbar.SnackbarLayout

        // Set up the progress content view
        val parent = snackbar.view.findViewById<View>(R.id.snackbar_text) as TextView

        progressTxt = parent
        val params1 = progressTxt.layoutParams
        // This cast requires the snackbar text to sit inside a LinearLayout, otherwise it throws
        // ClassCastException. The negative bottom margin pulls the bar up against the text.
        var linearParams = params1 as LinearLayout.LayoutParams
        linearParams.setMargins(0, 10, 0, -15)
        progressTxt.setLayoutParams(linearParams)
        progressTxt.setText("0%")

        linearParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        linearParams.setMargins(0, 0, 0, 50)
        // Centred text alignment needs API 23 (M). Older devices centre through layout gravity
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) progressTxt.setTextAlignment(View.TEXT_ALIGNMENT_CENTER) else linearParams.gravity = Gravity.CENTER_HORIZONTAL

        progressBar = ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal)
        progressBar.setLayoutParams(linearParams)

        val color = Color.parseColor("#FFFFFF")
        DrawableCompat.setTint(progressBar.progressDrawable, color)
        // Add the progress bar to the snackbar layout
        if (progressBar.parent != null) snackbarView.removeView(progressBar) else snackbarView.addView(progressBar, 0)

        // Show the Snackbar
        snackbar.show()
    }

    fun downloadFile(fileURL: String?, downloadedFilePath: String?) {
        try {
            val url = URL(fileURL)
            val connection: URLConnection = url.openConnection()
            connection.connect()

            // Input stream to read file
            val inputStream: InputStream = BufferedInputStream(url.openStream())

            // Output stream to write file
            val outputStream: OutputStream = FileOutputStream(downloadedFilePath)
            // Data is copied in 4 KB chunks. Each write uses only `count` bytes, because the last
            // read is usually shorter than the buffer.
            val data = ByteArray(1024 * 4)

            var count: Int
            while (inputStream.read(data).also { count = it } != -1) {
                Log.i("iscancel", "out above")
                outputStream.write(data, 0, count)
                Log.i("iscancel", "out below")
            }

            outputStream.flush()
            outputStream.close()
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun cleanAllAnswers() {
        // mListQuestions is lateinit, so this does nothing until the question list has been
        // assigned.
        if (::mListQuestions.isInitialized) {
            mListQuestions.forEach {
                cleanMultiAnswer(it)
                // questions of type 0 carry nested group questions
                if (it.questionTypeId == 0)
                    it.groupQuestions?.forEach { g -> g.questions.forEach { cleanMultiAnswer(it) } }
            }
        }
    }

    fun markMediaUploaded(questionId: String, index: Int, uploaded: Boolean, url: String) {
        val file = AppUtils.mediaByGroup[questionId]
        // A missing or empty media group, or an index past its end, leaves the media untouched.
        if (file.isNullOrEmpty() || index >= file.size) return
        file[index].isUploaded = uploaded
        file[index].uploadedUrl = url
    }

    fun findQuestionById(id: Int): QuestionModel? {
        // This throws if allQuestions is still null. It returns the first question with a matching
        // id, or null if none matches.
        for (item in allQuestions!!) {
            if (id == item.questionId) return item
        }
        return null
    }

    fun findQuestionInList(id: Int, list: ArrayList<QuestionModel>): QuestionModel? {
        for (item in list) {
            if (id == item.questionId) return item
        }
        return null
    }
    lateinit var statusText: TextView
    var currentStep: Int = 0

    fun loadQuestions(type: Int) {

        // Local copies keep the query inputs fixed for the whole load.
        val pelrelinId = activityId
        val establishmentId = establishmentId

        var questions: ArrayList<QuestionModel> = ArrayList()
        val db = TalvaTecApp.database

        try {
            // Only top-level questions are read here: GroupId -1 excludes grouped rows and
            // IsSection 0 excludes section rows. Those are appended below, so the list order is
            // ungrouped questions, then grouped ones, then section or case-based ones.
            val query = "Select fq.* from FormQuestion fq, Activity a " +
                    "where a.ActivityId=" + pelrelinId + " and fq.PelrelinId = a.PelrelinId and fq.FormTypeId=" + type + " and fq.GroupId=-1 and fq.IsSection=0"

            val cursor = db!!.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                questions = ArrayList()
                do {
                    val questionModel = QuestionModel()
                    questionModel.id = cursor.getInt(cursor.getColumnIndex("Id"))
                    questionModel.PelrelinId = cursor.getInt(cursor.getColumnIndex("PelrelinId"))
                    questionModel.FormTypeId = cursor.getInt(cursor.getColumnIndex("FormTypeId"))
                    questionModel.isDisplayInDetail = cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail")) > 0
                    questionModel.AllowMultipleSelection = cursor.getInt(cursor.getColumnIndex("AllowMultipleSelection")) > 0
                    questionModel.contactQuestionId = cursor.getInt(cursor.getColumnIndex("ContactQuestionId"))
                    // Hint is assigned only when the column is non-null, so a NULL hint leaves the
                    // model's own default in place.
                    if (cursor.getString(cursor.getColumnIndex("Hint")) != null) {
                        questionModel.hint = cursor.getString(cursor.getColumnIndex("Hint"))
                    }
                    questionModel.IsGroupField = cursor.getInt(cursor.getColumnIndex("IsGroupField")) > 0
                    questionModel.isTitleBold = cursor.getInt(cursor.getColumnIndex("IsTitleBold")) > 0
                    questionModel.isTitleItalic = cursor.getInt(cursor.getColumnIndex("IsTitleItalic")) > 0
                    questionModel.IsTitleUnderline = cursor.getInt(cursor.getColumnIndex("IsTitleUnderline")) > 0
                    questionModel.MaxLength = cursor.getInt(cursor.getColumnIndex("MaxLength"))
                    questionModel.optionsDisplayType = cursor.getString(cursor.getColumnIndex("OptionsDisplayType"))
                    questionModel.position = cursor.getInt(cursor.getColumnIndex("Position"))
                    questionModel.questionId = cursor.getInt(cursor.getColumnIndex("QuestionId"))
                    questionModel.questionTitle = cursor.getString(cursor.getColumnIndex("QuestionTitle"))
                    questionModel.questionTypeId = cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))
                    questionModel.required = cursor.getInt(cursor.getColumnIndex("Required")) > 0
                    questionModel.shortName = cursor.getString(cursor.getColumnIndex("ShortName"))
                    questionModel.titleTextColor = cursor.getString(cursor.getColumnIndex("TitleTextColor"))
                    questionModel.IsNumeric = cursor.getInt(cursor.getColumnIndex("IsNumeric")) > 0
                    questionModel.IsEmail = cursor.getInt(cursor.getColumnIndex("IsEmail")) > 0
                    questionModel.imagePath = cursor.getString(cursor.getColumnIndex("ImagePath"))
                    questionModel.fontSize = cursor.getInt(cursor.getColumnIndex("FontSize"))
                    questionModel.Margin = cursor.getInt(cursor.getColumnIndex("Margin"))
                    questionModel.IsHasOptions = cursor.getInt(cursor.getColumnIndex("IsHasOptions")) > 0
                    questionModel.isDisplayInList = cursor.getInt(cursor.getColumnIndex("IsDisplayInList")) > 0
                    questionModel.IsCommentCompulsory = cursor.getInt(cursor.getColumnIndex("IsCommentCompulsory")) > 0
                    questionModel.MasterQuestionnaireId = cursor.getInt(cursor.getColumnIndex("MasterQuestionnaireId"))
                    questionModel.questionOptions = OptionOfQuestionDao.getOptionsForQuestion(questionModel.id)
                    questionModel.Condition = ConditionLoader.getConditionsByQuestionId(questionModel.questionId)
                    questionModel.isRepetitive = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsRepetitive")))
                    questionModel.isDecimal = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsDecimal")))
                    questionModel.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"))
                    questionModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"))
                    questionModel.isSignature = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsSignature")))
                    questionModel.isOnlyCamera = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("isOnlyCamera")))
                    questionModel.imageHeight = cursor.getString(cursor.getColumnIndex("ImageHeight"))
                    questionModel.imageWidth = cursor.getString(cursor.getColumnIndex("ImageWidth"))
                    questionModel.imageAlign = cursor.getString(cursor.getColumnIndex("ImageAlign"))
                    questionModel.isDefaultDisplay = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsDefaultDisplay")))
                    questionModel.IsSingleSelect = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsSingleSelect")))
                    questionModel.controlStyleName = cursor.getString(cursor.getColumnIndex("ControlStyleName"))
                    questionModel.isQRType = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("isQRType")))
                    questionModel.answer = ""
                    questionModel.isAllowArithmeticOperation = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("isAllowArithmeticOperation")))
                    questionModel.arithmeticFormula = cursor.getString(cursor.getColumnIndex("ArithmeticFormula"))
                    questionModel.isRepetitiveGroupId = cursor.getInt(cursor.getColumnIndex("IsRepetitiveGroupId"))
                    questionModel.isAssign =
                        cursor.getInt(cursor.getColumnIndex("IsAssign"))

                    //check in Establishment Table for IsUsingDR
                    var isUsingDRFlag = false
                    // This lookup runs once for every row. isUsingasDR stays false when
                    // establishmentId is empty or the Establishment table has no matching row.
                    if (establishmentId.isNotEmpty()) {
                        val globalDR = TalvaTecApp.database
                        val globalDRQuery =
                            "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=?"
                        Log.i("Query", globalDRQuery)

                        val curObj = globalDR?.rawQuery(globalDRQuery, arrayOf(establishmentId))
                        if (curObj?.moveToFirst() == true) {
                            isUsingDRFlag =
                                curObj.getInt(curObj.getColumnIndex("IsUsingDR")) > 0
                            curObj.close()
                        }
                    }
                    questionModel.isUsingasDR = isUsingDRFlag

                    questions.add(questionModel)
                } while (cursor.moveToNext())
                cursor.close()
            }

            val groupedQuestions = FormQuestionLoader.loadGroupedQuestions(type, pelrelinId, establishmentId)
            questions.addAll(groupedQuestions)

            // The section form type pulls section questions. Every other type pulls case-based
            // questions instead, never both.
            if (type == AppConstants.SECTION_FORM_TYPE) {
                val sectionQuestions = FormQuestionLoader.loadSectionQuestions(type, pelrelinId, establishmentId)
                questions.addAll(sectionQuestions)
            } else {
                val caseBasedQuestions = FormQuestionLoader.loadCaseBasedQuestions(type, pelrelinId, establishmentId)

                questions.addAll(caseBasedQuestions)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        questionList = questions
        if (questionList.isNotEmpty()) {
            // Search mode follows the first question's control style. With an empty list it is
            // left unchanged.
            getHelper().setSearchMode(questionList[0].controlStyleName.toString())
        }

        //check in Establishment Table for IsInitiatorAsRespondent
        val globalDR = TalvaTecApp.database
        val globalDRQuery = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=?"
        Log.i("Query", globalDRQuery)

        // The same Establishment row is read again for IsInitiatorAsRespondent. isFiltered is
        // reset to false when no row matches, so a value from an earlier call does not carry over.
        val curObj = globalDR?.rawQuery(globalDRQuery, arrayOf(establishmentId))
        if (curObj?.moveToFirst() == true) {
            isFiltered =
                curObj.getInt(curObj.getColumnIndex("IsInitiatorAsRespondent")) > 0
            curObj.close()
        } else {
            isFiltered = false
        }

        // The hasChanged and isFiltered branches make the same call with true. Only when neither
        // flag is set is false passed.
        allQuestions = if (hasChanged) {
            ContactQueries.getQuestionsByIds(
                contactMasterId,
                true,
                formId,
                contactQuestionId
            )
        } else if (isFiltered) {  //Only For Initiator to Respondent (Filter)
            ContactQueries.getQuestionsByIds(
                contactMasterId, true,
                formId,
                contactQuestionId
            )
        } else {
            ContactQueries.getQuestionsByIds(
                contactMasterId, false,
                formId,
                contactQuestionId
            )
        }

        //set mapped questions to hidden by default and enable only when needed
        if (!allQuestions.isNullOrEmpty()) {
            for (question4 in questionList) {
                if (question4.contactQuestionId != 0) {
                    question4.questionHide = 1
                    // Without changes the mapped value comes from findQuestionById. After a change
                    // it is looked up in questionList itself.
                    if (!hasChanged) {
                        val tempQuestion = findQuestionById(question4.contactQuestionId)
                        if (tempQuestion != null) {
                            question4.answer = tempQuestion.detail
                            if (question4.required && TextUtils.isEmpty(tempQuestion.detail)) {
                                question4.questionHide = 2
                            }
                        }
                    } else {
                        val tempQuestion = findQuestionInList(question4.contactQuestionId, questionList)

                        if (tempQuestion != null) {
                            question4.answer = tempQuestion.detail
                            if (question4.required && TextUtils.isEmpty(tempQuestion.detail)) {
                                question4.questionHide = 2
                            }
                        }
                    }
                }
            }
        }
        // A positive captureId or pending data means an existing capture is loaded over the
        // prefilled answers. Otherwise the form state is reset.
        if (captureId > 0 || hasPendingData) {
            loadCaptureDetails()
        } else {
            resetFormState()
        }

        // This runs last, after answers and hide flags are set, so the list is built from the
        // final state.
        setupQuestionList()
    }

    fun getHelper(): QuestionViewBinder {
        return captureBinder
    }

    /**
     * This only builds the client, the request and the callback. It does not start updates itself.
     * activity must already be set or the !! throws.
     */
    fun setupLocationUpdates() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)

        // Create the location request
        locationRequest = LocationRequest().apply {
            // An update arrives at most every 50 seconds (50000 ms). With fastestInterval equal to
            // interval, faster updates requested elsewhere are not delivered sooner.
            interval = 50000L
            fastestInterval = 50000L
            // With a 170 m smallest displacement, no update is delivered until the device has
            // moved at least 170 metres.
            smallestDisplacement = 170.0f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Create the callback that gets called when location is received
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // An empty result is ignored, so the stored coordinates keep their last values.
                if (locationResult.locations.isNotEmpty()) {
                    val currentLocation = locationResult.lastLocation

                    currentLocation?.let {
                        Log.e("------Location-----", it.toString())
                        // Latitude and longitude are stored as strings in two separate
                        // preferences, so readers must parse them back and may see one updated
                        // before the other.
                        AppUtils.savePreference(activity!!, AppConstants.PREF_LATITUDE, it.latitude.toString())
                        AppUtils.savePreference(activity!!, AppConstants.PREF_LONGITUDE, it.longitude.toString())
                    }
                }
            }
        }
    }

    /**
     * The progress counters are zeroed before the calls are cancelled. A call that is still null
     * is skipped by the safe call.
     */
    fun cancelUploads() {
        currentStep = 0
        doneItemCount = 0
        viewModel.callHolder.uploadCall?.cancel()
        viewModel.callHolder.repetitiveUploadCall?.cancel()
        clearUploadResults()
        // Unuploaded media is recounted after the results are cleared, so the count reflects what
        // still needs uploading.
        countUnuploadedMedia()
        setUploadEnabled(false)
        showProgressSnackbar()
    }
    internal var isSaving = false

    /**
     * Returns the first entry of operatorSymbols, in array order, that occurs anywhere in text,
     * compared case-insensitively in the default locale. It returns an empty string when nothing
     * matches or the array is empty. For example, with ["<=", "<"] and text "a <= b" the result is
     * "<=", but with the array reversed it is "<".
     */
    fun getConditionOperator(text: String): String {
        var description = ""

        for (i in operatorSymbols.indices) {
            val desc =
                text.lowercase(Locale.getDefault()).contains(operatorSymbols[i].lowercase(Locale.getDefault()))

            if (desc) {
                description = operatorSymbols[i]
                break
            }
        }
        return description
    }

    /**
     * Goes online only when the network is up and hasPendingData is false, and loads offline
     * otherwise. Exceptions raised while setting up the call are printed, not rethrown. The
     * callbacks run later, outside this try.
     */
    fun fetchMobiQuestions() {
        try {

            if (AppUtils.isNetworkAvailable(activity) && !hasPendingData) {

                val existingOutCaptureList = loadDisplayList()

                existingOutCaptureList.forEach { out ->
                    // An answer already captured as out is loaded from local data
                    if (out.isOut && out.pelreLinAnswerMasterId == answerMasterId) {
                        loadQuestions(AppConstants.LOAD_OFFLINE)
                        // This returns from fetchMobiQuestions itself, so the first matching out
                        // entry loads offline and no request is sent.
                        return
                    }
                }

                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.showDialog(activity!!, "")

                val requestModel = ModelRequest_GetMobiQuestions().apply {
                    appUserId = AppUtils.getUserId()
                    strUserName = AppUtils.userName
                    strPassword = AppUtils.getStoredPassword()
                    lgEstablishmentId = establishmentId
                    lgPelreLinAnswerMasterId = answerMasterId.toString()
                    lgPelreLinAnswerChildId = answerChildId
                }

                val api = ApiClient.instance?.webServiceApi

                // With no client or API instance the method returns here and sends no request.
                val callForseenClient = api?.getMobiQuestions(requestModel) ?: return
                (callForseenClient as Call<Any?>).enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.isSuccessful) {
                            // Only element 0 of the response list is read, here and below.
                            if (TextUtils.isEmpty((response.body() as List<PelreLinResponseModel>)[0].introductoryMessage)) {
                                binding.introWebView.visibility = View.GONE
                            } else {
                                binding.introWebView.visibility = View.VISIBLE
                                // Overview mode with a wide viewport fits the HTML to the screen
                                // width. Zoom works by pinch without the on-screen buttons.
                                binding.introWebView.settings.loadWithOverviewMode = true
                                binding.introWebView.settings.useWideViewPort = true
                                binding.introWebView.settings.javaScriptEnabled = true
                                binding.introWebView.settings.builtInZoomControls = true
                                binding.introWebView.settings.displayZoomControls = false
                                // Empty base and history URLs. The message is loaded as inline
                                // UTF-8 HTML.
                                binding.introWebView.loadDataWithBaseURL(
                                    "",
                                    (response.body() as List<PelreLinResponseModel>)[0].introductoryMessage,
                                    "text/html",
                                    "UTF-8",
                                    ""
                                )
                            }
                            outDataList = (response.body() as List<PelreLinResponseModel>)[0].outData
                            questionList = (response.body() as List<PelreLinResponseModel>)[0].questions
                            getHelper().setSearchMode(
                                (response.body() as List<PelreLinResponseModel>)[0].controlStyleName
                            )

                            // Stored answers are applied before the file-question scan and before
                            // the form is reset or capture details are loaded.
                            for (i in questionList.indices) {
                                when (questionList[i].questionTypeId) {
                                    AppConstants.QUESTION_TYPE_STORED_ANSWER -> {
                                        if (questionList[i].answer.isNotEmpty()) {
                                            updateQuestionAnswer(questionList[i])
                                        }
                                    }
                                }
                            }

                            // File questions that already hold an answer are handled in the background
                            var hasCopiedQuestions = false
                            for (question in questionList) {
                                if (question.questionTypeId == AppConstants.QUESTION_TYPE_FILE &&
                                    question.answer!=""
                                ) {
                                    hasCopiedQuestions = true
                                    break
                                }
                            }

                            // Only one branch runs. Reset and loadCaptureDetails are not called
                            // here when a file question already has an answer.
                            if (hasCopiedQuestions) {
                                ExportFilesTask(this@PelreLinFragment).execute()
                            } else {
                                resetFormState()
                                loadCaptureDetails()
                            }
                            // Shown on every successful response, even when outDataList is empty.
                            binding.outDataLayout.visibility = View.VISIBLE
                        } else {
                            Log.e("API CALL", response.message())
                        }
                    }

                    // On failure the loading dialog is dismissed and the error message is ignored.
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.dismissDialog(activity!!)
                        t.message?.let { }
                    }
                })
            } else {
                loadQuestions(AppConstants.LOAD_OFFLINE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Online only when there is network, no pending data and the form is not read-only. Otherwise
     * the media-by-group cache is cleared and the no-network form is loaded.
     */
    fun loadContactDetails() {
        if (AppUtils.isNetworkAvailable(activity) && !hasPendingData && !isReadOnly2) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(activity!!, "")

            val callForseenClient = ApiClient
                .instance?.webServiceApi?.getQuestionsByPelreLinId(
                    AppUtils.userName,
                    AppUtils.getStoredPassword(), AppUtils.getUserId(),
                    activityId, pelreLinId, AppConstants.currentReportId, contactMasterId,
                    hasChanged, establishmentId
                )

            if (callForseenClient != null) {
                (callForseenClient as Call<Any?>).enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.isSuccessful) {
                            val loggedUserNameList =
                                ContactQueries.getContactDetailValues(contactMasterId)
                            val fieldValues = loggedUserNameList

                            // Whether the establishment lets the initiator answer as respondent
                            val db: SQLiteDatabase? = TalvaTecApp.database
                            val query = "Select * from Establishment where EstablishmentId=?"
                            Log.i("Query", query)
                            val cursor: Cursor? = db?.rawQuery(query, arrayOf(establishmentId))
                            if (cursor != null && cursor.moveToFirst()) {
                                // True only when IsInitiatorAsRespondent is above zero. No
                                // database or no matching row leaves it false.
                                isFiltered = cursor.getInt(cursor.getColumnIndex("IsInitiatorAsRespondent")) > 0
                                cursor.close()
                            } else {
                                isFiltered = false
                            }

                            // Source of allQuestions: when hasChanged is true, always
                            // contactGroupInfo. Otherwise, when filtered and the contact has
                            // detail values, a first value that differs from the user's email
                            // prefers non-empty contactGroupInfo, and an equal value uses
                            // contactInfo. When filtered with no detail values, non-empty
                            // contactGroupInfo is used. Every other case uses contactInfo.
                            if (hasChanged) {
                                allQuestions =
                                    (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo

                                setupQuestionList()
                            } else {
                                if (isFiltered && fieldValues.size > 0) {
                                    if (fieldValues[0] != AppUtils.getUserEmail()) {
                                        if ((response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo == null || (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo.isEmpty()) {
                                            allQuestions =
                                                (response.body() as List<PelreLinResponseModel>)[0].contactInfo
                                            setupQuestionList()
                                        } else {
                                            allQuestions =
                                                (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo
                                            setupQuestionList()
                                        }
                                    } else {
                                        allQuestions =
                                            (response.body() as List<PelreLinResponseModel>)[0].contactInfo
                                        setupQuestionList()
                                    }
                                } else if (isFiltered && !hasChanged && (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo != null && !(response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo.isEmpty()) {
                                    allQuestions =
                                        (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo
                                    setupQuestionList()
                                } else {
                                    allQuestions =
                                        (response.body() as List<PelreLinResponseModel>)[0].contactInfo
                                    setupQuestionList()
                                }
                            }

                            // A heavy form stops processing here. Out data, questions, saved
                            // answers and the out-data layout are not updated. The buttons receive
                            // the full response.
                            if ((response.body() as List<PelreLinResponseModel>)[0].isHeavyForm) {
                                activity?.let {
                                    if (LoadingDialogManager.instance == null) {
                                        LoadingDialogManager.instance = LoadingDialogManager()
                                    }
                                    LoadingDialogManager.instance?.dismissDialog(it)
                                }
                                val dialog = activity?.let { BottomSheetDialog(it) }

                                val binding = DataBindingUtil.inflate<ThreeButtonBinding>(
                                    LayoutInflater.from(activity),
                                    R.layout.bottom_sheet_heavy_form_dialog,
                                    null,
                                    false
                                )

                                dialog?.setContentView(binding.root)
                                // Tapping outside does not close the sheet. This call leaves the
                                // back press unaffected.
                                dialog?.setCanceledOnTouchOutside(false)

                                binding.syncButton.setOnClickListener { view ->
                                    onLoadedDialogClick(dialog, response as Response<List<PelreLinResponseModel>>, view)
                                }
                                binding.websiteButton.setOnClickListener { view ->
                                    onOpenWebsiteClick(dialog, view)
                                }
                                binding.closeButton.setOnClickListener { view ->
                                    onCloseDialogClick(dialog, view)
                                }

                                dialog?.show()
                                return
                            }

                            // Replaced only when the server sends a non-empty list. Otherwise the
                            // previous value is kept.
                            if ((response.body() as List<PelreLinResponseModel>)[0].outData != null && (response.body() as List<PelreLinResponseModel>)[0].outData.isNotEmpty() &&
                                (response.body() as List<PelreLinResponseModel>)[0].outData.size > 0
                            ) {
                                outDataList =
                                    (response.body() as List<PelreLinResponseModel>)[0].outData
                            }
                            // The isInitialized check avoids reading the lateinit before
                            // assignment. Questions already loaded by fetchMobiQuestions take
                            // precedence over this response.
                            if (!::mListQuestions.isInitialized || questionList.isEmpty()) {
                                questionList =
                                    (response.body() as List<PelreLinResponseModel>)[0].questions
                            }

                            val captureDetails =
                                (response.body() as List<PelreLinResponseModel>)[0].copiedCaptureData

                            val copiedRepetitiveDetails =
                                (response.body() as List<PelreLinResponseModel>)[0].copiedRepetitiveDetails

                            applyContactDetails((response.body() as List<PelreLinResponseModel>)[0].groupContactDetails)
                            // Saved answers are restored only for a non-zero type code, non-empty
                            // copied capture data and non-draft mode. Repetitive groups are added
                            // before the answers are loaded.
                            if (AppConstants.pelreLinTypeCode != 0 && (captureDetails!= null && captureDetails.isNotEmpty()) && !AppConstants.isDraftMode) {
                                addRepetitiveGroups(copiedRepetitiveDetails)
                                loadSavedAnswers(captureDetails, copiedRepetitiveDetails)
                            } else {
                                resetFormState()
                                // The loading dialog is dismissed here only in the reset branch.
                                activity?.let {
                                    if (LoadingDialogManager.instance == null) {
                                        LoadingDialogManager.instance = LoadingDialogManager()
                                    }
                                    LoadingDialogManager.instance?.dismissDialog(it)
                                }
                            }

                            // Unlike fetchMobiQuestions, the layout is hidden when there is no out
                            // data.
                            if (outDataList != null && outDataList.isNotEmpty()){
                                binding.outDataLayout.visibility = View.VISIBLE
                            }else{
                                binding.outDataLayout.visibility = View.GONE
                            }
                        } else {
                            Log.e("API CALL", response.message())
                        }
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance!!.dismissDialog(it)
                        }
                        t.message?.let { }
                    }
                })
            }

        } else {
            AppUtils.mediaByGroup.clear()
            loadQuestions(AppConstants.LOAD_NO_NETWORK_FORM)
        }
    }
    var subContactIdCoordinate = 0
    private val pelreLinName: String get() = commentText
    var availableGroupCount = 0
    var isSplit = false
    var masterId = 0
    var isViewOnly = false
    var isContactGroupFlag = false
    private var reportTime : String? = null
    var hasDataUploaded = false
    private var isReportDefault = false
    private var removedContactId : String = ""
    var isSubmitPending = false
    var mActivityModel : ActivityModel? = null
    private var signatureInitialList: HashMap<Int, String>? = null
    private var helper: WebServiceViewModel? = null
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
                    if (model.required && model.questionHide == 2 && model.answer.isNotEmpty()) {
                        val queModel: QuestionModel?
                        if (!isContactGroupFlag) queModel = findQuestionById(model.contactQuestionId)
                        else queModel = mListQuestions.let {
                            findQuestionInList(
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
            val db = TalvaTecApp.database!!
            // All rows of the batch commit together in one transaction.
            db.beginTransaction()
            for (contactModel in arrListModel) {
                val values = ContentValues()
                values.put("ContactMasterId", contactModel.contactMasterId)
                values.put("IsGroup", contactModel.IsGroup)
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
            val db = TalvaTecApp.database!!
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
        // An empty (absent) or non-numeric establishmentId is stored as 0.
        offlineCapture.establishmentId = establishmentId.toIntOrNull() ?: 0
        offlineCapture.isGroup = if (isContactGroupFlag) AppConstants.FLAG_ON else 0
        offlineCapture.isSubmitNotify = if (isDraftSave) AppConstants.FLAG_ON else 0
        offlineCapture.isAfterAddMore = if (isAddMoreMode) 1 else 0
        offlineCapture.isFromIn = if (isViewOnly) AppConstants.FLAG_ON else 0
        offlineCapture.establishmentInId = establishmentId.toIntOrNull() ?: 0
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
                    notifyAdapterAt(i) }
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
                    factory.notifyItemChanged(position)
                }
            }
            // Adapter updates run on the main thread
            CoroutineScope(Dispatchers.Main).launch { work() }
        }
    }

    /**
     * Copies the answer of questionModel into every matching question at whatever nesting level it
     * sits, then refreshes the adapter row of the top-level entry. Any exception, including
     * mListQuestions not yet set, is printed and swallowed, and onQuestionAnswerUpdated is then
     * skipped.
     */
    fun updateQuestionAnswer(questionModel: QuestionModel) {
        try {
            for (i in mListQuestions.indices) {
                val model = mListQuestions[i]
                if (!model.sectionQuestions.isNullOrEmpty()) {
                    for (sectionQuestion in model.sectionQuestions!!) {
                        if (sectionQuestion.lstQuestions.size > 0) {
                            for (section in sectionQuestion.lstQuestions) {
                                if (!section.SectionGroupQuestions.isNullOrEmpty()) {
                                    if (section.SectionGroupQuestions.size > 0) {
                                        // Group matches do not break, so every group holding this
                                        // boxId and questionId is updated, and the same row may be
                                        // notified more than once.
                                        for (groupQuestion in section.SectionGroupQuestions) {
                                            if (groupQuestion.Questions.size > 0) {
                                                val question =
                                                    groupQuestion.Questions.firstOrNull { it.boxId == questionModel.boxId && it.questionId == questionModel.questionId }

                                                if (question != null) {
                                                    question.answer = questionModel.answer
                                                    adapterPelreLin.notifyItemChanged(i)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (section.boxId == questionModel.boxId && section.questionId == questionModel.questionId) {
                                        section.answer = questionModel.answer
                                        adapterPelreLin.notifyItemChanged(i)
                                        // This break leaves only the lstQuestions loop. Scanning
                                        // continues with the next sectionQuestion and with later
                                        // entries.
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else if (!model.mobiSectionQuestion.isNullOrEmpty()) {
                    for (mobiSectionQuestion in model.mobiSectionQuestion!!) {
                        if (mobiSectionQuestion.questions.size > 0) {
                            for (section in mobiSectionQuestion.questions) {
                                if (!section.groupQuestions.isNullOrEmpty()) {
                                    if (section.groupQuestions.size > 0) {
                                        for (group in section.groupQuestions) {
                                            if (group.questions.size > 0) {
                                                val question =
                                                    group.questions.firstOrNull { it.boxId == questionModel.boxId && it.questionId == questionModel.questionId }

                                                if (question != null) {
                                                    question.answer = questionModel.answer
                                                    copySelectedContact(question, questionModel)
                                                    adapterPelreLin.notifyItemChanged(i)
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    if (section.boxId == questionModel.boxId && section.questionId == questionModel.questionId) {
                                        section.answer = questionModel.answer
                                        copySelectedContact(section, questionModel)
                                        adapterPelreLin.notifyItemChanged(i)
                                        break
                                    }
                                }
                            }
                        }
                    }
                } else if (model.questionId == 0) {
                    if (!model.groupQuestions.isNullOrEmpty()) {
                        for (groupQuestion in model.groupQuestions) {
                            // Here boxId is compared with the group's groupBoxId. Inside the
                            // group, only questionId is compared.
                            if (groupQuestion.groupBoxId == questionModel.boxId) {
                                val question =
                                    groupQuestion.questions.firstOrNull { it.questionId == questionModel.questionId }

                                if (question != null) {
                                    question.answer = questionModel.answer
                                    copySelectedContact(question, questionModel)
                                    adapterPelreLin.notifyItemChanged(i)
                                }
                            }
                        }
                    }
                } else {
                    if (questionModel.questionId == model.questionId) {
                        model.answer = questionModel.answer
                        copySelectedContact(model, questionModel)
                        adapterPelreLin.notifyItemChanged(i)
                        // This is the only break that ends the whole scan. A plain question stops
                        // at the first entry with this questionId.
                        break
                    }
                }
            }
            // This runs after the scan, and only in read-only mode.
            if (isReadOnly)
                onQuestionAnswerUpdated(questionModel)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    // Removes "null" entries from the comma-separated answer of multi-value question types.
    fun cleanMultiAnswer(questionModel: QuestionModel) {
        when (questionModel.questionTypeId) {
            AppConstants.MULTI_SELECT_TYPE, AppConstants.CHECKBOX_TYPE, AppConstants.MULTI_DROPDOWN_TYPE, AppConstants.MULTI_IMAGE_TYPE -> {
                var answers = arrayListOf<String>()
                if (!questionModel.answer.isNullOrEmpty()) {
                    // Parts are trimmed as well as split. For example, " a, null ,b" becomes
                    // "a,b".
                    answers = questionModel.answer!!.split(",").map { it.trim() } as ArrayList<String>
                }

                if (answers.contains("null")) {
                    // remove drops only the first "null", so "null,null" becomes "null".
                    answers.remove("null")
                }

                if (!questionModel.answer.isNullOrEmpty()) {
                    questionModel.answer = answers.joinToString(",")
                } else {
                    // A null or empty answer is stored as "".
                    questionModel.answer = ""
                }
            }
        }
    }

    /**
     * For each repetitive detail, appends blank copies of the first group to list entries whose
     * groups carry that groupId. Nothing happens until mListQuestions has been set.
     */
    fun addRepetitiveGroups(repetitiveDetailModels: ArrayList<RepetitiveDetailModel>) {
        repetitiveDetailModels.forEach { repetitive ->
            if (this::mListQuestions.isInitialized && mListQuestions.isNotEmpty()) {
                for (i in mListQuestions.indices) {
                    val modell = mListQuestions[i]
                    if (modell.questionId == 0 && modell.isRepetitive && !modell.isSection) {
                        var item: GroupQuestionModel? = null

                        for (model in modell.groupQuestions) {
                            if (repetitive.groupId == model.groupId) {
                                val maxCount = repetitive.repetitiveGroupCount

                                // A copy is built whenever any group with this groupId has a
                                // groupBoxId below repetitiveGroupCount. For example, ids 1 and 2
                                // with a count of 3 qualify.
                                if (maxCount > model.groupBoxId) {
                                    // The Gson round trip makes a deep copy. The new group's
                                    // questions are separate objects from those of group 0, so
                                    // blanking their answers leaves the originals intact.
                                    val model1 = Gson().toJson(modell.groupQuestions[0])
                                    item = Gson().fromJson(model1, GroupQuestionModel::class.java)
                                    // New ids assume the existing groupBoxIds run from 1 to size.
                                    // For example, with 2 groups the new group and all its
                                    // questions get id 3.
                                    item.groupBoxId = modell.groupQuestions.size + 1
                                    for (model2 in item.questions) {
                                        model2.boxId = modell.groupQuestions.size + 1
                                        model2.answer = ""
                                    }
                                }
                            }
                        }

                        // The copy is appended only after the loop, because adding to
                        // groupQuestions while iterating it would throw
                        // ConcurrentModificationException. If several groups qualify, only the
                        // last copy built is added, so each call adds at most one group to each
                        // entry.
                        if (item != null)
                            modell.groupQuestions.add(item)
                    } else if (modell.isSection && modell.questionId == 0) {
                        if (!modell.sectionQuestions.isNullOrEmpty()) {
                            for (sectionQuestion in modell.sectionQuestions!!) {
                                for (model in sectionQuestion.lstQuestions) {
                                    var item1: SectionGroupQuestion? = null
                                    for (group in model.SectionGroupQuestions) {
                                        if (repetitive.groupId == group.groupId) {
                                            val maxCount = repetitive.repetitiveGroupCount

                                            if (maxCount > group.GroupBoxId) {
                                                val model1 = Gson().toJson(model.SectionGroupQuestions[0])
                                                item1 = Gson().fromJson(model1, SectionGroupQuestion::class.java)
                                                item1.GroupBoxId = model.SectionGroupQuestions.size + 1

                                                for (model2 in item1.Questions) {
                                                    model2.boxId = model.SectionGroupQuestions.size + 1
                                                    model2.answer = ""
                                                }
                                            }
                                        }
                                    }

                                    if (item1 != null)
                                        model.SectionGroupQuestions.add(item1)
                                }
                            }
                        } else if (!modell.mobiSectionQuestion.isNullOrEmpty()) {
                            for (sectionQuestion in modell.mobiSectionQuestion!!) {
                                for (model in sectionQuestion.questions) {
                                    var item1: GroupQuestionModel? = null
                                    if (!model.groupQuestions.isNullOrEmpty()) {
                                        for (group in model.groupQuestions) {
                                            if (repetitive.groupId == group.groupId) {
                                                val maxCount = repetitive.repetitiveGroupCount

                                                if (maxCount > group.groupBoxId) {
                                                    val model1= Gson().toJson(model.groupQuestions[0])
                                                    item1 = Gson().fromJson(model1, GroupQuestionModel::class.java)
                                                    item1.groupBoxId = model.groupQuestions.size + 1

                                                    for (model2 in item1.questions) {
                                                        model2.boxId = model.groupQuestions.size + 1
                                                        model2.answer = ""
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    if (item1 != null) {
                                        model.groupQuestions.add(item1)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the answers of contact-linked questions, those with contactQuestionId other than 0.
     * While hasChanged is false, lookups go through findContactQuestion and run only if
     * allQuestions is non-empty. Otherwise they use the contacts gathered from groupDetails.
     */
    fun applyContactDetails(groupDetails: List<GroupContactDetail>?) {
        if (!hasChanged) {
            if (!allQuestions.isNullOrEmpty()) {
                mListQuestions.forEach { modell ->
                    if (modell.contactQuestionId != 0) {
                        // Every linked question gets 1. It changes to 2 when the question is
                        // required and no non-empty detail is found.
                        modell.questionHide = 1
                        val contactQuestion = findQuestionById(modell.contactQuestionId)
                        if (contactQuestion != null) {
                            modell.answer = contactQuestion.detail
                            if (modell.required && TextUtils.isEmpty(contactQuestion.detail)) {
                                modell.questionHide = 2
                            }
                        } else {
                            // contactQuestion is always null here, and TextUtils.isEmpty(null) is
                            // true, so a required question with no matching contact always gets 2.
                            if (modell.required && TextUtils.isEmpty(contactQuestion?.detail)) {
                                modell.questionHide = 2
                            }
                        }
                    }
                }
            }
        } else {
            val allContacts = arrayListOf<QuestionModel>()
            if (!groupDetails.isNullOrEmpty()) {
                groupDetails.forEach { detail ->
                    detail.contactInfo.forEach { contact ->
                        if (!allContacts.contains(contact)) {
                            allContacts.add(contact)
                        }
                    }
                }
            }

            // With no contacts gathered, nothing changes, and earlier answers and questionHide
            // values stay as they were.
            if (allContacts.isNotEmpty()) {
                mListQuestions.forEach { modell ->
                    if (modell.contactQuestionId != 0) {
                        modell.questionHide = 1

                        val contactQuestion = findQuestionInList(modell.contactQuestionId, allContacts)
                        if (contactQuestion != null) {
                            modell.answer = contactQuestion.detail
                            if (modell.required && TextUtils.isEmpty(contactQuestion.detail)) {
                                modell.questionHide = 2
                            }
                        } else {
                            if (modell.required && TextUtils.isEmpty(contactQuestion?.detail)) {
                                modell.questionHide = 2
                            }
                        }
                    }
                }
            }
        }
    }
    var filePath = ""
    var isContactGroup = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must be attached to an Activity, because later code uses mActivity for
        // resources, preferences and the content resolver.
        mActivity = context as Activity
    }

    /**
     * Results are applied only for RESULT_OK. Each request code reads its own extras, and every
     * branch except REQUEST_REFRESH requires data to be present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_SIGNATURE) {
                if (data != null) {

                    // The signature result must include a path; a missing extra throws here.
                    filePath = data.getStringExtra(AppConstants.EXTRA_SIGNATURE_PATH)!!
                    val positionOfSignatureField = data.getIntExtra(AppConstants.EXTRA_POSITION, 0)
                    attachFile(positionOfSignatureField, filePath)

                }

            } else if (requestCode == AppConstants.REQUEST_QUESTION) {

                if (data != null) {
                    val gson2 = Gson()
                    updateQuestionAnswer(
                        gson2.fromJson(
                            data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                            QuestionModel::class.java
                        )
                    )
                }

            } else if (requestCode == AppConstants.REQUEST_ANSWER) {
                if (data != null) {
                    val gson = Gson()

                    updateQuestionAnswer(
                        gson.fromJson(
                            data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                            QuestionModel::class.java
                        )
                    )
                }
            } else if (requestCode == AppConstants.REQUEST_QR_SCAN) {
                if (data != null) {
                    val gsonQR = Gson()
                    val question = gsonQR.fromJson(
                        data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                        QuestionModel::class.java
                    )

                    // A QR answer with options is accepted only when it equals one option's
                    // optionValue. Without options, any scanned value is accepted.
                    if (question.isQRType) {
                        if (question.questionOptions.isNotEmpty()) {
                            val validQROnly = question.questionOptions.filter {
                                it.optionValue == question.answer
                            }

                            if (validQROnly.isNotEmpty()) {
                                updateQuestionAnswer(question)
                            } else {
                                Toast.makeText(
                                    mActivity,
                                    resources.getString(R.string.scan_qr_code_error),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        } else {
                            updateQuestionAnswer(question)
                        }
                    } else {
                        updateQuestionAnswer(question)
                    }
                }
            } else if (requestCode == 127) {

                if (data != null) {
                    val temp: String =
                        data.getStringExtra(AppConstants.EXTRA_DETAIL) ?: ""
                    // Questions are reloaded only when the returned establishment ids differ from
                    // the current ones. The first question's detail holds their names.
                    if (temp != establishmentId) {
                        establishmentId = temp
                        // allQuestions must be set and non-empty before this result arrives.
                        allQuestions!![0].let {
                            it.detail =
                                EstablishmentRepository.getEstablishmentNamesByIds(establishmentId)
                            refreshCalculationSection()
                        }
                    }
                }
            } else if (requestCode == AppConstants.REQUEST_CONTACT_GROUP) {
                if (data != null) {
                    isContactGroup =
                        data.getBooleanExtra(AppConstants.EXTRA_IS_CONTACT_GROUP, false)
                    contactMasterId =
                        data.getIntExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, 0)
                    refreshCalculationSection()
                }
            } else if (requestCode == AppConstants.REQUEST_GROUP_FIELDS) {
                if (data != null) {
                    isContactGroup =
                        data.getBooleanExtra(AppConstants.EXTRA_IS_CONTACT_GROUP, false)
                    contactMasterId =
                        data.getIntExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, 0)
                    commentText =
                        data.getStringExtra(AppConstants.EXTRA_GROUP_FIELDS_JSON)!!
                    // Only the group-fields result sets this flag. A plain contact-group result
                    // updates the ids but leaves it unchanged.
                    groupFieldsChanged = true
                    refreshCalculationSection()
                }
            } else if (requestCode == AppConstants.REQUEST_QUESTION_UPDATE) {
                if (data != null) {
                    val gson2 = Gson()
                    updateQuestionAnswer(
                        gson2.fromJson(
                            data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                            QuestionModel::class.java
                        )
                    )
                }
            } else if (requestCode == AppConstants.REQUEST_REFRESH) {
                // This request only triggers the location-settings check and reads nothing from
                // data.
                requestLocationSettings()
            } else if (requestCode == 128) {
                // This result must carry data and a child id, since both are read with !!.
                isReadOnly2 =
                    data!!.getBooleanExtra(AppConstants.EXTRA_IS_VIEW_ONLY, false)
                answerMasterId =
                    data.getIntExtra(AppConstants.EXTRA_ANSWER_MASTER_ID, 0)
                answerChildId =
                    data.getStringExtra(AppConstants.EXTRA_ANSWER_CHILD_ID)!!
                refreshCalculationSection()
            } else if (isCameraRequest) {
                if (data != null) {
                    filePath = data.data!!.toString()
                    var questionId = 0
                    if (data.hasExtra(AppConstants.EXTRA_POSITION)) {
                        questionId = data.getIntExtra(AppConstants.EXTRA_POSITION, 0)
                    }
                    attachFile(questionId, filePath)
                }
            } else {
                // Copies the picked file into the app folder when it is within the allowed size
                if (data != null) {
                    val maxFileSize: String = AppUtils.getPreference(
                        mActivity!!,
                        AppConstants.PREF_MAX_FILE_SIZE,
                        ""
                    ) as String

                    var nameIndex = -1

                    var fileName: String = ""
                    var fileSize = 0L

                    if (data.scheme == "content") {
                        val returnCursor = mActivity!!.contentResolver.query(
                            data.data!!, null,
                            null, null, null
                        )
                        /*
                         * Read the display name and size of the picked file
                         * from the first row of the Cursor.
                         */
                        try {
                            // The display-name column is looked up before moving to the first row,
                            // and the size column is read as a string and then parsed to a long.
                            returnCursor?.run {
                                nameIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                // If the cursor has no rows, fileName and fileSize keep their
                                // initial values.
                                if (moveToFirst()) {
                                    fileName = getString(nameIndex)
                                    fileSize =
                                        getString(getColumnIndex(OpenableColumns.SIZE)).toLong()
                                }
                            }
                        } finally {
                            // The cursor is closed even if reading the name or size throws.
                            returnCursor!!.close()
                        }
                    }
                    var reqFile: File? = null
                    var isValid = true
                    try {
                        val appFolder =
                            File(
                                mActivity!!.getExternalFilesDir(null)
                                    ?.toString() +
                                        File.separator + mActivity!!
                                    .getString(R.string.app_folder)
                            )
                        // Only the last path segment of the display name is kept, so the copy
                        // lands directly inside the app folder.
                        reqFile = File(appFolder, File(fileName).name)

                        filePath = reqFile.toString()

                        // The comparison is >=, so a file exactly at the limit is rejected too.
                        // With a limit of 5000, a size of 5000 fails and 4999 passes.
                        if (fileSize >= maxFileSize.toLong()) {
                            isValid = false
                        }

                        // File(fileName).name already drops directory parts of the provider's
                        // display name. Comparing canonical parents also rejects names such as
                        // "..", which would resolve outside the app folder.
                        if (reqFile.canonicalFile.parentFile != appFolder.canonicalFile) {
                            isValid = false
                        }

                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        isValid = false
                    } catch (e: IOException) {
                        e.printStackTrace()
                        isValid = false
                    }
                    // Size rejection, a path outside the folder and I/O errors all end here and
                    // show the same file-size message.
                    if (isValid && reqFile != null) {
                        val inputStream = mActivity!!.contentResolver.openInputStream(data.data!!)
                        val outputStream = FileOutputStream(reqFile)
                        AppUtils.copyStream(inputStream!!, outputStream)
                        attachFile(attachQuestionModel.questionId, filePath)
                    } else {
                        val dialogHeader = mActivity!!.resources.getString(R.string.app_name)
                        val msg =
                            mActivity!!.resources.getString(R.string.msg_filesizeisbiggerthanserverallows)
                        AppUtils.showMessageDialog(
                            mActivity!!, dialogHeader, msg,
                            false,
                            AppConstants.DIALOG_TYPE_ERROR,
                            null
                        )
                    }
                }
            }
        }
        // Only cancelling the contact-group picker has an effect. It returns the host to tab 1
        // with navigation blocked, and only when the host is CaptureMainActivity.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == AppConstants.REQUEST_CONTACT_GROUP) {
                if (mActivity is CaptureMainActivity) {
                    (mActivity as CaptureMainActivity).apply {
                        setFeedbackArg(AppConstants.FEEDBACK_ARG)
                        navigationAllowed = false
                        selectTab(1, false)
                    }
                }
            }
        }
    }

    val mViewModel: PelreLinViewModel get() = viewModel

    override fun onClick(view: View) {
        when (view) {
            binding.selectEstablishment -> {
                val establishmentList =
                    EstablishmentRepository.getEstablishmentsByActivityId(activityId)
                // A null or empty list does nothing. A single establishment only shows a toast.
                // Two or more open the multi-select picker.
                if (establishmentList != null && establishmentList.size > 0) {
                    if (establishmentList.size == 1) {
                        Toast.makeText(
                            mActivity,
                            getString(R.string.one_establishment), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val activityIntent = Intent(mActivity, CommonActivity::class.java)
                        activityIntent.putExtra(
                            AppConstants.EXTRA_SCREEN_KEY,
                            AppConstants.SCREEN_ESTABLISHMENT
                        )
                        activityIntent.putExtra(AppConstants.EXTRA_POSITION, 0)
                        activityIntent.putExtra(AppConstants.EXTRA_MULTI_SELECT, true)
                        activityIntent.putExtra(
                            AppConstants.EXTRA_TITLE,
                            AppConstants.TITLE_ESTABLISHMENT
                        )
                        // The picker's result comes back with request code 127.
                        startActivityForResult(activityIntent, 127)
                    }
                }
            }

            binding.selectDefaultContact -> {
                // Contact-change access is read from the stored user info on every tap, not
                // cached.
                if (UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact) {
                    val intent = Intent(mActivity, DefaultContactSelectActivity::class.java)
                    intent.putExtra(
                        AppConstants.EXTRA_SCREEN_KEY,
                        AppConstants.SCREEN_ESTABLISHMENT
                    )
                    intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, contactMasterId)
                    intent.putExtra(AppConstants.EXTRA_CONTACT_GROUP_FLAG, hasChanged)
                    intent.putExtra(AppConstants.EXTRA_SELECT_DEFAULT, true)
                    intent.putExtra(AppConstants.EXTRA_GROUP_CHANGED, groupFieldsChanged)
                    // TextUtils.isEmpty treats null as empty, so the comment extra is added only
                    // when group fields changed and the text has content.
                    if (groupFieldsChanged && !TextUtils.isEmpty(commentText)) {
                        intent.putExtra(AppConstants.EXTRA_COMMENT, commentText)
                    }
                    startActivityForResult(intent, AppConstants.REQUEST_DEFAULT_CONTACT)
                } else {
                    if (null != mActivity) {
                        AppUtils.showMessageDialog(
                            mActivity!!,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.msg_cannot_change_contact_access_denied),
                            false,
                            AppConstants.DIALOG_TYPE_DEFAULT, null
                        )
                    }
                }
            }

            binding.selectContact -> {
                // In read-only mode the mobi list opens with request code 128, without the
                // allowChangeContact check.
                if (isReadOnly) {
                    val intent = Intent(mActivity, MobieListActivity::class.java)
                    intent.putExtra(AppConstants.EXTRA_MOBI_MODE, true)
                    startActivityForResult(intent, 128)
                } else {
                    if (UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact) {
                        val intent = Intent(mActivity, ContactListNewActivity::class.java)
                        intent.putExtra(AppConstants.EXTRA_ALLOW_MULTIPLE, true)
                        intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, establishmentId)
                        startActivityForResult(intent, AppConstants.REQUEST_CONTACT_LIST)
                    } else {
                        AppUtils.showMessageDialog(
                            mActivity!!,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.msg_cannot_change_contact_access_denied),
                            false,
                            AppConstants.DIALOG_TYPE_DEFAULT, null
                        )
                    }
                }
            }

            binding.saveButton -> {
                // A draft: kept offline with isDraft set, neither submitted nor notified.
                isDraftSave = false
                isDraftRemoved = false
                if (AppUtils.isNetworkAvailable(mActivity)) {
                    AppConstants.isUploadInProgress = false
                    isEnabledFlag = false
                    isFinalized = false
                    AppConstants.isCaptureOpen = false
                    isCancelled = true
                    // isCancelled is set before the timer is cancelled. From here on this timer
                    // cannot be rescheduled.
                    timer.cancel()
                    // Pending data or read-only mode saves straight away. Otherwise the upload is
                    // restarted from a clean state.
                    if (hasPendingData) {
                        saveForm(1)
                    } else if (isReadOnly) {
                        saveForm(1)
                    } else {
                        // Progress counters go back to 0 before the in-flight calls are cancelled
                        // and unuploaded media is counted again.
                        currentStep = 0
                        doneItemCount = 0
                        // Null calls are skipped by the safe call, so a holder with no active
                        // request is fine.
                        mViewModel.callHolder.uploadCall?.cancel()
                        mViewModel.callHolder.repetitiveUploadCall?.cancel()
                        cancelUploads()
                        countUnuploadedMedia()
                        submitForm(true)
                        showProgressSnackbar()
                    }
                } else {
                    AppConstants.isUploadInProgress = false
                    isEnabledFlag = false
                    isFinalized = false
                    AppConstants.isCaptureOpen = false
                    if (!AppUtils.isNetworkAvailable(mActivity)) {
                        // When offline with drafts and group enabled, only the draft-edit dialog
                        // appears and nothing is saved.
                        if (AppConstants.draftCount > 0 && groupEnabled) {
                            AppUtils.showMessageDialog(
                                mActivity!!,
                                mActivity!!.resources
                                    .getString(R.string.app_name),
                                mActivity!!.resources.getString(R.string.draft_edit_msg),
                                false,
                                AppConstants.DIALOG_TYPE_DEFAULT,
                                null
                            )
                            return
                        }
                        saveForm(1)
                    }
                }
            }

            binding.submitButton -> {
                // This guard returns before any flag is set, so a blocked submit leaves
                // isEnabledFlag, isFinalized and the timer as they were.
                if (AppConstants.draftCount > 0 && groupEnabled && !AppUtils.isNetworkAvailable(mActivity)) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources
                            .getString(R.string.app_name),
                        mActivity!!.resources.getString(R.string.draft_edit_msg),
                        false,
                        AppConstants.DIALOG_TYPE_DEFAULT,
                        null
                    )
                    return
                }
                AppConstants.isUploadInProgress = false
                // Submit sets isEnabledFlag true and isFinalized false. Final submit does the
                // reverse. Both then call submitForm(false), so only these flags tell the two
                // apart.
                isEnabledFlag = true
                isFinalized = false
                // Kept offline, Submit is a capture (not a draft) that notifies nobody.
                isDraftRemoved = true
                isDraftSave = false
                AppConstants.isCaptureOpen = false
                isCancelled = true
                timer.cancel()
                try {
                    if (validateQuestions()) {
                        mActivity?.let { AppUtils.logItemSelected(it, "Submit Notify") }

                        // answerMasterId is an Int, so its text form is only digits.
                        val sqlFromIn1 =
                            "SELECT  * FROM OfflineCapture WHERE PelreLinAnswerMasterId = $answerMasterId AND isFromIn =1"
                        val cursorFromIn1: Cursor? = TalvaTecApp.database?.rawQuery(sqlFromIn1, null)
                        // Only the row count is used, so the cursor is closed right after reading
                        // it.
                        val countFromIn1 = cursorFromIn1?.count
                        cursorFromIn1?.close()

                        val sqlFromIn0 =
                            "SELECT  * FROM OfflineCapture WHERE PelreLinAnswerMasterId = $answerMasterId AND isFromIn =0"
                        val cursorFromIn0: Cursor? = TalvaTecApp.database?.rawQuery(sqlFromIn0, null)
                        val countFromIn0 = cursorFromIn0?.count
                        cursorFromIn0?.close()

                        // The offline warning applies only when exactly one row with isFromIn = 1
                        // and exactly one with isFromIn = 0 exist. Any other count, such as 0 or
                        // 2, goes straight on to submitForm.
                        if (countFromIn1!! == 1 && countFromIn0!! == 1) {
                            // captureStep 0 and 1 pick different messages. Any other captureStep
                            // value falls through to submit.
                            if (captureStep == 0 && hasPendingData) {
                                AppUtils.showMessageDialog(
                                    mActivity!!,
                                    mActivity!!.resources
                                        .getString(R.string.app_name),
                                    mActivity!!.resources
                                        .getString(R.string.capture_is_offline_mobi),
                                    false,
                                    AppConstants.DIALOG_TYPE_DEFAULT,
                                    null
                                )
                                return
                            } else if (captureStep == 1 && hasPendingData) {
                                AppUtils.showMessageDialog(
                                    mActivity!!,
                                    mActivity!!.resources
                                        .getString(R.string.app_name),
                                    mActivity!!.resources
                                        .getString(R.string.capture_is_offline),
                                    false,
                                    AppConstants.DIALOG_TYPE_DEFAULT,
                                    null
                                )
                                return
                            }
                        }

                        submitForm(false)
                        // Called only after submitForm has returned.
                        checkPendingSubmit()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            binding.finalSubmitButton -> {
                if (AppConstants.draftCount > 0 && groupEnabled && !AppUtils.isNetworkAvailable(mActivity)) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources
                            .getString(R.string.app_name),
                        mActivity!!.resources.getString(R.string.draft_edit_msg),
                        false,
                        AppConstants.DIALOG_TYPE_DEFAULT,
                        null
                    )
                    return
                }
                AppConstants.isUploadInProgress = false
                isEnabledFlag = false
                isFinalized = true
                // Kept offline, Submit and notify is a capture that notifies (isSubmitNotify).
                isDraftSave = true
                isDraftRemoved = false
                AppConstants.isCaptureOpen = false
                isCancelled = true
                timer.cancel()
                // The flags and the timer above have already changed by this point, even if
                // validation fails.
                if (validateQuestions()) { // code for validating All
                    mActivity?.let { AppUtils.logItemSelected(it, "Submit Notify") }
                    run {
                        // if all input fields are validated

                        //Check for Offline items

                        val sqlFromIn1 =
                            ("SELECT  * FROM "
                                    + "OfflineCapture"
                                    + " WHERE "
                                    + "PelreLinAnswerMasterId"
                                    + " = "
                                    + answerMasterId
                                    + " AND " + "isFromIn"
                                    + " =1")
                        val cursorFromIn1: Cursor? = TalvaTecApp.database?.rawQuery(sqlFromIn1, null)
                        val countFromIn1 = cursorFromIn1?.count
                        cursorFromIn1?.close()


                        val sqlFromIn0 =
                            ("SELECT  * FROM "
                                    + "OfflineCapture"
                                    + " WHERE "
                                    + "PelreLinAnswerMasterId"
                                    + " = "
                                    + answerMasterId
                                    + " AND "
                                    + "isFromIn"
                                    + " =0")
                        val cursorFromIn0: Cursor? = TalvaTecApp.database?.rawQuery(sqlFromIn0, null)
                        val countFromIn0 = cursorFromIn0?.count
                        cursorFromIn0?.close()
                        if (countFromIn1!! == 1 && countFromIn0!! == 1) {
                            if (captureStep == 0 && hasPendingData) {
                                AppUtils.showMessageDialog(
                                    mActivity!!,
                                    mActivity!!.resources
                                        .getString(R.string.app_name),
                                    mActivity!!.resources
                                        .getString(R.string.capture_is_offline_mobi),
                                    false,
                                    AppConstants.DIALOG_TYPE_DEFAULT,
                                    null
                                )
                                return
                            } else if (captureStep == 1 && hasPendingData) {
                                AppUtils.showMessageDialog(
                                    mActivity!!,
                                    mActivity!!.resources
                                        .getString(R.string.app_name),
                                    mActivity!!.resources
                                        .getString(R.string.capture_is_offline),
                                    false,
                                    AppConstants.DIALOG_TYPE_DEFAULT,
                                    null
                                )
                                return
                            }
                        }

                        submitForm(false)
                        checkPendingSubmit()
                    }
                }
            }

            binding.feedbackDetailButton -> {
                if (!AppUtils.isNetworkAvailable(mActivity)) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_internet_unavailable_msg),
                        false,
                        AppConstants.DIALOG_TYPE_DEFAULT, null
                    )
                    return
                }
                val intent = Intent(mActivity, FeedbackDetailActivity::class.java)

                // get model of all out feedback
                if (outDataList.isNotEmpty()) {
                    for (outData in outDataList) {
                        // The flags are changed on the objects held in outDataList, so they stay
                        // changed after the feedback screen opens.
                        outData.isOut = true
                        // Each pass writes to the same extra key, so the intent keeps only the
                        // last value per key. For example, with reportIds 0, 5 and 7, CAPTURE_ID
                        // comes from the first item and MODEL_JSON from the item with reportId 7.
                        if (outData.reportId <= 0) {
                            intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, outData.captureID)
                        } else {
                            // Serialized after isOut is set to true but before isOutStanding is
                            // cleared, so the JSON carries the item's original isOutStanding
                            // value.
                            intent.putExtra(AppConstants.EXTRA_MODEL_JSON, Gson().toJson(outData))
                        }
                        if (outData.isOutStanding) {
                            outData.isOutStanding = false
                        }
                    }
                }
                AppUtils.startActivityWithIntent(intent, mActivity!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // AppConstants outlives this fragment, so the capture-open flag is cleared here.
        AppConstants.isCaptureOpen = false
        timer.cancel()
        // gc() is only a request; the runtime may ignore it.
        Runtime.getRuntime().gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These cached texts are static and would otherwise carry over into the next view of this
        // screen.
        AppConstants.cachedText1 = ""
        AppConstants.cachedText2 = ""
        AppConstants.cachedText3 = ""
        AppConstants.cachedText4 = ""
        timer.cancel()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, mActivity is null. The click paths that use mActivity!! rely on being
        // called while attached.
        mActivity = null
    }

    override fun onPause() {
        // Updates are removed before super.onPause, matching the request in onResume. This runs
        // only when fusedLocationClient is set, and locationCallback must be initialized by then,
        // or a lateinit access error is thrown.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The base class handles the result first. The same arguments, plus this fragment, are
        // then passed to d.w1.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

        // request location updates only when a location permission is granted
        if (fusedLocationClient != null) {
            // Either fine or coarse permission is enough. && binds tighter than ||, so each side
            // checks mActivity for itself.
            if (mActivity != null && ContextCompat.checkSelfPermission(
                    mActivity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                || mActivity != null && ContextCompat.checkSelfPermission(
                    mActivity!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fusedLocationClient?.requestLocationUpdates(
                    locationRequest,
                    locationCallback, Looper.getMainLooper()
                )
            }
        }
    }
    var savedPosition = 0
    var savedOffset = 0
    lateinit var pelreLinViewModel: PelreLinViewModel
    var isLayoutDone = false
    var webServiceViewModel: WebServiceViewModel? = null
    private val activity2: Activity? get() = mActivity
    var selectedText: String? = null
    var answerTextMap: HashMap<Int, String>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)
        AppUtils.mediaByGroup.clear()

        if (arguments != null) {
            AppConstants.questionList = requireArguments().getInt(AppConstants.KEY_QUESTION_LIST, 0)
            captureId = requireArguments().getInt(AppConstants.KEY_CAPTURE_ID, 0)
            contactMasterId = requireArguments().getInt(AppConstants.KEY_CONTACT_MASTER_ID, 0)
            // A missing key yields "", not the "0" initial value, which makes the establishment
            // lookup further down skip.
            establishmentId = requireArguments().getString(AppConstants.INTENT_ESTABILISH_ID, "")
            groupEnabled = requireArguments().getBoolean(AppConstants.KEY_GROUP_ENABLED, false)
            // formId comes from the host activity's intent, not from the fragment arguments.
            formId = requireActivity().intent.getIntExtra(AppConstants.KEY_FORM_ID, 0)
            isEditCaptureMode = requireArguments().getBoolean(AppConstants.KEY_EDIT_CAPTURE_MODE, false)
            isViewOnly = requireArguments().getBoolean(AppConstants.KEY_VIEW_ONLY, false)
            // The view-only (mobi) form is the one the read-only paths answer (SetMobiForm).
            isReadOnly = isViewOnly
            answerMasterId = requireArguments().getInt(AppConstants.KEY_ANSWER_MASTER_ID, 0)
            answerChildId = requireArguments().getString(AppConstants.INTENT_ANSWER_CHILDID, "")
            hasChanged = requireArguments().getBoolean(AppConstants.KEY_HAS_CHANGED, false)
            requireArguments().getInt(AppConstants.KEY_UNUSED, 0)
            requireArguments().getInt(AppConstants.KEY_UNUSED, 0)
            captureStep = requireArguments().getInt(AppConstants.KEY_CAPTURE_STEP, 0)
            // These three flags use literal keys. IS_FROM_EDIT sets hasAttachments, which later
            // locks the contact buttons and hides the save button.
            clearSignatures = requireArguments().getBoolean("IS_FROM_COPY", false)
            hasAttachments = requireArguments().getBoolean("IS_FROM_EDIT", false)
            isReadOnly2 = requireArguments().getBoolean("INTENT_IS_DRAFT_OFFLINE", false)
            // The capture tab's host hands over the report it opens (0 for a new capture), as
            // PelreLinActivity does from its extra.
            if (requireArguments().containsKey(AppConstants.REPORT_ID_KEY)) {
                AppConstants.currentReportId = requireArguments().getInt(AppConstants.REPORT_ID_KEY)
            }
        }

        val currentActivity = activity2
        if (currentActivity != null) {
            AppUtils.logItemSelected(currentActivity, "PelreLinForm Screen")
        }
        // This is a shared global flag, visible outside this fragment as soon as the view is
        // created.
        AppConstants.isPelreLinOpen = true

        webServiceViewModel = ViewModelProvider(this)[WebServiceViewModel::class.java]


        // The preference default is 0. If no Activity row matches, contactQuestionId stays "" and
        // pelreLinId becomes 0.
        activityId = AppUtils.getPreference(activity2, AppConstants.KEY_ACTIVITY_ID, 0) as Int

        var query = "Select * from " + "Activity" + " where " + "ActivityId" + "=" + activityId
        Log.i("Query", query)
        var cursor: Cursor? = TalvaTecApp.database?.rawQuery(query, null)

        // Assigned before the lookup so the lateinit property is always initialised, even when no
        // row matches.
        contactQuestionId = ""
        if (cursor != null && cursor!!.moveToFirst()) {
            val contact = cursor!!.getString(cursor!!.getColumnIndex("ContactQuestionID"))
            // Only a non-empty column value replaces the "" default.
            if (contact != null && ! contact.isEmpty()) {
                contactQuestionId = cursor!!.getString(cursor!!.getColumnIndex("ContactQuestionID"))
            }
            cursor!!.close()
        }
        query = "Select * from " + "Activity" + " where " + "ActivityId" + "=" + activityId
        Log.i("Query getPelrelinID", query)
        cursor = TalvaTecApp.database?.rawQuery(query, null)
        if (cursor != null && cursor!!.moveToFirst()) {
            pelreLinId = cursor!!.getInt(cursor!!.getColumnIndex("PelreLinId"))
        } else {
            // Without a matching row the id resets to 0 rather than keeping an earlier value.
            pelreLinId = 0
        }
        viewModel = ViewModelProvider(this)[PelreLinViewModel::class.java]
        captureBinder = QuestionViewBinder
        draftViewModel = ViewModelProvider(this)[DraftViewModel::class.java]
        getHelper().setEditHistoryAdded(hasAttachments)
        getHelper().setFormListener(AdapterRefreshListener(this))
        if (isEditCaptureMode) {
            binding.saveButton.text = "Save"
        }

        getHelper().setSectionListener(SeenGroupActionListener(this))
        getHelper().setAnswerChangeListener(QuestionUpdateListener(this))

        getHelper().setCameraListener(getHelper().cameraListener)
        getHelper().setDateListener(NoOpQuestionListener())
        getHelper().setActivityListener(SeenEditorActionListener(this))
        getHelper().setSelectListener(SeenRefreshListener(this))
        getHelper().setCheckedListener(QuestionSelectionListener(this))
        getHelper().setCodeListener(getHelper().codeListener)
        getHelper().setClickListener(PelreLinQuestionListener(this))
        getHelper().setActionListener(ScanQrQuestionListener(this))
        getHelper().setAttachmentListener(QuestionAttachmentListener(this))
        getHelper().setImageListener(QuestionImageOpenListener(this))
        getHelper().setTextEditorListener(WarrantyCheckListener(this))

        // View-only branch: mobiform mode with OUT and IN headers. Questions are fetched only when
        // online; otherwise the offline fallback is shown.
        if (isViewOnly) {
            getHelper().setMobiformMode(true)
            HeaderDao.bindHeaderText(
                activity2,
                binding.pelrelinTxtPreviousform,
                AppConstants.ListConfig.OUT.value
            )
            HeaderDao.bindHeaderText(
                activity2,
                binding.capturenewHeader,
                AppConstants.ListConfig.IN.value
            )
            // activity2 must be non-null here, because the !! throws otherwise.
            if (AppUtils.isNetworkAvailable(activity2!!)) {
                activityModel = ActivityDao.getActivityById(activityId)
                val captureContactTellUsFormRequestModel = CaptureContactTellUsFormRequestModel()
                captureContactTellUsFormRequestModel.UserName = AppUtils.userName
                captureContactTellUsFormRequestModel.Password = AppUtils.getStoredPassword()
                captureContactTellUsFormRequestModel.AppUserId = AppUtils.getUserId()
                captureContactTellUsFormRequestModel.ActivityId = activityId
                captureContactTellUsFormRequestModel.GroupId = AppUtils.getGroupId()
                // If the activity is missing from the local table, the request reports
                // IsTellUsSubmitted as false.
                if (activityModel != null) {
                    captureContactTellUsFormRequestModel.IsTellUsSubmitted = (
                        activityModel!!.IsTellUsSubmitted
                    )
                } else {
                    captureContactTellUsFormRequestModel.IsTellUsSubmitted = false
                }
                // The key is per activity. For activityId 12 it is PREFIX_LAST_UPDATE_DATE +
                // "_12", and the stored date or DEFAULT_LAST_UPDATE_DATE is sent.
                captureContactTellUsFormRequestModel.LastUpdateDate =
                    AppUtils.getPreference(
                        activity2,
                        AppConstants.PREFIX_LAST_UPDATE_DATE + "_" + activityId,
                        AppConstants.DEFAULT_LAST_UPDATE_DATE
                    ) as String
                // The shared dialog manager is created lazily, so the !! on the next line cannot
                // see null.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.showDialog(activity2!!, "")
                val viewModel = webServiceViewModel
                if (viewModel != null) {
                    // Observing with viewLifecycleOwner delivers the response only while this
                    // fragment's view exists.
                    viewModel.fetchMobiFormQuestion(
                        captureContactTellUsFormRequestModel
                    ).observe(viewLifecycleOwner) { responseModel ->
                        handleMobiFormResponse(
                            this,
                            captureContactTellUsFormRequestModel,
                            responseModel
                        )
                    }
                }
            } else {
                fetchMobiQuestions()
            }
        } else {
            HeaderDao.bindHeaderText(
                activity2,
                binding.capturenewHeader,
                AppConstants.ListConfig.Capture_New.value
            )
            getHelper().setMobiformMode(false)
            getHelper().setSearchMode("")
            HeaderDao.bindHeaderText(
                activity2,
                binding.pelrelinTxtPreviousform,
                AppConstants.ListConfig.Previous_Forms.value
            )

            // A configured Contact_Info display name takes priority. An empty one falls back to
            // the string resource.
            if (!HeaderDao.queryHeaderDisplayName(activity2!!, AppConstants.ListConfig.Contact_Info.value)
                    .isEmpty()
            ) {
                HeaderDao.bindHeaderText(
                    activity2,
                    binding.pelrelinTxtContactInfo,
                    AppConstants.ListConfig.Contact_Info.value
                )
            } else {
                binding.pelrelinTxtContactInfo.text = getResources().getString(R.string.contactdetail_header)
            }

            loadContactDetails()
        }

        if (!AppUtils.isNetworkAvailable(activity2)) {
            binding.contactChangeButton.visibility = View.GONE
        }
        // This runs after the offline check above. When changing contacts is allowed, the change
        // button becomes visible again even offline, unless a later branch hides it.
        if (!UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact) {
            binding.contactChangeButton.visibility = View.GONE
            binding.contactRemoveButton.visibility = View.GONE
        } else {
            binding.contactChangeButton.visibility = View.VISIBLE
            binding.contactRemoveButton.visibility = View.VISIBLE
        }
        // Edit mode (IS_FROM_EDIT) keeps the contact buttons visible but disabled and hides save,
        // so the capture cannot be re-saved from here.
        if (hasAttachments) {
            binding.contactChangeButton.isEnabled = false
            binding.contactRemoveButton.isEnabled = false
            binding.contactSelectButton.isEnabled = false
            binding.saveButton.visibility = View.GONE
        }
        requestLocationPermission()
        setupLocationUpdates()

        binding.contactSelectButton.setOnClickListener(this)
        binding.contactChangeButton.setOnClickListener(this)
        binding.contactRemoveButton.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.dialButton.setOnClickListener(this)
        binding.smsButton.setOnClickListener(this)
        binding.pelrelinTxtPreviousform.setOnClickListener(this)
        // The submit buttons and the establishment picker answer in onClick too.
        binding.submitButton.setOnClickListener(this)
        binding.finalSubmitButton.setOnClickListener(this)
        binding.selectEstablishment.setOnClickListener(this)
        var emailEnabled = false
        var smsEnabled = false
        // An empty establishment id skips the lookup, which leaves both flags false and hides the
        // message button.
        if (!establishmentId.isEmpty()) {
            query = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=?"
            Log.i("Query", query)
            cursor = TalvaTecApp.database?.rawQuery(query, arrayOf(establishmentId))
            if (cursor != null && cursor!!.moveToFirst()) {
                // The permission columns are integers, and any value above 0 counts as allowed.
                emailEnabled =
                    cursor!!.getInt(cursor!!.getColumnIndex("IsAllowToSendEmail")) > 0
                smsEnabled = cursor!!.getInt(cursor!!.getColumnIndex("IsAllowToSendSMS")) > 0
                cursor!!.close()
            }
        }
        binding.dialButton.visibility = View.VISIBLE
        if (isViewOnly) {
            binding.contactSelectButton.visibility = View.GONE
            binding.smsButton.visibility = View.GONE
            binding.contactChangeButton.visibility = View.GONE
            // The contact area shows the answer master id, for example "#57". It switches to
            // "#OFFLINE" in black when an entry from loadOutDataList is out and has the same
            // answer master id.
            binding.pelrelinTxtContactInfo.text = "#" + answerMasterId
            for ((_, item1) in loadOutDataList().withIndex()) {
                val outDataModel = item1
                if (outDataModel.isOut && outDataModel.pelreLinAnswerMasterId == answerMasterId) {
                    binding.pelrelinTxtContactInfo.text = "#OFFLINE"
                    binding.pelrelinTxtContactInfo.setTextColor(
                        ResourcesCompat.getColor(
                            activity2!!.resources,
                            R.color.color_text_black,
                            null
                        )
                    )
                }
            }
            // View-only mode drops the content padding and the offline description.
            binding.contentLayout.setPadding(0, 0, 0, 0)
            binding.offlineDescription.visibility = View.GONE
        } else {
            // The message button is shown when the establishment allows e-mail or SMS
            if (emailEnabled || smsEnabled) {
                binding.smsButton.visibility = View.VISIBLE
            } else {
                binding.smsButton.visibility = View.GONE
            }
            // With neither a contact nor a form id there is nothing to dial or message, so dial,
            // message and change are all hidden.
            if (contactMasterId == 0 && formId == 0) {
                binding.dialButton.visibility = View.GONE
                binding.smsButton.visibility = View.GONE
                binding.contactChangeButton.visibility = View.GONE
            } else {
                binding.dialButton.visibility = View.VISIBLE
            }
        }
        // The previous-forms link is hidden offline, because the view-only path it opens fetches
        // its questions from the server.
        if (!AppUtils.isNetworkAvailable(activity2)) {
            binding.pelrelinTxtPreviousform.visibility = View.GONE
        }

        // The listener fires on every layout pass of the root layout, for example when the soft
        // keyboard resizes it, so adjustForKeyboard can run many times.
        binding.rootLayout.viewTreeObserver
            .addOnGlobalLayoutListener { adjustForKeyboard() }
    }

    /**
     * When d.H0 returns true for coarse and fine location, this starts updates and asks for
     * location settings. Otherwise d.T1 is called with the rationale text, REQUEST_CODE_LOCATION
     * and the same two permissions. activity2 must be non-null.
     */
    fun requestLocationPermission() {
        if (EasyPermissions.hasPermissions(
                activity2!!,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        ) {
            setupLocationUpdates()
            requestLocationSettings()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_rationale),
                AppConstants.REQUEST_CODE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }
    }

    // Collects the answers of all questions (empty ones as "0") into answerLabels and answerMap.
    fun fillAnswerMaps() {
        // Each top-level question is walked once per outer iteration, but the maps are keyed, so
        // repeated passes overwrite the same entries instead of adding more.
        mListQuestions.forEach { queModel ->
            mListQuestions.forEach { q ->
                if (q.answer == null || q.answer!!.isEmpty()) {
                    // A null questionId throws here, so every top-level question needs one. A null
                    // or empty answer is stored as "0", which a reader cannot tell apart from a
                    // real answer of "0".
                    answerLabels[q.questionId!!] = "0"
                } else {
                    answerLabels[q.questionId!!] = q.answer!!
                }
                if (!q.groupQuestions.isNullOrEmpty()) {
                    if (q.groupQuestions.size != 0) {
                        // Top-level group answers are only recorded here while groupEnabled is
                        // set. The fallback below records them regardless, but only when there are
                        // no section or mobi-section questions.
                        if (groupEnabled) {
                            for (i in q.groupQuestions.indices) {
                                for (j in q.groupQuestions[i].questions.indices) {
                                    if (q.groupQuestions[i].questions[j].answer == null || q.groupQuestions[i].questions[j].answer!!.isEmpty()) {
                                        // Keys have the form "groupBoxId_questionId"; box 7 with
                                        // question 12 gives "7_12".
                                        answerMap[q.groupQuestions[i].groupBoxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = "0"
                                    } else {
                                        answerMap[q.groupQuestions[i].groupBoxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = q.groupQuestions[i].questions[j].answer!!
                                    }
                                }
                            }
                        }
                    }
                }


                if (!q.sectionQuestions.isNullOrEmpty())  {
                    if ((q.sectionQuestions.size) > 0) {
                        // Only the first section's lstQuestions are read; any later sections are
                        // ignored.
                        q.sectionQuestions[0].lstQuestions.forEach {

                            if (!it.SectionGroupQuestions.isNullOrEmpty()) {
                                for (i in it.SectionGroupQuestions.indices) {
                                    if (it.SectionGroupQuestions[i].Questions.size > 0) {
                                        it.SectionGroupQuestions[i].Questions.forEach { sq ->
                                            if (sq.answer == null || sq.answer!!.isEmpty()) {
                                                // An empty answer is keyed by the parent's
                                                // groupBoxId, while a non-empty one is keyed by the
                                                // child's own boxId. The two keys match only when
                                                // those ids are equal.
                                                answerMap[it.GroupBoxId.toString() + "_" + sq.questionId] = "0"
                                            } else {
                                                if (answerMap.contains(sq.boxId.toString() + "_" + sq.questionId)) {
                                                    try {
                                                        answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!

                                                    } catch (e: java.lang.Exception) {
                                                        answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!
                                                    }
                                                } else {
                                                    answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // A section question without group children gets a label under its
                                // own questionId and is saved and refreshed on its own.
                                if (it.answer == null || it.answer!!.isEmpty()) {
                                    answerLabels[it.questionId!!] = "0"
                                } else {
                                    answerLabels[it.questionId!!] = it.answer!!
                                }

                                saveQuestion(it)
                                refreshCalculationItem(queModel)
                            }
                        }


                    }

                } else {
                    // Mobi-section questions are only considered when sectionQuestions is null or
                    // empty.
                    if (!q.mobiSectionQuestion.isNullOrEmpty()) {
                        if ((q.mobiSectionQuestion.size) > 0) {
                            // As with sections, only the first mobi section's questions are read.
                            q.mobiSectionQuestion[0].questions.forEach {

                                if (!it.groupQuestions.isNullOrEmpty()) {
                                    for (i in it.groupQuestions.indices) {
                                        if (it.groupQuestions[i].questions.size > 0) {
                                            it.groupQuestions[i].questions.forEach { sq ->
                                                if (sq.answer == null || sq.answer!!.isEmpty()) {
                                                    answerMap[it.GroupBoxId.toString() + "_" + sq.questionId] = "0"
                                                } else {
                                                    if (answerMap.contains(sq.boxId.toString() + "_" + sq.questionId)) {
                                                        try {
                                                            answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!

                                                        } catch (e: java.lang.Exception) {
                                                            answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!
                                                        }
                                                    } else {
                                                        answerMap[sq.boxId.toString() + "_" + sq.questionId] = sq.answer!!
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // A mobi-section question without group children is labelled
                                    // under its own questionId, then saved and refreshed
                                    // individually.
                                    if (it.answer == null || it.answer!!.isEmpty()) {
                                        answerLabels[it.questionId!!] = "0"
                                    } else {
                                        answerLabels[it.questionId!!] = it.answer!!
                                    }

                                    saveQuestion(it)
                                    refreshCalculationItem(it)
                                }
                            }


                        }

                    } else {
                        // This branch is reached only when the question has neither section nor
                        // mobi-section questions, and it does not check groupEnabled.
                        if (!q.groupQuestions.isNullOrEmpty()) {
                            if (q.groupQuestions.size != 0) {
                                for (i in q.groupQuestions.indices) {
                                    for (j in q.groupQuestions[i].questions.indices) {
                                        if (q.groupQuestions[i].questions[j].answer == null || q.groupQuestions[i].questions[j].answer!!.isEmpty()) {
                                            answerMap[q.groupQuestions[i].groupBoxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = "0"
                                        } else {
                                            // Whether or not the key already exists, the answer is
                                            // written to the same key. An existing value is always
                                            // replaced.
                                            if (answerMap.contains(q.groupQuestions[i].questions[j].boxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId)) {
                                                try {
                                                    answerMap[q.groupQuestions[i].questions[j].boxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = q.groupQuestions[i].questions[j].answer!!
                                                } catch (ex: java.lang.Exception) {
                                                    answerMap[q.groupQuestions[i].questions[j].boxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = q.groupQuestions[i].questions[j].answer!!
                                                }
                                            } else {
                                                answerMap[q.groupQuestions[i].questions[j].boxId.toString() + "_" + q.groupQuestions[i].questions[j].questionId] = q.groupQuestions[i].questions[j].answer!!
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The outer question is saved only after the full inner pass has filled both maps.
            saveQuestion(queModel)
        }
    }

    /**
     * Renumbers group boxes 1..n in list order and moves each question's answer from key
     * "oldBoxId_questionId" to "newBoxId_questionId". For example, the first group with boxId
     * 3 and question 17 drops "3_17" and stores question.answer under "1_17".
     */
    @SuppressLint("SuspiciousIndentation")
    fun renumberGroups(
        list: ArrayList<GroupQuestionModel>?
    ) {
        if (list.isNullOrEmpty()) return

        list.indices.forEach { index ->
            val newBoxId = index + 1
            list[index].groupBoxId = newBoxId

            list[index].questions.forEach { question ->
                val oldKey = "${question.boxId}_${question.questionId}"
                val newKey = "${newBoxId}_${question.questionId}"

                // Only questions that already have an entry are re-keyed. The stored value is
                // taken from question.answer, not from the old map entry.
                if (answerMap.containsKey( oldKey)){
                try {
                    //wipe old key only when the box id actually changes
                    if (question.boxId != newBoxId) {
                        answerMap .remove( oldKey)
                    }

                    answerMap[newKey]=question.answer

                } catch (e: Exception) {
                    e.printStackTrace()
                }}

                // Updated only after the keys are rebuilt, because oldKey must be built from
                // the previous boxId.
                question.boxId = newBoxId
            }
        }
    }

    fun postQuestionType(sectionIdx: Int, queIdx: Int, groupIdx: Int, childIdx: Int, questionType: AppConstants.GroupKind)
    {
        // Posting puts the scroll on the view's message queue, so it runs after work already
        // queued, such as a pending layout of the question rows.
        binding.questionsView.post { scrollToQuestion(questionType, sectionIdx, queIdx, groupIdx, childIdx) }
    }
    var isLocked = false

    lateinit var asyncJob: Job
    lateinit var mainJob: Job
    val mAttachQuestionModel: QuestionModel get() = attachQuestionModel
    // Answers of repeated boxes by "boxId_questionId": the Sum/Sub formulas add up a column of them.
    val arithmeticOperationReptativeHashMap: HashMap<String, String> get() = answerMap

    /**
     * Schedules repeated saves every AutoSaveLimit seconds of this activity's row; otherwise the
     * timer is cancelled, and a cancelled java.util.Timer rejects any later schedule.
     */
    fun startAutoSave(autoSaveLimitInSeconds: Boolean) {

        val db: SQLiteDatabase = TalvaTecApp.database!!
        val query = "Select * from Activity where ActivityId=$activityId limit 1"
        val cursor: Cursor? = db.rawQuery(query, null)

        // the stored limit is in seconds
        val timeInMillis = (if (cursor != null && cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndex("AutoSaveLimit"))
        } else 0) * 1000

        if (autoSaveLimitInSeconds && timeInMillis > 0) {
            //save data if auto save enabled
            if (AppUtils.getPreference(mActivity, AppConstants.AUTO_SAVE_ENABLED, true) as Boolean && !hasPendingData && !isReadOnly
                && !hasAttachments
            ) {
                // TimerTask runs on the timer's background thread, so the save is posted to the
                // main looper.
                val task: TimerTask = object : TimerTask() {
                    override fun run() {
                        val mainHandler = Handler(Looper.getMainLooper())
                        val myRunnable = Runnable {
                            Log.e("timer", "timer Start")
                            AppConstants.isAutoSaveTriggered = true
                            // Progress counters restart on each tick, and the save runs only while
                            // the network is available.
                            currentStep = 0
                            doneItemCount = 0
                            if (AppUtils.isNetworkAvailable(mActivity)) {
                                countUnuploadedMedia()
                                submitForm(true)
                            }
                        }
                        mainHandler.post(myRunnable)
                    }
                }
                // The first save comes one full period after scheduling, not immediately.
                timer.scheduleAtFixedRate(task, timeInMillis.toLong(), timeInMillis.toLong())
            } else {
                timer.cancel()
            }
        } else timer.cancel()
    }

    fun saveQuestion(queModel: QuestionModel) {
        if (queModel.isAllowArithmeticOperation) {
            val formula = queModel.arithmeticFormula
            // Each operand between operators is handled alone, and each Sum or Sub operand calls
            // calculateAnswer on its own.
            val astArray = formula.split("[-+*/]".toRegex())
            astArray.forEach { ast ->
                when {
                    ast.contains("Sum") -> {
                        // With the parentheses removed, the column is the text after the first
                        // underscore, so "Sum(c_3)" becomes "Sumc_3" and gives column 3.
                        var new = ast.replace("\\(".toRegex(), "")
                        new = new.replace("\\)".toRegex(), "")
                        val colId = new.split("_")[1].trim().toInt()
                        var answer = 0.0

                        //sorting by key
                        val sortedOrder = arithmeticOperationReptativeHashMap.entries.sortedBy { it.key }

                        // Map keys read as "box_column"; every value in the matching column is
                        // added, and a value that is not a number is skipped.
                        for ((key, value) in sortedOrder) {
                            val split = key.split("_")
                            if (split[1].toInt() == colId) {
                                try {
                                    answer += (value.toDouble())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        calculateAnswer(colId, answer, queModel)
                    }
                    ast.contains("Sub") -> {
                        var new = ast.replace("\\(".toRegex(), "")
                        new = new.replace("\\)".toRegex(), "")
                        val colId = new.split("_")[1].trim().toInt()
                        var answer = 0.0

                        //sorting by key
                        val sortedOrder = arithmeticOperationReptativeHashMap.entries.sortedBy { it.key }

                        for ((key, value) in sortedOrder) {
                            val split = key.split("_")
                            // This overwrites queModel.boxId on every key, so it ends as the box
                            // of the last key in sorted order.
                            queModel.boxId = split[0].toInt()
                            if (split[1].toInt() == colId) {
                                // Box 1 is added and every other box is subtracted: with 1_3=10,
                                // 2_3=4 and 3_3=1 the result is 5.
                                if (queModel.boxId != 1) {
                                    try {
                                        answer -= (value.toDouble())
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                } else {
                                    try {
                                        answer += (value.toDouble())

                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                }
                            }
                        }
                        calculateAnswer(colId, answer, queModel)
                    }
                    else -> {
                        // An operand that is neither Sum nor Sub reports column 0 with 0.0.
                        calculateAnswer(0, 0.0, queModel)
                    }
                }
            }
        }
    }

    /**
     * The media key is registered only when the group id matches, but the answer is always set and
     * pushed.
     */
    fun attachFile(groupId: Int, key: String) {
        if (groupId == mAttachQuestionModel.questionId) {
            val mediaAnswerKey: String = AppUtils.getQuestionKey(mAttachQuestionModel)
            AppUtils.addMediaModel(mediaAnswerKey, key)
        }
        mAttachQuestionModel.answer = key
        updateQuestionAnswer(mAttachQuestionModel)
    }

    fun stopCapture() {
        // The guards prevent an access to an uninitialized lateinit property when a job was never
        // started.
        if (::asyncJob.isInitialized) {
            asyncJob.cancel()
        }
        if (::mainJob.isInitialized) {
            mainJob.cancel()
        }
    }

    fun collectGroupsToRemove(groupModel: GroupQuestionModel, enabledGroups: ArrayList<GroupQuestionModel>) {
        // With no condition, the group keeps its previous display flag.
        if (!groupModel.condition.isNullOrEmpty()) {
            val conditionModelList: ArrayList<ConditionModel> = groupModel.condition
            // Only the first condition is read, so the list must not be empty.
            if (!TextUtils.isEmpty(conditionModelList[0].AND)) {
                val conditionSplitQueIds = conditionModelList[0].AND.replace("'",
                    "").replace("\"",
                    "").trim().split("&&")
                // AND: every part must match, and the first failing part hides the group and stops
                // the loop.
                for (i in conditionSplitQueIds.indices) {
                    // The escaped text serves as the pattern that splits the part into its
                    // operands.
                    val newline = getConditionOperator(conditionSplitQueIds[i])
                    val condition = conditionSplitQueIds[i]
                    //split the string on the every symbol
                    val symbols: List<String> =
                        newline.toRegex().split(condition)

                    //check the condition for say yes or no
                    if (matchesCondition(newline, symbols, mListQuestions)) {
                        groupModel.isDefaultRepetitiveBoxDisplay = true
                        groupModel.conditionTrue = true
                    } else {
                        groupModel.isDefaultRepetitiveBoxDisplay = false
                        groupModel.conditionTrue = false
                        break
                    }
                }
            }
            // OR runs after AND, so when both are set the OR result replaces the AND result; the
            // first matching part stops the loop.
            if (!TextUtils.isEmpty(conditionModelList[0].OR)) {
                val conditionSplitQueIds =
                    conditionModelList[0].OR.replace("'",
                        "").replace("\"",
                        "").trim().split("||")
                for (i in conditionSplitQueIds.indices) {
                    val newline = getConditionOperator(conditionSplitQueIds[i])
                    val condition = conditionSplitQueIds[i]
                    //split the string on the every symbol
                    val symbols: List<String> =
                        newline.toRegex().split(condition)

                    if (matchesCondition(newline, symbols, mListQuestions)) { // apply condition
                        groupModel.isDefaultRepetitiveBoxDisplay = true
                        groupModel.conditionTrue = true
                        break
                    }

                    groupModel.isDefaultRepetitiveBoxDisplay = false
                    groupModel.conditionTrue = false
                }
            }
        }

        // CASE 1 : the group is displayed, so its questions are handled like ungrouped ones.
        if (groupModel.isDefaultRepetitiveBoxDisplay) {
            for (modelQuestion: QuestionModel in groupModel.questions) {
                applyConditions(modelQuestion, groupModel.questions)
            }
        } else {
            // CASE 2 : IF THE GROUP HAS BOX ID 1 SO we need to just hide the group and clear its answers
            if (groupModel.groupBoxId == 1) {
                groupModel.isDefaultRepetitiveBoxDisplay = false
                groupModel.conditionTrue = false
                groupModel.questions.forEach { groupQuestion ->
                    groupQuestion.answer = ""
                }
            } else {
                // CASE 3 : otherwise the group is added to the collection.
                enabledGroups.add(groupModel)
            }
        }
    }
    var isRecurring: Boolean = false

    /**
     * This walks every question and returns false at the first one that fails validateQuestion. A
     * type id of 0 marks a container, either a section or a repetitive group, whose children are
     * validated instead of the container.
     */
    fun validateQuestions(): Boolean {
        for (i in 0 until mListQuestions.size) {
            val queModel = mListQuestions[i]
            if (queModel.questionTypeId == 0) {

                //Section
                if (queModel.isSection) {
                    if (!queModel.sectionQuestions.isNullOrEmpty() && queModel.sectionQuestions.size > 0) {
                        for (j in 0 until queModel.sectionQuestions.size) {
                            if (!queModel.sectionQuestions[j].lstQuestions.isNullOrEmpty()) {
                                for (k in 0 until queModel.sectionQuestions[j].lstQuestions.size) {
                                    if (queModel.sectionQuestions[j].lstQuestions[k].questionTypeId == 0) {

                                        if (!queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions.isNullOrEmpty()) {
                                            for (l in 0 until queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions.size) {
                                                if (!queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions[l].Questions.isNullOrEmpty()) {
                                                    for (m in 0 until queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions[l].Questions.size) {
                                                        // Section group children pass the top-level index,
                                                        // then row, group and question indices.
                                                        if (!validateQuestion(
                                                                queModel.sectionQuestions[j].lstQuestions[k].SectionGroupQuestions[l].Questions[m],
                                                                i, k, l, m,
                                                                AppConstants.GroupKind.SectionGroup
                                                            )
                                                        ) {
                                                            return false
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        // A plain section child passes zeros for the two group
                                        // slots and its own index last.
                                        if (!validateQuestion(
                                                queModel.sectionQuestions[j].lstQuestions[k], i,
                                                0, 0, k,
                                                AppConstants.GroupKind.Section
                                            )
                                        ) {
                                            return false
                                        }
                                    }
                                }
                            }
                        }
                    } else if (!queModel.mobiSectionQuestion.isNullOrEmpty() && queModel.mobiSectionQuestion.size > 0) {
                        for (j in 0 until queModel.mobiSectionQuestion.size) {
                            if (!queModel.mobiSectionQuestion[j].questions.isNullOrEmpty()) {
                                for (k in 0 until queModel.mobiSectionQuestion[j].questions.size) {
                                    if (queModel.mobiSectionQuestion[j].questions[k].questionTypeId == 0) {

                                        if (!queModel.mobiSectionQuestion[j].questions[k].groupQuestions.isNullOrEmpty()) {
                                            for (l in 0 until queModel.mobiSectionQuestion[j].questions[k].groupQuestions.size) {
                                                if (!queModel.mobiSectionQuestion[j].questions[k].groupQuestions[l].questions.isNullOrEmpty()) {
                                                    for (m in 0 until queModel.mobiSectionQuestion[j].questions[k].groupQuestions[l].questions.size) {
                                                        if (!validateQuestion(
                                                                queModel.mobiSectionQuestion[j].questions[k].groupQuestions[l].questions[m],
                                                                i, k, l, m,
                                                                AppConstants.GroupKind.SectionGroup
                                                            )
                                                        ) {
                                                            return false
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        if (!validateQuestion(
                                                queModel.mobiSectionQuestion[j].questions[k],
                                                i,
                                                0, 0, k,
                                                AppConstants.GroupKind.Section
                                            )
                                        ) {
                                            return false
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //Group
                else if (queModel.isRepetitive) {
                    if (!queModel.groupQuestions.isNullOrEmpty()) {
                        for (j in 0 until queModel.groupQuestions.size) {
                            for (k in 0 until queModel.groupQuestions[j].questions.size) {
                                //If default display repetitive box enabled

                                if (queModel.groupQuestions[j].isDefaultRepetitiveBoxDisplay) {
                                    if (!validateQuestion(
                                            queModel.groupQuestions[j].questions[k], i,
                                            0, j, k,
                                            AppConstants.GroupKind.NormalGroup
                                        )
                                    ) {
                                        return false
                                    }
                                } else if (!isReadOnly) {
                                    if (!validateQuestion(
                                            queModel.groupQuestions[j].questions[k], i,
                                            0, j, k,
                                            AppConstants.GroupKind.NormalGroup
                                        )
                                    ) {
                                        return false
                                    }
                                }

                            }
                        }
                    }
                }
            } else {
                // A top-level question passes its own index both as its position and as the last
                // index.
                if (!validateQuestion(queModel, i, 0, 0, i, AppConstants.GroupKind.NormalQuestion))
                    return false
            }
        }

        return true
    }

    fun applyConditions(model: QuestionModel, allQuestion: ArrayList<QuestionModel>) {
        // Only the first Condition entry is read; any further entries are ignored.
        if (!model.Condition.isNullOrEmpty() && model.Condition.size > 0) {
            //And condition
            if (!TextUtils.isEmpty(model.Condition[0].AND)) {
                val removeSingleQuotesAndSp: String =
                    model.Condition[0].AND.replace("'", "").replace("\"", "").trim()

                // The Kotlin split on a String delimiter is literal, so "&&" is not treated as a
                // regex here. Quotes were stripped first, so tokens compare without them.
                val arrCondition: List<String> = removeSingleQuotesAndSp.split("&&")

                // Every AND clause must pass. The first failing clause hides the question and
                // stops, and the question stays shown only if all clauses matched.
                for (j in arrCondition.indices) {
                    val operand: String = getConditionOperator(arrCondition[j])
                    val input: CharSequence = arrCondition[j]

                    // The operator text is compiled as a regular expression, not matched
                    // literally, so any regex metacharacters in it take their regex meaning. When
                    // no operator is found, the whole clause becomes the single token.
                    val p = Pattern.compile(operand)
                    val m: Matcher = p.matcher(input)
                    val tokens: MutableList<String> = ArrayList()
                    if (!m.find()) {
                        tokens.add(input.toString())
                    } else {
                        // Split the original string around each match of the operator.
                        var nextStart = 0
                        do {
                            // Store the part before the match.
                            tokens.add(input.subSequence(nextStart, m.start()).toString())
                            nextStart = m.end()
                        } while (m.find())
                        // The tail after the last match is always added, even when empty. For
                        // example "12==Yes" with "==" gives ["12", "Yes"], and "12==" gives ["12",
                        // ""].
                        tokens.add(input.subSequence(nextStart, input.length).toString())
                    }
                    //check And condition
                    if (!matchesCondition(operand, tokens, allQuestion)) {
                        model.isDefaultDisplay = false
                        model.isConditionTrue = false
                        break
                    } else {
                        model.isDefaultDisplay = true
                        model.isConditionTrue = true
                    }
                }
            }
            //No And condition: hide the question if it was shown by an earlier condition
            else if (model.isConditionTrue && model.isDefaultDisplay) {
                model.isDefaultDisplay = false
                model.isConditionTrue = false
            }

            //Or condition
            if (!TextUtils.isEmpty(model.Condition[0].OR)) {
                val removeSingleQuotesAndSp1: String =
                    model.Condition[0].OR.replace("'", "").replace("\"", "").trim()

                val arrCondition: List<String> = removeSingleQuotesAndSp1.split("||")

                for (j in arrCondition.indices) {
                    val operand: String = getConditionOperator(arrCondition[j])
                    val input: CharSequence = arrCondition[j]

                    val p = Pattern.compile(operand)
                    val m: Matcher = p.matcher(input)
                    val tokens: MutableList<String> = ArrayList()
                    if (!m.find()) {
                        tokens.add(input.toString())
                    } else {
                        // Split the original string around each match of the operator.
                        var nextStart = 0
                        do {
                            // Store the part before the match.
                            tokens.add(input.subSequence(nextStart, m.start()).toString())
                            nextStart = m.end()
                        } while (m.find())
                        tokens.add(input.subSequence(nextStart, input.length).toString())
                    }

                    // OR clauses run only while the question is still hidden, so a passing AND
                    // skips OR entirely and a failing AND can still be overridden by OR. In effect
                    // the question shows when AND or OR holds.
                    if (!model.isConditionTrue) {
                        //check Or condition
                        if (matchesCondition(operand, tokens, allQuestion)) {
                            model.isDefaultDisplay = true
                            model.isConditionTrue = true
                            break
                        } else {
                            model.isDefaultDisplay = false
                            model.isConditionTrue = false
                        }
                    }
                }
            }

            //Clear answer
            if (!model.isDefaultDisplay && !model.isDisable) {
                model.answer = ""
            }
        }
    }

    /**
     * This handles question types 8, 9 and 22 only; any other type returns an empty list. The
     * model's own answer is added first and ans second, but a value that fails to parse is
     * skipped. So the order is only certain when the list has two entries.
     */
    fun getDateAnswers(model: QuestionModel, ans: String): ArrayList<Date> {
        val dates = arrayListOf<Date>()
        when {
            model.questionTypeId == 8 -> {
                val toDate = AppUtils.parseDate(model.answer, AppConstants.DATE_FORMAT)
                val fromDate = AppUtils.parseDate(ans, AppConstants.DATE_FORMAT)
                if (toDate != null) {
                    dates.add(toDate)
                }
                if (fromDate != null) {
                    dates.add(fromDate)
                }
            }

            model.questionTypeId == 9 -> {
                val toDate =
                    AppUtils.parseDate(model.answer, "hh:mm a")
                val fromDate =
                    AppUtils.parseDate(ans, "hh:mm a")
                if (toDate != null) {
                    dates.add(toDate)
                }
                if (fromDate != null) {
                    dates.add(fromDate)
                }
            }

            model.questionTypeId == 22 -> {
                val toDate = AppUtils.parseDate(model.answer, AppConstants.DATE_PERIOD_FORMAT)
                val fromDate = AppUtils.parseDate(ans, AppConstants.DATE_PERIOD_FORMAT)
                if (toDate != null) {
                    dates.add(toDate)
                }
                if (fromDate != null) {
                    dates.add(fromDate)
                }
            }
        }

        return dates
    }

    fun setupQuestionList() {
        try {
            // The list is made visible first so an earlier GONE is undone whenever there is data.
            binding.contactInfoRecyclerview.visibility = View.VISIBLE

            // A null or empty list hides the view and returns before the establishment row is
            // added.
            if (allQuestions == null || allQuestions!!.isEmpty()) {
                binding.contactInfoRecyclerview.visibility = View.GONE
                return
            }

            QuestionModel().apply {
                questionTitle = HeaderDao.queryHeaderDisplayName(
                    mActivity!!,
                    AppConstants.ListConfig.Select_Establishment.value
                )

                //Label establishment
                if (AppConstants.ListConfig.Select_Establishment.value == 8) {
                    if (questionTitle.isNullOrBlank()) {
                        questionTitle = resources.getString(R.string.label_establishment)
                    }
                }

                detail = EstablishmentRepository.getEstablishmentNamesByIds(establishmentId)
                isDisplayInList = true
                // This inserts into allQuestions itself, so each call to this method prepends one
                // more establishment row.
                allQuestions!!.add(0, this)
            }

            val tempList = arrayListOf<QuestionModel>()
            var contactDetails = ContactQueries.getContactDetailValues(
                contactMasterId
            )
            // A filtered view with no changes shows every question, including those with
            // IsDisplayInList false.
            if (isFiltered && !hasChanged) {
                for (i in allQuestions!!.indices) {
                    tempList.add(allQuestions!![i])
                }
            } else {

                //Display in profile card
                val detailList: ArrayList<QuestionModel> = if (hasChanged || (isFiltered && contactDetails[0] != AppUtils.getUserEmail())) {
                    allQuestions!!
                } else {
                    allQuestions!!.filter { it.isDisplayInList } as ArrayList<QuestionModel>
                } as ArrayList<QuestionModel>

                for (i in detailList.indices) {
                    tempList.add(detailList[i])
                }
            }

            adapterSeenContactInfo =
                SeenContactInfoAdapter(
                    mActivity as FragmentActivity?,
                    hasChanged,
                    tempList,
                    isFiltered,
                    AppUtils.isNetworkAvailable(mActivity)
                )

            binding.contactInfoRecyclerview.adapter = adapterSeenContactInfo

            // Only email and phone rows react to a click, using Detail as the address or number.
            // Other rows ignore clicks.
            adapterSeenContactInfo.setmListener(object : SeenContactInfoAdapter.OnItemClickListener {
                override fun onItemClick(queModel: QuestionModel) {
                    if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL) {
                        AppUtils.sendEmail(mActivity!!, queModel.detail)
                    } else if (queModel.questionTypeId == AppConstants.QUESTION_TYPE_PHONE) {
                        AppUtils.showContactDialog(mActivity!!, queModel.detail)
                    }
                }

            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadSavedAnswers(
        lstFormData: ArrayList<QuestionModel>,
        repetitiveDetails: ArrayList<RepetitiveDetailModel>
    ) {
        // This walks questionList, not lstFormData. Saved answers are pulled into the displayed
        // tree by questionId, and questions with no saved entry keep their current values.
        for (detailModel in questionList) {
            if (detailModel.questionTypeId == 0 && detailModel.isRepetitive && !detailModel.isSection) {
                for (groupModel in repetitiveDetails) {
                    if (detailModel.groupQuestions != null && !detailModel.groupQuestions.isEmpty()) {
                        for (sectionGroupModel in detailModel.groupQuestions) {
                            if (groupModel.groupId == sectionGroupModel.groupId) {
                                sectionGroupModel.isDefaultRepetitiveBoxDisplay =
                                    groupModel.isDefaultRepetitiveBoxDisplay
                                // isDefaultRepetitiveBoxDisplay goes to every box of the group,
                                // but answers go only to the box whose groupBoxId equals
                                // repetitiveGroupCount.
                                if (groupModel.repetitiveGroupCount == sectionGroupModel.groupBoxId) {
                                    for (groupModel1 in sectionGroupModel.questions) {
                                        groupModel1.isRepetitiveGroupId = groupModel.groupId
                                        copyAnswer(groupModel.formDetails, groupModel1)
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (detailModel.isSection && detailModel.questionTypeId == 0) {
                // Read-only sections are filled through mobiSectionQuestion. Editable ones use
                // sectionQuestions, whose sectionGroupQuestions are iterated without a null check.
                if (isReadOnly) {
                    if (detailModel.mobiSectionQuestion != null && !detailModel.mobiSectionQuestion.isEmpty()) {
                        for (mobiSection in detailModel.mobiSectionQuestion) {
                            for (question: QuestionModel in mobiSection.questions) {
                                if (question.isRepetitive) {
                                    for (groupModel in repetitiveDetails) {
                                        if (question.groupQuestions != null && !question.groupQuestions.isEmpty()) {
                                            for (groupQuestion in question.groupQuestions) {
                                                if (groupModel.groupId == groupQuestion.groupId) {
                                                    groupQuestion.isDefaultRepetitiveBoxDisplay =
                                                        groupModel.isDefaultRepetitiveBoxDisplay
                                                    if (groupModel.repetitiveGroupCount == groupQuestion.groupBoxId) {
                                                        for (groupModel1 in groupQuestion.questions) {
                                                            groupModel1.isRepetitiveGroupId =
                                                                groupModel.groupId
                                                            copyAnswer(
                                                                groupModel.formDetails,
                                                                groupModel1
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    copyAnswer(lstFormData, question)
                                }
                            }
                        }
                    }
                } else if (detailModel.sectionQuestions != null && !detailModel.sectionQuestions.isEmpty()) {
                    for (sectionModel in detailModel.sectionQuestions) {
                        for (questionModel: QuestionModel in sectionModel.lstQuestions) {
                            if (questionModel.isRepetitive) {
                                for (groupModel in repetitiveDetails) {
                                    for (sectionGroupModel in questionModel.SectionGroupQuestions) {
                                        if (groupModel.groupId == sectionGroupModel.groupId) {
                                            sectionGroupModel.isDefaultRepetitiveBoxDisplay =
                                                groupModel.isDefaultRepetitiveBoxDisplay
                                            if (groupModel.repetitiveGroupCount == sectionGroupModel.GroupBoxId) {
                                                for (groupModel1 in sectionGroupModel.Questions) {
                                                    groupModel1.isRepetitiveGroupId =
                                                        groupModel.groupId
                                                    copyAnswer(
                                                        groupModel.formDetails,
                                                        groupModel1
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                copyAnswer(lstFormData, questionModel)
                            }
                        }
                    }
                }
            } else {
                copyAnswer(lstFormData, detailModel)
            }
        }

        // The background copy runs only with an activity, a network connection, no pending data
        // and isReadOnly2 false. Every other case finishes loading at once.
        if (mActivity != null && AppUtils.isNetworkAvailable(mActivity) && !this.hasPendingData && !this.isReadOnly2) {
            // Cleared first so the attachments built below reflect only this load.
            AppUtils.mediaByGroup.clear()
            object : AsyncTask<Void?, Void?, Any?>() {
                override fun doInBackground(vararg p0: Void?): Any? {
                    copyCapturedFiles(
                        lstFormData
                    )
                    // Each form detail is tagged with its group id and box (repetitiveGroupCount)
                    // before copyCapturedFiles is called on it.
                    for (detailModel in repetitiveDetails) {
                        for (formDetail: QuestionModel in detailModel.formDetails) {
                            formDetail.isRepetitiveGroupId = detailModel.groupId
                            formDetail.boxId = detailModel.repetitiveGroupCount
                        }
                        copyCapturedFiles(detailModel.formDetails)
                    }
                    // Copy the collected attachments into the fragment's own map
                    if (hasAttachments) {
                        attachments.clear()

                        // If mediaByGroup is empty, attachments stays cleared. If hasAttachments
                        // is false, attachments is left untouched.
                        if (!AppUtils.mediaByGroup.isNullOrEmpty()) {
                            attachments = LinkedHashMap()
                            for (i in 0..<AppUtils.mediaByGroup.size) {
                                // Keys and values are read at the same index. This relies on both
                                // views of the map iterating in the same order.
                                val key: String =
                                    AppUtils.mediaByGroup.keys.toTypedArray()[i]
                                val mediaList: ArrayList<MediaModel> =
                                    AppUtils.mediaByGroup.values.toTypedArray()[i]
                                // Fresh lists, so attachments shares no list objects with
                                // AppUtils.mediaByGroup.
                                val mediaCollection: ArrayList<MediaModel> = ArrayList()
                                for (o in mediaList.indices) {
                                    mediaCollection.add(mediaList[o])
                                }
                                attachments.put(key, mediaCollection)
                            }
                        }
                    }
                    return null
                }

                override fun onPostExecute(aVoid: Any?) {
                    super.onPostExecute(aVoid)
                    val activity = mActivity
                    if (activity != null) {
                        // Creates the manager if none exists, so the dismiss call never hits a
                        // null instance. finishLoading runs even when the activity is gone.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.dismissDialog(activity)
                    }
                    resetFormState()
                }
            }.execute()
        } else {
            resetFormState()
        }
    }


    fun saveForm(buttonLabelId: Int) {
        if (hasPendingData) {
            // On the pending path no exception is caught. Answers are always saved and the offline
            // message is always shown.
            val intId: Int = saveOfflineCapture(buttonLabelId).toInt()
            stopCapture()
            saveCaptureDetails(questionList, intId, this.isReadOnly)
            saveQuestionAnswers()
            AppUtils.showMessageDialog(
                mActivity!!, resources.getString(R.string.app_name),
                resources.getString(R.string.msg_offlineseenclient),
                true, AppConstants.DIALOG_TYPE_MESSAGE, null
            )
        } else {
            val questions = questionList
            try {
                val intId: Int = saveOfflineCapture(buttonLabelId).toInt()
                // Capturing is stopped before the details are saved under the new id.
                stopCapture()
                saveCaptureDetails(questions, intId, this.isReadOnly)
                // The online path saves answers only when the form is not read-only.
                if (!this.isReadOnly) {
                    saveQuestionAnswers()
                }
                // The timer is cancelled and the draft message is shown only when drafts are
                // disabled. Any exception here is only logged.
                if (!AppConstants.isDraftEnabled) {
                    timer.cancel()
                    AppUtils.showMessageDialog(
                        mActivity!!, "",
                        resources.getString(R.string.msg_draftsavedseenclient),
                        true, AppConstants.DIALOG_TYPE_MESSAGE, null
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun copyAnswer(lstFormData: ArrayList<QuestionModel>, detailModel: QuestionModel) {
        for (detailModel1: QuestionModel in lstFormData) {
            // Every entry with a matching questionId is applied in turn. With duplicates, the last
            // one wins for copied fields, while each one adds its attachment file names.
            if (detailModel.questionId == detailModel1.questionId) {
                // For a disabled attachment question the answer text is not copied, only the
                // display flag and url.
                if (detailModel.questionTypeId == AppConstants.ATTACHMENT_TYPE_ID && detailModel.isDisable) {
                    detailModel.isDefaultDisplay = detailModel1.isDefaultDisplay
                    detailModel.url = detailModel1.url
                    // DEFAULT_REPORT_ID applies only with no pending data and no group. Otherwise
                    // reportId is 0.
                    if (!this.hasPendingData && !this.groupEnabled) {
                        detailModel.reportId = AppConstants.DEFAULT_REPORT_ID
                    } else {
                        detailModel.reportId = 0
                    }
                    if (detailModel.isSignature) {
                        // The signature flag is written back onto the source entry, not just the
                        // target.
                        detailModel1.isSignature = true
                    }
                } else {
                    detailModel.answer = detailModel1.detail
                    detailModel.isDefaultDisplay = detailModel1.isDefaultDisplay
                    detailModel.url = detailModel1.url
                    if (!this.hasPendingData && !this.groupEnabled) {
                        detailModel.reportId = AppConstants.DEFAULT_REPORT_ID
                    } else {
                        detailModel.reportId = 0
                    }
                    if (detailModel.isSignature) {
                        detailModel1.isSignature = true
                    }
                }
                // Runs after the copy above, so clearing signatures overrides any answer just
                // taken from lstFormData.
                if (detailModel.questionTypeId == AppConstants.ATTACHMENT_TYPE_ID && detailModel.isSignature && clearSignatures) {
                    detailModel.detail = ""
                    detailModel.answer = ""
                }
                // An empty fileName adds nothing. A comma-separated fileName adds one media entry
                // per name under the same question key.
                if (detailModel.questionTypeId == AppConstants.ATTACHMENT_TYPE_ID && this.hasPendingData && detailModel1.fileName.length > 0) {
                    if (detailModel1.fileName.contains(",")) {
                        for (str2: String in detailModel1.fileName.split(",")) {
                            val str3: String = AppUtils.getQuestionKey(detailModel)
                            Log.i("Attachment multiple=", "$str3---$str2")
                            AppUtils.addMediaModel(
                                str3,
                                str2
                            )
                        }
                    } else {
                        val str2: String = AppUtils.getQuestionKey(detailModel)
                        Log.i(
                            "Attachment =",
                            java.lang.StringBuilder().append("").append(str2).append("---")
                                .append(detailModel1.fileName).toString()
                        )
                        AppUtils.addMediaModel(
                            str2,
                            detailModel1.fileName
                        )
                    }
                }
                // The same registration applies to grouped, isReadOnly2 forms, even without
                // pending data.
                if (detailModel.questionTypeId == AppConstants.ATTACHMENT_TYPE_ID && this.groupEnabled && detailModel1.fileName.length > 0 && this.isReadOnly2) {
                    if (detailModel1.fileName.contains(",")) {
                        for (str2: String in detailModel1.fileName.split(",")) {
                            val str3: String = AppUtils.getQuestionKey(detailModel)
                            Log.i("Attachment multiple=", "$str3---$str2")
                            AppUtils.addMediaModel(
                                str3,
                                str2
                            )
                        }
                    } else {
                        val str2: String = AppUtils.getQuestionKey(detailModel)
                        Log.i(
                            "Attachment =",
                            java.lang.StringBuilder().append("").append(str2).append("---")
                                .append(detailModel1.fileName).toString()
                        )
                        AppUtils.addMediaModel(
                            str2,
                            detailModel1.fileName
                        )
                    }
                }
                detailModel.isQuestionPassed = detailModel1.isQuestionPassed

                if (detailModel.questionTypeId == AppConstants.CONTACT_TYPE_ID && detailModel.isUsingasDR && detailModel.isAssign == 1) {
                    // A null selection in the saved entry keeps the target's current contact.
                    if (detailModel1.selectedContactModel != null) {
                        detailModel.selectedContactModel = detailModel1.selectedContactModel
                    }
                }
            }
        }
    }


    fun checkPendingSubmit() {
        try {
            val hasNetworkConnection = AppUtils.isNetworkAvailable(mActivity)
            if (hasNetworkConnection) {
                if (isEnabledFlag && !isReadOnly) {
                    // The uploads started by submitForm are counted before the dialog waits for the user.
                    cancelUploads()
                    showRecurringDialog()
                    return
                }
                val outDataModels = loadOutDataList()
                // forEachIndexed is inline, so the return inside it leaves checkPendingSubmit
                // itself, and cancelUploads is skipped once a matching record is found.
                outDataModels.forEachIndexed { _, dataModel ->
                    if (dataModel.isOut && dataModel.pelreLinAnswerMasterId == answerMasterId
                        && AppUtils.isNetworkAvailable(mActivity)
                    ) {
                        AppUtils.showMessageDialog(
                            mActivity!!, mActivity!!.resources.getString(R.string.app_name),
                            mActivity!!.resources.getString(
                                R.string.capture_is_offline
                            ),
                            false, AppConstants.DIALOG_TYPE_MESSAGE, null
                        )
                        return
                    }
                }
                cancelUploads()
                return
            }
            // Reached only when there is no network connection. A JSONException or IOException is
            // only logged; any other exception propagates to the caller.
            filterQuestions(0)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends one object to jsonArray only for a contact question used as DR, with isAssign equal
     * to 1 and a selected contact. Otherwise jsonArray is unchanged.
     */
    fun addContactToJson(questionModel: QuestionModel, jsonArray: JSONArray) {
        if (questionModel.questionTypeId == AppConstants.CONTACT_TYPE_ID) {
            if (questionModel.isUsingasDR && questionModel.isAssign == 1) {
                if (questionModel.selectedContactModel != null) {
                    val transformJSONObject = JSONObject()
                    // The id and name are stored as strings via toString, so a null id or name
                    // becomes the text "null".
                    transformJSONObject.put(
                        AppConstants.KEY_CONTACT_ID,
                        questionModel.selectedContactModel?.id.toString()
                    )
                    transformJSONObject.put(
                        AppConstants.KEY_QUESTION_ID,
                        questionModel.questionId.toString()
                    )
                    transformJSONObject.put(
                        AppConstants.KEY_CONTACT_NAME,
                        questionModel.selectedContactModel?.name.toString()
                    )
                    // KEY_IS_GROUP is always written as a boolean. The !! throws if the selection
                    // becomes null between the check above and this line.
                    if (questionModel.selectedContactModel?.IsGroup!!) {
                        transformJSONObject.put(AppConstants.KEY_IS_GROUP, true)
                    } else {
                        transformJSONObject.put(AppConstants.KEY_IS_GROUP, false)
                    }
                    jsonArray.put(transformJSONObject)
                }
            }
        }
    }
    val viewCache10: MutableMap<Int, View> = HashMap()
    /**
     * Records the answer for questionId, then evaluates the question's arithmetic formula using
     * every recorded answer. The rounded result is written to queModel.answer, or "0" on a zero or
     * failing result.
     */
    fun calculateAnswer(questionId: Int, answer: Double, queModel: QuestionModel) {
        // The answer is always stored as its Double text, for example 3.0 becomes "3.0", whether
        // or not an entry already exists.
        if (answerLabels.containsKey(questionId)) {
            try {
                answerLabels[questionId] = answer.toString()
            } catch (e: Exception) {
                answerLabels[questionId] = answer.toString()
            }
        } else {
            answerLabels[questionId] = answer.toString()
        }
        var formula = queModel.arithmeticFormula
        if (formula != null) {
            // When both prefixes are present, only the prefixes are removed and any parentheses
            // stay in the formula.
            formula = if (formula.contains("Sum_") && formula.contains("Sub_")) {
                formula.replace("Sum_", "").replace("Sub_", "")
            } else if (formula.contains(
                    "Sum_"
                )
            ) {
                formula.replace("Sum_", "")
            } else if (formula.contains(
                    "Sub_"
                ) && formulaMode == 0
            ) {
                formula.replace("\\(", "").replace("\\)", "").replace("Sub_", "")
            } else if (formula.contains("Sub_") && formulaMode > 1) {
                // The regex removes every "(" and ")" before the prefix is stripped. For example,
                // "Sub_(12-13)" becomes "12-13".
                val pat = Pattern.compile("\\(")
                val mat = pat.matcher(formula)
                var fo = mat.replaceAll("")
                val pat1 = Pattern.compile("\\)")
                val mat1 = pat1.matcher(fo)
                fo = mat1.replaceAll("")
                fo.replace("Sub_", "")
            } else {
                queModel.arithmeticFormula
            }
        }
        if (formula != null) {
            if (answerLabels.size > 0) {
                for ((key, value) in answerLabels) {

                    if (key > 0) {
                        // Each positive question id is replaced as plain text with that question's
                        // stored answer. For example, with {12: "4.0", 13: "2.5"}, the formula
                        // "12+13" becomes "4.0+2.5".
                        formula = formula!!.replace(key.toString(), value)
                    }
                }
            }
            // Only the evaluation below is inside the try. A failure while building the expression
            // here propagates to the caller.
            val expression = Expression(formula)
            try {
                var result = expression.eval().toPlainString()

                if (queModel.isDecimal) {
                    // The check reads the answer already stored on the question, not the new
                    // result. If that answer is "0.00" or "0.0", or the result is "0.0", the
                    // question gets "0" and no rounding happens.
                    if (queModel.answer != "0.00" && result != "0.0" && queModel.answer != "0.0") {
                        // Decimal results are rounded to two places with HALF_UP, then passed
                        // through Double. For example, 7.125 becomes 7.13, and 2.5 becomes "2.50",
                        // then 2.5, then "2.5", so trailing zeros are dropped.
                        result =
                            BigDecimal(result).setScale(2, RoundingMode.HALF_UP).toDouble().toString()
                        // toPlainString keeps a large Double's exponent text out of the answer.
                        // For example, "1.0E7" becomes "10000000".
                        result = BigDecimal(result).toPlainString()
                        queModel.answer = result.toString()
                    } else {
                        queModel.answer = "0"
                    }
                } else {
                    if (queModel.answer != "0.00" && result != "0.0" && queModel.answer != "0.0") {
                        // Whole-number questions round with HALF_UP to scale 0. For example, 2.5
                        // gives "3" and -2.5 gives "-3".
                        result = BigDecimal(result).setScale(0, RoundingMode.HALF_UP).toPlainString()
                        queModel.answer = result.toString()
                    } else {
                        queModel.answer = "0"
                    }
                }
            } catch (e: Exception) {
                queModel.answer = "0"
            }
        }
    }

    /**
     * Does nothing unless captureId is positive. Rows with GroupId -1 are the ungrouped questions,
     * and rows with a positive GroupId are loaded per repeat instance.
     */
    fun loadCaptureDetails() {

        if (captureId > 0) {

            // The database must already be open, because the "!!" below throws if it is null.
            val db = TalvaTecApp.database
            var formDetails = ArrayList<QuestionModel>()
            var sql =
                "Select * from OfflineCaptureDetails where CaptureId=" + captureId + " and GroupId=-1"

            val cursor = db!!.rawQuery(sql, null)

            if (cursor != null && cursor.moveToFirst()) {
                formDetails = ArrayList()

                while (true) {
                    val offlineContactDetails = QuestionModel()
                    offlineContactDetails.id = cursor.getInt(cursor.getColumnIndex("Id"))

                    offlineContactDetails.captureId =
                        cursor.getInt(cursor.getColumnIndex("CaptureId"))
                    // The Question column is read as text and must hold an integer, otherwise
                    // toInt throws.
                    offlineContactDetails.questionId =
                        cursor.getString(cursor.getColumnIndex("Question")).toInt()
                    offlineContactDetails.answer =
                        cursor.getString(cursor.getColumnIndex("Answer"))
                    // Ungrouped rows get "" instead of null for detail when Answer is null.
                    offlineContactDetails.detail =
                        if (cursor.getString(cursor.getColumnIndex("Answer")) != null)
                            cursor.getString(
                                cursor.getColumnIndex(
                                    "Answer"
                                )
                            ) else ""
                    offlineContactDetails.fileName =
                        cursor.getString(cursor.getColumnIndex("FileName"))
                    offlineContactDetails.isAttachment =
                        cursor.getInt(cursor.getColumnIndex("IsAttachment"))
                    val questionType =
                        cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))
                    if (questionType == AppConstants.QUESTION_TYPE_MULTIPLE_SELECT && cursor.getInt(
                            cursor.getColumnIndex("IsAttachment")
                        ) > 0
                    ) {
                        offlineContactDetails.questionTypeId = 0

                    } else {
                        offlineContactDetails.questionTypeId = 0

                    }
                    offlineContactDetails.isOption =
                        cursor.getInt(cursor.getColumnIndex("IsOption"))
                    offlineContactDetails.questionTypeId =
                        cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))

                    offlineContactDetails.isDisplayInDetail =
                        cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail")) > 0

                    // The title must split into at least two parts, because index 1 is read below.
                    val splitedName = AppUtils.splitByDelimiter(
                        cursor.getString(cursor.getColumnIndex("QuestionTitle"))
                    )
                    offlineContactDetails.questionTitle = splitedName[0]
                    offlineContactDetails.shortName = splitedName[1]
                    offlineContactDetails.isDisplayInList =
                        cursor.getInt(cursor.getColumnIndex("IsDisplayInList")) > 0
                    offlineContactDetails.isDefaultDisplay =
                        cursor.getInt(cursor.getColumnIndex("IsDefaultDisplay")) > 0
                    offlineContactDetails.isDraftEdited =
                        cursor.getInt(cursor.getColumnIndex("IsDraftEdited")) > 0
                    offlineContactDetails.repeatGroupCount =
                        cursor.getInt(cursor.getColumnIndex("repeatGroupCount"))
                    offlineContactDetails.imageHeight =
                        cursor.getString(cursor.getColumnIndex("ImageHeight"))
                    offlineContactDetails.imageWidth =
                        cursor.getString(cursor.getColumnIndex("ImageWidth"))
                    offlineContactDetails.imageAlign =
                        cursor.getString(cursor.getColumnIndex("ImageAlign"))
                    offlineContactDetails.selectedContactModel =
                        OfflineContactDao.findOfflineContact(
                            offlineContactDetails.captureId,
                            offlineContactDetails.questionId
                        )
                    formDetails.add(offlineContactDetails)
                    // The loop reads every row before the cursor is closed. With no rows,
                    // formDetails stays empty.
                    if (!cursor.moveToNext()) {
                        break
                    }
                }
                cursor.close()
            }

            var repeatationDetails = ArrayList<RepetitiveDetailModel>()
            sql =
                "Select * from OfflineCaptureDetails where CaptureId=" + captureId + " and GroupId> 0 group by GroupId,repeatGroupCount"
            val cur = db.rawQuery(sql, null)

            if (cur != null && cur.moveToFirst()) {
                repeatationDetails = ArrayList()
                while (true) {

                    val repetitiveDetailModel = RepetitiveDetailModel()
                    repetitiveDetailModel.repetitiveGroupCount =
                        cur.getInt(cur.getColumnIndex("repeatGroupCount"))
                    repetitiveDetailModel.groupId =
                        cur.getInt(cur.getColumnIndex("GroupId"))
                    repetitiveDetailModel.groupName =
                        cur.getString(cur.getColumnIndex("GroupName"))
                    repetitiveDetailModel.isDefaultRepetitiveBoxDisplay =
                        cur.getInt(cur.getColumnIndex("isDefaultRepetitiveBoxDisplay")) > 0

                    // A group instance with no matching rows keeps an empty question list.
                    var formDetailRepetitive = ArrayList<QuestionModel>()
                    sql =
                        "Select * from OfflineCaptureDetails where CaptureId=" + captureId + " and GroupId=" + repetitiveDetailModel.groupId + " and repeatGroupCount=" + repetitiveDetailModel.repetitiveGroupCount
                    val curRepetitive = db.rawQuery(sql, null)

                    if (curRepetitive != null && curRepetitive.moveToFirst()) {
                        formDetailRepetitive = ArrayList()
                        while (true) {
                            val questionModel = QuestionModel()
                            questionModel.id =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("Id"))

                            questionModel.captureId =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("CaptureId"))

                            questionModel.questionId =
                                curRepetitive.getString(curRepetitive.getColumnIndex("Question")).toInt()
                            questionModel.answer =
                                curRepetitive.getString(curRepetitive.getColumnIndex("Answer"))
                            questionModel.detail =
                                curRepetitive.getString(curRepetitive.getColumnIndex("Answer"))
                            questionModel.fileName =
                                curRepetitive.getString(curRepetitive.getColumnIndex("FileName"))
                            questionModel.isAttachment =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsAttachment"))

                            val questionType =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("QuestionTypeId"))
                            if (questionType == AppConstants.QUESTION_TYPE_MULTIPLE_SELECT && curRepetitive.getInt(
                                    curRepetitive.getColumnIndex("IsAttachment")
                                ) > 0
                            ) {
                                questionModel.questionTypeId = 0

                            } else {
                                questionModel.questionTypeId = 0

                            }
                            questionModel.isOption =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsOption"))
                            questionModel.questionTypeId =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("QuestionTypeId"))
                            questionModel.isDisplayInDetail =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsDisplayInDetail")) > 0


                            val splitedNameRep = AppUtils.splitByDelimiter(
                                curRepetitive.getString(curRepetitive.getColumnIndex("QuestionTitle"))
                            )
                            questionModel.questionTitle = splitedNameRep[0]
                            questionModel.shortName = splitedNameRep[1]
                            questionModel.isDisplayInList =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsDisplayInList")) > 0
                            questionModel.isDefaultDisplay =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsDefaultDisplay")) > 0
                            questionModel.isDraftEdited =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("IsDraftEdited")) > 0
                            questionModel.repeatGroupCount =
                                curRepetitive.getInt(curRepetitive.getColumnIndex("repeatGroupCount"))
                            questionModel.imageHeight =
                                curRepetitive.getString(curRepetitive.getColumnIndex("ImageHeight"))
                            questionModel.imageWidth =
                                curRepetitive.getString(curRepetitive.getColumnIndex("ImageWidth"))
                            questionModel.imageAlign =
                                curRepetitive.getString(curRepetitive.getColumnIndex("ImageAlign"))

                            questionModel.selectedContactModel = OfflineContactDao.findOfflineContact(
                                questionModel.captureId,
                                questionModel.questionId
                            )
                            formDetailRepetitive.add(questionModel)
                            if (curRepetitive.moveToNext()) {
                                continue
                            }
                            break
                        }
                        curRepetitive.close()
                    }
                    repetitiveDetailModel.formDetails = formDetailRepetitive
                    repeatationDetails.add(repetitiveDetailModel)
                    if (!cur.moveToNext()) {
                        break
                    }
                }
                cur.close()
            }

            // Repeat groups are added before the saved answers are loaded.
            addRepetitiveGroups(repeatationDetails)
            for (item in formDetails) {
                if (item.questionTypeId == AppConstants.QUESTION_TYPE_MULTIPLE_SELECT) {
                    // Trim the spaces around the comma-separated values
                    val answerText = item.answer?.split(",")?.map { it.trim() }.orEmpty().toString()
                    // The first and last characters of the joined text are dropped and ", "
                    // becomes ",". Text shorter than two characters makes substring throw.
                    item.answer = answerText.substring(1, answerText.length - 1)
                        .replace(", ", ",")
                    val detailText = item.detail?.split(",")?.map { it.trim() }.orEmpty().toString()
                    item.detail = detailText.substring(1, detailText.length - 1)
                        .replace(", ", ",")
                }
            }

            // Saved answers are loaded after the multi-select values are normalised, so they see
            // the comma-joined form.
            loadSavedAnswers(formDetails, repeatationDetails)

        }
    }

    override fun setupViews(view: View, screenTitle: AppCompatTextView?, captureId: AppCompatTextView?) {

    }

    override fun getLayoutId(): Int = R.layout.fragment_seen_client

    override fun clearViewCache() {
        viewCache10.clear()
    }

    var isDataLoaded = false
    var isUploading = false
    var isPending = false
    var isOfflineMode = false
    lateinit var repetitiveUploadJob: Job
    lateinit var singleUploadJob: Job
    var currentId = "0"

    /**
     * Collects uploaded URLs keyed "c_a_b_n" from attachment keys "a-b-c". When "a" is "0", the
     * key becomes "c_0_0_n" and "b" is dropped. n is the image's 1-based position in its list, not
     * a count of uploaded images. With two images where only the second is uploaded, key "3-7-12"
     * yields only "12_3_7_2". Keys with fewer than three parts and images not yet uploaded add
     * nothing.
     */
    fun buildUploadedUrlsJson(): JSONObject {
        val uploadedUrls = JSONObject()
        AppUtils.mediaByGroup?.takeIf { it.isNotEmpty() }?.let {
            for (i in 0 until it.size) {
                val images = it.values.toTypedArray()[i]
                val name = it.keys.toTypedArray()[i].split("-")
                if (images.isNotEmpty())
                    for (j in 0 until images.size) {
                        if (images[j].isUploaded && name.size > 2) {
                            if (name[0] == "0") {
                                uploadedUrls.put("${name[2]}_0_0_${j + 1}", images[j].uploadedUrl)
                            } else {
                                uploadedUrls.put(
                                    "${name[2]}_${name[0]}_${name[1]}_${j + 1}",
                                    images[j].uploadedUrl
                                )
                            }
                        }
                    }
            }
        }
        return uploadedUrls
    }


    /**
     * Uploads at most one image of the key per call, starting at imagePosition. Keys must split on
     * "-" into at least three parts, or building the part name throws.
     */
    fun setSingleImageForRepetitiveUploading(key: String, imagePosition: Int, isLastKey: Boolean){
        var currentImgPos = imagePosition
    val imageName = key.split("-")
    val fileParts = ArrayList<MultipartBody.Part>()
        AppUtils.mediaByGroup?.get(key)?.takeIf { it.isNotEmpty() && imagePosition < it.size }
            ?.let {
                // Only the entry at currentImgPos is acted on. Raising currentImgPos after a
                // skipped image makes the next entry match, so runs of already-uploaded images are
                // stepped over in one pass.
                for (index in it.withIndex()) {
                    if (index.index == currentImgPos) {
                        val mFile = File(it[index.index].url)
                        var fileAlreadyUploaded = false


                        // When pending, an image counts as already uploaded if a file with the
                        // same name, ignoring its path, is listed under the same key in
                        // attachments.
                        if (isPending) {
                            attachments?.takeIf { value -> value.isNotEmpty() }?.let {
                                if (it.containsKey(key)) {
                                    it[key]?.takeIf { value1 -> value1.isNotEmpty() }?.let {
                                        for (i in 0 until it.size) {
                                            val mFileFromAttachment = File(it[i].url)
                                            if (mFile.name == mFileFromAttachment.name) {
                                                index.value
                                                    .isUploaded = true
                                                markMediaUploaded(
                                                    key,
                                                    currentImgPos,
                                                    true,
                                                    mFile.name
                                                )
                                                fileAlreadyUploaded = true
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!fileAlreadyUploaded) {
                            // Compression runs on the IO dispatcher. The handoff to
                            // RepetitiveUploadCoroutine switches back to Main.
                            repetitiveUploadJob = CoroutineScope(Dispatchers.IO).launch {
                                val compressedImageFile: File? = AppUtils.compressImage(
                                    mActivity!!,
                                    mFile
                                )

                                val requestImage: RequestBody? =
                                     (if (compressedImageFile == null) null else
                                         compressedImageFile.asRequestBody(
                                             mediaType
                                         ))

                                fileParts.add(
                                    MultipartBody.Part.createFormData(
                                        "${imageName[2]}_${imageName[0]}_${imageName[1]}_${currentImgPos + 1}",
                                        compressedImageFile?.name,
                                        requestImage!!
                                    )
                                )
                                withContext(
                                    Dispatchers.Main
                                ) {
                                    repetitiveUploadCoroutine(
                                        this@PelreLinFragment,
                                         fileParts,
                                        key,
                                        Ref.IntRef().apply { element = currentImgPos },
                                        isLastKey
                                    )
                                }

                            }
                            // Stops the loop once an upload has started, so only one image is in
                            // flight per call.
                            return
                        } else {
                            currentImgPos++
                            if (currentImgPos >= it.size) {
                                // Every remaining image was skipped, so the key is finished
                                // without any upload.
                                submitForm(isLastKey)
                            }

                        }
                    }
                }

            } ?: run {
         // A missing or empty key, or a position past the end, ends the key at once.
         submitForm(isLastKey)
    }
    }




  /**
   * In read-only mode, questions that are not default-display and have a nonzero type id are
   * removed from mListQuestions in place before saving. Answers are saved only when the capture is
   * not read-only.
   */
  fun filterQuestions(captureOfflineId: Int) {
        val offlineCaptureId = saveOfflineCapture(captureOfflineId)
        val readonlyQuestions = java.util.ArrayList<QuestionModel>()
        for (question in mListQuestions) {
            if (isReadOnly && !question.isDefaultDisplay) {
                if (question.questionTypeId != 0)
                    readonlyQuestions.add(question)
            }
        }
        if (isReadOnly)
            mListQuestions.removeAll(readonlyQuestions)
        saveCaptureDetails(mListQuestions, offlineCaptureId.toInt(), isReadOnly)

        // Set only after the questions are written to the database.
        AppConstants.isOfflineDataSaved = true



        if (!isReadOnly) {
            saveQuestionAnswers()
        }

        AppUtils.showMessageDialog(
            mActivity!!,
            "",
            resources.getString(R.string.msg_offlineseenclient),
            true,
            AppConstants.okButtonText,
            object : OnQuestionViewsListener {
                override fun setupViews(view: View, view1: AppCompatTextView?, view2: AppCompatTextView?) {
                    // The result is set only when the clicked view is view1 and there is no second
                    // button. setResult alone does not close the activity.
                    if (view == view1 && view2 == null) {
                        val pelrelinIntent = Intent()
                        pelrelinIntent.putExtra(AppConstants.IS_SAVED_OFFLINE, true)
                        mActivity!!.setResult(Activity.RESULT_OK, pelrelinIntent)
                    }
                }

            })

    }


    /**
     * Same skip-and-upload walk as setSingleImageForRepetitiveUploading, but the form part is
     * named only by the third key segment and position.
     */
    fun setSingleImageForUploading(
        key: String,
        imagePosition: Int,
        isLastKey: Boolean
    ) {

        var currentImgPos = imagePosition

        val imageName = key.split("-")
        val fileParts = ArrayList<MultipartBody.Part>()
        AppUtils.mediaByGroup?.get(key)?.takeIf { it.isNotEmpty() && currentImgPos < it.size }
            ?.let {
                for (index in it.withIndex()) {
                    if (index.index == currentImgPos) {
                        val mFile = File(it[index.index].url)
                        var fileAlreadyUploaded = false


                        // When pending, an image is matched by file name alone against the
                        // attachments listed under the same key.
                        if (isPending) {


                            attachments?.let {
                                if (it.containsKey(key)) {
                                    it[key]?.takeIf { value -> value.isNotEmpty() }?.let {
                                        for (i in 0 until it.size) {
                                            val mFileFromAttachment = File(it[i].url)
                                            if (mFile.name == mFileFromAttachment.name) {
                                                index.value
                                                    .isUploaded = true
                                                markMediaUploaded(
                                                    key,
                                                    currentImgPos,
                                                    true,
                                                    mFile.name
                                                )
                                                fileAlreadyUploaded = true
                                                break
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        if (!fileAlreadyUploaded) {
                            singleUploadJob = CoroutineScope(Dispatchers.IO).launch {

                                val compressedImageFile: File? = AppUtils.compressImage(
                                    mActivity!!,
                                    mFile
                                )

                                val requestImage: RequestBody? =
                                    (if (compressedImageFile == null) null else compressedImageFile.asRequestBody(
                                        mediaType
                                    ))

                                fileParts.add(
                                    MultipartBody.Part.createFormData(
                                        "${imageName[2]}_${currentImgPos + 1}",
                                        compressedImageFile?.name,
                                        requestImage!!
                                    )
                                )


                                withContext(Dispatchers.Main) {
                                    singleUploadCoroutine(
                                        this@PelreLinFragment,
                                        fileParts,
                                        key,
                                        Ref.IntRef().apply { element = currentImgPos },
                                        isLastKey
                                    )
                                }
                            }
                            // Only one image upload is started per call. The next step belongs to
                            // SingleUploadCoroutine.
                            return
                        } else {
                            currentImgPos++
                            if (currentImgPos >= it.size) {
                                // Every remaining image was already uploaded, so the key is
                                // finished here.
                                submitForm(isLastKey)
                            }
                        }

                    }
                }

            } ?: run {
              // A missing or empty key, or a position past the end, ends the key at once.
              submitForm(isLastKey)
        }

    }

    // ---- Members the form's other callers use: the upload coroutines, the question-row
    // listeners and PelreLinActivity ----

    /** The activity this fragment is attached to; null once detached. */
    val hostActivity: Activity?
        get() = mActivity

    /** Sent with each upload as its seen flag; PelreLinActivity hands IS_SEEN on as an argument. */
    val isSeen: Boolean
        get() = arguments?.getBoolean(AppConstants.IS_SEEN, false) ?: false

    /** Read by PelreLinActivity before it closes the screen on back. */
    var isBackEnabled = true

    /** The form's questions as loaded (the copy resetFormState keeps): new group boxes are copied from it. */
    val mListQuestionsOrignal: ArrayList<QuestionModel>
        get() = copiedCaptureList

    /** Answers by question id, as fillAnswerMaps collects them. */
    val answers: HashMap<Int, String>
        get() = answerLabels

    /** Answers of group questions by "boxId_questionId", as fillAnswerMaps collects them. */
    val answerKeys: HashMap<String, String>
        get() = answerMap

    /** Box ids handed out to repeated group boxes, and the last one given. */
    val boxIds = ArrayList<Int>()
    var lastBoxId = 1

    /** Redraws every question row after group boxes were added or removed. */
    fun refreshList() {
        if (::adapterPelreLin.isInitialized) refreshAdapterItems()
    }

    /** Loads the mobi form's questions once its data is stored. */
    fun onMobiFormLoaded() {
        fetchMobiQuestions()
    }

    /**
     * Runs after a server response was handled: the progress bar goes; in view-only mode the
     * stored mobi form is then loaded, unless a save or submit started the request.
     */
    fun onResponseHandled() {
        stopRefreshing()
        if (isViewOnly && !isCancelled) onMobiFormLoaded()
    }

    /** The mobi form could not be loaded: the loading dialog goes, the error was already shown. */
    fun onFormLoadFailed() {
        mActivity?.let {
            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance?.dismissDialog(it)
        }
    }

    /** A save or submit failed: the form and its buttons can be used again. */
    fun resetSaveState() {
        stopRefreshing()
        setFormLocked(false)
        setUploadEnabled(true)
        AppConstants.isUploadInProgress = false
    }

    /** Reloads the contact card and the form, keeping the answers already given. */
    fun reloadForm() {
        loadContactDetails()
    }

    /** The establishment, contact or answer master id changed: the form is loaded again. */
    fun refreshCalculationSection() {
        reloadForm()
    }

    /** While locked, the question rows take no input. */
    fun setFormLocked(locked: Boolean) {
        if (::adapterPelreLin.isInitialized) adapterPelreLin.setEnabled(!locked)
    }

    /** Enables or disables the save and submit buttons, for instance while an upload runs. */
    fun setUploadEnabled(enabled: Boolean) {
        binding.saveButton.isEnabled = enabled
        binding.submitButton.isEnabled = enabled
        binding.finalSubmitButton.isEnabled = enabled
    }

    /** Media without an uploaded URL count as not uploaded, so the next pass sends them again. */
    fun clearUploadResults() {
        for (media in AppUtils.mediaByGroup.values) {
            for (item in media) {
                if (item.uploadedUrl.isEmpty()) item.isUploaded = false
            }
        }
    }

    /** Downloads a captured file from targetPath (its URL) to sourcePath (the local copy). */
    fun copyCapturedFile(targetPath: String, sourcePath: String) {
        downloadFile(targetPath, sourcePath)
    }

    /** Writes the options of a CSV question (type 26) to the CSV folder as "id,value" rows. */
    fun writeOptionsCsv(options: ArrayList<QuestionOptionsModel>, questionId: Int, fileName: String) {
        val folder = File(mActivity?.getExternalFilesDir(null), AppConstants.CSV_FOLDER)
        folder.mkdirs()
        CSVWriter(FileWriter(File(folder, fileName))).use { writer ->
            for (option in options) {
                writer.writeNext(arrayOf(option.optionId.toString(), option.optionValue))
            }
        }
        Log.d("CSV", "options of question $questionId written to $fileName")
    }

    /** Downloads the options file url for questionId and stores its options; returns the file. */
    suspend fun downloadCsv(url: String, list: ArrayList<QuestionOptionsModel>, questionId: Int): File? {
        val fileLink = Ref.ObjectRef<File?>()
        downloadCsvCoroutine(url, fileLink, this, list, questionId)
        return fileLink.element
    }

    /** Set once ExportFilesTask has fetched the files the copied answers refer to. */
    var isListCopied = false

    /** The copied answers' files are in place: the form is shown... */
    fun onFilesCopied() {
        resetFormState()
    }

    /** ...and a stored capture, if any, is loaded over it. */
    fun refreshQuestions() {
        loadCaptureDetails()
    }
}
