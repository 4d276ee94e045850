/*
 * Uploads a capture screen's images and saves the capture offline. Images come from the shared
 * AppUtils.mediaByGroup map, whose keys split on "-" into at least three parts. Both upload
 * methods walk one key's list from a given position and skip files that are already among the
 * attachments when isPending is set. Each call starts at most one compressed multipart upload and
 * passes it on the main thread to RepetitiveUploadCoroutine or SingleUploadCoroutine. A finished,
 * empty or missing list goes to onImagesUploaded with the caller's isLastKey flag.
 */
package com.app.magnitudegoldkotlin.ui.seenclient

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.databinding2.FragmentPelreLinBinding
import app.form.saveCaptureDetails
import app.core.common.listener.DialogClickListener
import app.core.common.ui.seenclient.SeenClientAdapter
import app.core.common.ui.seenclient.SeenClientMediaAdapter
import app.pelrelin.PelreLinViewModel
import app.core.common.ui.widget.ProgressLoader
import app.core.common.utils.BaseFragment
import app.util2.AppUtils
import app.util2.AppConstants
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseFragment<FragmentPelreLinBinding>(),
    View.OnClickListener,
    DialogClickListener,
    EasyPermissions.PermissionCallbacks {

    lateinit var viewModel: PelreLinViewModel
    lateinit var adapterPelreLin: SeenClientAdapter
    lateinit var mediaAdapter: SeenClientMediaAdapter
    /**
     * filterQuestions edits this list in place, so later readers see the reduced read-only list.
     */
    lateinit var mListQuestions: ArrayList<QuestionModel>
    /**
     * Dereferenced with !! for image compression and for the save dialog, so it must be set before
     * either runs.
     */
    var mActivity: Activity? = null
    var isReadOnly = false
    var isDataLoaded = false
    var isSubmitted = false
    var isUploading = false
    /**
     * When true, each image is first matched by file name against attachments and skipped if found
     * there.
     */
    var isPending = false
    var isOfflineMode = false
    /**
     * Assigned only when an upload actually starts, and each new call overwrites it; reading it
     * before the first upload throws UninitializedPropertyAccessException.
     */
    lateinit var repetitiveUploadJob: Job
    lateinit var singleUploadJob: Job
    var mobileCaptureId: Int = 0
    lateinit var progressLoader: ProgressLoader
    var currentId = "0"
    /**
     * Content type for every compressed image body; it must be initialised before the first
     * upload.
     */
    lateinit var mediaType: MediaType
    /**
     * Attachments grouped by the same keys as mediaByGroup; only file names are compared, so any
     * local file whose name matches an entry under the same key counts as uploaded.
     */
    var attachments: LinkedHashMap<String, ArrayList<MediaModel>>? = null

    /**
     * Maps upload field names to URLs. Key "3-4-12" with its first two images uploaded gives
     * 12_3_4_1 and 12_3_4_2; when the first part is "0", the second part is dropped, so "0-5-12"
     * gives 12_0_0_1. The suffix is list position plus one, so images not yet uploaded leave gaps.
     * Keys with fewer than three parts are skipped, and a null or empty map gives an empty object.
     */
    fun buildUploadedUrlsJson(): JSONObject {
        val uploadedUrls = JSONObject()
        AppUtils.mediaByGroup?.takeIf { it.isNotEmpty() }?.let {
            for (i in 0 until it.size) {
                // Values and keys are paired by index, and both arrays come from the same map in
                // its iteration order.
                val images = it.values.toTypedArray()[i]
                val name = it.keys.toTypedArray()[i].split("-")
                if (images.isNotEmpty())
                    for (j in 0 until images.size) {
                        if (images[j].isUploaded && name.size > 2) {
                            if (name[0] == "0") {
                                uploadedUrls.put("${name[2]}_0_0_${j + 1}", images[j].uploadedUrl)
                            } else {
                                uploadedUrls.put(
                                    "${name[2]}_${name[0]}_${name[1]}_${j + 1}",
                                    images[j].uploadedUrl
                                )
                            }
                        }
                    }
            }
        }
        return uploadedUrls
    }


    /**
     * Starts one image upload for a key from imagePosition onward, with a part name built from all
     * three key parts. Files found among the attachments are marked and skipped in the same pass.
     * The first file that really needs uploading ends the call, and control passes to
     * RepetitiveUploadCoroutine with the key and that position.
     */
    fun setSingleImageForRepetitiveUploading(key: String, imagePosition: Int, isLastKey: Boolean){
        var currentImgPos = imagePosition
    val imageName = key.split("-")
    val fileParts = ArrayList<MultipartBody.Part>()
        // A missing or empty list, or a position at or past its end, falls through to the run
        // block below.
        AppUtils.mediaByGroup?.get(key)?.takeIf { it.isNotEmpty() && imagePosition < it.size }
            ?.let {
                for (index in it.withIndex()) {
                    // Skipping raises currentImgPos, so the next loop index matches again. With a
                    // list of three, a start of 0 and the first two files among the attachments,
                    // the third is uploaded at position 2.
                    if (index.index == currentImgPos) {
                        val mFile = File(it[index.index].url)
                        var fileAlreadyUploaded = false


                        if (isPending) {
                            attachments?.takeIf { value -> value.isNotEmpty() }?.let {
                                if (it.containsKey(key)) {
                                    it[key]?.takeIf { value1 -> value1.isNotEmpty() }?.let {
                                        for (i in 0 until it.size) {
                                            val mFileFromAttachment = File(it[i].url)
                                            if (mFile.name == mFileFromAttachment.name) {
                                                index.value
                                                    .isUploaded = true
                                                // Records the skip under this key, position and file
                                                // name, so the image counts as uploaded without a
                                                // network call.
                                                markMediaUploaded(
                                                    key,
                                                    currentImgPos,
                                                    true,
                                                    mFile.name
                                                )
                                                fileAlreadyUploaded = true
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (!fileAlreadyUploaded) {
                            // Compression and building the request body run on the IO dispatcher,
                            // away from the main thread.
                            repetitiveUploadJob = CoroutineScope(Dispatchers.IO).launch {
                                val compressedImageFile: File? = AppUtils.compressImage(
                                    mActivity!!,
                                    mFile
                                )

                                val requestImage: RequestBody? =
                                     (if (compressedImageFile == null) null else
                                         compressedImageFile.asRequestBody(
                                             mediaType
                                         ))

                                // Key "3-4-12" at position 2 gives the part name 12_3_4_3; a key
                                // with fewer than three parts throws here.
                                fileParts.add(
                                    MultipartBody.Part.createFormData(
                                        "${imageName[2]}_${imageName[0]}_${imageName[1]}_${currentImgPos + 1}",
                                        compressedImageFile?.name,
                                        requestImage!!
                                    )
                                )
                                // Inside withContext, this is the coroutine scope, and that scope
                                // is what the upload handler receives.
                                withContext(
                                    Dispatchers.Main
                                ) {
                                    RepetitiveUploadCoroutine(
                                        this,
                                         fileParts,
                                        key,
                                        currentImgPos,
                                        isLastKey
                                    )
                                }

                            }
                            // Returning stops the loop, so each call starts no more than one
                            // upload.
                            return
                        } else {
                            currentImgPos++
                            if (currentImgPos >= it.size) {
                                // Every remaining image was already among the attachments, so the
                                // key finishes without any upload.
                                this.onImagesUploaded(isLastKey)
                            }

                        }
                    }
                }

            } ?: run {
         // Nothing to upload for this key, so it is reported as done at once.
         this.onImagesUploaded(isLastKey)
    }
    }




  /**
   * Saves the capture offline first to get the id that saveCaptureDetails uses. In read-only mode,
   * questions that are neither shown by default nor of type 0 are dropped before saving, and
   * answers are saved only when the form is editable.
   */
  fun filterQuestions(captureOfflineId: Int) {
        val offlineCaptureId = saveOfflineCapture(captureOfflineId)
        // Matches are gathered here and removed after the loop, because removing from
        // mListQuestions inside its own for-each would throw ConcurrentModificationException.
        val readonlyQuestions = java.util.ArrayList<QuestionModel>()
        for (question in mListQuestions) {
            if (isReadOnly && !question.isDefaultDisplay) {
                if (question.questionTypeId != 0)
                    readonlyQuestions.add(question)
            }
        }
        if (isReadOnly)
            mListQuestions.removeAll(readonlyQuestions)
        saveCaptureDetails(mListQuestions, offlineCaptureId.toInt(), isReadOnly)

        // Set in both read-only and editable mode, once the capture details are stored.
        AppConstants.isOfflineDataSaved = true



        if (!isReadOnly) {
            saveQuestionAnswers()
        }

        // Shown only after every save step has run.
        AppUtils.showMessageDialog(
            mActivity!!,
            "",
            resources.getString(R.string.msg_offlineseenclient),
            true,
            AppConstants.okButtonText,
            object : DialogClickListener {
                override fun onDialogClick(view: View, view1: AppCompatTextView?, view2: AppCompatTextView?) {
                    // Only a click on the first button, when no second button was given, sets
                    // RESULT_OK with IS_SAVED_OFFLINE true; the activity is not finished here.
                    if (view == view1 && view2 == null) {
                        val pelrelinIntent = Intent()
                        pelrelinIntent.putExtra(AppConstants.IS_SAVED_OFFLINE, true)
                        mActivity!!.setResult(Activity.RESULT_OK, pelrelinIntent)
                    }
                }

            })

    }


    /**
     * Works like setSingleImageForRepetitiveUploading, but the part name keeps only the third key
     * part, so key "3-4-12" at position 1 uploads as 12_2. The job goes to singleUploadJob, and
     * the upload goes to SingleUploadCoroutine.
     */
    fun setSingleImageForUploading(
        key: String,
        imagePosition: Int,
        isLastKey: Boolean
    ) {

        var currentImgPos = imagePosition

        val imageName = key.split("-")
        val fileParts = ArrayList<MultipartBody.Part>()
        AppUtils.mediaByGroup?.get(key)?.takeIf { it.isNotEmpty() && currentImgPos < it.size }
            ?.let {
                for (index in it.withIndex()) {
                    if (index.index == currentImgPos) {
                        val mFile = File(it[index.index].url)
                        var fileAlreadyUploaded = false


                        if (isPending) {


                            // An empty attachments map needs no separate check, because
                            // containsKey is then false.
                            attachments?.let {
                                if (it.containsKey(key)) {
                                    it[key]?.takeIf { value -> value.isNotEmpty() }?.let {
                                        for (i in 0 until it.size) {
                                            val mFileFromAttachment = File(it[i].url)
                                            if (mFile.name == mFileFromAttachment.name) {
                                                index.value
                                                    .isUploaded = true
                                                markMediaUploaded(
                                                    key,
                                                    currentImgPos,
                                                    true,
                                                    mFile.name
                                                )
                                                fileAlreadyUploaded = true
                                                break
                                            }
                                        }
                                    }
                                }
                            }

                        }
                        if (!fileAlreadyUploaded) {
                            singleUploadJob = CoroutineScope(Dispatchers.IO).launch {

                                val compressedImageFile: File? = AppUtils.compressImage(
                                    mActivity!!,
                                    mFile
                                )

                                val requestImage: RequestBody? =
                                    (if (compressedImageFile == null) null else compressedImageFile.asRequestBody(
                                        mediaType
                                    ))

                                // Only imageName[2] is used, yet the key still needs three
                                // dash-separated parts.
                                fileParts.add(
                                    MultipartBody.Part.createFormData(
                                        "${imageName[2]}_${currentImgPos + 1}",
                                        compressedImageFile?.name,
                                        requestImage!!
                                    )
                                )


                                withContext(Dispatchers.Main) {
                                    SingleUploadCoroutine(
                                        this,
                                        fileParts,
                                        key,
                                        currentImgPos,
                                        isLastKey
                                    )
                                }
                            }
                            // One upload per call, as in the repetitive path.
                            return
                        } else {
                            currentImgPos++
                            if (currentImgPos >= it.size) {
                                // All images from this position onward were already among the
                                // attachments.
                                this.onImagesUploaded(isLastKey)
                            }
                        }

                    }
                }

            } ?: run {
              // The list for the key is missing or empty, or the position is out of range.
              this.onImagesUploaded(isLastKey)
        }

    }

}
