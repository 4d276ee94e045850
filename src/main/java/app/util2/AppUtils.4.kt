package app.util2

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.view.Window
import android.webkit.MimeTypeMap
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.core.widget.ContentLoadingProgressBar

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talvatec.hulamin.R

import app.ff
import app.form.SectionListDao
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.text.NumberFormat

object AppUtils {
    // Set while a download dialog is on screen, so a second download is not started
    @JvmField
    var isDialogShowing: Boolean = false

    @JvmField
    var dismissListener = DialogInterface.OnDismissListener { di -> onDownloadDialogDismiss(di) }

    @JvmField
    var showListener = DialogInterface.OnShowListener { di -> onDownloadDialogShow(di) }

    /**
     * Only the first UserInfo row is read; an empty table gives false.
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

    fun toggleBottomSheet(view: View, view2: View) {
        val behavior = BottomSheetBehavior.from(view)
        // The peek height is in pixels and is set on every toggle.
        behavior.peekHeight = 1500
        if (behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        // Each call replaces the previous callback, so only one SheetStateCallback is attached.
        behavior.setBottomSheetCallback(SheetStateCallback(behavior))
    }

    @Throws(IOException::class)
    fun copyStream(inputStream: InputStream, os: OutputStream) {
        inputStream.use { input ->
            os.use {
                input.copyTo(it, DEFAULT_BUFFER_SIZE)
            }
        }
    }

    /**
     * Returns false for a null or closed database instead of querying it.
     */
    fun tableExists(mDb: SQLiteDatabase?, tableName: String?): Boolean {
        var mCursor: Cursor?
        if ((mDb == null) || !mDb.isOpen) {
            return false
        }

        // The table name is bound as an argument, so names with quotes need no escaping.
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

    fun updateDefaultContacts() {
        val db = TalvaTecApp.database
        val query = "select group_concat(ContactID,',') as ContactID from (" +
                "select ContactId from activity where ContactID > 0 " +
                " union all " +
                "select ContactID from UserInfo where ContactId>0 union all select ContactID from Establishment where ContactId>0)"
        val cursor: Cursor? = db!!.rawQuery(query, null)
        var contactIds = ""
        // group_concat yields one row, with a NULL value when no ids match, so a null or empty
        // value is treated as no ids.
        if (cursor != null && cursor.moveToFirst()) {
            val colIndex = cursor.getColumnIndex("ContactID")
            if (cursor.getString(colIndex).isNullOrEmpty())
                contactIds = ""
            else
                contactIds = cursor.getString(cursor.getColumnIndex("ContactID"))
            cursor.close()
        }
        // The id list from the query above is placed inside IN (...); when no row has a ContactID
        // the list stays empty.
        var sb = "update " + "ContactDetails" + " set " + "IsDefault" + '=' + AppConstants.DEFAULT_FLAG
        sb = sb + " where " + "ContactMasterId" + " in (" + contactIds
        db.execSQL(sb + ')')
    }

    fun createAppDirectory(mContext: Context) {
        val file =
            File(mContext.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER)
        try {
            // mkdir creates one level only and returns false if the folder already exists, so the
            // second message is printed on every later call.
            if (file.mkdir())
                println("Directory created")
            else
                println("Directory is not created")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun isValidEmail(target: CharSequence?): Boolean {
        // A null input is invalid rather than an error.
        return if (target == null) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    fun createFolderWithNomedia(mContext: Context) {
        val file = File(
            mContext.getExternalFilesDir(null)
                ?.toString() + File.separator + mContext.getString(R.string.app_folder)
        )
        try {
            // The .nomedia file is created only when the folder is newly made; it keeps the media
            // scanner from indexing its contents.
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
     * Shared preferences are cleared before any table, and the Establishment and SectionList
     * tables are emptied outright before the per-table loop.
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
              // The three offline tables are emptied together whenever any of them is visited, so
              // this runs once per listed table.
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
            // Back press and outside taps do not close the dialog; only its buttons do.
            mDownloadDialog.setCancelable(false)
            mDownloadDialog.setContentView(R.layout.dialog_downloadfile)
            mDownloadDialog.setCanceledOnTouchOutside(false)
            val dialog_header_txtHeader: AppCompatTextView =
                mDownloadDialog.findViewById(R.id.dialog_header_txtHeader)
            dialog_header_txtHeader.text =
                activity.resources.getString(R.string.downloadfile_header)
            val dialog_header_imgclose: AppCompatImageView =
                mDownloadDialog.findViewById(R.id.dialog_header_imgclose)
            // The close icon is hidden, so its click listener only runs if the icon is made
            // visible elsewhere.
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
            // The file name is built from the two results as "<a>.<ext>"; with no extension (index
            // -1) it ends in a bare dot, e.g. "report.".
            val newUrl = p.a.a.a.a.a(url)
            var fileName = ""
            val extensionIndex = p.a.a.a.a.b(url)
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
            // A copy already in the download folder is opened first; then the url itself is tried
            // as a local path; only if neither exists is the dialog shown and the download
            // started.
            val myFile =
                File(activity.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER + File.separator + fileName)
            if (myFile.exists()) {
                openFile(activity, myFile)
            } else {
                if (File(url).exists()) {
                    openFile(activity, File(url))
                } else {
                    mDownloadDialog.show()
                    downloadFile.execute()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openFile(activity: Activity, path: File) {
        try {
            if (activity.isFinishing) {
                return
            }
            val mimeTypeMap: MimeTypeMap = MimeTypeMap.getSingleton()
            // The read grant lets the receiving app open the content URI returned by FileProvider.
            val intent = Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // substring(1) drops the first character of the returned extension before the MIME
            // lookup; an unknown extension gives a null type.
            if (getFileExtension(path.absolutePath) != null) {
                val type = mimeTypeMap.getMimeTypeFromExtension(
                    getFileExtension(path.absolutePath)!!.substring(1)
                )


                // The authority must match the FileProvider declared for "<package>.provider", or
                // getUriForFile throws and the outer catch only logs it.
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

    fun disableTextGlow(tv: TextView) {
        // Mask filters draw only in software rendering, so the view uses a software layer before
        // the filter is cleared.
        tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        val paint = tv.paint
        paint.maskFilter = null
    }

    fun clearDownloadFolder(context: Context) {
        val file =
            File(context.getExternalFilesDir(null)?.toString() + File.separator + context.getString(R.string.app_folder))
        if (file.isDirectory) {
            // A null listing returns early, so neither the rescan nor the .nomedia file below
            // happens.
            val children = file.list() ?: return
            for (i in children.indices) {
                // delete() fails on a non-empty subfolder, so only files and empty folders are
                // removed.
                File(file, children[i]).delete()
            }
        }
        // Rescanning lets the media index drop entries for the deleted files.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(context.getExternalFilesDir(null)?.toString()),
            null
        ) { path, uri -> }
        // The .nomedia file was deleted with the other children, so it is created again here.
        val nomediaFile = File(file, ".nomedia")
        try {
            nomediaFile.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    fun removeLastChar(s: String?): String? {
        // Null and empty strings are returned unchanged; "a,b," becomes "a,b".
        return if (s.isNullOrEmpty()) s else s.substring(0, s.length - 1)
    }

    fun removeBrackets(dispalytext: String): String {
        return dispalytext.replace("[", "").replace("]", "")
    }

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

    fun setActivityImage(mContext: Context, url: String, imageView: ImageView) {
        // Each variant picks its own placeholder drawable; unknown variants use the standard one.
        when (ff) {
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

    fun formatPercent2(va: String): String {
        // The value is rounded to a whole number before "%" is appended: "12.5" gives "13%".
        // Non-numeric input throws NumberFormatException.
        val stress = Math.round(va.toDouble()).toInt()
        val formatter: NumberFormat = NumberFormat.getNumberInstance()

        formatter.minimumFractionDigits = 2
        formatter.maximumFractionDigits = 2

        val valueReturn = stress.toString() + "%"
        return valueReturn

    }

    @Throws(UnsupportedEncodingException::class)
    fun downloadFile(activity: Activity, url: String, filename: String) {
        try {
            // Returns without a dialog while another download dialog is showing.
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
                onCancelDownload(
                    downloadFile,
                    mDownloadDialog,
                    v
                )
            }
            // Listeners are attached before show() so the show listener runs for this dialog;
            // isDialogShowing then blocks a second download until dismissal.
            mDownloadDialog.setOnDismissListener(dismissListener)
            mDownloadDialog.setOnShowListener(showListener)
            val myFile =
                File(activity.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.DOWNLOAD_FOLDER + File.separator + filename)
            // An already downloaded file is opened without showing the dialog, so isDialogShowing
            // stays false.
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

}
