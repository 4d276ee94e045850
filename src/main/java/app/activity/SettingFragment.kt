/*
 * Shows the settings screen for a signed-in user and routes each tapped row to another screen, a
 * server call or a local database job. onCreateView inflates the layout and picks the host
 * activity based on whether arguments are present. onViewCreated then fills the profile header,
 * creates the view model, restores both switches and registers the click targets, and onResume
 * refreshes the pending-form badge and the contact counter from SQLite. onClick checks network
 * availability for nearly every row, and this fragment is also the callback for the logout
 * confirmation through setupViews. Chat messages stored offline are uploaded one at a time by
 * startSync, which calls itself from each success observer.
 */
package app.activity

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.activity.HomeScreenActivity
import com.app.magnitudegoldkotlin.ui.activity.SettingActivity
import com.app.magnitudegoldkotlin.ui.defaultcontact.DefaultContactMainActivity
import com.app.magnitudegoldkotlin.ui.login.LoginActivity
import com.app.magnitudegoldkotlin.ui.setting.changepassword.ChangePasswordActivity
import com.app.magnitudegoldkotlin.ui.setting.howitworks.HowItWorksActivity
import com.app.magnitudegoldkotlin.ui.setting.lastdays.LastDayActivity
import com.app.magnitudegoldkotlin.ui.setting.notification.SettingNotificationActivity
import com.app.magnitudegoldkotlin.ui.setting.statustimesettings.StatusTimeSettingActivity
import com.app.magnitudegoldkotlin.ui.splace.SplashActivity
import com.app.magnitudegoldkotlin.ui.sync.SyncActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talvatec.data.MainModel
import com.talvatec.data.ModelRequestLogout
import com.talvatec.data.ModelSetAction
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R
import app.databinding.AppConfig
import app.databinding2.LargeFormBinding
import app.listeners.OnQuestionViewsListener
import app.form.ActionChatDao
import app.form.OfflineResolveStatusDao
import app.form.OfflineStatusSyncDao
import app.form.UserInfoDao
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.downloadcontacts.DownloadContactDialog
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import app.feedback.list.MainModelCallback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

/**
 * Acts both as the click listener for the settings rows and as the OnQuestionViewsListener passed
 * to the logout confirmation dialogs. binding and thisActivity are lateinit and are first set in
 * onCreateView, so any method that touches them must run after the view has been created.
 */
