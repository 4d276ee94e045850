/*
 * onCreate loads the form's group fields and fills in earlier answers. It then hands the same
 * questionList to a PelreLinAdapter, so answers edited in the rows are the ones submit reads. The
 * companion functions start the camera, file or gallery picker from a question's attachment dialog
 * and record in isCameraMode which one was used. onActivityResult routes each result by request
 * code: a multi-select result goes to updateQuestionAnswer, and a file goes to addMedia. addMedia
 * stores a file only if attachQuestion was set before the picker returned.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding2.ListFooterBinding
import app.form.FormQuestionLoader
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.utils.CameraActivity
import com.google.gson.Gson
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import org.json.JSONObject

/**
 * The capture form's transparent "add group" screen. The default-contact picker opens it in
 * add-group mode for the selected contact: it shows the contact form's group fields (prefilled
 * from EXTRA_GROUP_FIELDS_JSON) and returns their answers as a JSON object keyed by question id,
 * with the selected contact, to the picker. The question rows' attachment, image and
 * multi-selection actions reach it through app.pelrelin's listeners.
 */
class TransparentAddGroupActivity : AppCompatActivity() {

    /**
     * This is the activity itself, set first thing in onCreate. Reading it earlier throws, because
     * it is lateinit.
     */
    lateinit var mActivity: Activity
    lateinit var binding: ListFooterBinding
    /** The question whose attachment options are open; results are stored for it. */
    lateinit var attachQuestion: QuestionModel
    /**
     * onCreate replaces this list with the filtered group fields. The adapter and submit then
     * share that same instance.
     */
    var questionList = ArrayList<QuestionModel>()
    private lateinit var questionAdapter: PelreLinAdapter
    /**
     * openCamera sets this to true; openFilePicker and pickImageFromGallery set it to false. In
     * onActivityResult's fallback branch it decides whether the result URI is used as is or
     * resolved through galleryPath.
     */
    private var isCameraMode = false
    /**
     * The value stays 0 when the extra is missing, and submit sends it back unchanged.
     */
    private var selectedContactId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        binding = DataBindingUtil.setContentView(this, R.layout.dialog_transparent_add_group)
        binding.footerInner.titleText.text = getString(R.string.addgroup_header)
        binding.footerInner.iconView.setOnClickListener { finish() }
        selectedContactId = intent.getIntExtra(AppConstants.EXTRA_SELECTED_CONTACT, 0)

