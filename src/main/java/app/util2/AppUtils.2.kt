package app.util2

import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.LocationManager
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import app.listeners.OnQuestionViewsListener
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import kotlin.jvm.internal.Ref

object AppUtils {

    /**
     * Insertion order of groups is kept, so iteration follows the order groups were added.
     */
    var mediaByGroup: LinkedHashMap<String, ArrayList<MediaModel>> = linkedMapOf()

    /**
     * Every dialog given this listener routes its dismissal through onPopupDismiss.
     */
    var dismissListener = DialogInterface.OnDismissListener {
        onPopupDismiss(it)
    }


    fun onTimeSelected(
        txtTime: AppCompatEditText,
        queModel: QuestionModel,
        timePicker: TimePicker,
        hour: Int,
        minute: Int
    ) {

        // Zero-padded to match the "HH:mm" source pattern, e.g. 9 and 5 give "09:05".
        val time = String.format("%02d:%02d", hour, minute)
        Log.i("selectedTime", time)
        txtTime.setText(
            convertDateFormat(AppConstants.timeInputFormat, "HH:mm", time)
        )
        val text = txtTime.getText().toString()
        // An empty converted text leaves the model's answer and detail unchanged.
        if (!text.isEmpty()) {
            queModel.setAnswer(txtTime.getText().toString())
            queModel.setDetail(txtTime.getText().toString())
        }
    }

    inline fun dismissDialog(dialog: Dialog, view: View) = dialog.dismiss()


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

