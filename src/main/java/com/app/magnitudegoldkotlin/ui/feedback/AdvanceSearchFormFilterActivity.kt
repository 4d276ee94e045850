/*
 * Lets the user assemble form questions with answers as an advanced filter and returns them to the
 * caller as a JSON object keyed by question id, together with a count. onCreate reads the
 * Model_AdvanceFilter from the intent and restores previously applied answers onto questions from
 * FormQuestionLoader. For feedback forms with location enabled, it also fetches mobi questions
 * through WebServiceViewModel and passes the result to handleSyncResponse, which rewrites local
 * question, option and contact data. onClick handles four views: opening the question picker,
 * adding the picked question, clearing every filter, and validating and returning the filter. All
 * of these read and change the adapter's questions list, and onItemRemove trims that list when the
 * adapter reports a removal.
 */
package com.app.magnitudegoldkotlin.ui.feedback

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.FormFilterBinding
import app.form.ActivityDao
import app.form.ContactQueries
import app.form.FormQuestionLoader
import app.form.GroupContactDao
import app.listeners.OnQuestionViewsListener
import app.ui.base.BaseActivity
import app.activity.WebServiceViewModel
import app.ui.feedback.FilterFormDynamicAdapter
import app.feedback.list.PiValueHelper
import app.feedback.list.QuestionClickRouter
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import app.activity.ActivityListFragment
import app.feedback.list.IsRepetitiveGroupId
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel
import com.talvatec.data.MediaModel
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.QuestionModel
import com.talvatec.hulamin.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen that display the Applied filter Answer with the question, ADD new question for filter, Remove the filter and Update Details
 */
class AdvanceSearchFormFilterActivity : BaseActivity<FormFilterBinding>(), View.OnClickListener, FilterFormDynamicAdapter.OnItemRemoveListener {

    /**
     * Set by DataBindingUtil in onCreate. onClick identifies the clicked view by comparing against
     * this binding's views, so onCreate must run before any click arrives.
     */
    lateinit var mBinding: FormFilterBinding
    /**
     * onActivityResult reads the picked question only when the result comes back with this code
     * from the startActivityForResult call in onClick.
     */
    private val REQUEST_CODE = 2344
    lateinit var thisActivity: AdvanceSearchFormFilterActivity
    /**
     * Holds the question picked in the picker that has not yet been added. onActivityResult sets
     * it, and the Add button appends it and then resets it to null.
     */
    private var selectedQuestion: QuestionModel? = null
    /**
     * Read from AppUtils.getIntSetting in onCreate. It becomes the sync request's ActivityId and
     * is passed to insertCaptureQuestions after a successful sync.
     */
    private var activityId = 0
    private var activityModel: ActivityModel? = null
    /**
     * Deserialized in onCreate from the KEY_ADVANCE_FILTER extra. It supplies the form type and
     * the previously applied question/answer JSON, and is passed on unchanged to the picker and
     * the adapter.
     */
    private lateinit var modelAdvanceFilter: Model_AdvanceFilter
    /**
     * Its questions list is the only record of the filter being built; adding, removing, clearing
     * and building the result all operate on it directly.
     */
    private lateinit var adapterFilterFormDynamicView: FilterFormDynamicAdapter


    private lateinit var viewModel: WebServiceViewModel

    /**
     * With a single question left, the list is cleared and the whole adapter refreshed instead of
     * removing by position. Otherwise only the row at position is removed and animated out; for
     * example, with three questions and position 1, removeAt(1) leaves two and row 1 is notified.
     * The position must be a valid index, or removeAt throws.
     */
    override fun onItemRemove(position: Int) {
        val questions = adapterFilterFormDynamicView.questions
        if (questions!!.size == 1) {
            adapterFilterFormDynamicView.questions!!.clear()
            adapterFilterFormDynamicView.notifyDataSetChanged()
        } else {
            adapterFilterFormDynamicView.questions!!.removeAt(position)
            if (adapterFilterFormDynamicView.questions!!.size > 0)
                adapterFilterFormDynamicView.notifyItemRemoved(position)

        }
    }


    /**
     * Assigned the PiValueHelper object in onCreate; the last step of onCreate gives it a
     * QuestionClickRouter as its question listener.
     */
    lateinit var helper: PiValueHelper

