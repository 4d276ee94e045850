/*
 * Lets the user create or edit a contact group: it loads group-field questions and existing
 * members from the server, collects answers, attachments and members, then saves everything in one
 * multipart request. onCreate fetches data through AddGroupViewModel, keeps only group fields,
 * prefills edit answers and builds both adapters. Question editors, camera, gallery, file chooser
 * and contact picker all report back through onActivityResult, which feeds updateAnswer,
 * onAttachmentResult or setupContactAdapter. onClick validates answers and members before
 * submitGroup encodes answers as JSON keyed by question id and adds files from the shared
 * AppUtils.mediaByGroup map. The save result drives dialogs: a duplicate confirmation re-submits
 * as an edit, and the success OK arrives in setupViews.
 */
package com.app.magnitudegoldkotlin.ui.addgroup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider

import app.form.UserInfoDao
import app.databinding2.SelectEstablishUserListBinding
import app.listeners.OnQuestionViewsListener
import app.ui.base.BaseActivity
import app.addgroup.question.AddGroupViewModel
import app.addgroup.question.AttachmentOptionsHandler
import app.client.core.ui.addgroup.ContactAdapter
import app.addgroup.question.ContactFilter
import app.addgroup.question.ImagePreviewHandler
import app.addgroup.question.MultiSelectionLauncher
import app.common.core.ui.question.QuestionAdapter
import app.question.input.QuestionViews
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager

import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactSelectActivity
import com.app.magnitudegoldkotlin.ui.pelrelin.PelreLinActivity
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.talvatec.data.ContactModel
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R

import java.io.File
import java.io.IOException
import java.lang.reflect.Type

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONArray
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException

/**
 * Implements View.OnClickListener for the save button, OnQuestionViewsListener for the success
 * dialog's OK press, and SearchView.OnQueryTextListener for filtering the listed members.
 */
