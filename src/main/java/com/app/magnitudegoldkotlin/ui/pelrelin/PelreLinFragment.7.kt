package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.FragmentPelreLinBinding
import app.listeners.OnQuestionViewsListener
import app.activity.WebServiceViewModel
import app.pelrelin.ContactBinder
import app.pelrelin.EditCaptureCallback
import app.pelrelin.PelreLinViewModel
import app.pelrelin.SubmitCallback
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SetFormRequestModel
import com.talvatec.data.SetMobiFormRequestModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener, OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {
    private var isReadOnly: Boolean = false
    private var isCancelled: Boolean = false
    private var isFinalized: Boolean = false
    private var isCaptureSaved: Boolean = false
    private var hasCopyReference: Boolean = false
    private var keepCopyReference: Boolean = false
    private var groupEnabled: Boolean = false
    private var isEditCaptureMode: Boolean = false
    private var hasChanged: Boolean = false
    private var hasPendingData: Boolean = false
    private var isCameraRequest: Boolean = false
    private var fromUploadingData: Boolean = false
    private lateinit var viewModel: PelreLinViewModel
    private lateinit var adapterPelreLin: ContactBinder
    private lateinit var questionList: ArrayList<QuestionModel>
    private lateinit var copiedCaptureList: ArrayList<QuestionModel>
    private var mobileCaptureId = 0
    private var activityId = 0
    private var pelreLinId = 0
    private var answerMasterId: Int = 0
    private var contactMasterId = 0
    private var establishmentId = "0"
    private var noteText: String? = null
    private var commentText: String? = null
    private var answerChildId: String? = null
    private var selectedTimeText: String? = null
    private var endDateText: String? = null
    private var endDate: String? = null
    private var recurrenceRules: String? = null
    private var activity: Activity? = null
    private var dialogHelper: WebServiceViewModel? = null

    /**
     * Uploads at most one pending attachment per call and then returns without sending the form.
     * The form request is built only when no entry in AppUtils.mediaByGroup has an item whose
     * isUploaded is false and the network is available.
     */
    fun submitCapture(fromViewModel: Boolean) {
        // The shared loading dialog is created on first use. Outside upload mode it is always
        // shown; in upload mode it is shown only when isCancelled is set.
        if (!AppConstants.isUploadMode) {
            activity?.let {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.showDialog(it, "")
            }
        } else if (AppConstants.isUploadMode && isCancelled) {
            activity?.let {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.showDialog(it, "")
            }
        }
        // Attachments that are not uploaded yet are sent one at a time before the form itself.
        var groupKey = ""
        var groupIsFound = false
        var attachmentGroupIndex = 0
        if (AppUtils.mediaByGroup.isNotEmpty()) {
            val size = AppUtils.mediaByGroup.size
            for (index in 0 until size) {
                // Re-checks the live size against the size read before the loop, so a map that has
                // shrunk cannot index past its end.
                if (index < AppUtils.mediaByGroup.size) {
                    val group = AppUtils.mediaByGroup.values.toTypedArray()[index]
                    for (item in group.indices) {
                        if (!group[item].isUploaded) {
                            groupIsFound = true
                            attachmentGroupIndex = item
                            break
                        }
                    }
                    if (groupIsFound) {
                        // Keys and values of the same unmodified map iterate in the same order, so
                        // the same index gives the key that belongs to the group found above.
                        groupKey = AppUtils.mediaByGroup.keys.toTypedArray()[index]
                        break
                    }
                }
            }
        }
        if (AppUtils.mediaByGroup.isNotEmpty() && groupIsFound && groupKey.isNotEmpty()) {
            // The text before the first "-" picks the upload kind. "0-12" goes to the single
            // upload, "4-12" to the repetitive one.
            if (groupKey.split("-")[0] == "0") {
                setSingleImageForUploading(groupKey, attachmentGroupIndex, fromViewModel)
            } else {
                setSingleImageForRepetitiveUploading(groupKey, attachmentGroupIndex, fromViewModel)
            }
        } else if (AppUtils.isNetworkAvailable(activity)) {
            if (isReadOnly) {
                // The read-only path sends a SetMobiFormRequestModel with user id -1 and
                // saveDraftEntry false, so it is never stored as a draft.
                val pelreLinRequest = SetMobiFormRequestModel().apply {
                    lgAppUserId = -1
                    strUserName = AppUtils.getUserName()
                    strPassword = AppUtils.getStoredPassword()
                    saveDraftEntry = false
                    strMobCaptureDate = ""
                    lgPelreLinAnsMasterId = answerMasterId.toString()
                    lgPelreLinAnswerChildId = answerChildId.toString()
                    strLatitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LATITUDE, "0.0") as String
                    strLongitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LONGITUDE, "0.0") as String
                    lgEstablishmentId = establishmentId
                    formData = buildAnswerJson().toString()
                    repeatedFormData = collectAnswers().toString()
                    attachmentFormData = buildUploadedUrlsJson().toString()
                }
                // Flattens the question tree into one array. Models with sections contribute only
                // through their sections. Models with groups contribute only through their group
                // questions. Other models contribute themselves. In this branch isReadOnly is
                // always true, so every level skips entries that are not displayed by default.
                val jsonArray = JSONArray()
                for (model in questionList) {
                    if (model.mobiSectionQuestion.isNotEmpty()) {
                        for (mobiSection in model.mobiSectionQuestion) {
                            if (isReadOnly && !mobiSection.isDefaultRepetitiveBoxDisplay) {
                                continue
                            }
                            for (question in mobiSection.questions) {
                                // A questionTypeId of 0 marks a container of repetitive groups.
                                // Only the questions inside it are added, never the container
                                // itself.
                                if (question.questionTypeId == 0) {
                                    if (question.groupQuestions.isNotEmpty()) {
                                        for (repetitiveGroupQuestion in question.groupQuestions) {
                                            if (isReadOnly && !repetitiveGroupQuestion.isDefaultRepetitiveBoxDisplay) {
                                                continue
                                            }
                                            if (repetitiveGroupQuestion.questions.isNotEmpty()) {
                                                for (repetitiveQuestion in repetitiveGroupQuestion.questions) {
                                                    if (isReadOnly && !repetitiveQuestion.isDefaultDisplay) {
                                                        continue
                                                    }
                                                    addContactToJson(repetitiveQuestion, jsonArray)
                                                }
                                            }
                                        }
                                    }
                                    continue
                                }
                                if (isReadOnly && !question.isDefaultDisplay) {
                                    continue
                                }
                                addContactToJson(question, jsonArray)
                            }
                        }
                        continue
                    }
                    if (model.groupQuestions.isNotEmpty()) {
                        for (groupQuestion in model.groupQuestions) {
                            if (isReadOnly && !groupQuestion.isDefaultRepetitiveBoxDisplay) {
                                continue
                            }
                            if (groupQuestion.questions.isNotEmpty()) {
                                for (question in groupQuestion.questions) {
                                    if (isReadOnly && !question.isDefaultDisplay) {
                                        continue
                                    }
                                    addContactToJson(question, jsonArray)
                                }
                            }
                        }
                        continue
                    }
                    if (isReadOnly && !model.isDefaultDisplay) {
                        continue
                    }
                    addContactToJson(model, jsonArray)
                }
                pelreLinRequest.dynamicDRFromData = jsonArray.toString()
                pelreLinRequest.platform = AppConstants.PLATFORM
                val pelreLinViewModel = viewModel
                val mutableLiveData = MutableLiveData<MainModel>()
                val api: WebServiceAPI? = ApiClient.instance?.api
                // If ApiClient.instance or its api is null, nothing is enqueued. The LiveData is
                // still stored and observed, but it never receives a value.
                api?.setMobiForm(pelreLinRequest)?.enqueue(SubmitCallback(mutableLiveData))
                pelreLinViewModel.mobiFormResponse = mutableLiveData
                // A new LiveData is created for each submit and observed with this fragment as
                // lifecycle owner, so the handler runs only while the fragment is active.
                mutableLiveData.observe(
                    this,
                    Observer {
                        handleContactSaveResponse(this, it)
                    },
                )
            } else if (isEditCaptureMode) {
                if (!AppConstants.isUploadMode) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance!!.showDialog(activity!!, "")
                }
                val pelreLinRequest = SetFormRequestModel()
                with(pelreLinRequest) {
                    lgAppUserId = AppUtils.getUserId()
                    strUserName = AppUtils.getUserName()
                    strPassword = AppUtils.getStoredPassword()
                    // Sent as the strings "True"/"False". It is a draft only when the capture is
                    // neither finalized nor already saved.
                    saveDraftEntry = if (!isFinalized && !isCaptureSaved) {
                        "True"
                    } else {
                        "False"
                    }
                    lgActivityId = activityId
                    strMobCaptureDate = ""
                    lgPelreLinId = pelreLinId
                    lgAppUserId = AppUtils.getUserId()
                    strLatitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LATITUDE, "0.0") as String
                    strLongitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LONGITUDE, "0.0") as String
                    lgEstablishmentId = establishmentId
                    lgContactMasterId = contactMasterId
                    // Boolean.toString gives lowercase "true"/"false" here, unlike the capitalised
                    // saveDraftEntry values.
                    blIsContactGroup = hasChanged.toString()
                    isSubmitAndNotify = isFinalized
                    removedContactId = noteText
                    strRRules = recurrenceRules
                    // Date and time are joined by one space. A null part is written as the text
                    // "null" by the string template.
                    strStartDate = "$endDateText $selectedTimeText"
                    strEndDate = "$endDate $selectedTimeText"
                    reportId = AppConstants.currentReportId.toString()
                    formData = buildAnswerJson().toString()
                    repeatedFormData = collectAnswers().toString()
                    attachmentFormData = buildUploadedUrlsJson().toString()
                    platform = AppConstants.PLATFORM
                }
                val pelreLinViewModel = viewModel
                val mutableLiveData = MutableLiveData<MainModel>()
                val api: WebServiceAPI? = ApiClient.instance?.api
                api?.submitEditCapture(pelreLinRequest)?.enqueue(EditCaptureCallback(mutableLiveData))
                pelreLinViewModel.editCaptureResponse = mutableLiveData
                mutableLiveData.observe(
                    this,
                    Observer {
                        handleSaveResponse(this, it)
                    },
                )
            } else {
                if (!AppConstants.isUploadMode) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance!!.showDialog(activity!!, "")
                }
                val pelreLinRequest = SetFormRequestModel()
                with(pelreLinRequest) {
                    lgAppUserId = AppUtils.getUserId()
                    strUserName = AppUtils.getUserName()
                    strPassword = AppUtils.getStoredPassword()
                    saveDraftEntry = if (!isFinalized && !isCaptureSaved) {
                        "True"
                    } else {
                        "False"
                    }
                    lgActivityId = activityId
                    strMobCaptureDate = ""
                    lgPelreLinId = pelreLinId
                    lgAppUserId = AppUtils.getUserId()
                    strLatitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LATITUDE, "0.0") as String
                    strLongitude = AppUtils.getPreference(activity!!, AppConstants.PREF_LONGITUDE, "0.0") as String
                    lgEstablishmentId = establishmentId
                    lgContactMasterId = contactMasterId
                    blIsContactGroup = hasChanged.toString()
                    isSubmitAndNotify = isFinalized
                    removedContactId = noteText
                    strRRules = recurrenceRules
                    strStartDate = "$endDateText $selectedTimeText"
                    strEndDate = "$endDate $selectedTimeText"
                    // Finalized or saved captures always send reportId "0". Drafts with
                    // groupEnabled send the current report id. Otherwise a copy reference sends
                    // "0", except in upload mode with keepCopyReference, which sends the current
                    // report id.
                    if (!isFinalized && !isCaptureSaved) {
                        if (groupEnabled) {
                            reportId = AppConstants.currentReportId.toString()
                        } else {
                            if (!AppConstants.isUploadMode && hasCopyReference) {
                                reportId = "0"
                            } else if (AppConstants.isUploadMode && hasCopyReference && !keepCopyReference) {
                                reportId = "0"
                            } else {
                                reportId = AppConstants.currentReportId.toString()
                            }
                        }
                    } else {
                        reportId = "0"
                    }
                    // Unless keepCopyReference is set, mobileCaptureId is overwritten with the
                    // current report id and keeps that value on the fragment after this call. With
                    // currentReportId 42, copyReferenceId becomes "42".
                    if (hasCopyReference) {
                        if (!keepCopyReference) {
                            mobileCaptureId = AppConstants.currentReportId
                        }
                        copyReferenceId = mobileCaptureId.toString()
                    } else {
                        copyReferenceId = "0"
                    }
                    formData = buildAnswerJson().toString()
                    repeatedFormData = collectAnswers().toString()
                    attachmentFormData = buildUploadedUrlsJson().toString()
                    platform = AppConstants.PLATFORM
                }
                // This path goes through the view model, and fromViewModel is passed on to the
                // response handler unchanged.
                viewModel.setPelreLin(pelreLinRequest).observe(
                    this,
                    Observer<MainModel> { responseBean ->
                        handleSetFormResponse(this, fromViewModel, responseBean)
                    },
                )
            }
        }
    }

    /**
     * Returns null when the text does not match AppConstants.DATE_FORMAT. Locale.US keeps parsing
     * independent of the device language. A new formatter is made on each call because
     * SimpleDateFormat is not thread-safe.
     */
    fun parseDate(date: String): Date? {
        val format = SimpleDateFormat(AppConstants.DATE_FORMAT, Locale.US)
        var formattedDate: Date? = null
        try {
            formattedDate = format.parse(date)
            println(formattedDate)
        } catch (exceptionObj: ParseException) {
            exceptionObj.printStackTrace()
        }
        return formattedDate
    }

    /**
     * Builds the question list adapter. Any exception is printed and swallowed, leaving the list
     * in whatever state setup had reached.
     */
    fun setPelreLinAdapterData() {
        try {
            binding.rvQuestions.visibility = View.VISIBLE
            // With no questions, the dialog is dismissed and the list hidden, and no form data is
            // requested.
            if (questionList.isEmpty()) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.dismissDialog(activity!!)
                binding.rvQuestions.visibility = View.GONE
                return
            }
            if (questionList.size > 1) {
                // Sorts questionList in place, so later reads of questionList see the sorted
                // order.
                Collections.sort(questionList, PositionComparator())
            }
            if (isReadOnly) {
                for (model in questionList) {
                    // Copies the group id and name from the first group question. An empty
                    // groupQuestions here throws, and the outer catch then skips the rest of
                    // setup.
                    if (model.questionId == 0 && model.isRepetitive && !model.isSection) {
                        model.isRepetitiveGroupId = model.groupQuestions[0].groupId
                        model.isRepetitiveGroupName = model.groupQuestions[0].groupName
                    }
                }
            }
            // The Gson round trip builds copiedCaptureList as new objects, so later changes to the
            // adapter's models do not reach this copy.
            val gson = Gson()
            val json = gson.toJson(questionList)
            val type = object : TypeToken<ArrayList<QuestionModel?>?>() {}.type
            copiedCaptureList = Gson().fromJson<ArrayList<QuestionModel>>(json, type)
            // The list is new, but its elements are the same QuestionModel objects as in
            // questionList, so edits made through the adapter are visible in questionList.
            val baseProjectList: ArrayList<QuestionModel> = ArrayList()
            for (model in questionList.indices) {
                baseProjectList.add(questionList[model])
            }
            adapterPelreLin = ContactBinder(activity as FragmentActivity, baseProjectList, isReadOnly)
            adapterPelreLin.setEnabled(true)
            binding.rvQuestions.adapter = adapterPelreLin
            if (isReadOnly) {
                fillAnswerMaps()
                refreshAdapterItems()
            }
            binding.rvQuestions.itemAnimator = null
            // An IndexOutOfBoundsException thrown during layout is printed and dropped instead of
            // ending the app.
            binding.rvQuestions.layoutManager = object : LinearLayoutManager(activity) {
                override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
                    try {
                        super.onLayoutChildren(recycler, state)
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                    }
                }
            }
            // Form data is requested only when online and only after the adapter is attached.
            if (AppUtils.isNetworkAvailable(activity)) {
                requestFormData(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
