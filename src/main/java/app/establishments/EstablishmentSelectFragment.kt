/*
 * Shows the establishments of the current activity in a list, lets the user check some of them,
 * and passes the choice on to the next step. The action type from the fragment arguments decides
 * where the list comes from: the local Establishment cache, or a server search run through
 * loadEstablishments. Server results arrive in onEstablishmentsLoaded, which hands them to
 * showEstablishments. That method either builds a new adapter or appends a further page, and each
 * loaded response advances currentPage. onClick collects the checked rows and, again by action
 * type, opens another screen, returns a result to the host activity, or switches a tab of the
 * parent CaptureHostFragment.
 */
package app.establishments

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.TalvaTecApp
import app.databinding2.SearchListBinding2
import app.form.EstablishmentRepository
import app.form.UserInfoDao
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.capture.host.CaptureHostFragment
import com.app.magnitudegoldkotlin.ui.zalvitro.ZalviTroActivity
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import com.google.gson.Gson
import com.talvatec.data.ActivityEstablishment
import com.talvatec.data.MainModel
import com.talvatec.data.Model_AdvanceFilter
import com.talvatec.data.OutDataModel
import com.talvatec.hulamin.R

/**
 * Listens both to clicks, where only the retry button is handled, and to query text from the
 * search view.
 */
