package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import app.databinding2.FragmentPelreLinBinding
import app.form.ActivityDao
import app.form.ContactQueries
import app.form.GroupContactDao
import app.form.ModuleDao
import app.listeners.OnQuestionViewsListener
import app.pelrelin.PelreLinViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.google.android.gms.location.LocationRequest
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import java.io.IOException
import okhttp3.MediaType
import pub.devrel.easypermissions.EasyPermissions
import org.xmlpull.v1.XmlPullParserException

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(),
    View.OnClickListener, OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    private lateinit var mediaType: MediaType

    private var isEditCaptureMode: Boolean = false
    private var isDraftSave: Boolean = false
    private var isDraftRemoved: Boolean = false
    private var isLocationEnabled: Boolean = false
    private var isReportSkipped: Boolean = false
    private var captureId: Int = 0
    private var isSubmitting: Boolean = false
    private var locationRequest: LocationRequest? = null
    private var progressBar: ProgressBar? = null
    var viewModel: PelreLinViewModel? = null
    private var questionList: ArrayList<QuestionModel>? = ArrayList()

    private var activity: Activity? = null
    private var clearSignatures: Boolean = false
    private var isReadOnly: Boolean = false
    private var activityId: Int = 0
    var endDate: String? = null
    private var answerLabels: HashMap<Int, String> = HashMap()

    var activityModel: ActivityModel? = null

    // Handles the server reply to an upload: shows errors, stores returned contacts,
    // removes the offline capture and moves on to the next screen.
    private fun handleUploadResult(
        isDraft: Boolean,
        model: MainModel
    ) {

        // The status is compared as exact, case-sensitive text. A status other than "Fail" or
        // "Success" matches neither block, so the method then does nothing.
        if (model.status.toString() == "Fail") {
            activity?.let {
                // The loading manager is a lazily created shared instance. It is created here if
                // missing so the hide call always has an object to act on.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(it)
            }
            // Both the dialog and the refresh indicator are cleared before the error message is
            // shown.
            stopRefreshing()
            if (activity != null)
                AppUtils.showMessageDialog(
                    activity!!, getString(R.string.app_name),
                    model.errorText.toString(), false,
                    dialogType = AppConstants.defaultDialogType, null
                )
        }

        if (model.status.toString() == "Success") {
            try {
                // This empty check guards the !! on the next line. Default contacts are refreshed
                // only when at least one contact came back.
                if (!model.contactList.isNullOrEmpty()) {
                    for (mm in model.contactList!!) {
                        // Plain contacts are stored with kind 0. Groups are stored with the group
                        // kind and also get their member list saved under the same contact master
                        // id.
                        if (!mm.isGroup) {
                            ContactQueries.insertQuestions(
                                mm.contactInfo, 0,
                                mm.contactMasterId
                            )

                        } else {
                            ContactQueries.insertQuestions(
                                mm.contactGroupInfo, AppConstants.groupKindId,
                                mm.contactMasterId
                            )
                            GroupContactDao.saveGroupContacts(
                                mm.groupContactDetails, mm
                                    .contactMasterId
                            )
                        }
                    }
                    AppUtils.updateDefaultContacts()
                }
            } catch (e: IOException) {
                // A failure while storing contacts is only reported. The report and navigation
                // steps below still run.
                AppUtils.showMessageDialog(
                    activity!!, AppUtils.getGroupName()!!,
                    e.message!!, false, dialogType = AppConstants.defaultDialogType, this
                )
            } catch (e: XmlPullParserException) {
                AppUtils.showMessageDialog(
                    activity!!, AppUtils.getGroupName()!!,
                    e.message!!, false, dialogType = AppConstants.defaultDialogType, this
                )
            }

            if (model.reportId.toString().isNotEmpty()) {
                if (AppConstants.isOfflineMode) {
                    // The shared report id is written only in offline mode. Elsewhere in this
                    // method it keeps whatever value it held before.
                    AppConstants.reportId = model.reportId
                    // This flag is read later, together with clearSignatures, to decide whether an
                    // online draft submission is still due.
                    isReportSkipped = true
                    // The offline copy of the capture is removed from all three tables, keyed by
                    // captureId. This happens only when the server gave a positive report id and
                    // an existing capture is not being edited.
                    if (AppConstants.reportId > 0 && !isEditCaptureMode) {
                        TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=$captureId")
                        TalvaTecApp.database!!.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureId")
                        TalvaTecApp.database!!.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureId")
                    }
                }
            }

            // isAction is true only when submitDraft was called. The PelreLinActivity branch
            // uses it to keep the screen open while that submission runs.
            val isAction = if (!AppConstants.isOfflineMode && !clearSignatures
                && (isDraftSave || isDraftRemoved)
            ) {
                var isActionCalled = false
                if (!isEditCaptureMode) {
                    // A draft is submitted only for a new capture that already has a report id.
                    if (AppConstants.reportId != 0 && (isDraftSave || isDraftRemoved)) {
                        submitDraft()
                        isActionCalled = true
                    }
                }

                // A report id of 0 means no report exists. A stored offline capture (positive
                // captureId) is then dropped and the screen closed.
                if (AppConstants.reportId == 0) {
                    if (captureId > 0 && !isEditCaptureMode) {
                        TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=$captureId")
                        TalvaTecApp.database!!.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureId")
                        TalvaTecApp.database!!.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureId")
                        AppUtils.finishWithSlideOut(activity!!)
                    }
                }
                // In edit mode the offline rows are always dropped and the screen finished,
                // whatever the report id.
                if (isEditCaptureMode) {
                    TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=$captureId")
                    TalvaTecApp.database!!.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureId")
                    TalvaTecApp.database!!.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureId")
                    AppUtils.finishWithSlideOut(activity!!)
                }
                isActionCalled
            } else {
                // This path runs when signatures are to be cleared and a report id was recorded
                // offline earlier. It submits the draft only if a report id is present and a draft
                // flag is set.
                if (!AppConstants.isOfflineMode && clearSignatures && isReportSkipped) {
                    if (AppConstants.reportId != 0 && (isDraftSave || isDraftRemoved)) {
                        submitDraft()
                        true
                    } else
                        false
                } else
                    false
            }
            // This is assigned in each branch that reads it. It is true when offline without
            // location, and in that case only the loader is hidden.
            val isShowAppointment: Boolean
            when (activity) {
                is CaptureMainActivity -> {
                    // A non-draft save inside CaptureMainActivity just switches to tab 1.
                    if (!isDraft) {
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                        stopRefreshing()
                        (activity as CaptureMainActivity).selectTab(1, true)

                    } else {

                        // If the activity module has been deleted, a preference flag is recorded
                        // and the screen closes instead of showing the draft dialog.
                        if (ModuleDao.getModule(activityId, AppConstants.activityModule).isDeleted) {
                            AppUtils.savePreference(activity, AppConstants.prefIsDeleted, true)
                            AppUtils.finishWithSlideOut(activity!!)
                        } else {
                            isShowAppointment =
                                AppConstants.isOfflineMode && !isLocationEnabled
                            if (!isShowAppointment) {
                                if (isDraft) {
                                    activity?.let {
                                        if (LoadingDialogManager.instance == null) {
                                            LoadingDialogManager.instance = LoadingDialogManager()
                                        }
                                        LoadingDialogManager.instance?.dismissDialog(it)
                                    }
                                    AppUtils.showMessageDialog(
                                        activity!!, "",
                                        resources.getString(R.string.msg_draftsavedseenclient),
                                        true,
                                        dialogType = AppConstants.defaultDialogType,
                                        object : OnQuestionViewsListener {
                                            override fun onViewClick(
                                                view: View,
                                                tvOk: AppCompatTextView?,
                                                tvCancel: AppCompatTextView?
                                            ) {
                                                // The activity sheet opens only on OK in a
                                                // single-button dialog (no cancel view), and only if
                                                // the activity still exists locally.
                                                if (view === tvOk && tvCancel == null) {
                                                    activityModel =
                                                        ActivityDao.getActivityById(activityId)
                                                    if (activityModel != null && activity != null) {
                                                        val intent =
                                                            Intent(
                                                                activity,
                                                                ActivitySheetDetail::class.java
                                                            )
                                                        val gson = Gson()
                                                        // The activity is passed as Gson JSON under the
                                                        // activity extra key. The result returns with
                                                        // request code 2.
                                                        val myJson = gson.toJson(activityModel)
                                                        intent.putExtra(
                                                            AppConstants.extraActivityJson,
                                                            myJson
                                                        )
                                                        startActivityForResult(
                                                            intent, 2
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    )
                                } else {
                                    activity?.let {
                                        if (LoadingDialogManager.instance == null) {
                                            LoadingDialogManager.instance = LoadingDialogManager()
                                        }
                                        LoadingDialogManager.instance?.dismissDialog(it)
                                    }
                                    stopRefreshing()
                                    (activity as CaptureMainActivity).setFeedbackArg(AppConstants.defaultFeedbackArg)
                                    (activity as CaptureMainActivity).selectTab(1, false)
                                }
                            } else {
                                activity?.let {
                                    if (LoadingDialogManager.instance == null) {
                                        LoadingDialogManager.instance = LoadingDialogManager()
                                    }
                                    LoadingDialogManager.instance?.dismissDialog(it)
                                }
                                // Returning here also skips the edit-mode finish at the end of the
                                // method.
                                return
                            }
                        }

                    }
                }

                is PelreLinActivity -> {
                    // Online, the stored offline capture is removed unless an existing capture is
                    // being edited. The screen then closes unless a draft submission was started
                    // above.
                    if (!AppConstants.isOfflineMode) {
                        if (captureId > 0 && !isEditCaptureMode) {
                            TalvaTecApp.database!!.execSQL("delete from OfflineCapture where Id=$captureId")
                            TalvaTecApp.database!!.execSQL("delete from OfflineCaptureDetails where CaptureId=$captureId")
                            TalvaTecApp.database!!.execSQL("delete from OfflineAssignContactDetails where CaptureId=$captureId")
                        }
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                        stopRefreshing()
                        if (!isAction)
                            AppUtils.finishWithSlideOut(activity!!)
                    } else {
                        // Offline, only the loader is hidden, and this screen stays open.
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                    }
                }

                else -> {
                    // This branch covers hosts other than the two capture screens. The same
                    // offline-without-location rule applies.
                    isShowAppointment =
                        AppConstants.isOfflineMode && !isLocationEnabled
                    if (!isShowAppointment) {
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                        stopRefreshing()
                        if (isDraft) {

                            AppUtils.showMessageDialog(
                                activity!!, "",
                                resources.getString(R.string.msg_draftsavedseenclient),
                                true,
                                dialogType = AppConstants.defaultDialogType,
                                object : OnQuestionViewsListener {
                                    override fun onViewClick(
                                        view: View,
                                        tvOk: AppCompatTextView?,
                                        tvCancel: AppCompatTextView?
                                    ) {
                                        // As above, only OK on a single-button dialog proceeds.
                                        // Here there is no check that the host activity is still
                                        // attached.
                                        if (view === tvOk && tvCancel == null) {
                                            activityModel = ActivityDao.getActivityById(activityId)
                                            if (activityModel != null) {
                                                val intent = Intent(
                                                    activity,
                                                    ActivitySheetDetail::class.java
                                                )
                                                val gson = Gson()
                                                val myJson = gson.toJson(activityModel)
                                                intent.putExtra(AppConstants.extraActivityJson, myJson)
                                                startActivityForResult(
                                                    intent, 2
                                                )
                                            }
                                        }
                                    }
                                }
                            )
                        } else {
                            // A non-draft save reopens the capture screen in seen mode with the
                            // default feedback argument, then closes the current screen.
                            val intent1 = Intent(activity, CaptureMainActivity::class.java)
                            intent1.putExtra(AppConstants.extraFromCapture, true)
                            intent1.putExtra(
                                AppConstants.extraCaptureKey, AppConstants.defaultFeedbackArg
                            )
                            intent1.putExtra(AppConstants.extraSeenKey, AppConstants.seenValue)
                            AppUtils.startActivityWithIntent(intent1, activity!!)
                            AppUtils.finishWithSlideOut(activity!!)

                        }
                    } else {
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(it)
                        }
                        // Returning here also skips the edit-mode finish below.
                        return
                    }
                }
            }
            // Edit mode always ends by finishing the host, even if an earlier step has already
            // called finish.
            if (isEditCaptureMode) {
                AppUtils.finishWithSlideOut(activity!!)
            }
        }
    }
}
