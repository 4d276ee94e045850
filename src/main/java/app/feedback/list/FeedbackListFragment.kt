/*
 * Lists one activity's reports in a RecyclerView that is given outDataList. loadFeedbackList turns
 * advanceFilter and pageIndex into one request, and the ViewModel's LiveData hands the answer to
 * onFeedbackListLoaded, which replaces page 1 or appends a later page. Search, the filter sheet,
 * the form-question filter and a QR scan change advanceFilter and restart through
 * reloadFromFirstPage. Queued offline changes go out through onOfflineStatusLoaded, then
 * reloadAfterSync, then a fresh page 1, started from the dialog listeners at the end.
 * PagingScrollListener reads and sets the fragment's flags so that paging doesn't overlap a
 * running request or a local search.
 */
package app.feedback.list

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.form.FormDataStore
import app.listeners.OnQuestionViewsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.google.gson.reflect.TypeToken
import com.talvatec.data.ModelReqStatus
import com.talvatec.data.ObjUpdateFormStatu
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R
import java.util.ArrayList
import java.util.Comparator
import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding2.BottomSheetBindingBase
import app.databinding2.FeedbackBinding
import app.databinding2.ImageRecyclerBinding
import app.form.ActivityDao
import app.form.Analytics
import app.form.OfflineResolveStatusDao
import app.form.OfflineStatusSyncDao
import app.form.StatusListDao
import app.form.loadOutDataList
import app.util2.BaseBindingFragment
import com.app.magnitudegoldkotlin.ui.edithistory.EditHistoryActivity
import com.app.magnitudegoldkotlin.ui.email_history.EmailHistoryActivity
import com.app.magnitudegoldkotlin.ui.feedback.AdvanceSearchFormFilterActivity
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.app.magnitudegoldkotlin.ui.formreadhistory.FormReadHistoryActivity
import com.app.magnitudegoldkotlin.ui.map.MapDetailActivity
import com.app.magnitudegoldkotlin.ui.qrscanfeedback.QrScanFeedBackActivity
import com.app.magnitudegoldkotlin.ui.statushistory.StatusHistoryActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.FeedbackListReqModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqResolveStatus
import com.talvatec.data.Model_AdvanceFilter

/**
 * The feedback tab of CaptureMainActivity: the activity's reports page by page (the server when
 * online, the stored list and the captures not yet synced when offline), search, the advanced
 * filter and a QR scan of a reference number, and per row resolve, status change, detail, action
 * chat and the capture form (through FeedbackListAdapter). Resolve and status changes made offline
 * wait in OfflineFormResolveStatus and OfflineStatusSync until they are sent from here or from
 * SyncActivity.
 */
class FeedbackListFragment : BaseBindingFragment<FeedbackBinding>(), SearchView.OnQueryTextListener {

    /**
     * Set in onAttach from the context; it is lateinit, so any use before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: FragmentActivity
    /**
     * Created in onViewCreated and scoped to this fragment; every request method needs it, so none
     * may run before that.
     */
    lateinit var mViewModel: FeedbackViewModel
    /**
     * Built in onViewCreated on outDataList; rows change through outDataList followed by a notify
     * call on this adapter.
     */
    var adapter: FeedbackListAdapter? = null
    val feedbackAdapter: FeedbackListAdapter? get() = adapter
    /**
     * The rows on screen. A row with reportId 0 stands for the loading footer added by
     * PagingScrollListener; it is removed when the page arrives and is left out of local search
     * results.
     */
    private val outDataList = ArrayList<OutDataModel>()
    /**
     * The last page answer from the server. Its TotalRecords feeds the count and the paging limit,
     * and bindOutDataList overwrites it with the local row count.
     */
    var mainModel = MainModel()
    /**
     * Every field goes into the request built by loadFeedbackList, so a value set here stays in
     * force for later pages and reloads until it is changed.
     */
    var advanceFilter = Model_AdvanceFilter()

    /**
     * Read from preferences in onViewCreated; it is 0 when none is stored, and it picks the stored
     * rows, queues and title of this screen.
     */
    var activityId = 0
    var userId = 0
    val appUserId: Int get() = userId
    var userName = ""
    var password = ""
    /**
     * Both stay 0.0 until requestLocation finds a last known fix.
     */
    var latitude = 0.0
    var longitude = 0.0
    /**
     * The next page to ask for. It starts at 1 and rises only when a page brings rows; for
     * example, after pages 1 and 2 both return rows it is 3. reloadFromFirstPage sets it back to
     * 1.
     */
    private var pageIndex = 1
    /**
     * Request code for FeedbackDetailActivity, opened from showMoreOptionsDialog and matched in
     * onActivityResult.
     */
    var editRequestCode = 301
    /**
     * Request code for AdvanceSearchFormFilterActivity; its result fills the form-question part of
     * advanceFilter.
     */
    private val filterRequestCode = 302

