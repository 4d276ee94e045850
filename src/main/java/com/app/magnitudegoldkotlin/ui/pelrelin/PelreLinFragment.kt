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
import com.talvatec.data.RepetitiveDetailModel
import com.talvatec.data.PelreLinResponseModel
import com.talvatec.hulamin.R
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.draft.sync.DraftViewModel
import app.pelrelin.ContactBinder
import app.pelrelin.QuestionAdapterHelper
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

/**
 * Screen for capturing a seen-client report: questionnaire, attachments and next-appointment scheduling.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    // ---- Save-state flags ----
    var isCaptureSaved = false
    var hasPendingData = false
    var isReadOnly = false
    var isEnabledFlag = false
    var isFinalized = false
    var isCancelled = false
    var hasChanged = false
    var captureId = 0
    var answerMasterId = 0
    var formId = 0

    // ---- Location ----
    var isLocationRequested = false
    var fusedLocationClient: FusedLocationProviderClient? = null
    var locationRequest: LocationRequest? = null
    var locationCallback: LocationCallback? = null

    // ---- UI helpers ----
    lateinit var progressBar: ProgressBar
    lateinit var progressTxt: TextView
    var snackbar: Snackbar? = null

    // ---- Progress / upload tracking ----
    var totalItemCount = 0      // total number of items to upload
    var doneItemCount = 0       // items uploaded so far

    // ---- Data models and helpers ----
    var adapterSeenContactInfo: QuestionAdapterHelper? = null
    var isFiltered = false
    var viewModel: PelreLinViewModel? = null
    var formulaMode = 0
    var captureBinder: QuestionViewBinder? = null
    var hasAttachments = false
    var adapterPelreLin: ContactBinder? = null
    var contactViewModel: DraftViewModel? = null
    lateinit var mListQuestions: ArrayList<QuestionModel>
    var activityModel: ActivityModel? = null
    var questionList: ArrayList<QuestionModel>? = null
    var mActivity: Activity? = null
    var answeredQuestions: ArrayList<QuestionModel>? = null
    var selectedPosition = 0
    var isReadOnly2 = false
    var isCameraRequest = false
    var hasCopyReference = false
    var isSubmitted = false
    var attachQuestionModel: QuestionModel? = null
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
            applyRepetitiveDetails(copiedRepetitiveDetails)
            applyCopiedAnswers(copiedCaptureData, copiedRepetitiveDetails)
        } else {
            bindQuestions()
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
    fun onReportSubmitted(wrapper: DataWrapper<*>?) {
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

    fun onStartDateClick(txtStartDate: AppCompatTextView, txtEndDate: AppCompatTextView, view: View?) {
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

    fun onEndDateClick(txtStartDate: AppCompatTextView, txtEndDate: AppCompatTextView, view: View?) {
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
    fun onTimeClick(txtSelectedTime: AppCompatTextView, view: View?) {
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

    fun onScheduleCloseClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }

    /** Stores the end date and the chosen repeat option, then closes the dialog. */
    fun onScheduleSaveClick(txtEndDate: AppCompatTextView, group: RadioGroup, dialog: Dialog, view: View?) {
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
}
