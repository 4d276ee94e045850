package app.util2

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import app.databinding.AppConfig
import app.form.ThemeDao
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.ThemeModel
import com.talvatec.hulamin.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object AppUtils {

    fun logDebug(tag: String, message: String) {
        Log.d(tag, message)
    }

    /**
     * ANDROID_ID is the platform's per-device id; the lint suppression covers the hardware-id
     * warning.
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getGroupId(): Int {
        val cursor = TalvaTecApp.database?.rawQuery("Select * from " + "UserInfo", null)
        // Reads only the first UserInfo row. Returns 0 when the database is missing or the table
        // is empty.
        return if (cursor != null && cursor.moveToFirst()) cursor.getInt(cursor.getColumnIndex("GroupId")) else 0
    }

    fun getGroupName(): String {
        val cursor = TalvaTecApp.database?.rawQuery("Select * from " + "UserInfo", null)
        // Returns an empty string when no user row exists.
        return if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst()
            val groupName = cursor.getString(cursor.getColumnIndex("GroupName"))
            cursor.close()
            groupName
        } else ""
    }

    fun parseDate(dateString: String?, format: String?): Date? {
        // Locale.US keeps month and day names fixed regardless of the device language. Returns
        // null when the text does not match the format.
        return SimpleDateFormat(format, Locale.US).run { try { parse(dateString) } catch (e: ParseException) { e.printStackTrace(); null } }
    }

    /**
     * Writes to a file named after the package, which is separate from the PREFS_NAME file used by
     * saveAppPreference. Value types other than the five listed are ignored, and commit still
     * runs.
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
            // A null context throws inside the try and ends here, so nothing is saved.
            e.printStackTrace()
        }
    }

    /**
     * Looks up the contact in three places and stops at the first row with ContactID>0: the
     * establishment, then the activity, then the user's own UserInfo row.
     */
    fun getContactInfo(EstablishmentID: String, activityId: Int): String {
        val db = TalvaTecApp.database!!
        val establishmentDB = db.rawQuery("select * from establishment where EstablishmentID=$EstablishmentID and ContactID>0", null)
        if (establishmentDB != null && establishmentDB.moveToFirst()) {
            val contactId = establishmentDB.getInt(establishmentDB.getColumnIndex("ContactId"))
            val isGroup = establishmentDB.getInt(establishmentDB.getColumnIndex("IsGroup")) > 0
            // The result is "contactId~isGroup", e.g. contact 42 in a group gives "42~true";
            // callers split on '~'.
            return "$contactId~$isGroup"
        } else {
            val activityDB = db.rawQuery("select * from Activity where ActivityID=$activityId and ContactID>0", null)
            if (activityDB != null && activityDB.moveToFirst()) {
                val contactId = activityDB.getInt(activityDB.getColumnIndex("ContactId"))
                val isGroup = activityDB.getInt(activityDB.getColumnIndex("IsGroup")) > 0
                return "$contactId~$isGroup"
            }
            else{
                var addUserDB = "select * from UserInfo where UserID="
                // Read the logged-in user's id; the cursor is always closed afterwards
                val userInfoCursor = TalvaTecApp.database?.rawQuery("Select * from " + "UserInfo", null)
                // When UserInfo has no row, userId falls back to 0, so the last lookup becomes
                // "UserID=0 and ContactID>0".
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
                    return "$contactId~$isGroup"
                }
            }
        }
        // Reached only when none of the three lookups found a row, so callers always get a value
        // of the same shape.
        return "0~false"
    }

    fun applyThemeBackground(mContext: Context, v: View, isSplash:Boolean) {
        // Views without an id (View.NO_ID is -1) are skipped.
        if(v.id > 0) {
            // The resource name looks like "package:type/entry"; only a two-part split counts as
            // named.
            val strSplit = v.resources.getResourceName(v.id).split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var viewName = if (strSplit.size == 2) strSplit[1] else ""
            if (viewName.isNotEmpty()) {
                // The bundled drawable is always set first. The downloaded image is only loaded
                // when ThemeDao has an entry with a url, so otherwise the bundled one stays.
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

                        // This theme uses the same background on the splash screen and on other
                        // screens.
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
                    // getResourceEntryName throws for ids not found in resources; such views keep
                    // the bundled background.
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

        // Matched ignoring case. A view with this entry name must be an ImageView or the cast
        // throws.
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


        // This runs for every named view, not only the login logo. A downloaded theme image listed
        // as "<entryName>.png" replaces the bundled drawable set above.
        val themeModel: ThemeModel? = ThemeDao.findThemeByFileName(viewName + ".png")
        if (themeModel != null) {
            if (themeModel.themeUrl != null) {
                loadImage(mContext, v, themeModel.themeUrl.toString())
            }
        }
    }

    fun addDaysToDate(toDate: String, days: Int): String {
        val sdf = SimpleDateFormat(AppConstants.PARSE_FORMAT)
        val c = Calendar.getInstance()
        try {
            // If toDate does not parse, the calendar keeps the current time, so the result counts
            // from today.
            c?.time = sdf.parse(toDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Calendar.add rolls across month and year ends (the 30th of January plus 3 days is the
        // 2nd of February), and negative days go back.
        c?.add(Calendar.DATE, days)
        sdf.applyPattern(AppConstants.DISPLAY_FORMAT)
        val resultDate = (c?.time)!!
        // The time part is always " 00:01:00", whatever time toDate held.
        return sdf.format(resultDate) + " 00:01:00"
    }

    fun saveAppPreference(activity: Context, key: String, value: Any) {
        try
        {
            // Uses the shared PREFS_NAME file; keys saved here cannot be read from the
            // package-named file.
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
     * Image options (non-empty optionImagePath) fade earlier picks to 0.5 alpha and enlarge the
     * tapped one to 1.2. Text options keep a single checked button instead. A null path throws
     * inside the try and is handled as a text option.
     */
    fun highlightSelectedOption(view: FlowLayout, v: View, questionOptionsModel: QuestionOptionsModel): String {
        // v must be the tapped AppCompatRadioButton; any other view type throws here.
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
                    // Unchecked buttons are cleared in both modes; only checked ones depend on the
                    // option type.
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
        // The returned text is the tapped button's label, which callers store as the answer.
        return selectedRadioButton.text as String

    }

    fun showDatePicker(textDate: AppCompatEditText ,context: Context,queModel: QuestionModel,hasTime:Boolean) {
        val dob = textDate.text.toString().trim()
        val dateObj: Date
        if (dob.isEmpty()) {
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
                onDatePickedForQuestion(textDate,hasTime,queModel, picker,yearSelected, monthSelected, daySelected)
            },
            year, month, dayOfMonth)
        picker.setTitle("")
        picker.requestWindowFeature(Window.FEATURE_NO_TITLE)

        picker.show()

        picker.setTitle("")
        picker.setTitle("")
    }


    /**
     * Starts from the date already in the field, or from now when the field is empty. The chosen
     * date goes on to the time picker.
     */
    fun showDatePickerDialog(context: Context, txtDate: AppCompatEditText, queModel: QuestionModel,hasTime:Boolean) {
        val dob = txtDate.text.toString().trim()
        val dateObj = if (dob.isNotEmpty()) {
            parseDateTime(dob)
        } else {
            // Formatting now and parsing it back drops any fields TIMESTAMP_FORMAT does not hold.
            AppUtils.parseDateSafe(AppUtils.formatTimestamp(System.currentTimeMillis(), AppConstants.TIMESTAMP_FORMAT))
        }

        val scheduleCalendar = Calendar.getInstance()
        scheduleCalendar.time = dateObj
        val year = scheduleCalendar.get(Calendar.YEAR)
        // Calendar months are zero-based, as DatePickerDialog expects, so the value passes through
        // unchanged.
        val month = scheduleCalendar.get(Calendar.MONTH)
        val dayOfMonth = scheduleCalendar.get(Calendar.DAY_OF_MONTH)

        // Create the DatePickerDialog instance
        val picker = DatePickerDialog(context, R.style.DatePickerDialog,
            { picker, yearSelected, monthSelected, daySelected ->
                showQuestionTimePicker(txtDate,context, queModel,hasTime, picker,yearSelected, monthSelected, daySelected)
            },
            year, month, dayOfMonth)

        picker.setTitle("")
        // Window features must be requested before the dialog shows its content, so this has to
        // come before show().
        picker.requestWindowFeature(Window.FEATURE_NO_TITLE)

        picker.show()

        picker.setTitle("")
        picker.setTitle("")
    }

    fun showTimePicker(txtTime: AppCompatEditText,context: Context,queModel: QuestionModel) {
        val dob = txtTime.text.toString().trim()
        val dateObj: Date
        if (dob.isEmpty()) {
            val objDate = parseDateTime(dob)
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



}
