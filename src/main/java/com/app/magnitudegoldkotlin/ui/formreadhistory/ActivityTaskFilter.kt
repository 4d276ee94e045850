/*
 * Runs a filter screen that collects a date range and a set of users, then returns them to the
 * caller through setResult. The caller passes start date, end date, a comma-separated list of user
 * IDs and a report ID. The report ID drives a network fetch of users, and users whose IDs appear
 * in the passed list are pre-checked. The users list holds each user's isChecked flag and is
 * shared with the adapter and the chip row. Checkboxes, chips, the select-all box and reset all
 * change those flags, and Apply reads them to build the returned ID list.
 */
package com.app.magnitudegoldkotlin.ui.formreadhistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.google.android.material.chip.Chip
import com.talvatec.data.DataWrapper
import com.talvatec.data.ReportIdWiseUserModelResponse
import com.talvatec.data.UserResult
import com.talvatec.hulamin.R

import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.SearchFilterBinding
import app.ui.base.BaseActivity
import app.mobile.core.ui.readhistory.ReadHistoryAdapter
import app.user.report.ReportUserCallback
import app.user.report.ReportViewModel
import app.util2.AppUtils
import app.util2.AppConstants
class ActivityTaskFilter : BaseActivity<SearchFilterBinding>(), View.OnClickListener,
    ReadHistoryAdapter.OnUserClickListener, SearchView.OnQueryTextListener {
    /**
     * Set in onCreate before any use, so the later `!!` holds.
     */
    private var viewModel: ReportViewModel? = null
    /**
     * Starts empty and is replaced only when the fetch returns a non-empty result; the same list
     * instance is handed to the adapter, so flag changes made here appear after
     * notifyDataSetChanged.
     */
    private var users = ArrayList<UserResult>()
    private var startDate = ""
    private var endDate = ""
    /**
     * Comma-separated user IDs taken from the intent; cleared whenever a selection changes and
     * rebuilt from the isChecked flags on Apply.
     */
    private var selectedUserIds = ""
    /**
     * True while the full user list is shown, false while only the chip summary is shown; the
     * imagedown click flips it.
     */
    private var isDetailVisible = false
    lateinit var readHistoryAdapter: ReadHistoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       initBinding(R.layout.activity_read_history_filter)
        viewModel = ViewModelProvider(this)[ReportViewModel::class.java]

        // Retrieve intent values
        val reportId: String? = intent.getStringExtra(AppConstants.ACTIVITY_ID)
        // Each `!!` throws if the caller omitted the extra, so all three must be supplied even
        // when they are empty.
        startDate = intent.getStringExtra(AppConstants.STARTDATE)!!
        endDate = intent.getStringExtra(AppConstants.ENDDATE)!!
        selectedUserIds = intent.getStringExtra(AppConstants.USERLIST)!!

        // Set text from intent values
        if (!startDate.isNullOrBlank()) {
            binding.startdate.setText(startDate, TextView.BufferType.EDITABLE)
        }
        if (!endDate.isNullOrBlank()) {
            binding.enddate.setText(endDate, TextView.BufferType.EDITABLE)
        }

        // Convert comma-separated string to a list of trimmed IDs
        val selectedUserList = selectedUserIds.split(",").map {
            it.trim()
        }

        // Fetch user list based on the reportId
        if (!reportId.isNullOrBlank()) {
            val reportViewModel = viewModel!!
            val wrapper = DataWrapper<ReportIdWiseUserModelResponse>()
            val live_data = MutableLiveData<DataWrapper<ReportIdWiseUserModelResponse>>()
            // If there is no client instance, no request is made, the LiveData never emits, and
            // the user list stays empty.
            val webServiceApi: WebServiceAPI? = ApiClient.instance?.webServiceApi
            // ReportUserCallback receives both the wrapper and the LiveData that the observer
            // below listens to.
            webServiceApi?.getUserListLog(reportId, true)?.enqueue(ReportUserCallback(wrapper, live_data))
            reportViewModel.userResults = live_data
            // Only a non-empty result replaces users and builds the adapter; an empty or missing
            // result leaves the screen unchanged.
            live_data.observe(this, Observer { userListModelDataWrapper: DataWrapper<ReportIdWiseUserModelResponse> ->
                userListModelDataWrapper.data?.result?.takeIf { it.isNotEmpty() }?.let { userResults ->
                    binding.rvmianfilterUserList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    // getUsers
                    users = userListModelDataWrapper.data!!.result
                    //  Mark selected users
                    selectedUserList.forEach { selectedUserId ->
                        users.forEach { user ->
                            if (selectedUserId == user.appUserId.toString()) user.isChecked = true
                        }
                    }
                    // A fresh adapter is created over the new list each time results arrive.
                    setupAdapter()
                }
            })
        }

        // Set click listeners
        binding.startdate.setOnClickListener(this)
        binding.enddate.setOnClickListener(this)
        binding.mianFilterApply.setOnClickListener(this)
        binding.selectedUsersLabel.setOnClickListener(this)
        binding.imagedown.setOnClickListener(this)
        binding.mianfilterAllcheckbox.setOnClickListener(this)
        binding.userSearch.setOnQueryTextListener(this)
        binding.mianFilterClose.setOnClickListener(this)
        binding.mianFilterReset.setOnClickListener(this)
    }

    // Method to render selected users on the Chip layout
    private fun renderSelectedChips() {
        // Clears existing chips first so repeated calls do not add duplicates; showing the chips
        // also hides the full list.
        binding.best.removeAllViews()
        binding.userListLayout.visibility = View.GONE
        binding.best.visibility = View.VISIBLE

        users.forEach { user ->
            if (user.isChecked) {
                val chip = Chip(this).apply {
                    text = user.name
                    isCloseIconVisible = true
                    ellipsize = TextUtils.TruncateAt.END
                    setChipIconTintResource(R.color.colorPrimary)
                    isClickable = true
                    isCheckable = false
                    // Closing a chip unchecks its user, refreshes the list and clears the
                    // select-all box, because the selection is no longer complete.
                    setOnCloseIconClickListener {
                        binding.best.removeView(this)
                        // Finds the list entry equal to the chip's user and sets its flag to
                        // false.
                        users.forEachIndexed { i, person ->
                            if (person == user) {
                                user.isChecked = false
                                users[i] = user
                            }
                        }
                        // Chips exist only for entries in users, which is non-empty only after
                        // setupAdapter has run, so the adapter is initialized here.
                        readHistoryAdapter.notifyDataSetChanged()
                        selectedUserIds = ""
                        binding.mianfilterAllcheckbox.isChecked = false
                    }
                }
                binding.best.addView(chip)
            }
        }
    }
    override fun onClick(v: View?) {
        when (v) {
            binding.startdate -> {
                AppUtils.showEditTextDatePicker(this@ActivityTaskFilter, binding.startdate)
            }
            binding.enddate -> {
                AppUtils.showEditTextDatePicker(this@ActivityTaskFilter, binding.enddate)
            }
            binding.mianFilterApply -> {

                var selstartDate = ""
                // An empty field leaves the value as "", which the checks below treat as "no
                // date".
                if (!binding.startdate.text.isNullOrEmpty()) {
                    selstartDate = AppUtils.convertDateFormat(AppConstants.serverDateFormat, AppConstants.displayDateFormat, binding.startdate.text.toString().trim())
                }
                var selenddate = ""
                if (!binding.enddate.text.isNullOrEmpty()) {
                    selenddate = AppUtils.convertDateFormat(AppConstants.serverDateFormat, AppConstants.displayDateFormat, binding.enddate.text.toString().trim())
                }

                // There are three cases: both dates set means check their order, exactly one set
                // shows an error, and neither set returns empty strings with no date filter.
                if (!selstartDate.isNullOrEmpty() && !selenddate.isNullOrEmpty()) {
                    // Fails only when start is strictly after end, so equal dates are accepted.
                    if (AppUtils.parseDate(selstartDate, AppConstants.displayDateFormat)!!.after(AppUtils.parseDate(selenddate, AppConstants.displayDateFormat)!!)) {
                        AppUtils.showMessageDialog(
                            this@ActivityTaskFilter,
                            "",
                            "End datetime must be greater than Start datetime",
                            false,
                            AppConstants.errorDialogType, null
                        )
                        return
                    }
                } else if ((!selstartDate.isNullOrEmpty() && selenddate.isNullOrEmpty()) ||
                    (selstartDate.isNullOrEmpty() && !selenddate.isNullOrEmpty())
                ) {
                    AppUtils.showMessageDialog(
                        this@ActivityTaskFilter,
                        "",
                        "Please select both start and endDate to apply date filter.",
                        false,
                        AppConstants.errorDialogType,null
                    )
                    return
                }

                // If users 5 and 9 are checked this builds "5,9," with a trailing comma; if none
                // are checked it builds "".
                val sb = StringBuilder()
                for (user in users) {
                    if (user.isChecked) {
                        sb.append("").append(user.appUserId).append(",")
                    }
                }
                selectedUserIds = sb.toString()

                val intent = Intent()
                // The result uses the same keys the screen reads on launch, so the caller can pass
                // these values back when it reopens the screen.
                intent.putExtra(AppConstants.STARTDATE, selstartDate)
                intent.putExtra(AppConstants.ENDDATE, selenddate)
                intent.putExtra(AppConstants.USERLIST, selectedUserIds)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            // Tapping the label always collapses to the chip view, whatever the current state.
            binding.selectedUsersLabel ->{
                binding.imagedown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.left_arrow, 0)
                renderSelectedChips()
                isDetailVisible = false
            }
            binding.imagedown -> {
                // Toggles between the chip summary and the full list and swaps the arrow icon to
                // match.
                if (isDetailVisible) {
                    renderSelectedChips()
                    binding.userListLayout.visibility = View.GONE
                    binding.best.visibility = View.VISIBLE
                    isDetailVisible = false
                    binding.imagedown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.left_arrow, 0)
                } else {
                    binding.userListLayout.visibility = View.VISIBLE
                    binding.best.visibility = View.GONE
                    isDetailVisible = true
                    binding.imagedown.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.downdetailicn, 0)
                }
            }
            // Applies the box's new state to every user; the guard is needed because the box can
            // be tapped before the fetch has created the adapter.
            binding.mianfilterAllcheckbox -> {
                if (binding.mianfilterAllcheckbox.isChecked) {
                    users.forEach { user -> user.isChecked = true }
                } else {
                    users.forEach { user -> user.isChecked = false }
                }
                if (::readHistoryAdapter.isInitialized) readHistoryAdapter.notifyDataSetChanged()
            }
            binding.mianFilterClose ->{
                finish()
            }
            binding.mianFilterReset -> {
                // Reset clears the fields and all flags and shows the empty list, but returns
                // nothing; the caller sees the change only after Apply.
                startDate = ""
                endDate = ""
                selectedUserIds = ""
                users.forEach { user -> user.isChecked = false }
                if (::readHistoryAdapter.isInitialized) readHistoryAdapter.notifyDataSetChanged()
                binding.mianfilterAllcheckbox.isChecked = false
                binding.startdate.setText(startDate, TextView.BufferType.EDITABLE)
                binding.enddate.setText(endDate, TextView.BufferType.EDITABLE)

                binding.userListLayout.visibility = View.VISIBLE
                binding.best.removeAllViews()
                binding.best.visibility = View.GONE
            }
        }
    }

    /**
     * Unchecking any single user means not all are selected, so the select-all box is cleared; the
     * ID string is rebuilt on Apply.
     */
    override fun onUserClick(username: UserResult) {
        if (!username.isChecked) {
            binding.mianfilterAllcheckbox.isChecked = false
        }
        selectedUserIds = ""
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // With no users loaded the adapter may not exist, so the query is ignored.
        if (users.isEmpty()) return true
        app.user.report.UserSearchFilter(readHistoryAdapter).filter(newText)
        // An empty query rebuilds the adapter over the full users list, undoing the previous
        // filtering.
        if (newText == "") {
            setupAdapter()
        }
        return false
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        // Submitting runs the same filtering as typing.
        return onQueryTextChange(query)
    }

    // Adapter setup method
    private fun setupAdapter() {
        // The adapter wraps users directly, so its checkbox changes update the same objects that
        // Apply reads.
        readHistoryAdapter = ReadHistoryAdapter(this, users)
        readHistoryAdapter.userClickListener = this
        binding.rvmianfilterUserList.isNestedScrollingEnabled = true
        binding.rvmianfilterUserList.adapter = readHistoryAdapter
    }

}
