/*
 * Gathers helpers the app's screens share: message and contact dialogs, chained date and time
 * pickers, local SQLite reads, preferences, downloads, image loading and theming. Date entry is a
 * chain: a date callback builds a year-month-day string and opens a time picker, whose callback
 * converts the joined text with convertDateFormat and writes it to a field, a QuestionModel or
 * AppConstants tender-date slots. User details come from the first UserInfo row, and clearDatabase
 * wipes the package-named preferences and most tables. Shared state lives in isDialogShowing,
 * flipped by the download dialog's listeners, and in mediaByGroup.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import androidx.core.widget.ContentLoadingProgressBar
import app.databinding.AppConfig
import app.databinding2.MobilePopupDialogBinding
import app.form.SectionListDao
import app.form.ThemeDao
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvatec.data.MediaModel
import com.talvatec.data.OfflineContactModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.ThemeModel
import com.talvatec.hulamin.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.URL
import java.nio.channels.FileChannel
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import org.apache.commons.io.FilenameUtils
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/*
 * Shared helpers: attachment handling, date pickers and
 * date-format helpers, image loading, analytics events, and locale and
 * preference handling.
 */
object AppUtils {

    /**
     * Set true when a dialog carrying showListener appears and false when one carrying
     * dismissListener closes. downloadFile attaches both listeners and returns at once while the
     * flag is true, so a second call cannot open another download dialog over a visible one.
     */
    var isDialogShowing: Boolean = false

    /**
     * Kept as single shared instances so every dialog they are attached to writes the same
     * isDialogShowing flag; the show listener on the next line pairs with this one.
     */
    var dismissListener = DialogInterface.OnDismissListener { dialog -> handlePopupDismissListener(dialog) }

    var showListener = DialogInterface.OnShowListener { dialog -> handlePopupShowListener(dialog) }

    init {
        HashMap<Any, Any>()
    }

