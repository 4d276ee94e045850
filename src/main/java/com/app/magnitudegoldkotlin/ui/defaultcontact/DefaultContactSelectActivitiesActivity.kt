/*
 * Shows the user's activities in a list with their default contacts, lets a picked contact be
 * written back onto a row, and saves all rows to the server. The clear menu item sends the same
 * rows with every contact zeroed. The adapter's activityList is shared state: it is what the
 * screen displays, what onActivityResult edits, what saveDefaultContacts sends, and what
 * onDefaultContactSaved writes into the local Activity table. A save runs in this order: show the
 * loading dialog, observe the view model's result, store the returned contacts, update the
 * Activity rows, then finish the screen.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ItemBaseBinding
import app.form.ActivityDao
import app.form.ContactQueries
import app.form.GroupContactDao
import app.form.HeaderDao
import app.form.UserInfoDao
import app.listeners.OnQuestionViewsListener
import app.ui.base.BaseActivity
import app.contact.select.ActivityListAdapter
import app.contact.select.ContactViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.google.gson.Gson
import com.talvatec.data.ActivityModel
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.MainModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R

class DefaultContactSelectActivitiesActivity : BaseActivity<ItemBaseBinding>(),
    View.OnClickListener {
    /**
     * Assigned only when onCreate finds at least one activity, which is why saveDefaultContacts
     * checks isInitialized before reading it.
     */
    private lateinit var mAdapter: ActivityListAdapter
    private lateinit var mViewModel: ContactViewModel
    private var activityList: ArrayList<ActivityModel>? = null
    /**
     * Loaded once in onCreate. Its IsDefaultContact flag decides whether either the save button or
     * the clear menu item does anything at all.
     */
    private var userInfo: UserInfoModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_default_contact_select)


        // Set Toolbar
        setupToolbar(
            binding.mQuestionInclude.toolbar, HeaderDao.queryHeaderDisplayName(
                this,
                AppConstants.ListConfig.Activities.value
            )
        )

        AppUtils.logItemSelected(this, "Default Contact Activity Select")

        // View Model
        mViewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        // The button is shown and routed to onClick, which saves the current rows with isEmpty set
        // to false.
        binding.mButton.visibility = View.VISIBLE
        userInfo = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        binding.mButton.setOnClickListener(this)
        activityList = ActivityDao.getActivitiesByType()
        // With no activities the recycler is given no adapter and mAdapter stays uninitialized.
        if (!activityList.isNullOrEmpty()) {
            mAdapter = ActivityListAdapter(this, activityList!!)
            binding.mRecycler.adapter = mAdapter
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_clear, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_clear) {
            // The network is checked before any confirmation. Returning true consumes the menu
            // event so that no dialog chain follows.
            if (!AppUtils.isNetworkAvailable(this)) {
                val title: String = resources.getString(R.string.app_name)
                val message: String = resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageDialog(
                    this,
                    title,
                    message,
                    false,
                    AppConstants.ERROR_DIALOG_TYPE,
                    null
                )
                return true
            }

            // Clearing asks for confirmation first, and only users flagged as default-contact
            // users get the dialog.
            if (userInfo!!.IsDefaultContact) {
                val message: String = resources.getString(R.string.msg_default_contact_clear)
                AppUtils.showMessageDialog(
                    this,
                    "",
                    message,
                    false,
                    AppConstants.CONFIRM_DIALOG_TYPE,
                    object : OnQuestionViewsListener {
                        override fun setupViews(
                            view: View,
                            btnOneTxt: AppCompatTextView?,
                            btnTwoTxt: AppCompatTextView?
                        ) {
                            // saveDefaultContacts(true) runs only on a call where btnOneTxt is
                            // present and btnTwoTxt is null. When both are present or both are
                            // null, nothing is saved.
                            if (btnOneTxt != null && btnTwoTxt == null) {
                                saveDefaultContacts(true)
                            }

                        }
                    })
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

    override fun onClick(view: View?) {
        if (view == binding.mButton) {
            if (!AppUtils.isNetworkAvailable(this)) {
                val title: String = resources.getString(R.string.app_name)
                val message: String = resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageDialog(
                    this,
                    title,
                    message,
                    false,
                    AppConstants.ERROR_DIALOG_TYPE,
                    null
                )
                return
            }

            // Sends the adapter's current contact choices unchanged. Users without the
            // default-contact flag get no response.
            if (userInfo!!.IsDefaultContact) {
                saveDefaultContacts(false)
            }
        }
    }

    /**
     * Handles the selected contact as a JSON string under EXTRA_SELECTED_CONTACT. Every adapter
     * row whose activityId matches details.activityID takes the contact's id, name and IsGroup.
     * For example, a result for activityID 5 rewrites only the rows for activity 5. The change
     * stays local until the save button is pressed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_SELECT_CONTACT) {
                if (data != null) {
                    val gson = Gson()
                    val strContact: String? =
                        data.getStringExtra(AppConstants.EXTRA_SELECTED_CONTACT)
                    val details =
                        gson.fromJson<SelectedContactModel>(
                            strContact,
                            SelectedContactModel::class.java
                        )!!

                    // Change the default contact information of Selected Activity
                    for (model in mAdapter.activityList) {
                        if (model.activityId == details.activityID) {
                            model.defaultContactId = details.id
                            model.contactDetail = details.name
                            model.IsGroup = details.IsGroup
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Save the default Contact of every activity.
     *
     * @param isEmpty whether to clear the default contacts instead.
     */
    private fun saveDefaultContacts(isEmpty: Boolean) {
        // With no adapter or an empty list, nothing is sent and no dialog is shown.
        if (!::mAdapter.isInitialized || mAdapter.activityList.isNullOrEmpty()) {
            return;
        }

        // Builds one request entry per adapter row, in list order, carrying the row's activity id,
        // group flag and contact id.
        val contactAliasList = ArrayList<SelectedContactModel>()
        for (model in mAdapter.activityList) {
            val aliasModel = SelectedContactModel()
            aliasModel.activityID = model.activityId
            aliasModel.IsGroup = model.IsGroup
            aliasModel.defaultContactId = model.defaultContactId

            // Clear the Default contact Info
            if (isEmpty) {
                // In clear mode every entry goes out with contact 0 and no group. This matches the
                // ContactId=0, IsGroup=0 update that onDefaultContactSaved later writes.
                aliasModel.defaultContactId = 0
                aliasModel.IsGroup = false
            }

            contactAliasList.add(aliasModel)
        }

        val reqModel = DefaultContactReqModel()
        reqModel.activity = contactAliasList
        reqModel.strUserName = AppUtils.getUserName()
        reqModel.strPassword = AppUtils.getStoredPassword()
        reqModel.lgAppUserId = AppUtils.getUserId()
        // The network is checked again here. If it is unavailable at this point, the request is
        // built but never sent, and no loading dialog appears.
        if (AppUtils.isNetworkAvailable(this)) {
            // The loading dialog is a shared singleton that is created on first use.
            // onDefaultContactSaved dismisses the same instance.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(this, "")
            // onDefaultContactSaved runs for each value the returned LiveData emits, using the
            // isEmpty value captured from this call.
            mViewModel.saveDefaultContact(reqModel)
                .observe(this, Observer {
                    onDefaultContactSaved(isEmpty, it)
                })
        }
    }

    private fun onDefaultContactSaved(isEmpty: Boolean, response: MainModel?) {
        // Returns early only for a non-null response that showErrorIfMatch flags; on
        // that path none of the local contact or Activity updates below run.
        if (response != null &&
            AppUtils.showErrorIfMatch(
                this, response.status,
                response.errorCode,
                response.errorText.toString()
            )
        ) {
            LoadingDialogManager.instance?.dismissDialog(this)
            return
        }
        // On the success path the dialog instance is created if missing, so that dismissDialog
        // always has a target.
        if (LoadingDialogManager.instance == null) {
            LoadingDialogManager.instance = LoadingDialogManager()
        }
        LoadingDialogManager.instance!!.dismissDialog(this)

        // Insert Contact Details
        for (model in response!!.contactList) {
            if (!model.isGroup) {
                ContactQueries.insertQuestions(
                    model.contactInfo, 0,
                    model.ID
                )
            } else {
                ContactQueries.insertQuestions(
                    model.contactGroupInfo,
                    AppConstants.GROUP_TYPE, model.ID
                )
                GroupContactDao.saveGroupContacts(
                    model.groupContactDetails,
                    model.ID
                )
            }
        }
        // Activity rows are updated from the adapter's list rather than from the response, keyed
        // by activityId. For example, a row with activityId 7, defaultContactId 42 and IsGroup
        // true becomes "update Activity set ContactId=42 , IsGroup=" followed by GROUP_TYPE and "
        // where ActivityId=7". A non-group row stores 0 instead.
        for (detailsModel in mAdapter.activityList) {
            if (isEmpty) {
                // Update Empty Data for Default Contact Id
                TalvaTecApp.database!!.execSQL(
                    "update Activity set ContactId=0 , IsGroup=0  where ActivityId=" +
                            detailsModel.activityId
                )
            } else {
                val groupType = if (detailsModel.IsGroup) AppConstants.GROUP_TYPE else 0
                TalvaTecApp.database!!.execSQL(
                    "update Activity set ContactId=" + detailsModel.defaultContactId +
                            " , IsGroup=" + groupType +
                            "  where ActivityId=" + detailsModel.activityId
                )
            }
        }

        // Update default Contacts
        AppUtils.finishWithSlideOut(this)
        // The default-contact refresh runs after the finish call, once the Activity table already
        // holds the new values.
        AppUtils.updateDefaultContacts()
    }
}
