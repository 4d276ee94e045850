/*
 * Shows a report's status history in list and map tabs. onCreate reads the report id from the
 * intent and calls fetchStatusHistory, which, when online, shows the loading dialog and requests
 * the history; a LiveData observer hands the response to onStatusHistoryLoaded. That handler
 * writes each entry into the local StatusHistory table in one transaction, stores the list in
 * statusList, builds the tabs and dismisses the dialog. Offline, the tabs are built at once with
 * whatever statusList holds. getStatusList returns that list and starts a fetch when it is still
 * empty.
 */
package com.app.magnitudegoldkotlin.ui.statushistory

import android.content.ContentValues
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.StatusHistoryBinding
import app.ui.base.BaseActivity
import app.ui.statushistory.MainModelCallback
import app.ui.statushistory.StatusHistoryPagerAdapter
import app.ui.statushistory.StatusHistoryViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.android.material.tabs.TabLayout
import com.talvatec.data.GetStatusHistoryList
import com.talvatec.data.MainModel
import com.talvatec.hulamin.R

class StatusHistoryActivity : BaseActivity<StatusHistoryBinding>() {

    lateinit var mBinding: StatusHistoryBinding
    /**
     * Starts empty, which getStatusList treats as not yet loaded; onStatusHistoryLoaded replaces
     * it as a whole.
     */
    internal var statusList: ArrayList<GetStatusHistoryList> = ArrayList()
    private lateinit var thisActivity: StatusHistoryActivity
    private var statusHistoryViewModel: StatusHistoryViewModel? = null
    /**
     * Report id from the intent extra, 0 when absent; used for the request, the header text and
     * the pager adapter.
     */
    private var activityId = 0

    companion object {
        fun onStatusHistoryLoaded(
            activity: StatusHistoryActivity,
            mainModel1: MainModel?
        ) {
            // A missing model or list, or a non-zero errorCode, shows any error and returns early.
            // That skips the insert and the tabs, but still dismisses the dialog.
            if (mainModel1 == null || mainModel1.errorCode != 0 || mainModel1.getStatusHistoryList == null) {
                if (mainModel1 != null)
                    AppUtils.showErrorIfMatch(
                        activity.getThisActivity(),
                        mainModel1.status,
                        mainModel1.errorCode,
                        mainModel1.errorText.toString()
                    )
                if (LoadingDialogManager.instance == null)
                    LoadingDialogManager.instance = LoadingDialogManager()
                LoadingDialogManager.instance!!.dismissDialog(activity.getThisActivity())
                return
            }
            val statusHistoryList: ArrayList<GetStatusHistoryList> = mainModel1!!.getStatusHistoryList!!
            // Rows are tagged with the id saved in preferences under KEY_ACTIVITY_ID, 0 when
            // absent, not with the activityId field used for the request.
            val activityId = AppUtils.getPreference(
                activity.getThisActivity(),
                AppConstants.KEY_ACTIVITY_ID,
                0
            ) as Int
            TalvaTecApp.database!!.apply {
                // One transaction groups all inserts; setTransactionSuccessful must come before
                // endTransaction, or the inserts are rolled back.
                beginTransaction()
                statusHistoryList.forEach {
                    // Each entry becomes one row of eleven columns; for example, three entries
                    // give three rows that share one ActivityId.
                    ContentValues().apply {
                        put("ActivityId", activityId)
                        put("StatusId", it.id)
                        put("ReportId", it.referenceNo)
                        put("StatusName", it.statusName)
                        put("StatusImage", it.statusImage)
                        put("StatusTime", it.statusDateTime)
                        put("UserName", it.name)
                        put("IsOut", it.isOut)
                        put("Latitude", it.latitude)
                        put("Longitude", it.longitude)
                        put("EstablishmentGroupName", it.establishmentGroupName)
                    }.also { contentValues ->
                        insert("StatusHistory", null, contentValues)
                    }
                }
                setTransactionSuccessful()
                endTransaction()
            }
            // Stored before the tabs are built; from then on a non-empty list is returned by
            // getStatusList without another fetch.
            activity.statusList = mainModel1.getStatusHistoryList!!
            activity.setupTabs()
            if (LoadingDialogManager.instance == null)
                LoadingDialogManager.instance = LoadingDialogManager()
            LoadingDialogManager.instance!!.dismissDialog(activity.getThisActivity())

        }
    }

    fun getThisActivity(): StatusHistoryActivity {
        return thisActivity
    }

    fun getStatusList(): ArrayList<GetStatusHistoryList> {
        // An empty list starts a fetch but is still returned empty now; the data arrives later
        // through onStatusHistoryLoaded. An empty server list keeps it empty, so each call fetches
        // again.
        if (statusList.isEmpty())
            fetchStatusHistory()
        return statusList
    }

    fun setupTabs() {
        // Two tab titles, in order: list view, then map view.
        val list = ArrayList<String>()
        list.add(resources.getString(R.string.status_history_list_view))
        list.add(resources.getString(R.string.status_history_map_view))
        val statusHistoryPagerAdapter = StatusHistoryPagerAdapter(
            supportFragmentManager,
            list,
            activityId
        )
        mBinding.tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        // Pager swipes update the selected tab, and the tab listener below moves the pager,
        // keeping both in step.
        mBinding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(mBinding.tabLayout))
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mBinding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // The adapter is attached before setupWithViewPager so the tabs can be built from its
        // pages.
        mBinding.viewPager.adapter = statusHistoryPagerAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
    }

    fun fetchStatusHistory() {
        // Offline, no dialog is shown and the tabs use the current list, which is empty on first
        // open.
        if (!AppUtils.isNetworkAvailable(getThisActivity())) {
            setupTabs()
            return
        }

        if (LoadingDialogManager.instance == null)
            LoadingDialogManager.instance = LoadingDialogManager()
        // The dialog stays up until onStatusHistoryLoaded dismisses it, on both its failure and
        // success paths.
        LoadingDialogManager.instance!!.showDialog(getThisActivity(), "")
        val viewModel = statusHistoryViewModel
        if (viewModel != null) {
            val statusHistoryData = MutableLiveData<MainModel>()
            // MainModelCallback fills statusHistoryData when the response arrives, which triggers
            // the observer below.
            ApiClient.instance?.api?.getStatusHistory(activityId)?.enqueue(MainModelCallback(statusHistoryData))
            viewModel.mainLiveData = statusHistoryData
            statusHistoryData.observe(
                this,
                Observer<MainModel> { mainModel ->
                    onStatusHistoryLoaded(this, mainModel)
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_status_history)
        thisActivity = this
        statusHistoryViewModel = ViewModelProvider(this).get(
            StatusHistoryViewModel::class.java
        )
        activityId = intent.getIntExtra(
            AppConstants.EXTRA_REPORT_ID,
            0
        )
        setSupportActionBar(mBinding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        title = resources.getString(R.string.bottom_sheet_status_history)
        // For id 42 the header reads the status history title followed by " - #42".
        mBinding.header.text =
            resources.getString(R.string.bottom_sheet_status_history) + " - #" + activityId
        fetchStatusHistory()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
