/*
 * Shows a two-page pager of contact lists, "All" and "Recent", with a search box and a floating
 * menu for adding a contact or a group. onViewCreated reads the host intent's flags and arguments,
 * wires the search view, and posts setupViewPager 200 ms later; the child page fragments do not
 * exist until that post runs. Search input goes through filterContacts, which sends the query to
 * whichever page is showing. A chosen contact comes back through onContactSelected, which either
 * returns it to the calling activity or hands it to the parent CaptureHostFragment. The
 * onRecentTab flag, kept current by handlePageSelected, decides which page a search or refresh
 * reaches.
 */
package app.contact.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import app.databinding2.HomeTabsBinding
import app.form.ActivityDao
import app.form.UserInfoDao
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.BaseBindingFragment
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.ui.addcontact.AddContactActivity
import com.app.magnitudegoldkotlin.ui.addgroup.AddGroupActivity
import app.capture.host.CaptureHostFragment
import com.app.magnitudegoldkotlin.ui.capture.CaptureMainActivity
import com.talvatec.data.ContactModel
import com.talvatec.data.MainModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R

class ContactListFragment : BaseBindingFragment<HomeTabsBinding>(), View.OnClickListener,
    SearchView.OnQueryTextListener {
    /**
     * Assigned only in setupViewPager; any use before that delayed call runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAllContactFragment: AllContactFragment

    /**
     * Set in onAttach and cleared in onDetach; the many `context as Activity` casts need the
     * fragment to be attached to an Activity host.
     */
    private var context: Context? = null
    /**
     * Stays "" unless the fragment arguments carry INTENT_ESTABILISH_ID; it is forwarded to both
     * add screens.
     */
    private var establishId: String? = ""
    lateinit var mRecentContactFragment: RecentContactFragment
    var userInfo: UserInfoModel? = null
    /**
     * Set to this in onViewCreated; launching through it makes the add screens' results arrive in
     * this fragment's onActivityResult.
     */
    private lateinit var mFragment: ContactListFragment

    /**
     * Collapses the menu first, then opens AddContactActivity under REQUEST_CODE_ADD only when a
     * network is available; when offline it shows an error dialog and launches nothing.
     */
    fun onAddContactClick(v: View?) {
        binding.actionsMenu.collapse()
        if (AppUtils.isNetworkAvailable(context)) {
            val intent = Intent(context, AddContactActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_ITEM_ID, selectedIndex)
            intent.putExtra(AppConstants.INTENT_ESTABILISH_ID, establishId)
            intent.putExtra(AppConstants.EXTRA_RETURN_RESULT, true)
            mFragment.startActivityForResult(
                intent,
                AppConstants.REQUEST_CODE_ADD
            )
        } else {
            AppUtils.showMessageDialog(
                context as Activity, resources.getString(R.string.app_name),
                resources.getString(R.string.msg_valid_crate_contact),
                false,
                AppConstants.DIALOG_ERROR,
                null
            )
        }
    }

    /**
     * Same as onAddContactClick, plus EXTRA_ADD_GROUP; both share REQUEST_CODE_ADD, so
     * onActivityResult refreshes the list the same way for either.
     */
    fun onAddGroupClick(v: View?) {
        binding.actionsMenu.collapse()
        if (AppUtils.isNetworkAvailable(context)) {
            val intent = Intent(context, AddGroupActivity::class.java)
            intent.putExtra(AppConstants.EXTRA_ITEM_ID, selectedIndex)
            intent.putExtra(AppConstants.EXTRA_ADD_GROUP, true)
            intent.putExtra(AppConstants.INTENT_ESTABILISH_ID, establishId)
            intent.putExtra(AppConstants.EXTRA_RETURN_RESULT, true)
            mFragment.startActivityForResult(
                intent,
                AppConstants.REQUEST_CODE_ADD
            )
        } else {
            AppUtils.showMessageDialog(
                context as Activity, resources.getString(R.string.app_name),
                resources.getString(R.string.msg_valid_crate_group),
                false,
                AppConstants.DIALOG_ERROR,
                null
            )
        }
    }

    /**
     * Reloads the All page with an empty filter whichever page is showing; returning false leaves
     * SearchView's default close handling in place.
     */
    fun onSearchClosed(): Boolean {
        mAllContactFragment.loadContacts(
            "",
            context as FragmentActivity
        )
        return false
    }

    /**
     * An empty query collapses the search view to its icon; otherwise the text is cleared without
     * submitting, both lists are refiltered with "", and focus is dropped, leaving the box open.
     */
    fun onSearchCloseClick(v: View?) {
        val query = binding.searchView.query
        if (query.length == 0) {
            binding.searchView.isIconified = true
        } else {
            binding.searchView.setQuery("", false)
            filterContacts("")
            binding.searchView.clearFocus()
        }
    }

    /**
     * Only when both resumeSelection and restorePending are true is initialIndex copied into
     * selectedIndex.
     */
    private var resumeSelection = false
    private var restorePending = false
    /**
     * -1 when the host intent has no EXTRA_ITEM_ID.
     */
    private var initialIndex = 0
    /**
     * Sent as EXTRA_ITEM_ID to the add screens; stays 0 unless preselected in onViewCreated.
     */
    private var selectedIndex = 0
    private var onRecentTab = false
    private var pickMode = false
    /**
     * Dismisses the loading dialog first. When mainResult has errorCode 0, showErrorIfMatch checks
     * its status, and a true result ends the call before any selection is applied. Pick mode
     * returns the choice to the caller; otherwise the parent fragment receives it.
     */
    fun onContactSelected(
        modelContact: ContactModel,
        contactIndex: Int,
        index: Int,
        mainResult: MainModel?
    ) {
        LoadingDialogManager.instance?.dismissDialog(context as Activity)
        if (mainResult != null && mainResult.errorCode == 0) {
            if (AppUtils.showErrorIfMatch(
                    context as Activity,
                    mainResult.status,
                    0,
                    mainResult.errorText.toString()
                )
            ) {
                return
            }
        }
        // Picker mode: hand the selection back to the caller instead of
        // entering the capture flow.
        if (pickMode) {
            // The caller receives RESULT_OK with the group flag and the contact index once the
            // host activity finishes.
            val result = Intent()
            result.putExtra(AppConstants.EXTRA_IS_GROUP, modelContact.isGroup)
            result.putExtra(AppConstants.EXTRA_ITEM_ID, contactIndex)
            activity?.setResult(Activity.RESULT_OK, result)
            activity?.finish()
        }
        // Normal flow: hand the selection to the parent capture fragment.
        else if (!onRecentTab && !pickMode) {
            (parentFragment as CaptureHostFragment).run {
                contactMasterId = contactIndex
                isGroup = modelContact.isGroup
                switchTab(3)
            }
        } else if (onRecentTab) {
            (parentFragment as CaptureHostFragment).run {
                contactMasterId = contactIndex
                isGroup = modelContact.isGroup
                // Only the Recent branch also copies the contact's isOffline value into
                // establishmentId.
                establishmentId = modelContact.isOffline
                switchTab(3)
            }
        } else {
            val adapter = mRecentContactFragment.contactAdapter
            adapter?.selectPosition(index)
        }
    }

    /**
     * Page 0 reloads through loadContacts with the filter. Any other page filters the Recent
     * adapter in place, and nothing happens when that adapter is null. For example, submitting
     * "ann" while Recent is showing runs ContactFilter().filter("ann").
     */
    fun filterContacts(filter: String?) {
        if (binding.pager.currentItem == 0) {
            mAllContactFragment.loadContacts(filter, context as FragmentActivity)
        } else {
            val adapter = mRecentContactFragment.contactAdapter
            if (adapter != null) adapter.ContactFilter().filter(filter)
        }
    }

    /**
     * Loads page 0 only on its first selection, with an empty filter; allPageLoaded stops later
     * visits from reloading. Any other position marks the Recent tab as active.
     */
    fun handlePageSelected(position: Int) {
        if (position == 0) {
            onRecentTab = false
            if (!allPageLoaded) {
                allPageLoaded = true
                mAllContactFragment.loadContacts("", context as FragmentActivity)
            }
        } else onRecentTab = true
    }

    private var allPageLoaded = false
    /**
     * Titles are added in the same order as the fragments, so each index in the two lists names
     * the same page. An IllegalStateException is only printed, and the action buttons are wired
     * even when page setup fails.
     */
    fun setupViewPager() {
        try {
            mAllContactFragment = AllContactFragment(mFragment)
            mRecentContactFragment = RecentContactFragment(mFragment)
            // childFragmentManager makes this fragment own the page fragments.
            val adapter = ContactPagerAdapter(childFragmentManager)
            adapter.mFragmentList.add(mAllContactFragment)
            adapter.mFragmentTitleList.add("All")
            adapter.mFragmentList.add(mRecentContactFragment)
            adapter.mFragmentTitleList.add("Recent")
            binding.pager.adapter = adapter
            // Runs for the starting page by hand, because the listener is attached only after this
            // call and would not report the initial page.
            handlePageSelected(binding.pager.currentItem)
            binding.pager.addOnPageChangeListener(ContactPageListener(this))
            binding.tabs.setupWithViewPager(binding.pager)
        } catch (ex: IllegalStateException) {
            ex.printStackTrace()
        }
        binding.firstActionButton.setOnClickListener(this::onAddContactClick)
        binding.secondActionButton.setOnClickListener(this::onAddGroupClick)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_contact_list
    }

    /**
     * Only clearing the text refilters, using ""; typing does not filter until the query is
     * submitted.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        if (TextUtils.isEmpty(newText)) {
            this.filterContacts("")
        }
        return false
    }

    /**
     * Filters the current page with the submitted text; returning false leaves SearchView's
     * default submit handling to run as well.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        this.filterContacts(query)
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without this call, onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true)
    }

    /**
     * Results other than RESULT_OK are ignored. After an add, only the All page is reloaded, and
     * nothing is refreshed while the Recent tab is showing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // If a contact was just created then refresh the contact's page.
        if (requestCode == AppConstants.REQUEST_CODE_ADD && !onRecentTab) {
            mAllContactFragment.loadContacts("", context as FragmentActivity)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onClick(v: View?) {}
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        context = null
    }

    /**
     * Home finishes the host with a slide-out, but super is still called and its result returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            AppUtils.finishWithSlideOut(context as Activity)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        AppUtils.hideKeyboard(context as Activity)
    }

    /**
     * The shared reloadContacts flag is reset before acting, so it fires only once. A
     * CaptureMainActivity host gets the contact-added feedback and selects tab 1; any other host
     * is finished.
     */
    override fun onResume() {
        super.onResume()
        if (AppConstants.reloadContacts) {
            AppConstants.reloadContacts = false
            val ctx = context
            if (ctx is CaptureMainActivity) {
                ctx.setFeedbackArg(AppConstants.FEEDBACK_CONTACT_ADDED)
                ctx.selectTab(1, false)
            } else {
                AppUtils.finishWithSlideOut(context as Activity)
            }
        }
    }

    /**
     * mFragment is set first because setupViewPager, posted below, passes it to both child pages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mFragment = this
        // If launched for picking a contact, the selection is returned to
        // the caller rather than entering capture.
        pickMode = activity?.getIntent()
            ?.getBooleanExtra(AppConstants.EXTRA_PICK_MODE, false) ?: false
        resumeSelection = (activity as AppCompatActivity).intent
            ?.getBooleanExtra(AppConstants.EXTRA_RESUME_SELECTION, false) ?: false
        // The `!!` throws if there is no activity or intent.
        restorePending = activity?.getIntent()
            ?.getBooleanExtra(AppConstants.EXTRA_RESTORE_PENDING, false)!!
        initialIndex = activity?.getIntent()?.getIntExtra(AppConstants.EXTRA_ITEM_ID, -1)!!
        // Arguments are optional; when they are absent, establishId keeps "".
        val args = arguments
        if (args != null) {
            establishId = args.getString(AppConstants.INTENT_ESTABILISH_ID, "")
        }
        this.viewModel = ViewModelProvider(this).get(
            ContactListViewModel::class.java
        )
        // Preselect the index passed in when resuming with a pending restore.
        if (resumeSelection && restorePending) {
            selectedIndex = initialIndex
        }
        binding.searchView.setOnQueryTextListener(this)
        binding.searchView.setOnCloseListener { onSearchClosed() }
        // Replaces the built-in close button's click handling with onSearchCloseClick.
        val closeButton = binding.searchView
            .findViewById<ImageView>(R.id.search_close_btn)
        closeButton.setOnClickListener { onSearchCloseClick(it) }
        // Posted on the main looper, so mAllContactFragment and mRecentContactFragment stay
        // uninitialized for about 200 ms after the view is created.
        Handler(Looper.getMainLooper()).postDelayed({ setupViewPager() }, 200)
        // Reads the selected activity id, defaulting to 0. When no activity is found for it, the
        // title is set to null.
        val iActivityId = AppUtils.getPreference(
            context as Context?,
            AppConstants.PREF_SELECTED_ACTIVITY_ID, 0
        ) as Int
        val iModel = ActivityDao.queryActivityById(iActivityId)
        binding.titleText.setText(iModel?.activityName)
        // The user's allowUpdateContact flag decides whether the add menu is shown at all.
        userInfo = UserInfoDao.getUserInfoById(
            AppUtils.getUserId()
        )
        if (userInfo!!.allowUpdateContact) {
            binding.actionsMenu.setVisibility(View.VISIBLE)
        } else {
            binding.actionsMenu.setVisibility(View.GONE)
        }
    }

    /**
     * Obtained from ViewModelProvider(this), so it is scoped to this fragment and survives
     * configuration changes.
     */
    private var viewModel: ContactListViewModel? = null

    /**
     * mFragmentList and mFragmentTitleList are parallel lists and must be filled in matching
     * order. getItem returns the prebuilt instances, and with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed state.
     */
    class ContactPagerAdapter(supportFragmentManager: FragmentManager) : FragmentPagerAdapter(
        supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        val mFragmentList = ArrayList<Fragment>()
        val mFragmentTitleList = ArrayList<String>()
        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }
    }
}
