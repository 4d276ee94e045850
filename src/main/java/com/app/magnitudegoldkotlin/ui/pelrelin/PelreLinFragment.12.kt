package com.app.magnitudegoldkotlin.ui.pelrelin

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.databinding2.FragmentPelreLinBinding
import app.form.ConditionLoader
import app.form.FormQuestionLoader
import app.form.OptionOfQuestionDao
import app.form.ContactQueries
import app.listeners.OnQuestionViewsListener
import app.pelrelin.QuestionViewBinder
import app.pelrelin.PelreLinViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.material.snackbar.Snackbar
import com.talvatec.data.QuestionModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Builds the question form for one activity and establishment, prefills mapped answers, records
 * location updates and handles cancelling uploads.
 */
class PelreLinFragment : BaseBindingFragment<FragmentPelreLinBinding>(),
    View.OnClickListener, OnQuestionViewsListener, EasyPermissions.PermissionCallbacks {

    var captureId = 0
    private var formId = 0
    var establishmentId = "0"


    private lateinit var questionList: ArrayList<QuestionModel>
    private lateinit var allQuestions: ArrayList<QuestionModel>

    private lateinit var captureBinder: QuestionViewBinder
    private lateinit var viewModel: PelreLinViewModel

    private var activity: Activity? = null

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationRequest: LocationRequest? = null
    private var locationCallback: LocationCallback? = null

    private lateinit var progressBar : ProgressBar
    private lateinit var statusText: TextView

    private lateinit var snackbar : Snackbar

    private var activityId = 0

    private var hasPendingData = false
    private var currentStep = 0
    private var isReadOnly= false
    private var doneItemCount = 0

    private var groupEnabled = false
    private var contactMasterId = 0
    private var label: String? = null
    private var isFiltered = false
    private var hasChanged = false
    var contactQuestionId: String? = null

    var operatorSymbols: Array<String>? = null

    fun loadQuestions(type: Int) {

        // Local copies keep the query inputs fixed for the whole load.
        val pelrelinId = activityId
        val establishmentId = establishmentId

        var questions: ArrayList<QuestionModel> = ArrayList()
        val db = TalvaTecApp.database

        try {
            // Only top-level questions are read here: GroupId -1 excludes grouped rows and
            // IsSection 0 excludes section rows. Those are appended below, so the list order is
            // ungrouped questions, then grouped ones, then section or case-based ones.
            val query = "Select fq.* from FormQuestion fq, Activity a " +
                    "where a.ActivityId=" + pelrelinId + " and fq.PelrelinId = a.PelrelinId and fq.FormTypeId=" + type + " and fq.GroupId=-1 and fq.IsSection=0"

            val cursor = db!!.rawQuery(query, null)

            if (cursor != null && cursor.moveToFirst()) {
                questions = ArrayList()
                do {
                    val questionModel = QuestionModel()
                    questionModel.id = cursor.getInt(cursor.getColumnIndex("Id"))
                    questionModel.PelrelinId = cursor.getInt(cursor.getColumnIndex("PelrelinId"))
                    questionModel.FormTypeId = cursor.getInt(cursor.getColumnIndex("FormTypeId"))
                    questionModel.isDisplayInDetail = cursor.getInt(cursor.getColumnIndex("IsDisplayInDetail")) > 0
                    questionModel.AllowMultipleSelection = cursor.getInt(cursor.getColumnIndex("AllowMultipleSelection")) > 0
                    questionModel.contactQuestionId = cursor.getInt(cursor.getColumnIndex("ContactQuestionId"))
                    // Hint is assigned only when the column is non-null, so a NULL hint leaves the
                    // model's own default in place.
                    if (cursor.getString(cursor.getColumnIndex("Hint")) != null) {
                        questionModel.hint = cursor.getString(cursor.getColumnIndex("Hint"))
                    }
                    questionModel.IsGroupField = cursor.getInt(cursor.getColumnIndex("IsGroupField")) > 0
                    questionModel.isTitleBold = cursor.getInt(cursor.getColumnIndex("IsTitleBold")) > 0
                    questionModel.isTitleItalic = cursor.getInt(cursor.getColumnIndex("IsTitleItalic")) > 0
                    questionModel.IsTitleUnderline = cursor.getInt(cursor.getColumnIndex("IsTitleUnderline")) > 0
                    questionModel.MaxLength = cursor.getInt(cursor.getColumnIndex("MaxLength"))
                    questionModel.optionsDisplayType = cursor.getString(cursor.getColumnIndex("OptionsDisplayType"))
                    questionModel.position = cursor.getInt(cursor.getColumnIndex("Position"))
                    questionModel.questionId = cursor.getInt(cursor.getColumnIndex("QuestionId"))
                    questionModel.questionTitle = cursor.getString(cursor.getColumnIndex("QuestionTitle"))
                    questionModel.questionTypeId = cursor.getInt(cursor.getColumnIndex("QuestionTypeId"))
                    questionModel.required = cursor.getInt(cursor.getColumnIndex("Required")) > 0
                    questionModel.shortName = cursor.getString(cursor.getColumnIndex("ShortName"))
                    questionModel.titleTextColor = cursor.getString(cursor.getColumnIndex("TitleTextColor"))
                    questionModel.IsNumeric = cursor.getInt(cursor.getColumnIndex("IsNumeric")) > 0
                    questionModel.IsEmail = cursor.getInt(cursor.getColumnIndex("IsEmail")) > 0
                    questionModel.imagePath = cursor.getString(cursor.getColumnIndex("ImagePath"))
                    questionModel.fontSize = cursor.getInt(cursor.getColumnIndex("FontSize"))
                    questionModel.Margin = cursor.getInt(cursor.getColumnIndex("Margin"))
                    questionModel.IsHasOptions = cursor.getInt(cursor.getColumnIndex("IsHasOptions")) > 0
                    questionModel.isDisplayInList = cursor.getInt(cursor.getColumnIndex("IsDisplayInList")) > 0
                    questionModel.IsCommentCompulsory = cursor.getInt(cursor.getColumnIndex("IsCommentCompulsory")) > 0
                    questionModel.MasterQuestionnaireId = cursor.getInt(cursor.getColumnIndex("MasterQuestionnaireId"))
                    questionModel.questionOptions = OptionOfQuestionDao.getOptionsForQuestion(questionModel.id)
                    questionModel.Condition = ConditionLoader.getConditionsByQuestionId(questionModel.questionId)
                    questionModel.isRepetitive = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsRepetitive")))
                    questionModel.isDecimal = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsDecimal")))
                    questionModel.groupId = cursor.getInt(cursor.getColumnIndex("GroupId"))
                    questionModel.groupName = cursor.getString(cursor.getColumnIndex("GroupName"))
                    questionModel.isSignature = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsSignature")))
                    questionModel.isOnlyCamera = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("isOnlyCamera")))
                    questionModel.imageHeight = cursor.getString(cursor.getColumnIndex("ImageHeight"))
                    questionModel.imageWidth = cursor.getString(cursor.getColumnIndex("ImageWidth"))
                    questionModel.imageAlign = cursor.getString(cursor.getColumnIndex("ImageAlign"))
                    questionModel.isDefaultDisplay = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsDefaultDisplay")))
                    questionModel.IsSingleSelect = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("IsSingleSelect")))
                    questionModel.controlStyleName = cursor.getString(cursor.getColumnIndex("ControlStyleName"))
                    questionModel.isQRType = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("isQRType")))
                    questionModel.answer = ""
                    questionModel.isAllowArithmeticOperation = AppUtils.toBoolean(cursor.getInt(cursor.getColumnIndex("isAllowArithmeticOperation")))
                    questionModel.arithmeticFormula = cursor.getString(cursor.getColumnIndex("ArithmeticFormula"))
                    questionModel.isRepetitiveGroupId = cursor.getInt(cursor.getColumnIndex("IsRepetitiveGroupId"))
                    questionModel.isAssign =
                        cursor.getInt(cursor.getColumnIndex("IsAssign"))

                    //check in Establishment Table for IsUsingDR
                    var isUsingDRFlag = false
                    // This lookup runs once for every row. isUsingasDR stays false when
                    // establishmentId is empty or the Establishment table has no matching row.
                    if (establishmentId.isNotEmpty()) {
                        val globalDR = TalvaTecApp.database
                        val globalDRQuery =
                            "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=?"
                        Log.i("Query", globalDRQuery)

                        val curObj = globalDR?.rawQuery(globalDRQuery, arrayOf(establishmentId))
                        if (curObj?.moveToFirst() == true) {
                            isUsingDRFlag =
                                curObj.getInt(curObj.getColumnIndex("IsUsingDR")) > 0
                            curObj.close()
                        }
                    }
                    questionModel.isUsingasDR = isUsingDRFlag

                    questions.add(questionModel)
                } while (cursor.moveToNext())
                cursor.close()
            }

            val groupedQuestions = FormQuestionLoader.loadGroupedQuestions(type, pelrelinId, establishmentId)
            questions.addAll(groupedQuestions)

            // The section form type pulls section questions. Every other type pulls case-based
            // questions instead, never both.
            if (type == AppConstants.SECTION_FORM_TYPE) {
                val sectionQuestions = FormQuestionLoader.loadSectionQuestions(type, pelrelinId, establishmentId)
                questions.addAll(sectionQuestions)
            } else {
                val caseBasedQuestions = FormQuestionLoader.loadCaseBasedQuestions(type, pelrelinId, establishmentId)

                questions.addAll(caseBasedQuestions)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        questionList = questions
        if (questionList.isNotEmpty()) {
            // Search mode follows the first question's control style. With an empty list it is
            // left unchanged.
            getHelper().setSearchMode(questionList[0].controlStyleName.toString())
        }

        //check in Establishment Table for IsInitiatorAsRespondent
        val globalDR = TalvaTecApp.database
        val globalDRQuery = "Select * from " + "Establishment" + " where " + "EstablishmentId" + "=?"
        Log.i("Query", globalDRQuery)

        // The same Establishment row is read again for IsInitiatorAsRespondent. isFiltered is
        // reset to false when no row matches, so a value from an earlier call does not carry over.
        val curObj = globalDR?.rawQuery(globalDRQuery, arrayOf(establishmentId))
        if (curObj?.moveToFirst() == true) {
            isFiltered =
                curObj.getInt(curObj.getColumnIndex("IsInitiatorAsRespondent")) > 0
            curObj.close()
        } else {
            isFiltered = false
        }

        // The hasChanged and isFiltered branches make the same call with true. Only when neither
        // flag is set is false passed.
        allQuestions = if (hasChanged) {
            ContactQueries.getQuestionsByIds(
                contactMasterId,
                true,
                formId,
                contactQuestionId
            )
        } else if (isFiltered) {  //Only For Initiator to Respondent (Filter)
            ContactQueries.getQuestionsByIds(
                contactMasterId, true,
                formId,
                contactQuestionId
            )
        } else {
            ContactQueries.getQuestionsByIds(
                contactMasterId, false,
                formId,
                contactQuestionId
            )
        }

        //set mapped questions to hidden by default and enable only when needed
        if (allQuestions.isNotEmpty()) {
            for (question4 in questionList) {
                if (question4.contactQuestionId != 0) {
                    question4.questionHide = 1
                    // Without changes the mapped value comes from findQuestionById. After a change
                    // it is looked up in questionList itself.
                    if (!hasChanged) {
                        val tempQuestion = findQuestionById(question4.contactQuestionId)
                        if (tempQuestion != null) {
                            question4.answer = tempQuestion.detail
                            if (question4.required && TextUtils.isEmpty(tempQuestion.detail)) {
                                question4.questionHide = 2
                            }
                        }
                    } else {
                        val tempQuestion = findQuestionInList(question4.contactQuestionId, questionList)

                        if (tempQuestion != null) {
                            question4.answer = tempQuestion.detail
                            if (question4.required && TextUtils.isEmpty(tempQuestion.detail)) {
                                question4.questionHide = 2
                            }
                        }
                    }
                }
            }
        }
        // A positive captureId or pending data means an existing capture is loaded over the
        // prefilled answers. Otherwise the form state is reset.
        if (captureId > 0 || hasPendingData) {
            loadCaptureDetails()
        } else {
            resetFormState()
        }

        // This runs last, after answers and hide flags are set, so the list is built from the
        // final state.
        setupQuestionList()
    }

    fun getHelper(): QuestionViewBinder {
        return captureBinder
    }

    /**
     * This only builds the client, the request and the callback. It does not start updates itself.
     * activity must already be set or the !! throws.
     */
    fun setupLocationUpdates() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity!!)

        // Create the location request
        locationRequest = LocationRequest().apply {
            // An update arrives at most every 50 seconds (50000 ms). With fastestInterval equal to
            // interval, faster updates requested elsewhere are not delivered sooner.
            interval = 50000L
            fastestInterval = 50000L
            // With a 170 m smallest displacement, no update is delivered until the device has
            // moved at least 170 metres.
            smallestDisplacement = 170.0f
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Create the callback that gets called when location is received
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // An empty result is ignored, so the stored coordinates keep their last values.
                if (locationResult.locations.isNotEmpty()) {
                    val currentLocation = locationResult.lastLocation

                    currentLocation?.let {
                        Log.e("------Location-----", it.toString())
                        // Latitude and longitude are stored as strings in two separate
                        // preferences, so readers must parse them back and may see one updated
                        // before the other.
                        AppUtils.savePreference(activity!!, AppConstants.PREF_LATITUDE, it.latitude.toString())
                        AppUtils.savePreference(activity!!, AppConstants.PREF_LONGITUDE, it.longitude.toString())
                    }
                }
            }
        }
    }

    /**
     * The progress counters are zeroed before the calls are cancelled. A call that is still null
     * is skipped by the safe call.
     */
    fun cancelUploads() {
        currentStep = 0
        doneItemCount = 0
        viewModel.callHolder.singleCall?.cancel()
        viewModel.callHolder.repetitiveCall?.cancel()
        clearUploadResults()
        // Unuploaded media is recounted after the results are cleared, so the count reflects what
        // still needs uploading.
        countUnuploadedMedia()
        setUploadEnabled(false)
        showProgressSnackbar()
    }

}
