/*
 * Shows a paged, searchable list of contacts and groups and hands the user's choice back to the
 * caller as an activity result. onCreate reads the launch extras, builds the adapter and the
 * offline snackbar, then calls reloadFirstPage, which resets paging and calls loadContacts. With
 * no network, loadContacts fills the adapter from the local ContactDetails table. Otherwise it
 * asks ContactViewModel for one page, stores the reply locally through ContactQueries and
 * GroupContactDao, and shows it in contactAdapter. Submitting, closing or collapsing the search
 * sets searchQuery and goes back to page 1, and the done action picks one of three ways to return
 * the result.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import app.contact.select.ContactListTypeToken
import app.contact.select.ContactViewModel
import app.contact.select.DefaultContactAdapter
import app.contact.select.DefaultContactCheckListener
import app.contact.select.DefaultContactScrollListener
import app.databinding2.ItemBaseBinding
import app.form.ContactQueries
import app.form.GroupContactDao
import app.form.HeaderDao
import app.form.UserInfoDao
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.app.magnitudegoldkotlin.ui.pelrelin.TransparentAddGroupActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.talvatec.data.ContactModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R
import org.json.JSONException
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

/**
 * Also the SearchView's query listener, so onQueryTextSubmit and onQueryTextChange are driven by
 * the toolbar search field created in onCreateOptionsMenu.
 */
class DefaultContactSelectActivity : BaseActivity<ItemBaseBinding>(), SearchView.OnQueryTextListener {
    /**
     * Set when a server page comes back with an empty contact list; reloadFirstPage clears it
     * again before asking for page 1.
     */
    var reachedEnd = false
    var sessionId: Int = 0
    /**
     * Id of a contact to pre-check, read from the launch intent (0 when absent) or from the
     * add-group result. It is sent on to the add-group screen and back to the caller.
     */
    var selectedContactId: Int = 0
    /**
     * Obtained in onCreate before reloadFirstPage runs, because the online branch of loadContacts
     * calls searchContacts on it.
     */
    lateinit var viewModel: ContactViewModel

    /**
     * Created empty in onCreate and replaced with a new adapter when the first server page
     * arrives, so code that holds the old instance no longer sees the shown list.
     */
    lateinit var contactAdapter: DefaultContactAdapter
    /** The list adapter, as the check and scroll listeners reach it. */
    val adapterContactList get() = contactAdapter
    /**
     * Loaded in onCreate from the stored user id; its groupId is passed to every server search.
     */
    lateinit var userInfo: UserInfoModel
    var activityId: Int = 0
    var establishmentId: Int = 0
    lateinit var searchView: SearchView
    /**
     * When true, and the screen is not in add-group mode, the done action returns selectedContacts
     * as a JSON list.
     */
    var returnsArray: Boolean = false
    /**
     * Selects the add-group branch of the done action and skips parsing the incoming contact list
     * in onCreate.
     */
    var isAddGroupMode: Boolean = false
    var isMultiSelect: Boolean = false
    var isLoading: Boolean = false
    /**
     * Built in onCreate with an indefinite duration, so it stays visible until the online path
     * dismisses it after a successful reply.
     */
    var offlineSnackbar: Snackbar? = null
    var isOfflineMode: Boolean = false

    /**
     * Filled from AppUtils.getStoredPassword and passed as the second argument of searchContacts.
     */
    var sessionToken: String = ""
    var ownerKey: String = ""
    /**
     * Empty means no filter: the offline path then keeps every row, and the server search gets an
     * empty string.
     */
    var searchQuery: String = ""
    /**
     * The next page to ask the server for. It starts at 1 and is increased only after a page has
     * been added to the list.
     */
    var pageIndex: Int = 1
    /**
     * Contacts the caller passed in as JSON. Rows with matching ids are marked checked each time a
     * page is shown.
     */
    var selectedContacts: ArrayList<ContactModel> = arrayListOf()
    /**
     * Passed through unchanged from the launch intent to the add-group screen and from its result
     * back to the caller.
     */
    var groupFieldsJson: String = ""

