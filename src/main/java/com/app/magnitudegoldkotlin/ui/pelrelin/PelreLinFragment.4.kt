package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import app.databinding2.FragmentPelreLinBinding
import app.form.ContactQueries
import app.form.GroupContactDao
import app.form.ModuleDao
import app.listeners.OnQuestionViewsListener
import app.pelrelin.ContactBinder
import app.pelrelin.PelreLinViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.google.android.gms.location.LocationRequest
import com.talvatec.data.DataWrapper
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.UploadFileResponseModel
import com.talvatec.data.UtilityApiResponseModel
import com.talvatec.hulamin.R
import java.io.IOException
import okhttp3.MediaType
import org.xmlpull.v1.XmlPullParserException
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener, OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    var mActivity: Activity? = null
    lateinit var viewModel: PelreLinViewModel

    var isCancelled = false
    var isReadOnly2 = false
    var doneItemCount = 0
    var activityId = 0
    var captureId = 0
    var isCaptureSaved = false
    lateinit var mListQuestions: ArrayList<QuestionModel>
    lateinit var answerLabels: HashMap<Int, String>
    var needsRefresh = false
    var hasPendingData = false
    lateinit var locationRequest: LocationRequest
    lateinit var progressBar: ProgressBar
    lateinit var mediaType: MediaType
    lateinit var adapterPelreLin: ContactBinder
    companion object {

        // Handles the server response after a capture has been saved.
        @JvmStatic
        fun handleSaveResponse(
            fragment: PelreLinFragment,
            result: MainModel,
        ) {
            // Only the exact status strings "Fail" and "Success" are handled; any other status
            // leaves the loading dialog showing.
            if (result.status.toString() == "Fail") {
                // The shared LoadingDialogManager is created on first use, so dismissDialog always
                // has an instance.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                // mActivity must be set here; the !! throws if the fragment has no activity.
                LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                fragment.resetSaveState()

                AppUtils.showMessageDialog(
                    fragment.mActivity!!,
                    fragment.resources.getString(R.string.app_name),
                    result.errorText.toString(),
                    false,
                    AppConstants.errorDialogType, null
                )
            }
            if (result.status.toString() == "Success") {
                try {
                    // Contacts are stored only when the list has entries. Non-group contacts use
                    // type 0, and groups also store their member details under the same
                    // contactMasterId.
                    if (!result.contactList.isNullOrEmpty()) {
                        for (i in result.contactList!!.indices) {

                            if (!result.contactList!![i].isGroup) {

                                ContactQueries.insertQuestions(
                                    result.contactList!![i].contactInfo,
                                    0,
                                    result.contactList!![i].contactMasterId
                                )

                            } else {
                                ContactQueries.insertQuestions(
                                    result.contactList!![i].contactGroupInfo,
                                    AppConstants.groupContactType,
                                    result.contactList!![i].contactMasterId
                                )
                                GroupContactDao.saveGroupContacts(
                                    result.contactList!![i].groupContactDetails,
                                    result.contactList!![i].contactMasterId
                                )
                            }
                        }
                        // The default contacts are refreshed once, after all inserts, and only for
                        // a non-empty list.
                        AppUtils.updateDefaultContacts()
                    }
                } catch (e: IOException) {
                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        AppUtils.getGroupName()!!,
                        e.message!!,
                        false,
                        AppConstants.errorDialogType,
                        fragment
                    )
                } catch (e: XmlPullParserException) {
                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        AppUtils.getGroupName()!!,
                        e.message!!,
                        false,
                        AppConstants.errorDialogType,
                        fragment
                    )
                }
                if (result.reportId.toString().isNotEmpty()) {
                    if (AppConstants.isOffline) {

                        // Offline, the server report id is kept globally and the capture marked
                        // saved before any cleanup.
                        AppConstants.reportId = result.reportId
                        fragment.isCaptureSaved = true
                        // The local copy is removed only for a positive report id and when no
                        // pending data remains; otherwise the offline rows stay.
                        if (AppConstants.reportId > 0 && !fragment.hasPendingData) {
                            // The capture reached the server, so its offline copy is removed
                            val captureId = fragment.captureId
                            val database: SQLiteDatabase? = TalvaTecApp.database
                            // The header row is keyed by Id and the two detail tables by
                            // CaptureId; all three are deleted so no orphan rows remain for this
                            // capture.
                            val query = "delete from OfflineCapture where Id=" + captureId
                            database!!.execSQL(query)
                            database.execSQL("delete from OfflineCaptureDetails where CaptureId=" + captureId)
                            database.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + captureId)
                        }
                    }
                }
                val activity = fragment.mActivity
                if (activity is CaptureMainActivity) {

                    // If the module is flagged deleted, the flag is saved to preferences and the
                    // activity closes instead of going on to feedback.
                    if (ModuleDao.getModule(fragment.activityId, AppConstants.moduleName).isDeleted) {
                        AppUtils.savePreference(
                            fragment.mActivity,
                            AppConstants.deletedFlagKey,
                            true
                        )
                        AppUtils.finishWithSlideOut(fragment.mActivity!!)
                    } else {
                        // Offline without a pending refresh, only the dialog is dismissed; the
                        // early return also skips resetSaveState and the hasPendingData finish at
                        // the end.
                        if (AppConstants.isOffline && !fragment.needsRefresh) {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                            return
                        }

                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                        fragment.resetSaveState()
                        val mainAct = (fragment.mActivity as CaptureMainActivity)
                        mainAct.setFeedbackArg(AppConstants.feedbackArgValue)
                        // After a successful save the host switches to tab 1 and carries the
                        // feedback argument.
                        mainAct.selectTab(1, false)
                    }
                } else if (activity is PelreLinActivity) {
                    if (!AppConstants.isOffline) {
                        val captureId = fragment.captureId
                        // Here the cleanup depends on a positive captureId rather than on the
                        // report id.
                        if (captureId > 0 && !fragment.hasPendingData) {
                            val database: SQLiteDatabase? = TalvaTecApp.database
                            val query = "delete from OfflineCapture where Id=" + captureId
                            database!!.execSQL(query)
                            database.execSQL("delete from OfflineCaptureDetails where CaptureId=" + captureId)
                            database.execSQL("delete from OfflineAssignContactDetails where CaptureId=" + captureId)
                        }
                        AppUtils.finishWithSlideOut(fragment.mActivity!!)
                    } else {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                    }
                } else {
                    // Same offline early return as in the CaptureMainActivity branch, so this host
                    // stays open and no new screen starts.
                    if (AppConstants.isOffline && !fragment.needsRefresh) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                        return
                    }
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                    fragment.resetSaveState()
                    // Any other host opens CaptureMainActivity on the feedback tab for a "seen"
                    // activity, then finishes itself.
                    val intent =
                        Intent(fragment.mActivity, CaptureMainActivity::class.java)
                    intent.putExtra(AppConstants.extraOpenCapture, true)
                    intent.putExtra(
                        AppConstants.extraFeedbackKey,
                        AppConstants.feedbackArgValue
                    )
                    intent.putExtra(AppConstants.extraActivityKey, AppConstants.activityTypeSeen)
                    AppUtils.startActivityWithIntent(intent, fragment.mActivity!!)
                    AppUtils.finishWithSlideOut(fragment.mActivity!!)
                }
                // This runs after whichever host branch ran unless that branch returned early, so
                // pending data always closes the activity, even if a branch above already finished
                // it.
                if (fragment.hasPendingData) {
                    AppUtils.finishWithSlideOut(fragment.mActivity!!)
                }
            }
        }

        // Handles the response of a single file upload and starts the next one.
        @JvmStatic
        fun onFileUploaded(
            fragment: PelreLinFragment,
            key: String,
            heightVal: Int,
            isImageField: Boolean,
            result: DataWrapper<*>,
        ) {
            if (result.data != null) {
                if ((result.data as UploadFileResponseModel?)!!.status.toString() == "Fail") {
                    fragment.markMediaUploaded(key, heightVal, false, "")
                }
                if ((result.data as UploadFileResponseModel?)!!.status.toString() == "Success") {
                    Log.i(
                        "SceenClient Json",
                        (result.data as UploadFileResponseModel?)!!.result.toString()
                    )
                    // Only the first entry of result is used; it must hold at least one element.
                    fragment.markMediaUploaded(
                        key, heightVal, true, (result.data as UploadFileResponseModel?)!!
                            .result[0].fileName
                    )
                    // doneItemCount rises only on "Success", so it counts uploaded files, not
                    // attempts.
                    fragment.doneItemCount++
                }
            } else {
                // A cancelled request returns without starting the next upload, so the upload
                // chain stops here.
                if (result.isCancelRequest) {
                    return
                }
                // With no data while online, the whole save is abandoned and the file reported
                // unsupported. Offline, the item is skipped and the chain goes on.
                if (result.data == null && !AppConstants.isOffline) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                    fragment.resetSaveState()

                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        fragment.resources.getString(R.string.app_name),
                        fragment.resources.getString(R.string.msg_fileNotSupported),
                        false,
                        AppConstants.errorDialogType, null
                    )
                    return
                }
            }
            // The next item is always requested, even after a "Fail", so failed files are skipped
            // without counting; heightVal 2 moves on to 3.
            fragment.setSingleImageForUploading(
                key,
                heightVal + 1,
                isImageField
            )
            // runOnUiThread puts the progress update on the main thread, whichever thread
            // delivered the response.
            fragment.mActivity!!.runOnUiThread { updateProgress(fragment) }
        }

        // Handles the response of a single file upload of a repetitive question and starts the next one.
        @JvmStatic
        fun onSeenFileUploaded(
            fragment: PelreLinFragment,
            key: String,
            heightVal: Int,
            isImageField: Boolean,
            result: DataWrapper<*>,
        ) {
            if (result.data != null) {
                if ((result.data as UploadFileResponseModel?)!!.status.toString() == "Fail") {
                    fragment.markMediaUploaded(key, heightVal, false, "")
                }
                if ((result.data as UploadFileResponseModel?)!!.status.toString() == "Success") {
                    fragment.markMediaUploaded(
                        key, heightVal, true, (result.data as UploadFileResponseModel?)!!
                            .result[0].fileName
                    )
                    fragment.doneItemCount++
                }
            } else {
                if (result.isCancelRequest) {
                    return
                }
                if (result.data == null && !AppConstants.isOffline) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(fragment.mActivity!!)
                    fragment.resetSaveState()

                    AppUtils.showMessageDialog(
                        fragment.mActivity!!,
                        fragment.resources.getString(R.string.app_name),
                        fragment.resources.getString(R.string.msg_fileNotSupported),
                        false,
                        AppConstants.errorDialogType, null
                    )
                    return
                }
            }
            // Same chaining as onFileUploaded, but it moves through the repetitive-question media
            // list.
            fragment.setSingleImageForRepetitiveUploading(
                key,
                heightVal + 1,
                isImageField
            )
            fragment.mActivity!!.runOnUiThread { updateProgress(fragment) }
        }

        // Writes the warranty state into the matching question of the repetitive group.
        @JvmStatic
        fun onWarrantyCheckResponse(
            fragment: PelreLinFragment,
            queModel: QuestionModel, result: UtilityApiResponseModel,
        ) {
            if (result.status.toString() == "Success") {
                if (fragment.mListQuestions.isNotEmpty()) {
                    // The index is the position of the top-level question in mListQuestions,
                    // passed to notifyItemChanged, so it must rise once per top-level entry
                    // whether or not it matched.
                    var index = 0
                    for (que in fragment.mListQuestions) {
                        // Only top-level repetitive entries with questionId 0 that are not
                        // sections hold group questions to search.
                        if (que.questionId == 0 && que.isRepetitive && (!que.isSection)) {
                            if (!que.groupQuestions.isNullOrEmpty()) {
                                for (group in que.groupQuestions) {
                                    // The group is found by matching its groupBoxId to the boxId
                                    // of the question that asked for the check.
                                    if (group.groupBoxId == queModel.boxId) {
                                        if (!group.questions.isNullOrEmpty()) {
                                            for (que in group.questions) {
                                                if (que.isDisableForUtilityAPIData) {
                                                    if (que.questionTypeId == AppConstants.warrantyQuestionType) {

                                                        // "1" means in warranty and "0" out of warranty; any
                                                        // other value, including null, becomes "Device Not
                                                        // Found".
                                                        if (result.result == "1") {

                                                            que.answer = "In Warranty"
                                                        } else if (result.result == "0") {

                                                            que.answer = "Out Of Warranty"
                                                        } else {

                                                            que.answer = "Device Not Found"
                                                        }

                                                        fragment.adapterPelreLin.notifyItemChanged(
                                                            index
                                                        )

                                                        // This break leaves only the innermost question
                                                        // loop; the outer loops go on, so every group whose
                                                        // groupBoxId matches gets its warranty question set.
                                                        break
                                                    }
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                        index++
                    }
                }
            } else {
                AppUtils.showMessageDialog(
                    fragment.mActivity!!,
                    fragment.resources.getString(R.string.app_name),
                    result.message.toString(),
                    false,
                    AppConstants.errorDialogType, null
                )
            }
            val activity = fragment.mActivity
            // The dialog is dismissed after both success and failure, and skipped when the
            // fragment has no activity.
            if (activity != null) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(activity)
            }
        }

        @JvmStatic
        fun clearSearchFocus(fragment: PelreLinFragment) {
            fragment.binding.searchField.clearFocus()
        }
    }
}
