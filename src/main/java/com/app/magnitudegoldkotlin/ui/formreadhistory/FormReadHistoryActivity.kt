/*
 * Shows the server's read history for one activity as a list, with search, sort and filter
 * controls and a bottom sheet of reads per user. onCreate reads the report id and activity type
 * from the intent and then calls loadHistory, which every later reload also goes through, whether
 * it comes from a search, the sort dialog or a filter result. Each reload builds a
 * ReadHistoryRequestModel from the shared fields startDate, endDate, userList, sortBy and
 * sortOrder, checks the local Activity table to set a mobile flag, enqueues the call and observes
 * a fresh LiveData. Tapping a user row runs onUserClick, which sends a similar request and opens
 * showUserReadDialog.
 */
package com.app.magnitudegoldkotlin.ui.formreadhistory

import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.AceHistoryDialogBinding
import app.databinding2.HistoryDialogBinding
import app.databinding2.ToolbarListBinding2
import app.ui.base.BaseActivity
import app.user.report.HistoryViewModel
import app.user.report.ReadHistoryAdapter
import app.user.report.ReadHistoryCallback
import app.user.report.ReadUserHistoryCallback
import app.user.report.UserReadAdapter
import app.util2.AppConstants
import app.util2.AppUtils
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReadHistoryRequestModel
import com.talvatec.data.ReadHistoryResponseModel
import com.talvatec.data.ReadHistoryResult
import com.talvatec.data.ReadUserHistoryResponseModel
import com.talvatec.data.ReadUserHistoryResult
import com.talvatec.hulamin.R

/**
 * Serves as both the adapter listener, receiving onUserClick, and the click handler for the header
 * sort and filter buttons.
 */
