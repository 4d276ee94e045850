/*
 * Lets the user pick a contact or group for a question and sends the choice back to the calling
 * screen. onCreate reads the question model and any preselected contact from the intent, then
 * calls resetSearch, which starts fetchContacts at page 1. When online, fetchContacts asks
 * ContactViewModel for one page. onContactsLoaded then stores the reply locally, adds it to the
 * adapter, advances mPage and re-checks the preselected entry. When offline, the whole stored list
 * is shown at once. Searching either restarts paging from the server or filters the adapter
 * locally, and the done menu item writes the checked entry into the question model and returns it
 * as JSON.
 */
package com.app.magnitudegoldkotlin.ui.defaultcontact

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel
import com.talvatec.data.QuestionModel
import com.talvatec.data.SelectedContactModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R
import app.contact.select.AssignContactScrollListener
import app.contact.select.AssignToContactAdapter
import app.contact.select.ContactViewModel
import app.databinding2.ItemBaseBinding
import app.form.ContactQueries
import app.form.GroupContactDao
import app.form.HeaderDao
import app.form.UserInfoDao
import app.ui.base.BaseActivity
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager

class AssignToContactSelectActivity : BaseActivity<ItemBaseBinding>(), SearchView.OnQueryTextListener {
    /**
     * Set when a reply's contact list is empty, marking the last page. Cleared by resetSearch and
     * when the search view collapses.
     */
    var mEndReached = false
    var mCompanyId = 0

    lateinit var viewModel: ContactViewModel
    var mContactAdapter: AssignToContactAdapter? = null
    var mUserInfo: UserInfoModel? = null
    var mActivityId = 0
    var mEstablishmentId = 0
    var mSearchView: SearchView? = null
    /**
     * Cleared once a reply has been handled or rejected as an error.
     */
    var mIsLoading = false
    var mSnackbar: Snackbar? = null
    /**
     * True after an offline load and false after a good online reply. It decides whether the done
     * action reads contactMasterId or id, and whether a search filters locally or queries the
     * server.
     */
    var mIsOfflineMode = false
    var mQuestionId = 0
    var mQuestionTypeId = 0
    var mPassword: String = ""
    var mUserName: String = ""
    var mSearchQuery: String = ""
    /**
     * One-based page number sent to searchContacts. It goes up only after a page that is not the
     * last one has been shown.
     */
    var mPage = 1
    /**
     * Holds the contacts read from local storage during an offline load.
     */
    var mFilteredList = ArrayList<ContactModel>()
    var mAnswers: String = ""
    var mQuestionModel: QuestionModel? = null
    /**
     * Contact chosen earlier, taken from the intent if present; an id of 0 means nothing is
     * preselected.
     */
    var mSelectedContactModel: SelectedContactModel? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter() {
        mContactAdapter!!.notifyDataSetChanged()
    }

