/*
 * Runs once per fragment, guarded by isListCopied, on a background thread. For each checkbox
 * question with an answer, each comma-separated entry in that answer becomes a local path under
 * the app's CSV folder, and the fragment is asked to download it from the question's url prefix.
 * Only enabled questions are downloaded, and a media model is registered for them only when the
 * fragment is not in offline mode. Afterwards, onPostExecute tells the fragment that the files are
 * copied and refreshes the question list.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.os.AsyncTask
import app.util2.AppConstants
import app.util2.AppUtils
import java.io.File

class ExportFilesTask(private val fragment: PelreLinFragment) : AsyncTask<Void?, Void?, Void?>() {
    override fun doInBackground(vararg params: Void?): Void? {
        if (!fragment.isListCopied) {
            if (fragment.mListQuestions.isNotEmpty() || fragment.mListQuestions.isNotEmpty()) {
                val size: Int? = fragment.mListQuestions?.size
                for (i in 0 until size!!) {
                    // The answer is detail when that is non-empty, otherwise answer when that is
                    // not blank, otherwise null; a null or empty result skips the question.
                    var answer: String?
                    if (fragment.mListQuestions?.get(i)?.detail.isNullOrEmpty()) answer = if (!fragment.mListQuestions?.get(i)?.answer.isNullOrBlank()) {
                        fragment.mListQuestions?.get(i)?.answer
                    } else null else answer = fragment.mListQuestions?.get(i)?.detail
                    val typeId: Int? = fragment.mListQuestions?.get(i)?.questionTypeId
                    if (typeId == AppConstants.TYPE_CHECKBOX) {
                        if (!answer.isNullOrEmpty()) {
                            val isSelectionSearchOption: Boolean =
                                answer.contains(",")
                            // Both branches build the same paths; a comma only means the answer
                            // holds several entries, each downloaded separately.
                            if (isSelectionSearchOption) {
                                for (mediaUrl in answer.split(",")) {
                                    // Only the text after the last slash names the local file,
                                    // while the whole trimmed entry is appended to the question's
                                    // url to form the remote name. Example: entry ' docs/a.pdf'
                                    // with url 'base/' gives local <dir>/<CSV_FOLDER>/a.pdf and
                                    // remote 'base/docs/a.pdf'.
                                    val arrSavedUrl =
                                        mediaUrl.split("/").map { it.trim() }
                                    val appDirectory = fragment.hostActivity?.getExternalFilesDir(
                                        null
                                    )
                                    val savedUrl =
                                        StringBuilder()
                                            .append(appDirectory.toString())
                                            .append(File.separator)
                                            .append(AppConstants.CSV_FOLDER)
                                            .append(File.separator).append(
                                                arrSavedUrl[
                                                    arrSavedUrl.lastIndex
                                                ].trim { it <= ' ' }
                                            ).toString()
                                    val fileNameOnly =
                                        fragment.mListQuestions[i].url.trim() + mediaUrl.trim { it <= ' ' }
                                    val questionKey: String =
                                        AppUtils.getQuestionKey(fragment.mListQuestions[i])
                                    // A disabled question gets no media model and no download.
                                    if (!fragment.mListQuestions?.get(i)!!.isDisable) {
                                        if (!fragment.isOfflineMode) {
                                            AppUtils.addMediaModel(questionKey, savedUrl)
                                        }
                                        fragment.downloadFile(fileNameOnly, savedUrl)
                                    }
                                }
                            } else {
                                val arrSavedUrl =
                                    answer.split("/").map { it.trim() }
                                val appDirectory = fragment.hostActivity?.getExternalFilesDir(
                                    null
                                )
                                val savedUrl =
                                    StringBuilder()
                                        .append(appDirectory.toString())
                                        .append(File.separator)
                                        .append(AppConstants.CSV_FOLDER)
                                        .append(File.separator).append(
                                            arrSavedUrl[arrSavedUrl.size - 1].trim()
                                        ).toString()
                                val fileNameOnly =
                                    fragment.mListQuestions[i].url.trim() + answer.trim()
                                val questionKey: String =
                                    AppUtils.getQuestionKey(fragment.mListQuestions[i])
                                if (!fragment.mListQuestions?.get(i)!!.isDisable) {
                                    if (!fragment.isOfflineMode) {
                                        AppUtils.addMediaModel(questionKey, savedUrl)
                                    }
                                    fragment.downloadFile(fileNameOnly, savedUrl)
                                }
                            }
                        }
                    }
                }
            }
            // This is set even when nothing was downloaded, so later runs skip the loop and only
            // trigger the post-execute callbacks.
            fragment.isListCopied = true
        }
        return null
    }

    /**
     * Runs on the main thread after doInBackground, including runs where isListCopied skipped the
     * work.
     */
    override fun onPostExecute(aVoid: Void?) {
        super.onPostExecute(aVoid)
        fragment.onFilesCopied()
        fragment.refreshQuestions()
    }
}
