package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.utils.FlowLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.analytics.FirebaseAnalytics
import com.talvatec.data.MediaModel
import com.talvatec.hulamin.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Ref
import org.json.JSONException

/*
 * Shared helpers: attachment handling, date pickers and
 * date-format helpers, image loading, analytics events, and locale and
 * preference handling.
 */
object AppUtils {

    fun resolveAttachmentPath(data: Intent, activity: Activity, reportType: String?): String {
        try {
            // Returns "" without touching the resolver once the activity is finishing. Any failure
            // below also returns "".
            if (activity.isFinishing) return ""

            val fullyQualifiedPath: String?
            val projection = arrayOf(MediaStore.Images.ImageColumns.DATA)

            try {
                @SuppressLint("Recycle")
                val cursor = activity.contentResolver.query(data.data!!, projection, null, null, null)
                // An empty or null cursor falls back to the uri's own path, which is then copied
                // like a real file path.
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

            // A null DATA column means the content has no file path, so its bytes are copied out
            // through copyUriToFile instead. A null or empty result from that copy gives "".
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
                // An IOException from the copy is only logged, and the destination path is still
                // returned.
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

    var dismissListener: DialogInterface.OnDismissListener = DialogInterface.OnDismissListener { dialog ->
        onDialogDismiss(dialog)
    }

    fun showTextViewDatePicker(editText: AppCompatTextView, activity: Activity) {
        try {
            val existingText = editText.text.toString().trim()

            // A blank field opens on today, formatted with DISPLAY_DATE_FORMAT and then parsed
            // back.
            val parsedDate = if (existingText.isNotEmpty()) {
                AppUtils.parseDateTime(existingText)
            } else {
                val todayFormatted = AppUtils.toDateOrCurrent(
                    AppUtils.formatTimestamp(
                        System.currentTimeMillis(),
                        AppConstants.DISPLAY_DATE_FORMAT
                    )
                )
                todayFormatted
            }

            // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes.
            val calendar = Calendar.getInstance().apply { time = parsedDate }
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val inspectionPicker = DatePickerDialog(activity, R.style.DatePickerDialog,
                { view, selectedYear, selectedMonth, selectedDay ->
                    onTextViewDateSet(editText, activity, view, selectedYear, selectedMonth, selectedDay)
                },
                year, month, day
            )

            inspectionPicker.setTitle("")
            // requestWindowFeature must run before show(), because the dialog's content is set up
            // on the first show.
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

        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString("category", eventCategory)
            putString("action", eventAction)
            putString("label", eventLabel)
        })
    }

    fun logItemSelected(mContext: Context, name: String) {
        val firebaseAnalytics = (mContext.applicationContext as TalvaTecApp).getFirebaseAnalytics()

        // This is logged under the SCREEN_VIEW event name and carries only ITEM_NAME.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
        })
    }

    /**
     * The result keeps its leading dot and is lowercased. The query is cut first, then anything
     * after a "%" or a separator. For example, "x/File.JPG?v=2" gives ".jpg", "dir.v2/file" gives
     * ".v2", and a name with no dot gives null.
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

    inline fun setStatusDrawable(string: String?, view: AppCompatTextView) {
        if (!string.isNullOrEmpty()) {
            // The match ignores case. Other values leave the current drawables unchanged.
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

    fun finishWithSlideOut(activity: Activity) {
        try {
            if (activity.isFinishing) return
            activity.finish()
            // overridePendingTransition must follow finish() directly. Here it sets no enter
            // animation and push_out_to_left as the exit animation.
            activity.overridePendingTransition(0, R.anim.push_out_to_left)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadGifOrImage(context: Context,placeHolderImage : Int, imageUrl: String, imageView: ImageView) {
        val requestOptions = RequestOptions()
            .d()
            .l(placeHolderImage)
            .h(placeHolderImage)
        // Any ".gif" substring counts, including one inside the query string.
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
                    .h(R.drawable.ic_newactimground)
                    .apply(RequestOptions.v())
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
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

    @Deprecated("")
    fun splitByDelimiter(input: String): Array<String> {
        // For input "A<delim>B" this gives ["A", "B"]. Without the delimiter the input is
        // repeated, so index 1 always exists.
        return if (input.contains(AppConstants.TITLE_DELIMITER)) {
            val splitResult = input.split(AppConstants.TITLE_DELIMITER)
            splitResult.toTypedArray()
        } else {
            arrayOf(input,input)
        }
    }

    /**
     * The stored preference must be an Int, or this cast throws.
     */
    fun getIntSetting(ctx: Context) : Int = (getPreference(ctx, AppConstants.KEY_INT_SETTING,0) as Int)
    fun resizeImageView(context: Context, imgView : AppCompatImageView, height : Double, width : Double) {
        // The cap is the screen width in pixels minus the _50sdp margin. A wider width is set to
        // that cap as is, and any other width passes through W1.
        val displayWidth =  context.resources.displayMetrics.widthPixels -  context.resources.getDimension(R.dimen._50sdp).toInt()
        imgView.layoutParams.height = f.o.a.d.W1(height);
        if(width > displayWidth) imgView.layoutParams.width =  displayWidth else imgView.layoutParams.width = f.o.a.d.W1(width)
    }

