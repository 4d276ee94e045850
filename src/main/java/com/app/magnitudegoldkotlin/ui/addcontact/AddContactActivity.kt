/*
 * Drives a form screen that collects answers to contact questions, checks them and saves the
 * contact either to the local SQLite database or to the web service, depending on network
 * availability. onCreate loads the questions from the local Activity table or from a request, and
 * showQuestions merges saved answers and binds them to the list. The question row listeners and
 * the attachment helpers in the companion launch other screens, and onActivityResult writes their
 * results back into the questions. The action button runs onClick, which validates the answers
 * before calling saveContactOffline. That save builds one answers JSON through buildAnswersJson
 * and then either inserts local rows or posts a multipart request whose reply decides the dialogs
 * and the next screen.
 */
package com.app.magnitudegoldkotlin.ui.addcontact

import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ButtonListBinding
import app.form.FormQuestionLoader
import app.form.HeaderDao
import app.form.UserInfoDao
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.addcontact.listener.AttachmentActionListener
import app.addcontact.listener.ImageUploadListener
import app.addcontact.listener.MainViewModel
import app.addcontact.listener.MultiSelectionLauncher
import app.addcontact.listener.LiveDataResponseCallback
import app.addcontact.listener.ValidatedResponseCallback
import app.common.core.ui.question.QuestionAdapter
import app.question.input.QuestionViews
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.OfflineContactModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.hulamin.R
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Acts as the activity and also as the listener for its own button and for the success dialog,
 * which calls back into setupViews.
 */
