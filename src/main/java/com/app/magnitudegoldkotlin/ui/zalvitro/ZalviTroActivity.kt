/*
 * Lets the user pick users tied to establishments of the current activity, in one of two modes set
 * by the launching intent's activity type. In transfer mode the list comes from the web service,
 * and typed search text restarts the remote query when paging is on. A single choice opens
 * TransferActivity with the pass-through out data. In advance-filter mode the list is read once
 * from the local ZalviTro table, and the submit button returns the checked ids and names as the
 * activity result. Both paths end in showUsers, which filters, sorts and either replaces or
 * extends the adapter.
 */
package com.app.magnitudegoldkotlin.ui.zalvitro

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.data.network.WebServiceAPI
import com.app.magnitudegoldkotlin.ui.transferform.TransferActivity
import com.google.gson.Gson
import com.talvatec.data.ActivityZalviTro
import com.talvatec.data.MainModel
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

import app.databinding2.SearchableListBinding
import app.form.HeaderDao
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.ui.base.BaseActivity
import app.zalvitro.adapter.ZalviTroAdapter
import app.zalvitro.adapter.MainModelCallback
import app.zalvitro.adapter.MainViewModel
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager

import java.util.regex.Pattern

class ZalviTroActivity : BaseActivity<SearchableListBinding>(), View.OnClickListener,
    SearchView.OnQueryTextListener {
    /**
     * Chooses the mode: transfer, advance filter, or neither, in which case onCreate loads no
     * users.
     */
    private var activityType: String? = null
    lateinit var thisActivity: ZalviTroActivity
    lateinit var binding3: SearchableListBinding

    private lateinit var userViewModel: MainViewModel
    var adapter: ZalviTroAdapter? = null
    /**
     * True only when the Activity row's IsPaging column is positive; then search text goes to the
     * server instead of the adapter's local filter.
     */
    var isPaging: Boolean = false
    var isCalledFromOtherScreen: Boolean = false

    var initialPage: Int = 1
    var pageSize: Int = 2
    /**
     * Page number sent with the next request. It is set to 1 in transfer mode, and each replacing
     * response resets it to 1 and then moves it past the page just shown.
     */
    var pageNumber: Int = 0
    var totalPages: Int = 0

    /**
     * Comma-separated establishment ids from the intent, sent to the search endpoint and forwarded
     * to TransferActivity.
     */
    private var establishmentIds: String = ""
    private var activityId = 0
    private var isSingleSelection = false
    private var outData: OutDataModel? = null
    private var advanceFilter: Model_AdvanceFilter? = null
    /**
     * In advance-filter mode this starts as the ids from the incoming filter. onClick overwrites
     * it with the checked ids, and navigateToTransfer parses it as one integer when it gets an
     * empty list.
     */
    var userIds = ""
    private var userNames = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding3 = DataBindingUtil.setContentView(this, R.layout.activity_establishment_user)
        thisActivity = this
        AppUtils.logItemSelected(thisActivity, "FeedbackDetail Screen")
        setSupportActionBar(binding3.includedBinding.toolbar)
        title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        HeaderDao.bindHeaderText(
            thisActivity,
            binding3.includedBinding.titleText,
            AppConstants.ListConfig.Select_User.value
        )

        userViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        binding3.submitButton.setOnClickListener(this)

        binding3.searchView.setOnQueryTextListener(this)

        if (intent != null) {
            isCalledFromOtherScreen = intent.getBooleanExtra(AppConstants.IS_FROM_OTHER_SCREEN, false)
        }

        // Stored preference with default 0; it keys both Activity lookups and the establishment
        // subquery below.
        activityId = AppUtils.getPreference(thisActivity, AppConstants.ACTIVITY_ID, 0) as Int

        val activityQuery = "Select * from Activity where ActivityId=$activityId limit 1"
        Log.d("Query", activityQuery)
        val activityCursor: Cursor? = TalvaTecApp.database!!.rawQuery(activityQuery, null)
        // Shows the activity's name, or an empty string when no Activity row matches.
        binding3.headerText.text =
            if (activityCursor != null && activityCursor.moveToFirst())
                activityCursor.getString(activityCursor.getColumnIndex("ActivityName"))
            else ""
        activityCursor?.close()

        activityType = intent.getStringExtra(AppConstants.ACTIVITY_TYPE)

        if (activityType == AppConstants.ACTIVITY_TYPE_TRANSFER) {
            // Transfer mode asks the server for single selection and starts at page 1. The intent
            // must carry the establishment id extra, or the non-null assertion throws.
            isSingleSelection = true
            pageNumber = 1
            establishmentIds = intent.getStringExtra(AppConstants.SELECTED_ESTABLISHMENTID)!!
            outData = Gson().fromJson(
                intent.getStringExtra(AppConstants.OUT_DATA),
                OutDataModel::class.java
            )
            val pagingQuery = "Select * from Activity where ActivityId=$activityId"
            Log.d("Query", pagingQuery)
            val pagingCursor: Cursor? = TalvaTecApp.database!!.rawQuery(pagingQuery, null)
            // The cursor is closed on both branches before the flag is returned.
            isPaging = if (pagingCursor != null && pagingCursor.moveToFirst()) {
                val isPaging = pagingCursor.getInt(pagingCursor.getColumnIndex("IsPaging")) > 0
                pagingCursor.close()
                isPaging
            } else {
                pagingCursor?.close()
                false
            }
            // Initial load with an empty search key, the loading dialog shown and results
            // replacing the list.
            loadUsers(
                "", true, true
            )
        } else if (activityType == AppConstants.ACTIVITY_TYPE_ADVANCE_FILTER) {
            advanceFilter = Gson().fromJson(
                intent.getStringExtra(AppConstants.ADVANCE_FILTER),
                Model_AdvanceFilter::class.java
            )
            userIds = advanceFilter!!.zalviTroID
            val establishmentIdFilter = advanceFilter!!.establishmentID
            val allEstablishments = establishmentIdFilter.equals("0", true)
            // A filter such as "5,9" becomes the bind arguments ["5","9"], matched below by the
            // generated placeholders "?,?". The ids are bound rather than pasted into the SQL, and
            // the "0" case binds nothing.
            val establishmentIdArgs: Array<String>? =
                if (allEstablishments) null else establishmentIdFilter.split(",").toTypedArray()
            var list: ArrayList<ActivityZalviTro> = ArrayList<ActivityZalviTro>()
            // "0" stands for every establishment of the current activity
            val usersQuery = if (allEstablishments)
                "Select * from ZalviTro where EstablishmentId in (select EstablishmentId from Establishment where ActivityId=" +
                        activityId + ") group by UserId order by Name  ASC"
            else
                "Select * from ZalviTro where EstablishmentId in (" +
                        establishmentIdArgs!!.joinToString(",") { "?" } +
                        ") group by UserId order by Name  ASC"
            // Grouping by UserId keeps one row per user, even when a user belongs to several of
            // the chosen establishments.
            val usersCursor: Cursor? = TalvaTecApp.database!!.rawQuery(usersQuery, establishmentIdArgs)
            if (usersCursor != null && usersCursor.moveToFirst()) {
                list = ArrayList<ActivityZalviTro>()

                do {
                    val obj = ActivityZalviTro()
                    obj.id = usersCursor.getInt(usersCursor.getColumnIndex("Id"))
                    obj.establishmentId =
                        usersCursor.getInt(usersCursor.getColumnIndex("EstablishmentId"))
                    obj.userId = usersCursor.getInt(usersCursor.getColumnIndex("UserId"))
                    obj.userName =
                        usersCursor.getString(usersCursor.getColumnIndex("UserName"))
                    obj.name = usersCursor.getString(usersCursor.getColumnIndex("Name"))
                    obj.establishmentType =
                        usersCursor.getString(usersCursor.getColumnIndex("EstablishmentType"))
                    obj.supplierName =
                        usersCursor.getString(usersCursor.getColumnIndex("SupplierName"))
                    obj.supplierId =
                        usersCursor.getInt(usersCursor.getColumnIndex("SupplierId"))
                    obj.IsAreaManager =
                        usersCursor.getInt(usersCursor.getColumnIndex("IsAreaManager")) > 0

                    list.add(obj)

                } while (usersCursor.moveToNext())
            }
            usersCursor?.close()

            // An empty result hides the list and shows the footer, since no adapter exists yet.
            showUsers(list)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    /**
     * Submitting adds nothing; filtering already reacts to each text change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    /**
     * With paging and a network connection, every change restarts the server search at the first
     * page and replaces the list. Otherwise the current adapter filters its own rows, and nothing
     * happens before an adapter exists.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (isPaging && AppUtils.isNetworkAvailable(thisActivity)) {
            pageNumber = initialPage
            loadUsers(newText!!, true, true)
            return false
        }
        adapter?.let { it.ZalviTroFilter().filter(newText) }

        return false
    }

    /**
     * Sends one search request and renders its response. Each call creates a fresh LiveData,
     * stores it on the view model and attaches a lifecycle-bound observer to whatever
     * MainModelCallback posts. Example: typing with paging on sets pageNumber to 1, and the
     * request asks for page 1. The replacing response is shown as a new adapter, and pageNumber
     * ends at 2.
     */
    fun loadUsers(
        searchKey: String,
        showLoading: Boolean,
        replaceResults: Boolean
    ) {

        if (showLoading) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(thisActivity, "")
        }

        val usersLiveData = MutableLiveData<MainModel>()
        val api: WebServiceAPI? = ApiClient.instance?.webServiceAPI
        // The safe calls mean no request is enqueued when ApiClient has no instance or service.
        api?.getAppuserByEstablishmentSearch(
            AppUtils.getUserName(),
            AppUtils.getStoredPassword(),
            AppUtils.getUserId(),
            establishmentIds, activityId,
            searchKey,
            pageNumber,
            isSingleSelection
        )?.enqueue(MainModelCallback(usersLiveData))
        userViewModel.usersLiveData = usersLiveData

        usersLiveData.observe(this, Observer<MainModel> { model ->
            // the third flag closes the loading dialog once the response arrives
            if (replaceResults) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(thisActivity)
            }
            // The error check runs only for responses whose errorCode is 0. When showErrorIfMatch
            // reports a match, the error text is toasted and the list is left as it is.
            if (model?.errorCode == 0) {
                if (AppUtils.showErrorIfMatch(thisActivity, model.status, model.errorCode, model.errorText.toString())) {
                    Toast.makeText(thisActivity, model.errorText, Toast.LENGTH_LONG).show()
                    return@Observer
                }
            }
            binding3.recyclerView.visibility = View.VISIBLE
            binding3.footerText.visibility = View.GONE
            totalPages = model.totalPages
            // A replacing response always holds the first page, whatever other responses did
            // to the counter meanwhile.
            if (replaceResults) {
                pageNumber = initialPage
            }
            showUsers(model.ActivityZalviTro)
            // Incremented after rendering, so it names the next page to request.
            pageNumber++
        })
    }

    /**
     * Renders one batch: it drops empty batches and, in transfer mode, removes the signed-in user.
     * It then sorts by name and either appends to the existing adapter or builds a new one.
     */
    private fun showUsers(users: ArrayList<ActivityZalviTro>?) {

        // An empty batch hides the list only when nothing has been shown yet; a later empty page
        // leaves the current rows in place.
        if (users == null || users.isEmpty() || users.size <= 0) {
            if (adapter == null) {
                binding3.recyclerView.visibility = View.GONE
                binding3.footerText.visibility = View.VISIBLE
            }
            return
        }

        val filteredUsers = ArrayList<ActivityZalviTro>()

        if (activityType == AppConstants.ACTIVITY_TYPE_TRANSFER) {
            for (sevU in users) {
                // In transfer mode the signed-in user is never offered as a target.
                if (sevU.userId != AppUtils.getUserId()) {
                    filteredUsers.add(sevU)
                }
            }
        } else {
            filteredUsers.addAll(users)
        }

        // Sorting covers only this batch; appended rows go after earlier ones without re-sorting
        // the whole list.
        filteredUsers.sortWith(NameComparator())


        // Above 1 only for a non-replacing load after a first page; advance-filter mode keeps
        // pageNumber at 0 and so always builds a new adapter.
        if (pageNumber > 1) {
            adapter?.mListEstabilshment?.addAll(filteredUsers)
            adapter?.notifyDataSetChanged()
        } else {
            adapter = ZalviTroAdapter(thisActivity, this, filteredUsers)
            binding3.recyclerView.adapter = adapter

            binding3.recyclerView.post {
                userIds = "null"
            }

            // A first batch with exactly one candidate skips the choice: transfer mode goes
            // straight to TransferActivity, and other modes are left unchanged by
            // navigateToTransfer.
            if (filteredUsers.size == 1) {
                navigateToTransfer(filteredUsers)
            }
        }
    }

    /**
     * Opens TransferActivity for one user and finishes this screen, acting only in transfer mode.
     * With a non-empty list it uses the first entry, copying its userName into name. With an empty
     * list it looks the user up in the adapter by the id in userIds, which must then be one
     * integer or toInt throws.
     */
    private fun navigateToTransfer(filteredUsers: ArrayList<ActivityZalviTro>) {

        val user = ActivityZalviTro()

        if (activityType == AppConstants.ACTIVITY_TYPE_TRANSFER) {
            var userFound: ActivityZalviTro? = null
            if (filteredUsers.isEmpty()) {
                userFound = adapter!!.mListEstabilshment.find { model -> model.userId == userIds.toInt() }
            } else {
                user.userId = filteredUsers[0].userId
                user.name = filteredUsers[0].userName
            }

            // If no adapter row matches, the empty placeholder user is sent.
            if (userFound == null) {
                userFound = user
            }

            val intent = Intent(thisActivity, TransferActivity::class.java)
            intent.putExtra(AppConstants.SELECTED_USER_NAME, userFound.name)
            intent.putExtra(AppConstants.SELECTED_USER_ID, userFound.userId.toString())
            intent.putExtra(AppConstants.SELECTED_ESTABLISHMENTID, establishmentIds)
            // outData goes back out as JSON, just as it arrived.
            intent.putExtra(AppConstants.OUT_DATA, Gson().toJson(outData))
            AppUtils.startActivityWithIntent(intent, thisActivity)
            finish()
        }
    }

    /**
     * Handles the submit button: it collects the checked users and strips the trailing comma. It
     * then either returns the filter result or continues to the transfer.
     */
    override fun onClick(v: View) {
        if (v == binding3.submitButton) {
            val userIds = StringBuilder()
            val userNames = StringBuilder()
            // itemCount is null only when there is no adapter, that is when no list was ever
            // shown.
            if (adapter?.itemCount == null) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_no_record_establishment_selection),
                    false,
                    AppConstants.DIALOG_TYPE_DEFAULT,
                    null
                )
                return
            }
            for (i in 0 until adapter?.mListEstabilshment!!.size) {
                val user: ActivityZalviTro = adapter?.mListEstabilshment!![i]
                if (user.isChecked) {
                    userIds.append(user.userId.toString() + ",")
                    userNames.append(user.userName + ",")
                }
            }
            // Drops the trailing separator, so "3,7," becomes "3,7"; with nothing checked both
            // strings become empty.
            this.userIds = Pattern.compile(",$").matcher(userIds).replaceAll("")
            this.userNames = Pattern.compile(",$").matcher(userNames).replaceAll("")
            // Outside advance-filter mode at least one checked user is required.
            if ((this.userIds.length == 0) && (activityType != AppConstants.ACTIVITY_TYPE_ADVANCE_FILTER)) {
                AppUtils.showMessageDialog(
                    thisActivity,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_select_user_atleastone),
                    false,
                    AppConstants.DIALOG_TYPE_DEFAULT,
                    null
                )
            } else if (activityType == AppConstants.ACTIVITY_TYPE_ADVANCE_FILTER) {
                // In advance-filter mode an empty selection is allowed and reported as the id "0".
                if (this.userIds.length == 0) {
                    this.userIds = "0"
                }
                val returnIntent = Intent()
                returnIntent.putExtra(AppConstants.SELECTED_USER_NAME, this.userNames)
                returnIntent.putExtra(AppConstants.SELECTED_USER_ID, this.userIds)
                setResult(RESULT_OK, returnIntent)
                // Returns to the caller with RESULT_OK carrying the names and ids.
                AppUtils.finishWithSlideOut(thisActivity)
            } else {
                // The empty list makes navigateToTransfer resolve the user from the userIds just
                // set above.
                navigateToTransfer(ArrayList<ActivityZalviTro>())
            }
        }
    }


    /**
     * Orders users by name through compareValues, which puts a null name before any non-null one.
     */
    internal class NameComparator : Comparator<ActivityZalviTro> {
        override fun compare(o1: ActivityZalviTro, o2: ActivityZalviTro): Int {
            return compareValues(o1.name, o2.name)
        }
    }
}