    /** Set while a page is on its way; the scroll listener starts no second request meanwhile. */
    var isFilterChanged = false
    /** Set while a page is on its way; rows ignore resolve and option taps until it arrives. */
    var isDateFilterPending = false
    /** Set while a search filters the rows already loaded; no further pages are fetched. */
    var isFilterChecked = false
    /** Set when the user leaves for SyncActivity; the list is fetched again on return. */
    var isEmptyState = false
    /**
     * The text of the count view, set by showSyncPrompt and overwritten by SyncActionListener when
     * the dialog is cancelled offline.
     */
    var feedbackCountText = ""
    var lastShownDate = ""
    /**
     * Names what opened the list; compared with AppConstants.feedbackArgValue and
     * FEEDBACK_CONTACT_ADDED to decide whether stored rows show first and whether the sync dialog
     * may appear.
     */
    private var feedbackArg = ""
    private var feedbackFlag = true

    override fun getLayoutId(): Int = R.layout.fragment_feedback

    /**
     * The cast throws ClassCastException if the host is not a FragmentActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as FragmentActivity
    }

    /**
     * The order matters: the ids and credentials are read before the adapter and the first request
     * use them, and stored rows may show before the network page replaces them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is never called, and search, filter and QR scan
        // are missing from the toolbar.
        setHasOptionsMenu(true)
        // With no arguments the flag defaults to true and the argument to DEFAULT_FEEDBACK_ARG, so
        // the stored rows are not shown before the first page.
        feedbackFlag = arguments?.getBoolean(AppConstants.FEEDBACK_FLAG_KEY, true) ?: true
        feedbackArg = arguments?.getString(AppConstants.FEEDBACK_ARG_KEY) ?: AppConstants.DEFAULT_FEEDBACK_ARG
        mViewModel = ViewModelProvider(this).get(FeedbackViewModel::class.java)
        // The stored preference is cast to Int; a value of another type would throw
        // ClassCastException.
        activityId = AppUtils.getPreference(mActivity, AppConstants.activityIdKey(), 0) as Int
        userId = AppUtils.getUserId()
        userName = AppUtils.getUserName()
        password = AppUtils.getStoredPassword()
        (mActivity as? AppCompatActivity)?.setSupportActionBar(binding.toolbarInclude.toolbar)
        (mActivity as? AppCompatActivity)?.supportActionBar?.title = ""
        binding.toolbarInclude.titleText.text = ActivityDao.getActivityById(activityId)?.activityName ?: ""
        adapter = FeedbackListAdapter(mActivity, this, outDataList, activityId)
        binding.listView.adapter = adapter
        // The listener loads more pages and shows the back button; it relies on adapter and
        // mainModel being set, which the lines above do.
        binding.listView.addOnScrollListener(PagingScrollListener(this))
        // Hidden until PagingScrollListener sees a row past index 2; a tap scrolls back to the
        // top.
        binding.backButton.visibility = View.GONE
        binding.backButton.setOnClickListener { binding.listView.scrollToPosition(0) }
        // The pull spinner stops at once because loadFeedbackList shows its own loading dialog for
        // page 1.
        binding.refreshLayout.setOnRefreshListener {
            binding.refreshLayout.isRefreshing = false
            reloadFromFirstPage()
        }
        requestLocation()
        // A form saved or a contact added just now is listed first when the list comes from the
        // server; otherwise the rows stored on the last visit show while the first page loads.
        if (!feedbackFlag && feedbackArg != AppConstants.feedbackArgValue) {
            bindOutDataList(FormDataStore.getOutData(activityId))
        }
        if (AppUtils.isNetworkAvailable(mActivity)) {
            // The count view is always refreshed; the dialog offering to sync is allowed only when
            // a form was just saved or a contact just added.
            showSyncPrompt(feedbackArg == AppConstants.feedbackArgValue || feedbackArg == AppConstants.FEEDBACK_CONTACT_ADDED)
            loadFeedbackList()
        } else {
            // Offline, the count view is made visible and bindOutDataList puts the unsynced
            // captures ahead of the stored rows.
            binding.countView.visibility = View.VISIBLE
            bindOutDataList(FormDataStore.getOutData(activityId))
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the reload so that only the first resume after SyncActivity
        // fetches the list again.
        if (isEmptyState) {
            isEmptyState = false
            reloadFromFirstPage()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps the three items from being added twice when the menu is built
        // again.
        menu.clear()
        val searchView = SearchView(mActivity)
        searchView.setOnQueryTextListener(this)
        menu.add(0, MENU_SEARCH, 0, R.string.common_search).setActionView(searchView)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)
        menu.add(0, MENU_FILTER, 1, R.string.advancesearch_form_question)
        menu.add(0, MENU_QR, 2, R.string.scan_qr_feedabck)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Filter and QR scan are handled here and report true; any other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            MENU_FILTER -> AdvanceFilterDialog(this).show()
            MENU_QR -> startActivityForResult(Intent(mActivity, QrScanFeedBackActivity::class.java), AppConstants.REQUEST_QR_SCAN)
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /** The filter sheet's choice becomes the list's filter; the list starts again. */
    fun applyFilter(filter: Model_AdvanceFilter) {
        // The typed search text moves into the new filter before it replaces the old one, so
        // choosing filters keeps the search.
        filter.SearchText = advanceFilter.SearchText
        advanceFilter = filter
        reloadFromFirstPage()
    }

