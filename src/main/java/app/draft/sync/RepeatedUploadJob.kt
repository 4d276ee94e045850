/*
 * Compresses one repeated-group attachment and adds it as a multipart part to the caller's list,
 * run on IO by uploadRepeatedImage before the upload. The part name joins parts[2], parts[0],
 * parts[1] and j + 1, for example 57_3_2_2.
 */
package app.draft.sync

import app.util2.AppUtils
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class RepeatedUploadJob(
    private val fragment: DraftFragment,
    private val parts: List<String>,
    private val j: Int,
    private val photoFileList: ArrayList<MultipartBody.Part>,
    private val compressedPart: File
) {
    suspend fun run() {
        val compressedFile = fragment.captureActivity?.let { AppUtils
            .compressImage(it, compressedPart) }
        // Throws when the activity is detached, because compressedFile is then null.
        val part = MultipartBody.Part.createFormData(
            parts[2]+"_" + parts[0] + "_" + parts[1] + "_" + (j + 1),
            compressedFile?.name,
            compressedFile?.asRequestBody(fragment.mediaType)!!
        )
        photoFileList.add(part)
    }
}
