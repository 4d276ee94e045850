package com.app.magnitudegoldkotlin.ui.pelrelin

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.databinding2.FragmentPelreLinBinding
import app.form.EstablishmentRepository
import app.form.UserInfoDao
import app.listeners.OnQuestionViewsListener
import app.pelrelin.PelreLinViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.CommonActivity
import com.app.magnitudegoldkotlin.ui.contact.ContactListNewActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.app.magnitudegoldkotlin.ui.mobilist.MobieListActivity
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.gson.Gson
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R
import pub.devrel.easypermissions.EasyPermissions
import org.json.JSONException
import java.io.IOException
import java.util.Timer

/**
 * Handles taps for establishment, contact, save, submit, final submit and feedback detail. It also
 * requests location updates in onResume and removes them in onPause.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {
    var groupFieldsChanged = false
    var hasPendingData = false
    var isReadOnly = false
    var isEnabledFlag = false
    var isFinalized = false
    var isCancelled = false
    var answerMasterId = 0

    var fusedLocationClient: FusedLocationProviderClient? = null
    lateinit var locationRequest: LocationRequest
    lateinit var locationCallback: LocationCallback

    var currentStep = 0
    var doneItemCount = 0
    var groupEnabled = false

    lateinit var mViewModel: PelreLinViewModel
    var mActivity: Activity? = null

    var captureStep = 0
    var isReadOnly2 = false
    var activityId = 0
    var pelreLinId = 0
    var contactMasterId = 0
    var hasChanged = false

    var establishmentId = "0"

    /**
     * One Timer per fragment instance. Once any path below cancels it, it cannot take new tasks;
     * scheduling on it then throws IllegalStateException.
     */
    val timer: Timer = Timer()
    var commentText: String? = null
    var outDataList = ArrayList<OutDataModel>()

    override fun onClick(view: View) {
        when (view) {
            binding.selectEstablishment -> {
                val establishmentList =
                    EstablishmentRepository.getEstablishmentsByActivityId(activityId)
                // A null or empty list does nothing. A single establishment only shows a toast.
                // Two or more open the multi-select picker.
                if (establishmentList != null && establishmentList.size > 0) {
                    if (establishmentList.size == 1) {
                        Toast.makeText(
                            mActivity,
                            getString(R.string.one_establishment), Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        val activityIntent = Intent(mActivity, CommonActivity::class.java)
                        activityIntent.putExtra(
                            AppConstants.EXTRA_SCREEN_KEY,
                            AppConstants.SCREEN_ESTABLISHMENT
                        )
                        activityIntent.putExtra(AppConstants.EXTRA_POSITION, 0)
                        activityIntent.putExtra(AppConstants.EXTRA_MULTI_SELECT, true)
                        activityIntent.putExtra(
                            AppConstants.EXTRA_TITLE,
                            AppConstants.TITLE_ESTABLISHMENT
                        )
                        // The picker's result comes back with request code 127.
                        startActivityForResult(activityIntent, 127)
                    }
                }
            }

            binding.selectDefaultContact -> {
                // Contact-change access is read from the stored user info on every tap, not
                // cached.
                if (UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact) {
                    val intent = Intent(mActivity, DefaultContactSelectActivity::class.java)
                    intent.putExtra(
                        AppConstants.EXTRA_SCREEN_KEY,
                        AppConstants.SCREEN_ESTABLISHMENT
                    )
                    intent.putExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, contactMasterId)
                    intent.putExtra(AppConstants.EXTRA_CONTACT_GROUP_FLAG, hasChanged)
                    intent.putExtra(AppConstants.EXTRA_SELECT_DEFAULT, true)
                    intent.putExtra(AppConstants.EXTRA_GROUP_CHANGED, groupFieldsChanged)
                    // TextUtils.isEmpty treats null as empty, so the comment extra is added only
                    // when group fields changed and the text has content.
                    if (groupFieldsChanged && !TextUtils.isEmpty(commentText)) {
                        intent.putExtra(AppConstants.EXTRA_COMMENT, commentText)
                    }
                    startActivityForResult(intent, AppConstants.REQUEST_DEFAULT_CONTACT)
                } else {
                    if (null != mActivity) {
                        AppUtils.showMessageDialog(
                            mActivity!!,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.msg_cannot_change_contact_access_denied),
                            false,
                            AppConstants.DIALOG_TYPE_DEFAULT, null
                        )
                    }
                }
            }

            binding.selectContact -> {
                // In read-only mode the mobi list opens with request code 128, without the
                // allowChangeContact check.
                if (isReadOnly) {
                    val intent = Intent(mActivity, MobieListActivity::class.java)
                    intent.putExtra(AppConstants.EXTRA_MOBI_MODE, true)
                    startActivityForResult(intent, 128)
                } else {
                    if (UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact) {
                        val intent = Intent(mActivity, ContactListNewActivity::class.java)
                        intent.putExtra(AppConstants.EXTRA_ALLOW_MULTIPLE, true)
                        intent.putExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, establishmentId)
                        startActivityForResult(intent, AppConstants.REQUEST_CONTACT_LIST)
                    } else {
                        AppUtils.showMessageDialog(
                            mActivity!!,
                            resources.getString(R.string.app_name),
                            resources.getString(R.string.msg_cannot_change_contact_access_denied),
                            false,
                            AppConstants.DIALOG_TYPE_DEFAULT, null
                        )
                    }
                }
            }

            binding.saveButton -> {
                if (AppUtils.isNetworkAvailable(mActivity)) {
                    AppConstants.isUploadInProgress = false
                    isEnabledFlag = false
                    isFinalized = false
                    AppConstants.isCaptureOpen = false
                    isCancelled = true
                    // isCancelled is set before the timer is cancelled. From here on this timer
                    // cannot be rescheduled.
                    timer.cancel()
                    // Pending data or read-only mode saves straight away. Otherwise the upload is
                    // restarted from a clean state.
                    if (hasPendingData) {
                        saveForm(1)
                    } else if (isReadOnly) {
                        saveForm(1)
                    } else {
                        // Progress counters go back to 0 before the in-flight calls are cancelled
                        // and unuploaded media is counted again.
                        currentStep = 0
                        doneItemCount = 0
                        // Null calls are skipped by the safe call, so a holder with no active
                        // request is fine.
                        mViewModel.callHolder.firstCall?.cancel()
                        mViewModel.callHolder.secondCall?.cancel()
                        cancelUploads()
                        countUnuploadedMedia()
                        setFormLocked(true)
                        showProgressSnackbar()
                    }
                } else {
                    AppConstants.isUploadInProgress = false
                    isEnabledFlag = false
                    isFinalized = false
                    AppConstants.isCaptureOpen = false
                    if (!AppUtils.isNetworkAvailable(mActivity)) {
                        // When offline with drafts and group enabled, only the draft-edit dialog
                        // appears and nothing is saved.
                        if (AppConstants.draftCount > 0 && groupEnabled) {
                            AppUtils.showMessageDialog(
                                mActivity!!,
                                mActivity!!.resources
                                    .getString(R.string.app_name),
                                mActivity!!.resources.getString(R.string.draft_edit_msg),
                                false,
                                AppConstants.DIALOG_TYPE_DEFAULT,
                                null
                            )
                            return
                        }
                        saveForm(1)
                    }
                }
            }

            binding.submitButton -> {
                // This guard returns before any flag is set, so a blocked submit leaves
                // isEnabledFlag, isFinalized and the timer as they were.
                if (AppConstants.draftCount > 0 && groupEnabled && !AppUtils.isNetworkAvailable(mActivity)) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources
                            .getString(R.string.app_name),
                        mActivity!!.resources.getString(R.string.draft_edit_msg),
                        false,
                        AppConstants.DIALOG_TYPE_DEFAULT,
                        null
                    )
                    return
                }
                AppConstants.isUploadInProgress = false
                // Submit sets isEnabledFlag true and isFinalized false. Final submit does the
                // reverse. Both then call submitForm(false), so only these flags tell the two
                // apart.
                isEnabledFlag = true
                isFinalized = false
                AppConstants.isCaptureOpen = false
                isCancelled = true
                timer.cancel()
                try {
                    if (validateQuestions()) {
                        mActivity?.let { AppUtils.logItemSelected(it, "Submit Notify") }

                        // answerMasterId is an Int, so its text form is only digits.
                        val sqlFromIn1 =
                            "SELECT  * FROM OfflineCapture WHERE PelreLinAnswerMasterId = $answerMasterId AND isFromIn =1"
                        val cursorFromIn1: Cursor? = TalvaTecApp.database?.rawQuery(sqlFromIn1, null)
                        // Only the row count is used, so the cursor is closed right after reading
                        // it.
                        val countFromIn1 = cursorFromIn1?.count
                        cursorFromIn1?.close()

                        val sqlFromIn0 =
                            "SELECT  * FROM OfflineCapture WHERE PelreLinAnswerMasterId = $answerMasterId AND isFromIn =0"
                        val cursorFromIn0: Cursor? = TalvaTecApp.database?.rawQuery(sqlFromIn0, null)
                        val countFromIn0 = cursorFromIn0?.count
                        cursorFromIn0?.close()

                        // The offline warning applies only when exactly one row with isFromIn = 1
                        // and exactly one with isFromIn = 0 exist. Any other count, such as 0 or
                        // 2, goes straight on to submitForm.
                        if (countFromIn1!! == 1 && countFromIn0!! == 1) {
                            // captureStep 0 and 1 pick different messages. Any other captureStep
                            // value falls through to submit.
                            if (captureStep == 0 && hasPendingData) {
                                AppUtils.showMessageDialog(
                                    mActivity!!,
                                    mActivity!!.resources
                                        .getString(R.string.app_name),
                                    mActivity!!.resources
                                        .getString(R.string.capture_is_offline_mobi),
                                    false,
                                    AppConstants.DIALOG_TYPE_DEFAULT,
                                    null
                                )
                                return
                            } else if (captureStep == 1 && hasPendingData) {
                                AppUtils.showMessageDialog(
                                    mActivity!!,
                                    mActivity!!.resources
                                        .getString(R.string.app_name),
                                    mActivity!!.resources
                                        .getString(R.string.capture_is_offline),
                                    false,
                                    AppConstants.DIALOG_TYPE_DEFAULT,
                                    null
                                )
                                return
                            }
                        }

                        submitForm(false)
                        // Called only after submitForm has returned.
                        checkPendingSubmit()
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            binding.finalSubmitButton -> {
                if (AppConstants.draftCount > 0 && groupEnabled && !AppUtils.isNetworkAvailable(mActivity)) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        mActivity!!.resources
                            .getString(R.string.app_name),
                        mActivity!!.resources.getString(R.string.draft_edit_msg),
                        false,
                        AppConstants.DIALOG_TYPE_DEFAULT,
                        null
                    )
                    return
                }
                AppConstants.isUploadInProgress = false
                isEnabledFlag = false
                isFinalized = true
                AppConstants.isCaptureOpen = false
                isCancelled = true
                timer.cancel()
                // The flags and the timer above have already changed by this point, even if
                // validation fails.
                if (validateQuestions()) { // code for validating All
                    mActivity?.let { AppUtils.logItemSelected(it, "Submit Notify") }
                    run {
                        // if all input fields are validated

                        //Check for Offline items

                        val sqlFromIn1 =
                            ("SELECT  * FROM "
                                    + "OfflineCapture"
                                    + " WHERE "
                                    + "PelreLinAnswerMasterId"
                                    + " = "
                                    + answerMasterId
                                    + " AND " + "isFromIn"
                                    + " =1")
                        val cursorFromIn1: Cursor? = TalvaTecApp.database?.rawQuery(sqlFromIn1, null)
                        val countFromIn1 = cursorFromIn1?.count
                        cursorFromIn1?.close()


                        val sqlFromIn0 =
                            ("SELECT  * FROM "
                                    + "OfflineCapture"
                                    + " WHERE "
                                    + "PelreLinAnswerMasterId"
                                    + " = "
                                    + answerMasterId
                                    + " AND "
                                    + "isFromIn"
                                    + " =0")
                        val cursorFromIn0: Cursor? = TalvaTecApp.database?.rawQuery(sqlFromIn0, null)
                        val countFromIn0 = cursorFromIn0?.count
                        cursorFromIn0?.close()
                        if (countFromIn1!! == 1 && countFromIn0!! == 1) {
                            if (captureStep == 0 && hasPendingData) {
                                AppUtils.showMessageDialog(
                                    mActivity!!,
                                    mActivity!!.resources
                                        .getString(R.string.app_name),
                                    mActivity!!.resources
                                        .getString(R.string.capture_is_offline_mobi),
                                    false,
                                    AppConstants.DIALOG_TYPE_DEFAULT,
                                    null
                                )
                                return
                            } else if (captureStep == 1 && hasPendingData) {
                                AppUtils.showMessageDialog(
                                    mActivity!!,
                                    mActivity!!.resources
                                        .getString(R.string.app_name),
                                    mActivity!!.resources
                                        .getString(R.string.capture_is_offline),
                                    false,
                                    AppConstants.DIALOG_TYPE_DEFAULT,
                                    null
                                )
                                return
                            }
                        }

                        submitForm(false)
                        checkPendingSubmit()
                    }
                }
            }

            binding.feedbackDetailButton -> {
                if (!AppUtils.isNetworkAvailable(mActivity)) {
                    AppUtils.showMessageDialog(
                        mActivity!!,
                        resources.getString(R.string.app_name),
                        resources.getString(R.string.msg_internet_unavailable_msg),
                        false,
                        AppConstants.DIALOG_TYPE_DEFAULT, null
                    )
                    return
                }
                val intent = Intent(mActivity, FeedbackDetailActivity::class.java)

                // get model of all out feedback
                if (outDataList.isNotEmpty()) {
                    for (outData in outDataList) {
                        // The flags are changed on the objects held in outDataList, so they stay
                        // changed after the feedback screen opens.
                        outData.isOut = true
                        // Each pass writes to the same extra key, so the intent keeps only the
                        // last value per key. For example, with reportIds 0, 5 and 7, CAPTURE_ID
                        // comes from the first item and MODEL_JSON from the item with reportId 7.
                        if (outData.reportId <= 0) {
                            intent.putExtra(AppConstants.EXTRA_CAPTURE_ID, outData.captureID)
                        } else {
                            // Serialized after isOut is set to true but before isOutStanding is
                            // cleared, so the JSON carries the item's original isOutStanding
                            // value.
                            intent.putExtra(AppConstants.EXTRA_MODEL_JSON, Gson().toJson(outData))
                        }
                        if (outData.isOutStanding) {
                            outData.isOutStanding = false
                        }
                    }
                }
                AppUtils.startActivityWithIntent(intent, mActivity!!)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // AppConstants outlives this fragment, so the capture-open flag is cleared here.
        AppConstants.isCaptureOpen = false
        timer.cancel()
        // gc() is only a request; the runtime may ignore it.
        Runtime.getRuntime().gc()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These cached texts are static and would otherwise carry over into the next view of this
        // screen.
        AppConstants.cachedText1 = ""
        AppConstants.cachedText2 = ""
        AppConstants.cachedText3 = ""
        AppConstants.cachedText4 = ""
        timer.cancel()
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, mActivity is null. The click paths that use mActivity!! rely on being
        // called while attached.
        mActivity = null
    }

    override fun onPause() {
        // Updates are removed before super.onPause, matching the request in onResume. This runs
        // only when fusedLocationClient is set, and locationCallback must be initialized by then,
        // or a lateinit access error is thrown.
        fusedLocationClient?.removeLocationUpdates(locationCallback)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // The base class handles the result first. The same arguments, plus this fragment, are
        // then passed to d.w1.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

        // request location updates only when a location permission is granted
        if (fusedLocationClient != null) {
            // Either fine or coarse permission is enough. && binds tighter than ||, so each side
            // checks mActivity for itself.
            if (mActivity != null && ContextCompat.checkSelfPermission(
                    mActivity!!,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                || mActivity != null && ContextCompat.checkSelfPermission(
                    mActivity!!,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                fusedLocationClient?.requestLocationUpdates(
                    locationRequest,
                    locationCallback, null
                )
            }
        }
    }
}