class EstablishmentSelectFragment : BaseBindingFragment<SearchListBinding2>(), View.OnClickListener,
    SearchView.OnQueryTextListener {
    /**
     * Read from the arguments once; chooses the data source in onActivityCreated and the
     * destination in onClick and launchZalviTro.
     */
    var actionType: String? = null
    lateinit var viewModel : EstablishmentViewModel
    var adapter: EstablishmentAdapter? = null
    /**
     * Taken from the IsPaging column of the Activity row; false when no row matches activityId.
     */
    var isPaging = false
    var isSelectMode = false
    /**
     * Stays 0 for lists read from the local cache, is set to 1 before the first server request,
     * and goes up by one after each server response, so a value above 1 means at least one server
     * page is shown.
     */
    var currentPage = 0
    var totalPages = 0
    var activityId: Int = 0
    /**
     * Sent with every server request; set only for the search action, before its first load.
     */
    var isInitialLoad = false
    /**
     * Sent with every server request; set when the capture action finds no cached establishments
     * and must ask the server instead.
     */
    var isEmptyListLoad = false
    var startPage = 1
    var pageSize = 2
    /**
     * Holds a preselected establishment id while the adapter is built; resetSelectedId later
     * overwrites it.
     */
    var selectedEstablishmentId: String = ""
    var searchModel = OutDataModel()
    /**
     * Sent as the search text with each server request; only the paging branch of
     * filterEstablishments changes it.
     */
    var searchKey = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)

        // Initialize ViewModel
        viewModel = ViewModelProvider(this).get(EstablishmentViewModel::class.java)

        binding.retryButton.setOnClickListener(this)
        binding.searchView.setOnQueryTextListener(this)

        if (arguments != null) {
            val bundle = requireArguments()
            // A missing key yields false, so select mode is off unless the caller sets it.
            isSelectMode = bundle.getBoolean(AppConstants.KEY_IS_SELECT_MODE)
        }

        // Defaults to 0 when the preference is absent, in which case the Activity queries below
        // match no row.
        activityId = AppUtils.getPreference(activity, AppConstants.PREF_ACTIVITY_ID, 0) as Int

        // Check if paging is enabled
        val database: SQLiteDatabase? = TalvaTecApp.database
        val pagingQuery = "Select * from Activity where ActivityId=$activityId"
        Log.i("Query", pagingQuery)
        // The non-null assertion means this screen needs the application database to be open
        // before it is created.
        val cursor = database!!.rawQuery(pagingQuery, null)
        try {
            if (cursor != null && cursor.moveToFirst()) {
                isPaging = cursor.getInt(cursor.getColumnIndex("IsPaging")) > 0
            } else {
                isPaging = false
            }
        } finally {
            cursor?.close()
        }

        try {
            val bnd = requireArguments()
            actionType = bnd.getString(AppConstants.KEY_ACTION_TYPE)
            when (actionType) {
                // The search action takes its criteria from the JSON search model and loads page 1
                // from the server, with the loading dialog shown and later dismissed.
                AppConstants.ACTION_ESTABLISHMENT_SEARCH -> {
                    val gson = Gson()
                    searchModel = gson.fromJson(bnd.getString(AppConstants.KEY_SEARCH_MODEL), OutDataModel::class.java)
                    isInitialLoad = true
                    currentPage = 1
                    loadEstablishments(true, true)
                }
                AppConstants.ACTION_ESTABLISHMENT_LIST -> {
                    val establishments: ArrayList<ActivityEstablishment>? =
                        EstablishmentRepository.getEstablishmentsWithContactByActivityId(activityId)
                    // The non-null assertion makes a null repository result throw; the surrounding
                    // catch only prints it, so the rest of this block, including the activity
                    // title, is then skipped.
                    showEstablishments(establishments!!)
                }
                AppConstants.ACTION_ADVANCE_FILTER -> {
                    val establishments: ArrayList<ActivityEstablishment>? =
                        EstablishmentRepository.getEstablishmentsByActivityId(activityId)
                    val gson = Gson()
                    val advanceFilter =
                        gson.fromJson(bnd.getString(AppConstants.KEY_ADVANCE_FILTER), Model_AdvanceFilter::class.java)
                    if (advanceFilter != null) {
                        // Only the filter's establishment id is kept, so it can be preselected
                        // when the adapter is built.
                        selectedEstablishmentId = advanceFilter.establishmentID
                    }
                    showEstablishments(establishments!!)
                }
                // Capture prefers the cached list and goes to the server only when the cache is
                // null or empty.
                AppConstants.ACTION_CAPTURE -> {
                    val establishments: ArrayList<ActivityEstablishment>? =
                        EstablishmentRepository.getEstablishmentsByActivityId(activityId)
                    if (establishments == null || establishments.isEmpty()) {
                        isEmptyListLoad = true
                        currentPage = 1
                        loadEstablishments(true, true)
                    } else {
                        showEstablishments(establishments)
                    }
                }
                AppConstants.ACTION_CONTACT -> {
                    val establishments: ArrayList<ActivityEstablishment>? =
                        EstablishmentRepository.getEstablishmentsByActivityId(activityId)
                    showEstablishments(establishments!!)
                }
            }

            var activityName = ""
            val queryActivity = "Select * from Activity where ActivityId=$activityId limit 1"
            Log.i("Query", queryActivity)
            val cursorActivity = database.rawQuery(queryActivity, null)
            try {
                if (cursorActivity != null && cursorActivity.moveToFirst()) {
                    activityName = cursorActivity.getString(
                        cursorActivity.getColumnIndex("ActivityName")
                    )
                }
            } finally {
                cursorActivity?.close()
            }
            // The activity name stays empty when no Activity row matches.
            binding.emptyText.text = activityName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Paging Scroll Listener
        binding.listView.addOnScrollListener(EstablishmentScrollListener(this))
    }

    fun resetSelectedId() {
        // Stores the four-letter text "null", not a Kotlin null, so later id comparisons no longer
        // match a real id.
        selectedEstablishmentId = "null"
    }

    /**
     * Does nothing for any action other than search. Otherwise it forwards the ids, the mode and
     * the search model serialised back to JSON, then finishes the host activity so this screen is
     * not returned to.
     */
    fun launchZalviTro(establishmentIds: String?) {
        if (actionType == AppConstants.ACTION_ESTABLISHMENT_SEARCH) {
            val intent = Intent(activity, ZalviTroActivity::class.java)
            intent.putExtra(AppConstants.KEY_ESTABLISHMENT_IDS, establishmentIds)
            intent.putExtra(AppConstants.KEY_ACTION_TYPE, actionType)
            intent.putExtra(AppConstants.KEY_IS_SELECT_MODE, isSelectMode)
            intent.putExtra(AppConstants.KEY_SEARCH_MODEL, Gson().toJson(searchModel))
            activity?.let { AppUtils.startActivityWithIntent(intent, it) }
            requireActivity().finish()
        }
    }

    override fun onClick(v: View?) {
        if (v == binding.retryButton) {
            val selectedEstablishmentIds = StringBuilder()
            val selectedEstablishmentNames = StringBuilder()

            // itemCount is null only when no adapter has been built yet, meaning nothing was ever
            // listed.
            if (adapter?.itemCount == null) {
                AppUtils.showMessageDialog(
                    requireActivity(),
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_no_record_establishment_selection),
                    false,
                    AppConstants.DIALOG_DEFAULT,
                    null
                )
                return
            }

            val establishments = adapter?.filteredEstablishments!!
            // Walks the filtered list, so rows hidden by the current search are not included even
            // if they were checked earlier.
            for (i in 0 until establishments.size) {
                val establishment = adapter?.filteredEstablishments!![i]
                if (establishment.isChecked) {
                    selectedEstablishmentIds.append("${establishment.establishmentId},")
                    selectedEstablishmentNames.append("${establishment.establishmentName},")
                }
            }

            // Strips the one trailing comma left by the loop, for example "5,9," becomes "5,9" and
            // the names "A,B," become "A,B".
            var selectedEstablishments = selectedEstablishmentIds.toString().replace(",$".toRegex(), "")
            val establishmentNames = selectedEstablishmentNames.toString().replace(",$".toRegex(), "")

            // The advanced filter may end with nothing selected; every other action requires at
            // least one establishment.
            if (selectedEstablishments.isEmpty() && actionType != AppConstants.ACTION_ADVANCE_FILTER) {
                AppUtils.showMessageDialog(
                    requireActivity(),
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_select_establishment_atleastone),
                    false,
                    AppConstants.DIALOG_DEFAULT,
                    null
                )
                // The loading dialog manager is a lazily created shared instance, so every dismiss
                // first makes sure it exists.
                if (LoadingDialogManager.instance == null) {
                    LoadingDialogManager.instance = LoadingDialogManager()
                }
                LoadingDialogManager.instance?.dismissDialog(requireActivity())
                return
            }

            when (actionType) {
                AppConstants.ACTION_ESTABLISHMENT_SEARCH -> {
                    launchZalviTro(selectedEstablishments)
                }
                AppConstants.ACTION_ADVANCE_FILTER -> {
                    // An empty choice in the advanced filter is returned as id "0", while the
                    // names extra stays empty.
                    if (selectedEstablishments.isEmpty()) {
                        selectedEstablishments = "0"
                    }
                    val intent = Intent()
                    intent.putExtra(AppConstants.KEY_ESTABLISHMENT_NAMES, establishmentNames)
                    intent.putExtra(AppConstants.KEY_ESTABLISHMENT_IDS, selectedEstablishments)
                    requireActivity().setResult(Activity.RESULT_OK, intent)
                    AppUtils.finishWithSlideOut(requireActivity())
                }
                AppConstants.ACTION_CONTACT -> {
                    // getContactInfo returns text split on "~": the first part is the default
                    // contact id and, in the capture branch, the second is read as the group flag.
                    // For example "12~true" gives contact 12, flagged as a group.
                    val contactDetail = AppUtils.getContactInfo(selectedEstablishments, activityId)
                    val data = contactDetail!!.split("~")
                    // Integer.valueOf throws if the first part is not a number, and this handler
                    // has no catch around it.
                    val defaultContactId = Integer.valueOf(data.get(0))
                    // With a default contact the establishment is returned at once; without one,
                    // the user's allowChangeContact setting decides whether it is still returned.
                    if (defaultContactId> 0) {
                        val intent = Intent()
                        intent.putExtra(AppConstants.KEY_RESULT_TYPE, AppConstants.RESULT_TYPE_ESTABLISHMENT)
                        intent.putExtra(AppConstants.KEY_ESTABLISHMENT_ID, selectedEstablishments)
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    } else {
                        val isUseContactwhileCapture =
                            UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact
                        // When the user may not change contacts, the screen stays open with a
                        // message and no result is set.
                        if (!isUseContactwhileCapture) {
                            AppUtils.showMessageDialog(
                                requireActivity(),
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.default_contact_not_set),
                                true,
                                AppConstants.DIALOG_DEFAULT,
                                null
                            )
                            if (LoadingDialogManager.instance == null) {
                                LoadingDialogManager.instance = LoadingDialogManager()
                            }
                            LoadingDialogManager.instance?.dismissDialog(requireActivity())
                            return
                        }
                        val intent = Intent()
                        intent.putExtra(AppConstants.KEY_RESULT_TYPE, AppConstants.RESULT_TYPE_ESTABLISHMENT)
                        intent.putExtra(AppConstants.KEY_ESTABLISHMENT_ID, selectedEstablishments)
                        requireActivity().setResult(Activity.RESULT_OK, intent)
                        requireActivity().finish()
                    }
                }

                AppConstants.ACTION_CAPTURE -> {
                    val contactDetail = AppUtils.getContactInfo(selectedEstablishments, activityId)
                    val data = contactDetail!!.split("~")
                    val defaultContactId = Integer.valueOf(data.get(0))
                    // With a default contact, capture skips contact selection: the parent receives
                    // the establishment, contact and group flag and moves to tab 3.
                    if (defaultContactId > 0) {
                        (parentFragment as CaptureHostFragment?)?.let {
                            it.establishmentIdText = selectedEstablishments
                            it.contactMasterId = defaultContactId
                            // The second part must be present; a contact string without "~" throws
                            // here.
                            it.isGroup = data.get(1).toBoolean()
                            it.switchTab(3)
                        }
                    } else {
                        val isDefaultContact =
                            UserInfoDao.getUserInfoById(AppUtils.getUserId()).IsDefaultContact
                        val isUseContactwhileCapture =
                            UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact
                        // When allowChangeContact is false, every path inside this block shows a
                        // dialog and returns, so capture moves on to tab 2 only for users who may
                        // change contacts.
                        if (!UserInfoDao.getUserInfoById(AppUtils.getUserId()).allowChangeContact) {
                            if (isDefaultContact || isUseContactwhileCapture) {
                                // The message that sends the user to the contact list appears only
                                // when IsDefaultContact is set; the other cases show the "not set"
                                // message.
                                if (isDefaultContact && !isUseContactwhileCapture) {
                                    AppUtils.showMessageDialog(
                                        requireActivity(),
                                        resources.getString(R.string.app_name),
                                        resources.getString(R.string.default_contact_contactList),
                                        true,
                                        AppConstants.DIALOG_DEFAULT,
                                        null
                                    )
                                    return
                                }
                            } else {
                                AppUtils.showMessageDialog(
                                    requireActivity(),
                                    resources.getString(R.string.app_name),
                                    resources.getString(R.string.default_contact_not_set),
                                    true,
                                    AppConstants.DIALOG_DEFAULT,
                                    null
                                )
                                return
                            }
                            AppUtils.showMessageDialog(
                                requireActivity(),
                                resources.getString(R.string.app_name),
                                resources.getString(R.string.default_contact_not_set),
                                true,
                                AppConstants.DIALOG_DEFAULT,
                                null
                            )
                            return
                        }
                        (parentFragment as CaptureHostFragment?)?.let {
                            it.establishmentIdText = selectedEstablishments
                            it.switchTab(2)
                        }
                    }
                }
            }

            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(requireActivity())
        }
    }

    override fun getLayoutId() = R.layout.fragment_establishment

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Two ways to search: a server reload from page 1 with the new key, or the adapter's in-memory
     * filter over rows already loaded. Cached lists keep currentPage at 0 and therefore always
     * filter locally.
     */
    fun filterEstablishments(q: String?) {
        // With paging, a search reloads from the server instead of filtering the loaded page
        if (currentPage > 1 && isPaging && AppUtils.isNetworkAvailable(activity)) {
            currentPage = 1
            // A null query leaves the previous searchKey in place for the reload.
            if (q != null) {
                searchKey = q
            }
            loadEstablishments(true, true)
        } else {
            adapter?.EstablishmentFilter()?.filter(q)
        }
    }

    /**
     * The first server page (currentPage 1) replaces the cache and builds a new adapter. Later
     * pages (2 and up) are appended to the adapter's filtered list. Cached lists (currentPage 0)
     * get a new adapter without touching the cache.
     */
    fun showEstablishments(establishments: ArrayList<ActivityEstablishment>?) {
        if (establishments != null && establishments.isNotEmpty()) {
            if (currentPage == 1) {
                // Replace cached establishments, keeping those still used by offline captures
                TalvaTecApp.database?.execSQL("delete from Establishment where EstablishmentId NOT IN (select EstablishmentId from OfflineCapture)")
                EstablishmentRepository.saveEstablishments(establishments, activityId)
            }
            // Each batch is sorted on its own, so appended pages are ordered within the page but
            // not merged into the rows already shown.
            establishments.sortWith(EstablishmentNameComparator())
            if (currentPage > 1) {
                // Appending to filteredEstablishments means new rows appear even while a local
                // filter is active.
                adapter?.filteredEstablishments?.addAll(establishments)
                adapter?.notifyDataSetChanged()
            } else {
                adapter = EstablishmentAdapter(requireActivity(), this, establishments)
                // The adapter is built while the preselected id is still set. The reset waits for
                // the layout that binds the first rows, leaving the literal string "null".
                binding.listView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.listView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        resetSelectedId()
                    }
                })
                binding.listView.adapter = adapter
                // A single result skips selection, but launchZalviTro acts only for the
                // search action and then finishes this activity.
                if (establishments.size == 1) {
                    launchZalviTro(establishments.get(0).establishmentId.toString())
                }
            }
        } else if (adapter == null) {
            binding.listView.visibility = View.GONE
            binding.titleText.visibility = View.VISIBLE
        }
    }

    override fun onQueryTextSubmit(searchKey: String?): Boolean {
        filterEstablishments(searchKey)
        // Returning false lets the search view perform its default submit handling as well.
        return false
    }

    override fun onQueryTextChange(q: String?): Boolean {
        // Only a cleared query reacts while typing, restoring the full list; any other text waits
        // for submit.
        if (TextUtils.isEmpty(q)) {
            filterEstablishments("")
        }
        return false
    }

    class EstablishmentNameComparator : Comparator<ActivityEstablishment> {
        override fun compare(o1: ActivityEstablishment, o2: ActivityEstablishment): Int {
            // compareValues orders a null name before any non-null one, so establishments without
            // a name sort first.
            return compareValues(o1.establishmentName, o2.establishmentName)
        }
    }

    /**
     * withSync controls showing the loading dialog and showPopup controls dismissing it when the
     * response arrives; every caller in this class passes true for both.
     */
    fun loadEstablishments(withSync: Boolean, showPopup: Boolean) {
        if (withSync) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance!!.showDialog(
                requireActivity(), ""
            )
        }

        val establishmentViewModel = viewModel
        val userName = AppUtils.getUserName()
        val userPassword = AppUtils.getStoredPassword()
        val userId = AppUtils.getUserId()

        // Prepare response
        val liveData = MutableLiveData<MainModel>()

        // Make API call
        val call = ApiClient.instance?.api?.getEstablishmentByActivitySearch(
            userName,
            userPassword,
            activityId,
            userId,
            searchKey,
            currentPage,
            isInitialLoad,
            isEmptyListLoad,
        )

        // The callback receives the same LiveData that is observed below, so its result reaches
        // onEstablishmentsLoaded. A null client or api means no request is sent and the observer
        // never fires.
        call?.enqueue(MainModelCallback(liveData))
        establishmentViewModel.liveData = liveData

        // Observe
        liveData.observe(viewLifecycleOwner) { mainModel ->
            onEstablishmentsLoaded(showPopup, this, mainModel)
        }
    }

    /**
     * Dismisses the dialog, stops on a reported error, then records totalPages, preselects any id
     * from the search model, shows the rows and advances currentPage.
     */
    private fun onEstablishmentsLoaded(showPopup: Boolean, fragment: EstablishmentSelectFragment, mainModel: MainModel?) {
        if (showPopup) {
            if (LoadingDialogManager.instance == null) {
                LoadingDialogManager.instance = LoadingDialogManager()
            }
            LoadingDialogManager.instance?.dismissDialog(fragment.requireActivity())
        }

        // The error check runs for any errorCode: the service's errors may carry code 0, and
        // showErrorIfMatch goes by the status.
        if (mainModel != null) {
            if (AppUtils.showErrorIfMatch(fragment.requireActivity(), mainModel.status, mainModel.errorCode, mainModel.errorText.toString())) {
                // The toast repeats the error text after showErrorIfMatch has reported it, and the
                // list is left as it was.
                Toast.makeText(fragment.activity, mainModel.errorText, Toast.LENGTH_LONG).show()
                return
            }
        }

        binding.listView.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
        // A null response passes the error check but throws on this assertion.
        totalPages = mainModel!!.totalPages

        val estIdFromFilter = searchModel.establishmentId
        val estIdFromFilterString = estIdFromFilter.toString()

        // Preselect the establishment given by the search model
        if (estIdFromFilterString.isNotEmpty()) {
            // Checked before showEstablishments runs, so a new adapter is created while
            // selectedEstablishmentId still holds the match; ids are compared as strings.
            mainModel.activityEstablishment.forEach { context ->
                if (context.establishmentId.toString() == estIdFromFilterString) {
                    selectedEstablishmentId = estIdFromFilterString
                }
            }
        }

        showEstablishments(mainModel.activityEstablishment)
        // Increments only after the rows are shown, so showEstablishments sees 1 for the first
        // page and the next request asks for page 2.
        currentPage++
    }
}