    /**
     * Builds a non-cancelable dialog from dialog_commonmsg in which msgHeader becomes the message
     * text and title an optional heading, then labels the buttons by negativeBtnVisibility and
     * shows it. Both buttons dismiss before calling the listener, so the listener always sees a
     * closed dialog. OK may then open capture or finish parent through onCommonDialogOk. Callers
     * off the main thread go through showMessageDialog, which posts here with runOnUiThread.
     */
    fun showCommonDialog(
        parent: Activity,
        msgHeader: String,
        title: String,
        negativeBtnVisibility: Int,
        listener: OnQuestionViewsListener?,
        bFinishActivity: Boolean
    ) {
        val dialog = Dialog(parent, R.style.Theme_Dialog)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_commonmsg)
        dialog.setCanceledOnTouchOutside(false)
        val txtHeader = dialog.findViewById(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        txtHeader.text = msgHeader
        txtHeader.textSize = 15f
        // The font is loaded from the app's assets by file name; Typeface.createFromAsset throws
        // when the asset cannot be loaded, and nothing in this method catches that, so a renamed
        // font file breaks every common dialog.
        val font_face = "SEGOEUI_1.TTF"
        var typeface = Typeface.createFromAsset(parent.assets, font_face)
        txtHeader.setTypeface(typeface, Typeface.NORMAL)
        val txtTitle = dialog.findViewById(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
        txtTitle.visibility = View.GONE

        // The heading appears only for a non-empty title that differs from the app_name string, so
        // passing the app name, as dialNumber and sendSms do, yields a message-only dialog with
        // the title hidden.
        if (title.isNotEmpty()) {
            if (title != parent.resources.getString(R.string.app_name)) {
                txtTitle.text = title
                txtTitle.visibility = View.VISIBLE
            }
        } else {
            txtTitle.visibility = View.GONE
        }
        val txtOkBtn = dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
        val txtCancelBtn = dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn) as AppCompatTextView
        txtOkBtn.text = parent.resources.getString(R.string.common_ok)
        txtCancelBtn.text = parent.resources.getString(R.string.common_cancel)

        // Setting custom font
        val font = "segoeuisl.ttf"
        typeface = Typeface.createFromAsset(parent.assets, font)
        txtCancelBtn.setTypeface(typeface, Typeface.NORMAL)
        txtOkBtn.setTypeface(typeface, Typeface.NORMAL)

        // Each type fixes the button labels. DIALOG_TYPE_OK hides Cancel so one button remains,
        // LOGOUT also shrinks the header to 12sp, and a value matching none of these branches
        // keeps the OK and Cancel labels set above, with the cancel button's visibility as the
        // layout defines it.
        if (negativeBtnVisibility == AppConstants.DIALOG_TYPE_OK) {
            txtCancelBtn.visibility = View.GONE
        } else if (negativeBtnVisibility == AppConstants.DIALOG_TYPE_YES_NO) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = parent.resources.getString(R.string.common_yes)
            txtCancelBtn.text = parent.resources.getString(R.string.common_no)
            txtOkBtn.textSize = 15f
            txtCancelBtn.textSize = 15f
        } else if (negativeBtnVisibility == AppConstants.DIALOG_TYPE_SYNC) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = parent.resources.getString(R.string.common_sync_now)
            txtCancelBtn.text = parent.resources.getString(R.string.common_sync_later)
        } else if (negativeBtnVisibility == AppConstants.DIALOG_TYPE_OK_CANCEL) {
            txtCancelBtn.visibility = View.VISIBLE
        } else if (negativeBtnVisibility == AppConstants.DIALOG_TYPE_RETRY) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = parent.resources.getString(R.string.common_retry)
            txtCancelBtn.text = parent.resources.getString(R.string.common_cancel)
        } else if (negativeBtnVisibility == AppConstants.DIALOG_TYPE_LOGOUT) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = parent.resources.getString(R.string.menu_logout)
            txtCancelBtn.text = parent.resources.getString(R.string.common_cancel)
            txtOkBtn.textSize = 15f
            txtCancelBtn.textSize = 15f
            txtHeader.textSize = 12f
        } else if (negativeBtnVisibility == AppConstants.DIALOG_TYPE_YES_NO_LARGE) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = parent.resources.getString(R.string.common_yes)
            txtCancelBtn.text = parent.resources.getString(R.string.common_no)
            txtOkBtn.textSize = 17f
            txtCancelBtn.textSize = 17f
        } else if (negativeBtnVisibility == AppConstants.DIALOG_TYPE_UPDATE) {
            txtCancelBtn.visibility = View.VISIBLE
            txtOkBtn.text = parent.resources.getString(R.string.update_now)
            txtCancelBtn.text = parent.resources.getString(R.string.update_later)
            txtOkBtn.textSize = 17f
            txtCancelBtn.textSize = 17f
        }

        // The lambdas capture this dialog and parent and pass on the clicked view; the listener
        // can tell which button fired because OK passes the OK button with null after it and
        // Cancel passes null followed by the cancel button.
        txtOkBtn.setOnClickListener { v -> onCommonDialogOk(dialog, listener, txtOkBtn, parent, bFinishActivity, v) }
        txtCancelBtn.setOnClickListener { v -> onCommonDialogCancel(dialog, listener, txtCancelBtn, v) }
        dialog.show()
    }

    private fun handleOkClick(dialog: Dialog, listener: OnQuestionViewsListener?, txtOkBtn: AppCompatTextView, v: View) {
        dialog.dismiss()
        listener?.let {
            it.setupViews(v, txtOkBtn, null)
        }
    }

    private fun handleCancelClick(dialog: Dialog, listener: OnQuestionViewsListener?, txtCancelBtn: AppCompatTextView, v: View) {
        dialog.dismiss()
        listener?.let {
            it.setupViews(v, null, txtCancelBtn)
        }
    }

    /**
     * Treats the detail text as an email address and opens a mail composer for it; bindDetailPopup
     * wires this to a title tap.
     */
    private fun onDetailClick(parentActivity: Activity, urlPdf: String, v: View) {
        sendEmail(parentActivity, urlPdf)
    }

    /**
     * The listener receives the OK button in the second slot and null in the third, mirroring
     * onCommonDialogCancel. After that, a pending capture request wins over bFinishActivity: when
     * openCaptureOnDialogOk is set, capture opens and the parent is not finished.
     */
    private fun onCommonDialogOk(
        dialog: Dialog,
        listener: OnQuestionViewsListener?,
        txtOkBtn: AppCompatTextView,
        parent: Activity,
        bFinishActivity: Boolean,
        v: View
    ) {
        dialog.dismiss()
        if (listener != null) {
            listener.setupViews(v, txtOkBtn, null)
        }
        // The flag is cleared before the intent is built, so the request is consumed once and a
        // later OK in any common dialog does not reopen capture. The two capture extras are read
        // from AppConstants at this moment, so they must hold the intended values when OK is
        // tapped.
        if (AppConstants.openCaptureOnDialogOk) {
            AppConstants.openCaptureOnDialogOk = false
            val intentCaptureCamera = Intent(parent, CaptureMainActivity::class.java)
            intentCaptureCamera.putExtra(AppConstants.EXTRA_CAPTURE_PRIMARY, AppConstants.capturePrimaryValue)
            intentCaptureCamera.putExtra(AppConstants.EXTRA_CAPTURE_SECONDARY, AppConstants.captureSecondaryValue)
            intentCaptureCamera.putExtra(
                AppConstants.EXTRA_CAPTURE_FLAG,
                false
            )

            // FLAG_ACTIVITY_CLEAR_TOP brings an existing CaptureMainActivity in the task to the
            // front and closes the activities above it, instead of stacking a second copy.
            intentCaptureCamera.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            try {
                // Navigation is skipped when the parent is already finishing, and exceptions from
                // starting the activity are printed and swallowed rather than passed up to the
                // click handler.
                if (!parent.isFinishing) {
                    parent.startActivity(intentCaptureCamera)
                    parent.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (bFinishActivity) {
            try {
                if (!parent.isFinishing) {
                    parent.finish()
                    // No enter animation is given because only the closing screen moves; it slides
                    // out with push_out_to_left.
                    parent.overridePendingTransition(0, R.anim.push_out_to_left)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Treats the detail text as a phone number and opens the call-or-SMS popup; bindDetailInfo
     * wires this to a title tap.
     */
    private fun onDetailAltClick(parentActivity: Activity, urlPdf: String, v: View) {
        showContactDialog(parentActivity, urlPdf)
    }

    /**
     * Cancel counterpart of onCommonDialogOk: the listener gets null for the OK slot and the
     * cancel button in the third slot, and no navigation follows.
     */
    private fun onCommonDialogCancel(dialog: Dialog?, listener: OnQuestionViewsListener?, txtCancelBtn: AppCompatTextView?, v: View) {
        dialog?.dismiss()
        listener?.let {
            it.setupViews(v, null, txtCancelBtn)
        }
    }

    /**
     * Cancelable variant built from dialog_commonmsg2 with a third close button; back presses and
     * outside taps also close it without reaching the listener. bsubmitType picks the button
     * labels and bFinishActivity decides whether OK finishes parent. When the first UserInfo row
     * has a group name, that name is written into the title, which is then set INVISIBLE, so it
     * keeps its space in the layout without showing.
     */
    fun showGroupMessageDialog(
        parent: Activity,
        text: String,
        bsubmitType: Int,
        listener: OnQuestionViewsListener?,
        bFinishActivity: Boolean
    ) {
        val dialog = Dialog(parent, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window's size, gravity and transparent background are set before setContentView;
        // with the window background transparent, only the layout's own drawing is visible around
        // the content.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)

        // This sets the window to be transparent
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_commonmsg2)
        dialog.setCanceledOnTouchOutside(true)
        val txtHeader = dialog.findViewById(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        txtHeader.text = text
        val txtTitle = dialog.findViewById(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
        val db = TalvaTecApp.database
        val group_query = "Select * from " + "UserInfo"
        var cursor = db?.rawQuery(group_query, null)
        var mgroup_name = ""

        // Only the first UserInfo row is read; a null database or an empty table leaves the name
        // empty.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst()
            mgroup_name = cursor.getString(cursor.getColumnIndex("GroupName"))
            cursor.close()
        }
        val cursor3: Cursor?
        val db2 = TalvaTecApp.database
        val group_query2 = "Select * from " + "UserInfo"
        cursor3 = db2?.rawQuery(group_query2, null)
        var mgroup_name2 = ""

        if (cursor3 != null && cursor3.moveToFirst()) {
            cursor3.moveToFirst()
            mgroup_name2 = cursor3.getString(cursor3.getColumnIndex("GroupName"))
            cursor3.close()
        }
        // isgroup depends on the second read; when it is false the title keeps whatever text and
        // visibility the layout gives it.
        val isgroup = mgroup_name2.isNotEmpty()
        if (isgroup) {
            val db2 = TalvaTecApp.database
            val group_query2 = "Select * from " + "UserInfo"
            cursor = db2?.rawQuery(group_query2, null)
            var mgroup_name2 = ""

            if (cursor != null && cursor.moveToFirst()) {
                cursor.moveToFirst()
                mgroup_name2 = cursor.getString(cursor.getColumnIndex("GroupName"))
                cursor.close()
            }

            txtTitle.text = mgroup_name2
            txtTitle.visibility = View.INVISIBLE
        }

        val txtOkBtn = dialog.findViewById(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
        val txtCancelBtn = dialog.findViewById(R.id.dialog_commonmsg_txtCancelBtn) as AppCompatTextView
        val txtCloseBtn = dialog.findViewById(R.id.dialog_commonmsg_txtCloseBtn) as AppCompatTextView

        // YES_NO and EDIT_CAPTURE show Cancel and Close and relabel the first two buttons; any
        // other type keeps the labels and visibilities from dialog_commonmsg2.
        if (bsubmitType == AppConstants.DIALOG_TYPE_YES_NO) {
            txtCancelBtn.visibility = View.VISIBLE
            txtCloseBtn.visibility = View.VISIBLE
            txtOkBtn.text = parent.resources.getString(R.string.common_yes)
            txtCancelBtn.text = parent.resources.getString(R.string.common_no)
        } else if (bsubmitType == AppConstants.DIALOG_TYPE_EDIT_CAPTURE) {
            txtCancelBtn.visibility = View.VISIBLE
            txtCloseBtn.visibility = View.VISIBLE
            txtOkBtn.text = parent.resources.getString(R.string.feedback_list_edit)
            txtCancelBtn.text = parent.resources.getString(R.string.dashboard_capture)
        }

        txtOkBtn.setOnClickListener { v -> onGroupDialogOk(dialog, listener, txtOkBtn, bFinishActivity, parent, v) }
        txtCancelBtn.setOnClickListener { v -> onGroupDialogCancel(dialog, listener, txtCancelBtn, v) }
        // Close only dismisses; unlike OK and Cancel it never reaches the listener and never
        // finishes the activity.
        txtCloseBtn.setOnClickListener { v -> onCloseClick(dialog, v) }
        dialog.show()
    }

    /**
     * Same listener contract as onCommonDialogOk, but without the capture shortcut: the only
     * follow-up is finishing parent when bFinishActivity is true and it is not already finishing.
     */
    private fun onGroupDialogOk(dialog: Dialog?, listener: OnQuestionViewsListener?, txtOkBtn: AppCompatTextView, bFinishActivity: Boolean, parent: Activity, v: View) {
        dialog?.dismiss()
        listener?.let {
            it.setupViews(v,txtOkBtn,null)
        }
        if (bFinishActivity) {
            try {
                if (!parent.isFinishing) {
                    parent.finish()
                    parent.overridePendingTransition(0, R.anim.push_out_to_left)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reports the cancel button to the listener after dismissing; a null dialog skips the
     * dismissal and a null button is passed on as null.
     */
    private fun onGroupDialogCancel(dialog: Dialog?, listener: OnQuestionViewsListener?, txtCancelBtn: AppCompatTextView?, v: View) {
        dialog?.dismiss()
        listener?.let {
            it.setupViews(v,null,txtCancelBtn)
        }
    }

    private fun onCloseClick(dialog: Dialog, v: View?) {
        dialog.dismiss()
    }

    /*******************************************************************************************************
     * PUBLIC FUNCTION  *
     * <P></P>
     * This function is called to dismiss the dialog           *
     */
    fun dismissDialogOnClick(dialog: Dialog, v: View?) {
        dialog.dismiss()
    }

    /*******************************************************************************************************
     * PUBLIC FUNCTION  *
     * <P></P>
     * This function is called to dismiss the dialog           *
     */
    fun dismissDialogOnTap(dialog: Dialog, v: View?) {
        dialog.dismiss()
    }

    /*******************************************************************************************************
     * PUBLIC FUNCTION  *
     * <P></P>
     * This function is called to dismiss the dialog           *
     */
    fun dismissDialogOnCancel(dialog: Dialog, v: View?) {
        dialog.dismiss()
    }

    /*******************************************************************************************************
     * PUBLIC FUNCTION  *
     * <P></P>
     * This function is called when Date is selected           *
     */

    fun onDatePicked(
        editText: AppCompatTextView,
        parent: Activity,
        datePicker: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Date-set callback for a text-view field. DatePicker months are zero-based, so the month
        // is raised by one, and only the day gets a leading zero: monthOfYear 0 and dayOfMonth 5
        // give the segment "-1-05". The joined string is converted to FIELD_DATE_FORMAT, then a
        // 24-hour time picker opens and onTimeSet appends the chosen time to that converted date.
        var new_monthOfYear = monthOfYear
        new_monthOfYear++
        val dayOfMonthStr: String
        dayOfMonthStr = if (dayOfMonth < 10) {
            "0$dayOfMonth"
        } else {
            "" + dayOfMonth
        }
        val strDate = "$year-$new_monthOfYear-$dayOfMonthStr"
        // convertDateFormat hands back strDate unchanged when it already parses in
        // FIELD_DATE_FORMAT or when reading it with PICKER_DATE_FORMAT fails, so converteddate may
        // still be in the picker's raw shape.
        val converteddate = convertDateFormat(AppConstants.PICKER_DATE_FORMAT, AppConstants.FIELD_DATE_FORMAT, strDate)
        val fbSourceSimpleDateFormat = SimpleDateFormat(AppConstants.VALIDATION_DATE_FORMAT)
        try {
            fbSourceSimpleDateFormat.parse(converteddate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        try {
            // The time picker starts at the hour and minute of the field's current text read with
            // FIELD_DATE_FORMAT; text that does not parse falls back to the current time.
            val date = editText.text.toString().trim()
            val d: Date
            d = if (date.isNotEmpty()) {
                val format = SimpleDateFormat(AppConstants.FIELD_DATE_FORMAT)
                try {
                    val da = format.parse(date)
                    println(da)
                    da
                } catch (e: ParseException) {
                    e.printStackTrace()
                    Date()
                }
            } else {
                // An empty field starts from the current time, formatted with FIELD_DATE_FORMAT
                // and read back with CURRENT_DATE_FORMAT; a ParseException there also falls back
                // to now.
                val currentDate = AppUtils.formatTimestamp(System.currentTimeMillis(), AppConstants.FIELD_DATE_FORMAT)
                if (currentDate.isEmpty()) {
                    Date()
                } else {
                    val format = SimpleDateFormat(AppConstants.CURRENT_DATE_FORMAT)
                    try {
                        val da = format.parse(currentDate)
                        println(da)
                        da
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        Date()
                    }
                }
            }
            val cal = Calendar.getInstance()
            cal.time = d
            val HOUR = cal[Calendar.HOUR_OF_DAY]
            val MINUTE = cal[Calendar.MINUTE]
            // true selects the 24-hour clock, matching the HOUR_OF_DAY start value. The callback
            // captures converteddate, so the picked time is joined to the newly picked date, not
            // to the date the field held before.
            val dialog = TimePickerDialog(
                parent, TimePickerDialog.OnTimeSetListener { view, hourOfDay, minute ->
                    onTimeSet(
                        editText,
                        converteddate, view, hourOfDay, minute
                    )
                }, HOUR, MINUTE, true
            )
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * cancel(true) marks the task cancelled and interrupts its thread. doInBackground checks
     * isCancelled after each read and leaves its loop, and AsyncTask then runs onCancelled, which
     * deletes the partial file, in place of onPostExecute, which would open it.
     */
    private fun cancelDownload(downloadFile: DownloadTask, dialog: Dialog, v: View?) {
        downloadFile.cancel(true)
        dialog.dismiss()
    }

    /**
     * Callback behind dismissListener; together with the show callback below it updates the one
     * global flag, whichever dialog fired.
     */
    private fun handlePopupDismissListener(dialogInterface: DialogInterface) {
        isDialogShowing = false
    }

    private fun handlePopupShowListener(dialogInterface: DialogInterface) {
        Log.i("HandlePopupShowLister", "HandlePopupShowLister")
        isDialogShowing = true
    }

    // Picks the time for the chosen date, starting from the time already in the field or the current time
    private fun onDateSetForField(
        txtDate: AppCompatEditText,
        context: Context,
        datePicker: DatePicker?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // Same date shape as onDatePicked: month + 1 unpadded and the day padded, so a zero-based
        // month 10 and day 3 give year-11-03; the time callback later joins it with the chosen
        // time.
        val strDate = "$year-${monthOfYear + 1}-" + (if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth)
        val dateText = txtDate.text.toString().trim()
        // Existing text is read with datePattern via parseDate. Empty text uses the current time
        // formatted in FIELD_DATE_FORMAT and read back with datePattern by parseDateSafe; a parse
        // failure in either path gives the current time.
        val date: Date = if (dateText.isNotEmpty()) {
            parseDate(dateText)
        } else {
            parseDateSafe(formatTimestamp(System.currentTimeMillis(), AppConstants.FIELD_DATE_FORMAT))
        }
        val cal = Calendar.getInstance()
        cal.time = date
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        // onTimeSetForField joins strDate with the chosen time and writes the result in
        // dateTimeDisplayFormat.
        TimePickerDialog(
            context,
            { view, hourOfDay, minuteOfHour -> onTimeSetForField(strDate, txtDate, view, hourOfDay, minuteOfHour) },
            hour,
            minute,
            true
        ).show()
    }

    /**
     * Writes the date and time exactly as joined, with no conversion, and hour and minute are not
     * padded: 9 and 5 give "9:5:00" after the date and a space.
     */
    private fun onTimeSet(
        editText: AppCompatTextView,
        dateUpdated: String,
        view: TimePicker?,
        hourOfDay: Int,
        minute: Int
    ) {
        val time = "$hourOfDay:$minute:00"
        editText.text = "$dateUpdated $time"
    }




    /**
     * Answer callback for time-only questions. The time is padded, so 9 and 5 give "09:05";
     * convertDateFormat then finds that text already readable as HH:mm and returns it unchanged.
     * Non-empty text is stored in both answer and detail of queModel, replacing earlier values.
     */
    fun onTimeSelected(
        txtTime: AppCompatEditText,
        queModel: QuestionModel,
        timePicker: TimePicker,
        hour: Int,
        minute: Int
    ) {

        val time = String.format("%02d:%02d", hour, minute)
        Log.i("selectedTime", time)
        txtTime.setText(
            convertDateFormat(AppConstants.timeInputFormat, "HH:mm", time)
        )
        val text = txtTime.getText().toString()
        if (!text.isEmpty()) {
            queModel.answer = txtTime.getText().toString()
            queModel.detail = txtTime.getText().toString()
        }
    }

    inline fun dismissDialog(dialog: Dialog, view: View) = dialog.dismiss()


    /**
     * Joins the picked date and time as "date h:m:00" and converts from dateTimeInputFormat to
     * dateTimeDisplayFormat. SimpleDateFormat parsing accepts fewer digits than the pattern
     * letters when a separator follows, so unpadded parts such as 9:5 still read. If conversion
     * fails, the joined raw text is written instead.
     */
    fun onTimeSetForField(
        dateStr: String,
        editText: AppCompatEditText,
        picker: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        val timeStr = "$hourOfDay:$minute:00"
        val date = "$dateStr $timeStr"
        editText.setText(
            convertDateFormat(
                AppConstants.dateTimeInputFormat,
                AppConstants.dateTimeDisplayFormat,
                date
            )
        )
        val text = editText.getText().toString()
        if (!text.isEmpty()) {
            val value = editText.getText().toString()
        }
    }

    /**
     * Closes the contact popup, then opens the dialer with the number filled in; ACTION_DIAL lets
     * the user place the call and needs no call permission. When no app handles it, the common
     * dialog of messageDialogType explains that, posted to the UI thread unless the activity is
     * finishing.
     */
    fun dialNumber(dialog: Dialog, cellNo: String, activity: Activity, view: View) {
        dialog.dismiss()

        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$cellNo")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val titleMessage = activity.resources.getString(R.string.app_name)
            val message = activity.resources.getString(R.string.msg_call_appnotinstall)

            try {
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(Runnable {
                        AppUtils.showCommonDialog(
                            activity,
                            message,
                            titleMessage,
                            AppConstants.messageDialogType,
                            null,
                            false
                        )
                    })
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    /**
     * Time callback of the ranged picker. Besides writing the display text, it copies that text
     * into one of four global tender-date slots chosen by setDate; a key matching none of
     * setDateKey1 to setDateKey4 only updates the field.
     */
    fun onTimeSetWithDate(
            dateStr: String,
            editText: AppCompatEditText,
            setDate: String,
            picker: TimePicker,
            hourOfDay: Int,
            minute: Int
    ) {
        val timeStr = "$hourOfDay:$minute:00"
        val date = "$dateStr $timeStr"
        // The joined string holds at least a space, so it is never empty and this line makes the
        // field visible.
        editText.visibility = if (date.isEmpty()) View.GONE else View.VISIBLE
        val formattedDate = convertDateFormat(
            AppConstants.dateTimeInputFormat,
            AppConstants.dateTimeDisplayFormat,
            date
        )
        editText.setText(formattedDate)

        // Assign value based on which time field was triggered
        if (setDate == AppConstants.setDateKey1) {
            AppConstants.firstTenderDate = formattedDate
        } else if (setDate == AppConstants.setDateKey2) {
            AppConstants.secondTenderDate = formattedDate
        } else if (setDate == AppConstants.setDateKey3) {
            AppConstants.thirdTenderDate = formattedDate
        } else if (setDate == AppConstants.setDateKey4) {
            AppConstants.fourthTenderDate = formattedDate
        }
    }

    /**
     * smsto with ACTION_SENDTO opens a messaging app addressed to the number without sending
     * anything; the missing-app fallback matches dialNumber with its own message text.
     */
    fun sendSms(dialog: Dialog, cellNo: String, activity: Activity, view: View) {
        dialog.dismiss()

        val uri = Uri.parse("smsto:" + cellNo)
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val titleMessage = activity.resources.getString(R.string.app_name)
            val message = activity.resources.getString(R.string.msg_message_appnotinstall)

            try {
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(Runnable {
                        AppUtils.showCommonDialog(
                            activity,
                            message,
                            titleMessage,
                            AppConstants.messageDialogType,
                            null,
                            false
                        )
                    })
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }


    /**
     * Date callback of showDatePickerWithRange. The first three parameters are the minimum date's
     * day, year and zero-based month, and the Ref holders are shared with that caller so their
     * flags outlive one pick. It works out whether the picked day is the minimum day, then opens a
     * 24-hour CustomTimePickerDialog starting at the minimum time or at the field's time, and
     * routes the result to onTimeSetWithDate. minMonthValue and maxMonthValue are the caller's raw
     * boundary strings.
     */
    fun showDateTimePicker(
            minDay: Int,
            minYear: Int,
            minMonth: Int,
            isMinTimeSet: Ref.BooleanRef,
            maxMonthValue: String,
            maxDay: Ref.IntRef,
            isMaxTimeSet: Ref.BooleanRef,
            txtDate: AppCompatEditText,
            context: Context,
            minTimeSet: Boolean,
            setDateType: String,
            minMonthValue: String,
            picker: DatePicker,
            year: Int,
            month: Int,
            dayOfMonth: Int
    ) {
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
        // The min flag is recomputed on each pick from the full minimum date. The max flag is only
        // ever set to true here, never reset, so once set it stays set for later picks.
        isMinTimeSet.element = year == minYear && month == minMonth && dayOfMonth == minDay
        if (!maxMonthValue.isBlank() && dayOfMonth == maxDay.element) isMaxTimeSet.element = true
        // month + 1 turns the picker's zero-based month into a calendar month; the day was padded
        // above, so month 0 and day 7 give year-1-07.
        val date = "$year-${month + 1}-$day"

        val isMinTimeSetValue = isMinTimeSet.element
        val isMaxTimeSetValue = isMaxTimeSet.element

        // Prepare current date-time if available
        val currentTxt = txtDate.text.toString().trim()
        // Local helper: the field's text read with shortDatePattern, or, for an empty field, now
        // formatted with displayDateFormat and read back with datePattern; each parse failure
        // yields the current time.
        fun currentDateOrNow(): java.util.Date {
            return if (currentTxt.isNotEmpty()) {
                parseDateShort(currentTxt)
            } else {
                parseDateSafe(formatTimestamp(System.currentTimeMillis(), AppConstants.displayDateFormat))
            }
        }

        // When the picked date is the minimum date, the picker opens at the minimum time instead
        // of the field's current value.
        val baseTime: java.util.Date = when {
            isMinTimeSetValue -> parseDateShort(minMonthValue)
            else -> currentDateOrNow()
        }

        // Only hour and minute of baseTime matter here; they become the picker's starting
        // position.
        val cal = Calendar.getInstance().apply { time = baseTime }
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

        // The callback carries the picked date and setDateType so onTimeSetWithDate can fill the
        // matching tender-date slot.
        val timePickerDialog = CustomTimePickerDialog(
            context,
            { view, hourOfDay, minute ->
                onTimeSetWithDate(date, txtDate, setDateType, view, hourOfDay, minute)
            },
            hour,
            minute,
            true
        )

        // If minimum time set, apply minHour and minMinute
        if (isMinTimeSetValue) {
            // minMonthValue is read with shortDatePattern; if it does not parse, the current hour
            // and minute become the minimum passed to the dialog's minHour and minMinute.
            val minTime = parseDateShort(minMonthValue)
            val minCal = Calendar.getInstance().apply { time = minTime }
            val minHour = minCal.get(Calendar.HOUR_OF_DAY)
            val minMinuteVal = minCal.get(Calendar.MINUTE)
            timePickerDialog.minHour = minHour
            timePickerDialog.minMinute = minMinuteVal
        }

        // The maximum time is read but not applied to the dialog
        if (isMaxTimeSetValue) {
            val maxTime = parseDateShort(maxMonthValue)
            val maxCal = Calendar.getInstance().apply { time = maxTime }
            val maxHour = maxCal.get(Calendar.HOUR_OF_DAY)
            val maxMinuteVal = maxCal.get(Calendar.MINUTE)
        }

        timePickerDialog.show()
    }


    fun showQuestionTimePicker(
        txtDate: AppCompatEditText,
        context: Context,
        queModel: QuestionModel,
        isSavedAnswer: Boolean,
        picker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {

        // Date callback for date-and-time questions: keeps the picked date as year-month-dd, opens
        // a 24-hour time picker at the field's current time or at now, and leaves storing to
        // onTimeSetForQuestion. isSavedAnswer is passed through and decides append or replace
        // there.
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
        val date = "$year-${month + 1}-$day"

        val existingText = txtDate.text.toString().trim()
        var baseDate: Date
        if (existingText.isNotEmpty()) {
            // Parse the existing text as the starting point for the time picker
            baseDate = parseDateTime(existingText)
        } else {
            // No existing text - start with today's date and time
            val todayStr =
                formatTimestamp(System.currentTimeMillis(), AppConstants.displayDateFormat)
            // displayDateFormat is used for formatting and datePattern inside parseDateSafe for
            // reading; when the two differ the parse can fail and the picker starts at now.
            baseDate = parseDateSafe(todayStr)
        }


        val cal = Calendar.getInstance()
        cal.time = baseDate
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        val timePickerDialog = TimePickerDialog(
            context,
            { timeView, hourOfDay, minute ->
                onTimeSetForQuestion(date, txtDate, isSavedAnswer, queModel, timeView,
                    hourOfDay,
                    minute)
            },
            hour,
            minute,
            true
        )
        timePickerDialog.show()
    }

    fun onDateSetForQuestion(
        textDate: AppCompatEditText,
        isSavedAnswer: Boolean,
        queModel: QuestionModel,
        picker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // Date-only answer: the picked date goes from dateInputFormat to displayDateFormat. With
        // isSavedAnswer true the new text is added after a comma, so a detail of "A" becomes
        // "A,<date>" and answer is untouched; otherwise answer and detail are both replaced with
        // the text.
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
        val date = "$year-${month + 1}-$day"
        textDate.setText(
            convertDateFormat(
                AppConstants.dateInputFormat,
                AppConstants.displayDateFormat,
                date
            )
        )
        val text = textDate.text
        if (!text.isNullOrEmpty()) {
            if (isSavedAnswer) {
                queModel.detail = queModel.detail + "," + textDate.text
            } else {
                queModel.answer = textDate.text.toString()
                queModel.detail = textDate.text.toString()
            }
        }
    }

    fun onTimeSetForQuestion(
        dateStr: String,
        editText: AppCompatEditText,
        isSavedAnswer: Boolean,
        queModel: QuestionModel,
        picker: TimePicker,
        hourOfDay: Int,
        minute: Int
    ) {
        // Same append-or-replace rule as onDateSetForQuestion, applied to the converted date-time
        // text; repeated saved-answer picks keep growing detail by one comma-separated entry per
        // pick.
        val timeStr = "$hourOfDay:$minute:00"
        val date = "$dateStr $timeStr"
        editText.setText(
            convertDateFormat(
                AppConstants.dateTimeInputFormat,
                AppConstants.dateTimeDisplayFormat,
                date
            )
        )
        val text = editText.text.toString()
        if (!text.isEmpty()) {
            val value = editText.text.toString()
            if (isSavedAnswer) {
                queModel.detail = queModel.detail + "," + editText.text.toString()
            } else {
                queModel.answer = editText.text.toString()
                queModel.detail = editText.text.toString()
            }
        }
    }

    /**
     * Turns a caller-supplied dialog into a full-screen, transparent, non-cancelable message whose
     * only wired button, OK, logs the user out through goToLogin. requestWindowFeature comes first
     * because the platform rejects it once content has been set.
     */
    fun showCommonMessage(dialog: Dialog, message: String, activity: Activity) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_commonmsg)
        dialog.setCanceledOnTouchOutside(false)

        val txtTitle = dialog.findViewById<View>(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        txtTitle.text = message

        val txtOkButton =
            dialog.findViewById<View>(R.id.dialog_commonmsg_txtOkBtn) as AppCompatTextView
        txtOkButton.setText(activity.resources.getString(R.string.common_ok))
        txtOkButton.setOnClickListener { v ->
            goToLogin(activity, dialog, v)
        }

        dialog.show()
    }

    /**
     * Update action of checkForUpdate. The login flag is cleared first; with toLogin, preferences
     * and tables are wiped, LoginActivity starts and this activity finishes. The store listing is
     * then opened through a market: link, and when no app handles that link the catch block opens
     * the store's web page instead.
     */
    fun exitToLoginOrStore(activity: Activity, toLogin: Boolean, dialog: DialogInterface, which: Int) {
        var intent: Intent
        savePreference(activity, AppConstants.loginStatusKey, false)
        val appPackageName = activity.packageName
        try {
            if (toLogin) {
                clearDatabase(activity)
                intent = Intent(activity, LoginActivity::class.java)
                try {
                    if (!activity.isFinishing()) {
                        activity.startActivity(intent)
                        activity.overridePendingTransition(
                            R.anim.push_in_from_left,
                            R.anim.push_out_to_right
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                activity.finish()
            }
            intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=$appPackageName")
            )
            activity.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {
            if (toLogin) {
                clearDatabase(activity)
                intent = Intent(activity, LoginActivity::class.java)
                try {
                    if (!activity.isFinishing()) {
                        activity.startActivity(intent)
                        activity.overridePendingTransition(
                            R.anim.push_in_from_left,
                            R.anim.push_out_to_right
                        )
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                activity.finish()
            }
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    /**
     * Logout path: clearDatabase wipes preferences and tables before the dialog closes, then
     * LoginActivity starts and the current activity finishes even when starting failed. JvmStatic
     * exposes it to Java as a static method of AppUtils.
     */
    @JvmStatic
    inline fun goToLogin(activity: Activity, dialog: Dialog, view: View) {

            clearDatabase(activity)
            dialog.dismiss()
            val intent = Intent(activity, LoginActivity::class.java)
            try {
                    if (!activity.isFinishing()) {
            activity.startActivity(intent)
                   activity.overridePendingTransition(
              R.anim.push_in_from_left,
              R.anim.push_out_to_right
             )
                    }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            activity.finish()


    }


    /**
     * Negative action of the update dialog: only the login-status preference becomes false,
     * nothing is wiped, and the AlertDialog closes by itself after the click.
     */
    fun clearSessionFlag(activity: Activity, dialog: DialogInterface, which: Int) {
        savePreference(activity, AppConstants.loginStatusKey, false)
    }

    /**
     * True when the GPS provider or the network provider is enabled. A finishing activity or a
     * failed service lookup returns false, and a provider check that throws counts as that
     * provider being off.
     */
    fun isLocationEnabled(activity: Activity): Boolean {
        var locationManager: LocationManager? = null
        try {
            // Check if activity is finishing before getting service
            if (activity.isFinishing) {
                return false
            }

            locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }

        var gpsEnabled = false
        var networkEnabled = false

        try {
            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }

        try {
            networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }
        return gpsEnabled || networkEnabled
    }

    /**
     * Name from the first UserInfo row, which these helpers read as the current user; empty when
     * the table has no rows, and a null database throws on !!.
     */
    fun getDisplayName(): String {
        val db = TalvaTecApp.database
        val query = "Select * from UserInfo"
        Log.i("Query", query)
        val cursor = db!!.rawQuery(query, null)
        var displayName = ""
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex("Name"))
            }
        }
        cursor?.close()
        return displayName
    }

    /**
     * Number of items waiting to be sent: OfflineCapture rows with isDraft=0 plus every
     * OfflineContact row, so 3 captures and 2 contacts give 5. COUNT(*) returns one row even for
     * an empty table, so each part normally reads 0 rather than being skipped.
     */
    fun getOfflinePendingCount(): Int {
        val db = TalvaTecApp.database

        // Count pending captures (drafts excluded)
        var captureCount = 0
        val captureCursor = db!!.rawQuery("Select Count(*) from OfflineCapture where isDraft=0", null)
        if (captureCursor != null && captureCursor.moveToFirst()) {
            captureCount = captureCursor.getInt(0)
            captureCursor.close()
        }

        // Count pending contacts
        var contactCount = 0
        val contactCursor = TalvaTecApp.database!!.rawQuery("Select Count(*) from OfflineContact", null)
        if (contactCursor != null && contactCursor.moveToFirst()) {
            contactCount = contactCursor.getInt(0)
            contactCursor.close()
        }

        return captureCount + contactCount
    }

    /**
     * Email from the first UserInfo row, or empty when there is none; the cursor is closed before
     * returning.
     */
    fun getUserEmail(): String {
        val db = TalvaTecApp.database
        val query = "Select * from UserInfo"
        Log.i("Query", query)
        val cursor = db!!.rawQuery(query, null)
        var email = ""
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                email = cursor.getString(cursor.getColumnIndex("Email"))
            }
        }
        cursor?.close()
        return email
    }

    /**
     * Makes txtTitle tappable so a tap opens an email to detail via onDetailClick; nothing is
     * bound when the activity is finishing.
     */
    fun bindDetailPopup(
            activity: Activity,
            txtTitle: TextView,
            detail: String
    ) {
        try {
            if (activity.isFinishing) return

            txtTitle.setOnClickListener { view ->
                onDetailClick(activity, detail, view)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * UserId from the first UserInfo row, or 0 when the database is null or the table is empty;
     * finally closes the cursor even when reading throws.
     */
    fun getUserId(): Int {
        val db = TalvaTecApp.database
        val query = "Select * from UserInfo"
        val cursor = db?.rawQuery(query, null)
        var userId = 0
        try {
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    userId = cursor.getInt(cursor.getColumnIndex("UserId"))
                }
            }
        } finally {
            cursor?.close()
        }
        return userId
    }

    /**
     * Posts showCommonDialog to the UI thread, so worker threads can call it. Arguments go in that
     * method's order: message becomes the header text, title the heading, and isCancelable lands
     * in bFinishActivity, so true makes OK finish the activity while the dialog itself stays
     * non-cancelable.
     */
    inline fun showMessageDialog(
        activity: Activity,
        title: String,
        message: String,
        isCancelable: Boolean,
        dialogType: Int,
        listener: OnQuestionViewsListener?
    ) {
        try {
            if (activity.isFinishing) return

            activity.runOnUiThread {
                showCommonDialog(
                    activity,
                    message,
                    title,
                    dialogType,
                    listener,
                    isCancelable
                )
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * UserName from the first UserInfo row, or empty when the database is null or the table is
     * empty.
     */
    fun getUserName(): String {
        val db = TalvaTecApp.database
        val query = "Select * from UserInfo"
        val cursor = db?.rawQuery(query, null)
        var userName = ""
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                userName = cursor.getString(cursor.getColumnIndex("UserName"))
            }
        }
        return userName
    }

    /**
     * Makes txtTitle tappable so a tap opens the call-or-SMS popup for detail via
     * onDetailAltClick.
     */
    fun bindDetailInfo(
            activity: Activity,
            txtTitle: TextView,
            detail: String
    ) {
        try {
            if (activity.isFinishing) return

            txtTitle.setOnClickListener { view ->
                onDetailAltClick(activity, detail, view)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }


    /**
     * Password column of the first UserInfo row, or empty when no row can be read.
     */
    fun getStoredPassword(): String {
        var password = ""
        val cursor = TalvaTecApp.database?.rawQuery("Select * from " + "UserInfo", null)
        if (cursor != null && cursor.moveToFirst()) {
            password = cursor.getString(cursor.getColumnIndex("Password"))
        }
        cursor?.close()
        return password
    }

    /**
     * Needs a focused view for its window token; without one nothing happens. HIDE_NOT_ALWAYS
     * hides the keyboard unless it was shown with SHOW_FORCED.
     */
    fun hideKeyboard(activity: Activity) {
        try {
            if (activity.isFinishing) return
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                val inputMethodManager =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    currentFocus.windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads with datePattern and never returns null: empty text and text that throws
     * ParseException both give the current time. The pickers use it to turn a freshly formatted
     * "now" into a Date.
     */
    fun parseDateSafe(strDate: String): Date {
        return if (strDate.isNotEmpty()) {
            val format = SimpleDateFormat(AppConstants.datePattern)
            var date = Date()
            try {
                date = format.parse(strDate)
                println(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            date
        } else {
            Date()
        }
    }
    /**
     * Suspends while Compressor rescales and re-encodes an image on the IO dispatcher into a new
     * file, named with the current time, in the app's external files folder. Only the four listed
     * extensions are compressed, so callers get either the compressed copy or sourceFile itself
     * and can tell them apart by path.
     */
    suspend fun compressImage(
        context: Context, // Context to access application-specific directory
        sourceFile: File // Source file to be compressed
    ): File {
        // Takes everything after the last dot, so "a.b.jpg" gives "jpg". A name with no dot
        // yields the whole name. The comparison is case-sensitive.
        val extension = sourceFile.name.substringAfterLast(".")

        // Check if the file is an image type supported for compression
        if (extension == AppConstants.jpgExtension ||
            extension == AppConstants.jpegExtension ||
            extension == AppConstants.pngExtension ||
            extension == AppConstants.gifExtension
        ) {
            // Create a file object representing the compressed image
            val compressedFile = File(context.getExternalFilesDir(null).toString(), "com_image_${System.currentTimeMillis()}.jpg")

            try {
                // Compress the image on the IO dispatcher
                val compressedImageFile = Compressor.compress(context, sourceFile, Dispatchers.IO) {
                    // Compressor keeps the output within 2160 by 1440 and encodes at quality 90;
                    // the destination name ends in .jpg whatever the source extension.
                    resolution(1080 * 2, 720 * 2)
                    destination(compressedFile)
                    quality(90)
                }
                return compressedImageFile // Return the compressed file
            } catch (e: Exception) {
                e.printStackTrace() // Print any error to the console
                return sourceFile // Return the original file if compression fails
            }
        } else {
            return sourceFile // Return the original file for unsupported types
        }
    }

    /**
     * IsAreaManager of the first UserInfo row through toBoolean, so any non-zero value counts as
     * true.
     */
    fun isAreaManager(): Boolean {
        var isAreaManager = false
        var mCursor = TalvaTecApp.database!!.rawQuery("Select * from " + "UserInfo", null)
        if (mCursor != null && mCursor.moveToFirst()) {
            isAreaManager = toBoolean(mCursor.getInt(mCursor.getColumnIndex("IsAreaManager")))
        }
        mCursor?.close()
        return isAreaManager
    }

    /**
     * Posts showGroupMessageDialog to the UI thread; from selects the button set and isCancelable
     * becomes bFinishActivity, so true finishes the activity after OK. Nothing happens when the
     * activity is finishing.
     */
    fun showDialogOnUiThread(
        context: Activity,
        title: String,
        message: String,
        isCancelable: Boolean,
        from: Int,
        onQuestionViewsListener: OnQuestionViewsListener?
    ) {
        try {
            if (context.isFinishing) return
            context.runOnUiThread {
                showGroupMessageDialog(context, message, from, onQuestionViewsListener, isCancelable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun convertDateFormat(oldpattern: String, newPattern: String, sharedAt: String): String {
        // Strict formatter for the target pattern, used only to test whether the input already has
        // the new shape; the conversion below uses a fresh lenient formatter with defaultLocale.
        val df = SimpleDateFormat(newPattern)
        df.isLenient = false

        // Return the string unchanged if its trimmed value already matches the new pattern
        try {
            // Manual trim of characters at or below a space from both ends. Only the trimmed copy
            // is tested, and on success the original text is returned: " 10:30 " against HH:mm
            // parses as "10:30" and comes back with its spaces.
            var startIdx = 0
            var endIdx = sharedAt.length - 1
            var isStart = false
            while (startIdx <= endIdx) {
                val charToCheck = if (!isStart) sharedAt[startIdx] else sharedAt[endIdx]
                val whiteSpaceCheck = charToCheck <= ' '
                if (!isStart) {
                    if (!whiteSpaceCheck) {
                        isStart = true
                    } else {
                        startIdx++
                    }
                } else {
                    if (!whiteSpaceCheck) {
                        break
                    } else {
                        endIdx--
                    }
                }
            }
            // parse(String) succeeds when a leading part matches, so text with extra fields after
            // it, such as "10:30:00" tested against HH:mm, also counts as converted and is
            // returned unchanged.
            df.parse(sharedAt.subSequence(startIdx, endIdx + 1).toString())
            return sharedAt
        } catch (e: ParseException) {
            // Not in the new pattern yet
        }

        // Convert from the old pattern to the new one
        val parsedDate = SimpleDateFormat(oldpattern, AppConstants.defaultLocale)
        try {
            // The old-pattern parse uses defaultLocale, and any failure in parsing or formatting
            // returns sharedAt unchanged, so callers get either the converted text or their own
            // input back.
            return SimpleDateFormat(newPattern, AppConstants.defaultLocale).format(parsedDate.parse(sharedAt)).apply {
                println("dateformat$this")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return sharedAt
        }
    }

    /**
     * True when any network has internet capability, has been validated by the system and runs
     * over Wi-Fi, cellular or ethernet; a null context or missing service gives false. A connected
     * but unvalidated network, such as one behind a sign-in page, counts as offline.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Get all networks
        val networks = connectivityManager?.allNetworks
        return networks?.any { network ->
            val networkCapabilities = connectivityManager!!.getNetworkCapabilities(network) ?: return@any false
            // Check if the network has internet connectivity
            networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                // Check that the connectivity has been validated
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                // Check for the network type
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } ?: false
    }

    /**
     * Probes by selecting the column: SQLite throws SQLiteException for an unknown column or
     * table, which maps to false, while any query that compiles yields a cursor and true, even on
     * an empty table. use closes that cursor, and a null database throws on !!.
     */
    fun columnExists(table: String?, columnName: String?): Boolean {
        TalvaTecApp.database!!.run {
            return try {
                rawQuery("select $columnName from $table", null).use { it != null }
            } catch (e: SQLiteException) {
                false
            }
        }
    }

    /**
     * Non-cancelable AlertDialog with one positive button labeled common_setting; the title is set
     * only when non-empty, and okClickListener decides what the button does.
     */
    fun showOkDialog(
        context: Activity,
        title: String,
        message: String,
        okClickListener: DialogInterface.OnClickListener
    ) {
        try {
            val builder = AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(context.resources.getString(R.string.common_setting), okClickListener)
            builder.run {
                if (!TextUtils.isEmpty(title)) setTitle(title)
                create()
                setCancelable(false)
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same datePattern read as parseDateSafe without the empty check; empty text throws
     * ParseException inside and also yields the current time.
     */
    fun parseDate(strDate: String): Date {
        val format = SimpleDateFormat(AppConstants.datePattern)
        var date = Date()
        try {
            date = format.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Unconditional conversion: unlike convertDateFormat it does not first check whether the text
     * already has the new shape, and any failure returns sharedAt unchanged.
     */
    fun reformatDate(oldFormat: String, newFormat: String, sharedAt: String): String {
        val parsedDate = SimpleDateFormat(oldFormat, AppConstants.defaultLocale)
        try {
            return SimpleDateFormat(newFormat, AppConstants.defaultLocale).format(parsedDate.parse(sharedAt)).apply {
                println("dateformat$this")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return sharedAt
        }
    }

    // forceState 1 hides the view and 2 shows it, overriding the conditional visibility
    fun updateViewVisibility(view: View, isVisible: Boolean, checkVisibility: Boolean, forceState: Int) {
        // With checkVisibility the view also gets 20 px of left and right padding. The forced
        // state is applied last, so forceState 1 or 2 wins over isVisible, and any other value
        // keeps the visibility set above.
        if (checkVisibility) {
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
            view.setPadding(20, 0, 20, 0)
        }
        when (forceState) {
            1 -> view.visibility = View.GONE
            2 -> view.visibility = View.VISIBLE
        }
    }

    /**
     * UTC time zone with Locale.US, so the text is the same on every device whatever its zone or
     * language.
     */
    fun formatDateUtc(date: Date): String {
        val spf2 = SimpleDateFormat(AppConstants.utcDatePattern, Locale.US)
        spf2.timeZone = TimeZone.getTimeZone("UTC")
        return spf2.format(date)
    }

    /**
     * Compares numeric strings with the stored Width and Height preferences, which default to 0,
     * so with nothing stored only sizes of 0 or less pass. Width "800" against a stored 1024
     * passes; text that is not a number throws NumberFormatException, caught, giving false.
     */
    fun isSizeWithinLimit(context: Context, width: String, height: String): Boolean {
        return try {
            val maxWidth = getPreference(context, "Width", 0) as Int
            val maxHeight = getPreference(context, "Height", 0) as Int
            width.toInt() <= maxWidth && height.toInt() <= maxHeight
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns true after showing errorMessage when message equals errorMarker, ignoring case. from
     * 0 uses the common dialog with dialogType; any other value uses the three-argument
     * showMessageDialog, whose OK logs the user out. A finishing activity or a non-matching
     * message gives false and shows nothing.
     */
    fun showErrorIfMatch(context: Activity, message: String?, from: Int, errorMessage: String?): Boolean {
        try {
            if (context.isFinishing) return false
            if (message.equals(AppConstants.errorMarker, true)) {
                if (from == 0)
                    showMessageDialog(context, context.resources.getString(R.string.app_name), errorMessage.orEmpty(), false, AppConstants.dialogType, null)
                else
                    showMessageDialog(context, context.resources.getString(R.string.app_name), errorMessage.orEmpty())
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reads with shortDatePattern, the same as parseDateShort, falling back to the current time
     * when the text does not parse.
     */
    fun parseDateTime(strDate: String): Date {
        val format = SimpleDateFormat(AppConstants.shortDatePattern)
        var date = Date()
        try {
            date = format.parse(strDate)
            println(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * Binds the value as a query argument while table and column are placed in the SQL text; a
     * null value is sent as the text "null" through toString. Any matching row counts as existing.
     */
    fun recordExists(table: String, columnName: String, columnValue: String?): Boolean {
        val query = "Select * from $table where $columnName=?"
        val cursor: Cursor? = TalvaTecApp.database?.rawQuery(query, arrayOf(columnValue.toString()))

        cursor?.let {
            if (it.count <= 0) {
                cursor.close()
                return false
            }
        }

        cursor?.close()
        return true
    }

    /**
     * A missing source returns without creating destFile. Otherwise destFile is created or
     * truncated and filled by transferFrom over the source's full size; both channels close in
     * finally, and IOExceptions reach the caller.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destFile: File) {
        if (!sourceFile.exists()) {
            return
        }

        val source: FileChannel?
        val destination: FileChannel?
        source = FileInputStream(sourceFile).channel
        try {
            destination = FileOutputStream(destFile).channel
            try {
                if (destination != null && source != null) {
                    destination.transferFrom(source, 0, source.size())
                }
            } finally {
                destination?.close()
            }
        } finally {
            source?.close()
        }
    }

    /**
     * Short toast; exceptions, such as the one thrown when called from a thread without a Looper,
     * are printed instead of thrown.
     */
    fun showToast(context: Context, message: String) {
        try {
            val toast: Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same shortDatePattern read as parseDateTime, with the current time as fallback.
     */
    fun parseDateShort(strDate: String): Date {
        val format = SimpleDateFormat(AppConstants.shortDatePattern)
        var date = Date()
        try {
            date = format.parse(strDate)
            println(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * True when a row matches both values; LIMIT 1 stops at the first match and use closes the
     * cursor. Values are bound as arguments, nulls becoming the text "null".
     */
    fun recordExistsByTwoColumns(
        table: String,
        columnName: String,
        columnValue: String?,
        columnName1: String,
        columnValue1: String?
    ): Boolean {
        val query = "Select * from $table where $columnName=? and $columnName1=? LIMIT 1"
        val cursor = TalvaTecApp.database?.rawQuery(
            query,
            arrayOf(columnValue.toString(), columnValue1.toString())
        )
        cursor?.use { cursor ->
            if (cursor.count <= 0) {
                return false
            }
        }
        return true
    }

    /**
     * Starts aClass with the app's push-in transition; skipped when the activity is finishing, and
     * errors are printed.
     */
    fun openActivity(context: Activity, aClass: Class<*>) {
        try {
            if (context.isFinishing) return
            val mIntent = Intent(context, aClass)
            context.startActivity(mIntent)
            context.overridePendingTransition(
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rounds to a whole number, ties upward, and appends a percent sign: "45.5" gives "46%" and
     * "12.2" gives "12%". Text that is not a number throws NumberFormatException to the caller.
     */
    fun formatPercent(percent: String): String {
        val strPercent = percent.toDouble().roundToInt().toString()
        NumberFormat.getNumberInstance().run {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            return "${strPercent}%"
        }
    }

    /**
     * Like recordExistsByTwoColumns with a third condition; only columnName is selected since the
     * row content is never read.
     */
    fun recordExistsByThreeColumns(
        table: String,
        columnName: String,
        columnValue: String?,
        columnName1: String,
        columnValue1: String?,
        columnName2: String,
        columnValue2: String?
    ): Boolean {
        val query = "Select $columnName from $table where $columnName=? and $columnName1=? and $columnName2=? LIMIT 1"
        val cursor = TalvaTecApp.database?.rawQuery(
            query,
            arrayOf(columnValue.toString(), columnValue1.toString(), columnValue2.toString())
        )
        cursor?.use { cursor ->
            if (cursor.count <= 0) {
                return false
            }
        }
        return true
    }

    /**
     * Starts a prepared intent with the push-in transition unless the activity is finishing;
     * errors are printed.
     */
    fun startActivityWithIntent(intent: Intent, context: Activity) {
        try {
            if (context.isFinishing) return
            context.startActivity(intent)
            context.overridePendingTransition(
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only when ResolveAllRights of the first UserInfo row equals 1; other non-zero values
     * count as false, unlike toBoolean.
     */
    fun hasResolveAllRights(): Boolean {
        val db = TalvaTecApp.database
        val query = "Select * From " + "UserInfo"
        val cursor: Cursor? = db!!.rawQuery(query, null)
        var hasRights = false
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.getInt(cursor.getColumnIndex("ResolveAllRights")) == 1) {
                hasRights = true
            }
            cursor.close()
        }
        return hasRights
    }

    /**
     * view must be a child of a CoordinatorLayout with a BottomSheetBehavior, or from throws
     * IllegalArgumentException. Each call sets a 1500 px peek height, flips between expanded and
     * collapsed, and installs a new SheetStateCallback in place of the old one.
     */
    fun toggleBottomSheet(view: View, view2: View) {
        val behavior = BottomSheetBehavior.from(view)
        behavior.peekHeight = 1500
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        behavior.setBottomSheetCallback(SheetStateCallback(behavior))
    }

    /**
     * use closes the output, then the input, even when copying throws; copyTo moves
     * DEFAULT_BUFFER_SIZE chunks until the input ends.
     */
    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, os: OutputStream) {
        inputStream.use { input ->
            os.use {
                input.copyTo(it, DEFAULT_BUFFER_SIZE)
            }
        }
    }

    /**
     * Looks the name up in sqlite_master with bound arguments; a null or closed database gives
     * false. The comparison uses SQLite's default binary collation, so the case of tableName must
     * match.
     */
    fun tableExists(mDb: SQLiteDatabase?, tableName: String?): Boolean {
        var mCursor: Cursor?
        if ((mDb == null) || !mDb.isOpen) {
            return false
        }

        mCursor = mDb.rawQuery(
            "SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?",
            arrayOf("table", tableName)
        )
        if (!mCursor.moveToFirst()) {
            mCursor.close()
            return false
        }
        val count: Int = mCursor.getInt(0)
        mCursor.close()
        return count > 0
    }

    /**
     * Gathers every ContactID above zero from activity, UserInfo and Establishment into one
     * comma-separated string with group_concat; union all keeps duplicates, so 4, 9 and 4 give
     * "4,9,4". It then sets IsDefault to DEFAULT_FLAG on ContactDetails rows whose ContactMasterId
     * is in that list. With no ids the statement ends in "in ()", which SQLite accepts as an empty
     * list that updates nothing.
     */
    fun updateDefaultContacts() {
        val db = TalvaTecApp.database
        val query = "select group_concat(ContactID,',') as ContactID from (" +
                "select ContactId from activity where ContactID > 0 " +
                " union all " +
                "select ContactID from UserInfo where ContactId>0 union all select ContactID from Establishment where ContactId>0)"
        val cursor: Cursor? = db!!.rawQuery(query, null)
        var contactIds = ""
        if (cursor != null && cursor.moveToFirst()) {
            val colIndex = cursor.getColumnIndex("ContactID")
            if (cursor.getString(colIndex).isNullOrEmpty())
                contactIds = ""
            else
                contactIds = cursor.getString(cursor.getColumnIndex("ContactID"))
            cursor.close()
        }
        var sb = "update " + "ContactDetails" + " set " + "IsDefault" + '=' + AppConstants.DEFAULT_FLAG
        sb = sb + " where " + "ContactMasterId" + " in (" + contactIds
        db.execSQL(sb + ')')
    }

    /**
     * mkdir makes only the last folder and returns false when it already exists or its parent is
     * missing; both outcomes are merely printed.
     */
    fun createAppDirectory(mContext: Context) {
        val file =
            File(mContext.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER)
        try {
            if (file.mkdir())
                println("Directory created")
            else
                println("Directory is not created")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null is invalid; otherwise the whole text must match the platform's EMAIL_ADDRESS pattern.
     */
    fun isValidEmail(target: CharSequence?): Boolean {
        return if (target == null) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    /**
     * The .nomedia file tells media scanners to skip the folder so its files do not show up in
     * galleries; it is created only when mkdir made the folder in this call.
     */
    fun createFolderWithNomedia(mContext: Context) {
        val file = File(
            mContext.getExternalFilesDir(null)
                ?.toString() + File.separator + mContext.getString(R.string.app_folder)
        )
        try {
            if (file.mkdir()) {
                File(file, ".nomedia").createNewFile()
                println("Directory created")
            } else
                println("Directory is not created")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logout wipe. The package-named preferences file is cleared, Establishment is emptied, and
     * SectionList is emptied through SectionListDao's own handle. Then every table in
     * sqlite_master is visited: meeting any of the three offline-capture tables empties all three,
     * Establishment gets the conditional delete, Theme is kept, and every other table is emptied.
     */
    fun clearDatabase(thisActivity: Activity) {
        //Clear shared preferences
        val preferences =
            thisActivity.getSharedPreferences(thisActivity.packageName, Context.MODE_PRIVATE).edit()
        preferences.clear()
        preferences.apply()
        val mDbEstab = TalvaTecApp.database
        //  clear establishment list
        var strQuery = ""

        mDbEstab!!.delete(
            "Establishment", null, null
        )
        val mDbSection = SectionListDao.database
        mDbSection!!.delete("SectionList", null, null)
        val mDb = TalvaTecApp.database
        //Getting all tables from Database
        val query = "SELECT name FROM " + "sqlite_master" + " WHERE type='table'"
        val cursor: Cursor = mDb!!.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val table = cursor.getString(0)
                val mTable=table
              if (mTable.equals("OfflineCapture", ignoreCase = true) || mTable.equals(
                        "OfflineCaptureDetails",
                        ignoreCase = true
                    ) || mTable.equals(
                        "OfflineAssignContactDetails",
                        ignoreCase = true
                    )
                ) {
                    val mDb = TalvaTecApp.database
                    strQuery = "delete" + " from " + "OfflineCapture"
                    if (mDb != null) {
                        mDb.execSQL(strQuery)
                    }
                    strQuery = "delete" + " from " + "OfflineCaptureDetails"
                    mDb!!.execSQL(strQuery)
                    strQuery = "delete from OfflineAssignContactDetails"
                    mDb.execSQL(strQuery)
                }
                else if (table.equals("Establishment", ignoreCase = true)) {
                    val mDb = TalvaTecApp.database
                    // keep only establishments that still have offline captures
                    strQuery = "delete from " + "Establishment" + " where " + "EstablishmentId" +
                            " NOT IN (select EstablishmentId from OfflineCapture)"
                    if (mDb != null) {
                        mDb.execSQL(strQuery)
                    }
                } else if (!table.equals("Theme", ignoreCase = true)) {
                    mDb.delete(table, null, null)
                }
            } while (cursor.moveToNext())
            cursor.close()
        }
    }

    /**
     * Opens url's file, downloading it first when needed. The local name is the URL's base name
     * plus the text after its extension dot, so "docs/report.pdf" gives "report.pdf" and a URL
     * without an extension gives "report.". A copy already in the download folder opens at once,
     * url itself is tried as a local path next, and otherwise DownloadTask runs behind the
     * progress dialog. Here OK only dismisses the dialog while the task keeps going.
     */
    @Throws(UnsupportedEncodingException::class)
    fun openOrDownloadFile(activity: Activity, url: String) {
        try {
            if (activity.isFinishing) {
                return
            }
            val mDownloadDialog = Dialog(activity, R.style.Theme_Dialog)
            mDownloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDownloadDialog.window!!.setGravity(Gravity.CENTER)
            mDownloadDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mDownloadDialog.setCancelable(false)
            mDownloadDialog.setContentView(R.layout.dialog_downloadfile)
            mDownloadDialog.setCanceledOnTouchOutside(false)
            val dialog_header_txtHeader: AppCompatTextView =
                mDownloadDialog.findViewById(R.id.dialog_header_txtHeader)
            dialog_header_txtHeader.text =
                activity.resources.getString(R.string.downloadfile_header)
            val dialog_header_imgclose: AppCompatImageView =
                mDownloadDialog.findViewById(R.id.dialog_header_imgclose)
            dialog_header_imgclose.visibility = View.GONE
            dialog_header_imgclose.setOnClickListener { v -> dismissDialogOnClick(mDownloadDialog, v) }

            val download_progressBar: ProgressBar =
                mDownloadDialog.findViewById(R.id.download_progressBar)
            val download_txtProgressValue: AppCompatTextView =
                mDownloadDialog.findViewById(R.id.download_txtProgressValue)
            val download_txtProgressOutValue: AppCompatTextView =
                mDownloadDialog.findViewById(R.id.download_txtProgressOutValue)
            val download_btnOk: AppCompatButton =
                mDownloadDialog.findViewById(R.id.download_btnOk)
            val newUrl = FilenameUtils.getBaseName(url)
            var fileName = ""
            val extensionIndex = FilenameUtils.indexOfExtension(url)
            val extention = if (extensionIndex == -1) "" else url.substring(extensionIndex + 1)

            System.out.println("Basename : " + newUrl)

            System.out.println("extension : " + extention)

            fileName = "$newUrl.$extention"
            System.out.println("FileName : " + fileName)
            val downloadFile =
                DownloadTask(
                    url, download_progressBar, download_txtProgressValue,
                    download_txtProgressOutValue, fileName, mDownloadDialog, activity
                )
            download_btnOk.setOnClickListener { view ->
                dismissDialogOnTap(mDownloadDialog, view)
            }
            val myFile =
                File(activity.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER + File.separator + fileName)
            if (myFile.exists()) {
                openFile(activity, myFile)
            } else {
                if (File(url).exists()) {
                    openFile(activity, File(url))
                } else {
                    mDownloadDialog.show()
                    // execute runs on AsyncTask's serial executor, so downloads started from
                    // several dialogs run one after another.
                    downloadFile.execute()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resolves the MIME type from the extension without its dot and shares the file through the
     * FileProvider authority packageName.provider. getUriForFile throws when no provider with that
     * authority covers the path, and the outer catch only prints it.
     * FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the content URI.
     */
    fun openFile(activity: Activity, path: File) {
        try {
            if (activity.isFinishing) {
                return
            }
            val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
            val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            if (getFileExtension(path.absolutePath) != null) {
                val type = mimeTypeMap.getMimeTypeFromExtension(
                    getFileExtension(path.absolutePath)!!.substring(1)
                )


                val uri =
                    FileProvider.getUriForFile(activity, "${activity.packageName}.provider", path)
                intent.setDataAndType(
                    uri,
                    type
                )
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(activity, "No handler for this type of file.", Toast.LENGTH_LONG)
                        .show()
                }

            } else {
                Toast.makeText(activity, "No handler for this type of file.", Toast.LENGTH_LONG).show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A software layer and a cleared mask filter undo what applyBlur sets, returning the text to
     * normal rendering.
     */
    fun disableTextGlow(tv: TextView) {
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val paint = tv.paint
        paint.maskFilter = null
    }

    /**
     * Deletes the entries of the app_folder directory (a subfolder that still holds files is not
     * removed by delete), asks the media scanner to rescan the external files root, then recreates
     * .nomedia so the folder stays hidden from galleries.
     */
    fun clearDownloadFolder(context: Context) {
        val file =
            File(context.getExternalFilesDir(null)?.toString() + File.separator + context.getString(R.string.app_folder))
        if (file.isDirectory) {
            val children = file.list() ?: return
            for (i in children.indices) {
                File(file, children[i]).delete()
            }
        }
        MediaScannerConnection.scanFile(
            context,
            arrayOf(context.getExternalFilesDir(null)?.toString()),
            null
        ) { path, uri -> }
        val nomediaFile = File(file, ".nomedia")
        try {
            nomediaFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Drops one trailing character; null or empty input comes back as given, and "a, b," becomes
     * "a, b".
     */
    fun removeLastChar(s: String?): String? {
        return if (s.isNullOrEmpty()) s else s.substring(0, s.length - 1)
    }

    /**
     * Strips every square bracket, so a list printed as "[a, b]" becomes "a, b".
     */
    fun removeBrackets(dispalytext: String): String {
        return dispalytext.replace("[", "").replace("]", "")
    }

    /**
     * Same cleanup as clearDownloadFolder but for the download folder, without recreating
     * .nomedia.
     */
    fun clearAppFiles(mCtx: Context) {
        val file =
            File(mCtx.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER)
        if (file.isDirectory) {
            val children = file.list()
            if (children != null) {
                for (i in children.indices) {
                    File(file, children[i]).delete()
                }
            }
        }
        MediaScannerConnection.scanFile(
            mCtx,
            arrayOf(mCtx.getExternalFilesDir(null)?.toString()),
            null
        ) { path, uri -> }
    }

    /**
     * The mailto URI carries the address, so ACTION_SENDTO offers only mail apps, wrapped in a
     * chooser; the subject starts blank. When no activity is found, the common dialog shows
     * msg_email_appnotinstall.
     */
    fun sendEmail(activity: Activity, email: String) {
        val intent =
            Intent(
                Intent.ACTION_SENDTO,
                Uri.fromParts("mailto", email, null)
            )
        intent.putExtra(Intent.EXTRA_SUBJECT, "")
        try {

            activity.startActivity(Intent.createChooser(intent, "Send mail via..."))
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
            val no_email_app = activity.resources.getString(R.string.app_name)

            val msg = activity.resources.getString(R.string.msg_email_appnotinstall)
            showMessageDialog(
                activity,
                no_email_app,
                msg,
                false,
                AppConstants.MESSAGE_DIALOG_TYPE, null
            )
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Chooses the placeholder drawable by app variant and passes it with url to loadGifOrImage;
     * VARIANT_STANDARD and unknown variants share ic_newactimg.
     */
    fun setActivityImage(mContext: Context, url: String, imageView: ImageView) {
        when (AppConfig.appVariant) {
            AppConstants.VARIANT_PRIMARY -> {
                loadGifOrImage(
                    mContext,
                    R.drawable.ic_hulamin_act,
                    url,
                    imageView
                )
            }
            AppConstants.VARIANT_QC -> {
                loadGifOrImage(
                    mContext,
                    R.drawable.ic_hulaminqc_actimg,
                    url,
                    imageView
                )
            }
            AppConstants.VARIANT_MCO -> {
                loadGifOrImage(
                    mContext,
                    R.drawable.logodashboard_mco,
                    url,
                    imageView
                )
            }

            AppConstants.VARIANT_MCL -> {
                loadGifOrImage(
                    mContext,
                    R.drawable.mcl_defaultact_img,
                    url,
                    imageView
                )
            }
            AppConstants.VARIANT_MCR -> {
                loadGifOrImage(
                    mContext,
                    R.drawable.mcr_defaultact_img,
                    url,
                    imageView
                )
            }
            AppConstants.VARIANT_STANDARD -> {
                loadGifOrImage(
                    mContext,
                    R.drawable.ic_newactimg,
                    url, imageView
                )
            }
            else -> {
                loadGifOrImage(
                    mContext,
                    R.drawable.ic_newactimg,
                    url,
                    imageView
                )
            }
        }
    }

    /**
     * Rounds half up with Math.round and appends a percent sign: "2.5" gives "3%". Non-numeric
     * text throws NumberFormatException to the caller.
     */
    fun formatPercent2(va: String): String {
        val stress = Math.round(va.toDouble()).toInt()
        val formatter: NumberFormat = NumberFormat.getNumberInstance()

        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2

        val valueReturn = stress.toString() + "%"
        return valueReturn

    }

    /**
     * Downloads url into the download folder as filename and opens it, unless a copy already
     * exists there, which opens at once without showing the dialog. Returns immediately while
     * isDialogShowing is true. Here the dialog's OK button cancels the task through
     * cancelDownload.
     */
    @Throws(UnsupportedEncodingException::class)
    fun downloadFile(activity: Activity, url: String, filename: String) {
        try {
            if (isDialogShowing) {
                return
            }
            if (activity.isFinishing) {
                return
            }
            val mDownloadDialog = Dialog(activity, R.style.Theme_Dialog)
            mDownloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mDownloadDialog.window!!.setGravity(Gravity.CENTER)
            mDownloadDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            mDownloadDialog.setCancelable(false)
            mDownloadDialog.setContentView(R.layout.dialog_downloadfile)
            mDownloadDialog.setCanceledOnTouchOutside(false)
            val dialog_header_txtHeader: TextView =
                mDownloadDialog.findViewById(R.id.dialog_header_txtHeader)
            dialog_header_txtHeader.text =
                activity.resources.getString(R.string.downloadfile_header)
            val dialog_header_imgclose: ImageView =
                mDownloadDialog.findViewById(R.id.dialog_header_imgclose)
            dialog_header_imgclose.visibility = View.GONE
            dialog_header_imgclose.setOnClickListener { v ->
                dismissDialogOnCancel(mDownloadDialog, v)
            }
            val download_progressBar: ContentLoadingProgressBar =
                mDownloadDialog.findViewById(R.id.download_progressBar)
            val download_txtProgressValue: TextView =
                mDownloadDialog.findViewById(R.id.download_txtProgressValue)
            val download_txtProgressOutValue: TextView =
                mDownloadDialog.findViewById(R.id.download_txtProgressOutValue)
            val download_btnOk: Button =
                mDownloadDialog.findViewById(R.id.download_btnOk)
            //DownloadTask
            val downloadFile =
                DownloadTask(
                    url, download_progressBar, download_txtProgressValue,
                    download_txtProgressOutValue, filename, mDownloadDialog, activity
                )
            download_btnOk.setOnClickListener { v ->
                cancelDownload(
                    downloadFile,
                    mDownloadDialog,
                    v
                )
            }
            // Attached before show, so the show listener fires for this showing and sets
            // isDialogShowing, and the dismiss listener clears it when the task or the OK button
            // closes the dialog.
            mDownloadDialog.setOnDismissListener(dismissListener)
            mDownloadDialog.setOnShowListener(showListener)
            val myFile =
                File(activity.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER + File.separator + filename)
            // When the file is already present the dialog is never shown, so isDialogShowing keeps
            // its earlier value.
            if (myFile.exists()) {
                openFile(activity, myFile)
            } else {
                mDownloadDialog.show()
                downloadFile.execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Turns a picker result into a path inside app storage. The legacy DATA column is tried first,
     * with the URI's own path as fallback when the query gives no rows; a null result sends the
     * content through copyUriToFile into the raw-file folder. A found path is copied into
     * app_folder under the same name and that destination path is returned whether or not the copy
     * succeeded. Any other failure returns an empty string.
     */
    fun resolveAttachmentPath(data: Intent, activity: Activity, reportType: String?): String {
        try {
            if (activity.isFinishing) return ""

            val fullyQualifiedPath: String?
            val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)

            try {
                @SuppressLint("Recycle")
                val cursor = activity.contentResolver.query(data.data!!, projection, null, null, null)
                // A row whose DATA value is null also leads to the copy path below, because only a
                // null path triggers copyUriToFile.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    fullyQualifiedPath = cursor.getString(cursor.getColumnIndex(projection[0]))
                    cursor.close()
                } else {
                    fullyQualifiedPath = data.data!!.path
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }

            if (fullyQualifiedPath == null) {
                val uriPath =
                    copyUriToFile(activity, data.data ?: return "").takeIf { it.isNullOrEmpty().not() }?.let { File(it).absolutePath } ?: ""
                if (uriPath.isNullOrEmpty()) {
                    return ""
                }
                return uriPath
            } else {
                val baseSourceFile = File(fullyQualifiedPath)
                val baseDestinationFile = File(
                    activity.getExternalFilesDir(null)
                        .toString() + File.separator + activity.getString(R.string.app_folder) +
                            File.separator + baseSourceFile.name
                )
                try {
                    copyFile(baseSourceFile, baseDestinationFile)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return baseDestinationFile.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Opens a date picker at the field's date read with shortDatePattern, or at today;
     * onDatePicked then asks for the time and writes both. The title is cleared before and after
     * show and FEATURE_NO_TITLE is requested, so no title bar appears.
     */
    fun showTextViewDatePicker(editText: AppCompatTextView, activity: Activity) {
        try {
            val existingText = editText.text.toString().trim()

            val parsedDate = if (existingText.isNotEmpty()) {
                AppUtils.parseDateTime(existingText)
            } else {
                val todayFormatted = AppUtils.parseDateSafe(
                    AppUtils.formatTimestamp(
                        System.currentTimeMillis(),
                        AppConstants.DISPLAY_DATE_FORMAT
                    )
                )
                todayFormatted
            }

            val calendar = Calendar.getInstance().apply { time = parsedDate }
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val inspectionPicker = DatePickerDialog(activity, R.style.DatePickerDialog,
                { view, selectedYear, selectedMonth, selectedDay ->
                    onDatePicked(editText, activity, view, selectedYear, selectedMonth, selectedDay)
                },
                year, month, day
            )

            inspectionPicker.setTitle("")
            inspectionPicker.requestWindowFeature(Window.FEATURE_NO_TITLE)
            inspectionPicker.show()
            inspectionPicker.setTitle("")
            inspectionPicker.setTitle("")


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun logScreenView(
        mContext: Context,
        eventCategory: String,
        eventAction: String,
        eventLabel: String
    ) {
        // The application context must be TalvaTecApp, or this cast throws.
        val firebaseAnalytics = (mContext.applicationContext as TalvaTecApp).getFirebaseAnalytics()

        // Sent as a SCREEN_VIEW event with category, action and label as custom string parameters.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString("category", eventCategory)
            putString("action", eventAction)
            putString("label", eventLabel)
        })
    }

    /**
     * Logs a SCREEN_VIEW event whose only parameter is ITEM_NAME; the application context must be
     * TalvaTecApp here as well.
     */
    fun logItemSelected(mContext: Context, name: String) {
        val firebaseAnalytics = (mContext.applicationContext as TalvaTecApp).getFirebaseAnalytics()

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        })
    }

    /**
     * Returns the lowercase extension with its leading dot, or null when there is no dot. A query
     * string is cut first, then anything from a % or a path separator, so "dir/file.PDF?v=2" gives
     * ".pdf" and "a.b/c" gives ".b". openFile strips the dot before the MIME lookup.
     */
    fun getFileExtension(url: String): String? {
        var filename = url
        if (filename.indexOf("?") > -1) {
            filename = filename.substring(0, filename.indexOf("?"))
        }
        if (filename.lastIndexOf(".") == -1) {
            return null
        }
        var ext = filename.substring(filename.lastIndexOf("."))
        if (ext.indexOf("%") > -1) {
            ext = ext.substring(0, ext.indexOf("%"))
        }
        if (ext.indexOf(File.separator) > -1) {
            ext = ext.substring(0, ext.indexOf(File.separator))
        }
        ext = ext.lowercase(Locale.getDefault())
        return ext
    }

    /**
     * Pass adds the green dot and Fail the red dot at the end of the view, ignoring case; any
     * other value, null or empty leaves the current compound drawables.
     */
    inline fun setStatusDrawable(string: String?, view: AppCompatTextView) {
        if (!string.isNullOrEmpty()) {
            if (string.equals("Pass", ignoreCase = true)) {
                view.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.badge_green_dot, 0
                )
            } else if (string.equals("Fail", ignoreCase = true)) {
                view.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.badge_red_dot, 0
                )
            }
        }

    }

    /**
     * Finishes with the slide-out animation unless the activity is already finishing.
     */
    fun finishWithSlideOut(activity: Activity) {
        try {
            if (activity.isFinishing) return
            activity.finish()
            activity.overridePendingTransition(0, R.anim.push_out_to_left)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * URLs containing ".gif" load as animated GIFs with center crop and placeHolderImage for
     * loading and error. Other URLs load circle-cropped with ic_newactimground as the error image.
     * Both listener callbacks return false, so Glide still applies the result or error drawable to
     * the view.
     */
    fun loadGifOrImage(context: Context,placeHolderImage : Int, imageUrl: String, imageView: ImageView) {
        val requestOptions = RequestOptions()
            .centerCrop()
            .placeholder(placeHolderImage)
            .error(placeHolderImage)
        if (imageUrl.contains(".gif")) {
            Glide.with(context)
                .asGif()
                .load(imageUrl)
                .apply(requestOptions)
                .into(imageView)
        } else {
            try {
                Glide.with(context)
                    .load(imageUrl)
                    .error(R.drawable.ic_newactimground)
                    .apply(RequestOptions.circleCropTransform())
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }
                    })
                    .into(imageView)
            } catch (e: IOException) {

            }


        }
    }

    /**
     * With the delimiter every part is returned, so three pieces give three elements; without it,
     * the whole input twice. Either way the array has at least two elements, so indexes 0 and 1
     * are always readable.
     */
    @Deprecated("")
    fun splitByDelimiter(input: String): Array<String> {
        return if (input.contains(AppConstants.TITLE_DELIMITER)) {
            val splitResult = input.split(AppConstants.TITLE_DELIMITER)
            splitResult.toTypedArray()
        } else {
            arrayOf(input,input)
        }
    }

    /**
     * Int stored under KEY_INT_SETTING, 0 when missing; a value stored with another type makes
     * getInt throw ClassCastException.
     */
    fun getIntSetting(ctx: Context) : Int = (getPreference(ctx, AppConstants.KEY_INT_SETTING,0) as Int)
    /**
     * Height takes the given value; width is capped at the screen width minus the _50sdp
     * dimension, so on a 1080 px screen where that dimension is 150 px a width of 1200 becomes
     * 930. layoutParams must already exist on the view.
     */
    fun resizeImageView(context: Context, imgView : AppCompatImageView, height : Double, width : Double) {
        val displayWidth =  context.resources.displayMetrics.widthPixels -  context.resources.getDimension(R.dimen._50sdp).toInt()
        imgView.layoutParams.height = height.roundToInt();
        if(width > displayWidth) imgView.layoutParams.width =  displayWidth else imgView.layoutParams.width = width.roundToInt()
    }

    /**
     * A blurred copy of the bitmap (BlurTransformation), e.g. for file-type icons of hidden
     * attachments.
     */
    fun blur(context: Context, bitmap: Bitmap): Bitmap =
        BlurTransformation(context).transform(BitmapPoolAdapter(), bitmap, bitmap.width, bitmap.height)

   /**
    * Blur radius is a third of the text size, so 36 px text gets a 12 px radius; the software
    * layer is set so the mask filter is drawn. disableTextGlow reverses both.
    */
   inline fun applyBlur(tv: TextView) {
        val blur = BlurMaskFilter(tv.textSize / 3, BlurMaskFilter.Blur.NORMAL)
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        tv.paint.maskFilter = blur
    }

    /**
     * The live list for questionId in mediaByGroup, or null when no media was added for it;
     * changing the list changes the shared map.
     */
    fun getMediaList(questionId: String): ArrayList<MediaModel>? = mediaByGroup[questionId]

    /**
     * Only the false case changes the view; with true the current background stays.
     */
    inline fun setSearchBackground(displayAdvanceSearch : Boolean,view : View) {
        if (!displayAdvanceSearch) {
            view.background = ContextCompat.getDrawable(view.context,R.drawable.drawable_edittext_advancesearch)
        }
    }

    /**
     * Cancels every notification this app has posted.
     */
    fun cancelAllNotifications(ctx:Context){
        (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    /**
     * Process-wide map from question id to its captured media, kept in the order each id was first
     * added; it lives as long as the AppUtils object, across screens.
     */
    var mediaByGroup = LinkedHashMap<String, ArrayList<MediaModel>>()

    /**
     * Returns the map itself, not a copy, so callers see and cause changes.
     */
    fun getMediaGroups(): LinkedHashMap<String, ArrayList<MediaModel>> = mediaByGroup

    /**
     * Adds a not-yet-uploaded MediaModel with questionId and the path, creating the group on first
     * use. Paths are not deduplicated, so adding the same path twice gives two entries.
     */
    fun addMediaModel(questionId: String, captureImagePath: String,)  {
        var mediaModel: MediaModel
        var mediaModelList: ArrayList<MediaModel>
        if (mediaByGroup.containsKey(questionId)) {
            // Add the model to the existing group
            mediaModel = MediaModel()
            mediaModel.id = questionId
            mediaModel.url = captureImagePath
            mediaModel.isUploaded = false
            mediaByGroup.getValue(questionId).add(mediaModel)
        } else {
            // Create a new group for the model
            mediaModelList = ArrayList()
            mediaModel = MediaModel()
            mediaModel.id = questionId
            mediaModel.url = captureImagePath
            mediaModel.isUploaded = false
            mediaModelList.add(mediaModel)
            mediaByGroup[questionId] = mediaModelList
        }
    }

    /**
     * An AppCompatImageView gets the image as content; any other view gets the decoded bitmap as
     * its background when ready. onLoadCleared leaves the current background in place.
     */
    fun loadImage(ctx : Context,view : View,url : String) {
        val options = RequestOptions()
        if(view is AppCompatImageView) Glide.with(ctx).setDefaultRequestOptions(options).load(url).into(view) else
            Glide.with(ctx).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    view.background = BitmapDrawable(ctx.resources, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    /**
     * Date then time entry for an edit text: the picker starts at the field's date read with
     * shortDatePattern, or at now formatted with PICKER_DATE_FORMAT and read back with
     * datePattern, and onDateSetForField continues with the time picker.
     */
    fun showEditTextDatePicker(context: Context, txtDate: AppCompatEditText) {
        val currentDateStr = txtDate.text.toString().trim()

        val date = if (currentDateStr.isNotEmpty()) {
            AppUtils.parseDateTime(currentDateStr)
        } else {
            val currentTimestamp = System.currentTimeMillis()
            val currentDateTime = AppUtils.formatTimestamp(currentTimestamp, AppConstants.PICKER_DATE_FORMAT)
            AppUtils.parseDateSafe(currentDateTime)
        }

        val calendar = Calendar.getInstance().apply {
            time = date
        }

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        val datePickerDialog = DatePickerDialog(context,
            R.style.DatePickerDialog,
            { view, selectedYear, selectedMonth, selectedDay ->
                AppUtils.onDateSetForField(
                    txtDate, context, view,
                    selectedYear, selectedMonth, selectedDay
                )
            }, year, month, day
        )

        datePickerDialog.setTitle("")
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        datePickerDialog.show()
        datePickerDialog.setTitle("")
        datePickerDialog.setTitle("")

    }

    // Copies the content behind the uri into the app's external files folder and returns the copy's path.
    fun copyUriToFile(mContext: Activity, mContentUri: Uri): String? {
        // DISPLAY_NAME from OpenableColumns is cut to its last path segment with File(name).name
        // before it becomes part of the destination path.
        val returnCursor = mContext.contentResolver.query(mContentUri, null, null, null, null, null)
        try {
            returnCursor?.let { cursor ->
                if (cursor.moveToFirst()) {
                    val attachmentName =
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                            ?.let { File(it).name }

                    if (!cursor.isNull(cursor.getColumnIndex(OpenableColumns.SIZE))) {
                        cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    }

                    val inputStream: InputStream? = mContext.contentResolver.openInputStream(mContentUri)

                    val destinationPath = mContext.getExternalFilesDir(null)
                        .toString() + File.separator + AppConstants.ATTACHMENT_FOLDER

                    val destinationDir = File(destinationPath)
                    if (!destinationDir.exists()) destinationDir.mkdirs()

                    val rawFilePath = mContext.getExternalFilesDir(null)
                        .toString() + File.separator + AppConstants.RAW_FILE_FOLDER + File.separator +
                            attachmentName

                    val mFile = File(rawFilePath)

                    val rawFolder = File(
                        mContext.getExternalFilesDir(null)
                            .toString() + File.separator + AppConstants.RAW_FILE_FOLDER
                    )
                    // canonicalPath resolves ".." and symbolic links, and the trailing separator
                    // makes the folder itself fail, so only paths inside the raw-file folder pass;
                    // others return null after closing the stream.
                    if (!mFile.canonicalPath.startsWith(rawFolder.canonicalPath + File.separator)) {
                        inputStream?.close()
                        return null
                    }

                    mFile.parentFile?.mkdirs()

                    mFile.createNewFile()
                    val outputStream: OutputStream = FileOutputStream(mFile)

                    // copyStream closes both streams after copying, so the raw file is complete
                    // once rawFilePath is returned.
                    copyStream(inputStream!!, outputStream)
                    return rawFilePath
                } else {
                    return null
                }
            } ?: return null
        } catch (e: IOException) {
            mContext.resources.getString(R.string.msg_error_attachemnt)
        } finally {
            // finally closes the query cursor on every exit, including the early returns inside
            // let.
            returnCursor?.close()
        }
        return null
    }

    /**
     * Chooses Spanish or English from KEY_SPANISH_ENABLED, which defaults to false and so to
     * English. The process default locale and this activity's resources are updated, so string
     * lookups made through them afterwards use the chosen language, and the language id and code
     * are saved for later reads.
     */
    fun setCurrentLocale(context : Activity) {

        val checked = getPreference(context,AppConstants.KEY_SPANISH_ENABLED,false) as Boolean
        val languageId = if (checked) AppConstants.LANGUAGE_ID_SPANISH else AppConstants.LANGUAGE_ID_ENGLISH
        val savedLangCode = if (checked) "es" else "en"
        val locale = Locale(savedLangCode)

        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale

        context.resources.updateConfiguration(config, context.resources.displayMetrics)

        savePreference(context, AppConstants.KEY_LANGUAGE_ID, languageId)
        savePreference(context, AppConstants.KEY_LANGUAGE_CODE, savedLangCode)
    }

    /**
     * mindate arrives in SOURCE_DATE_FORMAT and is converted to PICKER_DATE_FORMAT before being
     * read with shortDatePattern, an empty value meaning today. maxDate is read directly with
     * shortDatePattern. The picker is bounded by both, and a pick calls showDateTimePicker with
     * the minimum's day, year and month plus the unconverted mindate.
     */
    fun showDatePickerWithRange(context: Context, txtDate: AppCompatEditText, allowTimePicker: Boolean, mindate: String, maxDate: String, setDate: String) {
        val minDate = if (mindate.isNotEmpty()) {
            AppUtils.parseDateShort(
                AppUtils.convertDateFormat(AppConstants.SOURCE_DATE_FORMAT, AppConstants.PICKER_DATE_FORMAT, mindate)
            )
        } else {
            val currentTimestamp = System.currentTimeMillis()
            val currentDateTime = AppUtils.formatTimestamp(currentTimestamp, AppConstants.PICKER_DATE_FORMAT)
            AppUtils.parseDateSafe(currentDateTime)
        }

        // Shared with the date-set callback, which may run more than once.
        val endRange = Ref.IntRef()
        // endRange receives maxDate's day of month, which showDateTimePicker compares with the
        // picked day.
        val maxRangeDate = if (maxDate.isNotBlank()) {
            val newdate = AppUtils.parseDateShort(maxDate)
            val calendar = Calendar.getInstance()
            calendar.time = newdate
            calendar.get(Calendar.YEAR)
            calendar.get(Calendar.MONTH)
            endRange.element = calendar.get(Calendar.DAY_OF_MONTH)
            newdate
        } else null

        val calendar = Calendar.getInstance()
        calendar.time = minDate
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        // Flags shared with showDateTimePicker across picks; both start false.
        val dateHandled = Ref.BooleanRef()
        val timeHandled = Ref.BooleanRef()

        val datePickerDialog = DatePickerDialog(context,
            R.style.DatePickerDialog,
            { view, selectedYear, selectedMonth, selectedDay ->
                AppUtils.showDateTimePicker(
                    day, year, month, dateHandled, maxDate, endRange, timeHandled,
                    txtDate, context, allowTimePicker, setDate, mindate,
                    view, selectedYear, selectedMonth, selectedDay
                )
            }, year, month, day
        )

        // minDate and maxDate take epoch milliseconds; days outside the range cannot be selected.
        datePickerDialog.datePicker.minDate = minDate.time

        if (maxDate.isNotBlank() && maxRangeDate != null) {
            datePickerDialog.datePicker.maxDate = maxRangeDate.time
        }

        datePickerDialog.setTitle("")
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        datePickerDialog.show()
        datePickerDialog.setTitle("")
        datePickerDialog.setTitle("")
    }

    /**
     * Current time in TIMESTAMP_FORMAT with Locale.US, so digits and names do not follow the
     * device language.
     */
    fun getCurrentTimestamp(): String {
        val currentTime  = Calendar.getInstance().time
        val simpleDateFormat = SimpleDateFormat(AppConstants.TIMESTAMP_FORMAT, Locale.US)
        return simpleDateFormat.format(currentTime)
    }

    /**
     * Joins the text of checked checkboxes among the FlowLayout's direct children: checked "A" and
     * "B" build "A, B, ", trimming gives "A, B," and removeLastChar leaves "A, B". With nothing
     * checked the result is empty.
     */
    @Throws(JSONException::class)
    fun getCheckedLabels(view: FlowLayout): String {
        var selectedLabels = ""
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            if (child is AppCompatCheckBox) {
                if (child.isChecked) {
                    val label = child.text
                    selectedLabels = "$selectedLabels$label, "
                }
            }
        }
        return if (selectedLabels.contains(",")) {
            removeLastChar(selectedLabels.trim { it <= ' ' })!!
        } else {
            selectedLabels
        }

    }

    /**
     * z1 true shows "OFFLINE", otherwise "#" and reportId, so 123 gives "#123"; z picks the font
     * asset named by font_seg_uib, else font_seg_ui. A missing font asset throws inside, which is
     * caught and printed, leaving the text unchanged.
     */
    fun setReferenceNumber(activity: Activity, tvReferenceNo: AppCompatTextView, reportId: String, z: Boolean, z1: Boolean) {
        try {
            val setString = if (z1) {
                "OFFLINE"
            } else {
                "#$reportId"
            }
            if (z) {
                tvReferenceNo.typeface = Typeface.createFromAsset(activity.assets, activity.resources.getString(R.string.font_seg_uib))
                tvReferenceNo.text = setString
            } else {
                tvReferenceNo.typeface = Typeface.createFromAsset(activity.assets, activity.resources.getString(R.string.font_seg_ui))
                tvReferenceNo.text = setString
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone using DATE_LOCALE.
     */
    fun formatTimestamp(timestamp: Long, dateFormat: String): String {
        val formatter = SimpleDateFormat(dateFormat, AppConstants.DATE_LOCALE)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return formatter.format(calendar.time)
    }



    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * ANDROID_ID is a 64-bit value as hex text; on recent Android versions it differs per app
     * signing key and user, and a factory reset changes it.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    /**
     * GroupId of the first UserInfo row, or 0 when the database is null or the table is empty.
     */
    fun getGroupId(): Int {
        val cursor = TalvaTecApp.database?.rawQuery("Select * from " + "UserInfo", null)
        return if (cursor != null && cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex("GroupId")) else 0
    }

    /**
     * GroupName of the first UserInfo row, or empty when there is no row.
     */
    fun getGroupName(): String {
        val cursor = TalvaTecApp.database?.rawQuery("Select * from " + "UserInfo", null)
        return if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst()
            val groupName = cursor.getString(cursor.getColumnIndex("GroupName"))
            cursor.close()
            groupName
        } else ""
    }

    /**
     * Reads dateString with a caller pattern under Locale.US; a ParseException gives null, so
     * callers choose their own fallback, as showTimePicker does with the current time.
     */
    fun parseDate(dateString: String?, format: String?): Date? {
        return SimpleDateFormat(format, Locale.US).run { try { parse(dateString) } catch (e: ParseException) { e.printStackTrace(); null } }
    }

    /**
     * Writes to the package-named preferences file that getPreference reads and clearDatabase
     * clears. String, Boolean, Int, Long and Float are written; any other type commits an empty
     * edit. commit writes to disk synchronously, blocking the caller until done.
     */
    fun savePreference(context: Context?, key: String, value: Any) {
        try {
            val prefs = context!!.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            prefs.edit().also {
                when (value) {
                    is String -> it.putString(key, value)
                    is Boolean -> it.putBoolean(key, value)
                    is Int -> it.putInt(key, value)
                    is Long -> it.putLong(key, value)
                    is Float -> it.putFloat(key, value)
                }
            }.commit()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Finds a contact as "contactId~isGroup", trying the establishment's contact, then the
     * activity's, then the UserInfo row of the current user, each needing ContactID above 0.
     * Contact 42 flagged as a group gives "42~true"; "0~false" means none was found.
     * EstablishmentID and activityId go straight into the SQL text.
     */
    fun getContactInfo(EstablishmentID: String, activityId: Int): String {
        val db = TalvaTecApp.database!!
        val establishmentDB = db.rawQuery("select * from establishment where EstablishmentID=$EstablishmentID and ContactID>0", null)
        if (establishmentDB != null && establishmentDB.moveToFirst()) {
            val contactId = establishmentDB.getInt(establishmentDB.getColumnIndex("ContactId"))
            val isGroup = establishmentDB.getInt(establishmentDB.getColumnIndex("IsGroup")) > 0
            establishmentDB.close()
            return "$contactId~$isGroup"
        } else {
            establishmentDB?.close()
            val activityDB = db.rawQuery("select * from Activity where ActivityID=$activityId and ContactID>0", null)
            if (activityDB != null && activityDB.moveToFirst()) {
                val contactId = activityDB.getInt(activityDB.getColumnIndex("ContactId"))
                val isGroup = activityDB.getInt(activityDB.getColumnIndex("IsGroup")) > 0
                activityDB.close()
                return "$contactId~$isGroup"
            }
            else{
                activityDB?.close()
                var addUserDB = "select * from UserInfo where UserID="
                // Read the logged-in user's id; the cursor is always closed afterwards
                val userInfoCursor = TalvaTecApp.database?.rawQuery("Select * from " + "UserInfo", null)
                val userId = try {
                    if (userInfoCursor != null && userInfoCursor.moveToFirst()) userInfoCursor.getInt(userInfoCursor.getColumnIndex("UserId")) else 0
                } finally {
                    userInfoCursor!!.close()
                }
                addUserDB = addUserDB + userId
                val userDB = db.rawQuery("$addUserDB and ContactID>0", null)
                if (userDB != null && userDB.moveToFirst()) {
                    val contactId = userDB.getInt(userDB.getColumnIndex("ContactId"))
                    val isGroup = userDB.getInt(userDB.getColumnIndex("IsGroup")) > 0
                    userDB.close()
                    return "$contactId~$isGroup"
                }
                userDB?.close()
            }
        }
        return "0~false"
    }

    /**
     * Themes a view by id: first a built-in background chosen by AppConfig.theme, with separate
     * drawables for splash and main screens, then, when ThemeDao has an entry for the view's entry
     * name plus ".png" with a URL, that image via loadImage. A view without an id, or whose
     * resource name does not split into two parts, is left alone.
     */
    fun applyThemeBackground(mContext: Context, v: View, isSplash:Boolean) {
        if(v.id > 0) {
            // getResourceName gives "package:type/entry", so splitting on the slash leaves two
            // parts and the entry name is the second; a view named login_bg is later looked up as
            // "login_bg.png".
            val strSplit = v.resources.getResourceName(v.id).split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var viewName = if (strSplit.size == 2) strSplit[1] else ""
            if (viewName.isNotEmpty()) {
                if (isSplash)
                {
                    when (AppConfig.theme) {
                        AppConstants.THEME_HULAMIN_LIVE -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.splashscreen_hulamin_live, null)
                        }

                        AppConstants.THEME_HULAMIN_QC -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.splashscreen_hulamin_qc, null)
                        }

                        AppConstants.THEME_MCO -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.splashscreen_mco, null)
                        }
                        AppConstants.THEME_MCL -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.splashscreen_mcl, null)
                        }
                        AppConstants.THEME_MCR -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.splashscreen_mcr, null)
                        }

                        AppConstants.THEME_RB -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.mainbg_rb, null)
                        }

                        else -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.splashscreen, null)
                        }
                    }
                }
                else
                {
                    when (AppConfig.theme) {
                        AppConstants.THEME_HULAMIN_LIVE -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.mainbg_hulamin, null)
                        }

                        AppConstants.THEME_HULAMIN_QC -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.mainbg_hulamin_qc, null)
                        }

                        AppConstants.THEME_MCO -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.mainbg_mco, null)
                        }
                        AppConstants.THEME_MCL -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.mainbg_mcl, null)
                        }
                        AppConstants.THEME_MCR -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.mainbg_mcr, null)
                        }

                        AppConstants.THEME_RB -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.mainbg_rb, null)
                        }

                        else -> {
                            v.background = ResourcesCompat.getDrawable(mContext.resources, R.drawable.mainbg, null)
                        }
                    }
                }



                try
                {
                    viewName = mContext.resources.getResourceEntryName(v.id)
                }
                catch (ex:Exception)
                {
                    viewName = ""
                }

                if (viewName.isEmpty()) {
                    return
                }
                val themeModel: ThemeModel? = ThemeDao.findThemeByFileName(viewName + ".png")
                if (themeModel != null) {
                    if (themeModel.themeUrl != null) {
                        loadImage(mContext, v, themeModel.themeUrl.toString())
                    }
                }
            }
        }
    }

    /**
     * The view named logologin, in any case, must be an ImageView or the cast throws; its logo
     * follows AppConfig.theme. Any view with an entry name, logo or not, can then be replaced by
     * the ThemeDao image stored as that name plus ".png".
     */
    fun applyThemeLogo(mContext:Context,v : View)
    {
        var viewName: String
        try
        {
            viewName = mContext.resources.getResourceEntryName(v.id)
        }
        catch (ex:Exception)
        {
            viewName = ""
        }

        if (viewName.isEmpty()) {
            return
        }

        if(viewName.equals("logologin" ,true))
        {
            when (AppConfig.theme) {
                AppConstants.THEME_HULAMIN_LIVE -> {
                    (v as ImageView).setImageResource(R.drawable.logodashboard_hulamin_live)
                }

                AppConstants.THEME_HULAMIN_QC -> {
                    (v as ImageView).setImageResource(R.drawable.logodashboard_hulamin_qc)
                }

                AppConstants.THEME_MCO -> {
                    (v as ImageView).setImageResource(R.drawable.logodashboard_mco)
                }
                AppConstants.THEME_MCL -> {
                    (v as ImageView).setImageResource(R.drawable.logodashboard_mcl)
                }
                AppConstants.THEME_MCR -> {
                    (v as ImageView).setImageResource(R.drawable.logodashboard_mcr_new)
                }

                AppConstants.THEME_RB -> {
                    (v as ImageView).setImageResource(R.drawable.home_rb_logo)
                }

                else -> {
                    (v as ImageView).setImageResource(R.drawable.logodashboard)
                }
            }
        }


        val themeModel: ThemeModel? = ThemeDao.findThemeByFileName(viewName + ".png")
        if (themeModel != null) {
            if (themeModel.themeUrl != null) {
                loadImage(mContext, v, themeModel.themeUrl.toString())
            }
        }
    }

    /**
     * Reads toDate with PARSE_FORMAT, adds days through Calendar, which rolls months and years (3
     * days after the 30th of a 31-day month is the 2nd of the next), then formats with
     * DISPLAY_FORMAT and appends the fixed time " 00:01:00". Text that does not parse keeps today
     * as the base, and negative days go back.
     */
    fun addDaysToDate(toDate: String, days: Int): String {
        val sdf = SimpleDateFormat(AppConstants.PARSE_FORMAT)
        val c = Calendar.getInstance()
        try {
            c?.time = sdf.parse(toDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        c?.add(Calendar.DATE, days)
        sdf.applyPattern(AppConstants.DISPLAY_FORMAT)
        val resultDate = (c?.time)!!
        return sdf.format(resultDate) + " 00:01:00"
    }

    /**
     * Same type dispatch and synchronous commit as savePreference, but into the file named by
     * PREFS_NAME rather than the package-named file.
     */
    fun saveAppPreference(activity: Context, key: String, value: Any) {
        try
        {
            val prefs = activity.getSharedPreferences(AppConstants.PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit().also {
                when (value) {
                    is String -> it.putString(key, value)
                    is Boolean -> it.putBoolean(key, value)
                    is Int -> it.putInt(key, value)
                    is Long -> it.putLong(key, value)
                    is Float -> it.putFloat(key, value)
                }
            }.commit()
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }



    /**
     * Treats the radio buttons of a FlowLayout as one group by hand. For image options, checked
     * buttons are dimmed and reset in the loop and the tapped one is then enlarged at full
     * opacity; for text options all others are unchecked and the tapped one checked. A null
     * optionImagePath throws on !!, and the catches treat that like a text option. Returns the
     * tapped button's text.
     */
    fun highlightSelectedOption(view: FlowLayout, v: View, questionOptionsModel: QuestionOptionsModel): String {
        val selectedRadioButton = v as AppCompatRadioButton
        view.forEach { child ->
            if (child is AppCompatRadioButton) {
                if(child.isChecked){
                    try {
                        if (questionOptionsModel.optionImagePath!!.isNotEmpty()) {
                            child.alpha = 0.5f
                            child.scaleX = 1.0f
                            child.scaleY = 1.0f
                            child.textSize = 16f
                        } else {
                            child.isChecked = false
                        }
                    } catch (e: Exception) {
                        child.isChecked = false
                    }
                }
                else{
                    child.isChecked = false
                }
            }
        }

        try {
            if (questionOptionsModel.optionImagePath!!.isNotEmpty()) {
                selectedRadioButton.alpha = 1f
                selectedRadioButton.scaleX = 1.2f
                selectedRadioButton.scaleY = 1.2f
                selectedRadioButton.textSize = 12f
            } else {
                selectedRadioButton.isChecked = true
            }
        } catch (e: Exception) {
            selectedRadioButton.isChecked = true
        }
        return selectedRadioButton.text as String

    }

    /**
     * Date picker for date questions; hasTime is passed as isSavedAnswer, so true appends the date
     * to detail instead of replacing answer. With an empty field it starts at now formatted in
     * TIMESTAMP_FORMAT and read with datePattern.
     */
    fun showDatePicker(textDate: AppCompatEditText ,context: Context,queModel: QuestionModel,hasTime:Boolean) {
        val dob = textDate.text.toString().trim()
        val dateObj: Date
        if (dob.isNotEmpty()) {
            val objDate = parseDateTime(dob)
            dateObj = objDate
        } else {
            dateObj = AppUtils.parseDateSafe(AppUtils.formatTimestamp(System.currentTimeMillis(), AppConstants.TIMESTAMP_FORMAT))
        }

        val scheduleCalendar = Calendar.getInstance()
        scheduleCalendar.time = dateObj
        val year = scheduleCalendar.get(Calendar.YEAR)
        val month = scheduleCalendar.get(Calendar.MONTH)
        val dayOfMonth = scheduleCalendar.get(Calendar.DAY_OF_MONTH)


        val picker = DatePickerDialog(context, R.style.DatePickerDialog,
            { picker, yearSelected, monthSelected, daySelected ->
                onDateSetForQuestion(textDate,hasTime,queModel, picker,yearSelected, monthSelected, daySelected)
            },
            year, month, dayOfMonth)
        picker.setTitle("")
        picker.requestWindowFeature(Window.FEATURE_NO_TITLE)

        picker.show()

        picker.setTitle("")
        picker.setTitle("")
    }


    /**
     * Date then time for questions: the date pick goes to showQuestionTimePicker, with hasTime
     * again standing in for isSavedAnswer.
     */
    fun showDatePickerDialog(context: Context, txtDate: AppCompatEditText, queModel: QuestionModel,hasTime:Boolean) {
        val dob = txtDate.text.toString().trim()
        val dateObj = if (dob.isNotEmpty()) {
            parseDateTime(dob)
        } else {
            AppUtils.parseDateSafe(AppUtils.formatTimestamp(System.currentTimeMillis(), AppConstants.TIMESTAMP_FORMAT))
        }

        val scheduleCalendar = Calendar.getInstance()
        scheduleCalendar.time = dateObj
        val year = scheduleCalendar.get(Calendar.YEAR)
        val month = scheduleCalendar.get(Calendar.MONTH)
        val dayOfMonth = scheduleCalendar.get(Calendar.DAY_OF_MONTH)

        // Create the DatePickerDialog instance
        val picker = DatePickerDialog(context, R.style.DatePickerDialog,
            { picker, yearSelected, monthSelected, daySelected ->
                showQuestionTimePicker(txtDate,context, queModel,hasTime, picker,yearSelected, monthSelected, daySelected)
            },
            year, month, dayOfMonth)

        picker.setTitle("")
        picker.requestWindowFeature(Window.FEATURE_NO_TITLE)

        picker.show()

        picker.setTitle("")
        picker.setTitle("")
    }

    /**
     * Opens a 24-hour time picker at the field's time or at now; onTimeSelected stores the result.
     */
    fun showTimePicker(txtTime: AppCompatEditText,context: Context,queModel: QuestionModel) {
        val dob = txtTime.text.toString().trim()
        val dateObj: Date
        if (dob.isNotEmpty()) {
            // The field holds "HH:mm"; unreadable text starts the picker at now.
            val objDate = parseDate(dob, AppConstants.timeInputFormat) ?: Date()
            dateObj = objDate
        } else {
            dateObj = AppUtils.parseDateSafe(AppUtils.formatTimestamp(System.currentTimeMillis(), AppConstants.TIMESTAMP_FORMAT))
        }

        val scheduleCalendar = Calendar.getInstance()
        scheduleCalendar.time = dateObj
        val hour = scheduleCalendar.get(Calendar.HOUR_OF_DAY)
        val minute = scheduleCalendar.get(Calendar.MINUTE)

        TimePickerDialog(context,
            { timePicker, hour, minute ->
                onTimeSelected(txtTime,queModel, timePicker, hour,minute)
            },
            hour, minute, true).show()

    }







    /**
     * Returns without a dialog for a finishing activity or an empty number. The bound popup shows
     * the number as its title; the header icon closes it, bottomText dials and mobileText opens a
     * message, each closing the popup first.
     */
    fun showContactDialog(activity: Activity, cellNo: String) {
        try {
            if (activity.isFinishing || cellNo.isEmpty()) {
                return
            }

            val dialog = Dialog(activity)

            // Set up the dialog window
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.CENTER)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val dialogBinding = MobilePopupDialogBinding.inflate(LayoutInflater.from(activity), null, false)

            dialogBinding.header.iconView.setOnClickListener { view -> dismissDialog(dialog, view) }

            dialogBinding.header.titleText.text = cellNo

            dialogBinding.bottomText.setOnClickListener { view -> dialNumber(dialog, cellNo, activity, view) }

            dialogBinding.mobileText.setOnClickListener { view -> sendSms(dialog, cellNo, activity, view) }

            dialog.setContentView(dialogBinding.root)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Joins repetitive group id, box id and question id with hyphens, so 2, 15 and 301 give
     * "2-15-301"; copies of one question in different repeat groups get different keys.
     */
    fun getQuestionKey(queModel: QuestionModel): String {
        return queModel.isRepetitiveGroupId.toString() + "-" + queModel.boxId.toString() + "-" + queModel.questionId.toString()
    }

    /**
     * As a property its JVM getter would be getUserName(), clashing with the function of that
     * name, so JvmName renames it getNameOfUser; it returns the first UserInfo row's UserName or
     * empty.
     */
    val userName: String
        @JvmName("getNameOfUser") get() {
            var userName = ""
            val db = TalvaTecApp.database
            val Query = "Select * from " + "UserInfo"
            Log.i("Query", "" + Query)
            val cursor = db!!.rawQuery(Query, null)
            if (cursor != null && cursor.moveToFirst()) {
                userName = cursor.getString(cursor.getColumnIndex("UserName"))
            }
            return userName
        }

    /**
     * Builds the payload for offline contacts in two passes. First each OfflineContact row becomes
     * a model whose OfflineContactDetail answers are gathered into one JSON object keyed by
     * question id, such as {"12":"Yes"}, stored as a string; then each model becomes a JSON object
     * with lg-prefixed ids and FormData holding that string, not a nested object. An empty table
     * gives an empty array.
     */
    @Throws(JSONException::class)
    fun getOfflineContactsJson(): JSONArray {
        val array = JSONArray()
        val db = TalvaTecApp.database
        val query = "Select * from " + "OfflineContact"
        var list: MutableList<OfflineContactModel>? =
            null
        val cursor = db!!.rawQuery(query, null)
        if (cursor != null && cursor.moveToFirst()) {
            list = ArrayList()
            do {

                val mOfflineContactModel =
                    OfflineContactModel()
                mOfflineContactModel.Id = cursor.getInt(cursor.getColumnIndex("Id"))
                mOfflineContactModel.contactFromId =
                    cursor.getInt(cursor.getColumnIndex("ContactFromId"))
                mOfflineContactModel.groupId =
                    cursor.getInt(cursor.getColumnIndex("GroupId"))
                mOfflineContactModel.isOffline =
                    cursor.getInt(cursor.getColumnIndex("isOffline"))
                mOfflineContactModel.isGroup =
                    cursor.getInt(cursor.getColumnIndex("IsGroup"))
                mOfflineContactModel.existingOffline =
                    cursor.getString(cursor.getColumnIndex("ExistingOffline"))
                mOfflineContactModel.existingOnLine =
                    cursor.getString(cursor.getColumnIndex("ExistingOnLine"))
                mOfflineContactModel.IsSubContact =
                    cursor.getInt(cursor.getColumnIndex("IsSubContact"))
                mOfflineContactModel.lgActivityId =
                    cursor.getInt(cursor.getColumnIndex("lgActivityId"))

                // Fetch and set form data
                val contactId = mOfflineContactModel.Id
                val detailsJsonObj = JSONObject()
                val queryBuilder = StringBuilder()
                queryBuilder.append("Select * from ").append("OfflineContactDetail").append(" where ").append("ContactMasterId").append("=").append(contactId)
                val detailCursor = TalvaTecApp.database!!.rawQuery(queryBuilder.toString(), null)
                if (detailCursor != null && detailCursor.moveToFirst()) {
                    do {
                        val queModel = QuestionModel()
                        // Question is stored as text and parsed as an integer key; a non-numeric
                        // value throws NumberFormatException out of this method.
                        queModel.questionId = Integer.parseInt(detailCursor.getString(detailCursor.getColumnIndex("Question")))
                        queModel.isOption = detailCursor.getInt(detailCursor.getColumnIndex("IsOption"))
                        queModel.detail = detailCursor.getString(detailCursor.getColumnIndex("Answer"))
                        detailsJsonObj.put(queModel.questionId.toString(), queModel.detail)
                    } while (detailCursor.moveToNext())
                    detailCursor.close()
                }
                mOfflineContactModel.formData = detailsJsonObj.toString()

                list.add(mOfflineContactModel)
            } while (cursor.moveToNext())
            cursor.close()
        }
        if (list != null && list.size > 0) {
            for (contact in list) {
                val contactJsonObj = JSONObject()
                contactJsonObj.put("lgActivityId", contact.lgActivityId)
                contactJsonObj.put("lgGroupId", contact.groupId)
                contactJsonObj.put("lgContactMasterId", contact.Id)
                contactJsonObj.put("lgContactFormId", contact.contactFromId)
                contactJsonObj.put("FormData", contact.formData)
                array.put(contactJsonObj)
            }
        }
        return array
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    /**
     * Shows an icon or a preview chosen by the name's extension, compared ignoring case with the
     * AppConstants extensions. Image types load the file itself: new attachments from filename as
     * given, saved ones from a local file URI with disk caching. Unknown extensions get the
     * notepad icon, and any exception falls back to the generic image icon.
     */
    fun loadFileIcon(context: Context, filename:String, imgView: AppCompatImageView, isNew: Boolean, queModel: QuestionModel, imgName: AppCompatTextView, fromReportList:Boolean)  {


        try {
            // With no dot, the whole name is compared as the extension.
            val ext = filename.substringAfterLast(".")
            Log.d("Extension", ext)
            if (ext.equals(AppConstants.EXT_PDF, ignoreCase = true)) {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.setImageResource(R.drawable.pdf)
            } else if (ext.equals(AppConstants.EXT_IMAGE, ignoreCase = true) || ext.equals(AppConstants.EXT_PHOTO, ignoreCase = true)) {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                if(isNew) {
                    Glide.with(context).load(filename).into(imgView)
                } else {
                    if(queModel.reportId != 0 && queModel.isSignature && !fromReportList) {
                        imgView.visibility = View.GONE
                        imgName.visibility = View.GONE
                    } else {
                        Glide.with(context).load(Uri.fromFile(File(filename)))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView)
                    }
                }
            } else if (ext.equals(AppConstants.EXT_PICTURE, ignoreCase = true)) {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                if(isNew) {
                    Glide.with(context).load(filename).into(imgView)
                } else {
                    // Hide the signature image of a saved report unless shown from the report list
                    if(queModel.reportId != 0 && queModel.isSignature && !fromReportList) {
                        imgView.visibility = View.GONE
                        imgName.visibility = View.GONE
                    } else {
                        Glide.with(context).load(Uri.fromFile(File(filename)))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(imgView)
                    }
                }
            } else if (ext.equals(AppConstants.EXT_WORD, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.word)
            } else if (ext.equals(AppConstants.EXT_EXCEL, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.excel)
            } else if (ext.equals(AppConstants.EXT_POWERPOINT, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.ppt)
            } else if (ext.equals(AppConstants.EXT_TEXT, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.notepad)
            } else if (ext.equals(AppConstants.EXT_ARCHIVE, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.archive)
            } else if (ext.equals(AppConstants.EXT_COMPRESSED, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.archive)
            } else if (ext.equals(AppConstants.EXT_WORD_DOCUMENT, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.word)
            } else if (ext.equals(AppConstants.EXT_EXCEL_WORKBOOK, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.excel)
            } else if (ext.equals(AppConstants.EXT_PRESENTATION, ignoreCase = true)) {
                imgView.setImageResource(R.drawable.ppt)
            } else if (ext.equals(AppConstants.EXT_VIDEO, ignoreCase = true)
                || ext.equals(AppConstants.EXT_VIDEO_CLIP, ignoreCase = true)
                || ext.equals(AppConstants.EXT_MOVIE, ignoreCase = true)
                || ext.equals(AppConstants.EXT_MOVIE_CLIP, ignoreCase = true)
                || ext.equals(AppConstants.EXT_FILM, ignoreCase = true)
                || ext.equals(AppConstants.EXT_RECORDING, ignoreCase = true)
                || ext.equals(AppConstants.EXT_SCREEN_RECORDING, ignoreCase = true)
            ) {
                imgView.setImageResource(R.drawable.video)
            } else {
                imgView.setImageResource(R.drawable.notepad)
            }
        } catch (e: Exception) {
            imgView.setImageResource(R.drawable.image)
            e.printStackTrace()
        }



    }

    /**
     * Maps only the exact density constants listed; any other value, such as DENSITY_420, falls
     * back to the XHDPI bucket.
     */
    fun getDensityBucket(ctx: Activity): String {
        var dpiStr = AppConstants.DENSITY_XHDPI
        val dm = DisplayMetrics()
        ctx.windowManager.defaultDisplay.getMetrics(dm)

        dpiStr = when (dm.densityDpi) {
            DisplayMetrics.DENSITY_MEDIUM -> AppConstants.DENSITY_MDPI
            DisplayMetrics.DENSITY_HIGH -> AppConstants.DENSITY_HDPI
            DisplayMetrics.DENSITY_XHIGH -> AppConstants.DENSITY_XHDPI
            DisplayMetrics.DENSITY_XXHIGH -> AppConstants.DENSITY_XXHDPI
            DisplayMetrics.DENSITY_XXXHIGH -> AppConstants.DENSITY_XXXHDPI
            else -> AppConstants.DENSITY_XHDPI
        }
        return dpiStr
    }

    /**
     * Builds a plain Dialog and posts showCommonMessage to the UI thread, so this message's OK
     * logs the user out; nothing happens when the activity is finishing.
     */
    fun showMessageDialog(activity: Activity, title: String, message: String) {
        try {
            if (activity.isFinishing) {
                return
            }
            val dialog = Dialog(activity)
            activity.runOnUiThread { showCommonMessage(dialog, message, activity) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Compares a fixed current build number with latestBuildNum; text that is not a number throws
     * NumberFormatException, caught and printed. For a newer build, while PREF_SHOW_UPDATE_DIALOG
     * allows it, a non-cancelable dialog offers Update, handled by exitToLoginOrStore with
     * isForcefully as toLogin, and, only when not forced, Not now.
     */
    @SuppressLint("StringFormatInvalid")
    fun checkForUpdate(activity: Activity, latestBuildNum: String, isForcefully: Boolean) {
        try {
            if (activity.isFinishing) {
                return
            }
            val currentVersionCode = 24
            if (currentVersionCode < Integer.parseInt(latestBuildNum)) {
                val isShowUpdateDailog = getPreference(activity,
                    AppConstants.PREF_SHOW_UPDATE_DIALOG, true) as Boolean
                if (isShowUpdateDailog) {
                    val builder = AlertDialog.Builder(activity)
                        .setTitle("Update available")
                        .setMessage(
                            activity.getString(
                                R.string.msg_update_available,
                                activity.getString(R.string.app_name)
                            )
                        ).setCancelable(false)
                        .setPositiveButton(
                            " Update"
                        ) { dialog, which ->
                            exitToLoginOrStore(
                                activity,
                                isForcefully,
                                dialog,
                                which
                            )
                        }

                    if(!isForcefully)
                        builder.setNegativeButton(
                            "Not now"
                        ) { dialog, which -> clearSessionFlag(activity, dialog, which) }

                    // Returning here skips the preference write below, so the dialog can appear
                    // again on the next check.
                    builder.show()
                    return
                }
            }
            // This is reached when no newer build exists or the dialog is switched off. The flag
            // is written only in the second case, so a later newer build still shows the dialog.
            if (currentVersionCode < Integer.parseInt(latestBuildNum))
                savePreference(activity,
                    AppConstants.PREF_SHOW_UPDATE_DIALOG, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Picks the getter from defValue's runtime type in the package-named file; anything not
     * String, Boolean, Int or Long is cast to Float. A stored value of a different type than
     * defValue throws ClassCastException, and a null context throws on !!. The result is cast to T
     * unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getPreference(context: Context?, key: String, defValue: T): T {
        val pref = context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val retValue: Any
        retValue = if (defValue is String) {
            pref!!.getString(key, defValue) as String
        } else if (defValue is Boolean) {
            pref!!.getBoolean(key, defValue)
        } else if (defValue is Int) {
            pref!!.getInt(key, defValue)
        } else if (defValue is Long) {
            pref!!.getLong(key, defValue)
        } else {
            pref!!.getFloat(key, defValue as Float)
        }
        return retValue as T
    }

    /**
     * Reads a string from the PREF_NAME file; defValue must be a String or the cast throws.
     */
    fun getStringPreference(activity: Context, key: String, defValue: Any): Any? {
        val prefs = activity.getSharedPreferences(
            AppConstants.PREF_NAME,
            Context.MODE_PRIVATE
        )
        return prefs.getString(key, defValue as String)
    }

    /**
     * Pass and Fail, ignoring case, map to two fixed colors; anything else, including null or
     * empty, gives white.
     */
    fun getResultColor(resultStatus: String?): Int {
        var color = Color.WHITE
        if (resultStatus != null && resultStatus.length > 0) {
            if (resultStatus.equals("Pass", ignoreCase = true)) {
                color = Color.parseColor("#378E3B")
            } else if (resultStatus.equals("Fail", ignoreCase = true)) {
                color = Color.parseColor("#D12B1F")
            }
        }
        return color
    }

    /**
     * Long toast; failures are printed rather than thrown.
     */
    fun showToast2(context: Context, toastMessage: String) {
        try {
            Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Non-zero means true, so both 1 and -1 give true.
     */
    fun toBoolean(value: Int): Boolean {
        return value != 0
    }

    // Only types 3, 6 and 8 qualify
    fun isSupportedType(type: Int): Boolean {
        return type != 2 && type != 5 && type != 7 && (type == 3 || type == 6 || type == 8)
    }


    /**
     * AsyncTask that streams url into the download folder under fileName, updating the dialog's
     * progress views from its worker thread through runOnUiThread. When it completes,
     * onPostExecute hides the progress views, dismisses the dialog and opens the file if present;
     * after a cancel, AsyncTask runs onCancelled, which deletes the file, instead.
     */
    class DownloadTask(var url: String,
                       var progressBar: ProgressBar,
                       var progressText: TextView,
                       var progressOutText: TextView,
                       var fileName: String,
                       var dialog: Dialog,
                       var activity: Activity
    ) : AsyncTask<Void?, Void?, Void?>() {

        /**
         * Folder path fixed at construction; the folder must already exist, because
         * FileOutputStream does not create parent folders.
         */
        var filePath: String = activity.getExternalFilesDir(null)
            .toString() + File.separator + AppConstants.DOWNLOAD_FOLDER

        /**
         * Content length from the first connection; URLConnection reports -1 when the server sends
         * none.
         */
        var totalBytes = 0

        /**
         * Running byte count, written by the worker and read by the UI-thread updates.
         */
        var downloadedBytes: Long = 0.toLong()

        /**
         * Direct progress update posted with runOnUiThread, not the AsyncTask override. The
         * percentage is computed in long arithmetic: 512000 of 2048000 bytes gives 25, shown as
         * "25%" and as plain "25".
         */
        fun onProgressUpdate(downloadProgressBar: ProgressBar,
            downloadNumber: TextView,
            downloadValue: TextView
        ) {
            downloadProgressBar.progress = (downloadedBytes * 100 / totalBytes).toInt()
            downloadNumber.text = (downloadedBytes * 100 / totalBytes).toInt().toString() + "%"
            downloadValue.text = (downloadedBytes * 100 / totalBytes).toInt().toString()
        }

        /**
         * Runs on the main thread before doInBackground, so the bar and a "0" label appear before
         * the first chunk arrives.
         */
        override fun onPreExecute() {
            super.onPreExecute()

            progressBar.visibility = View.VISIBLE
            progressText.text = "0"

        }

        /**
         * The length is read from openConnection and the bytes from a second stream opened by
         * openStream; data moves in 4096-byte chunks into filePath/fileName, which is created or
         * truncated.
         */
        override fun doInBackground(vararg p0: Void?): Void? {

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {

                val downloadURL = URL(url)

                val con = downloadURL.openConnection()
                con.connect()
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                totalBytes = con.contentLength
                inputStream = BufferedInputStream(
                    downloadURL.openStream()
                )
                outputStream = FileOutputStream(filePath + File.separator + fileName)
                val data = ByteArray(4096)
                var count = 0
                while (inputStream.read(data).also { count = it } != -1) {
                    // The check follows a read, so on cancel the chunk just read is not written.
                    if (isCancelled) {
                        Log.i("iscancel", "" + isCancelled)
                        break
                    }
                    downloadedBytes += count.toLong()

                    // One UI post per chunk; downloadedBytes is read when the post runs, so a
                    // label can show a count slightly newer than the chunk that posted it.
                    activity.runOnUiThread { onProgressUpdate(progressBar, progressText, progressOutText) }

                    Log.i("iscancel", "out above")
                    outputStream.write(data, 0, count)
                    Log.i("iscancel", "out below")
                }

                outputStream.flush()
                outputStream.close()
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // A failed download leaves no partial file behind to be opened or reused.
                File(filePath + File.separator + fileName).delete()
            } finally {
                // Closing again after the normal path does no harm, and runCatching keeps a
                // failing close from escaping doInBackground.
                runCatching { outputStream?.close() }
                runCatching { inputStream?.close() }
            }


            return null
        }

        /**
         * Runs on the main thread after doInBackground returns for a cancelled task, in place of
         * onPostExecute; deleting the partial file keeps later downloadFile calls from finding and
         * opening it.
         */
        override fun onCancelled() {

            val file = File(filePath + File.separator + fileName)
            if (file.exists()) {
                file.delete()
            }

            super.onCancelled()
        }

        /**
         * Also runs after a failed download; the catch in doInBackground has deleted the file, so
         * the dialog just closes and nothing opens.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            progressBar.visibility = View.GONE
            dialog.dismiss()
            this.progressText.visibility = View.GONE
            this.progressOutText.visibility = View.GONE
            val file = File(
                filePath + File.separator + fileName
            )
            if (file.exists()) openFile(this.activity, file)
        }
    }
}