    /** The form questions of the filter, answered on AdvanceSearchFormFilterActivity. */
    fun openFormQuestionFilter() {
        val intent = Intent(mActivity, AdvanceSearchFormFilterActivity::class.java)
        // The whole filter goes out as JSON; onActivityResult under filterRequestCode stores the
        // answered questions and their count and reloads.
        intent.putExtra(AppConstants.KEY_ADVANCE_FILTER, Gson().toJson(advanceFilter))
        startActivityForResult(intent, filterRequestCode)
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // The text is kept in the filter even offline, where nothing is fetched and the locally
        // filtered rows from onQueryTextChange stay. Returning true tells the SearchView that the
        // query was handled.
        advanceFilter.SearchText = query
        if (AppUtils.isNetworkAvailable(mActivity)) {
            isFilterChecked = false
            reloadFromFirstPage()
        }
        return true
    }

    /**
     * Online, typing filters the rows already loaded and submitting asks the server; offline, the
     * stored rows are filtered by their text, reference number or contact.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        // Online with empty text there is no source, which means the search was cleared. Online
        // with text, a copy of the loaded rows is filtered. Offline, the stored rows of this
        // activity are filtered.
        val source = if (AppUtils.isNetworkAvailable(mActivity) && newText.isEmpty()) null
        else if (AppUtils.isNetworkAvailable(mActivity)) ArrayList(outDataList)
        else FormDataStore.getOutData(activityId)
        if (source == null) {
            // A reload happens only if a local or server search was active. For example, clearing
            // the box after a submit empties SearchText and fetches page 1 without it.
            if (isFilterChecked || advanceFilter.SearchText.isNotEmpty()) {
                isFilterChecked = false
                advanceFilter.SearchText = ""
                reloadFromFirstPage()
            }
            return true
        }
        // While this is true, PagingScrollListener fetches no further pages, because the rows are
        // then a local subset.
        isFilterChecked = newText.isNotEmpty()
        // The key is trimmed and lower-cased; a row matches on its display text, report number
        // digits, contact (null counts as empty) or user name. For example, "12" matches report
        // 4123. Online, each change filters the rows currently shown, so shortening the text does
        // not bring back rows until the box is emptied. Offline, bindOutDataList then adds every
        // unsynced capture in front, whatever the key.
        val key = newText.trim().lowercase()
        bindOutDataList(ArrayList(source.filter {
            it.reportId != 0 && (it.displayText.lowercase().contains(key) || it.reportId.toString().contains(key)
                    || (it.contactData ?: "").lowercase().contains(key) || it.userName.lowercase().contains(key))
        }))
        return true
    }

    /** Asks the server for the next page (pageIndex) with the current filter. */
    fun loadFeedbackList() {
        // Offline there is no request; the stored rows are shown instead and pageIndex is left
        // unchanged.
        if (!AppUtils.isNetworkAvailable(mActivity)) {
            bindOutDataList(FormDataStore.getOutData(activityId))
            return
        }
        // Both flags are raised before the request and lowered in onFeedbackListLoaded, so the
        // scroll listener cannot start a second page in between.
        isFilterChanged = true
        isDateFilterPending = true
        // Only page 1 gets the loading dialog; later pages show the blank footer row added by the
        // scroll listener.
        if (pageIndex == 1) showLoading()
        // StrFormStatus takes TopformStatus when it is not empty, and falls back to Status
        // otherwise.
        val request = FeedbackListReqModel(
            strUserName = userName, strPassword = password, lgAppUserId = userId,
            lgActivityId = activityId, inPage = pageIndex, strStatusType = advanceFilter.Status,
            strEstablishmentId = advanceFilter.establishmentID, strZalviTroId = advanceFilter.zalviTroID,
            strStatusId = advanceFilter.zalviTroStatusID, strFromDate = advanceFilter.StartDate,
            strToDate = advanceFilter.EndDate, InReportId = advanceFilter.ReferenceNo,
            StrFormStatus = advanceFilter.TopformStatus.ifEmpty { advanceFilter.Status }, strFormType = advanceFilter.formType,
            FormQuestions = advanceFilter.formQuestions, StrReadUnread = advanceFilter.ReadUnreadFilter,
            strSearch = advanceFilter.SearchText, isFromActivity = advanceFilter.isFromActivity,
            StrIsResend = advanceFilter.isResend, StrIsRecursion = advanceFilter.isRecursion,
            StrIsTransfer = advanceFilter.isTransfer, IsEdited = advanceFilter.isEditedForms,
            isresponse = advanceFilter.isresponse, responseType = advanceFilter.responseType,
            IsFlag = advanceFilter.isFlag, PIFormTypeValue = advanceFilter.PIFormTypeValue
        )
        mViewModel.advancedSearch(request).observe(viewLifecycleOwner) { model -> onFeedbackListLoaded(model) }
    }