class FormReadHistoryActivity : BaseActivity<ToolbarListBinding2>(),
    ReadHistoryAdapter.ReadHistoryAdapterListener,
    View.OnClickListener {
    /**
     * Report id taken from the intent; it is sent as the request's activity id and appended to the
     * screen title, and stays 0 when the extra is absent.
     */
    private var activityId = 0
    /**
     * Holds the last list returned by loadHistory and backs the ReadHistoryAdapter built from it.
     */
    private var readHistoryResults: ArrayList<ReadHistoryResult>? = null

    private var readHistoryAdapter: ReadHistoryAdapter? = null
    /**
     * Used as the ActivityId value in the local-database lookup, and also remembered in
     * preferences between launches.
     */
    private var activityType = 0

    private var viewModel: HistoryViewModel? = null

    /**
     * Filter state: startDate, endDate and userList are filled from the filter screen's result,
     * passed back to it as extras, and sent with both the list request and the per-user request.
     */
    private var startDate = ""
    private var endDate = ""
    private var userList = ""
    /**
     * sortField only decides which option is highlighted in the sort dialog, while sortBy is the
     * column name sent to the server.
     */
    private var sortField = ""
    private var sortBy = ""
    /**
     * Flipped on every sort selection, so the first tap sends "DESC" and the next one "ASC".
     */
    private var sortOrder = "ASC"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_read_history)
        viewModel =
            ViewModelProvider(this).get(HistoryViewModel::class.java)
        readHistoryResults = ArrayList()
        // Defaults to 0 when the extra exists but holds no int.
        if (intent.hasExtra(AppConstants.EXTRA_REPORT_ID)) activityId =
            intent.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0)
        // When the extra is present its value is saved, so a later launch without it reuses the
        // last saved type, falling back to 0 if none was saved.
        if (intent.hasExtra(AppConstants.ACTIVITY_ID)) {
            activityType =
                intent.getIntExtra(AppConstants.ACTIVITY_ID, 0)
            AppUtils.savePreference(this, AppConstants.ACTIVITY_TYPE, activityType)
        } else {
            activityType = AppUtils.getPreference(
                this,
                AppConstants.ACTIVITY_TYPE, 0
            ) as Int
        }
        binding.includedHeader.sortButton.setOnClickListener(this)
        binding.includedHeader.filterButton.setOnClickListener(this)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        // Title is the readLog string followed by the id; for id 42 it ends in "42".
        title = resources.getString(R.string.readLog) + activityId
        binding.subtitleText.text = title
        // Loads the first page without search text, using the empty filters and the default sort
        // order.
        loadHistory("")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clears the menu first so that repeated calls do not inflate the menu items twice.
        menu.clear()
        menuInflater.inflate(R.menu.menu_read_history, menu)
        val searchItem = menu.findItem(R.id.history_search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.common_search)
        searchView.isSubmitButtonEnabled = false
        // Hides the subtitle while the search field is expanded and shows it again on collapse, so
        // the two do not overlap in the toolbar.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.subtitleText.visibility = View.INVISIBLE
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.subtitleText.visibility = View.VISIBLE
                return true
            }
        })
        // Focus changes are forwarded to onSearchFocusChanged, whose body is empty, so they have
        // no visible effect.
        searchView.setOnQueryTextFocusChangeListener { v: View, hasFocus: Boolean ->
            onSearchFocusChanged(
                v,
                hasFocus
            )
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Null or blank submissions are ignored, so submitting only spaces does not reload the
            // list.
            override fun onQueryTextSubmit(query: String?): Boolean {
                if (query != null && !query.isBlank()) {
                    filterByQuery(this@FormReadHistoryActivity, query)
                }
                return true
            }

            // Typing does not reload the list; a reload without search text happens only when the
            // field is cleared to empty.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (newText != null && newText.isEmpty()) {
                    filterByQuery(this@FormReadHistoryActivity, "")
                }
                return true
            }
        })
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Fetches one user's read records for the current activity and filters, then shows them in
     * showUserReadDialog.
     */
    override fun onUserClick(username: String, readCount: String, position: Int) {
        val useryLists = userList
        val startdates =
            AppUtils.convertDateFormat(AppConstants.DATE_FORMAT_INPUT, AppConstants.DATE_FORMAT_OUTPUT, startDate)
        val activityIds = activityId.toString()
        val endDates = AppUtils.convertDateFormat(
            AppConstants.DATE_FORMAT_INPUT,
            AppConstants.DATE_FORMAT_OUTPUT, endDate
        )
        val activityTypes = activityType
        val myDatabase = TalvaTecApp.database
        // Same lookup as in loadHistory: finds the Activity row whose ActivityId equals
        // activityType and whose ActivityType equals FORM_ACTIVITY_TYPE.
        val query =
            StringBuilder("Select * from ").append("Activity").append(" where ")
                .append("ActivityId").append('=').append(activityTypes).append(" and ").append("ActivityType")
                .append("='").append(AppConstants.FORM_ACTIVITY_TYPE).append('\'').toString()
        Log.i("Query", query)
        val cursor = myDatabase!!.rawQuery(query, null)
        var Mobileflag = false
        // The flag is set only when the cursor holds at least one row.
        if (cursor != null && cursor.moveToFirst()) {
            if (cursor.count > 0) Mobileflag = true
        }
        cursor?.close()
        // "false" when the activity is already stored in the local database
        var mobileflags = "true"
        if (Mobileflag) mobileflags = "false"
        // Search text, sort column and sort order are sent empty, so the per-user request ignores
        // the list's current search and sort.
        val readHistoryRequestModels =
            ReadHistoryRequestModel(
                useryLists, startdates, activityIds, "", "",
                "", endDates, mobileflags
            )
        var userHistoryresults: ArrayList<ReadUserHistoryResult> = ArrayList()
        // A row whose count text is exactly "(0)" opens the dialog with an empty list and makes no
        // network call.
        if (readCount == "(0)") {
            showUserReadDialog(username, readCount, userHistoryresults)
        } else {
            val dataWrapper =
                DataWrapper<ReadUserHistoryResponseModel>()
            val viewModel = viewModel
            // Requires the view model's historySource to be set; when it is null this throws
            // before any request is made.
            if (viewModel!!.historySource == null) throw NullPointerException()
            val readUserHistoryResponser =
                MutableLiveData<DataWrapper<ReadUserHistoryResponseModel>>()
            val readUserHistoryCall =
                ApiClient.instance?.api?.getReadUserHistoryLog(readHistoryRequestModels)
            if (readUserHistoryCall != null) {
                readUserHistoryCall.enqueue(
                    ReadUserHistoryCallback(
                        dataWrapper,
                        readUserHistoryResponser
                    )
                )
            }
            // Replaces the view model's user-history LiveData on every click, and each click adds
            // another observer bound to this activity.
            viewModel.userHistoryLiveData = readUserHistoryResponser
            viewModel.userHistoryLiveData!!.observe(this, { readUserHistoryResponseModelWrapper ->
                if (readUserHistoryResponseModelWrapper.data != null) {
                    val readHistoryResult =
                        readUserHistoryResponseModelWrapper.data!!.result
                    if (readHistoryResult != null && !readHistoryResult.isEmpty()) userHistoryresults =
                        readHistoryResult
                    showUserReadDialog(username, readCount, userHistoryresults)
                }
            })
        }
    }

    /**
     * Builds a bottom sheet showing the user name, the "Total View" count text and either a list
     * of reads or a no-record message.
     */
    fun showUserReadDialog(username: String, readCount: String, userHistoryList: ArrayList<ReadUserHistoryResult>) {
        val dialog = BottomSheetDialog(this)
        val binding = DataBindingUtil.inflate<HistoryDialogBinding>(
            LayoutInflater.from(this),
            R.layout.bottom_sheet_read_history_user_data,
            null,
            false
        )
        dialog.setContentView(binding.root)
        binding.userNameText.text = username
        binding.historyCount.text = "Total View $readCount"
        // Reads the screen size so that the sheet's root can be set to half the height, for
        // example 960 px on a 1920 px tall display.
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val height = size.y
        // Throws if rootLayout has no layout params, and the cast below also requires them to be
        // MarginLayoutParams.
        val layoutParams =
            binding.rootLayout.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.height = height / 2
        binding.rootLayout.layoutParams = params
        // Uses the same "(0)" test as onUserClick to choose between the message and the list,
        // whatever list is passed in.
        if (readCount == "(0)") {
            binding.noRecordText.visibility = View.VISIBLE
            binding.historyList.visibility = View.GONE
        } else {
            binding.noRecordText.visibility = View.GONE
            binding.historyList.visibility = View.VISIBLE
            binding.historyList.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL, false
            )
            val adapterRead = UserReadAdapter(this, userHistoryList)
            binding.historyList.adapter = adapterRead
        }
        binding.closeImage.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Takes the filter screen's result; any other request code or a cancelled result leaves the
     * filters unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == AppConstants.FILTER_REQUEST_CODE) {
            if (data != null) {
                // All three extras must be present in the returned data, because each one is
                // forced non-null here.
                startDate = data.getStringExtra(AppConstants.STARTDATE)!!
                endDate = data.getStringExtra(AppConstants.ENDDATE)!!
                userList = data.getStringExtra(AppConstants.USERLIST)!!
                // The filter badge is hidden only when the start date, end date and user list are
                // all empty; any single value shows it.
                if (startDate == "" && endDate == "" && userList == "") binding.includedHeader.filterBadge.visibility =
                    View.GONE else binding.includedHeader.filterBadge.visibility = View.VISIBLE
                // Reloads without search text, so any search term typed earlier is not resent with
                // the new filters.
                loadHistory("")
            }
        }
    }

    override fun onClick(v: View) {
        // Both header buttons need a network connection; without one, only the message dialog is
        // shown.
        if (v === binding.includedHeader.sortButton) {
            if (AppUtils.isNetworkAvailable(this)) {
                val dialog = BottomSheetDialog(this)
                val binding = DataBindingUtil.inflate<AceHistoryDialogBinding>(
                    LayoutInflater.from(this),
                    R.layout.bottom_sheet_read_history_sort_by, null, false
                )
                dialog.setContentView(binding.getRoot())
                dialog.show()
                // Highlights the option that matches the current sortField, ignoring case, and
                // falls back to name when nothing matches, as with the initial empty value.
                if (sortField.equals(
                        AppConstants.SORT_BY_NAME,
                        ignoreCase = true
                    )
                ) highlightSortOption(binding.nameText, binding) else if (sortField.equals(
                        AppConstants.SORT_BY_DATE,
                        ignoreCase = true
                    )
                ) highlightSortOption(binding.dateText, binding) else if (sortField.equals(
                        AppConstants.SORT_BY_COUNT,
                        ignoreCase = true
                    )
                ) highlightSortOption(binding.countText, binding) else highlightSortOption(
                    binding.nameText,
                    binding
                )
                binding.closeIcon.setOnClickListener(View.OnClickListener { dialog.dismiss() })
                // Each option sets the field and server column, toggles the order, reloads and
                // closes the dialog; choosing a different option still flips the order shared by
                // all three.
                binding.nameText.setOnClickListener(View.OnClickListener {
                    sortField = AppConstants.SORT_BY_NAME
                    sortBy = "ReadBy"
                    sortOrder = if (sortOrder == "ASC") "DESC" else "ASC"
                    loadHistory("")
                    dialog.dismiss()
                })
                binding.dateText.setOnClickListener(View.OnClickListener {
                    sortField = AppConstants.SORT_BY_DATE
                    sortBy = "ReadOn"
                    sortOrder = if (sortOrder == "ASC") "DESC" else "ASC"
                    loadHistory("")
                    dialog.dismiss()
                })
                binding.countText.setOnClickListener(View.OnClickListener {
                    sortField = AppConstants.SORT_BY_COUNT
                    sortBy = "TotalCount"
                    sortOrder = if (sortOrder == "ASC") "DESC" else "ASC"
                    loadHistory("")
                    dialog.dismiss()
                })
            } else {
                val title = resources.getString(R.string.app_name)
                val message =
                    resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageDialog(
                    this,
                    title, message,
                    false, AppConstants.MESSAGE_DIALOG_TYPE, null
                )
            }
        }
        if (v === binding.includedHeader.filterButton) {
            if (AppUtils.isNetworkAvailable(this)) {
                // Opens ActivityTaskFilter with the id as a string and the current filters, so the
                // filter screen starts from the present selection; its answer comes back through
                // onActivityResult.
                val filterIntent = Intent(this, ActivityTaskFilter::class.java)
                filterIntent.putExtra(
                    AppConstants.ACTIVITY_ID,
                    activityId.toString()
                )
                filterIntent.putExtra(AppConstants.STARTDATE, startDate)
                filterIntent.putExtra(AppConstants.ENDDATE, endDate)
                filterIntent.putExtra(AppConstants.USERLIST, userList)
                startActivityForResult(filterIntent, AppConstants.FILTER_REQUEST_CODE)
            } else {
                val title = resources.getString(R.string.app_name)
                val message =
                    resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageDialog(
                    this,
                    title, message,
                    false, AppConstants.MESSAGE_DIALOG_TYPE, null
                )
            }
        }
    }

    /**
     * Paints all three options with the unselected colour and then only the given view with the
     * selected colour, so exactly one option stands out.
     */
    private fun highlightSortOption(
        view: AppCompatTextView,
        dialogBinding: AceHistoryDialogBinding
    ) {
        dialogBinding.nameText.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_sort_by_last_unselected,
                null
            )
        )
        dialogBinding.dateText.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_sort_by_last_unselected,
                null
            )
        )
        dialogBinding.countText.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_sort_by_last_unselected,
                null
            )
        )
        view.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_sort_by_last_selected,
                null
            )
        )
    }

    /**
     * Requests the read-history list with the current filters, sort and searchText, and updates
     * the list or the placeholder when the response arrives.
     */
    fun loadHistory(searchText: String) {
        if (AppUtils.isNetworkAvailable(this)) {
            val useryList = userList
            // Dates are converted from DATE_FORMAT_INPUT to DATE_FORMAT_OUTPUT before they are
            // sent; empty filter values are passed to the converter as they are.
            val startDates =
                AppUtils.convertDateFormat(AppConstants.DATE_FORMAT_INPUT, AppConstants.DATE_FORMAT_OUTPUT, startDate)
            val activityIds = activityId.toString()
            val sortSearch = searchText
            val sortBys = sortBy
            val sortOrders = sortOrder
            val endDates = AppUtils.convertDateFormat(
                AppConstants.DATE_FORMAT_INPUT,
                AppConstants.DATE_FORMAT_OUTPUT, endDate
            )
            val myDatabase = TalvaTecApp.database
            val query =
                StringBuilder("Select * from ").append("Activity").append(" where ")
                    .append("ActivityId").append('=').append(activityType).append(" and ").append("ActivityType")
                    .append("='").append(AppConstants.FORM_ACTIVITY_TYPE).append('\'').toString()
            Log.i("Query", query)
            // Mobileflag turns true only if the query returns at least one row.
            val cursor = myDatabase!!.rawQuery(query, null)
            var Mobileflag = false
            if (cursor != null && cursor.moveToFirst()) {
                if (cursor.count > 0) Mobileflag = true
            }
            cursor?.close()
            // "false" when the activity is already stored in the local database
            var mobileflag = "true"
            if (Mobileflag) mobileflag = "false"
            val readHistoryRequestModel = ReadHistoryRequestModel(
                useryList,
                startDates,
                activityIds,
                sortSearch,
                sortBys,
                sortOrders,
                endDates,
                mobileflag
            )
            val viewModel = viewModel
            if (viewModel!!.historySource == null) throw NullPointerException()
            // A new wrapper and LiveData are made per call and handed to ReadHistoryCallback; the
            // observer below runs whenever that LiveData emits.
            val dataWrapper =
                DataWrapper<ReadHistoryResponseModel>()
            val responser =
                MutableLiveData<DataWrapper<ReadHistoryResponseModel>>()
            val readHistoryCall =
                ApiClient.instance?.api?.getReadHistoryLog(readHistoryRequestModel)
            if (readHistoryCall != null) {
                readHistoryCall.enqueue(ReadHistoryCallback(dataWrapper, responser))
            }
            // Each call replaces the LiveData and adds a new observer bound to this activity's
            // lifecycle. Only the most recent request may update the list.
            viewModel.historyLiveData = responser
            viewModel.historyLiveData!!.observe(this, { readHistoryResponseModelWrapper ->
                if (viewModel.historyLiveData !== responser) {
                    return@observe
                }
                if (readHistoryResponseModelWrapper.data != null) {
                    readHistoryResults =
                        readHistoryResponseModelWrapper.data!!.result
                    // An empty result hides the list and shows titleText as the placeholder.
                    if (readHistoryResults!!.size == 0) {
                        binding.itemList.visibility = View.GONE
                        binding.titleText.visibility = View.VISIBLE
                    } else {
                        binding.titleText.visibility = View.GONE
                        binding.itemList.visibility = View.VISIBLE
                        // A new layout manager and adapter are built for every response, and the
                        // adapter reports row taps back to onUserClick through the listener.
                        binding.itemList.layoutManager = LinearLayoutManager(
                            this,
                            LinearLayoutManager.VERTICAL, false
                        )
                        readHistoryAdapter =
                            if (readHistoryResults == null) null else ReadHistoryAdapter(
                                this,
                                readHistoryResults!!
                            )
                        binding.itemList.adapter = readHistoryAdapter
                        readHistoryAdapter!!.listener = this
                    }
                } else {
                    // A response without data shows the placeholder but leaves the list's own
                    // visibility and contents as they were.
                    binding.titleText.visibility = View.VISIBLE
                }
            })
        } else {
            val title = resources.getString(R.string.app_name)
            val message =
                resources.getString(R.string.msg_internet_unavailable_msg)
            AppUtils.showMessageDialog(
                this,
                title, message, false,
                AppConstants.MESSAGE_DIALOG_TYPE, null
            )
        }
    }

    companion object {
        /**
         * Lets the search listeners reload the list through the given activity, with an empty
         * string meaning no search.
         */
        private fun filterByQuery(readHistoryFrm: FormReadHistoryActivity, searchText: String) {
            readHistoryFrm.loadHistory(searchText)
        }

        fun onSearchFocusChanged(view: View, hasFocus: Boolean) {}
    }
}