    /**
     * Fills the list either from local storage, with no paging, or from one server page.
     * showLoader and dismissLoader let a caller show the loading dialog and leave it up for a
     * later call to close.
     */
    fun loadContacts(showLoader: Boolean, dismissLoader: Boolean) {

        // Offline branch: the list is rebuilt from the database, and the method returns before any
        // server call or loader is shown.
        if (!AppUtils.isNetworkAvailable(this)) {
            isOfflineMode = true
            val cursor = TalvaTecApp.database!!.rawQuery(
                "select * from ContactDetails", null
            )

            val tempAry: ArrayList<ContactModel>? = null
            var contactList: ArrayList<ContactModel>

            // An empty table leaves contactList as a new empty list, so the second query can still
            // append to it.
            if (cursor != null && cursor.moveToFirst()) {
                contactList = arrayListOf()
                do {
                    val obj = ContactModel()
                    obj.id = cursor.getInt(cursor.getColumnIndex("Id"))
                    obj.isOffline = cursor.getInt(cursor.getColumnIndex("IsOffline"))
                    obj.contactMasterId = cursor.getInt(cursor.getColumnIndex("ContactMasterId"))
                    obj.isGroup = cursor.getInt(cursor.getColumnIndex("IsGroup")) > 0

                    // Names and summaries come from ContactQueries, keyed by the master id and
                    // whether the row is a group. This first pass always passes 0 as the third
                    // argument.
                    if (obj.isGroup) {
                        obj.name = ContactQueries.getDetailText(obj.contactMasterId, true, 0)
                    } else {
                        obj.name = ContactQueries.getDetailText(obj.contactMasterId, false, 0)
                    }

                    if (obj.isGroup) {
                        obj.detail = ContactQueries.getDetailSummary(obj.contactMasterId, true, 0)
                    } else {
                        obj.detail = ContactQueries.getDetailSummary(obj.contactMasterId, false, 0)
                    }

                    obj.blIsForDefaultContact = cursor.getInt(cursor.getColumnIndex("IsDefault")) > 0
                    contactList.add(obj)
                } while (cursor.moveToNext())

                cursor.close()
            } else {
                contactList = tempAry ?: arrayListOf()
                cursor?.close()
            }

            // Second pass over rows whose IsOffline equals AppConstants.OFFLINE_FLAG, one per
            // ContactMasterId. Their names are looked up with that flag instead of 0, and the rows
            // are added after those of the first pass.
            var query = "select * from ContactDetails where  IsOffline=" + AppConstants.OFFLINE_FLAG +
                    " group by ContactMasterId"
            val cursor23 = TalvaTecApp.database!!.rawQuery(query, null)

            if (cursor23 != null && cursor23.moveToFirst()) {
                do {
                    val obj = ContactModel()
                    obj.id = cursor23.getInt(cursor23.getColumnIndex("Id"))
                    obj.isOffline = cursor23.getInt(cursor23.getColumnIndex("IsOffline"))
                    obj.contactMasterId = cursor23.getInt(cursor23.getColumnIndex("ContactMasterId"))
                    obj.isGroup = cursor23.getInt(cursor23.getColumnIndex("IsGroup")) > 0

                    if (obj.isGroup) {
                        obj.name = ContactQueries.getDetailText(obj.contactMasterId, true, AppConstants.OFFLINE_FLAG)
                    } else {
                        obj.name = ContactQueries.getDetailText(obj.contactMasterId, false, AppConstants.OFFLINE_FLAG)
                    }

                    if (obj.isGroup) {
                        obj.detail = ContactQueries.getDetailSummary(obj.contactMasterId, true, 0)
                    } else {
                        obj.detail = ContactQueries.getDetailSummary(obj.contactMasterId, false, 0)
                    }

                    obj.blIsForDefaultContact = cursor23.getInt(cursor!!.getColumnIndex("IsDefault")) > 0
                    contactList.add(obj)
                } while (cursor23.moveToNext())
            }
            cursor23?.close()

            // The offline list replaces the adapter entries, filtered by the current search query.
            binding.mRecycler.visibility = View.VISIBLE
            contactAdapter.contactList.clear()
            // Case-insensitive match on the name. For example, query "ann" keeps "Joanne" and
            // drops rows whose name is null.
            contactAdapter.contactList.addAll(contactList.filter { searchQuery.isEmpty() || it.name?.contains(searchQuery, true) == true })
            binding.mRecycler.adapter = contactAdapter
            contactAdapter.notifyDataSetChanged()
            if (isOfflineMode) offlineSnackbar!!.show()
            return
        }

        // The dialog manager is a shared instance, created on first use, so showing here and
        // dismissing in the observer use the same object.
        if (showLoader) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(this, "")
        }