class AddGroupActivity : BaseActivity<SelectEstablishUserListBinding>(),
    View.OnClickListener, OnQuestionViewsListener,
    SearchView.OnQueryTextListener {
    /**
     * Holds only group-field questions after updateQuestions; it is passed to QuestionAdapter and
     * indexed in the same order, so updateAnswer and onClick treat an index here as an adapter
     * position.
     */
    private var questionList: ArrayList<QuestionModel> = ArrayList()
    /**
     * Created only in setupQuestionList when there is at least one question; until then it is
     * uninitialized.
     */
    private lateinit var questionAdapter: QuestionAdapter
    /**
     * Server-sent answers for an existing group, matched to questionList by questionId in
     * setupQuestionList, where their detail becomes the answer.
     */
    private var contactGroupDetails: ArrayList<QuestionModel> = ArrayList()
    /**
     * Read from the PREF_USER_ID preference in onCreate and passed to fetchContactQuestions.
     */
    private var userId = 0

    /* This is used for contact questions */
    private var contactFormId = 0
    /**
     * Non-zero means the screen edits that group: it picks the edit header, prefills answers, is
     * sent as the edit group id, and stops setupViews from opening PelreLinActivity. A duplicate
     * confirmation overwrites it with the master id.
     */
    private var editGroupId = 0
    /**
     * Taken from the stored user info in onCreate and sent as the projectId part.
     */
    private var groupId = 0
    /**
     * Id returned by a successful save, 0 if the server sent none; passed to PelreLinActivity.
     */
    private var newGroupId = 0
    /**
     * Initialized only when the server sends existing group details or the contact picker returns,
     * so readers check isInitialized first.
     */
    private lateinit var groupContacts: ArrayList<ContactModel>
    /**
     * Rebuilt by every setupContactAdapter call; onQueryTextChange filters through it.
     */
    private lateinit var contactAdapter: ContactAdapter
    /** Activity Declaration **/
    private lateinit var viewModel: AddGroupViewModel
    /**
     * Set to this at the start of onCreate; reading it earlier throws.
     */
    private lateinit var activity: AddGroupActivity
    /** This screen, as the question listeners reach it. */
    val mActivity: AddGroupActivity get() = activity
    /**
     * Path or uri string of the latest signature, camera or gallery result, handed to
     * onAttachmentResult.
     */
    private var signaturePath: String = ""
    /**
     * Decides how onActivityResult reads a result whose request code matches none of the fixed
     * codes: true takes the returned uri as it is, false resolves a file path.
     */
    private var isCameraMode = false
    /**
     * Only chooses which success message is shown.
     */
    private var isAddGroup = false
    /**
     * When true, opening PelreLinActivity after a new group is saved also sets
     * AppConstants.refreshRequired.
     */
    private var isFromSeen = false
    /**
     * Forwarded to PelreLinActivity as its source name extra.
     */
    private var sourceName = ""
    /**
     * Question whose attachment is being chosen; onAttachmentResult and the non-camera result
     * branch read it, so it must be set before those run.
     */
    lateinit var attachQuestionModel: QuestionModel
    /**
     * Ids of members removed from the list, each followed by a comma, e.g. removing 7 then 12
     * gives "7,12,". It is sent as the upload contact ids part and is not reset when the picker
     * returns a new list.
     */
    private var selectedContactIds: String = ""
    /**
     * Media type used for every part of the save request, text fields included.
     */
    private val multipartType: MediaType = "multipart/form-data".toMediaType()

    /**
     * Closes the attachment dialog and opens the camera for the given request code.
     */
    fun openCamera(dialog: Dialog, requestCode: Int) {
        // Marks the next unmatched request result as camera output, so onActivityResult uses the
        // returned uri directly.
        isCameraMode = true
        dialog.dismiss()
        val intent = Intent(activity, CameraActivity::class.java)
        // The request code also travels as EXTRA_POSITION; the camera branch of onActivityResult
        // reads that extra from the result, defaulting to 0.
        intent.putExtra(AppConstants.EXTRA_POSITION, requestCode)
        startActivityForResult(intent, requestCode)
    }

    /**
     * Closes the attachment dialog and lets the user pick any local file.
     */
    fun openFileChooser(dialog: Dialog, hostActivity: Activity) {
        isCameraMode = false
        dialog.dismiss()
        val packageManager = hostActivity.packageManager
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Limits choices to content on the device. The result is later copied to a local file.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        intent.type = "*/*"
        // Checks whether any installed activity handles the intent; with none, a message dialog is
        // shown instead of starting it.
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        if (list.size > 0) {
            startActivityForResult(intent, AppConstants.REQUEST_GALLERY_FILE)
        } else {
            AppUtils.showMessageDialog(
                hostActivity,
                hostActivity.resources.getString(R.string.app_name),
                hostActivity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                false, AppConstants.DIALOG_TYPE_OK, null
            )
        }
    }

    /**
     * Closes the attachment dialog and lets the user pick an image from the gallery.
     */
    fun openGallery(dialog: Dialog, hostActivity: Activity, requestCode: Int) {
        // Clears camera mode so the picked uri is resolved to a file path in onActivityResult.
        isCameraMode = false
        dialog.dismiss()
        val packageManager = hostActivity.packageManager
        // ACTION_PICK on the external image collection returns a content uri, which
        // onActivityResult maps to a path through the DATA column.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES)
        if (list.size > 0) {
            startActivityForResult(intent, requestCode)
        } else {
            AppUtils.showMessageDialog(
                hostActivity,
                hostActivity.resources.getString(R.string.app_name),
                hostActivity.resources.getString(R.string.msg_noappinstalltoselectattachment),
                false, AppConstants.DIALOG_TYPE_OK, null
            )
        }
    }

    /**
     * Used to update the updated values to the question list.
     * It adds the answer to the value along with necessary change.
     */
    private fun updateAnswer(questionModel: QuestionModel) {
        // Exceptions, such as an empty groupQuestions list at index 0, are caught and printed;
        // rows after the failure are left unchanged.
        try {
            var i = 0
            for (model in questionList) {
                // A row with questionId 0 is a container: the answer goes to the matching question
                // inside its first group, and the scan goes on so other containers can match too.
                if (model.questionId == 0) {
                    val question: QuestionModel? =
                        model.groupQuestions[0].questions.firstOrNull {
                            it.questionId == questionModel.questionId
                        }
                    if (question != null) {
                        question.answer = questionModel.answer
                        // i counts rows of questionList and is used as the adapter position to
                        // redraw.
                        questionAdapter.notifyItemChanged(i)
                    }
                } else {
                    // A plain row matches by its own questionId, and the scan stops at the first
                    // match.
                    if (questionModel.questionId == model.questionId) {
                        model.answer = questionModel.answer
                        questionAdapter.notifyItemChanged(i)
                        break
                    }
                }
                i++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Used to invoke the QuestionViews adapter with the list of questions
     * and prepare the View to display it.
     */
    private fun setupQuestionList() {
        // Edit mode prefills answers from the server details, and the last matching detail wins.
        // contactGroupDetails stays empty unless the server sent a non-empty detail list.
        if (editGroupId != 0) {
            for (questionModel in questionList) {
                for (details in contactGroupDetails) {
                    if (questionModel.questionId == details.questionId) {
                        questionModel.answer = details.detail
                    }
                }
            }
        }
        // Starts with the list shown and the empty message hidden, then swaps them when there are
        // no questions.
        binding.recyclerOne.visibility = View.VISIBLE
        binding.textOne.visibility = View.GONE

        if (questionList.size > 0) {
            if (questionList.size > 1) {
                // Sorted in place by ascending position, so adapter positions follow that order.
                questionList.sortWith(QuestionPositionComparator())
            }
            questionAdapter = QuestionAdapter(this, questionList)
            binding.recyclerOne.adapter = questionAdapter
            // Caches one view per question, so rows scrolled off screen are kept rather than
            // rebound.
            binding.recyclerOne.setItemViewCacheSize(questionList.size)
        } else {
            binding.recyclerOne.visibility = View.GONE
            binding.textOne.visibility = View.VISIBLE
        }
    }

    /**
     * Stores a new attachment path for attachQuestionModel only when the returned question id
     * matches it, then refreshes its row through updateAnswer either way. Example: a result for
     * question 5 while attachQuestionModel is question 9 stores nothing but still redraws question
     * 9's row.
     */
    fun onAttachmentResult(questionID: Int, path: String) {
        if (questionID == attachQuestionModel.questionId) {
            // The storage key comes from AppUtils.getQuestionKey for the attached question.
            val questionModelKey: String = AppUtils.getQuestionKey(attachQuestionModel)
            AppUtils.addMediaModel(
                questionModelKey, path
            )
        }
        updateAnswer(attachQuestionModel)
    }

    /**
     * Builds the member list from groupContacts and wires removal. The panel is shown only when
     * the list has entries and is hidden again when the last member is removed; it is called after
     * the server's existing members load and after each contact picker result.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupContactAdapter() {
        if (!groupContacts.isEmpty()) {
            binding.layoutTwo.visibility = View.VISIBLE
        }
        contactAdapter = ContactAdapter(this, groupContacts)
        binding.recyclerTwo.adapter = contactAdapter
        binding.recyclerTwo.setClipToPadding(false)
        contactAdapter.notifyDataSetChanged()
        contactAdapter.removeListener = object : ContactAdapter.OnContactRemovedListener {
            override fun onContactRemoved(model: ContactModel, position: Int) {
                // The removed member is recorded as "id," in selectedContactIds before its row is
                // dropped, so submitGroup can send it.
                selectedContactIds += model.id.toString() + ","
                contactAdapter.contacts.removeAt(position)
                contactAdapter.notifyDataSetChanged()
                if (contactAdapter.itemCount == 0) {
                    binding.layoutTwo
                        .visibility = View.GONE
                }
            }
        }
    }

    /**
     * Keeps only the questions that are group fields.
     */
    private fun updateQuestions(tempQuestions: ArrayList<QuestionModel>) {
        // Replaces the list instead of clearing it, so earlier answers are discarded; questions
        // whose IsGroupField is false are dropped.
        questionList = ArrayList()
        for (tempQuestion in tempQuestions) {
            /* Only add the group fields */
            if (tempQuestion.IsGroupField) {
                questionList.add(tempQuestion)
            }
        }
    }

    /**
     * Used to Parse the JSONObject and JSONArray
     * For getting the answer alone and pass on the parameters.
     */
    private fun submitGroup() {
        // Without a network only a dialog is shown; otherwise the loading dialog opens and the
        // result observer dismisses it.
        if (AppUtils.isNetworkAvailable(activity)) {
            LoadingDialogManager.getInstance()?.showDialog(
                activity,
                ""
            )
            // Answers are keyed by question id as a string, and the shape of each value depends on
            // the question type.
            val answerObject = JSONObject()
            val repetitiveArray = JsonArray()

            for (question in questionList) {
                // Example: "a ~ b" becomes ["a","b"]. An unanswered question gives [].
                if (question.questionTypeId == AppConstants.QUESTION_TYPE_TILDE_LIST) { // String Array
                    val list: List<String> =
                        question.answer?.split("~").orEmpty().map { it.trim() }
                    answerObject.put(question.questionId.toString(), JSONArray(list))
                } else if (question.questionTypeId == AppConstants.QUESTION_TYPE_MEDIA) { // Media
                    val profileGroup = AppUtils.mediaByGroup[question.isRepetitiveGroupId.toString() + "-" +
                            question.boxId + "-" + question.questionId]
                    // Sends the count of stored media under the
                    // "isRepetitiveGroupId-boxId-questionId" key, e.g. "0-3-42" holding two files
                    // gives 2. With no entry the value is null, and org.json's put then leaves the
                    // key out.
                    answerObject.put(question.questionId.toString(), profileGroup?.size)
                } else if (question.questionTypeId == AppConstants.QUESTION_TYPE_MULTI_CHOICE
                    || question.questionTypeId == AppConstants.QUESTION_TYPE_COMMA_LIST
                ) { // JSON Array
                    // Example: "red, blue" becomes ["red","blue"]; an empty or null answer sends
                    // [].
                    var list: List<String> = ArrayList()
                    if (!question.answer.isNullOrEmpty()) { // Split by , and add to array
                        list = question.answer?.split(",")!!.map { it.trim() }
                    }
                    answerObject.put(question.questionId.toString(), JSONArray(list))
                } else {
                    // Other types send the raw answer, unless it contains "~", in which case it is
                    // split like the tilde list and continue skips the plain put. A null answer
                    // passed to put leaves the key out.
                    if (!question.answer.isNullOrEmpty()) {
                        if (question.answer!!.contains("~")) { // String Array
                            val list: List<String> =
                                question.answer?.split("~")!!.map { it.trim() }
                            answerObject.put(question.questionId.toString(), JSONArray(list))
                            continue
                        }
                    }
                    answerObject.put(question.questionId.toString(), question.answer)
                }
            }

            // Each form field is wrapped as a multipart body, in the order setGroup takes them.
            val name: RequestBody = AppUtils
                .getUserId().toString().toRequestBody(multipartType)
            val pass: RequestBody = AppUtils
                .getUserName().toRequestBody(multipartType)
            val password: RequestBody = AppUtils.getStoredPassword().toRequestBody(multipartType)
            val establishName: RequestBody = java.lang.String.valueOf(
                AppUtils.getPreference(
                    activity, AppConstants.PREF_USER_ID, 0
                )
            ).toRequestBody(multipartType)
            val sourceId: RequestBody = contactFormId.toString().toRequestBody(multipartType)
            val projectId: RequestBody = groupId.toString().toRequestBody(multipartType)
            val groupFields: RequestBody = answerObject.toString().toRequestBody(multipartType)
            val editGroupIdBody: RequestBody =
                editGroupId.toString().toRequestBody(multipartType)
            val repetitiveFields: RequestBody = repetitiveArray.toString()
                .toRequestBody(multipartType)

            // Joins current member ids and drops the trailing comma, e.g. members 3 and 8 give
            // "3,8"; no members give "".
            val contactIds = StringBuilder()
            for (contact in groupContacts) {
                contactIds.append(contact.id.toString() + ",")
            }
            val duplicatedIds: String =
                if (!contactIds.toString().isEmpty()) contactIds.toString()
                    .substring(0, contactIds.toString().length - 1) else ""
            val duplicateContactIds: RequestBody = duplicatedIds
                .toRequestBody(multipartType)
            val contactId: RequestBody = "".toRequestBody(multipartType)
            val copyLatLng: RequestBody = "false".toRequestBody(multipartType)
            val uploadContactIds: RequestBody = selectedContactIds
                .toRequestBody(multipartType)
            val autoMerge: RequestBody = "false".toRequestBody(multipartType)

            /** This Used to pass the file as multi part  **/
            val profilePart = ArrayList<MultipartBody.Part>()
            // Builds one file part for each stored media item of each media question.
            for (question in questionList) {
                if (question.questionTypeId == AppConstants.QUESTION_TYPE_MEDIA) {
                    val key = question.isRepetitiveGroupId.toString() + "-" + question.boxId + "-" + question.questionId
                    // mediaByGroup is cleared in onCreate; a media question with no entry sends
                    // no file.
                    val medias = AppUtils.mediaByGroup[key].orEmpty()
                    if (medias.isNotEmpty()) {
                        var innerIndex = 1
                        for (j in medias.indices) {
                            val profile: File = File(medias[j].url)
                            val surveyBody: RequestBody = profile.asRequestBody(multipartType)
                            // Parts are named questionId_n with n counting from 1, e.g. "42_1" and
                            // "42_2" for two files on question 42, and carry the file's own name.
                            val part: MultipartBody.Part = MultipartBody.Part.createFormData(
                                question.questionId.toString() + "_" + innerIndex, profile.name, surveyBody
                            )
                            profilePart.add(part)
                            innerIndex++
                        }
                    }
                }
            }
            // The observer runs for each emitted result: it dismisses the loading dialog, reports
            // any failure, then separately handles duplicate ids or success.
            viewModel.setGroup(
                name, pass, password, establishName, sourceId, projectId,
                groupFields, editGroupIdBody, repetitiveFields, duplicateContactIds,
                contactId, copyLatLng, uploadContactIds, autoMerge, profilePart
            ).observe(this) { result ->
                LoadingDialogManager.getInstance()?.dismissDialog(activity)
                if (result.status == "Fail") {
                    // With errorCode 0 the failure text is shown, and the true flag is passed only
                    // when duplicate messages exist. Any other error code uses the shorter
                    // showMessageDialog overload.
                    if (result.errorCode == 0
                        && !result.duplicateContactMessages.isNullOrEmpty()
                    ) {
                        AppUtils.showMessageDialog(
                            activity,
                            resources.getString(R.string.app_name),
                            result.errorText.toString(),
                            true, AppConstants.DIALOG_TYPE_OK, null
                        )
                    } else if (result.errorCode == 0) {
                        AppUtils.showMessageDialog(
                            activity,
                            resources.getString(R.string.app_name),
                            result.errorText.toString(),
                            false, AppConstants.DIALOG_TYPE_OK, null
                        )
                    } else {
                        AppUtils.showMessageDialog(
                            activity,
                            resources.getString(R.string.app_name),
                            result.errorText.toString()
                        )
                    }
                }
                // A non-empty duplicate id list asks Yes or No with the server's duplicate message
                // whatever the status, and success handling is skipped then.
                if (!result.duplicateContactIds.isNullOrEmpty()) { // Yes Or No click
                    AppUtils.showMessageDialog(
                        activity,
                        resources.getString(R.string.app_name),
                        result.duplicateContactMessages!!,
                        false, AppConstants.DIALOG_TYPE_YES_NO,
                        object : OnQuestionViewsListener {
                            override fun setupViews(
                                view: View,
                                txt1: AppCompatTextView?,
                                txt2: AppCompatTextView?
                            ) {
                                // A non-null first text view counts as Yes: the master id becomes
                                // editGroupId and the whole request is built and sent again, now
                                // as an edit of that group.
                                if (txt1 != null) {
                                    try { // Yes click
                                        editGroupId = result.masterIdList.toString().toInt()
                                        submitGroup()
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                        AppUtils.showMessageDialog(
                                            activity,
                                            resources.getString(R.string.app_name),
                                            e.message.toString(),
                                            false, AppConstants.DIALOG_TYPE_OK, null
                                        )
                                    }
                                }
                            }
                        }
                    )
                } else if (result.status == "Success") {
                    // The new id is kept for setupViews; null becomes 0.
                    newGroupId = result.contactGroupId?.toInt() ?: 0
                    val message: String = if (isAddGroup) {
                        resources.getString(R.string.msg_groupuploaddatasucess)
                    } else {
                        resources.getString(R.string.msg_groupuploUpdatedatasucess)
                    }
                    // The activity is the dialog's listener, so its OK press arrives in
                    // setupViews.
                    AppUtils.showMessageDialog(
                        activity,
                        resources.getString(R.string.app_name),
                        message,
                        false, AppConstants.DIALOG_TYPE_OK,
                        activity
                    )
                }
            }
        } else {
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false, AppConstants.DIALOG_TYPE_OK, null
            )
        }
    }

    /**
     * Handles OK on the success dialog, where the clicked view is the primary button and there is
     * no secondary button. Only a new group (editGroupId still 0) opens PelreLinActivity, and
     * the screen always closes. After a duplicate Yes, editGroupId is the master id, so nothing is
     * opened.
     */
    override fun setupViews(
        contentView: View,
        primaryButton: AppCompatTextView?,
        secondaryButton: AppCompatTextView?
    ) {
        if (contentView === primaryButton) {
            if (secondaryButton == null) {
                if (editGroupId == 0) {
                    val intent = Intent(activity, PelreLinActivity::class.java)
                    intent.putExtra(AppConstants.EXTRA_GROUP_ID, newGroupId)
                    intent.putExtra(AppConstants.EXTRA_IS_FROM_LIST, true)
                    intent.putExtra(AppConstants.EXTRA_SOURCE_NAME, sourceName)
                    AppUtils.startActivityWithIntent(intent, activity)
                    if (isFromSeen) {
                        AppConstants.refreshRequired = true
                    }
                }
                AppUtils.finishWithSlideOut(activity)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before any binding access below, and activity must be set before
        // the dialogs and requests that use it.
        initBinding(R.layout.activity_add_group)
        activity = this
        userId = AppUtils.getPreference(this, AppConstants.PREF_USER_ID, 0)
        if (intent.extras != null) {
            // A missing group id extra leaves 0, which means a new group.
            editGroupId = intent.getIntExtra(AppConstants.EXTRA_GROUP_ID, 0)
            isAddGroup = intent.getBooleanExtra(
                AppConstants.EXTRA_IS_ADD_GROUP,
                false
            )
            sourceName = intent.getStringExtra(AppConstants.EXTRA_SOURCE_NAME) ?: ""
            isFromSeen = intent.getBooleanExtra(AppConstants.EXTRA_IS_FROM_SEEN, false)
        }
        /** Set the header and necessary change **/
        if (editGroupId != 0) {
            setupToolbar(binding.includedToolbar.toolbar, getString(R.string.editgroup_header))
        } else {
            setupToolbar(binding.includedToolbar.toolbar, getString(R.string.addgroup_header))
        }
        binding.includedList.titleText
            .text = getString(R.string.addgroup_exitsing_contact)
        binding.includedList.iconView.visibility = View.GONE

        viewModel = ViewModelProvider(this).get(AddGroupViewModel::class.java)
        // The stored user info supplies the contact form id and group id that both the fetch and
        // the save request send.
        val userInfo: UserInfoModel = UserInfoDao.getUserInfoById(AppUtils.getUserId())

        /* Init the contact form id and group id */
        contactFormId = userInfo.contactFormId
        groupId = userInfo.groupId
        // The media map lives in AppUtils and is shared, so it is emptied to start this screen
        // with no stored attachments.
        AppUtils.mediaByGroup.clear()
        // QuestionViews keeps these listeners in shared properties, so each new instance of this
        // screen replaces the handlers bound to the previous one.
        QuestionViews.questionListener = MultiSelectionLauncher(this)
        QuestionViews.optionListener = AttachmentOptionsHandler(this)
        QuestionViews.submitListener = ImagePreviewHandler(this)
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showMessageDialog(
                activity,
                resources.getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false, AppConstants.DIALOG_TYPE_OK, null
            )
        } else {
            LoadingDialogManager.getInstance()
                ?.showDialog(activity, "")
            // Fetches questions, existing details and members; for a new group editGroupId is 0.
            viewModel.fetchContactQuestions(
                AppUtils.getUserName(), AppUtils.getStoredPassword(), contactFormId,
                true, userId, editGroupId
            ).observe(this) { model ->
                LoadingDialogManager.getInstance()?.dismissDialog(this)
                // When errorCode is 0 and showErrorIfMatch returns true, only a toast is shown; in
                // every other case the questions are loaded.
                if (model?.errorCode == 0 && AppUtils.showErrorIfMatch(
                        this, model.status, model.errorCode, model.errorText.toString()
                    )
                ) {
                    Toast.makeText(this, model.errorText, Toast.LENGTH_LONG).show()
                } else {
                    updateQuestions(model.questions)
                    val contactGroupDetailsList = model.mListContactGroupDetails
                    // Details and existing members are taken only when the detail list is
                    // non-empty, so a new group leaves groupContacts uninitialized until contacts
                    // are picked.
                    if (contactGroupDetailsList != null && contactGroupDetailsList.isNotEmpty()) {
                        contactGroupDetails = model.mListContactGroupDetails
                        groupContacts = model.mListExistingContact
                        setupContactAdapter()
                    }
                    // Runs after contactGroupDetails is set, so edit-mode answers can be
                    // prefilled.
                    setupQuestionList()
                }
            }
        }
        AppUtils.logItemSelected(this, "AddGroup Screen")
        binding.buttonOne.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_SIGNATURE) {
                if (data != null) {
                    // The signature path extra is required; the position extra, default 0, is
                    // passed on as the question id.
                    signaturePath = data.getStringExtra(AppConstants.EXTRA_SIGNATURE_PATH)!!
                    onAttachmentResult(
                        data.getIntExtra(
                            AppConstants.EXTRA_POSITION, 0
                        ), signaturePath
                    )
                }
            } else if (requestCode == AppConstants.REQUEST_QUESTION_EDIT) {
                if (data != null) {
                    val gson =  Gson()
                    // The editor returns the edited question as JSON, and updateAnswer copies its
                    // answer onto the row with the same questionId.
                    val questionModel =
                        gson.fromJson(data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
                    updateAnswer(questionModel)
                }
            } else if (requestCode == AppConstants.REQUEST_QUESTION_ANSWER) {
                // Handled the same way as an edit result.
                if (data != null) {
                    val gson =  Gson()
                    val questionModel =
                        gson.fromJson(data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
                    updateAnswer(questionModel)
                }
            } else if (requestCode == AppConstants.REQUEST_CONTACTS) {
                try {
                    if (data != null) {
                        val contactListType: Type = ContactListTypeToken().type
                        val gson = Gson()
                        // The picker's JSON list replaces groupContacts entirely and the member
                        // list is rebuilt, while selectedContactIds keeps its earlier entries.
                        groupContacts = gson.fromJson(data.getStringExtra(AppConstants.EXTRA_SELECTED_IDS), contactListType)
                        setupContactAdapter()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                }
            } else {
                // Any other request code is an attachment result, read according to the mode set
                // by the last opener.
                if (isCameraMode) {
                    if (data != null) {
                        signaturePath = data.data!!.toString()
                        // Without the position extra the id is 0, which onAttachmentResult stores
                        // only if attachQuestionModel's questionId is also 0.
                        val position: Int = if (data.hasExtra(AppConstants.EXTRA_POSITION)) {
                            data.getIntExtra(AppConstants.EXTRA_POSITION, 0)
                        } else {
                            0
                        }
                        onAttachmentResult(position, signaturePath)
                    }
                } else {
                    if (data != null) {
                        // The file chooser's content is copied to a local file. A gallery pick is
                        // resolved to a file path through the MediaStore DATA column.
                        signaturePath = if (requestCode == AppConstants.REQUEST_GALLERY_FILE) {
                            AppUtils.copyUriToFile(activity, data.data!!).orEmpty()
                        } else {
                            val imageUri = data.data!!
                            val projection = arrayOf(MediaStore.Images.Media.DATA)
                            val cursor = activity.contentResolver.query(
                                imageUri, projection, null, null, null
                            )
                            // Reads the DATA column of the first row, then closes the cursor.
                            val columnIndex = cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                            cursor?.moveToFirst()
                            val picturePath: String? =
                                if (columnIndex == null) null else cursor?.getString(columnIndex)
                            cursor?.close()
                            picturePath.toString()
                        }
                    }

                    // Gallery and file results always target attachQuestionModel.
                    onAttachmentResult(attachQuestionModel.questionId, signaturePath)
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v == binding.buttonOne) {
            // count tracks the index of the current question, so the list can scroll to the first
            // invalid one.
            var count = 0
            var isAllValid = true
            // Stops at the first failing question and shows one dialog for it. Example: with
            // questions at indexes 0 to 4 and a required question at index 2 left empty, the
            // dialog names that question's title and the list scrolls to 2.
            for (question in questionList) {

                /* Validate required questions */
                if (question.required) {
                    if (question.answer.isNullOrEmpty()) {
                        AppUtils.showMessageDialog(
                            activity,
                            activity.resources.getString(R.string.app_name),
                            (activity.resources.getString(R.string.msg_Please_select) + " "
                                    + question.questionTitle) + ".",
                            false, AppConstants.DIALOG_TYPE_OK, null
                        )
                        isAllValid = false
                        binding.recyclerOne.smoothScrollToPosition(count)
                        break
                    }
                }

                /* Validate Email */
                if (question.questionTypeId == AppConstants.QUESTION_TYPE_TEXT
                    || question.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL
                ) {
                    // Both TEXT and EMAIL types are checked with isValidEmail, and only when the
                    // answer is not blank.
                    if (!question.answer.isNullOrBlank()
                        && !AppUtils.isValidEmail(question.answer)
                    ) {
                        AppUtils.showMessageDialog(
                            activity,
                            activity.resources.getString(R.string.app_name),
                            activity.resources.getString(R.string.msg_enter_valid_email),
                            false, AppConstants.DIALOG_TYPE_OK, null
                        )
                        isAllValid = false
                        binding.recyclerOne.smoothScrollToPosition(count)
                        break
                    }
                }
                count++
            }
            if (isAllValid) {
                // A group needs at least one member; the isInitialized check covers a new group
                // whose contacts were never picked.
                if (::groupContacts.isInitialized && !groupContacts.isEmpty()) {
                    submitGroup()
                    AppUtils.logItemSelected(this, "Add Group")
                } else {
                    AppUtils.showMessageDialog(
                        activity,
                        activity.resources.getString(R.string.app_name),
                        activity.resources.getString(R.string.msg_valid_empty_group),
                        false, AppConstants.DIALOG_TYPE_OK, null
                    )
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_group, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // Opens the contact picker with the current members as JSON when there are any,
            // flagged as not new; otherwise flagged as new. The result comes back under
            // REQUEST_CONTACTS.
            R.id.action_contact -> {
                val intent = Intent(activity, DefaultContactSelectActivity::class.java)
                if (::groupContacts.isInitialized && !groupContacts.isEmpty()) {
                    val gson = Gson()
                    intent.putExtra(AppConstants.EXTRA_CONTACT_LIST_JSON, gson.toJson(groupContacts))
                    intent.putExtra(AppConstants.EXTRA_IS_NEW_CONTACTS, false)
                } else {
                    intent.putExtra(AppConstants.EXTRA_IS_NEW_CONTACTS, true)
                }
                intent.putExtra(AppConstants.EXTRA_IS_GROUP_MODE, true)
                startActivityForResult(intent, AppConstants.REQUEST_CONTACTS)
            }
        }
        // Returns the superclass result, for the contact item too.
        return super.onOptionsItemSelected(item)
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // contactAdapter exists once setupContactAdapter has listed the members; before that there
        // is nothing to filter.
        if (!::contactAdapter.isInitialized) return false
        // A new ContactFilter over the adapter is built for each text change.
        val getFilter = ContactFilter(contactAdapter)
        getFilter.filter(newText)
        // false lets SearchView carry on with its default handling.
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting does nothing here; false leaves the default action to SearchView.
        return false
    }

    /** Refreshes the row of a question whose attachment was removed. */
    fun removeQuestion(questionModel: QuestionModel) {
        updateAnswer(questionModel)
    }

    /**
     * Static entry points for the attachment chooser's clicks; each one forwards to the given
     * activity's instance method or just closes the dialog.
     */
    companion object {
        /**
         * Closes the attachment dialog without choosing an option.
         */
        fun closeDialog(dialog: Dialog) {
            dialog.dismiss()
        }

        /* Click handlers of the attachment chooser dialog */
        fun handleDialogClose(dialog: Dialog, view: View) = closeDialog(dialog)

        /**
         * The camera entry passes the request code on, and openCamera uses it for both the request
         * and the position extra.
         */
        fun handleCameraClick(groupActivity: AddGroupActivity, dialog: Dialog, requestCode: Int, view: View) =
            groupActivity.openCamera(dialog, requestCode)

        fun handleAttachmentClick(groupActivity: AddGroupActivity, dialog: Dialog, hostActivity: Activity, view: View) =
            groupActivity.openFileChooser(dialog, hostActivity)

        fun handleImageClick(groupActivity: AddGroupActivity, dialog: Dialog, hostActivity: Activity, requestCode: Int, view: View) =
            groupActivity.openGallery(dialog, hostActivity, requestCode)
    }
}
