/*
 * Downloads a named blob from Azure storage into the app's CSV folder on external storage, then
 * parses it as CSV into question options that are saved for one question. The file reaches the
 * parse step through fileLink, a reference the caller also holds, and parsing runs even when the
 * download failed or was skipped, using whatever fileLink already points at. Rows with fewer than
 * two columns are skipped, and the file is deleted after a successful save.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.util.Log
import app.form.OptionOfQuestionDao
import app.util2.AppConstants
import com.talvatec.data.QuestionOptionsModel
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URISyntaxException
import java.security.InvalidKeyException
import kotlin.jvm.internal.Ref
import com.microsoft.azure.storage.CloudStorageAccount
import com.microsoft.azure.storage.StorageException
import com.opencsv.CSVReader

/**
 * Canonical paths resolve '..' segments and symlinks before the check, and the trailing separator
 * stops a sibling such as csv2 from matching csv. Example: folder /a/csv and target
 * /a/csv/../x.csv become /a/csv/ and /a/x.csv, so the result is false.
 */
private fun isInsideFolder(folder: File, target: File): Boolean {
    val folderPath = folder.canonicalPath
    val targetPath = target.canonicalPath
    val prefix = if (folderPath.endsWith(File.separator)) folderPath else folderPath + File.separator
    return targetPath.startsWith(prefix)
}

internal suspend fun downloadCsvCoroutine(
    resultCsv: String,
    fileLink: Ref.ObjectRef<File?>,
    fragment: PelreLinFragment,
    listQuestionOptions: ArrayList<QuestionOptionsModel>,
    questionId: Int,
) {
    // Storage, URI, key and I/O failures are printed and swallowed, so control falls through to
    // the parse step.
    try {
        val baseUrl =
            CloudStorageAccount.parse(AppConstants.BASE_URL).createCloudBlobClient()
        val httpRequest =
            baseUrl.getContainerReference(AppConstants.DOWNLOAD_URL)
        val response = httpRequest.getBlockBlobReference(resultCsv)
        if (response.exists()) {
            Log.d("------Download------", "download start")
            val appDirectory = fragment.hostActivity?.getExternalFilesDir(
                null
            )
            val mStringBuilder = StringBuilder()
            mStringBuilder.append(appDirectory?.toString()).append(File.separator)
            mStringBuilder.append(AppConstants.CSV_FOLDER).append(File.separator)
            val csvFolder = File(mStringBuilder.toString())
            // The builder is reused, so targetFile is the folder path plus resultCsv; fileLink is
            // set and the download runs only when that name stays inside the folder.
            val targetFile = File(mStringBuilder.append(resultCsv).toString())
            if (isInsideFolder(csvFolder, targetFile)) {
                fileLink.element = targetFile
                response.downloadToFile(fileLink.element?.absolutePath)
            }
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

    Log.d("------Download-------", "readCSVFile")
    try {
        // The file is read into memory line by line, each line ending in a newline, and the reader
        // is closed before CSVReader parses the copy.
        val builder = StringBuilder()
        val file: File? = fileLink.element
        val fin: FileReader = FileReader(file)
        val reader: BufferedReader? = BufferedReader(fin)
        var line: String?

        while (true) {
            line = reader!!.readLine()
            if (line == null) {
                break
            }
            builder.append(line).append("\n")
        }

        reader!!.close()
        val ins: InputStream =
            ByteArrayInputStream(builder.toString().toByteArray())
        val ir: InputStreamReader = InputStreamReader(ins)
        val csvReader =
            CSVReader(ir)
        var record: Array<String>? = csvReader.readNext()

        while (record != null) {
            Log.d("CSV:- ", listQuestionOptions.size.toString() + " :- " + record)
            if (record.size == 0 || record.size < 2) {
                record = csvReader.readNext()
            } else {
                val option: String = record[0]
                val value: String = record[1]
                val QuestionOptionsModel = QuestionOptionsModel()
                // A non-numeric first column makes parseInt throw; the outer catch then ends
                // parsing, so nothing is saved and the file is not deleted.
                QuestionOptionsModel.optionId = Integer.parseInt(option)
                QuestionOptionsModel.optionName = value
                QuestionOptionsModel.optionValue = value
                QuestionOptionsModel.IsDefaultvalue = false
                listQuestionOptions.add(QuestionOptionsModel)
                record = csvReader.readNext()
            }
        }

        // The list belongs to the caller and is not cleared here, so any options it already held
        // are saved too.
        if (listQuestionOptions.isNotEmpty()) {
            OptionOfQuestionDao.saveQuestionOptions(
                listQuestionOptions,
                questionId
            )
        }

        try {
            val downloadedFile = fileLink.element
            if (downloadedFile != null && downloadedFile.exists()) {
                val fileToDelete = fileLink.element
                fileToDelete?.delete()
            } else {
                return
            }
        } catch (e: Exception) {
            Log.d("Log", "Some error happened?")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