    /**
     * The flags are lowered and the dialog dismissed first, so that an error answer still lets
     * paging resume.
     */
    private fun onFeedbackListLoaded(model: MainModel) {
        dismissLoading()
        isFilterChanged = false
        isDateFilterPending = false
        // The empty row the scroll listener added as the loading footer goes first.
        if (outDataList.isNotEmpty() && outDataList[outDataList.size - 1].reportId == 0) {
            outDataList.removeAt(outDataList.size - 1)
            adapter?.notifyItemRemoved(outDataList.size)
        }
        // An error counts only when the page has no rows. Here mainModel and pageIndex stay as
        // they were, so the same page is asked for again on the next scroll or reload.
        if (model.errorCode != 0 && model.OutData.isEmpty()) {
            AppUtils.showMessageDialog(mActivity, getString(R.string.app_name), model.errorText ?: "", false, AppConstants.DIALOG_TYPE_OK, null)
            return
        }
        mainModel = model
        val isFirstPage = pageIndex == 1
        // Page 1 replaces the rows; any later page is appended to them.
        if (isFirstPage) outDataList.clear()
        outDataList.addAll(model.OutData)
        // An empty page leaves pageIndex alone and saves nothing. The rows that did come are
        // stored for offline use.
        if (model.OutData.isNotEmpty()) {
            FormDataStore.saveAll(model.OutData)
            pageIndex++
        }
        // This runs only on page 1, so later pages don't insert the unsynced captures again; they
        // are sorted with CaptureDateComparator.
        if (isFirstPage) {
            // Captures saved offline and not synced yet head the first page.
            outDataList.addAll(0, loadOutDataList().filter { it.activityId == activityId }.sortedWith(CaptureDateComparator()))
        }
        showCount()
        adapter?.notifyDataSetChanged()
    }

    /** Shows the given rows in place of the list (the offline list or a local search). */
    fun bindOutDataList(list: ArrayList<OutDataModel>) {
        outDataList.clear()
        outDataList.addAll(list)
        if (!AppUtils.isNetworkAvailable(mActivity)) {
            outDataList.addAll(0, loadOutDataList().filter { it.activityId == activityId }.sortedWith(CaptureDateComparator()))
        }
        mainModel.TotalRecords = outDataList.size
        showCount()
        adapter?.notifyDataSetChanged()
    }

    private fun showCount() {
        // The server total wins when it is positive. For example, with 250 on the server and 20
        // rows loaded, the count shows 250.
        val total = if (mainModel.TotalRecords > 0) mainModel.TotalRecords else outDataList.size
        binding.footerTextView.text = total.toString()
        binding.emptyMessageView.visibility = if (outDataList.isEmpty()) View.VISIBLE else View.GONE
        binding.emptyMessageView.text = getString(R.string.no_records_found)
    }

    fun reloadFromFirstPage() {
        // With page 1, onFeedbackListLoaded replaces the rows instead of appending.
        pageIndex = 1
        loadFeedbackList()
    }

    /**
     * What waits offline: captures and contacts (sent by SyncActivity) and queued status and
     * resolve changes (sent from here). The count shows above the list; with show set, a dialog
     * offers to send them unless the user turned that down before.
     */
    fun showSyncPrompt(show: Boolean) {
        // This is also reached from dialog callbacks; once the fragment is detached, getString
        // would throw IllegalStateException, so nothing is done.
        if (!isAdded) return
        val statuses = OfflineStatusSyncDao.getSyncRecords(activityId, 0)
        val resolves = OfflineResolveStatusDao.getResolveStatuses(activityId, 0)
        val remaining = AppUtils.getOfflinePendingCount()
        // A null queue counts as zero.
        val pending = (statuses?.size ?: 0) + (resolves?.size ?: 0)
        // Waiting captures take precedence: with 2 captures and 3 queued changes, the text names
        // the 2 captures only, and SyncActionListener handles the dialog.
        feedbackCountText = if (remaining > 0) getString(R.string.sync_pending_form, remaining)
        else if (pending > 0) getString(R.string.resolve_status_count, pending.toString()) else ""
        binding.countView.text = feedbackCountText
        binding.countView.visibility = if (feedbackCountText.isEmpty()) View.GONE else View.VISIBLE
        // The preference is set when the user cancels SyncActionListener's dialog; from then on
        // only the count shows and no dialog appears.
        if (!show || AppUtils.getPreference(mActivity, AppConstants.SYNC_DIALOG_DISMISSED, false) as Boolean) return
        if (remaining > 0) {
            AppUtils.showMessageDialog(mActivity, getString(R.string.sync_title), feedbackCountText, false,
                AppConstants.DIALOG_TYPE_CONFIRM, SyncActionListener(remaining, pending, this))
        } else if (pending > 0) {
            AppUtils.showMessageDialog(mActivity, getString(R.string.sync_title), feedbackCountText, false,
                AppConstants.DIALOG_TYPE_CONFIRM, StatusRefreshListener(statuses, this, resolves))
        }
    }

    /** Sends the queued status and resolve changes here (no capture or contact waits). */
    fun syncOfflineContacts() {
        val statuses = OfflineStatusSyncDao.getSyncRecords(activityId, 0)
        // With no status list, the queued resolves go out straight away.
        if (statuses != null) onOfflineStatusLoaded(statuses) else reloadAfterSync(false)
    }

