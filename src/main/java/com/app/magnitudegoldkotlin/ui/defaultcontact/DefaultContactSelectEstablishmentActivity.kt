/*
 * Lets the user pick an activity, loads that activity's establishments from the web service into
 * the local SQLite database, and then saves or clears a default contact for each establishment.
 * Tapping mText opens the activity picker. Its result reads the Activity row, requests
 * establishments, and hands the response to onEstablishmentsLoaded, which rewrites the cached rows
 * and builds the adapter. Contact picks come back through onActivityResult and are written into
 * the adapter's list. The button or the clear menu then sends that whole list through
 * saveDefaultContacts, and onSaveDefaultContactsResponse stores the outcome and closes the screen.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.form.ContactQueries
import app.form.EstablishmentRepository
import app.form.ZalviTroRepository
import app.form.GroupContactDao
import app.form.HeaderDao
import app.form.UserInfoDao
import app.databinding2.ItemBaseBinding
import app.listeners.OnQuestionViewsListener
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.contact.select.ContactViewModel
import app.contact.select.EstablishmentAdapter
import app.contact.select.ErrorCodeCallback
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.notificationlist.ActivityActivitiesSelection
import com.google.gson.Gson
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.ActivityModel
import com.talvatec.data.DefaultContactReqModel
import com.talvatec.data.MainModel
import com.talvatec.data.ModelActivitySlides
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R

class DefaultContactSelectEstablishmentActivity : BaseActivity<ItemBaseBinding>(),
    View.OnClickListener {

    /**
     * Assigned in onCreateOptionsMenu; onEstablishmentsLoaded enables its first item once the list
     * is shown, so the menu has to exist before establishments arrive.
     */
    private lateinit var clearMenu: Menu
    /**
     * Zero means no activity has been chosen yet, and onEstablishmentsLoaded builds no adapter
     * while it stays zero.
     */
    private var activityId = 0
    /**
     * Its IsDefaultContact flag gates both saving from the button and clearing from the menu; both
     * dereference it with !!.
     */
    private var userInfo: UserInfoModel? = null
    private lateinit var mViewModel: ContactViewModel
    /**
     * Stays null until establishments load, and then holds the rows that contact results edit and
     * that saveDefaultContacts sends.
     */
    private var adapter: EstablishmentAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding(R.layout.activity_default_contact_select)
        setupToolbar(
            binding.mQuestionInclude.toolbar,
            HeaderDao.queryHeaderDisplayName(this, AppConstants.ListConfig.Select_Establishment.value)
        )
        AppUtils.logItemSelected(this, "Default Contact Establishment Select")
        mViewModel = ViewModelProvider(this).get(
            ContactViewModel::class.java
        )
        binding.mButton.visibility = View.VISIBLE
        binding.mContainer.visibility = View.VISIBLE
        // Read from the local user table by the stored user id.
        userInfo = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        binding.mButton.setOnClickListener(this)
        binding.mText.setOnClickListener(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_clear, menu)
        this.clearMenu = menu
        // Clearing stays disabled until establishments have been loaded
        clearMenu.getItem(0).isEnabled = false
        return true
    }

    /**
     * Clearing needs a network connection and a user flagged IsDefaultContact; otherwise the tap
     * only shows the offline alert or does nothing.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_clear) {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showMessageDialog(
                    this,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ALERT,
                    null
                )
                return true
            }
            if (userInfo!!.IsDefaultContact) {
                AppUtils.showMessageDialog(
                    this,
                    "",
                    resources.getString(R.string.msg_default_contact_clear),
                    false,
                    AppConstants.DIALOG_TYPE_CONFIRM,
                    object : OnQuestionViewsListener {
                        override fun setupViews(
                            view: View,
                            mHeaderText: AppCompatTextView?,
                            mOptionalText: AppCompatTextView?
                        ) {
                            // The reset runs only when the dialog passes a header view and no
                            // optional view to this callback.
                            if (mHeaderText != null && mOptionalText == null) {
                                resetContacts(
                                    this@DefaultContactSelectEstablishmentActivity,
                                    true
                                )
                            }
                        }
                    })
            }
        }
        // Reached after the clear branch too, so the superclass still sees every item.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Asks the runtime for a garbage collection after the activity is torn down.
        Runtime.getRuntime().gc()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Result from the activity picker: the chosen activity arrives as JSON and drives a
            // fresh establishment download.
            if (requestCode == AppConstants.REQUEST_CODE_ACTIVITY && data != null) {
                val gson = Gson()
                val activityModel =
                    gson.fromJson(data.getStringExtra(AppConstants.KEY_ACTIVITY), ActivityModel::class.java)
                binding.mText.text = activityModel.activityName
                activityId = activityModel.activityId
                if (AppUtils.isNetworkAvailable(this)) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance!!.showDialog(this, "")
                    // Starts as an empty string and is only replaced below when an Activity row is
                    // found.
                    var actionLastUpdateDate: String? = ""
                    val isPaging: Boolean
                    val pagingQuery = "Select * from Activity where ActivityId=$activityId"
                    Log.i("Query", pagingQuery)
                    val pagingCursor: Cursor? = TalvaTecApp.database?.rawQuery(pagingQuery, null)
                    // A missing row, or a null database that leaves the cursor null, means no
                    // paging; IsPaging counts as true for any stored value above zero.
                    if (pagingCursor != null && pagingCursor.moveToFirst()) {
                        isPaging =
                            pagingCursor.getInt(pagingCursor.getColumnIndex("IsPaging")) > 0
                    } else {
                        isPaging = false
                    }
                    pagingCursor?.close()
                    val densityBucket = AppUtils.getDensityBucket(this)
                    // Queries the same Activity row a second time, this time for its last update
                    // date.
                    val dateQuery = "Select * from Activity where ActivityId=$activityId"
                    Log.i("Query", dateQuery)
                    val dateCursor: Cursor? = TalvaTecApp.database?.rawQuery(dateQuery, null)
                    if (dateCursor != null && dateCursor.moveToFirst()) {
                        actionLastUpdateDate =
                            dateCursor.getString(dateCursor.getColumnIndex("ActionLastUpdateDate"))
                    }
                    dateCursor?.close()
                    // A null column value is replaced by the default date; when no row exists the
                    // value stays as it was set above.
                    if (actionLastUpdateDate == null) {
                        actionLastUpdateDate = AppConstants.DEFAULT_LAST_UPDATE_DATE
                    }
                    val contactViewModel = mViewModel
                    val userName = AppUtils.getUserName()
                    val password = AppUtils.getStoredPassword()
                    val userId = AppUtils.getUserId()
                    // The callback posts the response, or this default model, to the live data
                    val mainModel = MainModel()
                    val liveData = MutableLiveData<MainModel>()
                    val api: WebServiceAPI? = ApiClient.instance?.webServiceAPI
                    api?.getEstablishmentByActivity(
                        userName,
                        password,
                        userId,
                        activityId,
                        densityBucket,
                        actionLastUpdateDate,
                        isPaging
                    )?.enqueue(ErrorCodeCallback(liveData, mainModel))
                    // Stored on the view model and observed with this activity as lifecycle owner,
                    // so the handler runs only while the screen is active.
                    contactViewModel.establishmentLiveData = liveData
                    liveData.observe(
                        this,
                        { mainModel: MainModel? ->
                            onEstablishmentsLoaded(
                                this,
                                mainModel
                            )
                        })
                }
            }
            // Result from the contact picker: every adapter row whose establishmentId matches
            // receives the chosen id, name and group flag. For example, a pick for establishment
            // 12 with id 7 sets defaultContactId 7 on row 12 only. The adapter must already be
            // loaded.
            if (requestCode == AppConstants.REQUEST_CODE_CONTACT && data != null) {
                val gson = Gson()
                val selectedActivityModel =
                    gson.fromJson(data.getStringExtra(AppConstants.KEY_SELECTED_CONTACT), SelectedContactModel::class.java)!!
                for (model in adapter!!.establishmentList) {
                    if (model.establishmentId == selectedActivityModel.establishmentId) {
                        model.defaultContactId = selectedActivityModel.id
                        model.contactDetail = selectedActivityModel.name!!
                        model.IsGroup = selectedActivityModel.IsGroup
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * mText opens the activity picker for a result. mButton saves the current picks, but only
     * online and only for a user flagged IsDefaultContact.
     */
    override fun onClick(view: View) {
        if (view == binding.mText) {
            val i = Intent(this, ActivityActivitiesSelection::class.java)
            startActivityForResult(i, AppConstants.REQUEST_CODE_ACTIVITY)
        } else if (view == binding.mButton) {
            if (!AppUtils.isNetworkAvailable(this)) {
                AppUtils.showMessageDialog(
                    this,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg),
                    false,
                    AppConstants.DIALOG_TYPE_ALERT,
                    null
                )
                return
            }
            if (!userInfo!!.IsDefaultContact) return
            saveDefaultContacts(false)
        }
    }

    /**
     * Builds one request entry per adapter row and posts them together. With reset set, each entry
     * is sent with contact 0 and no group, whatever the row holds; a row holding contact 7 as a
     * group goes out as 0 and false. With no adapter the screen just closes, and with no network
     * nothing is sent.
     */
    private fun saveDefaultContacts(reset: Boolean) {
        val list = ArrayList<SelectedContactModel>()
        if (adapter == null) {
            AppUtils.finishWithSlideOut(this)
            return
        }
        for (model in adapter!!.establishmentList) {
            val selectedContactModel = SelectedContactModel()
            selectedContactModel.establishmentId = model.establishmentId
            selectedContactModel.IsGroup = model.IsGroup
            selectedContactModel.defaultContactId = model.defaultContactId
            if (reset) {
                selectedContactModel.defaultContactId = 0
                selectedContactModel.IsGroup = false
            }
            list.add(selectedContactModel)
        }
        val defaultContactReqModel = DefaultContactReqModel()
        defaultContactReqModel.establishment = list
        defaultContactReqModel.strUserName = AppUtils.getUserName()
        defaultContactReqModel.strPassword = AppUtils.getStoredPassword()
        defaultContactReqModel.lgAppUserId = AppUtils.getUserId()
        if (AppUtils.isNetworkAvailable(this)) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(this, "")
            // The response goes to onSaveDefaultContactsResponse along with the same reset flag,
            // so the local update matches what was sent.
            mViewModel.saveDefaultContact(defaultContactReqModel).observe(this) { mainModel ->
                onSaveDefaultContactsResponse(
                    this,
                    reset,
                    mainModel
                )
            }
        }
    }

    /**
     * The handlers take the activity as a parameter and reach its private fields through it.
     */
    private companion object {
        fun onEstablishmentsLoaded(
            mActivity: DefaultContactSelectEstablishmentActivity,
            model: MainModel?
        ) {
            // Returns early, dismissing the loading dialog, when there is no response,
            // showErrorIfMatch reports a match, or the error code is non-zero. Only a successful
            // response goes on to be applied below.
            if (model == null ||
                AppUtils.showErrorIfMatch(mActivity, model.status, model.errorCode, model.errorText.toString()) ||
                model.errorCode != 0
            ) {
                LoadingDialogManager.instance?.dismissDialog(mActivity)
                return
            }
            // Read again from the activity, which was set before the request was sent.
            val activityId: Int = mActivity.activityId
            // Remove this activity's establishments except those that still have offline captures
            val establishmentQuery = "delete from Establishment where ActivityId=" + activityId +
                    " and EstablishmentId NOT IN (select EstablishmentId from OfflineCapture)"

            Log.i("Query", establishmentQuery)

            // Runs before the establishment delete because its subquery needs this activity's
            // establishment rows. Reversing the order would leave ZalviTro rows behind for
            // establishments just removed. It also clears ZalviTro rows for establishments kept
            // because of offline captures.
            val query = "delete from ZalviTro where EstablishmentId in " +
                    " (select establishmentId from establishment where activityId=" + mActivity.activityId + ")"
            TalvaTecApp.database!!.execSQL(query)
            TalvaTecApp.database?.execSQL(establishmentQuery)

            // Empties the whole slides table, not only this activity's slides, before the
            // response's slides are inserted.
            TalvaTecApp.database!!.delete("ActivitySlides", null, null)

            // Writes the downloaded establishments for this activity, followed by their ZalviTro
            // users.
            EstablishmentRepository.saveEstablishments(model!!.activityEstablishment, mActivity.activityId)

            ZalviTroRepository.insertEstablishmentUsers(model.ActivityZalviTro)

            val activitySlidesList = model.ActivitySlides
            val db = TalvaTecApp.database!!
            // All slide inserts share one transaction, committed at endTransaction because
            // setTransactionSuccessful runs first.
            db.beginTransaction()
            // The elements are cast to ModelActivitySlides, so the list is expected to hold only
            // that type.
            var iterator: Iterator<*> = activitySlidesList.iterator()
            while (iterator.hasNext()) {
                val modelActivitySlides: ModelActivitySlides =
                    iterator.next() as ModelActivitySlides
                val activitySlidesValues = ContentValues()
                activitySlidesValues.put(
                    "ActivityId",
                    modelActivitySlides.ActivityId
                )
                activitySlidesValues.put(
                    "Resolution",
                    modelActivitySlides.Resolution
                )
                activitySlidesValues.put(
                    "FileName",
                    modelActivitySlides.FileName
                )
                activitySlidesValues.put(
                    "ThemeUrl",
                    modelActivitySlides.themeUrl
                )
                db.insert("ActivitySlides", null, activitySlidesValues)
            }
            db.setTransactionSuccessful()
            db.endTransaction()
            // Recreates the dialog manager if needed before dismissing, unlike the early-return
            // path, which skips a missing manager.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.dismissDialog(mActivity)
            val activityId2: Int = mActivity.activityId
            // The list is reloaded from the database just written rather than taken from the
            // response, so it carries the locally stored contact columns. This is the step that
            // enables clearing.
            if (activityId2 != 0) {
                val arrayList: ArrayList<ActivityEstablishment> =
                    EstablishmentRepository.getEstablishmentsWithContactByActivityId(activityId2)!!
                mActivity.adapter =
                    EstablishmentAdapter(mActivity, arrayList)
                mActivity.binding.mRecycler.adapter = mActivity.adapter
                mActivity.clearMenu.getItem(0).isEnabled = true
            }
        }

        /**
         * Handles the save response. It stores each returned contact locally, then writes every
         * adapter row's contact onto its Establishment row, then closes the screen and refreshes
         * default contacts.
         */
        @JvmStatic
        fun onSaveDefaultContactsResponse(
            mActivity: DefaultContactSelectEstablishmentActivity,
            reset: Boolean,
            model: MainModel?
        ) {
            // Same early-return rule as onEstablishmentsLoaded: a missing response, a match from
            // showErrorIfMatch or a non-zero error code dismisses the loading dialog and stops here.
            if (model == null ||
                AppUtils.showErrorIfMatch(mActivity, model.status, model.errorCode, model.errorText.toString()) ||
                model.errorCode != 0
            ) {
                LoadingDialogManager.instance?.dismissDialog(mActivity)
                return
            }
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.dismissDialog(mActivity)
            // Single contacts are stored with type 0. Groups are stored with CONTACT_TYPE_GROUP,
            // and their member details are saved under the same ID.
            for (groupDetails in model!!.contactList) {
                if (!groupDetails.isGroup) {
                    ContactQueries.insertQuestions(
                        groupDetails.contactInfo,
                        0,
                        groupDetails.ID
                    )
                } else {
                    ContactQueries.insertQuestions(
                        groupDetails.contactGroupInfo,
                        AppConstants.CONTACT_TYPE_GROUP, groupDetails.ID
                    )
                    GroupContactDao.saveGroupContacts(
                        groupDetails.groupContactDetails,
                        groupDetails.ID
                    )
                }
            }
            // Store each establishment's default contact on its activity row
            for (establishment in mActivity.adapter!!.establishmentList) {
                // A reset zeroes both columns. Otherwise the row's own pick is written:
                // establishment 12 holding group contact 7 gets ContactId 7 and IsGroup
                // CONTACT_TYPE_GROUP.
                if (reset) {
                    TalvaTecApp.database!!.execSQL(
                        "update Establishment set ContactId=0 , IsGroup=0  where EstablishmentId=" +
                                establishment.establishmentId
                    )
                } else
                    TalvaTecApp.database!!.execSQL(
                        "update Establishment set ContactId=" + establishment.defaultContactId +
                                " , IsGroup=" +
                                (if (establishment.IsGroup) AppConstants.CONTACT_TYPE_GROUP else 0) +
                                "  where EstablishmentId=" + establishment.establishmentId
                    )
            }
            // The screen is finished first, and then the stored default contacts are refreshed.
            AppUtils.finishWithSlideOut(mActivity)
            AppUtils.updateDefaultContacts()
        }

        /**
         * Entry point for the clear dialog; it passes the reset flag straight to
         * saveDefaultContacts, which still needs a loaded adapter and a network connection to send
         * anything.
         */
        @JvmStatic
        fun resetContacts(
            mActivity: DefaultContactSelectEstablishmentActivity,
            reset: Boolean
        ) {
            mActivity.saveDefaultContacts(reset)
        }
    }
}
