package com.app.magnitudegoldkotlin.ui.notificationlist

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.PopupMenu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.action.ActionChatListActivity
import com.app.magnitudegoldkotlin.ui.activity.ActivitySheetDetail
import com.app.magnitudegoldkotlin.ui.feedbackdetail.FeedbackDetailActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.talvatec.data.DeleteNotificationReqModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelReqFlag
import com.talvatec.data.ModelRequestFlagSelect
import com.talvatec.data.NotificationListRequestModel
import com.talvatec.data.NotificationResponseModel
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.InfoBinding
import app.databinding2.NotificationBinding
import app.ui.base.BaseActivity
import app.notification.MainModelNullSafeCallback as FlagUnFlagCallback
import app.notification.MainViewModel
import app.notification.NotificationAdapter
import app.notification.MainModelNullSafeCallbackB as NotificationDeleteCallback
import app.notification.MainModelNullSafeCallbackC as NotificationReadUnreadCallback
import app.notification.NotificationRowClickListener
import app.notification.NotificationScrollListener
import app.notification.MainModelResultCallback as NotificationSearchCallback
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager

class NotificationListActivity : BaseActivity<NotificationBinding>(), View.OnClickListener,
    SearchView.OnQueryTextListener {

    private lateinit var mViewModel: MainViewModel
    lateinit var notificationReqModel: NotificationListRequestModel
    lateinit var adapterNotification: NotificationAdapter
    private lateinit var cancelMenu: Menu
    var isCheckBoxVisible: Boolean = false
    private var flagCount = 0
    var isFlagAction: Boolean = false

    private lateinit var arrayListNotification: ArrayList<NotificationResponseModel>
    var isFlagEnabled = false
    var isAllSelected: Boolean = false
    var selectedCount: Int = 0
    var isRefreshing: Boolean = false
    var isLoadingMore = false
    var isLastPage = false
    // Set while the paging footer row is in the list.
    var isFooterVisible = false
    var sortBy: String = AppConstants.SORT_BY_EVERYONE
    private val flagRequestList: ArrayList<ModelReqFlag> = ArrayList()
    var appUserId = ""
    var password = ""
    var userName = ""
    /**
     * This is the 1-based page requested next.
     */
    var pageNumber = 1
    var sortLabel = "All -"

    // Returns the shared loading dialog, creating it on first use
    private fun loadingDialog(): LoadingDialogManager {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        return LoadingDialogManager.instance!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding(R.layout.activity_notification_list)
        val toolbar: Toolbar = binding.commonToolBar.toolbar
        setupToolbar(toolbar, getString(R.string.notification_header))
        adapterNotification = NotificationAdapter(this, ArrayList())
        AppUtils.logItemSelected(this, "Notification List")
        AppUtils.applyThemeBackground(this, binding.mainbg, false)

        mViewModel = ViewModelProvider(this)[MainViewModel::class.java]
        appUserId = AppUtils.getUserId().toString()
        password = AppUtils.getStoredPassword()
        userName = AppUtils.getUserName()
        notificationReqModel = NotificationListRequestModel()
        binding.bottomView.optionButton.setVisibility(View.GONE)

        notificationReqModel.AppUserId = appUserId
        notificationReqModel.Password = password
        notificationReqModel.UserName = userName

        // The saved sort is restored. A value matching neither constant leaves the label as laid
        // out.
        sortBy = AppUtils.getPreference(this, AppConstants.PREF_NOTIFICATION_SORT_BY, AppConstants.SORT_BY_EVERYONE) as String
        if (sortBy.equals(AppConstants.SORT_BY_ME, ignoreCase = true)) {
            binding.bottomView.sortText.text = resources.getString(R.string.menu_sort_for_me)
        } else if (sortBy.equals(AppConstants.SORT_BY_EVERYONE, ignoreCase = true)) {
            binding.bottomView.sortText.text = resources.getString(R.string.menu_sort_for_everyone)
        }

        // The stored activity id, default 0, is used only when the filter-by-activity extra is
        // set.
        val activityId = AppUtils.getPreference(
            this,
            AppConstants.KEY_ACTIVITY_ID,
            0
        ) as Int

        if (intent.getBooleanExtra(AppConstants.EXTRA_FILTER_BY_ACTIVITY, false)) {
            notificationReqModel.activityId = activityId.toString()
            // The unread extra defaults to true, so an activity-filtered list shows unread rows
            // ("0") unless the caller passes false.
            notificationReqModel.isRead =
                if (intent.getBooleanExtra(AppConstants.EXTRA_SHOW_UNREAD, true)) "0" else "1"
            notificationReqModel.type = AppConstants.NOTIFICATION_TYPE_ACTION
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            if (AppUtils.isNetworkAvailable(this)) {
                isRefreshing = true
                resetAndLoad()
            } else {
                binding.swipeRefreshLayout.isRefreshing = false
                AppUtils.showMessageDialog(
                    this,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_ACTION_INFO,
                    null
                )
            }
        }

        // isLastPage is still false here, so the first page is always requested when a network is
        // available.
        if (!isLastPage) {
            loadNotifications()
        }

        val bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomView.bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        binding.notificationRecyclerView.addOnScrollListener(
            NotificationScrollListener(
                this,
                bottomSheetBehavior
            )
        )

        // Checking select-all selects or clears every row in the adapter.
        binding.selectAllCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (buttonView === binding.selectAllCheckBox) {
                setAllSelected(isChecked)
            }
        }

        binding.moreIcon.setOnClickListener(this)
        binding.deleteIcon.setOnClickListener(this)
        binding.bottomView.sortButton.setOnClickListener(this)
        binding.bottomView.filterButton.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)

        AppUtils.savePreference(this, AppConstants.PREF_NOTIFICATION_UPDATED, true)
        AppUtils.logItemSelected(this, "Notification List")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_notification, menu)
        cancelMenu = menu!!
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The clear item resets the count and the select-all state and leaves selection mode.
        if (item.itemId == R.id.menu_notification_clear) {
            selectedCount = 0
            binding.selectAllCheckBox.isChecked = false
            isAllSelected = false
            setSelectionMode(false)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * cancelMenu is lateinit, so this must run only after onCreateOptionsMenu has supplied the
     * menu. Item 0 is the cancel action.
     */
    fun setSelectionMode(enabled: Boolean) {
        isAllSelected = enabled
        if (enabled) {
            isCheckBoxVisible = true
            binding.bottomView.bottomSheet.visibility = View.GONE
            binding.selectionLayout.visibility = View.VISIBLE
            cancelMenu.getItem(0).isVisible = true
        } else {
            isCheckBoxVisible = false
            binding.bottomView.bottomSheet.visibility = View.VISIBLE
            binding.selectionLayout.visibility = View.GONE
            cancelMenu.getItem(0).isVisible = false
            // Unchecking the box fires its change listener, which calls setAllSelected(false) and
            // clears every row.
            binding.selectAllCheckBox.isChecked = false
        }

        for (item in adapterNotification.models) {
            item.isCheckBoxVisible = enabled
            // Leaving selection mode also unselects every row, so no stale selection reaches later
            // actions.
            if (!isCheckBoxVisible) item.isSelected = false
        }
        adapterNotification.notifyDataSetChanged()
    }

    private fun setSortSelection(
        selected: AppCompatTextView,
        mCardViewBinding: InfoBinding
    ) {
        mCardViewBinding.dialogActivityMenuFeedbackTxtForm.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_sort_by_last_unselected,
                null
            )
        )
        mCardViewBinding.dialogActivityMenuFeedbackTxtResponse.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_sort_by_last_unselected,
                null
            )
        )
        selected.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_sort_by_last_selected,
                null
            )
        )
    }

    @JvmName("selectAll")
    fun setAllSelected(selected: Boolean) {
        isAllSelected = selected
        for (item in adapterNotification.models) {
            item.isSelected = selected
        }
        if (selected) {
            binding.selectAllCheckBox.text =
                resources.getString(R.string.notification_unselect_all)
        } else {
            binding.selectAllCheckBox.text =
                resources.getString(R.string.notification_select_all)
        }
        adapterNotification.notifyDataSetChanged()
    }

    fun countFlaggedSelected() {
        // Counting runs only when isFlagEnabled is true, and it counts rows that are both selected
        // and flagged.
        if (isFlagEnabled) {
            flagCount = 0
            for (item in adapterNotification.models) {
                if (item.isSelected && item.isFlag) {
                    flagCount++
                }
            }
        }
    }

    /**
     * Routing depends on notificationType. Action rows open the chat list, activity rows open the
     * sheet detail as JSON, and everything else opens the feedback detail.
     */
    fun openNotificationDetail(position: Int, mModel: NotificationResponseModel) {
        if (mModel.notificationType.equals(AppConstants.NOTIFICATION_TYPE_ACTION, ignoreCase = true)) {

            val isChat = mModel.activityType.equals(AppConstants.TYPE_ACTIVITY, ignoreCase = true)

            val intent = Intent(
                this@NotificationListActivity,
                ActionChatListActivity::class.java
            )
            intent.putExtra(AppConstants.EXTRA_REPORT_ID, mModel.reportId)
            intent.putExtra(AppConstants.EXTRA_MODULE_ID, mModel.moduleId)
            intent.putExtra(AppConstants.EXTRA_FROM_SCREEN, AppConstants.FROM_NOTIFICATION)
            intent.putExtra(AppConstants.KEY_ACTIVITY_ID, mModel.activityId)
            intent.putExtra(AppConstants.EXTRA_IS_ACTIVITY, isChat)
            AppUtils.startActivityWithIntent(intent, this@NotificationListActivity)

        } else if (mModel.notificationType.equals(AppConstants.TYPE_ACTIVITY, ignoreCase = true)) {

            val mIntent: Intent =
                Intent(this@NotificationListActivity, ActivitySheetDetail::class.java)
            mIntent.putExtra(AppConstants.EXTRA_ACTIVITY_SHEET_MODEL, Gson().toJson(mModel))
            AppUtils.startActivityWithIntent(mIntent, this@NotificationListActivity)

        } else {
            val mOutDataModel = OutDataModel()
            mOutDataModel.rowNum = mModel.rowNum
            mOutDataModel.id = mModel.notificationId
            mOutDataModel.reportId = mModel.reportId
            mOutDataModel.appUserId = mModel.appUserId
            // activityId must be non-null on this path, because the !! throws otherwise.
            mOutDataModel.activityId = mModel.activityId!!
            mOutDataModel.IsFlag = mModel.isFlag
            // This check is case-sensitive, unlike the equals checks above it.
            mOutDataModel.isOut = mModel.notificationType!!.contains(AppConstants.NOTIFICATION_TYPE_OUT, false)

            val mIntent: Intent =
                Intent(this@NotificationListActivity, FeedbackDetailActivity::class.java)
            mIntent.putExtra(AppConstants.EXTRA_OUT_DATA_MODEL, Gson().toJson(mOutDataModel))
            mIntent.putExtra(AppConstants.EXTRA_POSITION, position)
            mIntent.putExtra(AppConstants.EXTRA_FROM_FEEDBACK_LIST, false)
            mIntent.putExtra(AppConstants.KEY_ACTIVITY_ID, mModel.activityId!!)
            AppUtils.startActivityWithIntent(mIntent, this@NotificationListActivity)
        }
    }

    /**
     * Restarts paging at page 1 and rereads the saved sort, so the page 1 response replaces the
     * adapter.
     */
    fun resetAndLoad() {
        pageNumber = 1
        sortBy = AppUtils.getPreference(this, AppConstants.PREF_NOTIFICATION_SORT_BY, AppConstants.SORT_BY_EVERYONE) as String
        if (sortBy.equals(AppConstants.SORT_BY_ME, ignoreCase = true)) {
            binding.bottomView.sortText.text = resources.getString(R.string.menu_sort_for_me)
        } else if (sortBy.equals(AppConstants.SORT_BY_EVERYONE, ignoreCase = true)) {
            binding.bottomView.sortText.text = resources.getString(R.string.menu_sort_for_everyone)
        }

        loadNotifications()
    }

    fun deleteSelectedNotifications() {
        loadingDialog().showDialog(this, "")
        var selectedIds = ""
        val removeNotificationList: ArrayList<NotificationResponseModel> = ArrayList()
        for (item in adapterNotification.models) {
            if (item.isSelected) {
                // The selected ids are joined with commas, so ids 4, 9 and 12 become "4,9,12". An
                // empty selection yields an empty string.
                selectedIds = if (TextUtils.isEmpty(selectedIds)) {
                    item.notificationId.toString()
                } else {
                    selectedIds + "," + item.notificationId
                }
                removeNotificationList.add(item)
            }
        }

        val model = DeleteNotificationReqModel().apply {
            this.appUserId = this@NotificationListActivity.appUserId
            this.notificationId = selectedIds
            this.password = this@NotificationListActivity.password
            this.userName = this@NotificationListActivity.userName
        }

        // Sends the request and publishes its result through the view model's live data
        val deleteLiveData = MutableLiveData<MainModel>()
        ApiClient.instance?.webServiceAPI?.notificationDelete_V1(model)
            ?.enqueue(NotificationDeleteCallback(deleteLiveData))
        mViewModel.mainModelLiveData = deleteLiveData

        // The handler stops early only when errorCode is 0 and showErrorIfMatch reports a match.
        // Otherwise the selected rows are removed and selection mode ends.
        deleteLiveData.observe(this) { response ->
            response?.takeIf { it.errorCode == 0 }?.let {
                if (AppUtils.showErrorIfMatch(this, it.status, it.errorCode, it.errorText.toString())) {
                    loadingDialog().dismissDialog(this)
                    return@observe
                }
            }

            loadingDialog().dismissDialog(this)
            adapterNotification.models.removeAll(removeNotificationList)
            adapterNotification.notifyDataSetChanged()

            binding.apply {
                selectAllCheckBox.isChecked = false
                setSelectionMode(false)
            }
            isAllSelected = false
        }

    }

    fun loadNotifications() {
        // Without a network connection nothing is requested and no dialog appears.
        if (!AppUtils.isNetworkAvailable(this)) return

        // During a swipe refresh the refresh spinner is shown instead of the loading dialog.
        if (!isRefreshing) {
            loadingDialog().showDialog(this, "")
        }

        notificationReqModel.page = pageNumber
        notificationReqModel.sortby = sortBy

        // Sends the request and publishes its result through the view model's live data
        val searchLiveData = MutableLiveData<MainModel>()
        ApiClient.instance?.webServiceAPI?.notificationSearch(notificationReqModel)
            ?.enqueue(NotificationSearchCallback(searchLiveData))
        mViewModel.mainModelLiveData = searchLiveData

        searchLiveData.observe(this) { response ->
            response?.takeIf { it.errorCode == 0 }?.let {
                if (AppUtils.showErrorIfMatch(this, it.status, it.errorCode, it.errorText.toString())) {
                    loadingDialog().dismissDialog(this)
                    return@observe
                }
            }

            if (isRefreshing) {
                binding.swipeRefreshLayout.visibility = View.VISIBLE
                binding.swipeRefreshLayout.isRefreshing = false
                isRefreshing = false
            }

            loadingDialog().dismissDialog(this)

            val result = response.notificationRows
            val unreadCount =  response.NotificationBadge
            val readStatus = notificationReqModel.isRead


            // Later pages drop the current last row before appending the new rows. isLoadingMore
            // is cleared only when the list already had rows.
            if (pageNumber > 1) {
                if (adapterNotification.models.isNotEmpty()) {
                    adapterNotification.models.removeAt(adapterNotification.models.size - 1)
                    adapterNotification.notifyItemRemoved(adapterNotification.models.size)
                    adapterNotification.models.addAll(result)
                    adapterNotification.notifyDataSetChanged()
                    isLoadingMore = false
                }
            } else if (pageNumber <= 1) {
                // Page 1 replaces the whole adapter with a new one. An empty first page keeps the
                // old adapter but hides the list and shows the mainbg background instead.
                if (!result.isNullOrEmpty()) {
                    binding.notificationRecyclerView.visibility = View.VISIBLE
                    binding.mainbg.visibility = View.GONE
                    adapterNotification = NotificationAdapter(this, result)
                    binding.notificationRecyclerView.adapter = adapterNotification
                } else {
                    binding.notificationRecyclerView.visibility = View.GONE
                    binding.mainbg.visibility = View.VISIBLE
                }
            }

            // The label follows the isRead filter: "1" means read, "0" means unread, and anything
            // else means all. It is recomputed only on page 1, and markNotifications reuses it
            // when it updates the count.
            if (pageNumber == 1) {
                sortLabel = when (readStatus) {
                    "1" -> resources.getString(R.string.notification_read)
                    "0" -> resources.getString(R.string.notification_unreads)
                    else -> resources.getString(R.string.notification_all)
                }
                // The count text shows the label followed by the badge count from the response.
                binding.bottomView.countText.text = "$sortLabel $unreadCount"
            }

            pageNumber++
            if (adapterNotification.models.size == unreadCount) {
                isLastPage = true
            }
        }
    }

    fun markNotifications(
        mModel: NotificationResponseModel,
        option: String,
        isByItemClick: Boolean,
        position: Int
    ) {
        if (!AppUtils.isNetworkAvailable(this)) return

        AppUtils.savePreference(this, AppConstants.PREF_NOTIFICATION_UPDATED, true)
        loadingDialog().showDialog(this, "")

        var selectedIds = ""
        val selectedList = ArrayList<NotificationResponseModel>()
        for (item in adapterNotification.models) {
            if (item.isSelected) {
                selectedIds = if (TextUtils.isEmpty(selectedIds)) {
                    item.notificationId.toString()
                } else {
                    selectedIds + "," + item.notificationId
                }
                selectedList.add(item)
            }
        }

        notificationReqModel.actionType = option
        // An item click sends only that row's id. The popup menu path sends the comma-joined
        // selection instead.
        if (isByItemClick) {
            notificationReqModel.notificationId = mModel.notificationId.toString()
        } else {
            notificationReqModel.notificationId = selectedIds
        }

        // Sends the request and publishes its result through the view model's live data
        val readLiveData = MutableLiveData<MainModel>()
        ApiClient.instance?.webServiceAPI?.notificationReadUnread(notificationReqModel)
            ?.enqueue(NotificationReadUnreadCallback(readLiveData))
        mViewModel.mainModelLiveData = readLiveData

        readLiveData.observe(this) { response ->
            response?.takeIf { it.errorCode == 0 }?.let {
                if (AppUtils.showErrorIfMatch(this, it.status, it.errorCode, it.errorText.toString())) {
                    loadingDialog().dismissDialog(this)
                    return@observe
                }
            }

            val unreadCount = response.NotificationBadge
            binding.bottomView.countText.text = "$sortLabel $unreadCount"

            // On an item click the row is marked read locally, its position is redrawn, and then
            // its detail screen opens.
            if (isByItemClick) {
                mModel.isRead = true
                adapterNotification.notifyItemChanged(mModel.itemPosition)
                openNotificationDetail(position, mModel)
            } else {
                val isRead = option.equals(AppConstants.ACTION_TYPE_READ, ignoreCase = true)
                // Each selected row takes the read state implied by option, and the adapter row
                // with the same notificationId copies it.
                for (item in adapterNotification.models) {
                    for (readItem in selectedList) {
                        readItem.isRead = isRead
                        if (item.notificationId == readItem.notificationId) {
                            item.isRead = readItem.isRead
                        }
                    }
                }
                adapterNotification.notifyDataSetChanged()

                selectedCount = 0
                binding.selectAllCheckBox.isChecked = false
                isAllSelected = false
                setSelectionMode(false)
            }

            loadingDialog().dismissDialog(this)
        }
    }

    override fun onClick(view: View) {
        if (view === binding.moreIcon) {
            if (!AppUtils.isNetworkAvailable(this)) {
                val title = resources.getString(R.string.app_name)
                val msg = resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageDialog(
                    this,
                    title,
                    msg,
                    false,
                    AppConstants.DIALOG_ACTION_INFO,
                    null
                )
                return
            }
            val msg =
                resources.getString(R.string.msg_confirm_delete_notification)
            AppUtils.showMessageDialog(
                this,
                "",
                msg,
                false,
                AppConstants.DIALOG_ACTION_DELETE,
                NotificationRowClickListener(
                    this
                )
            )
        } else if (view === binding.deleteIcon) {
            val response = MainModel()

            val popupMenu = PopupMenu(this@NotificationListActivity, binding.deleteIcon)
            popupMenu.menuInflater.inflate(R.menu.menu_notification_more, popupMenu.menu)
            val model = NotificationResponseModel()

            val itemFlag = popupMenu.menu.findItem(R.id.menu_flag)

            arrayListNotification =
                ArrayList()
            flagRequestList.clear()

            var isFlag = false

            for (item in adapterNotification.models) {
                if (item.isSelected) {
                    val modelReqFlag = ModelReqFlag()
                    if (item.isFlag) {
                        if (!isFlagEnabled) {
                            flagCount++
                        }
                        isFlag = true
                    } else {
                        isFlag = false
                    }
                    modelReqFlag.NotificationId = item.notificationId
                    modelReqFlag.id = item.reportId


                    val activityId = item.activityId!!
                    var activityType = ""
                    // The activity type comes from the local Activity table, with the id bound as
                    // a parameter. It stays empty when there is no database or no matching row,
                    // which makes the row fall into the non-sheet branch.
                    val query = "Select * from " + "Activity" + " where " + "ActivityId" + "=" +
                            "?" + " limit 1"

                    val cursor: Cursor? = TalvaTecApp.database?.rawQuery(query, arrayOf(activityId.toString()))
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            activityType = cursor.getString(cursor.getColumnIndex("ActivityType"))
                        }
                        cursor.close()
                    }

                    // Sheet activities send type 1 and activityType 1. Other rows send
                    // activityType 0 and a type by notification direction: IN is 1, OUT is 2,
                    // anything else is 3.
                    if (activityType.equals(AppConstants.ACTIVITY_TYPE_SHEET, ignoreCase = true)) {
                        modelReqFlag.Type = 1
                        modelReqFlag.ActivityType = 1
                    } else {
                        modelReqFlag.ActivityType = 0
                        if (item.notificationType.equals(AppConstants.NOTIFICATION_TYPE_IN, ignoreCase = true)) {
                            modelReqFlag.Type = 1
                        } else if (item.notificationType.equals(
                                AppConstants.NOTIFICATION_TYPE_OUT,
                                ignoreCase = true
                            )
                        ) {
                            modelReqFlag.Type = 2
                        } else {
                            modelReqFlag.Type = 3
                        }
                    }
                    flagRequestList.add(modelReqFlag)
                    arrayListNotification.add(item)
                }
            }

            // isFlag holds the state of the last selected row only. The title becomes Unflag only
            // when that row is flagged and the selected count equals flagCount. For example, 3
            // selected rows with flagCount 3 give Unflag and isFlagAction false; otherwise the
            // menu offers Flag.
            if (isFlag) {
                if (arrayListNotification.size == flagCount) {
                    itemFlag!!.title = resources.getString(R.string.unflag_text)
                    isFlagAction = false
                } else {
                    itemFlag!!.title = resources.getString(R.string.flag_text)
                    isFlagAction = true
                }
            } else {
                itemFlag!!.title = resources.getString(R.string.flag_text)
                isFlagAction = true
            }


            popupMenu.setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.menu_flag -> {
                        // These locals keep the values taken at click time, so the response
                        // handler applies the same direction and the same rows as the request.
                        val flagList = flagRequestList
                        val isFlagRequest = isFlagAction
                        val selectedNotifications = arrayListNotification
                        if (AppUtils.isNetworkAvailable(this)) {
                            loadingDialog().showDialog(this, "")
                            val flagSelect = ModelRequestFlagSelect()
                            flagSelect.type = flagList
                            flagSelect.AppUserId = AppUtils.getUserId()
                            flagSelect.IsFlag = isFlagRequest
                            flagSelect.Password = password
                            flagSelect.UserName = userName

                            // Sends the request and publishes its result through the view model's live data
                            val flagLiveData = MutableLiveData<MainModel>()
                            ApiClient.instance?.webServiceAPI?.selectFlagUnFlag(flagSelect)
                                ?.enqueue(FlagUnFlagCallback(flagLiveData))
                            mViewModel.mainModelLiveData = flagLiveData

                            flagLiveData.observe(this) { flagResponse ->
                                flagResponse?.takeIf { it.errorCode == 0 }?.let {
                                    if (AppUtils.showErrorIfMatch(this, it.status, it.errorCode, it.errorText.toString())) {
                                        loadingDialog().dismissDialog(this)
                                        return@observe
                                    }
                                }

                                loadingDialog().dismissDialog(this)
                                for (item in adapterNotification.models) {
                                    // Each selected row is given the requested flag value, and the
                                    // adapter row with the matching notificationId copies it. The
                                    // cost is adapter size times selection size.
                                    for (flagItem in selectedNotifications) {
                                        flagItem.isFlag = isFlagRequest
                                        if (item.notificationId == flagItem.notificationId) {
                                            item.isFlag = flagItem.isFlag
                                        }
                                    }
                                }
                                adapterNotification.notifyDataSetChanged()

                                binding.selectAllCheckBox.isChecked = false
                                isAllSelected = false
                                setSelectionMode(false)
                            }
                        }
                    }
                    // A blank model is passed with isByItemClick false, so only the current
                    // selection is used.
                    R.id.menu_read -> markNotifications(model, AppConstants.ACTION_TYPE_READ, false, 0)
                    R.id.menu_unread -> markNotifications(model, AppConstants.ACTION_TYPE_UNREAD, false, 0)
                }
                true
            }
            popupMenu.show()
        } else if (view === binding.bottomView.sortButton) {

            val mBottomSheetDialog = BottomSheetDialog(this@NotificationListActivity)
            val mCardViewBinding = DataBindingUtil.inflate<InfoBinding>(
                LayoutInflater.from(this@NotificationListActivity),
                R.layout.dialog_activity_menu_feedback_list, null, false
            )


            mBottomSheetDialog.setContentView(mCardViewBinding.root)
            mCardViewBinding.dialogActivityMenuFeedbackTxtForm.text = resources.getString(R.string.menu_sort_for_me)
            mCardViewBinding.dialogActivityMenuFeedbackTxtResponse.text = resources.getString(R.string.menu_sort_for_everyone)

            if (sortBy.equals(AppConstants.SORT_BY_ME, ignoreCase = true)) {
                setSortSelection(
                    mCardViewBinding.dialogActivityMenuFeedbackTxtForm,
                    mCardViewBinding
                )
            } else if (sortBy.equals(AppConstants.SORT_BY_EVERYONE, ignoreCase = true)) {
                setSortSelection(
                    mCardViewBinding.dialogActivityMenuFeedbackTxtResponse,
                    mCardViewBinding
                )
            }

            mCardViewBinding.dialogActivityMenuFeedbackClose.setOnClickListener { mBottomSheetDialog.dismiss() }
            mCardViewBinding.dialogActivityMenuFeedbackTxtForm.setOnClickListener {
                // Sort-by-me is applied only when sortBy is non-empty.
                if (!TextUtils.isEmpty(sortBy)) {
                    sortBy = AppConstants.SORT_BY_ME
                    sortBy = AppConstants.SORT_BY_ME
                    AppUtils.savePreference(this, AppConstants.PREF_NOTIFICATION_SORT_BY, sortBy)
                    resetAndLoad()
                    mBottomSheetDialog.dismiss()
                }
            }
            mCardViewBinding.dialogActivityMenuFeedbackTxtResponse.setOnClickListener {
                sortBy = AppConstants.SORT_BY_EVERYONE
                sortBy = AppConstants.SORT_BY_EVERYONE
                AppUtils.savePreference(this, AppConstants.PREF_NOTIFICATION_SORT_BY, sortBy)
                resetAndLoad()
                mBottomSheetDialog.dismiss()
            }

            mCardViewBinding.dialogActivityMenuFeedbackOptionOne.visibility = View.GONE
            mCardViewBinding.dialogActivityMenuFeedbackOptionTwo.visibility = View.GONE

            mBottomSheetDialog.show()

        } else if (view === binding.bottomView.filterButton) {

            // The dialog receives this activity's request model object, not a copy.
            val sampleNotificationListRequestModel = this.notificationReqModel
            val dialogFilter: BottomSheetDialogFilter = BottomSheetDialogFilter()
            dialogFilter.mContext = this
            dialogFilter.notificationReqModel = sampleNotificationListRequestModel
            dialogFilter.show(this@NotificationListActivity.supportFragmentManager, AppConstants.TAG_NOTIFICATION_FILTER)
        }
    }

    /**
     * Submitting stores the term and reloads from page 1. Returning false leaves the default
     * SearchView handling in place.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        binding.searchView.clearFocus()
        notificationReqModel.search = query!!
        resetAndLoad()
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val searchText: CharSequence = binding.searchView.query
        // Only clearing the text triggers a reload. Typing waits for submit.
        if (searchText.length == 0) {
            notificationReqModel.search = ""
            resetAndLoad()
        }
        return false
    }

    override fun onBackPressed() {
        // isAllSelected is also set by entering selection mode, so Back first leaves selection
        // mode instead of finishing.
        if (isAllSelected) {
            setAllSelected(false)
            cancelMenu.getItem(0).isVisible = false
            setSelectionMode(false)
        } else {
            AppUtils.finishWithSlideOut(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }
}