    fun dialNumber(dialog: Dialog, cellNo: String, activity: Activity, view: View) {
        // The dialog is dismissed first so it is gone even when no dialer app exists.
        dialog.dismiss()

        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$cellNo")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            val titleMessage = activity.resources.getString(R.string.app_name)
            val message = activity.resources.getString(R.string.msg_call_appnotinstall)

            try {
                // The fallback message is shown only while the activity is alive, and is posted to
                // the UI thread.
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


    fun onTimeSetWithDate(
            dateStr: String,
            editText: AppCompatEditText,
            setDate: String,
            picker: TimePicker,
            hourOfDay: Int,
            minute: Int
    ) {
        // Hour and minute are not zero-padded, so 9 and 5 give "9:5:00" before conversion.
        val timeStr = "$hourOfDay:$minute:00"
        val date = "$dateStr $timeStr"
        editText.visibility = if (date.isEmpty()) View.GONE else View.VISIBLE
        val formattedDate = convertDateFormat(
            AppConstants.dateTimeInputFormat,
            AppConstants.dateTimeDisplayFormat,
            date
        )
        editText.setText(formattedDate)

        // Assign value based on which time field was triggered
        if (setDate == AppConstants.setDateKey1) {
            AppConstants.setDateValue1 = formattedDate
        } else if (setDate == AppConstants.setDateKey2) {
            AppConstants.setDateValue2 = formattedDate
        } else if (setDate == AppConstants.setDateKey3) {
            AppConstants.setDateValue3 = formattedDate
        } else if (setDate == AppConstants.setDateKey4) {
            AppConstants.setDateValue4 = formattedDate
        }
    }

    fun sendSms(dialog: Dialog, cellNo: String, activity: Activity, view: View) {
        dialog.dismiss()

        // ACTION_SENDTO with the smsto: scheme limits the chooser to messaging apps.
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


    fun showDateTimePicker(
            minDay: Int,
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
        // Only the day is zero-padded. DatePicker months are zero-based and unpadded, so year
        // 2024, month 2, day 5 gives "2024-3-05".
        val day = if (dayOfMonth < 10) "0$dayOfMonth" else "$dayOfMonth"
        // Both flags are only ever set to true here, never reset, so a flag set by an earlier pick
        // stays set for later picks.
        if (dayOfMonth == minDay) isMinTimeSet.element = true
        // The max flag is only considered when a max value is given, so a blank maxMonthValue
        // never sets it.
        if (!maxMonthValue.isBlank() && dayOfMonth == maxDay.element) isMaxTimeSet.element = true
        val date = "$year-${month + 1}-$day"

        val isMinTimeSetValue = isMinTimeSet.element
        val isMaxTimeSetValue = isMaxTimeSet.element

        // Prepare current date-time if available
        val currentTxt = txtDate.text.toString().trim()
        fun currentDateOrNow(): java.util.Date {
            return if (currentTxt.isNotEmpty()) {
                parseDateShort(currentTxt)
            } else {
                parseDateSafe(formatTimestamp(System.currentTimeMillis(), AppConstants.displayDateFormat))
            }
        }

        // When the picked day equals minDay, the picker opens at the minimum time instead of the
        // field's current value.
        val baseTime: java.util.Date = when {
            isMinTimeSetValue -> parseDateShort(minMonthValue)
            else -> currentDateOrNow()
        }

        // Only hour and minute of the base time are used. Its date part is ignored because the
        // picked date is carried separately in date.
        val cal = Calendar.getInstance().apply { time = baseTime }
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)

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
            baseDate = parseDateSafe(todayStr)
        }


        val cal = Calendar.getInstance()
        cal.time = baseDate
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        // 24-hour mode. The picker starts at the field's existing date-time, or at the current
        // time when the field is empty.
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
            // With a saved answer, the new date is appended to the existing detail with a comma,
            // e.g. "a" becomes "a,<date>". Otherwise answer and detail are both replaced.
            if (isSavedAnswer) {
                queModel.setDetail(queModel.getDetail() + "," + textDate.text)
            } else {
                queModel.setAnswer(textDate.text.toString())
                queModel.setDetail(textDate.text.toString())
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
        // Hour and minute are unpadded here as well, e.g. 14 and 0 give "14:0:00".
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
            // Same append-or-replace rule as for dates: a saved answer extends the detail, a new
            // one overwrites answer and detail.
            if (isSavedAnswer) {
                queModel.setDetail(queModel.getDetail() + "," + editText.text.toString())
            } else {
                queModel.setAnswer(editText.text.toString())
                queModel.setDetail(editText.text.toString())
            }
        }
    }

    fun showCommonMessage(dialog: Dialog, message: String, activity: Activity) {
        // Window features must be requested before setContentView, so this call has to stay first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.CENTER)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The dialog cannot be cancelled by back or outside touch, so the OK button, which leads
        // to login, is the only way out.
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
     * The login flag is cleared before anything else, so the session ends even if every later step
     * fails. With toLogin, the database is cleared and LoginActivity started before the store is
     * opened.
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
            // The market: scheme targets an installed store app. If none handles it, the catch
            // repeats the login step and then opens the https store page instead.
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
     * The database is cleared and the dialog dismissed before navigation. The activity is finished
     * even when it was already finishing and LoginActivity was not started.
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
     * Matches the DialogInterface click-listener shape. Only the login flag is cleared; the
     * database is kept.
     */
    fun clearSessionFlag(activity: Activity, dialog: DialogInterface, which: Int) {
        savePreference(activity, AppConstants.loginStatusKey, false)
    }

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

        // Each provider check fails independently. An exception counts as that provider being
        // disabled.
        try {
            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
        }

        try {
            networkEnabled = locationManager!!.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (ex: Exception) {
        }
        // Either GPS or network location is enough to count as enabled.
        return gpsEnabled || networkEnabled
    }

    fun getDisplayName(): String {
        val db = TalvaTecApp.database
        val query = "Select * from UserInfo"
        Log.i("Query", query)
        // Throws if the database is not open. Only the first UserInfo row is read, and no row
        // gives "".
        val cursor = db!!.rawQuery(query, null)
        var displayName = ""
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                displayName = cursor.getString(cursor.getColumnIndex("Name"))
            }
        }
        return displayName
    }

    /**
     * The total is pending non-draft captures plus pending contacts, e.g. 3 captures and 2
     * contacts give 5.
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

    fun getUserEmail(): String {
        val db = TalvaTecApp.database
        val query = "Select * from UserInfo"
        Log.i("Query", query)
        // Same rule as getDisplayName: the database must be open, and only the first row's Email
        // is used.
        val cursor = db!!.rawQuery(query, null)
        var email = ""
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                email = cursor.getString(cursor.getColumnIndex("Email"))
            }
        }
        return email
    }

    fun bindDetailPopup(
            activity: Activity,
            txtTitle: TextView,
            detail: String
    ) {
        try {
            // No click listener is attached once the activity is finishing.
            if (activity.isFinishing) return

            txtTitle.setOnClickListener { view ->
                onDetailClick(activity, detail, view)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A closed database or an empty UserInfo table both give 0.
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

            // The dialog is posted to the UI thread, so this may be called from a background
            // thread.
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
     * A null database or no rows give an empty name.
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

    fun bindDetailInfo(
            activity: Activity,
            txtTitle: TextView,
            detail: String
    ) {
        try {
            // Same guard as bindDetailPopup, but clicks go to onDetailAltClick.
            if (activity.isFinishing) return

            txtTitle.setOnClickListener { view ->
                onDetailAltClick(activity, detail, view)
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
