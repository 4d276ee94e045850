/*
 * Uploads the multipart files through the view model's repetitive upload call, with the fragment's
 * isSeen flag sent as a 'true' or 'false' text part, and passes the observed result to
 * PelreLinFragment.onSeenFileUploaded. Without a network, and unless network checks are skipped,
 * it dismisses the shared loading dialog and shows an internet-unavailable message; when checks
 * are skipped, it does nothing.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.talvatec.hulamin.R
import kotlin.jvm.internal.Ref
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun repetitiveUploadCoroutine(
    fragment: PelreLinFragment,
    filesToUpload: ArrayList<MultipartBody.Part>,
    tokenId: String,
    uploadCounter: Ref.IntRef,
    isReloadPage: Boolean,
) {
    // The counter is read once here, so the observer reports this call's value even if the shared
    // reference changes before the result arrives.
    val localUploadCounter = uploadCounter.element
    val body =
        if (fragment.isSeen) ("true".toRequestBody(
            fragment.mediaType
        )) else ("false".toRequestBody(
            fragment.mediaType
        ))
    if (AppUtils.isNetworkAvailable(fragment.hostActivity)) {
        fragment.mViewModel.uploadFileRepetitive(filesToUpload, body)
            .observe(fragment) { PelreLinFragment.onSeenFileUploaded(fragment, tokenId, localUploadCounter, isReloadPage, it) }
    } else if (!AppConstants.SKIP_NETWORK_CHECK) {
        // The shared dialog manager is created on demand so that dismissDialog always has an
        // instance.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        val dialogManager = LoadingDialogManager.instance
        dialogManager?.dismissDialog(fragment.hostActivity!!)
        AppUtils.showMessageDialog(
            fragment.hostActivity!!,
            fragment.resources.getString(R.string.app_name),
            fragment.resources.getString(R.string.msg_internet_unavailable_msg),
            false, AppConstants.DIALOG_TYPE_INFO, null
        )
    }
}
