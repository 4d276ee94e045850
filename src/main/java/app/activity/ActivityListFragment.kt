/*
 * Shows the user's activities as a two-column grid, keeps them in step with the server, and
 * prepares everything an activity needs before opening its tell-us or capture screen.
 * onViewCreated builds the views and fills the grid from the local Activity table through
 * refreshActivityList. onResume and pull-to-refresh call fetchActivities, whose reply is written
 * to the database before the grid is redrawn. Tapping an item while online starts a chain of
 * requests: establishments, then action templates when flagged, then capture and contact
 * questions, then tell-us questions, and finally navigation. The steps share the activityId field,
 * the ACTIVITY_ID preference and the LoadingDialogManager singleton, which is shown at the start
 * and dismissed by whichever step ends the chain.
 */
package app.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.AppConfig
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.DrawerBinding
import app.form.ActivityDao
import app.form.ContactQueries
import app.form.EstablishmentRepository
import app.form.ZalviTroRepository
import app.form.FormQuestionLoader
import app.form.GroupContactDao
import app.form.HeaderDao
import app.form.MobiListDao
import app.form.ModuleDao
import app.form.OptionOfQuestionDao
import app.form.StatusListDao
import app.form.ThemeDao
import app.form.UserInfoDao
import app.login.LoginViewModel
import app.login.UserTokenCallback
import app.feedback.list.MainModelCallback
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BadgeDrawable
import app.util2.LoadingDialogManager
import app.util2.NotificationBadgeDrawable
import app.ui.touch.DragStartListener
import app.ui.touch.ItemTouchHelperCallback
import com.android.volley.Request
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.activity.SettingActivity
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.app.magnitudegoldkotlin.ui.notificationlist.NotificationListActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.tellus.StartTellUsActivity
import com.bumptech.glide.Glide
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.talvatec.data.ActivityModel
import com.talvatec.data.CaptureContactTellUsFormRequestModel
import com.talvatec.data.GetActivitiesUpdateRequestModel
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionOptionsModel
import com.talvatec.data.SetActivitySequenceRequestModel
import com.talvatec.data.ThemeModel
import com.talvatec.data.UserTokenDetailRequestModel
import com.talvatec.hulamin.R
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.URISyntaxException
import java.security.InvalidKeyException
import com.microsoft.azure.storage.CloudStorageAccount
import com.microsoft.azure.storage.StorageException
import com.opencsv.CSVReader

/**
 * Acts as its own click listener for the toolbar icons, as the drag-start listener the adapter
 * calls, and as the pull-to-refresh listener.
 */