        // Asks for page pageIndex with the current query. Each call adds a new observer, which
        // runs when the returned LiveData emits a reply.
        viewModel.searchContacts(ownerKey, sessionToken, userInfo.groupId, true, searchQuery, pageIndex, 1, false)
            .observe(this) { model ->
                // An error reply (Status "Error", with ErrorCode 0 or not) is shown and not listed.
                if (AppUtils.showErrorIfMatch(this, model.status, model.errorCode, model.errorText.toString())) {
                    if (dismissLoader) LoadingDialogManager.instance?.dismissDialog(this)
                    return@observe
                }
                // Only the call that passed dismissLoader = true closes the dialog. A call made
                // with false leaves the dialog from an earlier call open.
                if (dismissLoader) {
                    if (LoadingDialogManager.instance == null) {
                        LoadingDialogManager.instance = LoadingDialogManager()
                    }
                    LoadingDialogManager.instance!!.dismissDialog(this)
                }

                // A good reply means the screen is online again, so the offline snackbar is
                // hidden.
                isOfflineMode = false
                offlineSnackbar?.dismiss()

                // model.contactList is stored in the local tables used by the offline branch.
                // model.contact, read further down, is what gets shown in the list.
                if (!model.contactList.isNullOrEmpty()) {
                    for (tempModelObj in model.contactList) {
                        if (!tempModelObj.isGroup) {
                            ContactQueries.saveContactQuestions(
                                tempModelObj.contactInfo, tempModelObj.ID, tempModelObj.lastUsedOn, tempModelObj.name
                            )
                        } else {
                            ContactQueries.saveGroupQuestions(
                                tempModelObj.contactGroupInfo, tempModelObj.isDeleted, AppConstants.OFFLINE_FLAG, tempModelObj.ID, tempModelObj.lastUsedOn, tempModelObj.name
                            )
                            GroupContactDao.syncGroupContacts(
                                tempModelObj.groupContactDetails,
                                tempModelObj.ID,
                                tempModelObj.lastUsedOn
                            )
                        }
                    }
                    // Runs once after the whole returned batch has been stored, not once for each
                    // item.
                    AppUtils.updateDefaultContacts()
                }

                // An empty page marks the end, so the branches below stop increasing pageIndex.
                if (model.contact.size <= 0) reachedEnd = true

                val contactListAPI = model.contact
                val txtSearch = searchQuery
                // An empty first page hides the list and shows a message, which depends on whether
                // a search query was set.
                if (pageIndex == 1 && contactListAPI.isNullOrEmpty()) {
                    binding.mRecycler.visibility = View.GONE
                    binding.mTitle.visibility = View.VISIBLE
                    if (txtSearch.isNotEmpty()) {
                        binding.mTitle.text = resources.getString(R.string.msg_Search_record_not_found)
                    } else {
                        binding.mTitle.text = resources.getString(R.string.No_contact_found)
                    }
                } else {
                    // Later pages: the adapter's last entry is removed before the new rows are
                    // added. After the removal the list size equals the removed index, so for 21
                    // entries, index 20 is removed and notifyItemRemoved(20) is sent.
                    if (pageIndex > 1) {
                        if (!reachedEnd) {
                            contactAdapter.contactList.removeAt(contactAdapter.contactList.size - 1)
                            contactAdapter.notifyItemRemoved(contactAdapter.contactList.size)
                            contactAdapter.contactList.addAll(contactListAPI)
                            contactAdapter.notifyDataSetChanged()
                            pageIndex++
                        } else {
                            contactAdapter.contactList.removeAt(contactAdapter.contactList.size - 1)
                            contactAdapter.notifyItemRemoved(contactAdapter.contactList.size)
                            contactAdapter.contactList.addAll(contactListAPI)
                            contactAdapter.notifyDataSetChanged()
                        }
                    } else {
                        // The first page gets a new adapter rather than reusing the old list, so
                        // rows left over from an earlier query or from the offline list are
                        // dropped.
                        if (!reachedEnd) {
                            binding.mRecycler.visibility = View.VISIBLE
                            binding.mTitle.visibility = View.GONE
                            contactAdapter = DefaultContactAdapter(this, contactListAPI)
                            binding.mRecycler.adapter = contactAdapter
                            pageIndex++
                        }
                    }

                    // Cleared only once a non-empty page, or any later page, has been handled. The
                    // empty first-page branch leaves it as it was.
                    isLoading = false
                    // Set again on every page because the adapter may have just been replaced.
                    contactAdapter.listener =
                        DefaultContactCheckListener(this)

                    // Only the first row whose id matches is checked and refreshed.
                    if (selectedContactId != 0) {
                        for (i in 0 until contactAdapter.contactList.size) {
                            if (contactAdapter.contactList[i].id == selectedContactId) {
                                contactAdapter.contactList[i].isChecked = true
                                contactAdapter.notifyItemChanged(i)
                                break
                            }
                        }
                    }

                    // Every shown row whose id matches any passed-in contact is checked, then the
                    // whole list is redrawn once.
                    if (selectedContacts.isNotEmpty()) {
                        for (savedContact in selectedContacts) {
                            for (localContact in contactAdapter.contactList) {
                                if (savedContact.id == localContact.id) localContact.isChecked = true
                            }
                        }
                        contactAdapter.notifyDataSetChanged()
                    }
                }
            }
    }

    /**
     * Entry point for a fresh load: page 1, end flag cleared, loader shown and closed by the same
     * call.
     */
    fun reloadFirstPage() {
        pageIndex = 1
        reachedEnd = false
        loadContacts(showLoader = true, dismissLoader = true)
    }

    /**
     * The add-group screen's OK result is passed straight back to this screen's caller, and this
     * screen closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == AppConstants.REQUEST_ADD_GROUP) {
                if (data != null) {
                    selectedContactId = data.getIntExtra(AppConstants.EXTRA_SELECTED_CONTACT, 0)
                    // The returned Intent must carry the group fields extra, because the !! throws
                    // if it is missing.
                    groupFieldsJson = data.getStringExtra(AppConstants.EXTRA_GROUP_FIELDS_JSON)!!
                    val mIntent = Intent()
                    mIntent.putExtra(AppConstants.EXTRA_SAVED, true)
                    mIntent.putExtra(AppConstants.EXTRA_SELECTED_CONTACT, selectedContactId)
                    mIntent.putExtra(AppConstants.EXTRA_GROUP_FIELDS_JSON, groupFieldsJson)
                    setResult(RESULT_OK, mIntent)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be bound before the toolbar and views below are used.
        initBinding(R.layout.activity_default_contact_select)
        setSupportActionBar(binding.mQuestionInclude.toolbar)
        supportActionBar!!.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true);
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        HeaderDao.queryHeaderDisplayName(
            this, AppConstants.ListConfig.Select_Contact.value
        )
        HeaderDao.queryHeaderDisplayName(
            this, AppConstants.ListConfig.Select_Contact.value
        )
        val headerName = HeaderDao.queryHeaderDisplayName(
            this, AppConstants.ListConfig.Select_Contact.value
        )
        // Uses the configured header name for the Select_Contact list, or "Select Contact" when
        // the lookup returns an empty string.
        if (!headerName.equals("")) {
            binding.mQuestionInclude.titleText.text = HeaderDao.queryHeaderDisplayName(
                this, AppConstants.ListConfig.Select_Contact.value
            )
        } else {
            binding.mQuestionInclude.titleText.text = "Select Contact"
        }

        AppUtils.logItemSelected(this, "ContactList Screen")

        viewModel = ViewModelProvider(this).get(ContactViewModel::class.java)
        // Created before reloadFirstPage, because the offline branch of loadContacts writes into
        // this adapter.
        contactAdapter = DefaultContactAdapter(this, arrayListOf())

        sessionId = AppUtils.getUserId()
        sessionToken = AppUtils.getStoredPassword()
        ownerKey = AppUtils.getUserName()

        val intent = intent
        // Read outside the extras check because getIntExtra returns the default 0 when there is no
        // extra.
        selectedContactId = intent.getIntExtra(AppConstants.EXTRA_SELECTED_CONTACT, 0)
        if (intent.extras != null) {
            returnsArray = intent.getBooleanExtra(AppConstants.EXTRA_RETURNS_ARRAY, false)
            isAddGroupMode = intent.getBooleanExtra(AppConstants.EXTRA_IS_ADD_GROUP_MODE, false)
            isMultiSelect = intent.getBooleanExtra(AppConstants.EXTRA_IS_MULTI_SELECT, false)
            groupFieldsJson = intent.getStringExtra(AppConstants.EXTRA_GROUP_FIELDS_JSON) ?: ""
            // The passed-in list is parsed only for array-returning, non-group launches, and not
            // at all when EXTRA_SKIP_PARSE is true. Otherwise selectedContacts stays empty.
            if (returnsArray && !isAddGroupMode) {
                try {
                    val skipParse = intent.getBooleanExtra(AppConstants.EXTRA_SKIP_PARSE, false)
                    if (!skipParse) {
                        val selectedContactsType = ContactListTypeToken().type
                        val gson = Gson()
                        this.selectedContacts = gson.fromJson(intent.getStringExtra(AppConstants.EXTRA_CONTACT_DATA), selectedContactsType)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                }
            }
        }
        // Must run before reloadFirstPage, because the online branch reads userInfo.groupId.
        userInfo = UserInfoDao.getUserInfoById(sessionId)
        activityId = intent.getIntExtra(AppConstants.EXTRA_ACTIVITY_ID, 0)
        establishmentId = intent.getIntExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, 0)
        // Built before the first load because the offline branch calls show on it with !!.
        offlineSnackbar = Snackbar.make(binding.mLayout, "Offline Contacts", Snackbar.LENGTH_INDEFINITE)

        // The scroll listener is added after the first load has started. The listener gets the
        // activity, and with it the paging fields and the adapter.
        reloadFirstPage()
        binding.mRecycler.addOnScrollListener(
            DefaultContactScrollListener(this)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_contactlist, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.common_search)
        searchView.isSubmitButtonEnabled = false
        searchView.setOnQueryTextListener(this)
        // Closing the search view clears the query and reloads from page 1. Returning false lets
        // the SearchView also run its own close handling.
        searchView.setOnCloseListener {
            searchQuery = ""
            reloadFirstPage()
            searchView.clearFocus()
            false
        }
        val expandListener: MenuItem.OnActionExpandListener =
            object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    return true
                }

                // Collapsing the search item also drops the query and goes back to page 1, so the
                // list never stays filtered once the field is hidden.
                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    searchQuery = ""
                    reachedEnd = false
                    reloadFirstPage()
                    searchView.clearFocus()
                    return true
                }
            }
        searchItem.setOnActionExpandListener(expandListener) //Pass that listener to the item
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc();
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The done action needs a network connection for every mode. Without one it shows the
        // network dialog and returns false without closing the screen.
        if (item.itemId == R.id.action_done) {
            val isNetworkAvailable = AppUtils.isNetworkAvailable(this)
            if (!isNetworkAvailable) {
                val title: String =
                    resources.getString(R.string.app_name)
                val msg: String =
                    resources.getString(R.string.msg_internet_unavailable_msg)
                AppUtils.showMessageDialog(
                    this, title, msg, false, AppConstants.DIALOG_TYPE_NETWORK, null
                )
                return false
            }
            // Add-group mode sends the checked rows' ids and selectedContactId, comma-separated,
            // to TransparentAddGroupActivity. Its result comes back in onActivityResult.
            if (isAddGroupMode) {
                val intent = Intent(this, TransparentAddGroupActivity::class.java)
                intent.putExtra(AppConstants.EXTRA_SELECTED_CONTACT, selectedContactId)
                intent.putExtra(AppConstants.EXTRA_FROM_SELECT, true)
                intent.putExtra(
                    AppConstants.EXTRA_IS_ADD_GROUP_MODE,
                    isAddGroupMode
                )
                intent.putExtra(AppConstants.EXTRA_IS_MULTI_SELECT, isMultiSelect)

                val tempAry: ArrayList<ContactModel> = arrayListOf()
                val contactIDs = StringBuilder()
                for (model in contactAdapter.contactList) {
                    if (model.isChecked)
                        tempAry.add(model)

                }

                for (model in tempAry) {
                    contactIDs.append(model.id.toString() + ",")
                }
                // selectedContactId is always appended, even when it is 0. With rows 5 and 9
                // checked and selectedContactId 3 the builder holds "5,9,3,".
                contactIDs.append(selectedContactId.toString() + ",")

                // Drop the trailing comma
                val selectedIds = if (contactIDs.toString().isNotEmpty()) {
                    // Cuts the last character, so "5,9,3," becomes "5,9,3".
                    contactIDs.toString().substring(0, contactIDs.toString().length-1)
                } else {
                    ""
                }
                intent.putExtra(
                    AppConstants.EXTRA_SELECTED_CONTACTS,
                    selectedIds
                )
                intent.putExtra(AppConstants.EXTRA_GROUP_FIELDS_JSON, groupFieldsJson)
                startActivityForResult(intent, AppConstants.REQUEST_ADD_GROUP)
            } else if (returnsArray) {
                try {
                    val returnIntent = Intent()
                    val selectedContacts =
                        Gson().toJson(selectedContacts)
                    returnIntent.putExtra(AppConstants.EXTRA_SELECTED_CONTACTS, selectedContacts)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                var checked = false
                val selected = SelectedContactModel()
                // Single-choice return: the loop overwrites selected for each checked row, so the
                // last checked row wins. If rows 2 and 7 are checked, row 7 is returned.
                for (contactModel in contactAdapter.contactList) {
                    if (contactModel.isChecked) {
                        selected.id = contactModel.id
                        selected.name = contactModel.name
                        selected.IsGroup = contactModel.isGroup
                        selected.establishmentId = establishmentId
                        selected.activityID = activityId
                        checked = true
                    }
                }
                // With nothing checked, no result is set and the screen stays open.
                if (checked) {
                    val returnIntent = Intent()
                    val toJson = Gson().toJson(selected)
                    returnIntent.putExtra(AppConstants.EXTRA_SELECTED_CONTACT, toJson)

                    setResult(RESULT_OK, returnIntent)
                    finish()
                    overridePendingTransition(
                        R.anim.slide_in_from_bottom, R.anim.slide_out_to_top
                    )
                }
            }
        }
        // Every menu item, handled or not, still goes through the superclass.
        return super.onOptionsItemSelected(item)
    }

    /**
     * A submitted query replaces searchQuery and restarts paging at page 1. The !! expects the
     * SearchView to pass a non-null string.
     */
    override fun onQueryTextSubmit(s: String?): Boolean {
        searchView.clearFocus()
        searchQuery = s!!
        reloadFirstPage()
        return false
    }

    /**
     * Typing alone does not filter. Only submit, close or collapse reload the list.
     */
    override fun onQueryTextChange(s: String?): Boolean {
        return false
    }

    companion object {
        /** Closing the search clears the query and reloads page 1, as the close listener does. */
        @JvmStatic
        fun resetSearch(activity: DefaultContactSelectActivity) {
            activity.searchQuery = ""
            activity.reloadFirstPage()
            activity.searchView.clearFocus()
        }
    }
}
