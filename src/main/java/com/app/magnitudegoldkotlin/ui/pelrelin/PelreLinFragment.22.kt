package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.os.AsyncTask
import android.util.Log
import android.view.View
import com.google.android.gms.location.LocationCallback
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.RepetitiveDetailModel
import com.talvatec.hulamin.R
import app.databinding2.FragmentPelreLinBinding
import app.form.loadOutDataList
import app.form.saveCaptureDetails
import app.listeners.OnQuestionViewsListener
import app.pelrelin.ContactBinder
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import java.io.IOException
import java.util.Timer

/**
 * Fragment that loads saved answers into the question tree of a seen-client form, saves the form,
 * and builds contact entries for upload.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {
    var hasPendingData: Boolean = false
    var isReadOnly = false
    var isEnabledFlag = false
    var answerMasterId: Int = 0
    var locationCallback: LocationCallback? = null
    var groupEnabled = false
    var formulaMode: Int = 0
    var adapterPelreLin: ContactBinder? = null
    lateinit var questionList: ArrayList<QuestionModel>
    var mActivity: Activity? = null

    var clearSignatures = false
    var hasAttachments = false

    var isReadOnly2 = false
    var hasChanged = false
    var establishmentId = "0"
    var attachments: LinkedHashMap<String, ArrayList<MediaModel>> = LinkedHashMap()

    val timer = Timer()

    fun loadSavedAnswers(
        lstFormData: ArrayList<QuestionModel>,
        repetitiveDetails: ArrayList<RepetitiveDetailModel>
    ) {
        // This walks questionList, not lstFormData. Saved answers are pulled into the displayed
        // tree by questionId, and questions with no saved entry keep their current values.
        for (detailModel in questionList) {
            if (detailModel.questionTypeId == 0 && detailModel.isRepetitive && !detailModel.isSection) {
                for (groupModel in repetitiveDetails) {
                    if (detailModel.groupQuestions != null && !detailModel.groupQuestions.isEmpty()) {
                        for (sectionGroupModel in detailModel.groupQuestions) {
                            if (groupModel.groupId == sectionGroupModel.groupId) {
                                sectionGroupModel.isDefaultRepetitiveBoxDisplay =
                                    groupModel.isDefaultRepetitiveBoxDisplay
                                // isDefaultRepetitiveBoxDisplay goes to every box of the group,
                                // but answers go only to the box whose groupBoxId equals
                                // repetitiveGroupCount.
                                if (groupModel.repetitiveGroupCount == sectionGroupModel.groupBoxId) {
                                    for (groupModel1 in sectionGroupModel.questions) {
                                        groupModel1.isRepetitiveGroupId = groupModel.groupId
                                        copyAnswer(groupModel.formDetails, groupModel1)
                                    }
                                }
                            }
                        }
                    }
                }
            } else if (detailModel.isSection && detailModel.questionTypeId == 0) {
                // Read-only sections are filled through mobiSectionQuestion. Editable ones use
                // sectionQuestions, whose sectionGroupQuestions are iterated without a null check.
                if (isReadOnly) {
                    if (detailModel.mobiSectionQuestion != null && !detailModel.mobiSectionQuestion.isEmpty()) {
                        for (mobiSection in detailModel.mobiSectionQuestion) {
                            for (question: QuestionModel in mobiSection.questions) {
                                if (question.isRepetitive) {
                                    for (groupModel in repetitiveDetails) {
                                        if (question.groupQuestions != null && !question.groupQuestions.isEmpty()) {
                                            for (groupQuestion in question.groupQuestions) {
                                                if (groupModel.groupId == groupQuestion.groupId) {
                                                    groupQuestion.isDefaultRepetitiveBoxDisplay =
                                                        groupModel.isDefaultRepetitiveBoxDisplay
                                                    if (groupModel.repetitiveGroupCount == groupQuestion.groupBoxId) {
                                                        for (groupModel1 in groupQuestion.questions) {
                                                            groupModel1.isRepetitiveGroupId =
                                                                groupModel.groupId
                                                            copyAnswer(
                                                                groupModel.formDetails,
                                                                groupModel1
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    copyAnswer(lstFormData, question)
                                }
                            }
                        }
                    }
                } else if (detailModel.sectionQuestions != null && !detailModel.sectionQuestions.isEmpty()) {
                    for (sectionModel in detailModel.sectionQuestions) {
                        for (questionModel: QuestionModel in sectionModel.lstQuestions) {
                            if (questionModel.isRepetitive) {
                                for (groupModel in repetitiveDetails) {
                                    for (sectionGroupModel in questionModel.SectionGroupQuestions) {
                                        if (groupModel.groupId == sectionGroupModel.groupId) {
                                            sectionGroupModel.isDefaultRepetitiveBoxDisplay =
                                                groupModel.isDefaultRepetitiveBoxDisplay
                                            if (groupModel.repetitiveGroupCount == sectionGroupModel.GroupBoxId) {
                                                for (groupModel1 in sectionGroupModel.Questions) {
                                                    groupModel1.isRepetitiveGroupId =
                                                        groupModel.groupId
                                                    copyAnswer(
                                                        groupModel.formDetails,
                                                        groupModel1
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                copyAnswer(lstFormData, questionModel)
                            }
                        }
                    }
                }
            } else {
                copyAnswer(lstFormData, detailModel)
            }
        }

        // The background copy runs only with an activity, a network connection, no pending data
        // and isReadOnly2 false. Every other case finishes loading at once.
        if (mActivity != null && AppUtils.isNetworkAvailable(mActivity) && !this.hasPendingData && !this.isReadOnly2) {
            // Cleared first so the attachments built below reflect only this load.
            AppUtils.mediaByGroup.clear()
            object : AsyncTask<Void?, Void?, Any?>() {
                override fun doInBackground(vararg p0: Void?): Any? {
                    copyCapturedFiles(
                        this@PelreLinFragment,
                        lstFormData
                    )
                    // Each form detail is tagged with its group id and box (repetitiveGroupCount)
                    // before copyCapturedFiles is called on it.
                    for (detailModel in repetitiveDetails) {
                        for (formDetail: QuestionModel in detailModel.formDetails) {
                            formDetail.isRepetitiveGroupId = detailModel.groupId
                            formDetail.boxId = detailModel.repetitiveGroupCount
                        }
                        copyCapturedFiles(this@PelreLinFragment, detailModel.formDetails)
                    }
                    // Copy the collected attachments into the fragment's own map
                    if (hasAttachments) {
                        attachments.clear()

                        // If mediaByGroup is empty, attachments stays cleared. If hasAttachments
                        // is false, attachments is left untouched.
                        if (!AppUtils.mediaByGroup.isNullOrEmpty()) {
                            attachments = LinkedHashMap()
                            for (i in 0..<AppUtils.mediaByGroup.size) {
                                // Keys and values are read at the same index. This relies on both
                                // views of the map iterating in the same order.
                                val key: String =
                                    AppUtils.mediaByGroup.keys.toTypedArray()[i]
                                val mediaList: ArrayList<MediaModel> =
                                    AppUtils.mediaByGroup.values.toTypedArray()[i]
                                // Fresh lists, so attachments shares no list objects with
                                // AppUtils.mediaByGroup.
                                val mediaCollection: ArrayList<MediaModel> = ArrayList()
                                for (o in mediaList.indices) {
                                    mediaCollection.add(mediaList[o])
                                }
                                attachments.put(key, mediaCollection)
                            }
                        }
                    }
                    return null
                }

                override fun onPostExecute(aVoid: Any?) {
                    super.onPostExecute(aVoid)
                    val activity = mActivity
                    if (activity != null) {
                        // Creates the manager if none exists, so the dismiss call never hits a
                        // null instance. finishLoading runs even when the activity is gone.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.dismissDialog(activity)
                    }
                    finishLoading()
                }
            }.execute()
        } else {
            finishLoading()
        }
    }


    fun saveForm(buttonLabelId: Int) {
        if (hasPendingData) {
            // On the pending path no exception is caught. Answers are always saved and the offline
            // message is always shown.
            val intId: Int = saveOfflineCapture(buttonLabelId).toInt()
            stopCapture()
            saveCaptureDetails(questionList, intId, this.isReadOnly)
            saveQuestionAnswers()
            AppUtils.showMessageDialog(
                mActivity!!, resources.getString(R.string.app_name),
                resources.getString(R.string.msg_offlineseenclient),
                true, AppConstants.DIALOG_TYPE_MESSAGE, null
            )
        } else {
            val questions = questionList
            try {
                val intId: Int = saveOfflineCapture(buttonLabelId).toInt()
                // Capturing is stopped before the details are saved under the new id.
                stopCapture()
                saveCaptureDetails(questions, intId, this.isReadOnly)
                // The online path saves answers only when the form is not read-only.
                if (!this.isReadOnly) {
                    saveQuestionAnswers()
                }
                // The timer is cancelled and the draft message is shown only when drafts are
                // disabled. Any exception here is only logged.
                if (!AppConstants.isDraftEnabled) {
                    timer.cancel()
                    AppUtils.showMessageDialog(
                        mActivity!!, "",
                        resources.getString(R.string.msg_draftsavedseenclient),
                        true, AppConstants.DIALOG_TYPE_MESSAGE, null
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun copyAnswer(lstFormData: ArrayList<QuestionModel>, detailModel: QuestionModel) {
        for (detailModel1: QuestionModel in lstFormData) {
            // Every entry with a matching questionId is applied in turn. With duplicates, the last
            // one wins for copied fields, while each one adds its attachment file names.
            if (detailModel.questionId == detailModel1.questionId) {
                // For a disabled attachment question the answer text is not copied, only the
                // display flag and url.
                if (detailModel.questionTypeId == AppConstants.ATTACHMENT_TYPE_ID && detailModel.isDisable) {
                    detailModel.isDefaultDisplay = detailModel1.isDefaultDisplay
                    detailModel.url = detailModel1.url
                    // DEFAULT_REPORT_ID applies only with no pending data and no group. Otherwise
                    // reportId is 0.
                    if (!this.hasPendingData && !this.groupEnabled) {
                        detailModel.reportId = AppConstants.DEFAULT_REPORT_ID
                    } else {
                        detailModel.reportId = 0
                    }
                    if (detailModel.isSignature) {
                        // The signature flag is written back onto the source entry, not just the
                        // target.
                        detailModel1.isSignature = true
                    }
                } else {
                    detailModel.answer = detailModel1.detail
                    detailModel.isDefaultDisplay = detailModel1.isDefaultDisplay
                    detailModel.url = detailModel1.url
                    if (!this.hasPendingData && !this.groupEnabled) {
                        detailModel.reportId = AppConstants.DEFAULT_REPORT_ID
                    } else {
                        detailModel.reportId = 0
                    }
                    if (detailModel.isSignature) {
                        detailModel1.isSignature = true
                    }
                }
                // Runs after the copy above, so clearing signatures overrides any answer just
                // taken from lstFormData.
                if (detailModel.questionTypeId == AppConstants.ATTACHMENT_TYPE_ID && detailModel.isSignature && clearSignatures) {
                    detailModel.detail = ""
                    detailModel.answer = ""
                }
                // An empty fileName adds nothing. A comma-separated fileName adds one media entry
                // per name under the same question key.
                if (detailModel.questionTypeId == AppConstants.ATTACHMENT_TYPE_ID && this.hasPendingData && detailModel1.fileName.length > 0) {
                    if (detailModel1.fileName.contains(",")) {
                        for (str2: String in detailModel1.fileName.split(",")) {
                            val str3: String = AppUtils.getQuestionKey(detailModel)
                            Log.i("Attachment multiple=", "$str3---$str2")
                            AppUtils.addMediaModel(
                                str3,
                                str2
                            )
                        }
                    } else {
                        val str2: String = AppUtils.getQuestionKey(detailModel)
                        Log.i(
                            "Attachment =",
                            java.lang.StringBuilder().append("").append(str2).append("---")
                                .append(detailModel1.fileName).toString()
                        )
                        AppUtils.addMediaModel(
                            str2,
                            detailModel1.fileName
                        )
                    }
                }
                // The same registration applies to grouped, isReadOnly2 forms, even without
                // pending data.
                if (detailModel.questionTypeId == AppConstants.ATTACHMENT_TYPE_ID && this.groupEnabled && detailModel1.fileName.length > 0 && this.isReadOnly2) {
                    if (detailModel1.fileName.contains(",")) {
                        for (str2: String in detailModel1.fileName.split(",")) {
                            val str3: String = AppUtils.getQuestionKey(detailModel)
                            Log.i("Attachment multiple=", "$str3---$str2")
                            AppUtils.addMediaModel(
                                str3,
                                str2
                            )
                        }
                    } else {
                        val str2: String = AppUtils.getQuestionKey(detailModel)
                        Log.i(
                            "Attachment =",
                            java.lang.StringBuilder().append("").append(str2).append("---")
                                .append(detailModel1.fileName).toString()
                        )
                        AppUtils.addMediaModel(
                            str2,
                            detailModel1.fileName
                        )
                    }
                }
                detailModel.isQuestionPassed = detailModel1.isQuestionPassed

                if (detailModel.questionTypeId == AppConstants.CONTACT_TYPE_ID && detailModel.isUsingasDR && detailModel.isAssign == 1) {
                    // A null selection in the saved entry keeps the target's current contact.
                    if (detailModel1.selectedContactModel != null) {
                        detailModel.selectedContactModel = detailModel1.selectedContactModel
                    }
                }
            }
        }
    }


    fun checkPendingSubmit() {
        try {
            val hasNetworkConnection = AppUtils.isNetworkAvailable(mActivity)
            if (hasNetworkConnection) {
                if (isEnabledFlag && !isReadOnly) {
                    showRecurringDialog()
                    return
                }
                val outDataModels = loadOutDataList()
                // forEachIndexed is inline, so the return inside it leaves checkPendingSubmit
                // itself, and cancelUploads is skipped once a matching record is found.
                outDataModels.forEachIndexed { _, dataModel ->
                    if (dataModel.isOut && dataModel.pelreLinAnswerMasterId == answerMasterId
                        && AppUtils.isNetworkAvailable(mActivity)
                    ) {
                        AppUtils.showMessageDialog(
                            mActivity!!, mActivity!!.resources.getString(R.string.app_name),
                            mActivity!!.resources.getString(
                                R.string.capture_is_offline
                            ),
                            false, AppConstants.DIALOG_TYPE_MESSAGE, null
                        )
                        return
                    }
                }
                cancelUploads()
                return
            }
            // Reached only when there is no network connection. A JSONException or IOException is
            // only logged; any other exception propagates to the caller.
            filterQuestions(0)
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Appends one object to jsonArray only for a contact question used as DR, with isAssign equal
     * to 1 and a selected contact. Otherwise jsonArray is unchanged.
     */
    fun addContactToJson(questionModel: QuestionModel, jsonArray: JSONArray) {
        if (questionModel.questionTypeId == AppConstants.CONTACT_TYPE_ID) {
            if (questionModel.isUsingasDR && questionModel.isAssign == 1) {
                if (questionModel.selectedContactModel != null) {
                    val transformJSONObject = JSONObject()
                    // The id and name are stored as strings via toString, so a null id or name
                    // becomes the text "null".
                    transformJSONObject.put(
                        AppConstants.KEY_CONTACT_ID,
                        questionModel.selectedContactModel?.id.toString()
                    )
                    transformJSONObject.put(
                        AppConstants.KEY_QUESTION_ID,
                        questionModel.questionId.toString()
                    )
                    transformJSONObject.put(
                        AppConstants.KEY_CONTACT_NAME,
                        questionModel.selectedContactModel?.name.toString()
                    )
                    // KEY_IS_GROUP is always written as a boolean. The !! throws if the selection
                    // becomes null between the check above and this line.
                    if (questionModel.selectedContactModel?.IsGroup!!) {
                        transformJSONObject.put(AppConstants.KEY_IS_GROUP, true)
                    } else {
                        transformJSONObject.put(AppConstants.KEY_IS_GROUP, false)
                    }
                    jsonArray.put(transformJSONObject)
                }
            }
        }
    }
}
