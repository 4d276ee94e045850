package com.app.magnitudegoldkotlin.ui.pelrelin

import android.util.Log
import app.form.OptionOfQuestionDao
import app.util2.AppConstants
import com.talvatec.data.QuestionOptionsModel
import g.i.b.a.g0
import g.i.b.a.j
import g.i.b.a.k0.i
import g.k.d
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

/**
 * True only when target, after canonicalising '..' and symlinks, lies under folder. The added
 * separator keeps '/a/b' from matching '/a/bc/x'.
 */
private fun isInsideFolder(folder: File, target: File): Boolean {
    val folderPath = folder.canonicalPath
    val targetPath = target.canonicalPath
    val prefix = if (folderPath.endsWith(File.separator)) folderPath else folderPath + File.separator
    return targetPath.startsWith(prefix)
}

/**
 * Downloads resultCsv into the CSV folder, parses its rows into options saved for questionId, then
 * deletes the file. The listed download errors are only logged, and the read step still runs with
 * whatever fileLink already holds.
 */
internal suspend fun downloadCsvCoroutine(
    resultCsv: String,
    fileLink: Ref.ObjectRef<File?>,
    fragment: PelreLinFragment,
    listQuestionOptions: ArrayList<QuestionOptionsModel>,
    questionId: Int,
) {
    try {
        val baseUrl =
            j.f(AppConstants.BASE_URL).a()
        val httpRequest =
            i(AppConstants.DOWNLOAD_URL, baseUrl)
        val response = httpRequest.a(resultCsv)
        if (response.c()) {
            Log.d("------Download------", "download start")
            val appDirectory = fragment.hostActivity?.getExternalFilesDir(
                null
            )
            val mStringBuilder = StringBuilder()
            mStringBuilder.append(appDirectory?.toString()).append(File.separator)
            mStringBuilder.append(AppConstants.CSV_FOLDER).append(File.separator)
            val csvFolder = File(mStringBuilder.toString())
            // resultCsv is appended to the folder path unchecked, so a name holding '..' or
            // separators could point elsewhere. The check below then leaves fileLink as it was.
            val targetFile = File(mStringBuilder.append(resultCsv).toString())
            if (isInsideFolder(csvFolder, targetFile)) {
                fileLink.element = targetFile
                response.b(fileLink.element?.absolutePath)
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: g0) {
        e.printStackTrace()
    } catch (e: URISyntaxException) {
        e.printStackTrace()
    } catch (e: InvalidKeyException) {
        e.printStackTrace()
    }

    Log.d("------Download-------", "readCSVFile")
    try {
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
        // The whole file is held in memory, with each line ending in '\n', before parsing.
        val ins: InputStream =
            ByteArrayInputStream(builder.toString().toByteArray())
        val ir: InputStreamReader = InputStreamReader(ins)
        val csvReader =
            d(ir)
        var record: Array<String>? = csvReader.b()

        while (record != null) {
            Log.d("CSV:- ", listQuestionOptions.size.toString() + " :- " + record)
            // Rows with fewer than two columns are skipped, and columns after the second are
            // ignored.
            if (record.size == 0 || record.size < 2) {
                record = csvReader.b()
            } else {
                val option: String = record[0]
                val value: String = record[1]
                val QuestionOptionsModel = QuestionOptionsModel()
                // Column 0 must be an integer. A non-numeric id throws to the outer handler, so
                // nothing is saved and the file is kept. Rows added before it stay in
                // listQuestionOptions.
                QuestionOptionsModel.optionId = Integer.parseInt(option)
                QuestionOptionsModel.optionName = value
                // Column 1 is both the displayed name and the stored value.
                QuestionOptionsModel.optionValue = value
                QuestionOptionsModel.IsDefaultvalue = false
                listQuestionOptions.add(QuestionOptionsModel)
                record = csvReader.b()
            }
        }

        // An empty result leaves the stored options for questionId untouched.
        if (listQuestionOptions.isNotEmpty()) {
            OptionOfQuestionDao.saveQuestionOptions(
                listQuestionOptions,
                questionId
            )
        }

        // The local copy is removed once parsed. A missing file simply ends the call.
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
