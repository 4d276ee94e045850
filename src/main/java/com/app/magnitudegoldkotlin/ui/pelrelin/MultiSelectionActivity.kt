/*
 * Lets the user pick one or more options for a form question and returns that question, with its
 * answer filled in, as JSON in the activity result. onCreate builds questionModel from single
 * intent extras when there is no network, or from a JSON extra otherwise. loadQuestionOptions then
 * picks a source: the local OptionOfQuestion table when offline, the options inside the model for
 * question types 18 and 21 when online, and paged server calls through fetchOptions for any other
 * type online. Every source ends in showOptions, which builds a fresh adapter and ticks the
 * options that match the saved comma-separated answer. Submitting the search box reruns the same
 * path with searchText, and the done menu item joins the checked names into the answer and
 * finishes.
 */
package com.app.magnitudegoldkotlin.ui.pelrelin

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.MultiSelectBindingBase
import app.ui.base.BaseActivity
import app.forms.core.ui.pelrelin.MultiSelectAdapter
import app.pelrelin.MultiSelectScrollListener
import app.pelrelin.PelreLinViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.DatabaseRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.hulamin.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MultiSelectionActivity : BaseActivity<MultiSelectBindingBase>(), SearchView.OnQueryTextListener {

    /**
     * Replaced on every showOptions call. When fetchOptions is still waiting on its first page, no
     * adapter exists yet, so onOptionsItemSelected checks isInitialized before reading it.
     */
    lateinit var adapterMultiSelect: MultiSelectAdapter

    /**
     * Assigned only in onCreate, and only when the intent has extras. loadQuestionOptions and
     * fetchOptions read it without a guard, so the activity must be started with extras.
     */
    lateinit var questionModel: QuestionModel

    /**
     * Taken from EXTRA_IS_MOBI and sent as IsMobi in each online option request.
     */
    var isMobi = false
    /**
     * This class only ever sets it to false: after a failed call, after an unsuccessful response,
     * or after a page beyond the first has been appended.
     */
    var isLoadingMore = false
    /**
     * Set when a server page comes back empty. Nothing in this class resets it, so it stays true
     * for later searches.
     */
    var isLastPage = false
    /**
     * Trimmed text of the last submitted search. When empty, the SQL has no LIKE clause and the
     * server gets an empty search field.
     */
    var searchText = ""
    /**
     * Built when done is pressed: the checked names joined by commas, or the typed search text
     * when nothing is checked and new options are allowed.
     */
    var selectedAnswer = ""
    /**
     * The answer as the activity received it. The offline branch for the other question types
     * copies it back into questionModel before querying.
     */
    var previousAnswer = ""

    /**
     * The list handed to the adapter. fetchOptions appends later server pages to it in place, and
     * for type 21 its first entry may be removed.
     */
    var questionOptions: ArrayList<QuestionOptionsModel> = ArrayList()

    var questionId = 0
    var questionTypeId = 0

    /**
     * Rows asked for per server page. The offline query pages by a fixed 1000 rows instead.
     */
    var pageSize = 50
    /**
     * The next server page to request. It starts at 1, goes up after each page that is shown or
     * appended (except an empty page beyond the first), and applySearch resets it to 1 when
     * online.
     */
    var pageNumber = 1
    /**
     * Set by an online search, so that the first-page response replaces questionOptions instead of
     * being appended to it.
     */
    var isSearchResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding(R.layout.activity_multi_selection)

        // Offline, the model is rebuilt from single extras. Online, the whole model arrives as
        // JSON, including its options. Either way questionId and previousAnswer are kept for the
        // offline queries.
        if ((intent.extras != null)) {
            if (!AppUtils.isNetworkAvailable(this)) {
                questionId = intent.getIntExtra(AppConstants.EXTRA_QUESTION_ID, 0)
                previousAnswer = intent.getStringExtra(AppConstants.EXTRA_ANSWER) ?: ""
                questionTypeId = intent.getIntExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, 0)
                val boxid = intent.getIntExtra(AppConstants.EXTRA_BOX_ID, 0)
                questionModel = QuestionModel()
                questionModel.questionId = questionId
                questionModel.answer = previousAnswer
                questionModel.boxId = boxid
                questionModel.IsSingleSelect =
                    intent.getBooleanExtra(AppConstants.EXTRA_IS_SINGLE_SELECT, false)
                questionModel.questionTypeId = questionTypeId
            } else {
                val gson = Gson()
                questionModel =
                    gson.fromJson(intent.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL), QuestionModel::class.java)
                questionModel.questionId = questionModel.questionId
                questionModel.answer = questionModel.answer
                questionId = questionModel.questionId
                previousAnswer = questionModel.answer ?: ""
                questionTypeId = questionModel.questionTypeId
            }
            isMobi = intent.getBooleanExtra(AppConstants.EXTRA_IS_MOBI, false)
        }


        setSupportActionBar(binding.toolbarLayout.toolbar)
        // The title goes into the toolbar layout's own titleView, so the action bar title is left
        // blank.
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        binding.toolbarLayout.titleView.text = intent.getStringExtra(AppConstants.EXTRA_TITLE)
        val model = ViewModelProvider(this).get(
            PelreLinViewModel::class.java
        )
        // Must run after the extras are handled above, because every branch reads questionModel.
        loadQuestionOptions()

        binding.searchView.setOnQueryTextListener(this)

        // Takes over the SearchView's close button, so that clearing the text also reloads the
        // unfiltered options.
        val closeBtn: View = binding.searchView.findViewById(androidx.appcompat.R.id.search_close_btn)
        (closeBtn as ImageView).setOnClickListener { view: View -> handleSearchClose(view) }
    }

    /**
     * With an empty query the search view collapses. Otherwise the text is cleared without a
     * submit (setQuery's false) and applySearch("") reloads the full list.
     */
    private fun handleSearchClose(view: View) {
        if (binding.searchView.query.isEmpty()) {
            binding.searchView.isIconified = true
        } else {
            binding.searchView.setQuery("", false)
            applySearch("")
        }
    }

    /**
     * Offline, the local query runs again with the new searchText. Online, paging restarts at page
     * 1 and isSearchResult makes the first response replace the list. A null query becomes the
     * string "null", because toString is called on it.
     */
    fun applySearch(query: String?) {

        binding.searchView.clearFocus()
        searchText = query.toString().trim()

        if (!AppUtils.isNetworkAvailable(this)) {
            loadQuestionOptions()
        } else {
            pageNumber = 1
            isSearchResult = true
            fetchOptions()
        }
    }

    /**
     * Branches on questionTypeId 18, then 21, then everything else. Inside each branch, network
     * availability chooses between the local database and the data received online.
     */
    fun loadQuestionOptions() {

        if (questionModel.questionTypeId == 18) {

            if (!AppUtils.isNetworkAvailable(this)) {

                val queQuestionId = questionModel.questionId
                val search = searchText
                val readableDB = TalvaTecApp.database
                var imageOptionsList: ArrayList<QuestionOptionsModel> =
                    ArrayList<QuestionOptionsModel>()
                // The sub-select finds the FormQuestion row for this QuestionId with the
                // QUESTION_TYPE_MULTI_CHOICE type, and rows with OptionId 0 are left out. A search
                // of "ab" is bound as "%ab%", so any option name containing ab matches.
                val selectQuery = if (search.isNotEmpty()) {
                    "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = " +
                            AppConstants.QUESTION_TYPE_MULTI_CHOICE + " and QuestionId=" + queQuestionId +
                            " ) and OPTIONID != 0  and OptionName like ?"
                } else {
                    "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = " +
                            AppConstants.QUESTION_TYPE_MULTI_CHOICE + " and QuestionId=" + queQuestionId +
                            ") and OPTIONID != 0"
                }
                val selectionArgs = if (search.isNotEmpty()) arrayOf("%$search%") else null

                val c =
                    readableDB!!.rawQuery(selectQuery, selectionArgs)
                // For an empty result moveToFirst is false, so the list stays empty and
                // showOptions shows an empty adapter.
                if (c != null && c.moveToFirst()) {
                    imageOptionsList = java.util.ArrayList()
                    do {
                        val imageOptionModel = QuestionOptionsModel()
                        imageOptionModel.id = c.getInt(c.getColumnIndex("Id"))
                        imageOptionModel.formOptionId =
                            c.getInt(c.getColumnIndex("FormOptionId"))
                        imageOptionModel.IsDefaultvalue =
                            c.getInt(c.getColumnIndex("IsDefaultvalue")) > 0
                        imageOptionModel.optionId =
                            c.getInt(c.getColumnIndex("OptionId"))
                        imageOptionModel.optionName =
                            c.getString(c.getColumnIndex("OptionName"))
                        imageOptionModel.optionValue =
                            c.getString(c.getColumnIndex("OptionValue"))
                        imageOptionModel.queueQuestionId =
                            c.getInt(c.getColumnIndex("QueueQuestionId"))
                        imageOptionModel.optionImagePath =
                            c.getString(c.getColumnIndex("OptionImagePath"))
                        imageOptionsList.add(imageOptionModel)
                    } while (c.moveToNext())
                }
                c?.close()

                questionOptions = imageOptionsList
                showOptions(imageOptionsList, questionModel.IsSingleSelect)

            } else {
                // Online, the options already arrived inside the JSON model, so no request is made
                // and no paging applies.
                questionOptions = questionModel.questionOptions
                showOptions(questionOptions, questionModel.IsSingleSelect)
            }

        } else if (questionModel.questionTypeId == 21) {

            if (!AppUtils.isNetworkAvailable(this)) {

                val queQuestionId = questionModel.questionId
                val search = searchText
                val readableDB = TalvaTecApp.database
                var imageOptionsList: ArrayList<QuestionOptionsModel> =
                    ArrayList<QuestionOptionsModel>()
                // The same query as the type 18 branch, except that the sub-select matches the
                // QUESTION_TYPE_DROPDOWN type.
                val selectQuery = if (search.isNotEmpty()) {
                    "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = " +
                            AppConstants.QUESTION_TYPE_DROPDOWN + " and QuestionId=" + queQuestionId +
                            " ) and OPTIONID != 0  and OptionName like ?"
                } else {
                    "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = " +
                            AppConstants.QUESTION_TYPE_DROPDOWN + " and QuestionId=" + queQuestionId +
                            ") and OPTIONID != 0"
                }
                val selectionArgs = if (search.isNotEmpty()) arrayOf("%$search%") else null

                val c =
                    readableDB!!.rawQuery(selectQuery, selectionArgs)
                if (c != null && c.moveToFirst()) {
                    imageOptionsList = java.util.ArrayList()
                    do {
                        val imageOptionModel = QuestionOptionsModel()
                        imageOptionModel.id = c.getInt(c.getColumnIndex("Id"))
                        imageOptionModel.formOptionId =
                            c.getInt(c.getColumnIndex("FormOptionId"))
                        imageOptionModel.IsDefaultvalue =
                            c.getInt(c.getColumnIndex("IsDefaultvalue")) > 0
                        imageOptionModel.optionId =
                            c.getInt(c.getColumnIndex("OptionId"))
                        imageOptionModel.optionName =
                            c.getString(c.getColumnIndex("OptionName"))
                        imageOptionModel.optionValue =
                            c.getString(c.getColumnIndex("OptionValue"))
                        imageOptionModel.queueQuestionId =
                            c.getInt(c.getColumnIndex("QueueQuestionId"))
                        imageOptionModel.optionImagePath =
                            c.getString(c.getColumnIndex("OptionImagePath"))
                        imageOptionsList.add(imageOptionModel)
                    } while (c.moveToNext())
                }
                c?.close()

                questionOptions = imageOptionsList
                // Drop the placeholder entry of a dropdown
                if (!questionOptions.isNullOrEmpty() && questionOptions[0].optionName == "-- Select --")
                    questionOptions.removeAt(0)
                showOptions(questionOptions, questionModel.IsSingleSelect)

            } else {
                questionOptions = questionModel.questionOptions
                // Only the first entry is compared, so a placeholder at any other position stays
                // in the list.
                if (!questionOptions.isNullOrEmpty() && questionOptions[0].optionName == "-- Select --")
                    questionOptions.removeAt(0)
                showOptions(questionOptions, questionModel.IsSingleSelect)
            }

        } else if (!AppUtils.isNetworkAvailable(this)) {

            // Offline fallback for every other type. The question id and the original answer are
            // restored first, so showOptions can tick the saved answer again.
            questionModel.questionId = questionId
            questionModel.answer = previousAnswer
            val queQuestionId = questionModel.questionId
            val page = pageNumber
            val searchString = searchText
            val database = TalvaTecApp.database
            var optionsList = java.util.ArrayList<QuestionOptionsModel>()
            // Pages of 1000 rows. Page 1 gives offset (1 - 1) * 1000 = 0 and page 2 gives offset
            // 1000. Unlike the two branches above, rows with OptionId 0 are not excluded.
            val selectQuery = if (searchString.isNotEmpty()) {
                "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = " +
                        AppConstants.QUESTION_TYPE_DATABASE_REFERENCE + " and QuestionId=" + queQuestionId +
                        " )  and OptionName like ? LIMIT 1000 offset ( " + page + " - 1) * 1000"
            } else {
                "Select * from OptionOfQuestion where FormOptionId=(select id from FormQuestion where QuestionTypeId = " +
                        AppConstants.QUESTION_TYPE_DATABASE_REFERENCE + " and QuestionId=" + queQuestionId +
                        " ) LIMIT 1000 offset ( " + page + " - 1) * 1000"
            }
            val selectionArgs = if (searchString.isNotEmpty()) arrayOf("%$searchString%") else null

            val cursor = database!!.rawQuery(selectQuery, selectionArgs)
            if (cursor != null && cursor.moveToFirst()) {
                optionsList = java.util.ArrayList()
                do {
                    val optionModel = QuestionOptionsModel()
                    optionModel.id = cursor.getInt(cursor.getColumnIndex("Id"))
                    optionModel.formOptionId =
                        cursor.getInt(cursor.getColumnIndex("FormOptionId"))
                    optionModel.IsDefaultvalue =
                        cursor.getInt(cursor.getColumnIndex("IsDefaultvalue")) > 0
                    optionModel.optionId =
                        cursor.getInt(cursor.getColumnIndex("OptionId"))
                    optionModel.optionName =
                        cursor.getString(cursor.getColumnIndex("OptionName"))
                    optionModel.optionValue =
                        cursor.getString(cursor.getColumnIndex("OptionValue"))
                    optionModel.queueQuestionId =
                        cursor.getInt(cursor.getColumnIndex("QueueQuestionId"))
                    optionModel.optionImagePath =
                        cursor.getString(cursor.getColumnIndex("OptionImagePath"))
                    optionsList.add(optionModel)
                } while (cursor.moveToNext())
            }
            cursor?.close()
            questionOptions = optionsList

            showOptions(optionsList, questionModel.IsSingleSelect)
        } else {
            // applySearch calls fetchOptions directly when online, so this branch adds the scroll
            // listener only when loadQuestionOptions runs online, normally once from onCreate.
            fetchOptions()

            binding.recyclerView.addOnScrollListener(
                MultiSelectScrollListener(this)
            )
        }
    }

    /**
     * Requests page pageNumber of pageSize rows for searchText. The response either replaces the
     * list, appends to it, or marks the last page, depending on pageNumber, isLastPage and
     * isSearchResult.
     */
    fun fetchOptions() {

        // Only the first page shows the blocking dialog; later pages load without it.
        if (pageNumber == 1) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(this, "")
        }

        val optionRequestModel = DatabaseRequestModel()
        optionRequestModel.strUserName = AppUtils.getUserName()
        optionRequestModel.strPassword = AppUtils.getStoredPassword()
        optionRequestModel.questionsId = questionModel.questionId
        optionRequestModel.search = searchText
        optionRequestModel.page = pageNumber
        optionRequestModel.rows = pageSize
        optionRequestModel.IsMobi = isMobi

        val retroapi = ApiClient.instance?.webServiceAPI?.getDatabaseReferenceOptionList(optionRequestModel)
        // enqueue runs the call in the background, and on Android Retrofit delivers these
        // callbacks on the main thread, so they can touch the views and the adapter.
        retroapi?.enqueue(object : Callback<MainModel> {
            override fun onFailure(call: Call<MainModel>, t: Throwable) {
                if (t.message != null) {
                }
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.dismissDialog(this@MultiSelectionActivity)
                isLoadingMore = false
            }

            override fun onResponse(call: Call<MainModel>, response: Response<MainModel>) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.dismissDialog(this@MultiSelectionActivity)
                if (response.isSuccessful) {

                    // An empty page sets isLastPage. If nothing is listed yet, the empty result is
                    // still shown so the screen gets an adapter.
                    if (response.body()!!.mQuestionOptions.size <= 0) {
                        isLastPage = true
                        if (questionOptions.isNullOrEmpty()) {
                            showOptions(
                                response.body()!!.mQuestionOptions,
                                questionModel.IsSingleSelect
                            )
                        }
                    }

                    // A later page: the current last entry is removed, the new rows are appended
                    // to the same list, and pageNumber moves on. For example, 50 shown rows become
                    // 49 plus the new page.
                    if (pageNumber > 1 && !isLastPage) {
                        questionOptions.removeAt(questionOptions.size - 1)
                        adapterMultiSelect.notifyItemRemoved(questionOptions.size)
                        questionOptions.addAll(response.body()!!.mQuestionOptions)
                        adapterMultiSelect.notifyDataSetChanged()

                        isLoadingMore = false

                        pageNumber++
                    } else if (pageNumber > 1 && isLastPage) {
                        // A later page with no rows: the last entry is still removed, nothing is
                        // added, and pageNumber stays the same.
                        questionOptions.removeAt(questionOptions.size - 1)
                        adapterMultiSelect.notifyItemRemoved(questionOptions.size)
                        questionOptions.addAll(response.body()!!.mQuestionOptions)
                        adapterMultiSelect.notifyDataSetChanged()

                        isLoadingMore = false

                    } else if (pageNumber <= 1 && isSearchResult) {

                        // A first-page search result replaces the whole list and gets a new
                        // adapter through showOptions.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.dismissDialog(this@MultiSelectionActivity)

                        questionOptions = response.body()!!.mQuestionOptions
                        showOptions(
                            questionOptions,
                            questionModel.IsSingleSelect
                        )

                        pageNumber++
                    } else if (pageNumber <= 1 && !isLastPage) {

                        // The first page without a search is appended to the current
                        // questionOptions, which starts out empty, and then shown.
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        LoadingDialogManager.instance!!.dismissDialog(this@MultiSelectionActivity)

                        questionOptions.addAll(response.body()!!.mQuestionOptions)

                        showOptions(questionOptions, questionModel.IsSingleSelect)

                        pageNumber++
                    }

                } else {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance!!.dismissDialog(this@MultiSelectionActivity)
                    isLoadingMore = false

                    // A non-2xx response leaves the list as it is and only logs the HTTP message.
                    Log.e("API CALL", response.message())
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Builds the answer from the checked options and the search text, then returns the model
        // as JSON with RESULT_OK. Other menu items fall through to the superclass.
        if (id == R.id.action_done) {

            val builder = StringBuilder()
            var flag = false
            // flag records whether any option is checked. The answer rules below depend on it for
            // every type except the database reference type.
            if (::adapterMultiSelect.isInitialized) for (optionsModel in adapterMultiSelect.items) {
                if (optionsModel.isChecked) {
                    builder.append(optionsModel.optionName + ",")
                    flag = true
                }
            }
            // Drops the trailing comma. With Red and Blue checked, "Red,Blue," becomes "Red,Blue".
            if (builder.toString().isNotEmpty()) {
                selectedAnswer =
                    builder.toString().substring(0, builder.toString().length - 1)
            }

            // The search text counts even if it was typed but never submitted, because it is read
            // again here.
            searchText = binding.searchView.query.toString().trim()
            if (!TextUtils.isEmpty(searchText)) {
                // Check New option is allowed or not
                var isNewOptionAllow: Boolean = false
                val readableDatabase1 = TalvaTecApp.database
                var c1: Cursor? = readableDatabase1!!.rawQuery(
                    "Select * from UserInfo", null
                )
                // Only the first UserInfo row is read. With no row, new options stay disallowed.
                if (c1 != null && c1.moveToFirst()) {
                    isNewOptionAllow =
                        AppUtils.toBoolean(
                            c1.getInt(
                                c1.getColumnIndex(
                                    "IsNewOptionAllow"
                                )
                            )
                        )
                }
                c1?.close()

                // If new options are not allowed and nothing is checked, a dialog is shown and the
                // method returns without setting a result, so the activity stays open.
                if (!isNewOptionAllow && TextUtils.isEmpty(selectedAnswer)) {
                    val alert_title = getResources().getString(R.string.app_name)
                    val alert_msg = getString(R.string.msg_autoextender_newoption_notallowed, "")
                    AppUtils.showMessageDialog(
                        this,
                        alert_title,
                        alert_msg,
                        false,
                        AppConstants.DEFAULT_DIALOG_TYPE,
                        null
                    )
                    return super.onOptionsItemSelected(item)
                } else {
                    if (TextUtils.isEmpty(selectedAnswer)) {
                        selectedAnswer = searchText.trim()
                    }
                }
            }

            // For types other than the database reference type, only checked options count, and
            // typed text alone gives an empty answer. For the database reference type, typed text
            // with nothing checked becomes the answer.
            if (questionTypeId != AppConstants.QUESTION_TYPE_DATABASE_REFERENCE) {
                if (flag) {

                    questionModel.answer = selectedAnswer
                } else {

                    questionModel.answer = ""
                }
            } else {
                if (TextUtils.isEmpty(selectedAnswer)) {
                    if (searchText == "") {

                        questionModel.answer = ""
                    } else {

                        questionModel.answer = selectedAnswer
                    }
                } else {

                    questionModel.answer = selectedAnswer
                }
            }

            Log.d("final", selectedAnswer)

            var resultIntent = Intent()
            // The whole model, including its options, goes back as JSON under the same extra key
            // used to receive it.
            resultIntent.putExtra(AppConstants.EXTRA_QUESTION_MODEL, Gson().toJson(questionModel))
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Each call builds a new adapter over the given list. Saved answer names are then matched by
     * trimmed, exact, case-sensitive comparison, and names missing from the list are added as new
     * entries.
     */
    fun showOptions(options: ArrayList<QuestionOptionsModel>, isSingleSelect: Boolean) {
        adapterMultiSelect = MultiSelectAdapter(
            this, options,
            questionTypeId, isSingleSelect
        )
        binding.recyclerView.adapter = adapterMultiSelect
        binding.recyclerView.clipToPadding = false
        // With no item animator, the single-row refresh on click redraws at once instead of
        // running a change animation.
        binding.recyclerView.itemAnimator = null


        if (!questionModel.answer.isNullOrEmpty()) {
            val answer: String = questionModel.answer

            // For example, an answer of "Red, Green" gives ["Red", "Green"], and each name is then
            // looked up in options.
            val answerStrArray = answer.split(",").map { it -> it.trim() }
            var optionNotInServer = false
            // Answers missing from the option list are added at the top
            for (answerStr in answerStrArray) {
                optionNotInServer = true
                for (optionsModel in options) {
                    val optionsModelName: String = optionsModel.optionName.trim()
                    if (optionsModelName == answerStr.trim { it <= ' ' }) {
                        optionNotInServer = false
                    }
                }
                if (optionNotInServer) {

                    val optionsModel = QuestionOptionsModel()
                    optionsModel.optionName = answerStr.trim { it <= ' ' }
                    optionsModel.optionId = -1
                    // Added with optionId -1 at index 0. When several answers are missing, the
                    // later one ends up first: for "A,B" the list starts B, A.
                    options.add(0, optionsModel)

                }
            }
            // Ticks every option whose trimmed name equals one of the answers, including the
            // entries just inserted above.
            for (optionsModel in options) {
                for (answerStr in answerStrArray) {
                    val optionsModelName: String = optionsModel.optionName.trim()
                    if (answerStr.trim() == optionsModelName) {
                        optionsModel.isChecked = true
                    }
                }
            }

            adapterMultiSelect.notifyDataSetChanged()
        }

        adapterMultiSelect.setOnOptionClickListener(object :
            MultiSelectAdapter.OnOptionClickListener {
            override fun onOptionClick(optionsModel: QuestionOptionsModel, position: Int) {
                // Redraws only the clicked row.
                adapterMultiSelect.notifyItemRangeChanged(position, 1)
            }

        })
    }

    /**
     * Search runs only on submit. Returning false lets the SearchView carry out its default submit
     * handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        applySearch(query)
        return false
    }

    /**
     * Typing alone does not filter the list.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
