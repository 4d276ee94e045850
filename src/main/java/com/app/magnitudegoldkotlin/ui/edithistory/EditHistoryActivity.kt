/*
 * Shows a searchable change log for the report whose id comes from the launching intent.
 * loadEditHistory sends a request for currentPage and pageSize with the search text,
 * EditHistoryCallback fills a new LiveData, and the observer hands only the newest LiveData's
 * result to onEditHistoryLoaded, which builds a new adapter and section header decoration. The
 * search menu starts reloads: submitting a non-blank query filters, while collapsing the search
 * item or clearing the text reloads with an empty query. currentPage and pageSize are never
 * changed here, so every request asks for page 1 with 10 rows.
 */
package com.app.magnitudegoldkotlin.ui.edithistory

import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.talvatec.data.DataWrapper
import com.talvatec.data.EditHistoryModel
import com.talvatec.data.EditHistoryRequestModel
import com.talvatec.data.EditHistoryResponseModel
import com.talvatec.hulamin.R
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.EditHistoryBinding
import app.edithistory.EditHistoryAdapter
import app.edithistory.EditHistoryCallback
import app.edithistory.EditHistorySectionCallback
import app.edithistory.EditHistorySectionDecoration
import app.edithistory.EditHistoryViewModel
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager

class EditHistoryActivity : BaseActivity<EditHistoryBinding>() {

    private var reportId: Int = 0
    private lateinit var viewModel:EditHistoryViewModel
    private lateinit var adapter:EditHistoryAdapter
    /**
     * Set to an empty list in onCreate so onEditHistoryLoaded can read it even when a response
     * carries no data.
     */
    private lateinit var editHistoryList: ArrayList<EditHistoryModel>
    private var currentPage: Int = 1
    private var pageSize: Int = 10
    private var sectionDecoration: EditHistorySectionDecoration? = null

    /**
     * When offline it returns silently, with no dialog, and the shown list stays as it was.
     */
    private fun loadEditHistory(searchQuery: String) {
        if (!AppUtils.isNetworkAvailable(this)) {
            return
        }
        LoadingDialogManager.getInstance()!!.showDialog(this, "")
        val request = EditHistoryRequestModel()
        request.reportId = reportId.toString()
        request.page = currentPage
        request.rows = pageSize
        request.sortExpression = ""
        request.sortOrder = ""
        request.searchText = searchQuery

        val dataWrapper = DataWrapper<EditHistoryResponseModel>()
        val liveData = MutableLiveData<DataWrapper<EditHistoryResponseModel>>()
        val api: WebServiceAPI? = ApiClient.instance?.api
        // The callback gets both the wrapper and the LiveData, and its result arrives through the
        // observer below.
        api?.getEditHistory(request)?.enqueue(EditHistoryCallback(dataWrapper, liveData))
        // Each load creates a new LiveData and observer. The view model keeps only the latest one,
        // and only its answer may update the list.
        viewModel.lastResult = liveData
        liveData.observe(this) {
            // Example: submit "abc", then collapse search before the answer comes; lastResult now
            // points at the second LiveData, so the "abc" result is dropped even if it arrives
            // last.
            if (viewModel.lastResult !== liveData) {
                return@observe
            }
            onEditHistoryLoaded(it)
        }

    }

    /**
     * When the response has no data the previous list is kept and shown again; when it has data
     * the result list replaces it.
     */
    fun onEditHistoryLoaded(dataWrapper: DataWrapper<EditHistoryResponseModel>) {
        LoadingDialogManager.getInstance()?.dismissDialog(this)
        if (dataWrapper.data != null) {
            editHistoryList = dataWrapper.data!!.result
        }
        // An empty result shows the empty view and swaps in a new empty list, so the adapter never
        // gets the response's list.
        if (!editHistoryList.isEmpty()) {
            binding.rvEditHistory.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
        } else {
            editHistoryList = ArrayList<EditHistoryModel>()
            binding.rvEditHistory.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
        }
        // Each load sets a new layout manager and adapter instead of updating the old adapter, so
        // the scroll position resets.
        binding.rvEditHistory.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        adapter = EditHistoryAdapter(this,
            editHistoryList,
            binding.rvEditHistory)

        // The section decoration is rebuilt for each new adapter, and the previous one is removed
        // first. This keeps repeated loads from stacking header decorations.
        sectionDecoration?.let { binding.rvEditHistory.removeItemDecoration(it) }
        run {
            // The header height comes from a dimension resource and is passed in pixels; the
            // section callback reads section data from the new adapter.
            val headerHeight: Int = resources.getDimensionPixelSize(R.dimen._25sdp)
            val sectionCallback = EditHistorySectionCallback(adapter)
            val itemDecoration = EditHistorySectionDecoration(headerHeight, true, sectionCallback)
            binding.rvEditHistory.addItemDecoration(itemDecoration)
            sectionDecoration = itemDecoration
        }
        binding.rvEditHistory.adapter = adapter

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_edit_history)
        viewModel = ViewModelProvider(this)[EditHistoryViewModel::class.java]
        val intent = this.intent
        // Without the extra, reportId stays 0 and is still sent in requests and shown in the
        // title.
        if (intent!!.hasExtra(AppConstants.EXTRA_REPORT_ID)) {
            reportId = intent.getIntExtra(AppConstants.EXTRA_REPORT_ID, 0)
        }
        editHistoryList =  ArrayList<EditHistoryModel>()

        setSupportActionBar(binding.toolbarInclude)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        }
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        // The report id is formatted into the title string, which is hidden while the search view
        // is expanded.
        binding.titleText.text = resources.getString(R.string.edit_capture_log, reportId)
        loadEditHistory("")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.clear()
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_read_history, menu)
        val searchItem = menu?.findItem(R.id.history_search)
        val searchView = searchItem?.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.common_search)
        searchView.isSubmitButtonEnabled = false

        searchItem!!.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                binding.titleText.visibility = View.INVISIBLE
                return true
            }

            // Collapsing the search item restores the title and reloads the unfiltered list,
            // whatever was searched before.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                binding.titleText.visibility = View.VISIBLE
                loadEditHistory("")
                return true
            }
        })
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Blank or null queries are ignored, and onQueryTextChange does nothing, so a
                // search runs only on submit.
                if (query != null && !query.isBlank()) {
                    loadEditHistory(query)
                }
                return true
            }

            override fun onQueryTextChange(query: String?): Boolean {
                return true
            }
        })

        // Set listener to handle search view close button click
        val closeButton = searchView.findViewById<ImageView>(R.id.search_close_btn)
        closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The close button is overridden so that clearing text also reloads the list,
                // which the default button does not do.
                if (searchView.query.isEmpty()) {
                    // No query entered, so collapse the search view
                    searchView.isIconified = true
                } else {
                    // Clear the query and reload the unfiltered list
                    searchView.setQuery("", false)
                    loadEditHistory("")
                    searchView.inputType = InputType.TYPE_CLASS_TEXT
                }
            }
        })


        return super.onCreateOptionsMenu(menu)
    }
}