    /**
     * Only a RESULT_OK result with REQUEST_CODE is handled. The picker returns the chosen question
     * as Gson JSON under KEY_SELECTED_QUESTION, and the label shows its shortName, falling back to
     * questionTitle when shortName is null or empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                val gson = Gson()
                selectedQuestion = gson.fromJson(
                    intent!!.getStringExtra(AppConstants.KEY_SELECTED_QUESTION),
                    QuestionModel::class.java
                )
                // The label text also serves as the selection flag, because the Add button refuses
                // to add while the label is empty.
                if (TextUtils.isEmpty(selectedQuestion!!.shortName)) mBinding.tvSelectQuestion.text =
                    selectedQuestion!!.questionTitle else mBinding.tvSelectQuestion.text =
                    selectedQuestion!!.shortName

            }
        }
    }

    /**
     * Tells the four clickable views apart by identity against the binding; any other view is
     * ignored.
     */
    override fun onClick(v: View?) {
        if (v == mBinding.tvSelectQuestion) {
            // The picker receives the current filter model and the ids of questions already
            // listed, so it can tell which are taken.
            val intent = Intent(thisActivity, AdvanceSearchFormQuestionListActivity::class.java)
            intent.putExtra(AppConstants.KEY_ADVANCE_FILTER, Gson().toJson(modelAdvanceFilter))

            // Builds ids like "12,40," and then drops the trailing comma with removeLastChar. When
            // the list is empty, the picker receives an empty string.
            var selectedQuestionId = ""
            if (adapterFilterFormDynamicView.questions!!.size > 0) {
                val size = adapterFilterFormDynamicView.questions!!.size
                for (i in 0 until size) selectedQuestionId =
                    StringBuilder(selectedQuestionId).append(adapterFilterFormDynamicView.questions!![i].questionId)
                        .append(',').toString()
                selectedQuestionId = AppUtils.removeLastChar(selectedQuestionId)!!
            }

            intent.putExtra(AppConstants.KEY_SELECTED_QUESTION_IDS, selectedQuestionId)
            // A failure to launch the picker is printed, not rethrown, so the click simply does
            // nothing.
            try {
                thisActivity.startActivityForResult(intent, REQUEST_CODE)
                thisActivity.overridePendingTransition(
                    R.anim.push_in_from_left,
                    R.anim.push_out_to_right
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (v == mBinding.btnAddQuestion) { //Add question click
            // An empty label means nothing has been picked since the last add, so a message dialog
            // is shown instead.
            if (TextUtils.isEmpty(mBinding.tvSelectQuestion.text.toString())) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    "",
                    resources.getString(R.string.msg_pleaseselect_questiontype),
                    false, AppConstants.DIALOG_TYPE_MESSAGE, null
                )
            } else {
                // Appends the picked question and notifies only its new last index. The label and
                // selection are then reset, so the same question cannot be added again without
                // picking it anew.
                adapterFilterFormDynamicView.questions!!.add(selectedQuestion!!)
                adapterFilterFormDynamicView.notifyItemInserted(adapterFilterFormDynamicView.questions!!.size - 1)
                mBinding.tvSelectQuestion.text = ""
                selectedQuestion = null
            }
        } else if (v == mBinding.toolbar.toolbarLinkRightAction) { //Header Clear Click
            // Asks for confirmation with a confirm-type dialog. The callback acts only when it
            // receives the title view as viewWhich and a null option view.
            AppUtils.showMessageDialog(thisActivity,
                "",
                resources.getString(R.string.msg_advancefilter_clearchanges), false, AppConstants.DIALOG_TYPE_CONFIRM,
                object : OnQuestionViewsListener {
                    override fun setupViews(
                        viewWhich: View,
                        tvTitleDialogQCSV: AppCompatTextView?,
                        tvOptionMsgDialog: AppCompatTextView?,
                    ) {
                        // Reset the stored PI values of all filter questions, then empty the list
                        if (viewWhich === tvTitleDialogQCSV && tvOptionMsgDialog == null) run {
                            for (i in adapterFilterFormDynamicView.questions!!.indices) {
                                val questionDBId = adapterFilterFormDynamicView.questions!![i].questionId
                                TalvaTecApp.database!!.execSQL(
                                    "UPDATE FormQuestion SET PiValue = 0 WHERE QuestionId = " + questionDBId
                                )
                            }
                            adapterFilterFormDynamicView.questions!!.clear()
                            adapterFilterFormDynamicView.notifyDataSetChanged()
                        }
                    }

                })
        } else if (v == mBinding.btnUpdateFilter) { // Update  Filter Detail

            // Only required questions are checked, in list order. The first failure shows one
            // dialog and stops the loop, so at most one message appears. A null or empty answer
            // counts as missing, and email-type questions must also pass isValidEmail.
            val questions = adapterFilterFormDynamicView.questions!!
            var isAnswerGiven = true
            for ((index, model) in questions.withIndex()) {
                if (model.required) {
                    var answerlenght = 0
                    if (adapterFilterFormDynamicView.questions!![index].answer != null)
                        answerlenght =
                            adapterFilterFormDynamicView.questions!![index].answer!!.length

                    if (answerlenght == 0) {
                        AppUtils.showMessageDialog(
                            thisActivity,
                            resources.getString(R.string.app_name),
                            "${resources.getString(R.string.msg_Please_select)} ${model.questionTitle}.",
                            false,
                            AppConstants.DIALOG_TYPE_MESSAGE,
                            null
                        )
                        isAnswerGiven = false
                        break
                    }
                    if (model.questionTypeId == AppConstants.QUESTION_TYPE_EMAIL) {
                        if (!AppUtils.isValidEmail(model.answer)) {
                            AppUtils.showMessageDialog(
                                thisActivity,
                                resources.getString(
                                    R.string.app_name
                                ),
                                resources.getString(R.string.msg_enter_valid_email),
                                false,
                                AppConstants.DIALOG_TYPE_MESSAGE,
                                null
                            )
                            isAnswerGiven = false
                            break
                        }
                    }
                }
            }

            // Reached only when every required question passed. The result intent is built,
            // returned with RESULT_OK, and the screen finishes.
            if (isAnswerGiven) { // Save data after Validation on Present in setResult
                val intent = Intent()

                // An empty list returns an empty string under KEY_FILTER_JSON rather than an empty
                // JSON object.
                if (adapterFilterFormDynamicView.questions!!.size > 0) {
                    val json = JSONObject()

                    for (model in adapterFilterFormDynamicView.questions!!) {
                        // For multi-select and checkbox questions, a "~"-separated answer becomes
                        // a trimmed array, for example "Red ~ Blue" gives ["Red","Blue"]. A null
                        // or empty answer gives an empty array.
                        if (model.questionTypeId == AppConstants.QUESTION_TYPE_MULTI_SELECT || model.questionTypeId == AppConstants.QUESTION_TYPE_CHECKBOX) {
                            var answerArrayList: List<String> = ArrayList()

                            if (!model.answer.isNullOrEmpty()) {
                                answerArrayList = model.answer?.split("~")!!.map { it.trim() }
                            }
                            json.put(model.questionId.toString(), JSONArray(answerArrayList))
                        } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_MEDIA) {
                            // Media questions store no answer text. The value is the number of
                            // MediaModel entries that AppUtils.mediaByGroup holds under
                            // "<IsRepetitiveGroupId>-<boxId>-<questionId>". If there is no entry,
                            // the value put is null, and org.json's put then drops the key.
                            val str: String =
                                "${model.IsRepetitiveGroupId}-${model.boxId}-${model.questionId}"
                            val mediaModels: ArrayList<MediaModel>? = AppUtils.mediaByGroup[str]
                            json.put(model.questionId.toString(), mediaModels?.size)

                        } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_MATRIX) {

                            // Matrix answers are split on commas and trimmed, for example "1, 3"
                            // gives ["1","3"]. A null answer gives an empty array, while an empty
                            // string gives one empty element.
                            val answerArrayList = model.answer?.split(",").orEmpty().map { it.trim() }

                            json.put(model.questionId.toString(), JSONArray(answerArrayList))
                        } else {
                            // Any other type whose answer contains "~" is split and its first
                            // element dropped before it is stored, for example "x~a~b" gives
                            // ["a","b"].
                            if (!model.answer.isNullOrEmpty() && model.answer!!.contains(
                                    "~"
                                )
                            ) {
                                val answerArrayList = model.answer?.split("~")!!.map { it.trim() }
                                val array = JSONArray(answerArrayList)
                                // The first part of a "~" answer is not a filter value
                                array.remove(0)
                                json.put(model.questionId.toString(), array)
                            } else if (model.questionTypeId == AppConstants.QUESTION_TYPE_NUMBER || model.questionTypeId == AppConstants.QUESTION_TYPE_SLIDER
                                || model.questionTypeId == AppConstants.QUESTION_TYPE_RATING || model.questionTypeId == AppConstants.QUESTION_TYPE_DATE || model.questionTypeId == AppConstants.QUESTION_TYPE_TIME
                            ) {
                                // Number, slider, rating, date and time answers are split on
                                // commas, so a range such as "10,20" is stored as ["10","20"]. A
                                // single value becomes a one-element array.
                                val answerArrayList = model.answer?.split(",").orEmpty().map { it.trim() }

                                json.put(model.questionId.toString(), JSONArray(answerArrayList))

                            } else
                                json.put(
                                    model.questionId.toString(),
                                    model.answer

                                )
                        }


                    }
                    Log.i("advance filter Json", json.toString())
                    // The JSON is passed as a string and must be parsed again by the receiver.
                    intent.putExtra(AppConstants.KEY_FILTER_JSON, "$json")
                } else {
                    intent.putExtra(AppConstants.KEY_FILTER_JSON, "")
                }
                // The count is the size of the question list, not the number of keys actually
                // written to the JSON.
                intent.putExtra(AppConstants.KEY_FILTER_COUNT, adapterFilterFormDynamicView.questions!!.size)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * The binding, the ViewModel and thisActivity must exist before listeners are attached and the
     * filter model is parsed. The model must be parsed before the adapter is created, because the
     * adapter receives it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_form_filter_advance_search
        )

        // Initialize ViewModel
        viewModel = ViewModelProvider(this).get(WebServiceViewModel::class.java)

        // Used as the Context and as the click listener everywhere below, so it must be assigned
        // before any of those calls.
        thisActivity = this@AdvanceSearchFormFilterActivity
        activityId = AppUtils.getIntSetting(thisActivity)
        // Starts as an empty QuestionModel, but the label stays empty, so Add still refuses until
        // a question is picked.
        selectedQuestion = QuestionModel()
        setSupportActionBar(mBinding.toolbar.toolbar)
        title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // Instantiate PI value helper
        helper = PiValueHelper
        mBinding.btnUpdateFilter.setOnClickListener(thisActivity)

        mBinding.toolbar.toolbarTitle.text = resources.getString(
            R.string.advancesearch_form_question
        )
        mBinding.toolbar.toolbarLinkRightAction.text = resources.getString(R.string.common_clear)
        mBinding.toolbar.toolbarLinkRightAction.visibility = View.VISIBLE
        mBinding.toolbar.toolbarLinkRightAction.setTextColor(
            resources.getColor(
                R.color.color_text_white
            )
        )
        mBinding.toolbar.toolbarLinkRightAction.setOnClickListener(thisActivity)

        val gson = Gson()
        // The caller must supply KEY_ADVANCE_FILTER; the form type, the prior answers and the
        // adapter all depend on it.
        modelAdvanceFilter = gson.fromJson(
            intent.getStringExtra(AppConstants.KEY_ADVANCE_FILTER), Model_AdvanceFilter::class.java
        )


        mBinding.btnAddQuestion.setOnClickListener(thisActivity)
        mBinding.tvSelectQuestion.setOnClickListener(thisActivity)

        adapterFilterFormDynamicView =
            FilterFormDynamicAdapter(this@AdvanceSearchFormFilterActivity, this,modelAdvanceFilter)
        mBinding.rvFilterQuestions.adapter = adapterFilterFormDynamicView

        // The hint switches between feedback and capture wording based on FORM_TYPE_FEEDBACK; any
        // other form type gets the capture hint.
        if (modelAdvanceFilter.formType == AppConstants.FORM_TYPE_FEEDBACK) {
            mBinding.tvSelectQuestion.hint = resources.getString(R.string.select_feedback_question)
        }else{
            mBinding.tvSelectQuestion.hint = resources.getString(R.string.select_capture_question)
        }

        // formQuestions holds the previously applied filter as a JSON object mapping question id
        // to answer string. Restoring runs only when that string is non-empty.
        if (modelAdvanceFilter.formQuestions.length > 0) {

            val activityId = AppUtils.getIntSetting(thisActivity)
            // The load type is chosen by comparison with ACTION_CAPTURE, so every other form type
            // loads feedback questions.
            val formTypeId = if (modelAdvanceFilter.formType == AppConstants.ACTION_CAPTURE) AppConstants.FORM_TYPE_ID_CAPTURE else AppConstants.FORM_TYPE_ID_FEEDBACK
            val questionList =
                FormQuestionLoader.loadQuestions(formTypeId, activityId, "")
            val questionAndAnswer: String = modelAdvanceFilter.formQuestions

            // Restore the previously applied answers onto their questions
            val json = JSONObject(questionAndAnswer)
            val filteredQuestionList = ArrayList<QuestionModel>()
            val names = json.names()
            // For each JSON key, every loaded question with the same id gets the stored answer in
            // detail and is added. The restored list therefore follows the JSON key order, and a
            // question appears once per match.
            for (i in 0 until names.length()) {
                val questionId = names.getString(i)
                val answer = json.getString(questionId)
                if (questionList != null && questionList.isNotEmpty()) {
                    for (i in questionList.indices) {
                        val model = questionList[i]!!
                        if (questionId == model.questionId.toString()) {
                            model.detail = answer
                            filteredQuestionList.add(model)
                        }
                    }
                }
            }
            // The restored list replaces the adapter's list; only the last index is then notified.
            adapterFilterFormDynamicView.questions =filteredQuestionList
            adapterFilterFormDynamicView.notifyItemInserted(adapterFilterFormDynamicView.questions!!.size - 1)
        }

        // The sync with the server runs only for feedback forms and only when location is enabled;
        // otherwise the screen works purely from local data.
        if (modelAdvanceFilter.formType == AppConstants.FORM_TYPE_FEEDBACK) {
            // --- Sync Mobi Questions ---
            if (AppUtils.isLocationEnabled(thisActivity)) {
                activityModel = ActivityDao.getActivityById(activityId)
                // The request carries the stored credentials, user, group and activity.
                // IsTellUsSubmitted comes from the local activity row, or is false when that row
                // is missing.
                val requestModel = CaptureContactTellUsFormRequestModel()
                requestModel.UserName = AppUtils.getDisplayName()
                requestModel.Password = AppUtils.getStoredPassword()
                requestModel.AppUserId = AppUtils.getUserId()
                requestModel.ActivityId = activityId
                requestModel.GroupId = AppUtils.getGroupId()
                if (activityModel != null) {
                    requestModel.IsTellUsSubmitted = activityModel!!.IsTellUsSubmitted
                } else {
                    requestModel.IsTellUsSubmitted = false
                }

                ActivityDao.getActivityById(requestModel.ActivityId)
                // LastUpdateDate is always the fixed default here, not a stored sync time.
                requestModel.LastUpdateDate = AppConstants.DEFAULT_LAST_UPDATE_DATE

                // Show loading dialog
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.showDialog(thisActivity, "")

                // The observer is bound to this activity's lifecycle. Each value the LiveData
                // emits runs handleSyncResponse with the same request.
                viewModel.fetchMobiFormQuestion(requestModel).observe(this) { model ->
                    handleSyncResponse(requestModel, model)
                }
            }
        }

        // Done last, so the helper's question clicks go to a router built on the fully set up
        // activity.
        helper.questionListener = QuestionClickRouter(this)


    }