class SettingFragment : Fragment(), View.OnClickListener, OnQuestionViewsListener {
    lateinit var binding: LargeFormBinding
    lateinit var thisActivity: Activity
    /**
     * Each menu_ getter looks its view up by id on every access and holds no reference. onClick
     * compares the tapped view against the result of these lookups.
     */
    private val menu_statusFormate: View get() = binding.root.findViewById(R.id.menu_statusFormate)
    private val menu_txtChangepwd: View get() = binding.root.findViewById(R.id.menu_txtChangepwd)
    private val menu_txthowitswork: View get() = binding.root.findViewById(R.id.menu_txthowitswork)
    private val menu_linDays: View get() = binding.root.findViewById(R.id.menu_linDays)
    private val menu_txtNotification: View get() = binding.root.findViewById(R.id.menu_txtNotification)
    private val menu_txtClearChat: View get() = binding.root.findViewById(R.id.menu_txtClearChat)
    private val menu_txt_sync_chat: View get() = binding.root.findViewById(R.id.menu_txt_sync_chat)
    private val menu_txtAutoSave: View get() = binding.root.findViewById(R.id.menu_txtAutoSave)
    /**
     * Holds the result of the last updatePendingSyncCount. onClick reads it to choose between the
     * two logout confirmations, so it is only as fresh as the last resume, view creation or
     * completed chat sync.
     */
    private var pendingSyncCount = 0
    /**
     * Assigned in onViewCreated. setAutoSave, logout and startSync read it, so calling any of them
     * before that point throws an uninitialized-property error.
     */
    private lateinit var viewModel: WebServiceViewModel
    /**
     * Used as the content type for every text field and file part that startSync and its request
     * bodies send.
     */
    private val mediaType: MediaType = "multipart/form-data".toMediaType()
    /**
     * Shows how many contacts are stored locally against the total kept in preferences. Example: a
     * stored total of 120 with 80 counted contacts shows "80/120" with a warning icon. A count of
     * 120 or more hides the text and shows a check icon. A stored total of 0 hides both views. A
     * database error is only logged, which leaves the count at 0 and shows the warning state.
     */
    fun updateContactCount() {
        val activity = thisActivity
        // The preference defaults to 0 when the key is absent, which leads to the else branch that
        // hides the counter.
        val totalContacts: Int = AppUtils.getPreference(activity, AppConstants.KEY_TOTAL_CONTACTS, 0) as Int
        if (totalContacts > 0) {
            var contactCount = 0
            try {
                val db: SQLiteDatabase? = TalvaTecApp.database
                // Counts distinct pairs of ContactMasterId and IsGroup, so a contact with several
                // detail rows counts once, while a contact and a group that share an id count
                // twice. Rows with master id 0 or QuestionId -1 are left out.
                val query = ("select count(*) as TotalContact from (select Distinct " + "ContactMasterId"
                        + "," + "IsGroup" + " from " + "ContactDetails"
                        + " where " + "ContactMasterId" + " != 0 and " + "QuestionId" + " != -1)")
                var cursor: Cursor? = null
                // When the database is null, the cursor stays null and contactCount stays 0
                // instead of throwing.
                if (db != null) {
                    cursor = db.rawQuery(query, null)
                }
                if (cursor != null && cursor.moveToFirst()) {
                    val totalContactIndex: Int = cursor.getColumnIndex("TotalContact")
                    contactCount = cursor.getInt(totalContactIndex)
                }
                cursor?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.counterText.text = "$contactCount/$totalContacts"
            binding.closeIcon.visibility = View.VISIBLE
            // Uses >= rather than == so that a local count above the stored total is still treated
            // as complete.
            if (contactCount >= totalContacts) {
                val closeIcon = binding.closeIcon
                closeIcon.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_check)
                )
                binding.counterText.visibility = View.GONE
            } else {
                val closeIcon = binding.closeIcon
                closeIcon.setImageDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_warning)
                )
                binding.counterText.visibility = View.VISIBLE
            }
        } else {
            // With no stored total there is nothing to compare against, so neither the counter nor
            // the icon is shown.
            binding.counterText.visibility = View.GONE
            binding.closeIcon.visibility = View.GONE
        }
    }

    /**
     * Only a call with okField set and cancelField null starts logout; any other combination does
     * nothing. An exception thrown while logout is starting is shown in an info dialog. Errors the
     * server reports later are handled inside logout's observer instead.
     */
    override fun setupViews(view: View, okField: AppCompatTextView?, cancelField: AppCompatTextView?) {
        if (okField != null && cancelField == null) {
            try {
                logout()
            } catch (e: Exception) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    e.message!!,
                    false,
                    AppConstants.DIALOG_TYPE_INFO,
                    null
                )
            }
        }
    }

    /**
     * Counts non-draft OfflineCapture rows for the badge and for the logout warning. Requires
     * TalvaTecApp.database to be non-null; the `!!` throws otherwise.
     */
    fun updatePendingSyncCount() {
        val db: SQLiteDatabase? = TalvaTecApp.database
        val query = "Select Count(*) from OfflineCapture where isDraft=0"
        val cursor: Cursor? = db!!.rawQuery(query, null)
        var counter = 0
        // Count(*) returns exactly one row, so with a valid cursor this branch always runs.
        // Example: three queued forms store 3 and show a badge of 3.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.moveToFirst()
            counter = cursor.getInt(0)
            cursor.close()
        }
        // Stored before the badge is updated, so the logout confirmation in onClick quotes the
        // same number the badge shows.
        pendingSyncCount = counter
        if (counter > 0) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = pendingSyncCount.toString()
        } else {
            binding.statusText.visibility = View.GONE
        }
    }

    /**
     * Sends the auto-save choice to the server and rolls the switch back if the server reports an
     * error. When offline, it returns after the error dialog and leaves the switch in the state
     * the user just set. The loading dialog opened here is dismissed only inside the observer.
     */
    fun setAutoSave(isChecked: Boolean) {
        if (!AppUtils.isNetworkAvailable(thisActivity)) {
            AppUtils.showMessageDialog(
                thisActivity,
                getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_TYPE_ERROR,
                null
            )
            return
        }
        LoadingDialogManager.instance.showDialog(thisActivity, "")
        val userName = AppUtils.getUserName()
        val password = AppUtils.getStoredPassword()
        val userId = AppUtils.getUserId()
        // A new LiveData is created for each call and handed to MainModelCallback; the observer
        // below handles whatever is delivered into it.
        val data = MutableLiveData<MainModel>()
        val call = ApiClient.instance?.api?.setAutoSaveStatus(
            userName, password, userId, isChecked
        )
        call?.enqueue(MainModelCallback(data))
        // Stored on the view model, replacing the LiveData from any earlier call.
        viewModel.result = data
        // Bound to the view lifecycle, so a response that arrives after the view is destroyed is
        // not delivered to this observer.
        data.observe(viewLifecycleOwner) { model ->
            LoadingDialogManager.instance.dismissDialog(thisActivity)
            if (AppUtils.showErrorIfMatch(
                    thisActivity,
                    model.status,
                    model.errorCode,
                    model.errorText!!
                )
            ) {
                // Reverts the toggle when the server reports an error. The listener is detached
                // during the revert, so the reverted value is not sent again.
                binding.toggleYes.setOnCheckedChangeListener(null)
                // Example: the user turns auto-save on and the server returns an error. The switch
                // is set back to false while no listener is attached, and then the same listener
                // is attached again.
                binding.toggleYes.isChecked = !isChecked
                binding.toggleYes.setOnCheckedChangeListener { buttonView, checked -> setAutoSave(checked) }
            }
        }
    }

    /**
     * Compares the tapped view against each known view in order; the first match wins, and a view
     * that matches none does nothing. Every branch except logoImage checks connectivity first and
     * returns after an error dialog when offline. contactLayout checks only when a download turns
     * out to be needed.
     */
    override fun onClick(v: View?) {
        var intent: Intent?
        if (v == binding.socialLayout) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            // When forms are still queued, a confirm-type dialog formats pendingSyncCount into its
            // message, for example 2 for two unsynced forms. With nothing queued, an info-type
            // dialog is shown. Both pass this fragment, so setupViews handles the answer.
            if (pendingSyncCount > 0) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name), getString(
                        R.string.msg_logout_confirmation_pending_sync_forms,
                        pendingSyncCount
                    ),
                    false,
                    AppConstants.DIALOG_TYPE_CONFIRM,
                    this
                )
            } else {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    getString(R.string.msg_logout_confirmation),
                    false,
                    AppConstants.DIALOG_TYPE_INFO,
                    this
                )
            }
        } else if (v == menu_statusFormate) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            intent = Intent(thisActivity, StatusTimeSettingActivity::class.java)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        } else if (v == menu_txtChangepwd) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            intent = Intent(thisActivity, ChangePasswordActivity::class.java)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        } else if (v == menu_txthowitswork) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            intent = Intent(thisActivity, HowItWorksActivity::class.java)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        } else if (v == menu_linDays) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            intent = Intent(thisActivity, LastDayActivity::class.java)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        } else if (v == menu_txtNotification) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            intent = Intent(thisActivity, SettingNotificationActivity::class.java)
            // Logs the selection before the screen opens; no other row in this method logs its
            // selection.
            AppUtils.logItemSelected(thisActivity, "Notification On-Off Screen")
            AppUtils.startActivityWithIntent(intent, thisActivity)
        } else if (v == menu_txtClearChat) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            // The clear-chat confirmation uses its own listener, and it acts only when the host is
            // HomeScreenActivity. It sets resetBadge on that activity's list fragment and calls
            // fetchActivities(true). In the SettingActivity host, confirming does nothing.
            AppUtils.showMessageDialog(
                thisActivity,
                getString(R.string.app_name),
                getString(R.string.menu_clearchat),
                false,
                AppConstants.DIALOG_TYPE_CONFIRM,
                object : OnQuestionViewsListener {
                    override fun setupViews(view: View, okField: AppCompatTextView?, cancelField: AppCompatTextView?) {
                        // Unlike the logout and sync dialogs, this check looks only at okField and
                        // does not require cancelField to be null.
                        if (okField != null && thisActivity is HomeScreenActivity) {
                            val activityListFragment: ActivityListFragment =
                                (thisActivity as HomeScreenActivity).activityFragment
                            activityListFragment.resetBadge = true
                            activityListFragment.fetchActivities(true)
                        }
                    }
                })
        } else if (v == menu_txt_sync_chat) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            // Number of chat messages that are still stored offline
            val db: SQLiteDatabase? = TalvaTecApp.database
            // Select * is used here only for cursor.count. On an empty result, moveToFirst fails,
            // count stays 0, and the up-to-date toast is shown instead of a dialog.
            val query = "Select * from ActionChatList where isOffline=1"
            val cursor: Cursor? = db!!.rawQuery(query, null)
            var count = 0
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.count
            }
            cursor?.close()
            if (count <= 0) {
                Toast.makeText(
                    thisActivity,
                    getString(R.string.sync_upto_date),
                    Toast.LENGTH_LONG
                ).show()
                return
            }
            // This list only decides whether to show the confirmation. The listener reloads it
            // when confirmed, so it uploads whatever is stored offline at that moment. A null list
            // throws at !!, the catch below logs it, and no dialog appears.
            val syncList: ArrayList<ModelSetAction>? = ActionChatDao.getOfflineActions()
            try {
                if (syncList!!.isNotEmpty()) {
                    AppUtils.showMessageDialog(
                        thisActivity,
                        thisActivity.resources.getString(R.string.app_name),
                        getString(R.string.cht_msg_sync_now_confirmation),
                        false,
                        AppConstants.DIALOG_TYPE_SYNC_CONFIRM,
                        object : OnQuestionViewsListener {
                            override fun setupViews(view: View, okField: AppCompatTextView?, cancelField: AppCompatTextView?) {
                                // Confirming starts the upload chain at index 0; any other answer
                                // shows the common_sync_later toast and leaves the messages stored
                                // offline.
                                if (okField != null && cancelField == null) {
                                    val offlineData: ArrayList<ModelSetAction>? = ActionChatDao.getOfflineActions()
                                    try {
                                        startSync(offlineData!!, 0)
                                    } catch (e: IOException) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    AppUtils.showToast(
                                        thisActivity,
                                        getString(R.string.common_sync_later)
                                    )
                                }
                            }
                        })
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
        } else if (v == menu_txtAutoSave) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            // Sends the new value before flipping the switch. Example: a checked switch sends
            // false and is then unchecked.
            if (binding.toggleYes.isChecked) {
                setAutoSave(false)
                binding.toggleYes.isChecked = false
            } else {
                setAutoSave(true)
                binding.toggleYes.isChecked = true
            }
        } else if (v == binding.attachmentLayout) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            // The sync screen opens only when something is pending: an offline count above 0, or a
            // non-empty resolve-status or status-sync list. Example: 0 offline items, an empty
            // resolve list and a null status-sync list show the up-to-date toast instead.
            val resolveList = OfflineResolveStatusDao.getResolveStatuses(0, 0)
            val offlineCount: Int = AppUtils.getOfflinePendingCount()
            val statusSyncList = OfflineStatusSyncDao.getSyncRecords(0, 0)
            if (offlineCount <= 0 && (resolveList == null || resolveList.isEmpty()) && (statusSyncList == null || statusSyncList.isEmpty())) {
                Toast.makeText(thisActivity, getString(R.string.sync_upto_date), Toast.LENGTH_LONG)
                    .show()
                return
            }
            intent = Intent(thisActivity, SyncActivity::class.java)
            AppUtils.startActivityWithIntent(intent, thisActivity)
        } else if (v == binding.websiteLayout) {
            if (!AppUtils.isNetworkAvailable(thisActivity)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
                return
            }
            AppUtils.openActivity(thisActivity, DefaultContactMainActivity::class.java)
        } else if (v == binding.logoImage) {
            // The logo acts as a back control that closes the host activity. It is visible only in
            // the SettingActivity host, as set in onCreateView.
            AppUtils.finishWithSlideOut(thisActivity)
        } else if (v == binding.contactLayout) {
            // Runs the same count as updateContactCount to decide whether a download is needed.
            // With a stored total of 0, it always offers the download. With 120 stored and 120
            // counted, the tap does nothing.
            val activity = thisActivity
            val totalContacts: Int = AppUtils.getPreference(activity, AppConstants.KEY_TOTAL_CONTACTS, 0) as Int
            var shouldDownload = true
            if (totalContacts > 0) {
                var contactCount = 0
                try {
                    val db: SQLiteDatabase? = TalvaTecApp.database
                    val query = ("select count(*) as TotalContact from (select Distinct " + "ContactMasterId"
                            + "," + "IsGroup" + " from " + "ContactDetails"
                            + " where " + "ContactMasterId" + " != 0 and " + "QuestionId" + " != -1)")
                    var cursor: Cursor? = null
                    if (db != null) {
                        cursor = db.rawQuery(query, null)
                    }
                    if (cursor != null && cursor.moveToFirst()) {
                        val totalContactIndex: Int = cursor.getColumnIndex("TotalContact")
                        contactCount = cursor.getInt(totalContactIndex)
                    }
                    cursor?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (contactCount >= totalContacts) {
                    shouldDownload = false
                }
            }
            if (shouldDownload) {
                if (AppUtils.isNetworkAvailable(thisActivity)) {
                    // Uses the host activity's fragment manager. If getActivity() returns null
                    // because the fragment is detached, the tap does nothing.
                    val fragmentManager = getActivity()?.supportFragmentManager
                    if (fragmentManager != null) {
                        val arguments = Bundle()
                        arguments.putString("title", "download")
                        // The dialog receives this fragment and a "title" argument of "download".
                        val downloadContactDialog = DownloadContactDialog(this)
                        downloadContactDialog.setArguments(arguments)
                        downloadContactDialog.show(fragmentManager, "DownloadContactDialog")
                    }
                } else {
                    AppUtils.showMessageDialog(
                        thisActivity,
                        getString(R.string.app_name),
                        resources.getString(R.string.msg_internet_unavailable_msg),
                        false,
                        AppConstants.DIALOG_TYPE_ERROR,
                        null
                    )
                }
            }
        }
    }

    /**
     * Chooses the host based on whether arguments were passed. With arguments, the host must be
     * SettingActivity and the logo is shown. Without them, the host must be HomeScreenActivity and
     * the logo is hidden. Any other host makes the cast throw ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings,
            container,
            false
        )
        if (getArguments() != null) {
            thisActivity = getActivity() as SettingActivity
            binding.logoImage.visibility = View.VISIBLE
        } else {
            thisActivity = getActivity() as HomeScreenActivity
            binding.logoImage.visibility = View.GONE
        }
        return binding.root
    }

    /**
     * Refreshes both counters each time the fragment returns to the foreground, so they reflect
     * changes made on other screens such as SyncActivity.
     */
    override fun onResume() {
        super.onResume()
        updatePendingSyncCount()
        updateContactCount()
    }

    /**
     * Runs after onCreateView, so binding and thisActivity are already set. The local thisActivity
     * shadows the field and is the value the toggleNo listener captures.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val thisActivity = this.thisActivity
        val userDetail: UserInfoModel = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        binding.nameText.text = userDetail.name
        binding.dateText.text = userDetail.email
        // The package info of the app's own package supplies the versionName shown in the version
        // line.
        val packageInfo = thisActivity.packageManager.getPackageInfo(thisActivity.packageName, 0)
        binding.messageText.text = resources.getString(
            R.string.login_version,
            packageInfo.versionName
        )
        val avatarIcon = binding.avatarIcon
        val drawable = ContextCompat.getDrawable(
            thisActivity, R.drawable.noprofile
        )
        // Sizes the avatar view to the placeholder's intrinsic size before loading, so the
        // circle-cropped image fills the same box. If the drawable is missing, the layout size is
        // left unchanged.
        var idrawablHeight: Int? = null
        if (drawable != null) {
            idrawablHeight = drawable.intrinsicHeight
        }
        var idrawablWidth: Int? = null
        if (drawable != null) {
            idrawablWidth = drawable.intrinsicWidth
        }
        if (idrawablHeight != null) {
            avatarIcon.layoutParams.height = idrawablHeight
        }
        if (idrawablWidth != null) {
            avatarIcon.layoutParams.width = idrawablWidth
        }
        // Tied to this fragment's lifecycle; shows noprofile until the image from imageUrl
        // arrives.
        Glide.with(this)
            .load(userDetail.imageUrl)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.noprofile)
            .into(binding.avatarIcon)
        viewModel = ViewModelProvider(this).get(WebServiceViewModel::class.java)
        updateContactCount()
        // Reads KEY_RESTART_HOME (default false) and writes the same value back, so the key exists
        // after this screen opens. The value is assigned before the listener below is attached, so
        // restoring it does not trigger the restart.
        binding.toggleNo.isChecked = (AppUtils.getPreference(
            thisActivity,
            AppConstants.KEY_RESTART_HOME,
            false
        ) as Boolean)
        AppUtils.savePreference(
            thisActivity, AppConstants.KEY_RESTART_HOME,
            binding.toggleNo.isChecked
        )
        // Only the three listed app types show detailsLayout; every other type hides it.
        when (AppConfig.appType) {
            AppConstants.APP_TYPE_1 -> binding.detailsLayout.visibility = View.VISIBLE
            AppConstants.APP_TYPE_2 -> binding.detailsLayout.visibility = View.VISIBLE
            AppConstants.APP_TYPE_3 -> binding.detailsLayout.visibility = View.VISIBLE
            else -> binding.detailsLayout.visibility = View.GONE
        }
        // A user change to toggleNo saves the choice, applies the locale, opens HomeScreenActivity
        // and finishes the current host.
        binding.toggleNo.setOnCheckedChangeListener { buttonView, isChecked ->
            AppUtils.savePreference(
                thisActivity, AppConstants.KEY_RESTART_HOME, isChecked
            )
            AppUtils.setCurrentLocale(thisActivity)
            AppUtils.openActivity(thisActivity, HomeScreenActivity::class.java)
            thisActivity.finish()
        }
        // Fires on every change of toggleYes, including the programmatic changes in onClick, so
        // each of those also calls setAutoSave; setAutoSave's revert detaches it first.
        // The switch starts at the user's auto-save choice as the last sign-in or fetch stored it.
        binding.toggleYes.isChecked = AppUtils.getPreference(thisActivity, AppConstants.IS_AUTO_SAVE, false) as Boolean
        binding.toggleYes.setOnCheckedChangeListener { buttonView, isChecked -> setAutoSave(isChecked) }
        // Also called from onResume, which follows view creation, so the badge is computed twice
        // on first display.
        updatePendingSyncCount()
        binding.socialLayout.setOnClickListener(this)
        binding.footerLayout.setOnClickListener(this)
        binding.actionLayout.setOnClickListener(this)
        binding.phoneLayout.setOnClickListener(this)
        binding.seenLayout.setOnClickListener(this)
        binding.emailLayout.setOnClickListener(this)
        binding.notesLayout.setOnClickListener(this)
        binding.signatureLayout.setOnClickListener(this)
        binding.contactLayout.setOnClickListener(this)
        binding.addressLayout.setOnClickListener(this)
        binding.attachmentLayout.setOnClickListener(this)
        binding.websiteLayout.setOnClickListener(this)
        // Registered even while hidden in the HomeScreenActivity host; a view with GONE visibility
        // receives no taps.
        binding.logoImage.setOnClickListener(this)
    }

    /**
     * Sends the user id and device id through the view model. On success, it clears local state
     * and moves to the login or splash screen. On a server error, the dialog is dismissed, the
     * error is shown and nothing is cleared. On success, the steps run in a fixed order:
     * preferences and locale are set, notifications are cancelled and the database is cleared
     * before the next activity starts and this host finishes.
     */
    fun logout() {
        val logoutRequestModel = ModelRequestLogout()
        logoutRequestModel.appUser = AppUtils.getUserId().toString()
        logoutRequestModel.imeId = AppUtils.getAndroidId(thisActivity)
        LoadingDialogManager.instance.showDialog(thisActivity, "")
        val data = viewModel.logout(logoutRequestModel)
        data.observe(viewLifecycleOwner) { model ->
            LoadingDialogManager.instance.dismissDialog(
                thisActivity
            )
            if (AppUtils.showErrorIfMatch(
                    thisActivity,
                    model.status,
                    model.errorCode,
                    model.errorText!!
                )
            ) {
                // Only makes sure the loading dialog manager exists
                LoadingDialogManager.instance
                return@observe
            }
            var intent: Intent
            // LoginActivity is chosen only when KEY_IS_LOGGED_IN reads false and KEY_LOGIN_TYPE
            // (default 1) equals LOGIN_TYPE_LOGIN. Every other combination goes to SplashActivity.
            // Example: a logged-in flag of true goes to SplashActivity whatever the login type.
            intent = if (!(AppUtils.getPreference(
                    thisActivity,
                    AppConstants.KEY_IS_LOGGED_IN,
                    false
                ) as Boolean) && (AppUtils.getPreference(
                    thisActivity,
                    AppConstants.KEY_LOGIN_TYPE,
                    1
                ) as Int) == AppConstants.LOGIN_TYPE_LOGIN
            ) {
                Intent(thisActivity, LoginActivity::class.java)
            } else {
                Intent(thisActivity, SplashActivity::class.java)
            }
            // APP_TYPE_2 and APP_TYPE_3 set KEY_RESTART_HOME to true on logout; any other type,
            // including APP_TYPE_1, sets it to false.
            when (AppConfig.appType) {
                AppConstants.APP_TYPE_2 -> AppUtils.savePreference(
                    thisActivity,
                    AppConstants.KEY_RESTART_HOME,
                    true
                )
                AppConstants.APP_TYPE_3 -> AppUtils.savePreference(
                    thisActivity,
                    AppConstants.KEY_RESTART_HOME,
                    true
                )
                else -> AppUtils.savePreference(
                    thisActivity,
                    AppConstants.KEY_RESTART_HOME,
                    false
                )
            }
            AppUtils.setCurrentLocale(thisActivity)
            AppUtils.cancelAllNotifications(thisActivity)
            AppUtils.clearDatabase(thisActivity)
            AppUtils.startActivityWithIntent(intent, thisActivity)
            thisActivity.finish()
        }
    }

    /**
     * Uploads the chat message at position, with its attachments, as one multipart request. On
     * success, it deletes that message locally and calls itself with position + 1. Each upload
     * starts only from the previous observer. Example: with five messages, a server error at
     * position 2 stops the chain; messages 0 and 1 are already deleted, and 2 to 4 stay stored
     * offline. Going offline mid-chain stops it the same way, after an error dialog.
     */
    private fun startSync(syncList: ArrayList<ModelSetAction>, position: Int) {
        if (!AppUtils.isNetworkAvailable(thisActivity)) {
            AppUtils.showMessageDialog(
                thisActivity,
                getString(R.string.app_name),
                resources.getString(R.string.msg_internet_unavailable_msg),
                false,
                AppConstants.DIALOG_TYPE_ERROR,
                null
            )
            return
        }
        // An empty attachment list still sends the request, with a total of "0" and no file parts.
        val actionAttachments = syncList[position].mAttachmentList
        val totalImagesToUpload: Int = actionAttachments.size
        val p_TotalImages: RequestBody = totalImagesToUpload.toString().toRequestBody(mediaType)
        val parts = ArrayList<MultipartBody.Part>()
        // Part names count from 1 and advance for every attachment, even one whose null path
        // produces no part. Example: paths [a, null, c] give parts Action_1 and Action_3, while
        // the total field says 3.
        var index = 1
        val actionData: ModelSetAction = syncList[position]
        val userName: RequestBody = AppUtils.getUserName().toRequestBody(mediaType)
        val password: RequestBody = AppUtils.getStoredPassword().toRequestBody(mediaType)
        val reportId: RequestBody = syncList[position].lgReportId.toString().toRequestBody(mediaType)
        // Every upload from this screen sends the literal "true" for this field.
        val isOutputEvaluation: RequestBody = "true".toRequestBody(mediaType)
        // Each !! throws NullPointerException when the stored message lacks that field, which
        // happens before the loading dialog is shown.
        val reminderDate: RequestBody = actionData.strReminderDate!!.toRequestBody(mediaType)
        val conversation: RequestBody = actionData.strConversation!!.toRequestBody(mediaType)
        val alertUserList: RequestBody = actionData.alertUserlist!!.toRequestBody(mediaType)
        val alertCustomer: RequestBody = actionData.alertCustomer!!.toRequestBody(mediaType)
        val actionDate: RequestBody = actionData.strSetActionDate!!.toRequestBody(mediaType)
        val appUserId: RequestBody = AppUtils.getUserId().toString().toRequestBody(mediaType)
        for (i in actionAttachments.indices) {
            val filePath: String? = syncList[position].mAttachmentList[i].attachmentPath
            val attachmentFile = if (filePath == null) null else File(filePath)
            var requestAttachmentRB: RequestBody? = null
            if (attachmentFile != null) {
                // OkHttp reads the file only when it writes the request, so a path that no longer
                // exists fails when the call is sent rather than in this loop.
                requestAttachmentRB = attachmentFile.asRequestBody(mediaType)
            }
            if (attachmentFile != null && requestAttachmentRB != null) {
                parts.add(
                    MultipartBody.Part.createFormData(
                        ("Action_" + index),
                        attachmentFile.name,
                        requestAttachmentRB
                    )
                )
            }
            index++
        }
        LoadingDialogManager.instance.showDialog(thisActivity, "")
        // Each step gets its own LiveData and observer, so one step's observer does not fire for a
        // later step's response.
        val data = MutableLiveData<MainModel>()
        val call = ApiClient.instance?.api?.setActionChatData(
            p_TotalImages,
            userName,
            password,
            reportId,
            isOutputEvaluation,
            appUserId,
            conversation,
            reminderDate,
            actionDate,
            alertUserList,
            alertCustomer,
            parts
        )
        call?.enqueue(MainModelCallback(data))
        viewModel.result = data
        data.observe(viewLifecycleOwner) { model ->
            LoadingDialogManager.instance.dismissDialog(
                thisActivity
            )
            if (AppUtils.showErrorIfMatch(
                    thisActivity,
                    model.status,
                    model.errorCode,
                    model.errorText!!
                )
            ) {
                // Only makes sure the loading dialog manager exists
                LoadingDialogManager.instance
                return@observe
            }
            // chatId is an Int concatenated into the SQL, so the statement is always a delete with
            // a numeric chatId. The row is removed only after the server has accepted the message.
            val chatId: Int = syncList[position].chatId
            val query =
                "delete from " + "ActionChatList" + "  where " + "chatId" + '=' + chatId
            Log.i("Query", query)
            TalvaTecApp.database!!.execSQL(query)
            val chatIdAttachment: Int = syncList[position].chatId
            // Attachment rows are deleted inside their own try block, so a failure there is only
            // logged. The chain still moves on, and the message row deleted above stays deleted.
            try {
                val queryAttachment =
                    "delete from ActionChatAttachment  where chatId=$chatIdAttachment"
                Log.i("Query", queryAttachment)
                TalvaTecApp.database!!.execSQL(queryAttachment)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Example: with three messages, position 2 is the last one, so instead of recursing
            // the method refreshes the badge and shows the success toast.
            if (position + 1 < syncList.size) {
                try {
                    startSync(syncList, position + 1)
                } catch (e: IOException) {
                    // Only makes sure the loading dialog manager exists
                    LoadingDialogManager.instance
                    e.printStackTrace()
                }
            } else {
                updatePendingSyncCount()
                AppUtils.showToast(
                    thisActivity,
                    getString(R.string.chatmessagesyncsuccessfull)
                )
            }
        }
    }
}
