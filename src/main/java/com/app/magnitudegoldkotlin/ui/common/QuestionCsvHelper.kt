/*
 * Downloads the named CSV from the blob container into the app's external files folder on a
 * background thread. Then, on the main thread, it parses the CSV into QuestionOptionsModel
 * entries, saves them for questionId and dismisses the loading dialog. The file field carries the
 * download from doInBackground to onPostExecute. It stays null when the blob does not exist or the
 * client cannot be built, and then the dialog is only dismissed. The downloaded file is deleted
 * after a parse without an IOException.
 */
package com.app.magnitudegoldkotlin.ui.common

import android.app.Activity
import android.os.AsyncTask
import app.form.OptionOfQuestionDao
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.microsoft.azure.storage.CloudStorageAccount
import com.microsoft.azure.storage.StorageException
import com.opencsv.CSVReader
import com.talvatec.data.QuestionOptionsModel
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URISyntaxException
import java.security.InvalidKeyException

/**
 * The option CSVs of type 26 questions, which the activity dashboard downloads with the capture
 * questions.
 */
object QuestionCsvHelper {
    // Downloads a CSV of question options from blob storage and stores its rows as options
    class CsvReadTask(
        private val options: ArrayList<QuestionOptionsModel>,
        private val questionId: Int,
        private val filename: String,
        private var activity: Activity
    ) : AsyncTask<Unit, Unit, String?>() {
        /**
         * Set before the download begins; onPostExecute treats null as nothing to read.
         */
        var file: File? = null

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * Returns null in every case: the outcome travels through file, and each caught exception
         * is only printed.
         */
        override fun doInBackground(vararg params: Unit): String? {
            try {
                val blobClient =
                    CloudStorageAccount.parse(AppConstants.STORAGE_CONNECTION_STRING).createCloudBlobClient()
                val container = blobClient.getContainerReference(AppConstants.STORAGE_CONTAINER)
                val blob = container.getBlockBlobReference(filename)
                if (blob.exists()) {
                    AppUtils.logDebug("------Download------", "download start")
                    // The file lands in FOLDER_NAME under the app's external files directory,
                    // named after the blob.
                    val path =
                        activity.getExternalFilesDir(null)?.toString() + File.separator + AppConstants.FOLDER_NAME + File.separator + filename
                    file = File(path)
                    // file is assigned before downloadToFile, so if the download throws,
                    // onPostExecute still tries to read it, and the IOException there only
                    // dismisses the dialog.
                    blob.downloadToFile(file!!.absolutePath)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: StorageException) {
                e.printStackTrace()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * The missing-file path, the parsed path and the IOException path each dismiss the loading
         * dialog, creating the LoadingDialogManager instance first if none exists.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            val downloadedFile = file
            if (downloadedFile == null) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(activity)
            } else {
                AppUtils.logDebug("------Download-------", "readCSVFile")
                try {
                    // The file is read line by line into memory with '\n' endings and reparsed
                    // from UTF-8 bytes, so CSVReader sees uniform line breaks.
                    val stringBuilderCSV = StringBuilder()
                    val bufferedReader = BufferedReader(FileReader(downloadedFile))

                    var line: String? = null
                    while (bufferedReader.readLine().also { line = it } != null) {
                        stringBuilderCSV.append(line).append('\n')
                    }
                    bufferedReader.close()
                    val byteArrayInputStream =
                        ByteArrayInputStream(stringBuilderCSV.toString().toByteArray(Charsets.UTF_8))
                    val inputStreamReader = InputStreamReader(byteArrayInputStream)
                    val csvReader = CSVReader(inputStreamReader)
                    // readNext returns null after the last record, which ends the loop.
                    var lineArray = csvReader.readNext()
                    while (lineArray != null) {
                        AppUtils.logDebug(
                            "CSV:- ",
                            options.size.toString() + " :- " + lineArray
                        )
                        // Only entries of lineArray with at least two fields become options. Rows
                        // whose field 0 is not an Int, such as a header row, are skipped; field 0
                        // is the OptionId and field 1 is both the name and the value. Options are
                        // appended to the list passed in, which is never cleared.
                        if (lineArray.isNotEmpty() && lineArray.size >= 2 && lineArray[0].toIntOrNull() != null) {
                            lineArray[0] = lineArray[0]
                            lineArray[1] = lineArray[1]
                            val model = QuestionOptionsModel()
                            // Parses again the field already checked by toIntOrNull: the row
                            // "12,Red" gives optionId 12, with name and value "Red".
                            model.optionId = lineArray[0].toInt()
                            model.optionName = lineArray[1]
                            model.optionValue = lineArray[1]
                            model.IsDefaultvalue = false
                            options.add(model)
                        }
                        lineArray = csvReader.readNext()
                    }
                    // Saving is skipped when no row qualified and the list was empty, so an empty
                    // CSV stores nothing for questionId.
                    if (!options.isNullOrEmpty() && options.isNotEmpty()) {
                        OptionOfQuestionDao.saveQuestionOptions(options, questionId)
                    }
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(activity)
                    try {
                        // Deletion happens only after a parse with no IOException; a failed read
                        // leaves the file on disk.
                        if (downloadedFile.exists()) {
                            downloadedFile.delete()
                        }
                    } catch (e: Exception) {
                        AppUtils.logDebug("Error", "Some error happened?")
                    }
                } catch (ex: IOException) {
                    ex.printStackTrace()
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(activity)
                }
            }
        }
    }
}
