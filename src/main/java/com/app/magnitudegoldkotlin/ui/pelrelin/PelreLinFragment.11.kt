package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.DraftModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.hulamin.R
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import java.net.URLConnection
import app.form.ActivityDao
import app.form.UserInfoDao
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.draft.sync.DraftViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {
    var isRunning = false
    lateinit var fusedLocationClient: FusedLocationProviderClient
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback
    lateinit var progressBar: ProgressBar
    lateinit var progressTxt: TextView
    lateinit var snackbar: Snackbar
    lateinit var mListQuestions: ArrayList<QuestionModel>
    var mActivity: Activity? = null
    var allQuestions: ArrayList<QuestionModel>? = null
    var isReadOnly = false
    var activityId = 0
    var contactViewModel: DraftViewModel? = null
    lateinit var endDateText: String
    lateinit var endDate: String
    lateinit var selectedTimeText: String

    lateinit var greyOutValue: String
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
        contactViewModel?.deleteDraft(draft)
            ?.observe(this) {
                deleteOfflineCapture(it)
            }
    }

    fun showRecurringDialog() {
        val activityModel = ActivityDao.getActivityById(activityId)!!
        // When the activity does not allow recurring, no dialog is shown and pending uploads are
        // cancelled instead. The `!!` above throws if no activity matches activityId.
        if (!activityModel.IsAllowedRecurring) {
            cancelUploads()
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

    fun dismissSnackbar() {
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
}
