/*
 * Compresses one image file, wraps the result as a multipart form part named from three
 * search-text entries and a one-based counter, and adds that part to the caller's list.
 */
package com.app.magnitudegoldkotlin.ui.sync

import app.util2.AppUtils
import java.io.File
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun RepetitiveImageUploadJob(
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
    // The field name is element[2]_element[0]_element[1]_(count+1), so entries ["a","b","c"] with
    // count 0 give "c_a_b_1"; count is only read here.
    val nameBuilder = StringBuilder()
    nameBuilder.append(imgSearchText.element[2])
    nameBuilder.append('_')
    nameBuilder.append(imgSearchText.element[0])
    nameBuilder.append('_')
    nameBuilder.append(imgSearchText.element[1])
    nameBuilder.append('_')
    nameBuilder.append(count.element + 1)
    val part = MultipartBody.Part.createFormData(nameBuilder.toString(), compressFile?.name, requestBody!!)
    // A null imageList discards the built part.
    imageList?.add(part)
}
