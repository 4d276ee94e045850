/*
 * Loads users for the stored activity filter from the server and lets the user tick them,
 * returning the choice to the caller. onCreate starts the request only when the network is
 * available. The response arrives through MainModelLiveCallback into LiveData observed by
 * onUsersLoaded, which builds the list and only then wires the submit button and the select-all
 * box. Selection lives in the isChecked flags of userModels, and onClick turns the ticked users
 * into a comma id list, or "0" for all, inside a UserModel sent back as JSON.
 */
package com.app.magnitudegoldkotlin.ui.notificationlist

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.CheckableFormBinding
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.notification.MainModelLiveCallback
import app.notification.MainViewModel
import app.client.core.ui.notification.UserListAdapter
import app.notification.UserOptionsListener
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.google.gson.Gson
import com.talvatec.data.MainModel
import com.talvatec.data.UserModel
import com.talvatec.hulamin.R

class ActivityUserSelection : BaseActivity<CheckableFormBinding>(), View.OnClickListener {
    private lateinit var viewModel: MainViewModel
    /**
     * Set only in onUsersLoaded; onClick and select-all both read it, which is why their listeners
     * are attached there rather than in onCreate.
     */
    private lateinit var userModels: ArrayList<UserModel>

    lateinit var userAdapter: UserListAdapter

    private lateinit var userModel: UserModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<CheckableFormBinding>(this, R.layout.activity_multi_selection_list)
        AppUtils.logItemSelected(this, "FeedbackDetail Screen")
        setupToolbar(binding.commonToolBar.toolbar,
            getString(R.string.notification_user)
        )
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Without a network nothing is requested, so no list is built and submit has no listener.
        if (AppUtils.isNetworkAvailable(this)) {
            val userId = AppUtils.getUserId().toString()
            val password = AppUtils.getStoredPassword()
            val userName = AppUtils.getUserName()
            // Activity ids saved by ActivityActivitiesSelection, e.g. "3,7"; "0" when none were
            // saved.
            val activityId = AppUtils.getPreference(this, AppConstants.KEY_ACTIVITY_SELECTION, "0") as String

            // The loading dialog is a shared singleton, created on first use and dismissed in
            // onUsersLoaded.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(this, "")
            val mutableLiveData = MutableLiveData<MainModel>()
            // If the client or its api is null, no call is made and onUsersLoaded is never
            // reached.
            val userModelCall = ApiClient.instance?.api?.getAppUserByActivityId(userName, password, userId, activityId)
            userModelCall?.enqueue(MainModelLiveCallback(mutableLiveData))
            viewModel.mainModelLiveData = mutableLiveData
            // The observer is bound to this activity's lifecycle, so LiveData stops delivering to
            // it once the activity is destroyed.
            mutableLiveData.observe(this, Observer { mainModel -> onUsersLoaded(mainModel) })
        }
    }

    override fun onClick(view: View) {
        if (view == binding.submitButton) {
            userModel = UserModel()
            val strUserIds = StringBuilder("")
            var allSelected = true
            for (userModel in userModels) {
                if (userModel.isChecked) {
                    // Same joining as the activity screen: ticked ids 12 and 40 give "12,40".
                    if (strUserIds.length == 0 || strUserIds.equals("")) {
                        strUserIds.append(userModel.appUserId.toString())
                    } else {
                        strUserIds.append("," + userModel.appUserId)
                    }
                } else
                    allSelected = false
            }
            // With no user ticked, a message is shown and the screen stays open.
            if (strUserIds.toString().isEmpty()) {
                val msg = resources.getString(R.string.msg_select_user_atleastone)
                AppUtils.showMessageDialog(this, "", msg, false, AppConstants.DIALOG_DEFAULT_TYPE, null)
                return
            }
            userModel.appUserIds = strUserIds.toString()
            // If every user is ticked, or the box is ticked, "0" is sent instead of the list;
            // unlike the activity screen, nothing is saved as a preference.
            if (allSelected) {
                binding.agreeCheck.isChecked = true
            }
            if (binding.agreeCheck.isChecked) {
                userModel.appUserIds = "0"
            }
            val intent = Intent()
            intent.putExtra(AppConstants.KEY_USER_SELECTION, Gson().toJson(userModel))
            setResult(RESULT_OK, intent)
            finish()

        }
    }

    private fun onUsersLoaded(mainModel: MainModel?) {
        // When showErrorIfMatch handles a response, the loading dialog is dismissed and this
        // returns before the list is built.
        if (mainModel != null && mainModel.errorCode == 0
                    && AppUtils.showErrorIfMatch(this, mainModel.status, mainModel.errorCode, mainModel.errorText.toString())) {
            LoadingDialogManager.instance?.dismissDialog(this)
            return
        }
        // The check above runs only for errorCode 0; a response with any other errorCode continues
        // here and is built as a list.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.dismissDialog(this)
        // A missing or empty user list hides the list and the select-all box and shows labelText
        // instead; userModels then becomes an empty list, so onClick still has a list to loop
        // over.
        if (mainModel!!.mListUsers == null || mainModel.mListUsers!!.isEmpty()) {
            binding.answerList.visibility = View.GONE
            binding.agreeCheck.visibility = View.GONE
            binding.labelText.visibility = View.VISIBLE
        } else {
            binding.answerList.visibility = View.VISIBLE
            binding.agreeCheck.visibility = View.VISIBLE
            binding.labelText.visibility = View.GONE
        }
        userModels = mainModel.mListUsers ?: ArrayList()

        userAdapter = UserListAdapter(this, userModels)
        binding.answerList.adapter = userAdapter
        userAdapter.optionsListener = UserOptionsListener(this)

        // Attached only after a response, so submit does nothing while loading.
        binding.submitButton.setOnClickListener(this)

        // The listener receives the userModels loaded here and ticks or unticks all of them.
        binding.agreeCheck.setOnCheckedChangeListener { button, isChecked -> onSelectAllUsersChanged(userModels, button, isChecked) }

        val intent = intent
        val selected_users = intent.getStringExtra(AppConstants.EXTRA_SELECTED_USERS)

        // Unlike the activity screen, no incoming selection counts as all: the box is ticked, and
        // its listener ticks every user.
        if (selected_users == null ||
                selected_users.equals("0", ignoreCase = true)) {
            binding.agreeCheck.isChecked = true
        } else {
            // Otherwise trimmed ids are matched to appUserId, e.g. "12, 40" ticks users 12 and 40.
            for (userModel in userModels) {
                if (selected_users.split(",").map { it.trim() }.contains(userModel.appUserId.toString())) {
                    userModel.isChecked = true
                }
                userAdapter.notifyDataSetChanged()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

    /**
     * Writes the box's state to every item in the given list, then redraws.
     */
    private fun onSelectAllUsersChanged(mListUsers: ArrayList<UserModel>, buttonView: CompoundButton, isChecked: Boolean) {
        for (userModel in mListUsers) {
            val model = userModel
            model.isChecked = isChecked
        }
        userAdapter.notifyDataSetChanged()
    }
}
