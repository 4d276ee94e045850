package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import app.databinding2.FragmentPelreLinBinding
import app.form.EstablishmentRepository
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.google.gson.Gson
import com.talvatec.data.MediaModel
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import pub.devrel.easypermissions.EasyPermissions

class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(),
    View.OnClickListener,
    OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    var isReadOnly = false
    var answerMasterId = 0
    var answerChildId: String? = null
    var isReadOnly2 = false
    var contactMasterId = 0
    var allQuestions: ArrayList<QuestionModel>? = null
    var attachments: LinkedHashMap<String, ArrayList<MediaModel>>? = null
    var filePath = ""
    var isContactGroup = false
    var groupFieldsChanged = false
    var isCameraRequest = false
    var commentText: String? = null
    var mActivity: Activity? = null
    var contactName: String? = null
    lateinit var attachQuestionModel: QuestionModel
    var establishmentId = "0"
    var answerLabels: HashMap<Int, String>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment must be attached to an Activity, because later code uses mActivity for
        // resources, preferences and the content resolver.
        mActivity = context as Activity
    }

    /**
     * Results are applied only for RESULT_OK. Each request code reads its own extras, and every
     * branch except REQUEST_REFRESH requires data to be present.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_SIGNATURE) {
                if (data != null) {

                    // The signature result must include a path; a missing extra throws here.
                    filePath = data.getStringExtra(AppConstants.EXTRA_SIGNATURE_PATH)!!
                    val positionOfSignatureField = data.getIntExtra(AppConstants.EXTRA_POSITION, 0)
                    attachFile(positionOfSignatureField, filePath)

                }

            } else if (requestCode == AppConstants.REQUEST_QUESTION) {

                if (data != null) {
                    val gson2 = Gson()
                    updateQuestionAnswer(
                        gson2.fromJson(
                            data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                            QuestionModel::class.java
                        )
                    )
                }

            } else if (requestCode == AppConstants.REQUEST_ANSWER) {
                if (data != null) {
                    val gson = Gson()

                    updateQuestionAnswer(
                        gson.fromJson(
                            data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                            QuestionModel::class.java
                        )
                    )
                }
            } else if (requestCode == AppConstants.REQUEST_QR_SCAN) {
                if (data != null) {
                    val gsonQR = Gson()
                    val question = gsonQR.fromJson(
                        data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                        QuestionModel::class.java
                    )

                    // A QR answer with options is accepted only when it equals one option's
                    // optionValue. Without options, any scanned value is accepted.
                    if (question.isQRType) {
                        if (question.questionOptions.isNotEmpty()) {
                            val validQROnly = question.questionOptions.filter {
                                it.optionValue == question.answer
                            }

                            if (validQROnly.isNotEmpty()) {
                                updateQuestionAnswer(question)
                            } else {
                                Toast.makeText(
                                    mActivity,
                                    resources.getString(R.string.scan_qr_code_error),
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }
                        } else {
                            updateQuestionAnswer(question)
                        }
                    } else {
                        updateQuestionAnswer(question)
                    }
                }
            } else if (requestCode == 127) {

                if (data != null) {
                    val temp: String =
                        data.getStringExtra(AppConstants.EXTRA_DETAIL) ?: ""
                    // Questions are reloaded only when the returned establishment ids differ from
                    // the current ones. The first question's detail holds their names.
                    if (temp != establishmentId) {
                        establishmentId = temp
                        // allQuestions must be set and non-empty before this result arrives.
                        allQuestions!![0].let {
                            it.detail =
                                EstablishmentRepository.getEstablishmentNamesByIds(establishmentId)
                            refreshCalculationSection()
                        }
                    }
                }
            } else if (requestCode == AppConstants.REQUEST_CONTACT_GROUP) {
                if (data != null) {
                    isContactGroup =
                        data.getBooleanExtra(AppConstants.EXTRA_IS_CONTACT_GROUP, false)
                    contactMasterId =
                        data.getIntExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, 0)
                    refreshCalculationSection()
                }
            } else if (requestCode == AppConstants.REQUEST_GROUP_FIELDS) {
                if (data != null) {
                    isContactGroup =
                        data.getBooleanExtra(AppConstants.EXTRA_IS_CONTACT_GROUP, false)
                    contactMasterId =
                        data.getIntExtra(AppConstants.EXTRA_CONTACT_MASTER_ID, 0)
                    commentText =
                        data.getStringExtra(AppConstants.EXTRA_GROUP_FIELDS_JSON)!!
                    // Only the group-fields result sets this flag. A plain contact-group result
                    // updates the ids but leaves it unchanged.
                    groupFieldsChanged = true
                    refreshCalculationSection()
                }
            } else if (requestCode == AppConstants.REQUEST_QUESTION_UPDATE) {
                if (data != null) {
                    val gson2 = Gson()
                    updateQuestionAnswer(
                        gson2.fromJson(
                            data.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                            QuestionModel::class.java
                        )
                    )
                }
            } else if (requestCode == AppConstants.REQUEST_REFRESH) {
                // This request only triggers the location-settings check and reads nothing from
                // data.
                requestLocationSettings()
            } else if (requestCode == 128) {
                // This result must carry data and a child id, since both are read with !!.
                isReadOnly2 =
                    data!!.getBooleanExtra(AppConstants.EXTRA_IS_VIEW_ONLY, false)
                answerMasterId =
                    data.getIntExtra(AppConstants.EXTRA_ANSWER_MASTER_ID, 0)
                answerChildId =
                    data.getStringExtra(AppConstants.EXTRA_ANSWER_CHILD_ID)!!
                refreshCalculationSection()
            } else if (isCameraRequest) {
                if (data != null) {
                    filePath = data.data!!.toString()
                    var questionId = 0
                    if (data.hasExtra(AppConstants.EXTRA_POSITION)) {
                        questionId = data.getIntExtra(AppConstants.EXTRA_POSITION, 0)
                    }
                    attachFile(questionId, filePath)
                }
            } else {
                // Copies the picked file into the app folder when it is within the allowed size
                if (data != null) {
                    val maxFileSize: String = AppUtils.getPreference(
                        mActivity!!,
                        AppConstants.PREF_MAX_FILE_SIZE,
                        ""
                    ) as String

                    var nameIndex = -1

                    var fileName: String = ""
                    var fileSize = 0L

                    if (data.scheme == "content") {
                        val returnCursor = mActivity!!.contentResolver.query(
                            data.data!!, null,
                            null, null, null
                        )
                        /*
                         * Read the display name and size of the picked file
                         * from the first row of the Cursor.
                         */
                        try {
                            // The display-name column is looked up before moving to the first row,
                            // and the size column is read as a string and then parsed to a long.
                            returnCursor?.run {
                                nameIndex = getColumnIndex(OpenableColumns.DISPLAY_NAME)
                                // If the cursor has no rows, fileName and fileSize keep their
                                // initial values.
                                if (moveToFirst()) {
                                    fileName = getString(nameIndex)
                                    fileSize =
                                        getString(getColumnIndex(OpenableColumns.SIZE)).toLong()
                                }
                            }
                        } finally {
                            // The cursor is closed even if reading the name or size throws.
                            returnCursor!!.close()
                        }
                    }
                    var reqFile: File? = null
                    var isValid = true
                    try {
                        val appFolder =
                            File(
                                mActivity!!.getExternalFilesDir(null)
                                    ?.toString() +
                                        File.separator + mActivity!!
                                    .getString(R.string.app_folder)
                            )
                        // Only the last path segment of the display name is kept, so the copy
                        // lands directly inside the app folder.
                        reqFile = File(appFolder, File(fileName).name)

                        filePath = reqFile.toString()

                        // The comparison is >=, so a file exactly at the limit is rejected too.
                        // With a limit of 5000, a size of 5000 fails and 4999 passes.
                        if (fileSize >= maxFileSize.toLong()) {
                            isValid = false
                        }

                        // File(fileName).name already drops directory parts of the provider's
                        // display name. Comparing canonical parents also rejects names such as
                        // "..", which would resolve outside the app folder.
                        if (reqFile.canonicalFile.parentFile != appFolder.canonicalFile) {
                            isValid = false
                        }

                    } catch (e: FileNotFoundException) {
                        e.printStackTrace()
                        isValid = false
                    } catch (e: IOException) {
                        e.printStackTrace()
                        isValid = false
                    }
                    // Size rejection, a path outside the folder and I/O errors all end here and
                    // show the same file-size message.
                    if (isValid && reqFile != null) {
                        val inputStream = mActivity!!.contentResolver.openInputStream(data.data!!)
                        val outputStream = FileOutputStream(reqFile)
                        AppUtils.copyStream(inputStream!!, outputStream)
                        attachFile(attachQuestionModel.questionId, filePath)
                    } else {
                        val dialogHeader = mActivity!!.resources.getString(R.string.app_name)
                        val msg =
                            mActivity!!.resources.getString(R.string.msg_filesizeisbiggerthanserverallows)
                        AppUtils.showMessageDialog(
                            mActivity!!, dialogHeader, msg,
                            false,
                            AppConstants.DIALOG_TYPE_ERROR,
                            null
                        )
                    }
                }
            }
        }
        // Only cancelling the contact-group picker has an effect. It returns the host to tab 1
        // with navigation blocked, and only when the host is CaptureMainActivity.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == AppConstants.REQUEST_CONTACT_GROUP) {
                if (mActivity is CaptureMainActivity) {
                    (mActivity as CaptureMainActivity).apply {
                        setFeedbackArg(AppConstants.FEEDBACK_ARG)
                        navigationAllowed = false
                        selectTab(1, false)
                    }
                }
            }
        }
    }

}
