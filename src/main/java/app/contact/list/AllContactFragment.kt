/*
 * Shows the all-contacts list page by page, taking each page from the server when the network is
 * available and from the local contact database otherwise. loadContacts resets the paging state,
 * opens the shared loading dialog and starts the first load. Network pages arrive through
 * fetchContacts, database pages through GetAllContactFromDb and PaginationDbLoader, and both reach
 * showContacts (the database ones via updateContactList). showContacts builds the adapter on the
 * first non-empty page, appends later pages to it, and registers a pagination listener that asks
 * for the next page. pageNumber, totalCount, searchKey and adapter are shared with the database
 * loaders, which read and advance them.
 */
package app.contact.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.contact.select.ResultForwardCallback
import app.databinding2.ListWithTitleBinding
import app.form.UserInfoDao
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AllContactFragment(private val contactListFragment: ContactListFragment) : BaseBindingFragment<ListWithTitleBinding>() {
    private lateinit var mFragment: ContactListFragment
    var viewModel: ContactListViewModel? = null
    var hostActivity: FragmentActivity? = null
    var adapter: ContactAdapter? = null
    /**
     * Page count from the last server reply, sent back with the next request; 0 until the first
     * reply arrives.
     */
    private var totalPages = 0
    /**
     * Next page to request, starting at 1; advanced after each handled page from either source, so
     * after the first page it is 2.
     */
    var pageNumber = 1
    /**
     * Number of distinct stored contacts, set by GetAllContactFromDb and compared with the adapter
     * size by PaginationDbLoader.
     */
    var totalCount = 0
    private var userInfo: UserInfoModel? = null
    /**
     * Sent as a request flag by fetchContacts; loadContacts sets it to true.
     */
    var firstLoad = false
    /**
     * Set by GetAllContactFromDb when a page is loaded from the database.
     */
    var fromDatabase = false
    /**
     * Cleared by PaginationDbLoader when a database page is empty or the list grows past
     * totalCount.
     */
    var hasMore = true
    var searchKey: String = ""

    /**
     * Entry point for the database loaders, which call it on the main dispatcher with each page.
     */
    fun updateContactList(list: ArrayList<ContactModel>?) {
        showContacts(list)
    }

    /**
     * Starts a fresh listing for the given search term: paging state and adapter are reset, so the
     * next page shown builds a new adapter instead of appending to the old one. The loading dialog
     * opened here is dismissed by whichever path handles the reply.
     */
    fun loadContacts(key: String?, fragActivity: FragmentActivity) {
        hostActivity = fragActivity
        // Creating the manager first keeps the singleton non-null before the dialog is shown.
        if (LoadingDialogManager.getInstance() == null) {
            LoadingDialogManager.setInstance(LoadingDialogManager())
        }
        LoadingDialogManager.getInstance()?.showDialog(fragActivity, "")
        mFragment = contactListFragment
        // Replaces the ViewModel from onActivityCreated with one scoped to contactListFragment.
        viewModel = ViewModelProvider(contactListFragment).get(ContactListViewModel::class.java)
        // A null key becomes an empty searchKey, meaning no search term.
        searchKey = key ?: ""
        totalPages = 0
        pageNumber = 1
        userInfo = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        // Cleared so showContacts treats the next page as the first one.
        adapter = null
        firstLoad = true
        if (AppUtils.isNetworkAvailable(fragActivity)) {
            fetchContacts()
        } else {
            // Database reads run on the IO dispatcher; GetAllContactFromDb switches back to the
            // main dispatcher for view updates.
            CoroutineScope(Dispatchers.IO).launch {
                object : GetAllContactFromDb(this@AllContactFragment) {}.run()
            }
        }
    }

    /**
     * The empty message appears only while no adapter exists; once one exists, an empty page
     * leaves the list as it is and only refreshes it. Example: a search with no match on page 1
     * shows the search-not-found text, while an empty page 3 changes nothing visible.
     */
    private fun showContacts(list: ArrayList<ContactModel>?) {
        if (adapter == null && (list == null || list.isEmpty())) {
            binding?.recyclerView?.visibility = View.GONE
            binding?.emptyText?.visibility = View.VISIBLE
            if (searchKey.isNotEmpty()) {
                binding?.emptyText?.text = resources.getString(R.string.msg_Search_record_not_found)
            } else
                binding?.emptyText?.text = resources.getString(R.string.No_contact_found)
        } else {
            binding?.emptyText?.visibility = View.GONE
            binding?.recyclerView?.visibility = View.VISIBLE
            if (adapter == null) {
                adapter = hostActivity?.let {
                    // The update permission comes from contactListFragment's userInfo, not this
                    // fragment's, and is false when that is null.
                    ContactAdapter(
                        it, mFragment, list, mFragment.userInfo != null && mFragment.userInfo!!.allowUpdateContact
                    )
                }
                binding?.recyclerView?.adapter = adapter
            } else {
                if (list != null && list.isNotEmpty())
                    // Appends in place to the adapter's own list, then redraws the whole list.
                    adapter!!.contacts?.addAll(list)

                adapter?.notifyDataSetChanged()
            }
            // Both listeners are reassigned on every call, replacing those set for earlier pages.
            adapter?.emptyStateListener = object : ContactAdapter.EmptyStateListener {
                override fun onEmptyStateChanged(isEmpty: Boolean) {
                    if (isEmpty) {
                        binding?.recyclerView?.visibility = View.GONE
                        binding?.emptyText?.visibility = View.VISIBLE
                    } else {
                        binding?.emptyText?.visibility = View.GONE
                        binding?.recyclerView?.visibility = View.VISIBLE
                    }
                }
            }
            adapter?.paginationListener = object : ContactAdapter.PaginationListener {
                override fun onLoadMore(isLoadMore: Boolean) {
                    if (isLoadMore) {
                        // Load-more makes the same network-or-database choice as loadContacts,
                        // checked again at each request.
                        if (AppUtils.isNetworkAvailable(hostActivity)) {
                            fetchContacts()
                        } else {
                            CoroutineScope(Dispatchers.IO).launch {
                                object : PaginationDbLoader(this@AllContactFragment) {}.run()
                            }
                        }
                    }
                }

            }
        }
    }


    /**
     * Sends one page request with the current pageNumber, totalPages, searchKey and firstLoad, and
     * handles the reply through LiveData observed with contactListFragment as lifecycle owner.
     * Each call makes its own LiveData, so each observer sees only its own request's reply.
     */
    private fun fetchContacts() {
        val viewModel = this.viewModel
        if (viewModel != null) {
            val userName = AppUtils.getUserName()
            val password = AppUtils.getStoredPassword()
            // userInfo must have been loaded by loadContacts first; the !! throws if it is null.
            val groupId = userInfo?.groupId!!
            val contactListData = MutableLiveData<MainModel>()
            ApiClient.instance?.api?.searchContactList(
                userName,
                password,
                groupId,
                firstLoad,
                searchKey,
                pageNumber,
                totalPages,
                false
            )?.enqueue(ResultForwardCallback(contactListData))
            // Stored in the ViewModel so the latest request's LiveData is reachable from it.
            viewModel.contactListData = contactListData
            contactListData.observe(mFragment, Observer<MainModel> { mainModel ->
                val activity = hostActivity
                // An error reply dismisses the dialog and returns before pageNumber++, so the same
                // page is requested again next time.
                if (activity != null && AppUtils.showErrorIfMatch(
                        activity, mainModel.status, mainModel.errorCode, mainModel.errorText.toString()
                    )
                ) {
                    if (LoadingDialogManager.getInstance() == null) {
                        LoadingDialogManager.setInstance(LoadingDialogManager())
                    }
                    LoadingDialogManager.getInstance()?.dismissDialog(hostActivity!!)
                    return@Observer
                }
                totalPages = mainModel.totalPages

                // A non-empty contactList is handed, together with contact, to SetContactValueJob
                // on the IO dispatcher; this branch itself neither shows the list nor dismisses
                // the dialog.
                if (!mainModel.contactList.isNullOrEmpty()) {
                    val list = mainModel.contactList
                    val values = mainModel.contact
                    try {
                        CoroutineScope(Dispatchers.IO).launch {
                            object : SetContactValueJob(list, this@AllContactFragment, values) {}.run()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showContacts(values)
                        val currentActivity = hostActivity
                        if (currentActivity != null) {
                            if (LoadingDialogManager.getInstance() == null) {
                                LoadingDialogManager.setInstance(LoadingDialogManager())
                            }
                            LoadingDialogManager.getInstance()?.dismissDialog(currentActivity)
                        }
                        // Makes sure the shared dialog manager exists
                        if (LoadingDialogManager.getInstance() == null) {
                            LoadingDialogManager.setInstance(LoadingDialogManager())
                        }
                    }
                } else {
                    // With no contactList, contact is shown directly and the dialog closed.
                    val values = mainModel.contact
                    showContacts(values)
                    val currentActivity = hostActivity
                    if (currentActivity != null) {
                        if (LoadingDialogManager.getInstance() == null) {
                            LoadingDialogManager.setInstance(LoadingDialogManager())
                        }
                        LoadingDialogManager.getInstance()?.dismissDialog(currentActivity)
                    }
                    // Makes sure the shared dialog manager exists
                    if (LoadingDialogManager.getInstance() == null) {
                        LoadingDialogManager.setInstance(LoadingDialogManager())
                    }
                }
                // Runs after both branches, so a successful reply with no contacts still advances
                // the page.
                pageNumber++
            })
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mFragment = contactListFragment
        // Scoped to this fragment until loadContacts swaps in the one scoped to
        // contactListFragment.
        viewModel = ViewModelProvider(this).get(ContactListViewModel::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_contact
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