        // The group fields of the contact form, with the answers given the last time
        questionList = FormQuestionLoader.queryFormQuestions(AppConstants.formTemplateId, "", false, this)
            .filterTo(ArrayList()) { it.IsGroupField }
        // A missing extra becomes "", so the prefill step is skipped.
        val previous = intent.getStringExtra(AppConstants.EXTRA_GROUP_FIELDS_JSON).orEmpty()
        if (previous.isNotEmpty()) {
            val answers = JSONObject(previous)
            for (question in questionList) {
                // Keys are question ids as strings; for example, question 12 is read from "12". A
                // question with no key keeps its own answer.
                question.answer = answers.optString(question.questionId.toString(), question.answer)
            }
        }
        // Passing false leaves the rows editable. topPosition and groupType keep their defaults
        // because these are top-level fields.
        questionAdapter = PelreLinAdapter(this, questionList, false)
        binding.listView.adapter = questionAdapter
        binding.secondaryButton.visibility = View.GONE
        binding.actionButton.setOnClickListener { submit() }
    }

    /** Required fields must be answered; the answers go back to the picker. */
    private fun submit() {
        val answers = JSONObject()
        for (question in questionList) {
            // The check stops at the first unanswered required field, in list order. The answers
            // gathered so far are dropped, and the screen stays open.
            if (question.required && question.answer.isEmpty()) {
                AppUtils.showMessageDialog(
                    this, getString(R.string.app_name),
                    getString(R.string.msg_Please_select) + " " + question.questionTitle + ".",
                    false, AppConstants.DIALOG_TYPE_OK, null
                )
                return
            }
            // For example, question 5 answered "A" and optional question 9 left blank give
            // {"5":"A","9":""}.
            answers.put(question.questionId.toString(), question.answer)
        }
        val result = Intent()
        result.putExtra(AppConstants.EXTRA_SELECTED_CONTACT, selectedContactId)
        result.putExtra(AppConstants.EXTRA_GROUP_FIELDS_JSON, answers.toString())
        setResult(RESULT_OK, result)
        finish()
    }

    /** Takes the answer of questionModel into the matching field and redraws it. */
    fun updateQuestionAnswer(questionModel: QuestionModel) {
        // The row is found by questionId, not by position. An id that is not in the list changes
        // nothing.
        val index = questionList.indexOfFirst { it.questionId == questionModel.questionId }
        if (index >= 0) {
            questionList[index].answer = questionModel.answer
            questionAdapter.notifyItemChanged(index)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with no data Intent, leaves every answer as it was.
        if (resultCode != RESULT_OK || data == null) return
        when (requestCode) {
            // The picker returns the whole question as JSON, but only its answer is copied into
            // the matching row.
            AppConstants.REQUEST_MULTI_SELECT, AppConstants.REQUEST_MULTI_SELECT_OTHER ->
                updateQuestionAnswer(Gson().fromJson(data.getStringExtra(AppConstants.EXTRA_QUESTION_JSON), QuestionModel::class.java))
            AppConstants.REQUEST_SIGNATURE -> addMedia(data.getStringExtra(AppConstants.EXTRA_SIGNATURE_PATH).orEmpty())
            // A null URI, or a copy that returns null, becomes "", and addMedia ignores it.
            AppConstants.REQUEST_GALLERY_FILE -> addMedia(data.data?.let { AppUtils.copyUriToFile(this, it) }.orEmpty())
            else -> addMedia(if (isCameraMode) data.data.toString() else galleryPath(data))
        }
    }

    private fun galleryPath(data: Intent): String {
        val uri = data.data ?: return ""
        // The cursor is closed by use. If there is no cursor or no first row, the raw URI string
        // is returned instead.
        contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)).orEmpty()
        }
        return uri.toString()
    }

    /** Stores an attached file for the question whose attachment options were open. */
    private fun addMedia(path: String) {
        // Without an open attachment question, the file is dropped.
        if (path.isEmpty() || !::attachQuestion.isInitialized) return
        AppUtils.addMediaModel(AppUtils.getQuestionKey(attachQuestion), path)
        // The row is redrawn by matching attachQuestion's id in questionList.
        updateQuestionAnswer(attachQuestion)
    }

    companion object {
        @JvmStatic
        fun dismissDialog(dialog: Dialog, view: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun openCamera(activity: TransparentAddGroupActivity, dialog: Dialog, position: Int, view: View?) {
            // The flag is set before the camera starts so that its result is read as a URI string.
            activity.isCameraMode = true
            dialog.dismiss()
            val intent = Intent(activity, CameraActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_POSITION, position)
            activity.startActivityForResult(intent, AppConstants.REQUEST_CAMERA)
        }

        @JvmStatic
        fun openFilePicker(activity: TransparentAddGroupActivity, dialog: Dialog, hostActivity: Activity, view: View?) {
            activity.isCameraMode = false
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            // Files of any MIME type can be chosen, and EXTRA_LOCAL_ONLY asks for ones already on
            // the device.
            intent.type = "*/*"
            start(activity, hostActivity, intent, AppConstants.REQUEST_GALLERY_FILE)
        }

        @JvmStatic
        fun pickImageFromGallery(activity: TransparentAddGroupActivity, dialog: Dialog, hostActivity: Activity, position: Int, view: View?) {
            activity.isCameraMode = false
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            start(activity, hostActivity, intent, AppConstants.REQUEST_GALLERY)
        }

        /** Starts the picker when some app handles it, else says that none is installed. */
        private fun start(activity: TransparentAddGroupActivity, hostActivity: Activity, intent: Intent, requestCode: Int) {
            // The check uses hostActivity's package manager, but the picker is started from this
            // activity so that its onActivityResult gets the result.
            if (hostActivity.packageManager.queryIntentActivities(intent, PackageManager.GET_ACTIVITIES).isNotEmpty()) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                AppUtils.showMessageDialog(
                    hostActivity, hostActivity.getString(R.string.app_name),
                    hostActivity.getString(R.string.msg_noappinstalltoselectattachment),
                    false, AppConstants.DIALOG_NO_APP, null
                )
            }
        }
    }
}