    /**
     * An empty query just collapses the search view. Otherwise the query is cleared and page 1 is
     * reloaded with no filter.
     */
    private fun onSearchCloseClick(view: View) {
        if (mSearchView!!.query.isEmpty()) {
            mSearchView!!.isIconified = true
        } else {
            mSearchView!!.setQuery("", false)
            mSearchQuery = ""
            resetSearch() // Reload the list
            mSearchView!!.clearFocus()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onContactsLoaded(showLoading: Boolean, resource: MainModel) {
        if (resource != null) {
            // An error reply (Status "Error", with ErrorCode 0 or not) is shown and not listed.
            if (AppUtils.showErrorIfMatch(this, resource.status, resource.errorCode, resource.errorText + "")) {
                if (showLoading) {
                    LoadingDialogManager.instance?.dismissDialog(this)
                }
                mIsLoading = false
                return
            }
        }

        if (showLoading) {
            // The shared dialog manager is created on demand so that the dismiss call always has
            // an instance to act on.
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.dismissDialog(this)
        }
        mIsOfflineMode = false
        val contacts = resource.contactList

        // Store the received contacts and groups for offline use
        if (contacts != null && !contacts.isEmpty()) {
            for (pos in contacts.indices) {
                val contactModel = contacts.get(pos)
                if (!contactModel.isGroup) {
                    ContactQueries.saveContactQuestions(
                        contactModel.contactInfo,
                        contactModel.ID,
                        contactModel.lastUsedOn,
                        contactModel.name
                    )
                } else {
                    ContactQueries.saveGroupQuestions(
                        contactModel.contactGroupInfo,
                        contactModel.isDeleted,
                        AppConstants.CONTACT_GROUP_SCREEN_ID,
                        contactModel.ID,
                        contactModel.lastUsedOn,
                        contactModel.name
                    )
                    GroupContactDao.syncGroupContacts(
                        contactModel.groupContactDetails,
                        contactModel.ID,
                        contactModel.lastUsedOn
                    )
                }
            }
            AppUtils.updateDefaultContacts()
        }

        // resource.contact, not contactList, is what gets displayed, so an empty display list
        // means no more pages.
        if (resource.contact.size <= 0) {
            mEndReached = true
        }
        val contactList = resource.contact
        val searchText = mSearchQuery
        // Only an empty first page shows the message view: the search-not-found text if a query is
        // active, otherwise the no-contacts text.
        if (mPage == 1 && (contactList == null || contactList.size == 0)) {
            // No results
            binding.mRecycler.setVisibility(View.GONE)
            binding.mTitle.setVisibility(View.VISIBLE)
            if (searchText.length > 0) {
                binding.mTitle.text = resources.getString(R.string.msg_Search_record_not_found)
            } else {
                binding.mTitle.text = resources.getString(R.string.No_contact_found)
            }
        } else {
            // Later pages first drop the adapter's last row and then append. For example, 20 shown
            // rows become 19, then 19 plus the new page.
            if (mPage > 1 && !mEndReached) { // Loading next page
                mContactAdapter!!.filteredList.removeAt(mContactAdapter!!.filteredList.size - 1)
                mContactAdapter!!.notifyItemRemoved(mContactAdapter!!.filteredList.size)
                mContactAdapter!!.filteredList.addAll(contactList)

                mContactAdapter!!.notifyDataSetChanged()
                mPage++ // Get results for next page
            } else if (mPage > 1 && mEndReached) { // Loading last page
                mContactAdapter!!.filteredList.removeAt(mContactAdapter!!.filteredList.size - 1)
                mContactAdapter!!.notifyItemRemoved(mContactAdapter!!.filteredList.size)

                mContactAdapter!!.filteredList.addAll(contactList)
                mContactAdapter!!.notifyDataSetChanged()
            } else if (mPage <= 1 && !mEndReached) { // Load first page
                binding.mRecycler.setVisibility(View.VISIBLE)
                binding.mTitle.setVisibility(View.GONE)
                setContacts(contactList)
                mPage++ // Get results for next page
            }
            mIsLoading = false
            // After each page, the preselected contact is looked up by id among all rows and
            // checked. Only the first match is marked, and the animator is cleared so the row
            // redraws without a change animation.
            if (mSelectedContactModel!!.id != 0) {
                val contactModels =
                    mContactAdapter!!.filteredList
                for (pos in contactModels.indices) {
                    if (contactModels.get(pos).id == mSelectedContactModel!!.id) {
                        contactModels.get(pos).isChecked = true
                        binding.mRecycler.itemAnimator = null
                        mContactAdapter!!.notifyItemChanged(pos)
                        break
                    }
                }
            }
        }
    }

    fun getQuestionModel(): QuestionModel {
        return mQuestionModel!!
    }

    fun getSelectedContactModel(): SelectedContactModel {
        return mSelectedContactModel!!
    }

    /**
     * The first call creates an adapter and attaches it. The adapter made in onCreate is never
     * attached, so it is replaced here. Later calls swap the list and post a full refresh onto the
     * RecyclerView.
     */
    fun setContacts(contactList: ArrayList<ContactModel>) {
        if (binding.mRecycler.adapter == null) {
            mContactAdapter = AssignToContactAdapter(this, contactList)
            binding.mRecycler.adapter = mContactAdapter
        } else {
            mContactAdapter!!.filteredList = contactList
            binding.mRecycler.post(Runnable { refreshAdapter() })
        }

        binding.mRecycler.itemAnimator = null
        // The listener is set again on every call. A selection change redraws only the previously
        // and newly selected rows.
        mContactAdapter!!.listener = (object : AssignToContactAdapter.OnSelectionChangedListener {
            override fun onSelectionChanged(oldPosition: Int, newPosition: Int) {
                mContactAdapter!!.notifyItemRangeChanged(newPosition, 1)
                mContactAdapter!!.notifyItemRangeChanged(oldPosition, 1)
            }
        })
    }

    /**
     * Restarts paging from page 1 with the loading dialog. Callers set mSearchQuery beforehand,
     * since the fetch reads it.
     */
    fun resetSearch() {
        mPage = 1
        mEndReached = false
        fetchContacts(true, true)
    }

    fun fetchContacts(showLoading: Boolean, clearPrevious: Boolean) {
        // Offline loads take every stored contact for this screen type, ignoring mPage and
        // mSearchQuery, so there is no paging.
        if (!AppUtils.isNetworkAvailable(this)) {
            // Offline: show the locally stored contacts
            mIsOfflineMode = true
            mFilteredList = ContactQueries.loadContacts(
                AppConstants.ContactScreenType.AssignToContactScreen,
                0,
                ""
            )

            binding.mRecycler.setVisibility(View.VISIBLE)
            setContacts(mFilteredList)
            // Unlike the online path, this one matches the preselected contact against
            // contactMasterId instead of id.
            if (mSelectedContactModel!!.id != 0) {
                val contactModels =
                    mContactAdapter!!.filteredList
                for (pos in contactModels.indices) {
                    if (contactModels.get(pos)
                            .contactMasterId == mSelectedContactModel!!.id
                    ) {
                        contactModels.get(pos).isChecked = true
                        binding.mRecycler.itemAnimator = null
                        mContactAdapter!!.notifyItemChanged(pos)
                        break
                    }
                }
            }

            if (mIsOfflineMode) {
                mSnackbar!!.show()
            }
            return
        } else {
            if (showLoading) {
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance!!.showDialog(this, "")
            }
            // Requests the current page for the user's group with the stored credentials and the
            // current query. Each reply goes to onContactsLoaded.
            viewModel.searchContacts(
                mUserName,
                mPassword,
                mUserInfo!!.groupId, true, mSearchQuery, mPage,
                1, false
            )
                .observe(this) { contactList ->
                    onContactsLoaded(
                        clearPrevious,
                        contactList
                    )
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding(R.layout.activity_default_contact_select)

        setSupportActionBar(binding.mQuestionInclude.toolbar)
        supportActionBar!!.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.backarrowicn)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        HeaderDao.queryHeaderDisplayName(
            this,
            AppConstants.ListConfig.Select_Contact.value
        )

        HeaderDao.queryHeaderDisplayName(
            this,
            AppConstants.ListConfig.Select_Contact.value
        )
        // Uses the configured header name as the title if it is non-empty, otherwise the fixed
        // default text.
        if (HeaderDao.queryHeaderDisplayName(
                this,
                AppConstants.ListConfig.Select_Contact.value
            ) != ""
        ) {
            binding.mQuestionInclude.titleText.text =
                HeaderDao.queryHeaderDisplayName(
                    this,
                    AppConstants.ListConfig.Select_Contact.value
                )
        } else {
            binding.mQuestionInclude.titleText.text = "Select Contact"
        }

        AppUtils.logItemSelected(this, "ContactList Screen")
        viewModel = ViewModelProvider(this)[ContactViewModel::class.java]
        // Creates an empty adapter so that mContactAdapter is non-null before the first load.
        mContactAdapter = AssignToContactAdapter(this, ArrayList<ContactModel>())

        mCompanyId = AppUtils.getUserId()
        mPassword = AppUtils.getStoredPassword()
        mUserName = AppUtils.getUserName()

        mSelectedContactModel = SelectedContactModel()
        // Offline, the question model is rebuilt from separate extras. Online, it is parsed from
        // the JSON question-model extra.
        if (intent.extras != null) {
            if (!AppUtils.isNetworkAvailable(this)) {
                mQuestionId = intent.getIntExtra(AppConstants.EXTRA_QUESTION_ID, 0)
                mAnswers = intent.getStringExtra(AppConstants.EXTRA_ANSWER) ?: ""
                mQuestionTypeId = intent.getIntExtra(AppConstants.EXTRA_QUESTION_TYPE_ID, 0)
                val mBoxId = intent.getIntExtra(AppConstants.EXTRA_BOX_ID, 0)
                mQuestionModel = QuestionModel()
                getQuestionModel().questionId = mQuestionId
                getQuestionModel().answer = mAnswers
                getQuestionModel().boxId = mBoxId

                val isSingleSelection =
                    intent.getBooleanExtra(AppConstants.EXTRA_IS_SINGLE_SELECT, false)
                getQuestionModel().IsSingleSelect = isSingleSelection
                getQuestionModel().questionTypeId = mQuestionTypeId
            } else {
                mQuestionModel = Gson().fromJson<QuestionModel?>(
                    intent.getStringExtra(AppConstants.EXTRA_QUESTION_MODEL),
                    QuestionModel::class.java
                )
                getQuestionModel().questionId = getQuestionModel().questionId
                getQuestionModel().answer = getQuestionModel().answer
                mQuestionTypeId = getQuestionModel().questionTypeId
            }
            // A preselected contact arrives as JSON and replaces the empty default model.
            if (intent.extras!!.containsKey(AppConstants.EXTRA_SELECTED_CONTACT)) {
                mSelectedContactModel = Gson().fromJson(
                    intent.getStringExtra(AppConstants.EXTRA_SELECTED_CONTACT),
                    SelectedContactModel::class.java
                )
            }
        }

        // The user info must be loaded before resetSearch, because the online fetch reads its
        // groupId.
        mUserInfo = UserInfoDao.getUserInfoById(mCompanyId)

        mActivityId = intent.getIntExtra(AppConstants.EXTRA_ACTIVITY_ID, 0)
        mEstablishmentId = intent.getIntExtra(AppConstants.EXTRA_ESTABLISHMENT_ID, 0)

        // Kept indefinitely and shown only after an offline load. It must exist before resetSearch
        // runs.
        mSnackbar = Snackbar.make(
            binding.mLayout!!, "Offline Contacts",
            Snackbar.LENGTH_INDEFINITE
        )

        // Must run after the fields above are set, because both fetch paths dereference them with
        // !!.
        resetSearch()
        binding.mRecycler.addOnScrollListener(AssignContactScrollListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_contactlist, menu)

        val searchItem = menu.findItem(R.id.action_search)
        mSearchView = searchItem.actionView as SearchView
        mSearchView!!.queryHint = resources.getString(R.string.common_search)
        mSearchView!!.isSubmitButtonEnabled = false
        mSearchView!!.setOnQueryTextListener(this)

        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Collapsing the search clears the query and reloads page 1 unfiltered. Returning true
            // lets the collapse go ahead.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                mSearchQuery = ""
                mEndReached = false
                resetSearch() // Reload the list
                mSearchView!!.clearFocus()
                return true
            }
        })

        // Replaces the default close behavior with onSearchCloseClick.
        val close = mSearchView!!.findViewById<ImageView>(R.id.search_close_btn)
        close.setOnClickListener { view -> onSearchCloseClick(view) }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        Runtime.getRuntime().gc()
    }