class AddContactActivity : BaseActivity<ButtonListBinding>(), View.OnClickListener,
    OnQuestionViewsListener {
    /**
     * Its result is replaced by each request's LiveData, both for loading the questions and for
     * saving.
     */
    lateinit var viewModel: MainViewModel
    /**
     * Created only in showQuestions, so updateQuestionAnswer throws before the first
     * showQuestions. That exception is caught there, and the update is then dropped.
     */
    lateinit var adapter: QuestionAdapter
    /**
     * Set to this at the start of onCreate, and used as the Context everywhere, including by
     * openCamera in the companion.
     */
    lateinit var activity: AddContactActivity
    /** This screen, as the question listeners reach it. */
    val mActivity: AddContactActivity get() = activity
    /**
     * Assigned at once in onCreate when offline, but only inside the response observer when
     * online. Until then, reading it throws.
     */
    lateinit var questions: ArrayList<QuestionModel>
    /**
     * Saved answers of the contact being edited, matched to questions by questionId in
     * showQuestions; it is only replaced when the response holds a non-empty list.
     */
    var contactDetails: ArrayList<QuestionModel> = ArrayList()
    /**
     * Must be set before onAttachmentSelected or the gallery and file branch of onActivityResult
     * reads it, since both dereference it.
     */
    lateinit var attachQuestion: QuestionModel
    /**
     * Read from the activityIdPref preference in onCreate, then used in the offline Activity
     * query, the question request and each offline contact row.
     */
    var activityId: Int = 0
    /**
     * Zero means a new contact and any other value an edit. It changes the title, the success
     * message and the action in setupViews, and the duplicate dialog overwrites it before saving
     * again.
     */
    var contactMasterId: Int = 0
    /**
     * Taken from the user info row in onCreate and sent as the form id in both requests.
     */
    var contactFormId: Int = 0
    /**
     * Id returned by a successful save, handed to PelreLinActivity as the contact master id.
     */
    var savedContactId: Int = 0
    var groupId: Int = 0
    /**
     * Set by the companion launchers just before starting a screen, and read in onActivityResult
     * to choose between camera and picker handling for the remaining request codes.
     */
    var useCamera: Boolean = false
    /**
     * Read from the fromEditKey extra; when set, a new contact saved here also sets
     * AppConstants.shouldRefreshList.
     */
    var fromPelreLin: Boolean = false
    /**
     * Holds the last attachment path from any source (signature, camera, file or gallery), not
     * only signatures.
     */
    var signaturePath: String = ""
    var contactIdentifier: String = ""
    /**
     * One media type shared by every text part and every file body of the save request.
     */
    val multipartType: MediaType = "multipart/form-data".toMediaType()


    /**
     * Declares JSONException because getJSONArray throws it for a value that is neither a number,
     * a string nor an array; that exception leaves this method.
     */
    @Throws(JSONException::class)
    fun parseQuestions(obj: JSONObject, l1: Long): ArrayList<QuestionModel> {
        val fillQuestions = ArrayList<QuestionModel>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val question = QuestionModel()
            var value: String
            try {
                // Plain answers arrive here as strings and media counts as numbers, and are kept as
                // text; any other value falls through to the array branch below and marks the
                // question as an option answer.
                value = (obj.get(key) as? Number)?.toString() ?: obj.get(key) as String
            } catch (ex: Exception) {
                // The array is stored in its JSON text form, which the ContactDetails step of
                // saveContactOffline parses back into an array.
                value = obj.getJSONArray(key).toString() + ""
                question.isOption = AppConstants.yesValue
                ex.printStackTrace()
            }
            // Keys come from buildAnswersJson, which writes question ids, so they parse as
            // integers.
            question.questionId = key.toInt()
            question.detail = value
            question.contactMasterId = l1.toInt()
            fillQuestions.add(question)
        }

        return fillQuestions
    }

    /* Builds the answers JSON keyed by question id */
    fun buildAnswersJson(): JSONObject {
        val obj = JSONObject()
        var jsonArray: JSONArray
        for (i in questions.indices) {
            // Example: the answer "red ~ blue" becomes ["red","blue"]; a null answer gives [], and
            // an empty answer gives [""].
            if (questions[i].questionTypeId == AppConstants.typeTildeList) {
                //Split the ~ separated answer into a JSONArray
                val arr = questions[i].answer?.split("~").orEmpty()
                val result = arr.map { it.trim() }
                obj.put(questions[i].questionId.toString(), JSONArray(result))
            } else if (questions[i].questionTypeId == AppConstants.typeMediaGroup) {
                // The media key is "<repetitive group id>-<box id>-<question id>", the same form
                // the save request uses to find the files. Only the count of media goes into the
                // JSON.
                val key = questions[i].isRepetitiveGroupId
                    .toString() + "-" + questions[i].boxId.toString() + "-" + questions[i].questionId.toString()
                val mediaList = AppUtils.mediaByGroup[key]
                obj.put(questions[i].questionId.toString(), mediaList?.size)
            } else if (questions[i].questionTypeId == AppConstants.typeCheckboxA || questions[i].questionTypeId == AppConstants.typeCheckboxB) { //convert comma separated to a JSONArray
                var result: List<String> = ArrayList()
                if (!questions[i].answer.isNullOrEmpty()) {
                    val arr = questions[i].answer?.split(",")!!
                    result = arr.map { it.trim() }
                }
                obj.put(questions[i].questionId.toString(), JSONArray(result))
            } else if (questions[i].questionTypeId == AppConstants.typeMultiChoice) {
                jsonArray = JSONArray()
                val result = ArrayList<String?>()
                result.clear()
                for (ii in 0 until questions[i].questionOptions.size) {
                    if ((questions[i].questionOptions[ii] as QuestionOptionsModel).isChecked) result.add(
                        (questions[i].questionOptions[ii] as QuestionOptionsModel).optionName?.trim())
                }
                jsonArray = JSONArray(result)
                obj.put(questions[i].questionId.toString(), jsonArray)
            } else {
                //Plain answer stored as key and value
                obj.put(questions[i].questionId.toString(), questions[i].answer)
            }
        }
        Log.i("AddContact Json", obj.toString())
        return obj
    }

    /*Copy the returned answer into the matching question and refresh its row*/
    fun updateQuestionAnswer(model: QuestionModel) {
        try {
            var counter = 0
            for (question in questions) {
                val index = counter++
                if (question.questionId == 0) {
                    for (questionModel in question.groupQuestions[0].questions) {
                        if (questionModel.questionId == model.questionId) {
                            questionModel.answer = model.answer
                            adapter.notifyItemChanged(index)
                            break
                        }
                    }
                } else if (model.questionId == question.questionId) {
                    question.answer = model.answer
                    adapter.notifyItemChanged(index)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*Fill in saved answers when editing, then display the questions*/
    fun showQuestions() {
        // When editing, each question takes the detail of every saved row with its id, so with
        // duplicate rows the last one wins.
        if (contactMasterId != 0) {
            for (questionModel in questions) {
                for (contactDetail in contactDetails) {
                    if (questionModel.questionId == contactDetail.questionId)
                        questionModel.answer = contactDetail.detail
                }
            }
        }
        binding.itemList.visibility = View.VISIBLE
        binding.headerText.visibility = View.GONE
        if (questions.size > 0) {
            if (questions.size > 1) {
                // Rows are shown in ascending position order; updateQuestionAnswer relies on the
                // adapter using this same order.
                questions.sortWith(PositionComparator())
            }
            adapter = QuestionAdapter(activity, questions)
            binding.itemList.adapter = adapter
            // RecyclerView keeps this many off-screen views in its cache, which here is one per
            // question, and cached views come back without being rebound.
            binding.itemList.setItemViewCacheSize(questions.size)
        } else {
            binding.itemList.visibility = View.GONE
            binding.headerText.visibility = View.VISIBLE
        }
    }

    /**
     * The media is stored only when position equals attachQuestion.questionId; the camera path
     * passes its request code as the position. The row is refreshed either way. Example: request
     * code 42 with attachQuestion.questionId 42 adds the file under that question's key.
     */
    fun onAttachmentSelected(position: Int, filePath: String) {
        if (position == attachQuestion.questionId) {
            AppUtils.addMediaModel(
                AppUtils.getQuestionKey(
                    attachQuestion
                ), filePath
            )
        }
        updateQuestionAnswer(attachQuestion)
    }

    /* Save Contact in offline and RemoteDb*/
    fun saveContactOffline() {
        // Without a network, the contact goes into three local tables in separate transactions.
        // With a network, one multipart request is sent, and its reply is handled in an observer.
        if (!AppUtils.isNetworkAvailable(
                activity
            )
        ) {
            //When without connection
            val userInfoModel = UserInfoDao.getUserInfoById(AppUtils.getUserId())
            // The offline row uses the form and group from the user info row, read again here,
            // rather than the contactFormId and groupId fields.
            val contactModel = OfflineContactModel()
            contactModel.contactFromId = userInfoModel.contactFormId
            contactModel.groupId = userInfoModel.groupId
            contactModel.isOffline = AppConstants.yesValue
            contactModel.isGroup = 0
            contactModel.lgActivityId = activityId
            /* INSERT Contact OFFLINE**/
            val db = TalvaTecApp.database!!
            db.beginTransaction()
            val values = ContentValues()
            values.put("ContactFromId", contactModel.contactFromId)
            values.put("GroupId", contactModel.groupId)
            values.put("isOffline", contactModel.isOffline)
            values.put("IsGroup", contactModel.isGroup)
            values.put("ExistingOffline", contactModel.existingOffline)
            values.put("ExistingOnLine", contactModel.existingOnLine)
            values.put("IsSubContact", contactModel.IsSubContact)
            values.put("lgActivityId", contactModel.lgActivityId)
            // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails; this id
            // becomes the ContactMasterId of every detail row below.
            val resultId = db.insert("OfflineContact", null, values)
            db.setTransactionSuccessful()
            db.endTransaction()

            /* INSERT ANSWERS OFFLINE**/
            val detail = buildAnswersJson()
            var contactsDet = ArrayList<QuestionModel>()
            try {
                // On a JSONException the list stays empty, so no detail rows and no ContactDetails
                // rows are written.
                contactsDet = parseQuestions(detail, resultId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val db1 = TalvaTecApp.database!!
            // All OfflineContactDetail rows are inserted in one transaction.
            db1.beginTransaction()
            val answer = contactsDet.iterator()
            while (true) {
                if (!answer.hasNext()) break
                val questionModel = answer.next() as QuestionModel
                val values2 = ContentValues()
                values2.put("ContactMasterId", questionModel.contactMasterId)
                values2.put("Question", questionModel.questionId)
                values2.put("Answer", questionModel.detail)
                values2.put("SubContactId", questionModel.subContactId)
                values2.put("IsOption", questionModel.isOption)
                db1.insert("OfflineContactDetail", null, values2)
            }
            db1.setTransactionSuccessful()
            db1.endTransaction()
            // Each parsed answer is matched back to its question by id, and each match is inserted
            // in its own transaction. Questions whose key was left out of the JSON get no
            // ContactDetails row.
            for (model in contactsDet) {
                for (question in questions) {
                    if (question.questionId == model.questionId) {
                        // The question's detail is overwritten with the text form from the JSON,
                        // for example ["a","b"] for a list question.
                        question.detail = model.detail
                        val db2 = TalvaTecApp.database!!
                        db2.beginTransaction()
                        val values1 = ContentValues()
                        values1.put("ContactMasterId", resultId.toInt())
                        values1.put("IsGroup", 0)
                        values1.put("IsOffline", AppConstants.yesValue)
                        values1.put("SubContactId", question.subContactId)

                        /*Answers of list type questions are stored comma separated*/
                        if (question.questionTypeId == AppConstants.typeMultiChoice || question.questionTypeId == AppConstants.typeOptionText || question.questionTypeId == AppConstants.typeSpecialA || question.questionTypeId == AppConstants.typeTildeList || question.questionTypeId == AppConstants.typeCheckboxA || question.questionTypeId == AppConstants.typeCheckboxB) {
                            var ansText = ""
                            try {
                                val jsonArray = JSONArray(question.detail)
                                for (ii in 0 until jsonArray.length()) {
                                    val value = jsonArray.getString(ii)
                                    // This trim removes every character up to and including the
                                    // space, so control characters are stripped along with spaces.
                                    if (value.trim { it <= ' ' } != "")
                                        ansText += value.trim { it <= ' ' } + ","
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            values1.put(
                                "Detail",
                                AppUtils.removeLastChar(ansText.trim { it <= ' ' })
                            )
                        } else {
                            values1.put("Detail", question.detail)
                        }
                        values1.put("IsDisplayInDetail", question.isDisplayInDetail)
                        values1.put("QuestionId", question.questionId)
                        values1.put("QuestionTitle", question.questionTitle)
                        // ShortName is put only when non-null, so the column receives no value
                        // from this row when it is absent.
                        if (question.shortName != null)
                            values1.put("ShortName", question.shortName)
                        values1.put(
                            "QuestionTypeId",
                            question.questionTypeId
                        )
                        values1.put("Url", question.url)
                        values1.put("CaptureDate", question.captureDate)
                        values1.put(
                            "IsDisplayInList",
                            question.isDisplayInList
                        )
                        values1.put("IsDefault", question.blIsForDefaultContact)
                        db2.insert("ContactDetails", null, values1)
                        db2.setTransactionSuccessful()
                        db2.endTransaction()
                    }
                }
            }

            /*Show a message once the contact is saved */
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_contactuploaddatasucess),
                true,
                AppConstants.defaultAction,
                null
            )
        } else {
            //With connection
            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance =
                LoadingDialogManager()
            if (LoadingDialogManager.instance != null) LoadingDialogManager.instance!!
                .showDialog(activity, "")
            val detail = buildAnswersJson()
            // Every form field is sent as a text part with the same multipart media type.
            val userId = AppUtils.getUserId().toString().toRequestBody(multipartType)
            val userName =
                AppUtils.getUserName().toRequestBody(multipartType)
            val pin = AppUtils.getStoredPassword().toRequestBody(multipartType)
            // The activity id is read again from the preference rather than from the activityId
            // field loaded in onCreate.
            val activityIdBody = (AppUtils.getPreference(
                activity,
                AppConstants.activityIdPref,
                0
            ) as Int).toString().toRequestBody(multipartType)
            val lgContactFormId =
                contactFormId.toString().toRequestBody(multipartType)
            val groupIdBoy = groupId.toString().toRequestBody(multipartType)
            val contactMasterIdBody =
                contactMasterId.toString().toRequestBody(multipartType)
            val answers = detail.toString().toRequestBody(multipartType)
            val attachments = ArrayList<MultipartBody.Part?>()
            // File parts are named "<questionId>_<n>", with n counting from 1 within each
            // question. Example: question 7 with two files sends the parts 7_1 and 7_2, each named
            // after its file.
            for (i in questions.indices) {
                if (questions[i].questionTypeId == AppConstants.typeMediaGroup) {
                    var counter = 1
                    // A media-group question with no entry in mediaByGroup sends no file.
                    val mediaList = AppUtils.mediaByGroup[questions[i].isRepetitiveGroupId
                        .toString() + "-" + questions[i].boxId
                        .toString() + "-" + questions[i].questionId
                        .toString()]
                    if (!mediaList.isNullOrEmpty()) {
                        for (ii in mediaList.indices) {
                            val file = File(mediaList[ii].url)
                            val fileBody = file.asRequestBody(multipartType)
                            val attach =
                                questions[i].questionId.toString() + "_" + counter
                            attachments.add(
                                MultipartBody.Part.createFormData(
                                    attach,
                                    file.name,
                                    fileBody
                                )
                            )
                            counter++
                        }
                    }
                }
            }
            val liveResponse = MutableLiveData<MainModel>()
            // If the client or its api is null, the request is skipped and the new LiveData never
            // gets a value.
            val commonWebService = ApiClient.instance?.api
            commonWebService?.setContact(
                userId,
                userName,
                pin,
                activityIdBody,
                lgContactFormId,
                groupIdBoy,
                contactMasterIdBody,
                answers,
                attachments
            )?.enqueue(LiveDataResponseCallback(liveResponse))
            viewModel.result = liveResponse
            // Each save creates a new LiveData and a new observer tied to this activity's
            // lifecycle.
            liveResponse.observe(this, Observer { model: MainModel? ->
                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance =
                    LoadingDialogManager()
                if (LoadingDialogManager.instance != null) LoadingDialogManager.instance!!
                    .dismissDialog(activity)
                // On Fail, errorCode 0 with duplicate messages shows a dialog with the true flag,
                // errorCode 0 alone uses false, and any other code uses the three-argument
                // overload.
                if (model!!.status.toString() == "Fail") {
                    if (model.errorCode == 0 && model.duplicateContactMessages != null &&
                        model.duplicateContactMessages!!.isNotEmpty()
                    ) {
                        AppUtils.showMessageDialog(
                            activity,
                            resources.getString(R.string.app_name),
                            model.errorText.toString(),
                            true,
                            AppConstants.defaultAction,
                            null
                        )
                    } else if (model.errorCode == 0) {
                        AppUtils.showMessageDialog(
                            activity,
                            resources.getString(R.string.app_name),
                            model.errorText.toString(),
                            false,
                            AppConstants.defaultAction,
                            null
                        )
                    } else {
                        AppUtils.showMessageDialog(
                            activity,
                            resources.getString(R.string.app_name),
                            model.errorText.toString()
                        )
                    }
                }
                // Duplicates are checked whatever the status, so a Fail that carries duplicate
                // messages shows a second dialog.
                if (model.duplicateContactMessages != null && model.duplicateContactMessages!!.isNotEmpty()) {
                    AppUtils.showMessageDialog(
                        activity,
                        resources.getString(R.string.app_name),
                        model.duplicateContactMessages!!,
                        false,
                        AppConstants.duplicateAction,
                        object : OnQuestionViewsListener {
                            override fun setupViews(
                                view: View, tvCancel: AppCompatTextView?,
                                tvNo: AppCompatTextView?
                            ) {
                                if (tvCancel != null) {
                                    try {
                                        // Putting the returned master id into contactMasterId
                                        // makes the repeated save send that id, and it also
                                        // switches the later success message to the update text.
                                        contactMasterId = model.masterIdList.toString().toInt()
                                        saveContactOffline()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        AppUtils.showMessageDialog(
                                            activity,
                                            resources.getString(R.string.app_name),
                                            e.message.toString(),
                                            false,
                                            AppConstants.defaultAction,
                                            null
                                        )
                                    }
                                }
                            }
                        })
                } else if (model.status.toString() == "Success") {
                    savedContactId = model.id
                    val msg = if (contactMasterId == 0)
                        resources.getString(R.string.msg_contactuploaddatasucess)
                    else
                        resources.getString(R.string.msg_contactuploUpdatedatasucess)
                    // This screen is passed as the dialog listener, so its setupViews decides what
                    // happens after the message.
                    AppUtils.showMessageDialog(
                        activity,
                        resources.getString(R.string.app_name),
                        msg,
                        false,
                        AppConstants.defaultAction,
                        activity
                    )
                }
            })
        }
    }

    /**
     * Orders questions by ascending position.
     */
    class PositionComparator : Comparator<QuestionModel> {
        override fun compare(o1: QuestionModel, o2: QuestionModel): Int {
            return compareValues(o1.position, o2.position)
        }
    }

    /**
     * Acts only when the dialog reports its right text view and no left one. A new contact then
     * opens PelreLinActivity with the saved id, while an edit returns RESULT_OK; this screen
     * finishes in both cases.
     */
    override fun setupViews(view: View, rightTxt: AppCompatTextView?, leftTxt: AppCompatTextView?) {
        if (view === rightTxt && leftTxt == null) {
            if (contactMasterId == 0) {
                val intent = Intent(activity, PelreLinActivity::class.java)
                intent.putExtra(AppConstants.contactMasterIdKey, savedContactId)
                intent.putExtra(AppConstants.isFromListKey, false)
                intent.putExtra(AppConstants.contactIdentifierKey, contactIdentifier)
                // The establishment picked before the contact step goes on to the capture.
                intent.putExtra(AppConstants.INTENT_ESTABILISH_ID, activity.intent.getStringExtra(AppConstants.INTENT_ESTABILISH_ID))
                AppUtils.startActivityWithIntent(intent, activity)
                if (fromPelreLin) {
                    AppConstants.shouldRefreshList = true
                }
            } else {
                setResult(Activity.RESULT_OK, Intent())
            }
            AppUtils.finishWithSlideOut(activity)
        }
    }

    /**
     * Results other than RESULT_OK are ignored. The signature and the three question codes are
     * checked first, and any other code goes through the camera or picker handling chosen by
     * useCamera.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.signatureRequestCode) {
                if (data != null) {
                    signaturePath =
                        data.getStringExtra(AppConstants.signaturePathKey)!!
                    // The position defaults to 0 when the extra is missing, and it is compared
                    // with attachQuestion.questionId.
                    val position = data.getIntExtra(AppConstants.positionKey, 0)
                    onAttachmentSelected(position, signaturePath)
                }
            } else if (requestCode == AppConstants.questionRequest1) {
                if (data != null) {
                    val gson = Gson()
                    // The returned question arrives as JSON under modelJsonKey and is decoded with
                    // Gson before its answer is copied back.
                    val container = gson.fromJson(
                        data.getStringExtra(AppConstants.modelJsonKey),
                        QuestionModel::class.java
                    )
                    updateQuestionAnswer(container)
                }
            } else if (requestCode == AppConstants.questionRequest2) {
                if (data != null) {
                    val gson = Gson()
                    val container = gson.fromJson(
                        data.getStringExtra(AppConstants.modelJsonKey),
                        QuestionModel::class.java
                    )
                    updateQuestionAnswer(container)
                }
            } else if (requestCode == AppConstants.questionRequest3) {
                if (data != null) {
                    val gson = Gson()
                    val container = gson.fromJson(
                        data.getStringExtra(AppConstants.modelJsonKey),
                        QuestionModel::class.java
                    )
                    updateQuestionAnswer(container)
                }
            } else {
                if (useCamera) {
                    //Upload Taken image or file
                    if (data != null) {
                        // The camera result's data URI is kept as a string path; without a
                        // positionKey extra the position is 0.
                        signaturePath = data.data!!.toString()
                        var position = 0
                        if (data.hasExtra(AppConstants.positionKey)) {
                            position = data.getIntExtra(AppConstants.positionKey, 0)
                        }
                        onAttachmentSelected(position, signaturePath)
                    }
                } else {
                    //Upload Selected image or file from gallery or storage
                    if (data != null) {
                        // A file picked with fileRequestCode is copied to a local file, with no
                        // MediaStore lookup.
                        if (requestCode == AppConstants.fileRequestCode) {
                            signaturePath = AppUtils.copyUriToFile(activity, data.data!!).orEmpty()
                        } else {
                            val contentURI = data.data
                            var selectedImagePath: String? = null

                            //Media gallery: read the file path from MediaStore.Images.Media.DATA
                            val projection = arrayOf(MediaStore.Images.Media.DATA)
                            // Looks up the DATA column for the picked URI; if the query returns no
                            // cursor, selectedImagePath stays null and toString stores the text
                            // "null".
                            val cursor = activity.contentResolver
                                .query(contentURI!!, projection, null, null, null)
                            if (cursor != null) {
                                val column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                                cursor.moveToFirst()
                                selectedImagePath = cursor.getString(column_index)
                            }
                            cursor?.close()
                            signaturePath = selectedImagePath.toString()
                        }
                    }
                    // This runs even when data is null, with whatever path was stored last.
                    onAttachmentSelected(attachQuestion.questionId, signaturePath)
                }
            }
        }
    }

    /**
     * Validation stops at the first problem, shows one dialog and scrolls to that row. A required
     * question fails on a null or empty answer, and an email question fails only on a non-blank
     * invalid answer. The save runs only when every question passes and the list is not empty.
     */
    override fun onClick(v: View) {
        if (v === binding.actionButton) {
            var detailFlag = true
            for ((position, cm) in questions.withIndex()) {
                if (cm.required) {
                    if (cm.answer.isNullOrEmpty()) {
                        detailFlag = false
                        val message = resources.getString(
                            R.string.msg_Please_select
                        ) + ' ' + cm.questionTitle + '.'
                        AppUtils.showMessageDialog(
                            activity,
                            resources.getString(R.string.app_name),
                            message,
                            false,
                            AppConstants.defaultAction,
                            null
                        )
                        binding.itemList.smoothScrollToPosition(position)
                        break
                    }
                }
                if (cm.questionTypeId == AppConstants.typeEmail || cm.questionTypeId == AppConstants.typeEmailAlt) {
                    if (!cm.answer.isNullOrBlank()) {
                        if (!AppUtils.isValidEmail(cm.answer)) {
                            detailFlag = false
                            AppUtils.showMessageDialog(
                                activity,
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.msg_enter_valid_email),
                                false,
                                AppConstants.defaultAction,
                                null
                            )
                            binding.itemList.smoothScrollToPosition(position)
                            break
                        }
                    }
                }
            }
            if (detailFlag) {
                if (questions.size > 0) {
                    saveContactOffline()
                    AppUtils.logItemSelected(this, "Add Contact")
                } else {
                    val errmessage = resources.getString(R.string.no_records_found)
                    AppUtils.showToast(this, errmessage)
                }
            }
        }
    }

    /**
     * Sets activity before anything uses it, reads the extras, then loads the questions locally or
     * from the service. The click listener is attached last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_add_contact)
        activity = this
        var contactQuestionId = ""
        activityId = AppUtils.getPreference(this, AppConstants.activityIdPref, 0) as Int
        // Without extras, contactMasterId stays 0 and the screen works as a new contact form.
        if (this.intent.extras != null) {
            contactMasterId = this.intent.getIntExtra(
                AppConstants.contactMasterIdKey,
                0
            )
            contactIdentifier = this.intent.getStringExtra(
                AppConstants.contactIdentifierKey) ?: ""
            fromPelreLin = this.intent.getBooleanExtra(AppConstants.fromEditKey, false)
        }
        if (contactMasterId != 0) {
            setupToolbar(
                binding.includedForm.toolbar,
                "Edit " + HeaderDao.bindHeaderText(
                    this,
                    binding.includedForm.titleText,
                    AppConstants.ListConfig.Add_Contact.value
                )
            )
        } else {
            setupToolbar(
                binding.includedForm.toolbar,
                HeaderDao.bindHeaderText(
                    this,
                    binding.includedForm.titleText,
                    AppConstants.ListConfig.Add_Contact.value
                )
            )
        }
        // The subtitle is shown only when no network is available.
        if (!AppUtils.isNetworkAvailable(activity)) {
            binding.includedForm.subtitleText.visibility = View.VISIBLE
        }
        viewModel = ViewModelProvider(this)[MainViewModel::class.java]
        val userInfoModel = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        contactFormId = userInfoModel.contactFormId
        groupId = userInfoModel.groupId
        // Clears the shared media map so media counts and file parts start empty for this form.
        AppUtils.mediaByGroup.clear()
        // The question views reach this activity through these shared listeners, which is how
        // their results come back here.
        QuestionViews.questionListener = MultiSelectionLauncher(this)
        QuestionViews.optionListener = (
            AttachmentActionListener(
                this
            )
        )
        QuestionViews.submitListener = (
            ImageUploadListener(
                this
            )
        )
        if (!AppUtils.isNetworkAvailable(activity)) {
            val contactQuestionIdColumnName = "ContactQuestionID"
            // The activity id is an Int joined into the SQL text.
            val query = "Select * from " + "Activity" + " where " + "ActivityId" + '=' + this.activityId
            Log.i("Query", query)
            val cursor: Cursor? = TalvaTecApp.database!!.rawQuery(query, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // An empty or null ContactQuestionID leaves contactQuestionId empty for the
                    // form query.
                    if (cursor.getString(cursor.getColumnIndex(contactQuestionIdColumnName))
                            .isNullOrEmpty()
                    ) {
                        contactQuestionId = ""
                    } else {
                        contactQuestionId =
                            cursor.getString(cursor.getColumnIndex(contactQuestionIdColumnName))
                    }
                    cursor.close()
                }
            }
            questions = FormQuestionLoader.queryFormQuestions(
                AppConstants.formTemplateId,
                contactQuestionId, false, activity
            ).filterTo(ArrayList()) { !it.IsGroupField } // the form's group fields belong to groups
            showQuestions()
        } else {
            if (LoadingDialogManager.instance == null) LoadingDialogManager.instance =
                LoadingDialogManager()
            if (LoadingDialogManager.instance != null) LoadingDialogManager.instance!!
                .showDialog(activity, "")
            val result = MainModel()
            val liveResponse = MutableLiveData<MainModel>()
            val userName = AppUtils.getUserName()
            val pin = AppUtils.getStoredPassword()
            val commonWebService = ApiClient.instance?.api
            commonWebService?.getContactQuestionsByContactFormId(
                userName,
                pin,
                contactFormId,
                false,
                activityId,
                contactMasterId
            )?.enqueue(ValidatedResponseCallback(liveResponse, result))
            viewModel.result = liveResponse
            liveResponse.observe(this, Observer { response: MainModel? ->
                if (LoadingDialogManager.instance == null) LoadingDialogManager.instance =
                    LoadingDialogManager()
                if (LoadingDialogManager.instance != null) LoadingDialogManager.instance!!
                    .dismissDialog(activity)
                // A toast is shown only for a non-null response with errorCode 0 for which
                // showErrorIfMatch returns true; every other response takes the else branch and
                // replaces the questions.
                if (response != null && response.errorCode == 0 &&
                    AppUtils.showErrorIfMatch(
                        activity,
                        response.status, response.errorCode, response.errorText.toString()
                    )
                ) {
                    Toast.makeText(activity, response.errorText, Toast.LENGTH_LONG).show()
                } else {
                    this.questions = response!!.questions
                    if (response.contactDetails != null && response.contactDetails!!.isNotEmpty()) {
                        this.contactDetails = response.contactDetails!!
                    }
                    showQuestions()
                }
            })
        }
        AppUtils.logItemSelected(this, "AddContact Screen")
        binding.actionButton.setOnClickListener(this)
    }

    /* Click handlers of the attachment chooser dialog */
    companion object {
        @JvmStatic
        fun dismissAttachDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        @JvmStatic
        fun openCamera(addContact: AddContactActivity, dialog: Dialog, requestCode: Int, view: View) {
            addContact.useCamera = true
            dialog.dismiss()
            val intent = Intent(addContact.activity, CameraActivity::class.java)
            intent.putExtra(AppConstants.positionKey, requestCode)
            addContact.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun openFilePicker(addContact: AddContactActivity, dialog: Dialog, activity: Activity, view: View) {
            addContact.useCamera = false
            dialog.dismiss()
            val packageManager = activity.packageManager
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            intent.type = "*/*"
            val list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
            if (list.size > 0) {
                addContact.startActivityForResult(intent, AppConstants.fileRequestCode)
            } else {
                AppUtils.showMessageDialog(
                    activity,
                    activity.resources.getString(R.string.app_name),
                    activity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                    false,
                    AppConstants.defaultAction,
                    null
                )
            }
        }

        @JvmStatic
        fun openGallery(
            addContact: AddContactActivity,
            dialog: Dialog,
            activity: Activity,
            requestCode: Int,
            view: View
        ) {
            addContact.useCamera = false
            dialog.dismiss()
            val packageManager = activity.packageManager
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            val list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
            if (list.size > 0) {
                addContact.startActivityForResult(intent, requestCode)
            } else {
                AppUtils.showMessageDialog(
                    activity,
                    activity.resources.getString(R.string.app_name),
                    activity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                    false,
                    AppConstants.defaultAction,
                    null
                )
            }
        }
    }
}
