/*
 * Shows a paged, searchable list of email history entries for one report. onCreate reads the
 * report id, sets up the toolbar and footer, runs the first loadHistory and attaches an
 * EmailHistoryScrollListener built from this activity. loadHistory builds a request from the
 * shared paging fields (page, pageSize, searchText, reportId), enqueues it, and observes a new
 * LiveData that it also stores on the view model, so only the newest request's response is
 * applied. A response either builds the adapter, appends to it, or shows the empty subtitle. The
 * search view resets the paging fields, then reloads.
 */
package com.app.magnitudegoldkotlin.ui.email_history

import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ToolbarListBinding
import app.emailhistory.EmailHistoryAdapter
import app.emailhistory.EmailHistoryCallback
import app.emailhistory.EmailHistoryScrollListener
import app.emailhistory.EmailHistoryViewModel
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.talvatec.data.DataWrapper
import com.talvatec.data.EmailHistoryModel
import com.talvatec.data.EmailHistoryRequestModel
import com.talvatec.data.EmailHistoryResponseModel
import com.talvatec.hulamin.R
import retrofit2.Call

class EmailHistoryActivity : BaseActivity<ToolbarListBinding>() {

    lateinit var mAdapter: EmailHistoryAdapter
    /**
     * Reading this before the first non-empty page has created mAdapter throws, because lateinit
     * is still unset.
     */
    val adapter: EmailHistoryAdapter get() = mAdapter

    lateinit var mViewModel: EmailHistoryViewModel

    var isLoading: Boolean = false
    var reachedEnd: Boolean = false
    /**
     * When true, loadHistory skips the loading dialog; the search callbacks set it and the shown
     * code never clears it, so every load after the first search is silent.
     */
    var silentLoad: Boolean = false
    /**
     * One-based page sent with each request; it advances by one after each applied non-null
     * response.
     */
    var page: Int = 1
    var searchText = ""

    /**
     * Stays 0 when the intent has no report id extra; it is sent as a string and appended to the
     * footer text.
     */
    var reportId: Int = 0
    var pageSize = 10


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_email_history)
        mViewModel = ViewModelProvider(this).get(EmailHistoryViewModel::class.java)

        // get reportid
        if (intent.hasExtra(AppConstants.REPORT_ID_EXTRA)) {
            reportId = intent.getIntExtra(AppConstants.REPORT_ID_EXTRA, 0)
        }

        val requestObj = EmailHistoryRequestModel()

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        binding.footerText.text = resources.getString(R.string.email_history) + reportId

        loadHistory()

        binding.itemList.addOnScrollListener(EmailHistoryScrollListener(this))

    }


    fun loadHistory() {

        // Without a network the call returns before any dialog, request or state change, so page
        // is not advanced.
        if (!AppUtils.isNetworkAvailable(this)) {
            return
        }

        if (!silentLoad) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(this, "")
        }

        val requestObj = EmailHistoryRequestModel()
        requestObj.reportId = reportId.toString()

        requestObj.page = page
        requestObj.isOut = true
        requestObj.isFromMobile = true
        // With pageSize at 10, rows is sent as "10".
        requestObj.rows = pageSize.toString()
        requestObj.searchText = searchText!!

        // request the list and publish it through the view model's live data
        val viewModel = mViewModel
        val wrapper = DataWrapper<EmailHistoryResponseModel>()
        val liveData = MutableLiveData<DataWrapper<EmailHistoryResponseModel>>()
        val api: WebServiceAPI? = ApiClient.instance?.api
        val call: Call<EmailHistoryResponseModel>? = api?.getEmailHistory(requestObj)
        call?.enqueue(EmailHistoryCallback(wrapper, liveData))
        // Replacing the view model's LiveData before observing makes observers of earlier requests
        // stale; they hit the identity check below and do nothing. This happens even when api is
        // null and no call is enqueued.
        viewModel.liveData = liveData

        liveData.observe(
            this,
            Observer { dataWrapper ->
                // Only the most recent request may update the list and the page counter.
                if (viewModel.liveData !== liveData) {
                    return@Observer
                }
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                // The dialog is dismissed even for silent loads, where none was shown.
                LoadingDialogManager.instance?.dismissDialog(this)
                if (dataWrapper.data != null) {

                    if (dataWrapper.data!!.result == null || dataWrapper.data!!.result.isEmpty()) {
                        // A null or empty result marks the end of the list.
                        reachedEnd = true
                    }

                    val resultCollection: ArrayList<EmailHistoryModel> =
                        dataWrapper.data!!.result

                    // initial landing on page and no items
                    if (page == 1 && (resultCollection == null || resultCollection.isEmpty())) {
                        // On page 1 with no items the list is hidden and the subtitle shown;
                        // returning here skips page++, so page stays 1.
                        binding.itemList.visibility = View.GONE
                        binding.subtitleText.visibility = View.VISIBLE
                        return@Observer
                    } else if (page > 1 && !reachedEnd) {
                        // paging in progress, remove the last item and add items
                        mAdapter.items.removeAt(mAdapter.items.size - 1)
                        mAdapter.notifyItemRemoved(mAdapter.items.size)

                        mAdapter.items.addAll(resultCollection)
                        mAdapter.notifyDataSetChanged()

                        isLoading = false
                    } else if (page > 1 && reachedEnd) {
                        // last page: remove the last item and append items
                        mAdapter.items.removeAt(mAdapter.items.size - 1)
                        mAdapter.notifyItemRemoved(mAdapter.items.size)

                        // Reaching here means the result was empty, so only the final item's
                        // removal changes the list.
                        mAdapter.items.addAll(resultCollection)

                        isLoading = false
                        mAdapter.notifyDataSetChanged()
                    } else if (page <= 1 && !reachedEnd) {
                        // first call to fill data
                        binding.itemList.visibility = View.VISIBLE
                        binding.subtitleText.visibility = View.GONE

                        // A fresh adapter replaces any earlier one, so a search restart at page 1
                        // discards the previous items.
                        mAdapter = EmailHistoryAdapter(this, resultCollection)
                        binding.itemList.adapter = mAdapter
                        mAdapter.notifyDataSetChanged()
                    }

                    // This runs after whichever branch matched, so after the first page page
                    // becomes 2.
                    page++
                    isLoading = false
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.menu_read_history, menu)

        var searchMenuItem = menu.findItem(R.id.history_search)
        val searchView = searchMenuItem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.common_search)
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextFocusChangeListener { _, _ -> }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchText = query.toString()
                page = 1
                reachedEnd = false
                silentLoad = true
                isLoading = false

                loadHistory()

                // Returning false leaves the default SearchView handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Only clearing the text reloads here, resetting to the unfiltered first page;
                // typing alone sends no request.
                if (newText.toString().trim().toString() == "") {
                    searchText = ""
                    page = 1
                    reachedEnd = false
                    silentLoad = true
                    isLoading = false
                    loadHistory()
                }
                return false
            }

        })
        return super.onCreateOptionsMenu(menu)
    }

}