    /** The sync was turned down: the list the prompt stood before is fetched anyway. */
    fun retryOfflineSync() {
        // Offline nothing happens here; SyncActionListener rebinds the stored rows itself.
        if (AppUtils.isNetworkAvailable(mActivity)) reloadFromFirstPage()
    }

    /**
     * Sends the queued status changes one by one, then the queued resolves (reloadAfterSync), then
     * lists the reports again.
     */
    fun onOfflineStatusLoaded(statuses: ArrayList<ModelReqStatus>) {
        if (statuses.isEmpty()) {
            reloadAfterSync(false)
            return
        }
        // The list passed in is consumed by this call; one change goes out per request, with a
        // loading dialog for each.
        val status = statuses.removeAt(0)
        showLoading()
        mViewModel.updateStatus(status).observe(viewLifecycleOwner) { model ->
            dismissLoading()
            // On success the sent record leaves the queue and the next one goes. On failure the
            // rest are dropped from this run but stay queued in the DAO, and the chain moves on to
            // the resolves. For example, with 3 queued and the second failing, only the first is
            // deleted.
            if (model != null && model.errorCode == 0) {
                OfflineStatusSyncDao.deleteSyncRecords(activityId, status.lgReportId, status.id)
                onOfflineStatusLoaded(statuses)
            } else {
                AppUtils.showToast(mActivity, model?.errorText ?: "")
                statuses.clear()
                onOfflineStatusLoaded(statuses)
            }
        }
    }

    /** Sends the queued resolve changes in one request, then lists the reports again. */
    fun reloadAfterSync(quiet: Boolean) {
        // The queue is read again from the DAO, not taken from a caller.
        val resolves = OfflineResolveStatusDao.getResolveStatuses(activityId, 0)
        // With quiet set, an empty queue leads to no reload, and neither a loading dialog nor an
        // error toast is shown.
        if (resolves.isNullOrEmpty()) {
            if (!quiet) reloadFromFirstPage()
            return
        }
        if (!quiet) showLoading()
        mViewModel.resolveStatus(ModelReqResolveStatus(resolves, password, userName)).observe(viewLifecycleOwner) { result ->
            dismissLoading()
            // Only the status "Success" clears the queue; any other answer leaves every resolve
            // queued for the next try. The list is fetched again in both cases.
            if (result.data != null && result.data!!.status == "Success") {
                OfflineResolveStatusDao.deleteResolveStatus(activityId, 0)
            } else if (!quiet) {
                AppUtils.showToast(mActivity, result.data?.errorText ?: result.message ?: "")
            }
            reloadFromFirstPage()
        }
    }

    /** Online resolve answered: the row takes the new answer status and the current status. */
    fun onAnswerStatusUpdated(answerStatus: String, row: OutDataModel, position: Int, model: MainModel?) {
        dismissLoading()
        // A null answer only dismisses the dialog, and an error answer shows its text; in both
        // cases the row stays as it was.
        if (model == null) return
        if (model.errorCode != 0) {
            AppUtils.showMessageDialog(mActivity, getString(R.string.app_name), model.errorText ?: "", false, AppConstants.DIALOG_TYPE_OK, null)
            return
        }
        row.answerStatus = answerStatus
        applyCurrentStatus(row, model)
        // The updated row is also stored, so the offline list shows the new state.
        FormDataStore.saveOutForm(row)
        adapter?.notifyItemChanged(position)
    }

    /** Online status change answered: the row shows the status the server now holds. */
    fun onStatusUpdated(pelreLinId: String, position: Int, row: OutDataModel, model: MainModel?) {
        dismissLoading()
        if (model == null) return
        if (model.errorCode != 0) {
            AppUtils.showMessageDialog(mActivity, getString(R.string.app_name), model.errorText ?: "", false, AppConstants.DIALOG_TYPE_OK, null)
            return
        }
        applyCurrentStatus(row, model)
        Analytics.saveFeedbackUpdate(row)
        // The list may have shrunk while the request ran, so only an index still inside it is
        // refreshed.
        if (position < outDataList.size) adapter?.notifyItemChanged(position)
    }

    private fun applyCurrentStatus(row: OutDataModel, model: MainModel) {
        // Only the first current status is used; an empty list leaves the row untouched. Null
        // fields become empty text, and a null counter becomes "000:00:00".
        val current = model.GetCurrentStatusList.firstOrNull() ?: return
        row.statusId = current.statusId
        row.statusName = current.statusName ?: ""
        row.statusImage = current.statusImage ?: ""
        row.statusTime = current.statusTime ?: ""
        row.statusCounter = current.statusCounter ?: "000:00:00"
    }

