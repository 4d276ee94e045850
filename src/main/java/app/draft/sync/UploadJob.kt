/*
 * Compresses one single-question attachment and adds it as a multipart part to the caller's list,
 * run on IO by uploadSingleImage before uploading. The part is named from parts[2] and j + 1, for
 * example 57_1.
 */
package app.draft.sync

import app.util2.AppUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class UploadJob(
    private val fragment: DraftFragment,
    private val parts: List<String>,
    private val j: Int,
    private val photoFileList: ArrayList<MultipartBody.Part>,
    private val compressedPart: File
) {
    suspend fun run() {
        val compressedFile = fragment.captureActivity?.let { AppUtils
            .compressImage(it, compressedPart) }
        val part = MultipartBody.Part.createFormData(
            parts[2] + "_" + (j + 1),
            compressedFile?.name,
            compressedFile?.asRequestBody(fragment.mediaType)!!
        )
        // The caller reads this list after awaiting run.
        photoFileList.add(part)
    }
}
