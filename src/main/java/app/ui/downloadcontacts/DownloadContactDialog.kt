/*
 * Shows a non-cancelable progress dialog that downloads the offline contact list one page at a
 * time and stores every contact and group locally. startDownload requests the page held in
 * currentPage. The page data is handled in handleError of the response callback, where totals and
 * the server date are saved and a coroutine on the IO dispatcher stores each entry while posting
 * progress to the UI thread. When a page finishes, currentPage and downloadedCount advance and
 * startDownload runs again until totalPages is passed. Every exit goes through closeDialog, which
 * refreshes the settings fragment's contact count before dismissing.
 */
package app.ui.downloadcontacts

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.app.magnitudegoldkotlin.data.network.ApiClient
import app.databinding2.ProgressActionsBinding
import app.form.ContactQueries
import app.form.GroupContactDao
import app.form.UserInfoDao
import app.activity.SettingFragment
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.ResponseCallback
import com.talvatec.data.MainModel
import com.talvatec.data.UserInfoModel
import com.talvatec.hulamin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DownloadContactDialog(private val settingsFragment: SettingFragment) : DialogFragment() {

    lateinit var mBinding: ProgressActionsBinding
    /**
     * The coroutine for the page being stored; it is replaced on each page and cancelled by the
     * button.
     */
    lateinit var jobIo: Job
    /**
     * 1-based page number sent with each request and advanced after a page is stored.
     */
    var currentPage = 1
    /**
     * Entries stored from finished pages, used as the offset for progress on later pages.
     */
    var downloadedCount = 0
    var userInfo: UserInfoModel? = null
    /**
     * Both totals are overwritten from each page response.
     */
    var totalPages = 0
    var totalCount = 0


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View {

        mBinding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.dialog_activity_download_contacts, container, false) as ProgressActionsBinding
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back presses and outside taps cannot dismiss the dialog, so it ends only through
        // closeDialog.
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(DownloadContactViewModel::class.java)
        // Read once here; startDownload closes the dialog at once when no user is found.
        userInfo = UserInfoDao.getUserInfoById(AppUtils.getUserId())
        mBinding.textTwo.setTypeface(null, Typeface.ITALIC)
        startDownload()
        mBinding.buttonOne.setOnClickListener {
            onDownloadButtonClick(it)
        }

    }

    //-----------------------------------------------------------------------------------------------------------
    private fun onDownloadButtonClick(view: View?) {
        // No job exists until a non-empty page arrives, so this check avoids touching an
        // uninitialized lateinit.
        if (::jobIo.isInitialized) {
            jobIo.cancel()
        }
        closeDialog()
    }

    //-----------------------------------------------------------------------------------------------------------
    fun startDownload() {
        if (userInfo == null) {
            closeDialog()
            return
        }
        if (AppUtils.isNetworkAvailable(activity!!)) {
            val api = ApiClient.instance?.webServiceApi
            // The !! on the stored credentials and group id throw if any is null; currentPage
            // selects which page the server returns.
            api?.getAllOfflineContactList(userInfo?.userName!!, userInfo?.password!!, userInfo?.groupId!!, AppConstants.OFFLINE_CONTACT_TYPE, currentPage)?.enqueue(object: ResponseCallback<List<MainModel>>() {
                override fun handleError(mainModel: MainModel?) {
                    if (mainModel != null) {
                        // A detached fragment has no activity for dialogs or preferences, so the
                        // download stops here.
                        if (activity == null) { closeDialog(); return}
                        if(AppUtils.showErrorIfMatch(activity!!, mainModel.status, mainModel.errorCode, mainModel.errorText.toString())){closeDialog(); return}
                        totalPages = mainModel.totalPages
                        totalCount = mainModel.totalCount
                        AppUtils.savePreference(activity!!, AppConstants.TOTAL_COUNT_KEY, totalCount)
                        val serverDate: String? = mainModel.ServerDate
                        // The server date is saved only when the response carries a non-empty one;
                        // otherwise an earlier value stays in place.
                        if (!serverDate.isNullOrEmpty()) {
                            AppUtils.savePreference(activity!!, AppConstants.SERVER_DATE_KEY, mainModel.ServerDate!!)
                        }
                        // An empty page is treated as a failure: an error dialog is shown and the
                        // dialog closes.
                        if (!mainModel.contactList.isNullOrEmpty()) {
                            // Contacts are stored off the main thread; progress is posted back to the UI
                            jobIo = CoroutineScope(Dispatchers.IO).launch {
                                mainModel.contactList.forEachIndexed { index, contact ->
                                    if (!contact.isGroup) { // contact
                                        ContactQueries.saveContactQuestions(contact.contactInfo,
                                                contact.id, contact.lastUsedOn, contact.name)
                                    } else { // group
                                        ContactQueries.saveGroupQuestions(contact.contactGroupInfo, contact.isDeleted,
                                                AppConstants.GROUP_TYPE, contact.id,
                                                contact.lastUsedOn, contact.name)
                                        GroupContactDao.syncGroupContacts(contact.groupContactDetails,
                                                contact.id, contact.lastUsedOn)
                                    }
                                    // Checked after each entry, so a detached fragment stops
                                    // storing at once instead of posting to a missing activity.
                                    if (activity == null) { return@launch}
                                    activity!!.runOnUiThread{
                                        // Example: with totalCount 250, on page 2 after 100
                                        // stored, index 49 gives tempCount 150 and 60 percent. On
                                        // page 1 downloadedCount is still 0, so index + 1 gives
                                        // the same count.
                                        val tempCount = if (currentPage == 1) index + 1 else (downloadedCount + index + 1)
                                        val percentage = (tempCount * 100) / (totalCount)
                                        mBinding.progressBar.progress = percentage
                                        mBinding.textFour.text = "${percentage}%"
                                        mBinding.textThree.text = "$tempCount/${totalCount}"
                                    }
                                }
                                // Runs once per page, after all its entries are stored, still on
                                // the IO thread.
                                AppUtils.updateDefaultContacts()
                                if (activity == null) {return@launch}
                                activity!!.runOnUiThread{
                                    // A removed dialog or a cancelled job requests no further
                                    // pages.
                                    if (!isAdded || jobIo.isCancelled) { return@runOnUiThread }
                                    // Example with totalPages 3: after page 3, currentPage becomes
                                    // 4, which fails the check below and shows the finished state.
                                    if(currentPage <= mainModel.totalPages){
                                        currentPage += 1
                                    }
                                    downloadedCount += mainModel.contactList.size
                                    if (currentPage <= totalPages) { startDownload() }
                                    else {
                                        // Finished state: the progress views are hidden, and the
                                        // button, now labelled OK, closes the dialog through
                                        // onDownloadButtonClick.
                                        mBinding.textOne.text = resources.getString(R.string.downloading_success_msg)
                                        mBinding.textTwo.visibility = View.GONE
                                        mBinding.progressBar.visibility = View.GONE
                                        mBinding.textFour.visibility = View.GONE
                                        mBinding.textThree.visibility = View.GONE
                                        mBinding.buttonOne.text = resources.getString(R.string.common_ok)
                                    }
                                }

                            }
                        }else {
                            AppUtils.showMessageDialog(activity!!, resources.getString(R.string.app_name),
                                    "Something went wrong. Please try again", false, AppConstants.ERROR_DIALOG_TYPE, null)
                            closeDialog()
                        }
                    }
                }

                // Only checks for a matching error and closes the dialog on one; contact pages are
                // handled in handleError.
                override fun handleSuccess(mainModel: MainModel?) {
                    if (activity == null) {closeDialog(); return }
                    if (AppUtils.showErrorIfMatch(activity!!, mainModel?.status, mainModel?.errorCode!!, mainModel.errorText.toString())) { closeDialog() }
                }

                override fun showMessage(message: String?) {
                    if (activity == null) {closeDialog(); return }
                    // A bare message is checked as status Fail with error code 0.
                    if (AppUtils.showErrorIfMatch(activity!!, "Fail", 0, message)) { closeDialog()}
                }
            })
        }
        else {
            // Without a network, an error dialog is shown and the dialog closes without making a
            // request.
            AppUtils.showMessageDialog(activity!!,
                    resources.getString(R.string.app_name),
                    resources.getString(R.string.msg_internet_unavailable_msg), false, AppConstants.ERROR_DIALOG_TYPE, null)
            closeDialog()
        }
    }

    //-----------------------------------------------------------------------------------------------------------
    fun closeDialog() {
        // The count is refreshed before dismiss so the settings screen reflects whatever was
        // stored, even after a cancel.
        settingsFragment.updateContactCount()
        dismiss()
    }

}