class ActivityListFragment : Fragment(), View.OnClickListener, DragStartListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onCreateView. Every view access, including the two getters below, needs it, so
     * nothing may touch views before that call.
     */
    lateinit var mBinding: DrawerBinding
    /**
     * Assigned in onAttach only when the context is an Activity, and cast to HomeScreenActivity
     * there. The fragment therefore has to be hosted by that activity, and every method that uses
     * it must run after attach.
     */
    lateinit var mActivity: HomeScreenActivity
    /**
     * A new helper is created on every refreshActivityList that finds rows, and the previous one
     * is detached first, so only one helper handles gestures.
     */
    lateinit var mItemTouchHelper: ItemTouchHelper
    var notificationBadgeDrawable: NotificationBadgeDrawable? = null
    /**
     * Stays null until the first refresh that finds at least one activity. After that the same
     * adapter is reused and only its list is swapped.
     */
    var adapter: ActivityListAdapter? = null
    /**
     * Both view models are obtained in onViewCreated. Requests that go through them are skipped
     * while they are still null.
     */
    var activityViewModel: WebServiceViewModel? = null
    var updateViewModel: LoginViewModel? = null
    /**
     * Toggled by the sequence icon. While true, item taps are ignored, and switching it off sends
     * the current order to the server.
     */
    var isSequenceMode = false
    /**
     * Set from the server's NotificationBadge after a successful fetch, then drawn by updateBadge.
     */
    var notificationBadgeCount = 0
    /**
     * When true, updateBadge shows zero whatever the count is, and fetchActivities sends the value
     * to the server as the text "true".
     */
    var resetBadge = false
    /**
     * Copied from the ACTIVITY_ID preference when an item is tapped while online. The
     * establishment, template, capture and tell-us steps use it to limit their deletes and inserts
     * to that activity.
     */
    var activityId = 0
    /**
     * Rows read by ActivityDao in refreshActivityList. Tap positions and the sequence payload both
     * index into this list.
     */
    var activityList = ArrayList<ActivityModel>()
    /**
     * Computed getters over the binding, so they are only valid once mBinding has been set.
     */
    private val swipeRefreshLayout get() = mBinding.swipeRefreshLayout
    private val recyclerView get() = mBinding.recyclerView

    companion object {
        /**
         * Applies a confirmed reorder. jsonArray is the same array that was sent, with entries
         * holding ActivityId and a 1-based SequenceId, so index i lines up with adapter row i.
         */
        fun handleSequenceResponse(
            fragment: ActivityListFragment,
            jsonArray: JsonArray,
            response: MainModel
        ) {
            // When this returns true, the loading dialog opened for the sequence request is closed
            // here.
            if (AppUtils.showErrorIfMatch(
                    fragment.mActivity,
                    response.status,
                    response.errorCode,
                    response.errorText.toString()
                )
            ) {
                // The dialog manager is a lazily created singleton, and every show or dismiss in
                // this file creates it first if it does not exist yet.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(fragment.mActivity)
            }
            // Only the exact status text "Success" counts as success. Any other status leaves both
            // the list and the table unchanged.
            if (response.status.toString() == "Success") {
                for (i in 0 until jsonArray.size()) {
                    val sequence = jsonArray.get(i).asJsonObject.get("SequenceId").asInt
                    // Row i takes the SequenceId of entry i. For example, the second entry carries
                    // SequenceId 2, so adapter row 1 gets sequence 2.
                    fragment.adapter?.mList?.get(i)?.sequence = sequence

                    // Stores the whole new sequence in the local Activity table
                    val db = TalvaTecApp.database
                    for (k in 0 until jsonArray.size()) {
                        // Builds one update per entry from its integer values. The entry
                        // {"ActivityId":7,"SequenceId":3} becomes "update Activity set Sequence=3
                        // where ActivityId=7".
                        val updateQuery =
                            "update Activity set Sequence=" + jsonArray.get(k).asJsonObject.get("SequenceId").asInt +
                                    " where ActivityId=" + jsonArray.get(k).asJsonObject.get("ActivityId").asInt
                        // db must not be null here, or the non-null assertion throws.
                        db!!.execSQL(updateQuery)
                    }
                }
                // Redraws the grid once every row has its new sequence.
                fragment.adapter?.notifyDataSetChanged()
                AppUtils.showToast(
                    fragment.mActivity,
                    fragment.getString(R.string.activity_sequence_updated)
                )
                // Closes the dialog shown when sequence mode was turned off, on the success path.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(fragment.mActivity)
            }
        }
    }

    override fun onStartDrag(holder: RecyclerView.ViewHolder?) {
        // holder must not be null, or the non-null assertion throws. Starting the drag is
        // delegated to the helper attached in refreshActivityList.
        mItemTouchHelper.startDrag(holder!!)
    }

    override fun onRefresh() {
        // The spinner is turned off either by handleFetchResponse or, when offline, straight away
        // by fetchActivities.
        swipeRefreshLayout?.isRefreshing = true

        // The token upload is retried on each refresh until a successful reply sets
        // IS_TOKEN_UPDATED.
        val isTokenUpdated = AppUtils.getPreference(
            mActivity,
            AppConstants.IS_TOKEN_UPDATED, false
        ) as Boolean
        if (!isTokenUpdated) {
            requestUserToken()
        }
        // Passes false so no loading dialog is shown, since the spinner already shows that a
        // refresh is running.
        fetchActivities(false)
        updateBadge()
        updateEmptyView()
    }

    /**
     * Sends the stored push token to the server when notifications are enabled.
     */
    fun requestUserToken() {
        // Returns without sending anything when offline, when notifications are off, or when no
        // token is stored. IS_TOKEN_UPDATED then stays false, so the next resume or refresh tries
        // again.
        if (!AppUtils.isNetworkAvailable(mActivity)) return

        val isSet = AppUtils.getPreference(
            mActivity,
            AppConstants.IS_NOTIFICATION_ENABLED,
            false
        ) as Boolean
        if (!isSet) return

        val token = AppUtils.getStringPreference(
            mActivity,
            AppConstants.DEVICE_TOKEN,
            ""
        ) as String
        if (TextUtils.isEmpty(token)) return

        // The Android ID is sent in the strIMEID field as the device identifier.
        val uuid = AppUtils.getAndroidId(mActivity)

        val request = UserTokenDetailRequestModel()
        request.strUserName = AppUtils.getUserName()
        request.strPassword = AppUtils.getStoredPassword()
        request.lgAppUserId = AppUtils.getUserId()
        request.strIMEID = uuid
        request.strTokenId = token
        request.strDeviceType = "A"
        request.CurrentAppVersion = "24"

        // If the view model is not set yet, nothing is sent and the flag stays false.
        val viewModel = updateViewModel
        if (viewModel != null) {
            // UserTokenCallback posts the server reply into this LiveData, which is also stored on
            // the view model.
            val liveData = MutableLiveData<MainModel>()
            val api: WebServiceAPI? = ApiClient.instance?.api
            api?.setUserTokenDetails(request)?.enqueue(UserTokenCallback(liveData))
            viewModel.mainResponse = liveData
            // Observed with the fragment as lifecycle owner. Only a "Success" status marks the
            // token as uploaded.
            liveData.observe(this) { response ->
                if (response.status.toString() == "Success") {
                    AppUtils.savePreference(
                        mActivity, AppConstants.IS_TOKEN_UPDATED, true
                    )
                }
            }
        }
    }

    /**
     * Opens the notification list for item i of the given list. When offline, it only shows a
     * dialog. Otherwise it stores the activity id and tells the next screen whether the item has a
     * badge; a badgeCount of 3 sends true and 0 sends false.
     */
    fun onActivityClicked(act: HomeScreenActivity, mList: ArrayList<ActivityModel>, i: Int) {
        if (!AppUtils.isNetworkAvailable(
                act
            )
        ) {
            val msg1 = mActivity.resources?.getString(R.string.app_name).toString()
            val msg = mActivity.resources?.getString(R.string.msg_nointernet_notificationmsg).toString()
            AppUtils.showMessageDialog(
                act,
                msg1,
                msg,
                false,
                AppConstants.DIALOG_TYPE_INFO,
                null
            )
        } else {
            AppUtils.savePreference(
                act,
                AppConstants.ACTIVITY_ID,
                mList[i].activityId
            )
            val intent = Intent(act, NotificationListActivity::class.java)
            intent.putExtra(AppConstants.IS_FROM_ACTIVITY, true)
            intent.putExtra(AppConstants.HAS_BADGE, mList[i].badgeCount > 0)
            AppUtils.startActivityWithIntent(intent, act)
        }
    }

    /**
     * Reloads activities from the database into the grid, rebuilds drag support, then sets the
     * toolbar title from the Header table.
     */
    fun refreshActivityList() {
        activityList = ArrayList()
        activityList = ActivityDao.getAllActivities()

        // When no rows come back, the adapter and touch helper are left as they were.
        if (!activityList.isNullOrEmpty()) {
            if (adapter == null) {
                // The fragment is passed twice: once as the owner of item taps and once as the
                // drag-start listener.
                adapter =
                    ActivityListAdapter(mActivity, this, activityList, this)
                recyclerView.adapter = adapter
            } else {
                // Later refreshes reuse the adapter and hand it the new list.
                adapter?.mList = activityList
                adapter?.notifyDataSetChanged()
            }

            val callback: ItemTouchHelper.Callback?
            callback = ItemTouchHelperCallback(adapter!!)
            // Detaches the old helper before creating a new one, so a drag is not handled by two
            // helpers at once.
            if (::mItemTouchHelper.isInitialized) mItemTouchHelper.attachToRecyclerView(null)
            mItemTouchHelper = ItemTouchHelper(callback)
            mItemTouchHelper.attachToRecyclerView(recyclerView)
        }

        // headerId equals the Activities value, so the query is chosen by the ACTIVITY_ID
        // preference alone.
        val headerId = AppConstants.ListConfig.Activities.value


        val selectQuery: String =
            if (AppConstants.ListConfig.Activities.value == headerId || AppConstants.ListConfig.Select_Establishment.value == headerId || AppConstants.ListConfig.Select_Contact.value == headerId) {
                // With ACTIVITY_ID 0 the query filters on HeaderId only. With ACTIVITY_ID 5 it
                // becomes "... where ActivityId=5 and HeaderId=" followed by the id.
                if (AppUtils.getPreference(
                        mActivity,
                        AppConstants.ACTIVITY_ID,
                        0
                    ) as Int == 0
                )
                    "Select * from Header where HeaderId=" + headerId
                else
                    "Select * from Header where ActivityId=" + AppUtils.getPreference(
                        mActivity,
                        AppConstants.ACTIVITY_ID,
                        0
                    ) + " and HeaderId=" + headerId
            } else
                "Select * from Header where ActivityId=" + AppUtils.getPreference(
                    mActivity,
                    AppConstants.ACTIVITY_ID,
                    0
                ) + " and HeaderId=" + headerId


        var title: String? = null
        val cursor: Cursor? = TalvaTecApp.database!!.rawQuery(selectQuery, null)
        // Only the first matching row's HeaderDisplayName is used. With no row, title stays null
        // and the toolbar keeps its current title.
        if (cursor != null && cursor.moveToFirst()) {
            title = cursor.getString(cursor.getColumnIndex("HeaderDisplayName"))
        }
        cursor?.close()

        if (!TextUtils.isEmpty(title)) {
            (mActivity.findViewById<View>(R.id.collapsingToolbar) as CollapsingToolbarLayout).title = title
        }
    }

    /**
     * Runs before any view callback, so mActivity is set before onViewCreated and onResume use it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context as HomeScreenActivity
        }
    }

    /**
     * Handles the three toolbar icons, matched by view identity. Each branch first refreshes the
     * offline banner.
     */
    override fun onClick(view: View?) {
        if (view == mBinding.activitytoolbarNotification) {
            updateEmptyView()
            // The notification list is not opened while offline; an explanatory dialog is shown
            // instead.
            if (!AppUtils.isNetworkAvailable(
                    mActivity
                )
            ) {
                val message = resources.getString(R.string.msg_notification_offline)
                AppUtils.showMessageDialog(
                    mActivity, "", message, false,
                    AppConstants.DIALOG_TYPE_INFO, null
                )
                return
            }
            AppUtils.openActivity(
                mActivity,
                NotificationListActivity::class.java
            )
        } else if (view == mBinding.ivSetting) {
            updateEmptyView()
            AppUtils.openActivity(mActivity, SettingActivity::class.java)
        } else if (view === mBinding.ivSequence) {
            updateEmptyView()
            // Sequencing needs the network in both directions, so neither entering nor leaving the
            // mode works offline.
            if (!AppUtils.isNetworkAvailable(
                    mActivity
                )
            ) {
                val message = resources.getString(R.string.msg_sequence_offline)
                AppUtils.showMessageDialog(
                    mActivity, "", message, false,
                    AppConstants.DIALOG_TYPE_INFO, null
                )
                return
            }
            // The first tap only enters the mode and swaps the icon. The server is contacted on
            // the next tap, when the mode ends.
            if (!isSequenceMode) {
                mBinding.ivSequence.setImageResource(R.drawable.ic_order_done)
                isSequenceMode = true
                AppUtils.showToast(
                    mActivity,
                    getString(R.string.activity_sequece_activated)
                )
            } else {
                mBinding.ivSequence.setImageResource(R.drawable.arrangeicnwht)
                isSequenceMode = false
                if (AppUtils.isNetworkAvailable(
                        mActivity
                    )
                ) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.showDialog(mActivity, "")

                    val request = SetActivitySequenceRequestModel()
                    request.UserName = AppUtils.getUserName()
                    request.Password = AppUtils.getStoredPassword()
                    request.AppUserId = AppUtils.getUserId()

                    // Each entry's SequenceId is its 1-based position in activityList at the
                    // moment of the tap. A list of ids [12, 4] becomes [{ActivityId 12, SequenceId
                    // 1}, {ActivityId 4, SequenceId 2}].
                    val activitySequence = JsonArray()
                    if (!activityList.isNullOrEmpty()) {
                        for (i in activityList.indices) {
                            try {
                                val jsonObject = JsonObject()
                                jsonObject.addProperty(
                                    "ActivityId",
                                    activityList[i].activityId
                                )
                                jsonObject.addProperty("SequenceId", i + 1)
                                activitySequence.add(jsonObject)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    request.ActivitySequence = activitySequence

                    // The reply goes to handleSequenceResponse together with the same array, so
                    // the positions in the reply match the ones that were sent.
                    val viewModel = activityViewModel
                    if (viewModel != null) {
                        val liveData = MutableLiveData<MainModel>()
                        val api: WebServiceAPI? = ApiClient.instance?.api
                        api?.setActivitySequence(request)?.enqueue(MainModelCallback(liveData))
                        viewModel.result = liveData
                        liveData.observe(this) { response ->
                            handleSequenceResponse(
                                this,
                                activitySequence,
                                response
                            )
                        }
                    }
                } else {
                    val title = resources.getString(R.string.app_name)
                    val message =
                        resources.getString(R.string.msg_internet_unavailable_msg)
                    AppUtils.showMessageDialog(
                        mActivity, title, message, false, AppConstants.DIALOG_TYPE_INFO, null
                    )
                }
            }
            // Redraws the items after every mode change.
            adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_activity,
            container,
            false
        )
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs after onViewCreated, so the view models and adapter already exist when the fetch below
     * starts.
     */
    override fun onResume() {
        super.onResume()
        // Crashlytics gets the user as "name_id". User "demo" with id 42 becomes "demo_42".
        val userIdentifier = AppUtils.getUserName() + "_" + AppUtils.getUserId()
        Firebase.crashlytics.setUserId(userIdentifier)

        updateBadge()
        updateEmptyView()

        val isTokenUpdated = AppUtils.getPreference(
            mActivity,
            AppConstants.IS_TOKEN_UPDATED, false
        ) as Boolean
        if (!isTokenUpdated) {
            requestUserToken()
        }

        // REFRESH_ACTIVITIES defaults to true and is set to false by a successful fetch. From then
        // on, resuming does not fetch again until the preference is set back to true.
        val isAutoSync = AppUtils.getPreference(
            mActivity,
            AppConstants.REFRESH_ACTIVITIES, true
        ) as Boolean
        if (isAutoSync) {
            fetchActivities(true)
        }
    }

    /**
     * Order matters here: the layout manager is set before refreshActivityList attaches the
     * adapter, and the view models exist before onResume triggers any fetch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        swipeRefreshLayout?.setOnRefreshListener(this)

        val activitiescontainerlay = mBinding.mainbg
        AppUtils.applyThemeBackground(
            mActivity, activitiescontainerlay, false
        )

        // A stored theme row named "logologin" takes priority as the logo source. Otherwise the
        // build flavor picks a bundled drawable, and the default branch covers any other flavor.
        val themeModel = ThemeDao.findThemeByFileName("logologin")
        when (AppConfig.flavor) {
            AppConstants.FLAVOR_MCR -> loadLogo(themeModel, R.drawable.logodashboard_mcr_new)
            AppConstants.FLAVOR_MCL -> loadLogo(themeModel, R.drawable.logodashboard_mcl)
            AppConstants.FLAVOR_QC -> loadLogo(themeModel, R.drawable.logodashboard_hulamin_qc)
            AppConstants.FLAVOR_LIVE -> loadLogo(themeModel, R.drawable.logodashboard_hulamin_live)
            AppConstants.FLAVOR_MCO -> loadLogo(themeModel, R.drawable.logodashboard_mco)
            AppConstants.FLAVOR_RB -> loadLogo(themeModel, R.drawable.logodashboard_rb_new)
            else -> loadLogo(themeModel, R.drawable.logodashboard)
        }

        mActivity.setSupportActionBar(mBinding.toolbar)
        mBinding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.coll_toolbar_title)
        mBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.exp_toolbar_title)

        // The title starts with the Header name for the activity list. An empty result keeps the
        // layout's own title, and refreshActivityList may replace it afterwards.
        val title =
            HeaderDao.queryHeaderDisplayName(mActivity, AppConstants.ListConfig.Activities.value)
        if (title.isNotEmpty()) {
            mBinding.collapsingToolbar.title = title
        }

        activityViewModel = ViewModelProvider(this).get(WebServiceViewModel::class.java)
        updateViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        notificationBadgeDrawable =
            NotificationBadgeDrawable(mActivity, mBinding.activitytoolbarNotification)

        // Shows the activities in two columns.
        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        recyclerView.layoutManager = gridLayoutManager
        recyclerView.setHasFixedSize(true)
        recyclerView.itemAnimator = DefaultItemAnimator()
        refreshActivityList()

        mBinding.activitytoolbarNotification.setOnClickListener(this)
        mBinding.ivSequence.setOnClickListener(this)
        mBinding.ivSetting.setOnClickListener(this)

        AppUtils.logItemSelected(
            mActivity,
            "ActivityList Screen"
        )
    }

    /**
     * Loads the theme URL when a theme row exists, otherwise the bundled drawable. In both cases
     * the drawable is also shown while loading and on error.
     */
    fun loadLogo(themeModel: ThemeModel?, logoRes: Int) {
        if (themeModel != null) {
            Glide.with(mActivity).load(themeModel.themeUrl)
                .placeholder(logoRes)
                .error(logoRes).into(mBinding.ivLogo)
        } else {
            Glide.with(mActivity).load(logoRes)
                .placeholder(logoRes)
                .error(logoRes).into(mBinding.ivLogo)
        }
    }

    /**
     * Handles a tap on grid position `position`. It stores the activity id and type, then either
     * opens a screen from cached data when offline or starts the online download chain.
     */
    fun onActivityItemClick(position: Int) {
        // Taps are ignored while reordering, so dragging does not open activities.
        if (isSequenceMode) return

        AppUtils.savePreference(
            mActivity,
            AppConstants.ACTIVITY_ID,
            activityList[position].activityId
        )
        AppUtils.savePreference(
            mActivity,
            AppConstants.ACTIVITY_TYPE,
            activityList[position].activityType
        )

        // Offline, the activity can only be opened if establishments for it are already stored
        // locally.
        if (!AppUtils.isNetworkAvailable(mActivity)) {
            var hasEstablishment = false
            val countQuery =
                "Select * from Establishment where ActivityId=" + activityList[position].activityId
            val countCursor = TalvaTecApp.database!!.rawQuery(countQuery, null)
            // count is read only after moveToFirst succeeds, so an empty result leaves
            // hasEstablishment false.
            if (countCursor != null && countCursor.moveToFirst()) {
                hasEstablishment = countCursor.count > 0
            }
            countCursor?.close()
            if (hasEstablishment) {
                // Reads back the activity id that was just saved to preferences.
                val modelActivity = ActivityDao.getActivityById(
                    AppUtils.getPreference(
                        mActivity,
                        AppConstants.ACTIVITY_ID,
                        0
                    ) as Int
                )
                // The tell-us screen comes first when the activity has a questionnaire that has
                // not been submitted yet; otherwise capture opens in new-entry mode.
                if (modelActivity != null && modelActivity.QuestionnaireId > 0 && !modelActivity.IsTellUsSubmitted) {
                    val intent = Intent(mActivity, StartTellUsActivity::class.java)
                    AppUtils.startActivityWithIntent(intent, mActivity)
                } else {
                    val intent = Intent(mActivity, CaptureMainActivity::class.java)
                    intent.putExtra(AppConstants.IS_EDIT_MODE, false)
                    intent.putExtra(
                        AppConstants.SCREEN_TYPE,
                        AppConstants.SCREEN_TYPE_CAPTURE
                    )
                    intent.putExtra(AppConstants.NAVIGATION_SOURCE, AppConstants.SOURCE_ACTIVITY_LIST)
                    AppUtils.startActivityWithIntent(intent, mActivity)
                }
            } else {
                val title = mActivity.resources.getString(R.string.app_name)
                val message =
                    mActivity.resources.getString(R.string.msg_notopenhomescreen2)
                AppUtils.showMessageDialog(
                    mActivity, title, message, false, AppConstants.DIALOG_TYPE_INFO, null
                )
            }
        } else {
            AppUtils.logScreenView(
                mActivity,
                "Activity Selection Click",
                "Unresolved Click",
                activityList[position].activityName
            )
            // Keeps the field in step with the preference, because the later handlers read the
            // field.
            activityId = AppUtils.getPreference(mActivity, AppConstants.ACTIVITY_ID, 0) as Int
            val listModule = ModuleDao.getModules(activityId)
            // With no modules for the activity, it is marked as not loaded and only a dialog is
            // shown.
            if (!listModule.isNullOrEmpty()) {
                // The network is checked a second time. If it has dropped, the module flag is
                // cleared, and a dialog appears only when no establishments are stored.
                if (!AppUtils.isNetworkAvailable(mActivity)) {
                    AppUtils.savePreference(
                        mActivity, AppConstants.IS_MODULE_LOADED, false
                    )
                    var hasEstablishment = false
                    val countQuery =
                        "Select * from Establishment where ActivityId=" + activityId
                    val countCursor = TalvaTecApp.database!!.rawQuery(countQuery, null)
                    if (countCursor != null && countCursor.moveToFirst()) {
                        hasEstablishment = countCursor.count > 0
                    }
                    countCursor?.close()
                    if (!hasEstablishment) {
                        val title = resources.getString(R.string.app_name)
                        val message = resources.getString(R.string.msg_notopenhomescreen2)
                        AppUtils.showMessageDialog(
                            mActivity, title, message, false, AppConstants.DIALOG_TYPE_INFO, null
                        )
                    }
                } else {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    // This dialog stays open across the chain of requests. It is closed by an
                    // error branch, by the capture handler when no CSV downloads were started, by
                    // CsvDownloadTask, or by the tell-us handler.
                    LoadingDialogManager.instance?.showDialog(mActivity, "")
                    var paging = false

                    val pgSelectQuery =
                        "Select * from Activity where ActivityId=" + activityId
                    Log.i("Query", pgSelectQuery)
                    val pgCursor = TalvaTecApp.database!!.rawQuery(pgSelectQuery, null)
                    if (pgCursor != null && pgCursor.moveToFirst()) {
                        // The IsPaging column is read as a boolean: any value above 0 means
                        // paging.
                        paging = pgCursor.getInt(
                            pgCursor.getColumnIndex(
                                "IsPaging"
                            )
                        ) > 0
                    }
                    pgCursor?.close()

                    // The screen density bucket is sent as the resolution for the returned images.
                    val res = AppUtils.getDensityBucket(mActivity)

                    val selectQuery =
                        "Select * from Activity where ActivityId=" + activityId
                    Log.i("Query", selectQuery)
                    val cursor = TalvaTecApp.database!!.rawQuery(selectQuery, null)
                    var actionLastUpdateDate: String? = ""
                    if (cursor != null && cursor.moveToFirst()) {
                        actionLastUpdateDate =
                            cursor.getString(cursor.getColumnIndex("ActionLastUpdateDate"))
                    }
                    cursor?.close()
                    // A null ActionLastUpdateDate column is replaced by DEFAULT_UPDATE_DATE.
                    if (actionLastUpdateDate == null) actionLastUpdateDate = AppConstants.DEFAULT_UPDATE_DATE

                    // The reply continues the chain in handleEstablishmentResponse.
                    activityViewModel?.fetchEstablishmentByActivity(
                        AppUtils.getUserName(),
                        AppUtils.getStoredPassword(),
                        AppUtils.getUserId(),
                        activityId,
                        res,
                        actionLastUpdateDate,
                        paging
                    )
                        ?.observe(this) { response -> handleEstablishmentResponse(response) }
                }
            } else {
                AppUtils.savePreference(
                    mActivity, AppConstants.IS_MODULE_LOADED, false
                )
                val title = resources.getString(R.string.app_name)
                val message = resources.getString(R.string.msg_no_modules)
                AppUtils.showMessageDialog(
                    mActivity, title, message, false, AppConstants.DIALOG_TYPE_INFO, null
                )
            }
        }
    }

    /**
     * Any exception, such as the icon not being a LayerDrawable, is printed and the badge is left
     * as it was.
     */
    fun updateBadge() {
        try {
            if (resetBadge) notificationBadgeCount = 0
            updateNotificationBadge(
                notificationBadgeCount,
                mBinding.activitytoolbarNotification
            )
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Draws count on the badge layer of the icon. The icon's drawable must be a LayerDrawable with
     * an R.id.ic_badge layer, or the cast throws.
     */
    fun updateNotificationBadge(count: Int, view: AppCompatImageView) {
        val icon = view.drawable as LayerDrawable
        val badge: Drawable? = icon.findDrawableByLayerId(R.id.ic_badge)
        // An existing BadgeDrawable in that layer is reused; otherwise a new one is created and
        // put in its place.
        val reuse: BadgeDrawable =
            if (badge != null && badge is BadgeDrawable) badge else BadgeDrawable(mActivity)
        val countText = count.toString() + ""
        reuse.count = countText
        // A count of 0 gives "0" and hides the number, while 5 shows "5".
        reuse.showCount = !countText.equals("0", ignoreCase = true)
        reuse.invalidateSelf()
        // mutate separates this icon's state from other drawables loaded from the same resource
        // before its layer is replaced.
        icon.mutate()
        icon.setDrawableByLayerId(R.id.ic_badge, reuse)
        view.invalidate()
    }

    /**
     * Requests the activity list and related settings. load decides whether the blocking dialog is
     * shown. Offline, only the refresh spinner is stopped.
     */
    fun fetchActivities(load: Boolean) {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            if (load) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.showDialog(mActivity, "")
            }

            val request = GetActivitiesUpdateRequestModel()
            request.StrUserName = AppUtils.getUserName()
            request.StrPassword = AppUtils.getStoredPassword()
            request.LgAppUserId = AppUtils.getUserId()
            request.LgGroupId = AppUtils.getGroupId()
            // The flag is sent as the text "true" or "false".
            request.ResetBadge = resetBadge.toString()
            request.StrResolution = AppUtils.getDensityBucket(mActivity)
            request.AppVersionCommon = "Android - 1.23"

            // The theme id comes from the stored UserInfo row for the current user.
            val modelUserInfo =
                UserInfoDao.getUserInfoById(AppUtils.getUserId())
            if (modelUserInfo.ThemeId != 0) request.LgThemeId = modelUserInfo.ThemeId else request.LgThemeId =
                0

            // The reply is handled in handleFetchResponse.
            activityViewModel?.fetchActivitiesUpdate(request)
                ?.observe(this) { response -> handleFetchResponse(response) }
        } else swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Requests capture and contact questions for the activity in the activityId field. Offline, it
     * closes the loading dialog, which ends the chain there.
     */
    fun syncCaptureForms() {
        if (AppUtils.isNetworkAvailable(mActivity)) {
            val request = CaptureContactTellUsFormRequestModel()
            request.UserName = AppUtils.getUserName()
            request.Password = AppUtils.getStoredPassword()
            request.AppUserId = AppUtils.getUserId()
            request.ActivityId = activityId
            request.GroupId = AppUtils.getGroupId()
            request.IsTellUsSubmitted = request.IsTellUsSubmitted
            // Sends the activity's stored last update date, which ActivityDao reads for that id.
            request.LastUpdateDate = ActivityDao.getLastUpdateDate(request.ActivityId)

            // The request object is passed along so the handler can read its ActivityId.
            activityViewModel?.fetchCaptureContactQuestions(request)
                ?.observe(this) { response -> handleCaptureFormResponse(request, response) }
        } else {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
    }

    /**
     * Shows the offline banner exactly when no network is available.
     */
    fun updateEmptyView() {
        mBinding.offlineView.visibility =
            if (!AppUtils.isNetworkAvailable(mActivity)) View.VISIBLE else View.GONE
    }

    /**
     * Applies a fetch reply. The dialog and spinner are stopped first, whatever the status. On
     * success, preferences, user info, themes and activities are written before the grid and badge
     * are redrawn.
     */
    fun handleFetchResponse(response: MainModel) {
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance?.dismissDialog(mActivity)
        AppUtils.showErrorIfMatch(
            mActivity,
            response.status,
            response.errorCode,
            response.errorText.toString()
        )
        swipeRefreshLayout?.isRefreshing = false

        if (response.status.toString() == "Success") {
            // Clearing this flag stops onResume from fetching again automatically.
            AppUtils.savePreference(mActivity, AppConstants.REFRESH_ACTIVITIES, false)
            val serverDate = response.ServerDate
            if (serverDate != null) AppUtils.savePreference(
                mActivity, AppConstants.SERVER_DATE, serverDate
            )
            AppUtils.savePreference(
                mActivity, AppConstants.MAX_FILE_SIZE, response.MaxFileSize
            )
            AppUtils.savePreference(
                mActivity, AppConstants.FTP_USER_NAME, response.FTPUserName
            )
            // The update check runs only when the reply names an Android version.
            if (!TextUtils.isEmpty(response.AndroidVersion)) {
                AppUtils.checkForUpdate(
                    mActivity, response.AndroidVersion, response.AndroidForceUpdate
                )
            }
            AppUtils.savePreference(
                mActivity, AppConstants.BADGE_COUNT, response.Badge
            )
            AppUtils.savePreference(
                mActivity, AppConstants.NOTIFICATION_BADGE, response.NotificationBadge
            )

            if (!response.NotifyMessage.isNullOrEmpty()) {
                val message = response.NotifyMessage
                // The dialog is only built while the host activity is not finishing, since a
                // finishing activity cannot show a window.
                if (!mActivity.isFinishing) {
                    AlertDialog.Builder(
                        mActivity
                    ).setMessage(message)
                        .setTitle("Alert").setCancelable(false)
                        .setPositiveButton("OK") { dialog, _ ->
                            dialog.dismiss()
                            // Tells the server that the user has seen the message
                            val appUserId = AppUtils.getUserId()
                            // Each OK press creates its own Volley queue. A successful reply is
                            // ignored and an error is only logged.
                            val requestQueue = Volley.newRequestQueue(mActivity)
                            val notifiedRequest = StringRequest(
                                Request.Method.GET,
                                ApiClient.baseUrl() + "api/v1/Activities/UpdateIsNotifiedAppUser?appUserId=" + appUserId,
                                { },
                                { error -> Log.d("error", error.toString()) }
                            )
                            requestQueue.add(notifiedRequest)
                        }.show()
                }
            }

            // The UserInfo row that gets stored carries the locally stored password.
            response.UserInfo?.password = AppUtils.getStoredPassword()
            if (response.UserInfo != null) {
                // All UserInfo rows are removed first, so the table holds only the user from this
                // reply.
                TalvaTecApp.database?.delete("UserInfo", null, null)
                UserInfoDao.insertUserInfo(response.UserInfo!!)
                AppUtils.savePreference(
                    mActivity, AppConstants.IS_AUTO_SAVE, response.UserInfo!!.isAutoSave
                )
            }

            // Themes are replaced only when the reply carries at least one. An empty list keeps
            // the stored themes.
            if (!response.userTheme.isNullOrEmpty()) {
                TalvaTecApp.database?.delete("Theme", null, null)
                ThemeDao.insertThemes(response.userTheme)
            }

            // The Activity table is not cleared here; what happens to existing rows depends on
            // insertActivities.
            if (!response.userActivity.isNullOrEmpty()) ActivityDao.insertActivities(
                response.userActivity
            )

            // The count is stored before updateBadge runs, but resetBadge still forces zero on
            // screen.
            notificationBadgeCount = response.NotificationBadge
            updateBadge()
            refreshActivityList()

            swipeRefreshLayout?.isRefreshing = false
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)

            // ChangePasswordActivity opens and the host activity finishes, so going back does not
            // return to this list.
            if (response.IsPasswordExpired) {
                val intent = Intent(
                    mActivity,
                    ChangePasswordActivity::class.java
                )
                intent.putExtra(AppConstants.IS_PASSWORD_EXPIRED, true)
                AppUtils.startActivityWithIntent(intent, mActivity)
                mActivity.finish()
            }
        }
    }

    /**
     * Replaces the action templates for activityId, records the reply's server date as that
     * activity's ActionLastUpdateDate, then moves on to the capture question step.
     */
    fun handleTemplateResponse(activityId: Int, response: MainModel) {
        if (AppUtils.showErrorIfMatch(
                mActivity,
                response.status,
                response.errorCode,
                response.errorText.toString()
            )
        ) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
        if (response.status.toString() == "Success") {
            // Old templates are deleted before the new ones are inserted, so the stored set
            // matches the reply.
            var deleteQuery =
                "Delete from ActionTemplate where ActivityId=" + activityId
            Log.i("Query", deleteQuery)
            TalvaTecApp.database!!.execSQL(deleteQuery)

            val actionTemplates = response.ActionTemplate
            val database = TalvaTecApp.database!!
            // All inserts run in one transaction. It commits at endTransaction because
            // setTransactionSuccessful is called first.
            database.beginTransaction()
            for (actionTemplate in actionTemplates) {
                val contentValues = ContentValues()
                contentValues.put("ActivityId", activityId)
                contentValues.put("TemplateText", actionTemplate.TemplateText)
                contentValues.put("CreatedOn", actionTemplate.CreatedOn)
                contentValues.put("UpdatedOn", actionTemplate.UpdatedOn)
                contentValues.put("TemplateID", actionTemplate.Id)
                database.insert(
                    "ActionTemplate", null, contentValues
                )
            }
            database.setTransactionSuccessful()
            database.endTransaction()

            val serverDate = response.ServerDate
            if (serverDate != null) {
                deleteQuery = "update Activity set ActionLastUpdateDate=? where ActivityId=" + activityId
                Log.i("Query", deleteQuery)
                // serverDate is passed as a bound argument for the ? placeholder.
                TalvaTecApp.database!!.execSQL(deleteQuery, arrayOf<Any>(serverDate))
            }
            // Continues the chain with the capture and contact question request.
            syncCaptureForms()
        }
    }

    /**
     * Stores capture and contact questions and offline contacts, starts a CSV download for each
     * question of type 26, and then requests tell-us questions.
     */
    fun handleCaptureFormResponse(
        request: CaptureContactTellUsFormRequestModel,
        response: MainModel
    ) {
        if (AppUtils.showErrorIfMatch(
                mActivity,
                response.status,
                response.errorCode,
                response.errorText.toString()
            )
        ) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }

        // PelreLinId and ContactQuestionID are read from the activity row. questionId stays
        // empty when the column is null or empty.
        if (response.status.toString() == "Success") {
            val actId = request.ActivityId
            var selectQuery =
                "Select * from Activity where ActivityId=" + actId
            Log.i("Query getPelrelinID", selectQuery)
            val cursor = TalvaTecApp.database!!.rawQuery(selectQuery, null)
            // clientId defaults to 0 when the activity row is missing.
            var clientId = 0
            if (cursor != null && cursor.moveToFirst()) {
                clientId =
                    cursor.getInt(cursor.getColumnIndex("PelreLinId"))
            }
            cursor?.close()

            val actId_ = request.ActivityId
            selectQuery =
                "Select * from Activity where ActivityId=" + actId_
            Log.i("Query", selectQuery)
            val cursor_ = TalvaTecApp.database!!.rawQuery(selectQuery, null)
            var questionId = String()
            if (cursor_ != null && cursor_.moveToFirst()) {
                val contactQuestionId =
                    cursor_.getString(cursor_.getColumnIndex("ContactQuestionID"))
                if (!contactQuestionId.isNullOrEmpty())
                    questionId =
                        cursor_.getString(cursor_.getColumnIndex("ContactQuestionID"))
            }
            cursor_?.close()

            var isDownloading = false
            try {
                // Any exception inside this block is printed. The contact, offline-contact and
                // tell-us steps after it still run.
                if (!response.CaptureQuestions.isNullOrEmpty() && response.CaptureQuestions.isNotEmpty()) {
                    // Reads the capture questions already stored for questionId.
                    val existingQuestions = FormQuestionLoader.queryFormQuestions(
                        AppConstants.FORM_TYPE_CAPTURE, questionId, false, mActivity
                    )
                    for (captureQuest in response.CaptureQuestions) {
                        // Top-level questions of type 26 get a download when CsvPrefixKeySeen is
                        // set. The file name is the prefix, the question id and ".csv": prefix
                        // "opts_" with id 310 gives "opts_310.csv".
                        if (captureQuest.questionTypeId == 26) {
                            if (response.CsvPrefixKeySeen != null && !TextUtils.isEmpty(
                                    response.CsvPrefixKeySeen
                                )
                            ) {
                                isDownloading = true
                                val filename = "" + response.CsvPrefixKeySeen + captureQuest.questionId + ".csv"
                                val options = captureQuest.questionOptions
                                val task = CsvDownloadTask(
                                    options, captureQuest.questionId, filename, mActivity
                                )
                                // Each task downloads on a background thread and then adds the CSV
                                // rows to that question's options.
                                task.execute()
                            }
                        } else if (captureQuest.questionId == 0 && captureQuest.isRepetitive && !captureQuest.isSection) {
                            if (!captureQuest.groupQuestions.isNullOrEmpty()) {
                                for (group in captureQuest.groupQuestions) {
                                    for (groupQuest in group.questions) {
                                        if (groupQuest.questionTypeId == 26 && response.CsvPrefixKeySeen != null &&
                                            !TextUtils.isEmpty(response.CsvPrefixKeySeen)
                                        ) {
                                            isDownloading = true
                                            val filename = "" + response.CsvPrefixKeySeen + groupQuest.questionId + ".csv"
                                            val task = CsvDownloadTask(
                                                groupQuest.questionOptions, groupQuest.questionId, filename, mActivity
                                            )
                                            task.execute()
                                        }
                                    }
                                }
                            }
                        } else if (captureQuest.questionId == 0 && captureQuest.isSection) {
                            if (!captureQuest.sectionQuestions.isNullOrEmpty()) {
                                for (section in captureQuest.sectionQuestions) {
                                    for (sectionQuest in section.lstQuestions) {
                                        if (sectionQuest.isRepetitive) {
                                            for (sectionGroup in sectionQuest.SectionGroupQuestions) {
                                                for (groupQuest in sectionGroup.Questions) {
                                                    if (groupQuest.questionTypeId == 26 && response.CsvPrefixKeySeen != null &&
                                                        !TextUtils.isEmpty(response.CsvPrefixKeySeen)
                                                    ) {
                                                        isDownloading = true
                                                        val filename = "" + response.CsvPrefixKeySeen + groupQuest.questionId + ".csv"
                                                        val task = CsvDownloadTask(
                                                            groupQuest.questionOptions, groupQuest.questionId, filename, mActivity
                                                        )
                                                        task.execute()
                                                    }
                                                }
                                            }
                                        } else if (sectionQuest.questionTypeId == 26 && response.CsvPrefixKeySeen != null &&
                                            !TextUtils.isEmpty(response.CsvPrefixKeySeen)
                                        ) {
                                            isDownloading = true
                                            val filename = "" + response.CsvPrefixKeySeen + sectionQuest.questionId + ".csv"
                                            val task = CsvDownloadTask(
                                                sectionQuest.questionOptions, sectionQuest.questionId, filename, mActivity
                                            )
                                            task.execute()
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!existingQuestions.isNullOrEmpty() && existingQuestions.isNotEmpty()) {
                        for (oldQuestion in existingQuestions) {
                            if (response.CaptureQuestions.isNotEmpty()) {
                                for (newQuestion in response.CaptureQuestions) {
                                    if (oldQuestion.questionId == newQuestion.questionId) {
                                        break
                                    }
                                }
                            }
                        }
                    }
                    // Stores the reply's capture questions with the client id read above and the
                    // activityId field.
                    FormQuestionLoader.insertCaptureQuestions(
                        response.CaptureQuestions, AppConstants.FORM_TYPE_CAPTURE, clientId, 0, activityId
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Contact questions not tied to a client (PelrelinId 0) are cleared before the new
            // ones are inserted.
            if (!response.ContactQuestions.isNullOrEmpty()) {
                val formType = AppConstants.FORM_TYPE_CONTACT
                val deleteQuery =
                    "delete from FormQuestion where PelrelinId=0 and FormTypeId=" + formType
                TalvaTecApp.database!!.execSQL(deleteQuery)
                // Stores the new contact questions with client 0 under the contact form type.
                FormQuestionLoader.insertContactQuestions(
                    response.ContactQuestions, 0, AppConstants.FORM_TYPE_CONTACT
                )
            }

            // Offline contacts from this reply are saved before the tell-us request is sent.
            saveOfflineContacts(response)

            if (AppUtils.isNetworkAvailable(
                    mActivity
                )
            ) {
                // Built like the first request, and answered in handleTellUsResponse.
                val req = CaptureContactTellUsFormRequestModel()
                req.UserName = AppUtils.getUserName()
                req.Password = AppUtils.getStoredPassword()
                req.AppUserId = AppUtils.getUserId()
                req.ActivityId = activityId
                req.GroupId = AppUtils.getGroupId()
                req.LastUpdateDate = ActivityDao.getLastUpdateDate(req.ActivityId)
                req.IsTellUsSubmitted = req.IsTellUsSubmitted

                activityViewModel?.fetchTellUsQuestions(req)
                    ?.observe(this) { rsp -> handleTellUsResponse(req, rsp) }
            }
            // When downloads were started, the dialog is left for CsvDownloadTask to close.
            if (!isDownloading) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(mActivity)
            }
        } else {
            // On a failed reply, only the dialog is closed and the chain ends.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
    }

    /**
     * Replaces the tell-us questions for the activity's questionnaire and stores contacts, mobile
     * lists, chart types and the update date. It then opens tell-us or capture by the same rule as
     * the offline path.
     */
    fun handleTellUsResponse(
        request: CaptureContactTellUsFormRequestModel,
        response: MainModel
    ) {
        AppUtils.showErrorIfMatch(
            mActivity,
            response.status,
            response.errorCode,
            response.errorText.toString()
        )

        if (response.status.toString() == "Success") {
            val actId = request.ActivityId
            if (!response.TellUsQuestions.isNullOrEmpty()) {
                // MasterQuestionnaireId is read from the Activity row, with 0 when the row is
                // missing.
                var questionnaireId = 0
                val selectQuery =
                    "Select * from Activity where ActivityId=" + actId
                Log.i("Query", selectQuery)
                val cursor_ = TalvaTecApp.database!!.rawQuery(selectQuery, null)
                if (cursor_ != null && cursor_.moveToFirst()) {
                    questionnaireId =
                        cursor_.getInt(cursor_.getColumnIndex("MasterQuestionnaireId"))
                }
                cursor_?.close()

                // Options are deleted before their questions, because the subquery finds them
                // through the FormQuestion rows the next statement removes.
                val formType = AppConstants.FORM_TYPE_TELL_US
                var deleteQuery =
                    "delete from OptionOfQuestion where FormOptionId in (Select Id from FormQuestion where  MasterQuestionnaireId=" + questionnaireId + " and FormTypeId=" + formType + " )"
                Log.i("Query", deleteQuery)
                TalvaTecApp.database!!.execSQL(deleteQuery)
                // This delete matches the questionnaire id only, without a form type filter.
                deleteQuery =
                    "delete from FormQuestion where MasterQuestionnaireId=" + questionnaireId
                TalvaTecApp.database!!.execSQL(deleteQuery)

                // Type 26 tell-us questions take DatabaseQuestionOptions as their options when
                // that list is not empty, so no CSV is downloaded for them here.
                for (i in response.TellUsQuestions.indices) {
                    if (response.TellUsQuestions[i].questionTypeId == 26) {
                        if (!response.TellUsQuestions[i].DatabaseQuestionOptions.isNullOrEmpty()) {
                            response.TellUsQuestions[i].questionOptions =
                                response.TellUsQuestions[i].DatabaseQuestionOptions
                        }
                    }
                }

                FormQuestionLoader.insertTellUsQuestions(
                    response.TellUsQuestions, AppConstants.FORM_TYPE_TELL_US, questionnaireId
                )
            }

            saveOfflineContacts(response)

            // Mobile lists are replaced only when the reply carries some. An empty list keeps the
            // stored rows.
            if (!response.OfflineMobiList.isNullOrEmpty()) {
                MobiListDao.database!!.delete(
                    "Mobilist",
                    null,
                    null
                )
                MobiListDao.insertMobiList(response.OfflineMobiList, 0)
            }

            ActivityDao.updateChartTypes(
                response.CaptureChartType,
                response.FeedbackChartType,
                request.ActivityId
            )

            val serverDate = response.ServerDate
            if (serverDate != null) {
                // The server date is converted from the server format to the local format before
                // it is stored as QuestionsLastUpdatedDate.
                val queryLastUpdate = AppUtils.convertDateFormat(
                    AppConstants.DATE_FORMAT_SERVER, AppConstants.DATE_FORMAT_LOCAL,
                    serverDate
                )
                val updateQuery =
                    "update Activity set QuestionsLastUpdatedDate=? where ActivityId=" + request.ActivityId
                TalvaTecApp.database!!.execSQL(updateQuery, arrayOf<Any>(queryLastUpdate))
            }
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)

            // The activity is looked up by the ACTIVITY_ID preference set when the item was
            // tapped.
            val model = ActivityDao.getActivityById(
                AppUtils.getPreference(
                    mActivity,
                    AppConstants.ACTIVITY_ID,
                    0
                ) as Int
            )
            if (model != null && model.QuestionnaireId > 0 && !model.IsTellUsSubmitted) {
                val intent =
                    Intent(mActivity, StartTellUsActivity::class.java)
                AppUtils.startActivityWithIntent(intent, mActivity)
            } else {
                val intent =
                    Intent(mActivity, CaptureMainActivity::class.java)
                intent.putExtra(AppConstants.IS_EDIT_MODE, false)
                intent.putExtra(
                    AppConstants.SCREEN_TYPE,
                    AppConstants.SCREEN_TYPE_CAPTURE
                )
                intent.putExtra(AppConstants.NAVIGATION_SOURCE, AppConstants.SOURCE_ACTIVITY_LIST)
                AppUtils.startActivityWithIntent(intent, mActivity)
            }
        } else {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
    }

    /**
     * Replaces the stored establishments, their users, the slides and the status icons for
     * activityId. It then fetches templates when the reply flags them as updated, and otherwise
     * goes straight to the capture question step.
     */
    fun handleEstablishmentResponse(response: MainModel) {
        if (AppUtils.showErrorIfMatch(
                mActivity,
                response.status,
                response.errorCode,
                response.errorText.toString()
            )
        ) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(mActivity)
        }
        if (response.status.toString() == "Success") {
            // ZalviTro rows are deleted first, because their subquery reads the Establishment rows
            // removed next.
            TalvaTecApp.database!!.execSQL(
                "delete from ZalviTro where EstablishmentId in  (select establishmentId from establishment where activityId=" + activityId + ")"
            )
            // Establishments that appear in OfflineCapture are kept, so captures not yet uploaded
            // still point to an existing row.
            val query =
                "delete from Establishment where ActivityId=" + activityId + " and EstablishmentId NOT IN (select EstablishmentId from OfflineCapture)"
            TalvaTecApp.database?.execSQL(query)
            Log.i("Query", query)
            // Slides are cleared for all activities, not only this one, before this reply's slides
            // are inserted.
            TalvaTecApp.database!!.delete("ActivitySlides", null, null)

            EstablishmentRepository.saveEstablishments(
                response.activityEstablishment,
                activityId
            )
            ZalviTroRepository.insertEstablishmentUsers(response.ActivityZalviTro)

            val activitySlides = response.ActivitySlides
            val database = TalvaTecApp.database!!
            // Slide inserts run in one transaction and commit at endTransaction.
            database.beginTransaction()
            for (slides in activitySlides) {
                val values = ContentValues()
                values.put("ActivityId", slides.ActivityId)
                values.put("Resolution", slides.Resolution)
                values.put("FileName", slides.FileName)
                values.put("ThemeUrl", slides.themeUrl)
                database.insert(
                    "ActivitySlides", null, values
                )
            }
            database.setTransactionSuccessful()
            database.endTransaction()

            // Status icons are replaced only when the reply carries some.
            if (!response.GetAllEstablishmentStatusIcon.isNullOrEmpty()) {
                val deleteQuery =
                    "delete from StatusList where ActivityId=" + activityId
                TalvaTecApp.database!!.execSQL(deleteQuery)
                Log.i("Query", deleteQuery)
                StatusListDao.insertStatusList(
                    response.GetAllEstablishmentStatusIcon, activityId
                )
            }

            if (response.IsTemplateUpdated) {
                // The id is captured so the template callback uses the value from the moment of
                // the request.
                val currentActivityId = activityId
                // If the network is lost before the template request, the dialog is closed, the
                // module is marked as not loaded, and the chain stops.
                if (!AppUtils.isNetworkAvailable(mActivity)) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(mActivity)
                    AppUtils.savePreference(
                        mActivity, AppConstants.IS_MODULE_LOADED, false
                    )
                } else activityViewModel?.fetchActionTemplates(
                    AppUtils.getUserName(),
                    AppUtils.getStoredPassword(), currentActivityId
                )?.observe(this) { r -> handleTemplateResponse(currentActivityId, r) }
            } else syncCaptureForms()
        }
    }

    /**
     * Saves each offline contact from a capture or tell-us reply. Single contacts go through
     * saveContactQuestions. Groups go through saveGroupQuestions and then syncGroupContacts.
     * Default contacts are updated once all entries are saved.
     */
    fun saveOfflineContacts(response: MainModel) {
        try {
            if (!response.OfflineContactList.isNullOrEmpty()) {
                var i = 0
                val size = response.OfflineContactList.size
                while (i < size) {
                    val model = response.OfflineContactList[i++]
                    if (!model.isGroup) {
                        ContactQueries.saveContactQuestions(
                            model.contactInfo,
                            model.ID,
                            model.lastUsedOn,
                            model.name
                        )
                    } else {
                        ContactQueries.saveGroupQuestions(
                            model.contactGroupInfo,
                            model.isDeleted, AppConstants.CONTACT_TYPE_GROUP,
                            model.ID, model.lastUsedOn, model.name
                        )
                        GroupContactDao.syncGroupContacts(
                            model.groupContactDetails, model.ID, model.lastUsedOn
                        )
                    }
                }
                AppUtils.updateDefaultContacts()
            }
        } catch (ignored: Exception) {
            // An exception stops the remaining entries and skips updateDefaultContacts; it is only
            // printed.
            ignored.printStackTrace()
        }
    }

    /**
     * Downloads one CSV blob with the Azure Storage client, turns its rows into options for
     * questionId, and closes the loading dialog when it is done.
     */
    class CsvDownloadTask(
        val options: ArrayList<QuestionOptionsModel>,
        val questionId: Int,
        val filename: String,
        var activity: Activity
    ) : AsyncTask<Unit, Unit, String>() {

        /**
         * Assigned on the background thread and read in onPostExecute. It stays null when the
         * remote file does not exist or the lookup fails before the assignment.
         */
        var csvFile: File? = null

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg params: Unit): String? {
            try {
                // Parsing the connection string can throw URISyntaxException or
                // InvalidKeyException. The service calls can throw StorageException, and writing
                // the file can throw IOException. All four are printed and the task goes on to
                // onPostExecute.
                val fileClient = CloudStorageAccount.parse(AppConstants.STORAGE_CONNECTION_STRING).createCloudBlobClient()
                val shareName = AppConstants.STORAGE_SHARE_NAME
                // STORAGE_SHARE_NAME is used as a blob container, and filename names the blob
                // inside it.
                val remoteFile = fileClient.getContainerReference(shareName).getBlockBlobReference(filename)
                if (remoteFile.exists()) {
                    Log.d("Download", "download start")
                    // The local copy goes to CSV_FOLDER under the app's external files directory,
                    // under the same file name.
                    csvFile = File(
                        activity.getExternalFilesDir(null).toString() + File.separator + AppConstants.CSV_FOLDER + File.separator + filename
                    )
                    remoteFile.downloadToFile(csvFile!!.absolutePath)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: StorageException) {
                e.printStackTrace()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            }
            // The outcome is carried in csvFile; the returned value is not used.
            return null
        }

        /**
         * Runs on the main thread. With no file, it only closes the dialog.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            val downloadedFile = csvFile
            if (downloadedFile == null) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(activity)
            } else {
                Log.d("------Download-------", "readCSVFile")
                //read the file
                try {
                    val contents = StringBuilder()
                    // FileReader uses the platform default charset, which on Android is UTF-8,
                    // matching the re-encoding below.
                    val reader = BufferedReader(FileReader(downloadedFile))

                    var line: String? = null
                    // The block assigns the next line and returns it, so the loop stops at end of
                    // file when readLine returns null.
                    while ({ line = reader.readLine();line }() != null) {
                        contents.append(line).append('\n')
                    }
                    reader.close()

                    // The collected text is encoded as UTF-8 again so CSVReader can parse it from
                    // memory.
                    val streamReader = InputStreamReader(
                        ByteArrayInputStream(contents.toString().toByteArray(Charsets.UTF_8))
                    )
                    val csvReader = CSVReader(streamReader)
                    // readNext returns null after the last row, which ends the loop.
                    var rowValues = csvReader.readNext()
                    while (rowValues != null) {
                        Log.d("CSV:- ", "${options.size} :- $rowValues")
                        if (rowValues.isNotEmpty()) {
                            // A row needs at least two columns and an integer first column.
                            // ["15","Red"] becomes option 15 with name and value "Red", while
                            // ["7"] is skipped.
                            if (rowValues.size >= 2 && rowValues[0].toIntOrNull() != null) {
                                rowValues[0] = rowValues[0]
                                rowValues[1] = rowValues[1]
                                val questionOptionsModel = QuestionOptionsModel()
                                // A first column that is not an integer, such as a header row,
                                // is skipped by the check above.
                                questionOptionsModel.optionId = rowValues[0].toInt()
                                questionOptionsModel.optionName = rowValues[1]
                                questionOptionsModel.optionValue = rowValues[1]
                                questionOptionsModel.IsDefaultvalue = false
                                // Rows are appended to the options list passed in, so the
                                // question's existing options come first.
                                options.add(questionOptionsModel)
                            }
                        }
                        rowValues = csvReader.readNext()
                    }
                    // Options are written for questionId only when the list is not empty.
                    if (!options.isNullOrEmpty()) OptionOfQuestionDao.insertOptions(
                        options, questionId
                    )

                    // Closes the dialog once the options are stored.
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance?.dismissDialog(activity)

                    // The local copy is deleted after parsing; a failure to delete is only logged.
                    try {
                        if (downloadedFile.exists()) {
                            downloadedFile.delete()
                        }
                    } catch (e: Exception) {
                        Log.d("Log", "Some error happened?")
                    }
                } catch (e: IOException) {
                    // A read or parse failure is printed, and in that case the dialog is not
                    // closed by this task.
                    e.printStackTrace()
                }
            }
        }
    }
}
