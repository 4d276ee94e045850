package app.util2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.databinding2.MobilePopupDialogBinding
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.OfflineContactModel
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import g.c.a.b
import g.c.a.n.u.k_2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.URL
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object AppUtils {



    @JvmField
    var dismissListener: DialogInterface.OnDismissListener =
        DialogInterface.OnDismissListener { dialog -> onPopupDismiss(dialog) }

    fun showContactDialog(activity: Activity, cellNo: String) {
        try {
            // A finishing activity or an empty number shows nothing and gives no error.
            if (activity.isFinishing || cellNo.isEmpty()) {
                return
            }

            val dialog = Dialog(activity)

            // Set up the dialog window
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setGravity(Gravity.CENTER)
            // The transparent window lets the inflated layout's own background define the dialog
            // shape.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val dialogBinding = MobilePopupDialogBinding.inflate(LayoutInflater.from(activity), null, false)

            dialogBinding.header.closeButton.setOnClickListener { view -> dismissDialog(dialog, view) }

            dialogBinding.header.phoneText.text = cellNo

            dialogBinding.titleText.setOnClickListener { view -> dialNumber(dialog, cellNo, activity, view) }

            dialogBinding.subtitleText.setOnClickListener { view -> sendSms(dialog, cellNo, activity, view) }

            dialog.setContentView(dialogBinding.root)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getQuestionKey(queModel: QuestionModel): String {
        // For example, group 0, box 4 and question 12 give "0-4-12".
        return queModel.IsRepetitiveGroupId.toString() + "-" + queModel.boxId.toString() + "-" + queModel.questionId.toString()
    }

    val userName: String
        get() {
            var userName = ""
            val db = TalvaTecApp.database
            val Query = "Select * from " + "UserInfo"
            Log.i("Query", "" + Query)
            val cursor = db!!.rawQuery(Query, null)
            // Only the first UserInfo row is read. The result is "" when the table is empty.
            if (cursor != null && cursor.moveToFirst()) {
                userName = cursor.getString(cursor.getColumnIndex("Name"))
            }
            return userName
        }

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
                mOfflineContactModel.IsGroup =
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
                        // A non-numeric Question value throws NumberFormatException, which leaves
                        // this method even though only JSONException is declared.
                        queModel.questionId = Integer.parseInt(detailCursor.getString(detailCursor.getColumnIndex("Question")))
                        queModel.IsOption = detailCursor.getInt(detailCursor.getColumnIndex("IsOption"))
                        queModel.detail = detailCursor.getString(detailCursor.getColumnIndex("Answer"))
                        // Keys are question ids, so a later row with the same question replaces
                        // the earlier answer.
                        detailsJsonObj.put(queModel.questionId.toString(), queModel.detail)
                    } while (detailCursor.moveToNext())
                    detailCursor.close()
                }
                // A contact with no detail rows still gets "{}". For example, a row with Question
                // "7" and Answer "Yes" gives {"7":"Yes"}.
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
                // FormData is the JSON text as a string value, not a nested object.
                contactJsonObj.put("FormData", contact.formData)
                array.put(contactJsonObj)
            }
        }
        // This is empty, not null, when OfflineContact has no rows.
        return array
    }

    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }

    fun loadFileIcon(context: Context, filename:String, imgView: AppCompatImageView, isNew: Boolean, queModel: QuestionModel, imgName: AppCompatTextView, fromReportList:Boolean)  {


        try {
            // With no dot, indexOf gives -1, so the whole name is compared as the extension.
            val ext = filename.substring(filename.indexOf(".") + 1,
                filename.length)
            Log.d("Extension", ext)
            if (ext.equals(AppConstants.EXT_PDF, ignoreCase = true)) {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                imgView.setImageResource(R.drawable.pdf)
            } else if (ext.equals(AppConstants.EXT_IMAGE, ignoreCase = true) || ext.equals(AppConstants.EXT_PHOTO, ignoreCase = true)) {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                if(isNew) {
                    val request = b.e(context).c()
                    request.J = filename
                    request.M = true
                    request.z(imgView)
                } else {
                    // The signature of a saved report is hidden unless it is shown from the report
                    // list.
                    if(queModel.reportId != 0 && queModel.IsSignature && !fromReportList) {
                        imgView.visibility = View.GONE
                        imgName.visibility = View.GONE
                    } else {
                        val request = b.e(context).c()
                        request.J = Uri.fromFile(File(filename))
                        request.M = true
                        request.g(k_2.a_4).z(imgView)
                    }
                }
            } else if (ext.equals(AppConstants.EXT_PICTURE, ignoreCase = true)) {
                imgView.scaleType = ImageView.ScaleType.FIT_CENTER
                if(isNew) {
                    val request = b.e(context).c()
                    request.J = filename
                    request.M = true
                    request.z(imgView)
                } else {
                    // Hide the signature image of a saved report unless shown from the report list
                    if(queModel.reportId != 0 && queModel.IsSignature && !fromReportList) {
                        imgView.visibility = View.GONE
                        imgName.visibility = View.GONE
                    } else {
                        val request = b.e(context).c()
                        request.J = Uri.fromFile(File(filename))
                        request.M = true
                        request.g(k_2.a_4).z(imgView)
                    }
                }
            } else if (ext.equals(AppConstants.EXT_WORD, ignoreCase = true)) {
                // These icon branches leave scaleType as it was on the view.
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
                // An unmatched extension gets the notepad icon.
                imgView.setImageResource(R.drawable.notepad)
            }
        } catch (e: Exception) {
            // Any failure above falls back to the generic image icon.
            imgView.setImageResource(R.drawable.image)
            e.printStackTrace()
        }



    }

    fun getDensityBucket(ctx: Activity): String {
        var dpiStr = AppConstants.DENSITY_XHDPI
        val dm = DisplayMetrics()
        ctx.windowManager.defaultDisplay.getMetrics(dm)

        // Only the five exact bucket values map. Others, such as 420 or 560 dpi, fall to XHDPI.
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

    fun showMessageDialog(activity: Activity, title: String, message: String) {
        try {
            if (activity.isFinishing) {
                return
            }
            val dialog = Dialog(activity)
            // The dialog is created on the caller's thread and only displayed on the UI thread.
            activity.runOnUiThread { showCommonMessage(dialog, message, activity) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    @SuppressLint("StringFormatInvalid")
    fun checkForUpdate(activity: Activity, latestBuildNum: String, isForcefully: Boolean) {
        try {
            if (activity.isFinishing) {
                return
            }
            val currentVersionCode = 24
            // A latestBuildNum that is not numeric throws here. The catch below then skips saving
            // the preference.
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

                    // A forced update has no dismiss option and cannot be cancelled, so Update is
                    // the only way out.
                    if(!isForcefully)
                        builder.setNegativeButton(
                            "Not now"
                        ) { dialog, which -> clearSessionFlag(activity, dialog, which) }

                    builder.show()
                    // Returning here leaves the preference untouched while the dialog is shown.
                    return
                }
            }
            // This is reached when no newer build exists or the dialog is switched off. Nothing in
            // this method sets the flag back to true.
            savePreference(activity,
                AppConstants.PREF_SHOW_UPDATE_DIALOG, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun getPreference(context: Context?, key: String, defValue: Any): Any {
        // The file is named after the package, which is a different file from the one
        // getStringPreference reads unless the names coincide.
        val pref = context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        val retValue: Any
        // The runtime type of defValue picks the getter. Any other type is cast to Float, so a
        // Double default throws ClassCastException. So does a stored value of another type.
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
        return retValue
    }

    fun getStringPreference(activity: Context, key: String, defValue: Any): Any? {
        // This reads the AppConstants.PREF_NAME file, not the package-named file that
        // getPreference uses.
        val prefs = activity.getSharedPreferences(
            AppConstants.PREF_NAME,
            Context.MODE_PRIVATE
        )
        return prefs.getString(key, defValue as String)
    }

    fun getResultColor(resultStatus: String?): Int {
        var color = Color.WHITE
        // A null, empty or unrecognised status stays white. Matching ignores case.
        if (resultStatus != null && resultStatus.length > 0) {
            if (resultStatus.equals("Pass", ignoreCase = true)) {
                color = Color.parseColor("#378E3B")
            } else if (resultStatus.equals("Fail", ignoreCase = true)) {
                color = Color.parseColor("#D12B1F")
            }
        }
        return color
    }

    fun showToast2(context: Context, toastMessage: String) {
        try {
            Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun toBoolean(value: Int): Boolean {
        // Any non-zero value, negative included, is true.
        return value != 0
    }

    // Only types 3, 6 and 8 qualify
    fun isSupportedType(type: Int): Boolean {
        return type != 2 && type != 5 && type != 7 && (type == 3 || type == 6 || type == 8)
    }


    class DownloadTask(var url: String,
                       var progressBar: ProgressBar,
                       var progressText: TextView,
                       var progressOutText: TextView,
                       var fileName: String,
                       var dialog: Dialog,
                       var activity: Activity
    ) : AsyncTask<Void?, Void?, Void?>() {

        /**
         * Files land in the app's external files dir under AppConstants.DOWNLOAD_FOLDER;
         * onCancelled and onPostExecute rebuild the same path.
         */
        var filePath: String = activity.getExternalFilesDir(null)
            .toString() + File.separator + AppConstants.DOWNLOAD_FOLDER

        var totalBytes = 0

        var downloadedBytes: Long = 0.toLong()

        fun onProgressUpdate(downloadProgressBar: ProgressBar,
            downloadNumber: TextView,
            downloadValue: TextView
        ) {
            // The product is taken in Long before toInt, so large files do not overflow. For
            // example, 512000 of 2048000 bytes gives 25.
            downloadProgressBar.progress = (downloadedBytes * 100 / totalBytes).toInt()
            downloadNumber.text = (downloadedBytes * 100 / totalBytes).toInt().toString() + "%"
            downloadValue.text = (downloadedBytes * 100 / totalBytes).toInt().toString()
        }

        override fun onPreExecute() {
            super.onPreExecute()

            progressBar.visibility = View.VISIBLE
            progressText.text = "0"

        }

        override fun doInBackground(vararg p0: Void?): Void? {

            try {

                val downloadURL = URL(url)

                val con = downloadURL.openConnection()
                con.connect()
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                totalBytes = con.contentLength
                // The length comes from the first connection; the bytes are read through a
                // separate request opened by openStream.
                val inputStream: InputStream = BufferedInputStream(
                    downloadURL.openStream()
                )
                val outputStream: OutputStream = FileOutputStream(filePath + File.separator + fileName)
                val data = ByteArray(4096)
                var count = 0
                while (inputStream.read(data).also { count = it } != -1) {
                    // On cancel, the loop stops and the partial file is still closed below.
                    // onCancelled then deletes it, and AsyncTask skips onPostExecute, so openFile
                    // is never reached.
                    if (isCancelled) {
                        Log.i("iscancel", "" + isCancelled)
                        break
                    }
                    downloadedBytes += count.toLong()

                    // Progress counts bytes read so far and is posted before this chunk is
                    // written.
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
            }


            return null
        }

        override fun onCancelled() {

            val file = File(filePath + File.separator + fileName)
            if (file.exists()) {
                file.delete()
            }

            super.onCancelled()
        }

        /**
         * Runs on the UI thread only after a download that was not cancelled.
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
            openFile(this.activity, file)
        }
    }
}