   inline fun applyBlur(tv: TextView) {
        // The blur radius is a third of the text size, so 42px text gets a 14px radius.
        // BlurMaskFilter needs a software layer, because hardware-accelerated drawing ignores it.
        val blur = BlurMaskFilter(tv.textSize / 3, BlurMaskFilter.Blur.NORMAL)
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        tv.paint.maskFilter = blur
    }

    /**
     * Returns null when no media has been added for this questionId.
     */
    fun getMediaList(questionId: String): ArrayList<MediaModel>? = mediaByGroup[questionId]

    inline fun setSearchBackground(displayAdvanceSearch : Boolean,view : View) {
        if (!displayAdvanceSearch) {
            view.background = ContextCompat.getDrawable(view.context,R.drawable.drawable_edittext_advancesearch)
        }
    }

    fun cancelAllNotifications(ctx:Context){
        (ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }

    /**
     * This map is keyed by questionId and keeps insertion order. It lives in this object, so it
     * persists across screens for the life of the process.
     */
    var mediaByGroup = LinkedHashMap<String, ArrayList<MediaModel>>()

    fun getMediaGroups(): LinkedHashMap<String, ArrayList<MediaModel>> = mediaByGroup

    /**
     * New models always start with isUploaded = false. The same path added twice is stored twice.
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

    fun loadImage(ctx : Context,view : View,url : String) {
        val options = RequestOptions()
        // An AppCompatImageView receives the image directly. Any other view gets the bitmap as its
        // background, which stays set when the load is cleared.
        if(view is AppCompatImageView) Glide.with(ctx).setDefaultRequestOptions(options).load(url).into(view) else
            Glide.with(ctx).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    view.background = BitmapDrawable(ctx.resources, resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }

    fun showEditTextDatePicker(context: Context, txtDate: AppCompatEditText) {
        val currentDateStr = txtDate.text.toString().trim()

        val date = if (currentDateStr.isNotEmpty()) {
            AppUtils.parseDateTime(currentDateStr)
        } else {
            val currentTimestamp = System.currentTimeMillis()
            val currentDateTime = AppUtils.formatTimestamp(currentTimestamp, AppConstants.PICKER_DATE_FORMAT)
            AppUtils.toDateOrCurrent(currentDateTime)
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
                AppUtils.showDateTimePicker(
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
        val returnCursor = mContext.contentResolver.query(mContentUri, null, null, null, null, null)
        try {
            returnCursor?.let { cursor ->
                if (cursor.moveToFirst()) {
                    // File(it).name keeps only the last path segment, so a display name of
                    // "a/b.pdf" becomes "b.pdf".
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
                    // The display name was already cut to its last path segment, and this
                    // canonical-path check also rejects any name that resolves outside the raw
                    // folder, such as "..". In that case the input stream is closed and nothing is
                    // copied.
                    if (!mFile.canonicalPath.startsWith(rawFolder.canonicalPath + File.separator)) {
                        inputStream?.close()
                        return null
                    }

                    // createNewFile throws an IOException when the parent directory is missing, so
                    // the directory is created first.
                    mFile.parentFile?.mkdirs()

                    mFile.createNewFile()
                    val outputStream: OutputStream = FileOutputStream(mFile)

                    copyStream(inputStream!!, outputStream)
                    return rawFilePath
                } else {
                    return null
                }
            } ?: return null
        } catch (e: IOException) {
            mContext.resources.getString(R.string.msg_error_attachemnt)
        } finally {
            // The cursor is closed on every path, including the early returns above.
            returnCursor?.close()
        }
        // Every path inside the try returns, so this line is reached only after an IOException.
        return null
    }

    fun setCurrentLocale(context : Activity) {

        // The stored preference must be a Boolean, or this cast throws.
        val checked = getPreference(context,AppConstants.KEY_SPANISH_ENABLED,false) as Boolean
        val languageId = if (checked) AppConstants.LANGUAGE_ID_SPANISH else AppConstants.LANGUAGE_ID_ENGLISH
        val savedLangCode = if (checked) "es" else "en"
        val locale = Locale(savedLangCode)

        // This changes the JVM default locale, which also affects later Locale.getDefault() calls
        // such as the lowercasing in getFileExtension.
        Locale.setDefault(locale)
        val config = Configuration()
        config.locale = locale

        // Only this activity's resources are updated. The language id and code are saved
        // afterwards so that later reads see the same choice.
        context.resources.updateConfiguration(config, context.resources.displayMetrics)

        savePreference(context, AppConstants.KEY_LANGUAGE_ID, languageId)
        savePreference(context, AppConstants.KEY_LANGUAGE_CODE, savedLangCode)
    }

    fun showDatePickerWithRange(context: Context, txtDate: AppCompatEditText, allowTimePicker: Boolean, mindate: String, maxDate: String, setDate: String) {
        // An empty mindate makes today the earliest selectable date. The picker also opens on
        // minDate, not on setDate.
        val minDate = if (mindate.isNotEmpty()) {
            AppUtils.parseDateShort(
                AppUtils.convertDateFormat(AppConstants.SOURCE_DATE_FORMAT, AppConstants.PICKER_DATE_FORMAT, mindate)
            )
        } else {
            val currentTimestamp = System.currentTimeMillis()
            val currentDateTime = AppUtils.formatTimestamp(currentTimestamp, AppConstants.PICKER_DATE_FORMAT)
            AppUtils.toDateOrCurrent(currentDateTime)
        }

        // Shared with the date-set callback, which may run more than once.
        val endRange = Ref.IntRef()
        // maxDate goes to parseDateShort unconverted, unlike mindate, so it must already be in the
        // form parseDateShort reads.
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

        // Both flags start false and are shared across every run of the date-set callback.
        val dateHandled = Ref.BooleanRef()
        val timeHandled = Ref.BooleanRef()

        val datePickerDialog = DatePickerDialog(context,
            R.style.DatePickerDialog,
            { view, selectedYear, selectedMonth, selectedDay ->
                AppUtils.showRangeDateTimePicker(
                    day, dateHandled, maxDate, endRange, timeHandled,
                    txtDate, context, allowTimePicker, setDate, mindate,
                    view, selectedYear, selectedMonth, selectedDay
                )
            }, year, month, day
        )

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

    fun getCurrentTimestamp(): String {
        val currentTime  = Calendar.getInstance().time
        // Locale.US keeps the digits ASCII whatever default locale setCurrentLocale has set.
        val simpleDateFormat = SimpleDateFormat(AppConstants.TIMESTAMP_FORMAT, Locale.US)
        return simpleDateFormat.format(currentTime)
    }

    @Throws(JSONException::class)
    fun getCheckedLabels(view: FlowLayout): String {
        var selectedLabels = ""
        // Only checked boxes that are direct children count. For example, "Red" and "Blue" build
        // "Red, Blue, ", which is trimmed to "Red, Blue," before removeLastChar. With none checked
        // the result is "".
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
            removeLastChar(selectedLabels.trim { it <= ' ' })
        } else {
            selectedLabels
        }

    }

    fun setReferenceNumber(activity: Activity, tvReferenceNo: AppCompatTextView, reportId: String, z: Boolean, z1: Boolean) {
        try {
            // z1 picks the text and takes precedence over reportId, while z picks the font. If the
            // font asset fails to load, the text is left unchanged.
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

    fun formatTimestamp(timestamp: Long, dateFormat: String): String {
        // The timestamp is rendered in the device's default time zone.
        val formatter = SimpleDateFormat(dateFormat, AppConstants.DATE_LOCALE)
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timestamp
        return formatter.format(calendar.time)
    }

}
