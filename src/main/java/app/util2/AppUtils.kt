package app.util2

import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.talvatec.data.MediaModel
import com.talvatec.hulamin.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedHashMap

object AppUtils {

    /**
     * Set true by showListener and false by dismissListener. It is kept only for dialogs that have
     * these listeners attached.
     */
    var isDialogShowing: Boolean = false

    var dismissListener = DialogInterface.OnDismissListener { dialog -> handlePopupDismissListener(dialog) }

    var showListener = DialogInterface.OnShowListener { dialog -> handlePopupShowListener(dialog) }

    /**
     * LinkedHashMap keeps media lists in insertion order per key.
     */
    var mediaMap: LinkedHashMap<String, ArrayList<MediaModel>> = LinkedHashMap()

    init {
        HashMap<Any, Any>()
    }

    fun showCommonDialog(
        parent: Activity,
        msgHeader: String,
        title: String,
        negativeBtnVisibility: Int,
        listener: OnQuestionViewsListener?,
        bFinishActivity: Boolean
    ) {
        val dialog = Dialog(parent, R.style.Theme_Dialog)
        // Back and outside taps cannot close this dialog, so it only closes through the OK or
        // Cancel handlers, which also notify the listener.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_commonmsg)
        dialog.setCanceledOnTouchOutside(false)
        val txtHeader = dialog.findViewById(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        txtHeader.text = msgHeader
        txtHeader.textSize = 15f
        val font_face = "SEGOEUI_1.TTF"
        // createFromAsset throws if the named font file is not in the app's assets.
        var typeface = Typeface.createFromAsset(parent.assets, font_face)
        txtHeader.setTypeface(typeface, Typeface.NORMAL)
        val txtTitle = dialog.findViewById(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
        txtTitle.visibility = View.GONE

        // The title is shown only when it is non-empty and differs from the app name; otherwise it
        // stays hidden.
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

        // Each dialog type sets its own button labels and sizes. A value matching no branch leaves
        // the labels as OK and Cancel and keeps the cancel button's visibility from the layout.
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

        // Both handlers dismiss first, then call the listener. OK passes the button in the second
        // argument and Cancel in the third, so the listener can tell which one was pressed.
        txtOkBtn.setOnClickListener { v -> onCommonDialogOk(dialog, listener, txtOkBtn, parent, bFinishActivity, v) }
        txtCancelBtn.setOnClickListener { v -> onCommonDialogCancel(dialog, listener, txtCancelBtn, v) }
        dialog.show()
    }

    private fun handleOkClick(dialog: Dialog, listener: OnQuestionViewsListener?, txtOkBtn: AppCompatTextView, v: View) {
        dialog.dismiss()
        // The listener gets the OK button in the second argument and null in the third.
        // handleCancelClick reverses this.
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

    private fun onDetailClick(parentActivity: Activity, urlPdf: String, v: View) {
        sendEmail(parentActivity, urlPdf)
    }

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
        // The capture flag is cleared before the activity starts, so one OK press opens capture
        // only once. When the flag is set, it takes precedence over bFinishActivity.
        if (AppConstants.openCaptureOnDialogOk) {
            AppConstants.openCaptureOnDialogOk = false
            val intentCaptureCamera = Intent(parent, CaptureMainActivity::class.java)
            intentCaptureCamera.putExtra(AppConstants.EXTRA_CAPTURE_PRIMARY, AppConstants.capturePrimaryValue)
            intentCaptureCamera.putExtra(AppConstants.EXTRA_CAPTURE_SECONDARY, AppConstants.captureSecondaryValue)
            intentCaptureCamera.putExtra(
                AppConstants.EXTRA_CAPTURE_FLAG,
                false
            )

            // With CLEAR_TOP, an existing CaptureMainActivity in the task is brought forward and
            // the activities above it are removed, instead of stacking a second instance.
            intentCaptureCamera.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            try {
                // Nothing is started from an activity that is already finishing. Any failure is
                // only printed, so the dialog is already dismissed either way.
                if (!parent.isFinishing) {
                    parent.startActivity(intentCaptureCamera)
                    // The transition override has to follow startActivity to apply to this
                    // transition.
                    parent.overridePendingTransition(R.anim.push_in_from_left, R.anim.push_out_to_right)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (bFinishActivity) {
            try {
                if (!parent.isFinishing) {
                    parent.finish()
                    // The transition override has to follow finish to apply to this exit.
                    parent.overridePendingTransition(0, R.anim.push_out_to_left)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onDetailAltClick(parentActivity: Activity, urlPdf: String, v: View) {
        showContactDialog(parentActivity, urlPdf)
    }

    private fun onCommonDialogCancel(dialog: Dialog?, listener: OnQuestionViewsListener?, txtCancelBtn: AppCompatTextView?, v: View) {
        dialog?.dismiss()
        listener?.let {
            it.setupViews(v, null, txtCancelBtn)
        }
    }

    fun showGroupMessageDialog(
        parent: Activity,
        text: String,
        bsubmitType: Int,
        listener: OnQuestionViewsListener?,
        bFinishActivity: Boolean
    ) {
        val dialog = Dialog(parent, R.style.Theme_Dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setGravity(Gravity.CENTER)

        // This sets the window to be transparent
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_commonmsg2)
        // Unlike the common dialog, Back and outside taps close this one without calling the
        // listener.
        dialog.setCanceledOnTouchOutside(true)
        val txtHeader = dialog.findViewById(R.id.dialog_commonmsg_txtHeader) as AppCompatTextView
        txtHeader.text = text
        val txtTitle = dialog.findViewById(R.id.dialog_commonmsg_txtTitle) as AppCompatTextView
        val db = TalvaTecApp.database
        val group_query = "Select * from " + "UserInfo"
        var cursor = db?.rawQuery(group_query, null)
        var mgroup_name = ""

        // GroupName is read from the first UserInfo row. With no rows or no database, the name
        // stays empty.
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
        // A group title is set only when a group name exists. It is made INVISIBLE, so it keeps
        // its layout space without being seen.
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

        // Other submit types keep the layout's default buttons and labels.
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

        // Close only dismisses; OK and Cancel also notify the listener, and OK may finish the
        // activity afterwards.
        txtOkBtn.setOnClickListener { v -> onGroupDialogOk(dialog, listener, txtOkBtn, bFinishActivity, parent, v) }
        txtCancelBtn.setOnClickListener { v -> onGroupDialogCancel(dialog, listener, txtCancelBtn, v) }
        txtCloseBtn.setOnClickListener { v -> onCloseClick(dialog, v) }
        dialog.show()
    }

    private fun onGroupDialogOk(dialog: Dialog?, listener: OnQuestionViewsListener?, txtOkBtn: AppCompatTextView, bFinishActivity: Boolean, parent: Activity, v: View) {
        dialog?.dismiss()
        listener?.let {
            it.setupViews(v,txtOkBtn,null)
        }
        // Finishing happens after the listener has run, so the listener still sees a live
        // activity.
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
        var new_monthOfYear = monthOfYear
        new_monthOfYear++
        val dayOfMonthStr: String
        dayOfMonthStr = if (dayOfMonth < 10) {
            "0$dayOfMonth"
        } else {
            "" + dayOfMonth
        }
        // The picker's monthOfYear is zero-based, hence the +1 above. The day is padded to two
        // digits but the month is not, so monthOfYear 2 and dayOfMonth 5 give "<year>-3-05".
        val strDate = "$year-$new_monthOfYear-$dayOfMonthStr"
        // The date is converted from the picker format to the field format once, and that
        // converted string is what the chosen time is appended to.
        val converteddate = convertDateFormat(AppConstants.PICKER_DATE_FORMAT, AppConstants.FIELD_DATE_FORMAT, strDate)
        val fbSourceSimpleDateFormat = SimpleDateFormat(AppConstants.VALIDATION_DATE_FORMAT)
        // A date that fails the validation format is only printed; the time picker still opens.
        try {
            fbSourceSimpleDateFormat.parse(converteddate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        try {
            val date = editText.text.toString().trim()
            val d: Date
            // The picker starts from the time already in the field. If that text does not parse in
            // the field format, the current time is used.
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
                // With an empty field, the current time is formatted in the field format and
                // parsed back in the current-date format. Any failure falls back to now.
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
            // The last argument true shows a 24-hour picker, matching the HOUR_OF_DAY value passed
            // in.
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

    private fun cancelDownload(downloadFile: DownloadFile, dialog: Dialog, v: View?) {
        // The download is cancelled before the dialog closes, so the cancel is issued even if
        // dismissing throws.
        downloadFile.cancel(true)
        dialog.dismiss()
    }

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
        // Unlike onDatePicked, this date stays in the picker format and is handed on unconverted.
        val strDate = "$year-${monthOfYear + 1}-" + (if (dayOfMonth < 10) "0$dayOfMonth" else "" + dayOfMonth)
        val dateText = txtDate.text.toString().trim()
        val date: Date = if (dateText.isNotEmpty()) {
            parseDate(dateText)
        } else {
            parseDateOrNow(formatTimestamp(System.currentTimeMillis(), AppConstants.FIELD_DATE_FORMAT))
        }
        val cal = Calendar.getInstance()
        cal.time = date
        val hour = cal[Calendar.HOUR_OF_DAY]
        val minute = cal[Calendar.MINUTE]
        TimePickerDialog(
            context,
            { view, hourOfDay, minuteOfHour -> onTimeSetForField(strDate, txtDate, view, hourOfDay, minuteOfHour) },
            hour,
            minute,
            true
        ).show()
    }

    private fun onTimeSet(
        editText: AppCompatTextView,
        dateUpdated: String,
        view: TimePicker?,
        hourOfDay: Int,
        minute: Int
    ) {
        // Hour and minute are not zero-padded, so 9 and 5 give "9:5:00", and the field becomes
        // "<converted date> 9:5:00".
        val time = "$hourOfDay:$minute:00"
        editText.text = "$dateUpdated $time"
    }

}
