package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.MediaModel
import com.talvatec.hulamin.R
import app.listeners.OnQuestionViewsListener
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers

object AppUtils {
    var mediaByGroup: LinkedHashMap<String, ArrayList<MediaModel>> = LinkedHashMap()

    var isDialogShowing = false

    /**
     * Every dismissal is routed through onPopupDismiss.
     */
    var onDismissListener: DialogInterface.OnDismissListener =
        DialogInterface.OnDismissListener { di -> onPopupDismiss(di) }

    fun getStoredPassword(): String {
        var password = ""
        val cursor = TalvaTecApp.database?.rawQuery("Select * from " + "UserInfo", null)
        // Reads only the first UserInfo row. No row or no database gives an empty string.
        if (cursor != null && cursor.moveToFirst()) {
            password = cursor.getString(cursor.getColumnIndex("Password"))
        }
        return password
    }

    fun hideKeyboard(activity: Activity) {
        try {
            if (activity.isFinishing) return
            val currentFocus = activity.currentFocus
            // With no focused view there is no window token, so nothing is hidden.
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

    fun parseDateSafe(strDate: String): Date {
        // An empty or unparseable string yields the current time, not an error.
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
    suspend fun compressImage(
        context: Context, // Context to access application-specific directory
        sourceFile: File // Source file to be compressed
    ): File {
        // Takes everything after the first dot, so "a.b.jpg" gives "b.jpg" and is not compressed.
        // A name with no dot yields the whole name. The comparison is case-sensitive.
        val extension = sourceFile.name.substring(sourceFile.name.indexOf(".") + 1)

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
                    // Targets 2160 by 1440 at quality 90, and the output is always written under a
                    // .jpg name in the app's external files directory.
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

    fun isAreaManager(): Boolean {
        var isAreaManager = false
        var mCursor = TalvaTecApp.database!!.rawQuery("Select * from " + "UserInfo", null)
        // Reads only the first UserInfo row. No row gives false.
        if (mCursor != null && mCursor.moveToFirst()) {
            isAreaManager = isNonZero(mCursor.getInt(mCursor.getColumnIndex("IsAreaManager")))
            mCursor.close()
        }
        return isAreaManager
    }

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
            // The dialog is built on the UI thread, so this may be called from a background
            // thread.
            context.runOnUiThread {
                showGroupMessageDialog(context, message, from, onQuestionViewsListener, isCancelable)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun convertDateFormat(oldpattern: String, newPattern: String, sharedAt: String): String {
        val df = SimpleDateFormat(newPattern)
        // Non-lenient, so out-of-range fields such as month 13 are rejected rather than rolled
        // over, and such input goes on to the conversion below.
        df.isLenient = false

        // Return the string unchanged if its trimmed value already matches the new pattern
        try {
            var startIdx = 0
            var endIdx = sharedAt.length - 1
            var isStart = false
            // Trims characters at or below a space from both ends, as String.trim does. For "  ab
            // " the scan stops with startIdx 2 and endIdx 3, giving "ab". An all-blank or empty
            // string gives an empty substring, which fails to parse.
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
            // parse only needs the start of the text to match, so a string that begins in the new
            // pattern is returned as is even if more text follows.
            df.parse(sharedAt.subSequence(startIdx, endIdx + 1).toString())
            // Returns the original, untrimmed string, not the trimmed one that was parsed.
            return sharedAt
        } catch (e: ParseException) {
            // Not in the new pattern yet
        }

        // Convert from the old pattern to the new one
        val parsedDate = SimpleDateFormat(oldpattern, AppConstants.defaultLocale)
        try {
            // On any parse or format failure the input is returned unchanged, so callers cannot
            // tell a converted value from a failed one.
            return SimpleDateFormat(newPattern, AppConstants.defaultLocale).format(parsedDate.parse(sharedAt)).apply {
                println("dateformat$this")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return sharedAt
        }
    }

    fun isNetworkAvailable(context: Context?): Boolean {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Get all networks
        val networks = connectivityManager?.allNetworks
        // True only if some network has internet, has been validated, and runs over Wi-Fi,
        // cellular or ethernet. A null context or a missing service gives false.
        return networks?.any { network ->
            val networkCapabilities = connectivityManager!!.getNetworkCapabilities(network)!!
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

    fun columnExists(table: String?, columnName: String?): Boolean {
        TalvaTecApp.database!!.run {
            return try {
                // A missing table or column makes rawQuery throw SQLiteException, which is
                // reported as false.
                rawQuery("select $columnName from $table", null) != null
            } catch (e: SQLiteException) {
                false
            }
        }
    }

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
                // Not cancelable, so only the positive button closes the dialog.
                setCancelable(false)
                show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseDate(strDate: String): Date {
        val format = SimpleDateFormat(AppConstants.datePattern)
        // An unparseable string leaves this as the current time.
        var date = Date()
        try {
            date = format.parse(strDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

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
        if (checkVisibility) {
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Padding is set only when the visibility is driven by isVisible.
            view.setPadding(20, 0, 20, 0)
        }
        // Applied after the conditional branch, so 1 or 2 always wins. Other values leave the
        // visibility as set above.
        when (forceState) {
            1 -> view.visibility = View.GONE
            2 -> view.visibility = View.VISIBLE
        }
    }

    fun formatDateUtc(date: Date): String {
        // Locale.US keeps digits and symbols ASCII whatever the device locale.
        val spf2 = SimpleDateFormat(AppConstants.utcDatePattern, Locale.US)
        spf2.timeZone = TimeZone.getTimeZone("UTC")
        return spf2.format(date)
    }

    fun isSizeWithinLimit(context: Context, width: String, height: String): Boolean {
        return try {
            // Both limits must be stored as Int. When unset they default to 0, so any positive
            // size fails. Non-numeric width or height also gives false through the catch. With
            // Width 1080, "1080" passes and "1081" fails.
            val maxWidth = getPreference(context, "Width", 0) as Int
            val maxHeight = getPreference(context, "Height", 0) as Int
            width.toInt() <= maxWidth && height.toInt() <= maxHeight
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun showErrorIfMatch(context: Activity, message: String?, from: Int, errorMessage: String): Boolean {
        try {
            if (context.isFinishing) return false
            // Matches case-insensitively, and a null message never matches. Only a match shows a
            // dialog and returns true. A from of 0 shows a non-cancelable dialog of
            // AppConstants.dialogType.
            if (message.equals(AppConstants.errorMarker, true)) {
                if (from == 0)
                    showMessageDialog(context, context.resources.getString(R.string.app_name), errorMessage, false, AppConstants.dialogType, null)
                else
                    showMessageDialog(context, context.resources.getString(R.string.app_name), errorMessage)
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun parseDateTime(strDate: String): Date {
        val format = SimpleDateFormat(AppConstants.shortDatePattern)
        // An unparseable string leaves this as the current time.
        var date = Date()
        try {
            date = format.parse(strDate)
            println(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun recordExists(table: String, columnName: String, columnValue: String?): Boolean {
        val query = "Select * from $table where $columnName=?"
        // A null columnValue is bound as the text "null".
        val cursor: Cursor? = TalvaTecApp.database?.rawQuery(query, arrayOf(columnValue.toString()))

        // With no database the cursor is null and the method reports true.
        cursor?.let {
            if (it.count <= 0) {
                cursor.close()
                return false
            }
        }

        cursor?.close()
        return true
    }

    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destFile: File) {
        // A missing source is skipped silently. An existing destination is truncated when opened.
        if (!sourceFile.exists()) {
            return
        }

        val source: FileChannel?
        val destination: FileChannel?
        source = FileInputStream(sourceFile).channel
        destination = FileOutputStream(destFile).channel
        if (destination != null && source != null) {
            destination.transferFrom(source, 0, source.size())
        }
        source?.close()
        destination?.close()
    }

    fun showToast(context: Context, message: String) {
        try {
            val toast: Toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            toast.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseDateShort(strDate: String): Date {
        val format = SimpleDateFormat(AppConstants.shortDatePattern)
        // An unparseable string leaves this as the current time.
        var date = Date()
        try {
            date = format.parse(strDate)
            println(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    fun recordExistsByTwoColumns(
        table: String,
        columnName: String,
        columnValue: String?,
        columnName1: String,
        columnValue1: String?
    ): Boolean {
        val query = "Select * from $table where $columnName=? and $columnName1=? LIMIT 1"
        // With no database the cursor is null and the method reports true.
        val cursor = TalvaTecApp.database?.rawQuery(
            query,
            arrayOf(columnValue.toString(), columnValue1.toString())
        )
        // use closes the cursor on every path, including the early return.
        cursor?.use { cursor ->
            if (cursor.count <= 0) {
                return false
            }
        }
        return true
    }

    fun openActivity(context: Activity, aClass: Class<*>) {
        try {
            if (context.isFinishing) return
            val mIntent = Intent(context, aClass)
            context.startActivity(mIntent)
            // Applied right after startActivity so the new screen opens with this transition.
            context.overridePendingTransition(
                R.anim.push_in_from_left,
                R.anim.push_out_to_right
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun formatPercent(percent: String): String {
        // Rounds to a whole number before formatting, so "12.5" gives "13%" and "-12.5" gives
        // "-12%". Non-numeric input throws NumberFormatException.
        val strPercent = percent.toDouble().roundToInt().toString()
        NumberFormat.getNumberInstance().run {
            minimumFractionDigits = 2
            maximumFractionDigits = 2
            return "${strPercent}%"
        }
    }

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
        // With no database the cursor is null and the method reports true.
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
}
