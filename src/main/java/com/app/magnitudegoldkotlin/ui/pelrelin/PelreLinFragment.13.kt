package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.ModelRequest_GetMobiQuestions
import com.talvatec.data.OutDataModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.PelreLinResponseModel
import com.talvatec.hulamin.R
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.form.ContactQueries
import app.form.loadDisplayList
import app.databinding2.FragmentPelreLinBinding
import app.databinding2.ThreeButtonBinding
import app.listeners.OnQuestionViewsListener
import app.pelrelin.ContactBinder
import app.pelrelin.PelreLinViewModel
import app.util2.LoadingDialogManager
import app.util2.BaseBindingFragment
import app.util2.AppConstants
import app.util2.AppUtils
import pub.devrel.easypermissions.EasyPermissions
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Locale
import java.util.Timer

/**
 * Fragment that builds a seen-client form, either from the web service through two separate calls
 * or from local data when offline.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(), View.OnClickListener, OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    internal lateinit var viewModel: PelreLinViewModel
    var adapterPelreLin: ContactBinder? = null
    internal lateinit var questionList: ArrayList<QuestionModel>
    private var outDataList = ArrayList<OutDataModel>()
    internal var activity: Activity? = null
    internal var isReadOnly2: Boolean = false
    internal var label: String? = null
    private var answerChildId: String? = null
    internal var activityId: Int = 0
    internal var pelreLinId: Int = 0
    internal var contactMasterId: Int = 0
    internal var answerMasterId: Int = 0
    internal var hasChanged: Boolean = false
    internal var isSaving = false
    private var groupFieldsChanged: Boolean = false
    private var hasPendingData: Boolean = false
    private var selectedIds = ArrayList<Int>()
    private var isCameraRequest: Boolean = false
    private val timer = Timer()
    private var allQuestions: ArrayList<QuestionModel>? = null
    internal var establishmentId = "0"
    internal var isFiltered: Boolean = false
    internal var clearSignatures: Boolean = false
    private var captureStep = 0
    internal var snackbar: Snackbar? = null
    private var operatorSymbols = arrayOf<String>()
    private var currentStep = 0

    /**
     * Returns the first entry of operatorSymbols, in array order, that occurs anywhere in text,
     * compared case-insensitively in the default locale. It returns an empty string when nothing
     * matches or the array is empty. For example, with ["<=", "<"] and text "a <= b" the result is
     * "<=", but with the array reversed it is "<".
     */
    fun findMatchingSymbol(text: String): String {
        var description = ""

        for (i in operatorSymbols.indices) {
            val desc =
                text.toLowerCase(Locale.getDefault()).contains(operatorSymbols[i].toLowerCase(Locale.getDefault()))

            if (desc) {
                description = operatorSymbols[i]
                break
            }
        }
        return description
    }

    /**
     * Goes online only when the network is up and hasPendingData is false, and loads offline
     * otherwise. Exceptions raised while setting up the call are printed, not rethrown. The
     * callbacks run later, outside this try.
     */
    fun fetchMobiQuestions() {
        try {

            if (AppUtils.isNetworkAvailable(activity) && !hasPendingData) {

                val existingOutCaptureList = loadDisplayList()

                existingOutCaptureList.forEach { out ->
                    // An answer already captured as out is loaded from local data
                    if (out.isOut && out.pelreLinAnswerMasterId == answerMasterId) {
                        loadQuestions(AppConstants.LOAD_OFFLINE)
                        // This returns from fetchMobiQuestions itself, so the first matching out
                        // entry loads offline and no request is sent.
                        return
                    }
                }

                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.showDialog(activity!!, "")

                val requestModel = ModelRequest_GetMobiQuestions().apply {
                    appUserId = AppUtils.getUserId()
                    strUserName = AppUtils.userName
                    strPassword = AppUtils.getStoredPassword()
                    lgEstablishmentId = establishmentId
                    lgPelreLinAnswerMasterId = answerMasterId.toString()
                    lgPelreLinAnswerChildId = answerChildId
                }

                val api = ApiClient.instance?.webServiceApi

                // With no client or API instance the method returns here and sends no request.
                val callForseenClient = api?.getMobiQuestions(requestModel) ?: return
                callForseenClient.enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.isSuccessful) {
                            // Only element 0 of the response list is read, here and below.
                            if (TextUtils.isEmpty((response.body() as List<PelreLinResponseModel>)[0].introductoryMessage)) {
                                binding.introWebView.visibility = View.GONE
                            } else {
                                binding.introWebView.visibility = View.VISIBLE
                                // Overview mode with a wide viewport fits the HTML to the screen
                                // width. Zoom works by pinch without the on-screen buttons.
                                binding.introWebView.settings.loadWithOverviewMode = true
                                binding.introWebView.settings.useWideViewPort = true
                                binding.introWebView.settings.javaScriptEnabled = true
                                binding.introWebView.settings.builtInZoomControls = true
                                binding.introWebView.settings.displayZoomControls = false
                                // Empty base and history URLs. The message is loaded as inline
                                // UTF-8 HTML.
                                binding.introWebView.loadDataWithBaseURL(
                                    "",
                                    (response.body() as List<PelreLinResponseModel>)[0].introductoryMessage,
                                    "text/html",
                                    "UTF-8",
                                    ""
                                )
                            }
                            outDataList = (response.body() as List<PelreLinResponseModel>)[0].outData
                            questionList = (response.body() as List<PelreLinResponseModel>)[0].questions
                            getHelper().setSearchMode(
                                (response.body() as List<PelreLinResponseModel>)[0].controlStyleName
                            )

                            // Stored answers are applied before the file-question scan and before
                            // the form is reset or capture details are loaded.
                            for (i in questionList.indices) {
                                when (questionList[i].questionTypeId) {
                                    AppConstants.QUESTION_TYPE_STORED_ANSWER -> {
                                        if (questionList[i].answer.isNotEmpty()) {
                                            applyStoredAnswer(questionList[i])
                                        }
                                    }
                                }
                            }

                            // File questions that already hold an answer are handled in the background
                            var hasCopiedQuestions = false
                            for (question in questionList) {
                                if (question.questionTypeId == AppConstants.QUESTION_TYPE_FILE &&
                                    question.answer!=""
                                ) {
                                    hasCopiedQuestions = true
                                    break
                                }
                            }

                            // Only one branch runs. Reset and loadCaptureDetails are not called
                            // here when a file question already has an answer.
                            if (hasCopiedQuestions) {
                                ExportFilesTask(this@PelreLinFragment).execute()
                            } else {
                                resetFormState()
                                loadCaptureDetails()
                            }
                            // Shown on every successful response, even when outDataList is empty.
                            binding.outDataLayout.visibility = View.VISIBLE
                        } else {
                            Log.e("API CALL", response.message())
                        }
                    }

                    // On failure the loading dialog is dismissed and the error message is ignored.
                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.dismissDialog(activity!!)
                        t.message?.let { }
                    }
                })
            } else {
                loadQuestions(AppConstants.LOAD_OFFLINE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Online only when there is network, no pending data and the form is not read-only. Otherwise
     * the media-by-group cache is cleared and the no-network form is loaded.
     */
    fun loadPelreLinData() {
        if (AppUtils.isNetworkAvailable(activity) && !hasPendingData && !isReadOnly2) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(activity!!, "")

            val callForseenClient = ApiClient
                .instance?.webServiceApi?.getQuestionsByPelreLinId(
                    AppUtils.userName,
                    AppUtils.getStoredPassword(), AppUtils.getUserId(),
                    activityId, pelreLinId, AppConstants.pelreLinTypeCode, contactMasterId,
                    hasChanged, establishmentId
                )

            if (callForseenClient != null) {
                callForseenClient.enqueue(object : Callback<Any?> {
                    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                        if (response.isSuccessful) {
                            val loggedUserNameList =
                                ContactQueries.getContactDetailValues(contactMasterId)
                            val fieldValues = loggedUserNameList

                            // Whether the establishment lets the initiator answer as respondent
                            val db: SQLiteDatabase? = TalvaTecApp.database
                            val query = "Select * from Establishment where EstablishmentId=?"
                            Log.i("Query", query)
                            val cursor: Cursor? = db?.rawQuery(query, arrayOf(establishmentId))
                            if (cursor != null && cursor.moveToFirst()) {
                                // True only when IsInitiatorAsRespondent is above zero. No
                                // database or no matching row leaves it false.
                                isFiltered = cursor.getInt(cursor.getColumnIndex("IsInitiatorAsRespondent")) > 0
                                cursor.close()
                            } else {
                                isFiltered = false
                            }

                            // Source of allQuestions: when hasChanged is true, always
                            // contactGroupInfo. Otherwise, when filtered and the contact has
                            // detail values, a first value that differs from the user's email
                            // prefers non-empty contactGroupInfo, and an equal value uses
                            // contactInfo. When filtered with no detail values, non-empty
                            // contactGroupInfo is used. Every other case uses contactInfo.
                            if (hasChanged) {
                                allQuestions =
                                    (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo

                                setupQuestionList()
                            } else {
                                if (isFiltered && fieldValues.size > 0) {
                                    if (fieldValues[0] != AppUtils.getUserEmail()) {
                                        if ((response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo == null || (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo.isEmpty()) {
                                            allQuestions =
                                                (response.body() as List<PelreLinResponseModel>)[0].contactInfo
                                            setupQuestionList()
                                        } else {
                                            allQuestions =
                                                (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo
                                            setupQuestionList()
                                        }
                                    } else {
                                        allQuestions =
                                            (response.body() as List<PelreLinResponseModel>)[0].contactInfo
                                        setupQuestionList()
                                    }
                                } else if (isFiltered && !hasChanged && (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo != null && !(response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo.isEmpty()) {
                                    allQuestions =
                                        (response.body() as List<PelreLinResponseModel>)[0].contactGroupInfo
                                    setupQuestionList()
                                } else {
                                    allQuestions =
                                        (response.body() as List<PelreLinResponseModel>)[0].contactInfo
                                    setupQuestionList()
                                }
                            }

                            // A heavy form stops processing here. Out data, questions, saved
                            // answers and the out-data layout are not updated. The buttons receive
                            // the full response.
                            if ((response.body() as List<PelreLinResponseModel>)[0].isHeavyForm) {
                                activity?.let {
                                    if (LoadingDialogManager.instance == null) {
                                        LoadingDialogManager.instance = LoadingDialogManager()
                                    }
                                    LoadingDialogManager.instance?.dismissDialog(it)
                                }
                                val dialog = activity?.let { BottomSheetDialog(it) }

                                val binding = DataBindingUtil.inflate<ThreeButtonBinding>(
                                    LayoutInflater.from(activity),
                                    R.layout.bottom_sheet_heavy_form_dialog,
                                    null,
                                    false
                                )

                                dialog?.setContentView(binding.root)
                                // Tapping outside does not close the sheet. This call leaves the
                                // back press unaffected.
                                dialog?.setCanceledOnTouchOutside(false)

                                binding.syncButton.setOnClickListener { view ->
                                    onSyncClick(dialog, response, this@PelreLinFragment, view)
                                }
                                binding.websiteButton.setOnClickListener { view ->
                                    onWebsiteClick(this@PelreLinFragment, dialog, view)
                                }
                                binding.closeButton.setOnClickListener { view ->
                                    onCloseClick(dialog, this@PelreLinFragment, view)
                                }

                                dialog?.show()
                                return
                            }

                            // Replaced only when the server sends a non-empty list. Otherwise the
                            // previous value is kept.
                            if ((response.body() as List<PelreLinResponseModel>)[0].outData != null && (response.body() as List<PelreLinResponseModel>)[0].outData.isNotEmpty() &&
                                (response.body() as List<PelreLinResponseModel>)[0].outData.size > 0
                            ) {
                                outDataList =
                                    (response.body() as List<PelreLinResponseModel>)[0].outData
                            }
                            // The isInitialized check avoids reading the lateinit before
                            // assignment. Questions already loaded by fetchMobiQuestions take
                            // precedence over this response.
                            if (!::questionList.isInitialized || questionList.isEmpty()) {
                                questionList =
                                    (response.body() as List<PelreLinResponseModel>)[0].questions
                            }

                            val captureDetails =
                                (response.body() as List<PelreLinResponseModel>)[0].copiedCaptureData

                            val copiedRepetitiveDetails =
                                (response.body() as List<PelreLinResponseModel>)[0].copiedRepetitiveDetails

                            applyContactDetails((response.body() as List<PelreLinResponseModel>)[0].groupContactDetails)
                            // Saved answers are restored only for a non-zero type code, non-empty
                            // copied capture data and non-draft mode. Repetitive groups are added
                            // before the answers are loaded.
                            if (AppConstants.pelreLinTypeCode != 0 && (captureDetails!= null && captureDetails.isNotEmpty()) && !AppConstants.isDraftMode) {
                                addRepetitiveGroups(copiedRepetitiveDetails)
                                loadSavedAnswers(captureDetails, copiedRepetitiveDetails)
                            } else {
                                resetFormState()
                                // The loading dialog is dismissed here only in the reset branch.
                                activity?.let {
                                    if (LoadingDialogManager.instance == null) {
                                        LoadingDialogManager.instance = LoadingDialogManager()
                                    }
                                    LoadingDialogManager.instance?.dismissDialog(it)
                                }
                            }

                            // Unlike fetchMobiQuestions, the layout is hidden when there is no out
                            // data.
                            if (outDataList != null && outDataList.isNotEmpty()){
                                binding.outDataLayout.visibility = View.VISIBLE
                            }else{
                                binding.outDataLayout.visibility = View.GONE
                            }
                        } else {
                            Log.e("API CALL", response.message())
                        }
                    }

                    override fun onFailure(call: Call<Any?>, t: Throwable) {
                        activity?.let {
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance!!.dismissDialog(it)
                        }
                        t.message?.let { }
                    }
                })
            }

        } else {
            AppUtils.mediaByGroup.clear()
            loadQuestions(AppConstants.LOAD_NO_NETWORK_FORM)
        }
    }
}