    /**
     * The done item scans all rows. If more than one is checked, the last one wins. The id comes
     * from contactMasterId offline and from id online.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_done) {
            var selectedContactMaster = 0
            val contactModel = SelectedContactModel()
            var addContact = false
            for (entry in mContactAdapter!!.filteredList) {
                val contacts: ContactModel = entry
                if (contacts.isChecked) {
                    if (mIsOfflineMode) {
                        selectedContactMaster = contacts.contactMasterId
                    } else {
                        selectedContactMaster = contacts.id
                    }
                    contactModel.id = selectedContactMaster
                    contactModel.name = contacts.name
                    contactModel.IsGroup = contacts.isGroup
                    contactModel.establishmentId = mEstablishmentId
                    contactModel.activityID = mActivityId
                    addContact = true
                }
            }
            // If nothing is checked, an error dialog is shown and the screen stays open.
            if (!addContact) {
                val alertDialogTitle =
                    resources.getString(R.string.app_name)
                val errorMessage =
                    resources.getString(R.string.msg_valid_empty_contact)
                AppUtils.showMessageDialog(
                    this,
                    alertDialogTitle,
                    errorMessage,
                    false,
                    AppConstants.DIALOG_TYPE_ERROR,
                    null
                )
            } else {
                val intent = Intent()
                // The answer becomes the contact's name, or empty when the name is null or blank.
                // The whole question model is returned as JSON with RESULT_OK.
                if (contactModel.name == null || contactModel.name!!.length == 0) {
                    getQuestionModel().answer = ""
                } else {
                    getQuestionModel().answer = contactModel.name!!
                }
                getQuestionModel().selectedContactModel = contactModel
                intent.putExtra(
                    AppConstants.EXTRA_QUESTION_MODEL,
                    Gson().toJson(getQuestionModel())
                )
                setResult(Activity.RESULT_OK, intent)
                finish()
                overridePendingTransition(
                    R.anim.slide_in_from_bottom,
                    R.anim.slide_out_to_top
                )
            }
        }
        // Every item, including done, is also passed to the base class.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Online, the query restarts paging from page 1. Offline, it filters the rows already loaded,
     * through the adapter's ContactFilter.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        mSearchView!!.clearFocus()
        mSearchQuery = query!!
        if (mIsOfflineMode) {
            val searchFilter = AssignToContactAdapter.ContactFilter(mContactAdapter!!)
            searchFilter.filter(mSearchQuery)
        } else {
            resetSearch()
        }
        return false
    }

    /**
     * Typing does not search anything; only a submit does.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        return false
    }
}
