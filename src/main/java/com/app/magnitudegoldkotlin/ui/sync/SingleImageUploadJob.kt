/*
 * Compresses one image file and adds it to the caller's list as a multipart part named from the
 * third search-text entry and a one-based counter.
 */
package com.app.magnitudegoldkotlin.ui.sync

import app.util2.AppUtils
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun SingleImageUploadJob(
    activity: SyncActivity,
    file: File,
    imgSearchText: Ref.ObjectRef<ArrayList<String>>,
    count: Ref.IntRef,
    imageList: ArrayList<MultipartBody.Part>?,
) {
    val compressFile = AppUtils.compressImage(activity, file)
    val requestBody = if (compressFile == null) {
        null
    } else {
        compressFile.asRequestBody(activity.mediaType)
    }
    // For element[2] = "c" and count 3 the field name is "c_4"; count is read, not changed, and a
    // null imageList discards the part.
    val nameBuilder = StringBuilder()
    nameBuilder.append(imgSearchText.element[2])
    nameBuilder.append('_')
    nameBuilder.append(count.element + 1)
    val part = MultipartBody.Part.createFormData(nameBuilder.toString(), compressFile?.name, requestBody!!)
    imageList?.add(part)
}
