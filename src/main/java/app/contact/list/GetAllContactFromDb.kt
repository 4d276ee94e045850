/*
 * Loads the first page of contacts from the local database for AllContactFragment, running on a
 * background dispatcher and handing every view change to the main dispatcher through one of three
 * nested handlers. When the preference under PREFERENCE_KEY is non-empty it clears the fragment's
 * adapter, loads the page, counts stored contacts into totalCount and passes the page to
 * ContactAppender. An empty preference leads to OfflineFallback, and any exception to
 * ErrorFallback. Each handler dismisses the loading dialog opened by loadContacts.
 */
package app.contact.list

import android.view.View
import app.form.ContactQueries
import app.util2.AppConstants
import app.util2.AppUtils
import app.util2.LoadingDialogManager
import com.app.magnitudegoldkotlin.TalvaTecApp
import com.talvatec.data.ContactModel
import com.talvatec.hulamin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal open class GetAllContactFromDb(private val frag: AllContactFragment) {
    fun run() {
        try {
            val sessionToken = AppUtils.getPreference(frag.hostActivity, AppConstants.PREFERENCE_KEY, "").toString()
            if (sessionToken.isNotEmpty()) {
                // Cleared so updateContactList creates a new adapter from this page.
                frag.adapter = null
                frag.fromDatabase = true
                val contactModelList =
                    ContactQueries.loadContacts(AppConstants.ContactScreenType.AllContactScreen, frag.pageNumber, frag.searchKey)
                var count = 0
                // Counts distinct ContactMasterId and IsGroup pairs, skipping rows where
                // ContactMasterId is 0 or QuestionId is -1, so a contact stored as many detail
                // rows counts once; a failed query leaves count at 0.
                try {
                    // Number of distinct contacts stored offline
                    val cursor = TalvaTecApp.database?.rawQuery(
                        "select count(*) as TotalContact from " +
                            "(select Distinct " + "ContactMasterId" + "," + "IsGroup" + " from " + "ContactDetails"
                            + " where " + "ContactMasterId" + " != 0 and " + "QuestionId" +
                            " != -1)", null
                    )
                    cursor?.use {
                        if (it.moveToFirst()) {
                            count = it.getInt(it.getColumnIndex("TotalContact"))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // PaginationDbLoader compares this with the adapter size to stop paging.
                frag.totalCount = count
                CoroutineScope(Dispatchers.Main).launch {
                    object : ContactAppender(frag, contactModelList) {}.run()
                }
            } else
                CoroutineScope(Dispatchers.Main).launch {
                    object : OfflineFallback(frag) {}.run()
                }
        } catch (e: Exception) {
            e.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                object : ErrorFallback(frag) {}.run()
            }
        }
    }

    /**
     * Used when no preference value is stored: no database lookup happens, and the list is
     * replaced by the download-contacts-for-offline message.
     */
    internal open class OfflineFallback(private val frag: AllContactFragment) {
        fun run() {
            frag.adapter = null
            frag.binding?.recyclerView?.visibility = View.GONE
            frag.binding?.emptyText?.visibility = View.VISIBLE
            frag.binding?.emptyText?.text = frag.resources.getString(R.string.msg_download_contact_offline)
            val activity = frag.hostActivity
            if (activity != null) {
                if (LoadingDialogManager.getInstance() == null) {
                    LoadingDialogManager.setInstance(LoadingDialogManager())
                }
                LoadingDialogManager.getInstance()?.dismissDialog(activity)
            }
        }
    }

    /**
     * Shows the page, closes the dialog and advances pageNumber so the next database load reads
     * the following page.
     */
    internal open class ContactAppender(private val frag: AllContactFragment, private val contactModelList: ArrayList<ContactModel>) {
        fun run() {
            frag.updateContactList(contactModelList)
            val activity = frag.hostActivity
            if (activity != null) {
                if (LoadingDialogManager.getInstance() == null) {
                    LoadingDialogManager.setInstance(LoadingDialogManager())
                }
                LoadingDialogManager.getInstance()?.dismissDialog(activity)
            }
            frag.pageNumber++
        }
    }

    /**
     * Only closes the dialog; the list keeps whatever it already showed.
     */
    internal open class ErrorFallback(private val frag: AllContactFragment) {
        fun run() {
            val activity = frag.hostActivity
            if (activity != null) {
                if (LoadingDialogManager.getInstance() == null) {
                    LoadingDialogManager.setInstance(LoadingDialogManager())
                }
                LoadingDialogManager.getInstance()?.dismissDialog(activity)
            }
        }
    }
}