    /** The statuses of the row's establishment, each chosen through StatusFeedbackAdapter. */
    fun showStatusDialog(context: Activity?, row: OutDataModel, position: Int, pelreLinId: String) {
        // With location off, a dialog leads to the settings instead, and no status dialog opens.
        if (!AppUtils.isLocationEnabled(mActivity)) {
            AppUtils.showOkDialog(mActivity, "", getString(R.string.msg_turn_on_gps)) { dialog, which -> openLocationSettings(this, dialog, which) }
            return
        }
        requestLocation()
        val dialog = Dialog(context ?: mActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding: ImageRecyclerBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.dialog_feedbackstatus, null, false)
        dialog.setContentView(dialogBinding.root)
        val statuses = StatusListDao.getStatusList(row.establishmentId)
        // The statuses stored for the establishment come first; when there are none, the list
        // carried on the row is used.
        dialogBinding.listView.adapter = StatusFeedbackAdapter(if (statuses.isNotEmpty()) statuses else row.establishmentStatus, row, position, dialog, this, pelreLinId)
        dialogBinding.iconView.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The options of one row: map and histories open here, the changes (flag, edit, copy,
     * transfer, resend, delete, statistics, recursion) on the detail screen that carries them out.
     */
    fun showMoreOptionsDialog(row: OutDataModel, position: Int, isInForm: Boolean, outFormPosition: Int) {
        val dialog = BottomSheetDialog(mActivity)
        val sheet: BottomSheetBindingBase = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.bottom_sheet_feedbacklist_more, null, false)
        dialog.setContentView(sheet.root)
        // The map entry hides only when both coordinates are exactly the text "0.00".
        sheet.bottomsheetMap.visibility = if (row.latitude == "0.00" && row.longitude == "0.00") View.GONE else View.VISIBLE
        sheet.bottomsheetHistory.visibility = if (row.statusTime.isNotEmpty() && row.statusId > 0) View.VISIBLE else View.GONE
        // Rows inside a form hide the read, email and edit histories.
        sheet.bottomsheetReadHistory.visibility = if (isInForm) View.GONE else View.VISIBLE
        sheet.bottomsheetEmailHistory.visibility = if (isInForm) View.GONE else View.VISIBLE
        sheet.bottomsheetEditHistory.visibility = if (!isInForm && row.AllowViewCaptureEditHistory) View.VISIBLE else View.GONE
        sheet.bottomsheetRecursion.visibility = if (row.isRecursion) View.VISIBLE else View.GONE
        sheet.bottomsheetMap.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mActivity, MapDetailActivity::class.java)
                .putExtra(AppConstants.EXTRA_MODULE_ID, AppConstants.MODULE_FEEDBACK_MAP)
                .putExtra(AppConstants.EXTRA_OUT_DATA_JSON, Gson().toJson(row)))
        }
        sheet.bottomsheetHistory.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mActivity, StatusHistoryActivity::class.java).putExtra(AppConstants.EXTRA_REPORT_ID, row.reportId))
        }
        sheet.bottomsheetReadHistory.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mActivity, FormReadHistoryActivity::class.java)
                .putExtra(AppConstants.EXTRA_REPORT_ID, row.reportId).putExtra(AppConstants.EXTRA_ACTIVITY_ID, activityId))
        }
        sheet.bottomsheetEmailHistory.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mActivity, EmailHistoryActivity::class.java).putExtra(AppConstants.EXTRA_REPORT_ID, row.reportId))
        }
        sheet.bottomsheetEditHistory.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(mActivity, EditHistoryActivity::class.java).putExtra(AppConstants.EXTRA_REPORT_ID, row.reportId))
        }
        // All eight change options open the same detail screen. position and outFormPosition both
        // travel there, and onActivityResult updates the row in place only when both come back
        // equal.
        val openDetail = View.OnClickListener {
            dialog.dismiss()
            startActivityForResult(Intent(mActivity, FeedbackDetailActivity::class.java)
                .putExtra(AppConstants.EXTRA_OUT_DATA, Gson().toJson(row))
                .putExtra(AppConstants.EXTRA_POSITION, position)
                .putExtra("OutFormPosition", outFormPosition), editRequestCode)
        }
        for (option in arrayOf(sheet.bottomsheetFlag, sheet.bottomsheetEdit, sheet.bottomsheetCopy, sheet.bottomsheetTransfer,
                sheet.bottomsheetResend, sheet.bottomsheetDelete, sheet.bottomsheetRemoveStatistics, sheet.bottomsheetRecursion)) {
            option.setOnClickListener(openDetail)
        }
        sheet.bottomsheetBtnCancel.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Online only: the link can't be opened yet (not released) or any more (expired); the server's
     * message says which, else the app's own text.
     */
    fun initiateMobiLink(row: OutDataModel, isExpired: Boolean) {
        showLoading()
        mViewModel.getDynamicMessages(row.reportId.toString()).observe(viewLifecycleOwner) { wrapper ->
            dismissLoading()
            // Only the first Result entry is used; takeUnless turns an empty server message into
            // null, so empty and missing both fall back to the app's own text.
            val result = wrapper?.data?.Result?.firstOrNull()
            val message = if (isExpired) result?.MobiExpiredValidationMessage.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.mobi_expired)
            else result?.ReleaseDateValidationMessage.takeUnless { it.isNullOrEmpty() } ?: getString(R.string.release_date)
            AppUtils.showMessageDialog(mActivity, getString(R.string.app_name), message, false, AppConstants.DIALOG_TYPE_ERROR, null)
        }
    }

    /** The date each row was last shown with (the rows hand it on while they bind). */
    fun showDateToast(date: String) {
        lastShownDate = date
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled screen or one without data leaves the list untouched, even for request codes
        // that would otherwise reload.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            filterRequestCode -> {
                // The answered form questions and their count are stored in the filter and sent
                // with every page from now on.
                advanceFilter.formQuestions = data.getStringExtra(AppConstants.KEY_FILTER_JSON) ?: ""
                advanceFilter.SelectedFormQuestions = data.getIntExtra(AppConstants.KEY_FILTER_COUNT, 0)
                reloadFromFirstPage()
            }
            AppConstants.REQUEST_QR_SCAN -> {
                // The scanned reference number stays in the filter for later loads until a new
                // filter replaces it.
                advanceFilter.ReferenceNo = data.getStringExtra(AppConstants.SCANNED_FEEDBACK_QR) ?: ""
                reloadFromFirstPage()
            }
            AppConstants.REQUEST_ACTION_CHAT, AppConstants.REQUEST_CHAT_LIST -> {
                val position = data.getIntExtra(AppConstants.EXTRA_POSITION, -1)
                val json = data.getStringExtra(AppConstants.EXTRA_UPDATED_REPORT)
                // An action chat that returns an updated report for a valid row replaces that row
                // and keeps its INForm value. A chat list result, or one without a report, reloads
                // the list.
                if (json != null && requestCode == AppConstants.REQUEST_ACTION_CHAT && position in outDataList.indices) {
                    val updated = Gson().fromJson(json, OutDataModel::class.java)
                    updated.INForm = outDataList[position].INForm
                    outDataList[position] = updated
                    adapter?.notifyItemChanged(position)
                } else reloadFromFirstPage()
            }
            editRequestCode -> {
                val position = data.getIntExtra(AppConstants.EXTRA_POSITION, -1)
                val outFormPosition = data.getIntExtra("OutFormPosition", -1)
                val json = data.getStringExtra(AppConstants.EXTRA_OUT_DATA_JSON)
                // The row is replaced in place only when the JSON is present, both positions agree
                // and are inside the list, no delete was signalled, and the report number matches.
                // For example, if row 4 now holds another report after a reload, the whole list is
                // fetched again.
                if (json != null && position == outFormPosition && position in outDataList.indices && !data.getBooleanExtra("IS_INFORM_DELETE", false)) {
                    val updated = Gson().fromJson(json, OutDataModel::class.java)
                    if (updated != null && updated.reportId == outDataList[position].reportId) {
                        outDataList[position] = updated
                        adapter?.notifyItemChanged(position)
                        return
                    }
                }
                reloadFromFirstPage()
            }
            else -> reloadFromFirstPage()
        }
    }

    /** The last known position, asked for (once) when the app may not read it yet. */
    private fun requestLocation() {
        // Without fine location, both permissions are requested and onRequestPermissionsResult
        // calls this method again.
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), AppConstants.REQUEST_LOCATION_PERMISSION)
            return
        }
        val manager = mActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked; the first one with a last known fix wins. If none has
        // one, latitude and longitude keep their previous values.
        for (provider in manager.getProviders(true)) {
            val location = manager.getLastKnownLocation(provider) ?: continue
            latitude = location.latitude
            longitude = location.longitude
            return
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The location is read again when any of the requested permissions was granted.
        if (requestCode == AppConstants.REQUEST_LOCATION_PERMISSION && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) requestLocation()
    }

    private fun showLoading() {
        // The shared instance is created on first use; dismissLoading does nothing while it is
        // still null.
        if (LoadingDialogManager.instance == null) LoadingDialogManager.instance = LoadingDialogManager()
        LoadingDialogManager.instance?.showDialog(mActivity, "")
    }

    private fun dismissLoading() {
        LoadingDialogManager.instance?.dismissDialog(mActivity)
    }

    companion object {
        /**
         * Item ids matched in onOptionsItemSelected; the search item needs no case there because
         * its SearchView reports to this fragment.
         */
        private const val MENU_SEARCH = 1
        private const val MENU_FILTER = 2
        private const val MENU_QR = 3

        /** The location settings, from the dialog that asks to turn GPS on. */
        fun openLocationSettings(fragment: FeedbackListFragment, dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            // The result comes back through onActivityResult and leads to a reload only when it is
            // OK and carries data.
            fragment.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), AppConstants.REQUEST_LOCATION_SETTINGS)
        }
    }

    /**
     * Callback of the sync dialog: a non-null OK button with a null cancel button means OK was
     * chosen, and the reverse means cancel was chosen.
     */
    class SyncActionListener(
        val remainingCount: Int,
        val pendingCount: Int,
        attainableListFragment: FeedbackListFragment
    ) : OnQuestionViewsListener {
        val attainableListFragment: FeedbackListFragment = attainableListFragment

        override fun setupViews(
            view: View,
            okButton: AppCompatTextView?,
            cancelButton: AppCompatTextView?
        ) {
            if (okButton != null && cancelButton == null) {
                try {
                    // With no capture waiting and queued changes present, they are sent here under
                    // a loading dialog. Otherwise SyncActivity opens, and isEmptyState makes
                    // onResume fetch the list on return.
                    if (remainingCount == 0 && pendingCount > 0) {
                        attainableListFragment.syncOfflineContacts()
                        if (LoadingDialogManager.instance == null) {
                            LoadingDialogManager.instance = LoadingDialogManager()
                        }
                        var sharedInstance = LoadingDialogManager.instance
                        if (sharedInstance != null) {
                            sharedInstance.showDialog(
                                attainableListFragment.getActivity() as Activity,
                                ""
                            )
                        }
                    } else {
                        attainableListFragment.isEmptyState = true
                        AppUtils.openActivity(
                            attainableListFragment.getActivity()!!,
                            SyncActivity::class.java
                        )
                    }
                } catch (exception: Exception) {
                    // Any exception from the steps above shows its message in an error dialog.
                    AppUtils.showMessageDialog(
                        attainableListFragment.getActivity()!!,
                        attainableListFragment.mActivity.resources
                            .getString(R.string.app_name),
                        exception.message!!,
                        false,
                        AppConstants.ERROR_DIALOG_TAG,
                        null
                    )
                }
            } else if (okButton == null && cancelButton != null) {
                run {
                    // The refusal is remembered, so showSyncPrompt offers the dialog no more; the
                    // list is fetched anyway.
                    AppUtils.savePreference(
                        attainableListFragment.getActivity(), AppConstants.SYNC_DIALOG_DISMISSED, true
                    )
                    attainableListFragment.retryOfflineSync()
                    if (attainableListFragment.getActivity() != null && attainableListFragment.isAdded) {
                        // Online, the count view is refreshed without the dialog.
                        if (AppUtils.isNetworkAvailable(attainableListFragment.getActivity())) {
                            attainableListFragment.binding.countView.setVisibility(View.VISIBLE)
                            attainableListFragment.showSyncPrompt(false)
                        } else {
                            // Offline, the filter's status text becomes the count text. If it
                            // contains "Unresolved" (case-sensitive), only unresolved stored rows
                            // are bound; otherwise all stored rows are bound.
                            attainableListFragment.feedbackCountText =
                                attainableListFragment.advanceFilter.status
                            attainableListFragment.binding.countView.setVisibility(View.VISIBLE)
                            if (attainableListFragment.feedbackCountText.contains(
                                    "Unresolved",
                                    false
                                )
                            ) {
                                attainableListFragment.bindOutDataList(
                                    FormDataStore.getUnresolvedOutData(
                                        attainableListFragment.activityId
                                    )
                                )
                            } else {
                                attainableListFragment.bindOutDataList(
                                    FormDataStore.getOutData(
                                        attainableListFragment.activityId
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Orders the unsynced captures ascending by captureDate; compareValues puts a null date first.
     */
    class CaptureDateComparator : Comparator<OutDataModel> {
        override fun compare(model: OutDataModel, model2: OutDataModel): Int {
            return compareValues(model.captureDate, model2.captureDate)
        }
    }

    /**
     * Dialog callback for status results. On OK, each non-null list hides the count view and is
     * sent; when both lists are given, the resolves go after the status changes.
     */
    class StatusRefreshListener(
        val modelReqStatusList: ArrayList<ModelReqStatus>?,
        attainableListFragment: FeedbackListFragment,
        modelUploadFormStatusList: ArrayList<ObjUpdateFormStatu>?
    ) : OnQuestionViewsListener {
        val attainableListFragment: FeedbackListFragment
        val modelUploadFormStatusList: ArrayList<ObjUpdateFormStatu>?

        init {
            this.attainableListFragment = attainableListFragment
            this.modelUploadFormStatusList = modelUploadFormStatusList
        }

        override fun setupViews(
            view: View,
            okButton: AppCompatTextView?,
            cancelButton: AppCompatTextView?
        ) {
            if (okButton != null && cancelButton == null) {
                // The status changes go first, because onOfflineStatusLoaded ends by calling
                // reloadAfterSync, which then sends the resolves.
                if (modelReqStatusList != null) {
                    attainableListFragment.binding.countView.setVisibility(View.GONE)
                    attainableListFragment.onOfflineStatusLoaded(modelReqStatusList)
                } else if (modelUploadFormStatusList != null) {
                    attainableListFragment.binding.countView.setVisibility(View.GONE)
                    // reloadAfterSync reads the resolves from the DAO again; this list only
                    // decides whether that branch runs.
                    attainableListFragment.reloadAfterSync(false)
                }
            } else if (cancelButton != null && okButton == null) {
                // On cancel the queued count stays visible and the list is fetched.
                attainableListFragment.binding.countView.setVisibility(View.VISIBLE)
                attainableListFragment.reloadFromFirstPage()
            }
        }
    }

    /**
     * A Gson type token that keeps the generic type when a JSON array of OutDataModel is read.
     */
    class OutDataModelListType :
        TypeToken<ArrayList<OutDataModel?>?>() {}
}