    /**
     * Handle Sync Response
     */
    private fun handleSyncResponse(
        requestModel: CaptureContactTellUsFormRequestModel,
        model: MainModel
    ) {
        // Show the returned error, if any
        AppUtils.showErrorIfMatch(
            thisActivity,
            model.status,
            model.errorCode,
            "${model.errorText}"
        )

        // The status must equal "Success" exactly; a null status becomes "null" and takes the
        // failure branch.
        if ("${model.status}" == "Success") {
            var isDownloadingAttachments = false
            val activityId = requestModel.ActivityId
            val queryPelreLin = "Select * from Activity where ActivityId=$activityId"
            Log.i("Query getPelrelinID", queryPelreLin)
            // PelreLinId of the activity row; it stays 0 when the row is missing. It scopes the
            // FormQuestion deletes and is stored with the inserted questions.
            val cursorPelreLin = TalvaTecApp.database!!.rawQuery(queryPelreLin, null)
            var mPelreLinId = 0
            if (cursorPelreLin != null && cursorPelreLin.moveToFirst()) {
                mPelreLinId = cursorPelreLin.getInt(cursorPelreLin.getColumnIndex("PelreLinId"))
            }
            cursorPelreLin?.close()

            // Holds the activity's ContactQuestionID, or an empty string when the row or value is
            // missing. It is the filter passed to queryFormQuestions.
            var TaxFormLUTaxName = ""
            val activityId1 = requestModel.ActivityId
            val queryActivity = "Select * from Activity where ActivityId=$activityId1"
            Log.i("Query", queryActivity)
            val query = TalvaTecApp.database!!.rawQuery(queryActivity, null)
            if (query != null && query.moveToFirst()) {
                val columnIndex = query.getColumnIndex("ContactQuestionID")
                val contactQuestionID = query.getString(columnIndex)
                TaxFormLUTaxName = if (contactQuestionID != null && contactQuestionID.isNotEmpty()) {
                    query.getString(query.getColumnIndex("ContactQuestionID"))
                } else {
                    ""
                }
            }
            query?.close()


            if (model.mobiQuestions != null && !model.mobiQuestions.isEmpty()) {
                val formTypeId = AppConstants.FORM_TYPE_ID_FEEDBACK
                // Existing local feedback questions are read before any deletion, so they can be
                // matched against the returned questions below.
                val questionsWithIntFormId = FormQuestionLoader.queryFormQuestions(
                    formTypeId,
                    TaxFormLUTaxName, false,
                    this
                )
                // For each question of type 26, including those nested in group questions, a
                // CsvDownloadTask is started with its options and a file named prefix + questionId
                // + ".csv". For example, prefix "p_" and id 15 give "p_15.csv". Nothing is
                // downloaded when csvPrefixKeyMobi is null or empty.
                for (question in model.mobiQuestions) {
                    if (question.questionTypeId == 26) {
                        if (model.csvPrefixKeyMobi != null && !TextUtils.isEmpty(model.csvPrefixKeyMobi)) {
                            val csvFileName: String =
                                "" + model.csvPrefixKeyMobi + question.questionId + ".csv"
                            ActivityListFragment.CsvDownloadTask(
                                question.questionOptions,
                                question.questionId,
                                csvFileName,
                                thisActivity
                            ).execute()
                            // Downloads run asynchronously, so this flag keeps the loading dialog
                            // open after the success path ends.
                            isDownloadingAttachments = true
                        }
                    }
                    if (question.groupQuestions != null && !question.groupQuestions.isEmpty()) {
                        for (groupQuestionModel in question.groupQuestions) {
                            for (model1 in groupQuestionModel.questions) {
                                if (model1.questionTypeId == 26) {
                                    if (model.csvPrefixKeyMobi != null && !TextUtils.isEmpty(model.csvPrefixKeyMobi)) {
                                        val csvFileName1: String =
                                            "" + model.csvPrefixKeyMobi + model1.questionId + ".csv"
                                        ActivityListFragment.CsvDownloadTask(
                                            model1.questionOptions,
                                            model1.questionId,
                                            csvFileName1,
                                            thisActivity
                                        ).execute()
                                        isDownloadingAttachments = true
                                    }
                                }
                            }
                        }
                    }
                }
                // Only local questions that also appear in the response are removed: first their
                // options, found through the FormQuestion row Id, then the FormQuestion row for
                // this PelreLinId and feedback type. insertCaptureQuestions below can then store
                // them again without duplicates.
                if (questionsWithIntFormId != null && !questionsWithIntFormId.isEmpty()) {
                    for (questionModel in questionsWithIntFormId) {
                        var isPresent = false
                        for (model1 in model.mobiQuestions) {
                            if (questionModel.questionId == model1.questionId) {
                                isPresent = true
                                break
                            }
                        }
                        if (isPresent) {
                            // Remove the stored options and question so they can be saved again
                            var questionIdd = 0
                            val questionId = questionModel.questionId

                            val database = TalvaTecApp.database
                            val queryFormQuestion =
                                "Select Id from FormQuestion where QuestionId=$questionId"
                            val cursorQuestion: Cursor? = database!!.rawQuery(queryFormQuestion, null)
                            // If no FormQuestion row matches, questionIdd stays 0, and the option
                            // delete targets FormOptionId 0.
                            if (cursorQuestion != null && cursorQuestion.moveToFirst()) {
                                questionIdd = cursorQuestion.getInt(cursorQuestion.getColumnIndex("Id"))
                            }
                            cursorQuestion?.close()
                            val query1 = "delete from OptionOfQuestion where FormOptionId=$questionIdd"
                            Log.i("Query", query1)
                            database.execSQL(query1)

                            val CommonDBConstant = "FormQuestion"
                            val qry = "QuestionId"
                            val questionIdJ = questionModel.questionId
                            val exists = AppUtils.recordExists(
                                CommonDBConstant,
                                qry,
                                "" + questionIdJ
                            )
                            if (exists) {
                                TalvaTecApp.database!!.execSQL(
                                    "delete from FormQuestion where PelrelinId=" + mPelreLinId + " and FormTypeId=" + AppConstants.FORM_TYPE_ID_FEEDBACK
                                            + " and QuestionId=" + questionIdJ
                                )
                            }
                        }
                    }
                }
                // Stores every returned question under the feedback type and PelreLinId.
                // this.activityId refers to the field, which is the same value the request used.
                FormQuestionLoader.insertCaptureQuestions(
                    model.mobiQuestions,
                    AppConstants.FORM_TYPE_ID_FEEDBACK,
                    mPelreLinId,
                    1,
                    this.activityId
                )
            }

            // A non-group contact saves only its question data. A group contact saves its group
            // data and then syncs its member list, with a null lastUsedOn passed as an empty
            // string. An exception is printed, and the chart update and dialog handling still run
            // afterwards.
            try {
                if (model.OfflineContactList != null && !model.OfflineContactList.isEmpty()) {
                    for (i in model.OfflineContactList.indices) {
                        val contactModel = model.OfflineContactList[i] as ContactModel
                        if (!contactModel.isGroup) {
                            ContactQueries.saveContactQuestions(
                                contactModel.contactInfo,
                                contactModel.ID,
                                contactModel.lastUsedOn,
                                contactModel.name
                            )
                        } else {
                            ContactQueries.saveGroupQuestions(
                                contactModel.contactGroupInfo,
                                contactModel.isDeleted,
                                AppConstants.FORM_TYPE_ID_CONTACT,
                                contactModel.ID,
                                contactModel.lastUsedOn,
                                contactModel.name
                            )
                            GroupContactDao.syncGroupContacts(
                                contactModel.groupContactDetails,
                                contactModel.ID,
                                contactModel.lastUsedOn ?: ""
                            )
                        }
                    }
                    // Called once, after every contact in the list has been saved.
                    AppUtils.updateDefaultContacts()
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }


            if (model.ContactQuestions == null) {
            } else if (model.ContactQuestions.isEmpty()) {
            } else {
            }

            // Runs on every successful response, even when no questions or contacts were returned.
            ActivityDao.updateChartTypes(model.CaptureChartType, model.FeedbackChartType, activityId)
            // The dialog is dismissed here only when no CSV download was started.
            if (!isDownloadingAttachments) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                if (LoadingDialogManager.instance != null) LoadingDialogManager.instance!!.dismissDialog(
                    thisActivity
                )
            }
        } else {
            // Hide loading dialog
            if (LoadingDialogManager.instance == null) {
                // The failure path always dismisses the dialog, creating the singleton first if
                // needed so the dismiss call has an instance.
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            if (LoadingDialogManager.instance != null) LoadingDialogManager.instance!!.dismissDialog(
                thisActivity
            )
        }
    }
}
